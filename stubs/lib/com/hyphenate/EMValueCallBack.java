// Stand-in for com.hyphenate (Hyphenate chat SDK): only the members this app calls.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
