// Stand-in for com.tencent.smtt (X5 / TBS web view): only the members this app calls; hands on to android.webkit.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
