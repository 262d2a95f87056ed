// Stand-in for com.vector.update_app (AppUpdate): only the members this app calls.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
