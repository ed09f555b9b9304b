// Stand-in for the Facebook Audience Network SDK: no network, only the members this library calls.
package com.facebook.ads;

public class AdError {
    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    public String getErrorMessage() {
        return mMessage;
    }
}
