// Stand-in for the Facebook Audience Network SDK's AdError: an error code and message.
package com.facebook.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
