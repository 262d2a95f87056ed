// Stand-in for com.lxj.xpopup (XPopup): only the members this app calls.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean autoDismiss = true;
}
