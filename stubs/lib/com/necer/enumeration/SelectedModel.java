// Stand-in for com.necer (NCalendar): only the members this app calls.
package com.necer.enumeration;

public enum SelectedModel {
    MULTIPLE
}
