// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getErrorCode() {
        return mCode;
    }

    public String getErrorMessage() {
        return mMessage;
    }
}
