// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served).
package com.google.android.gms.ads;

public class LoadAdError {
    public String getMessage() {
        // Fixed text whatever the cause, unlike the SDK, whose message describes the actual
        // failure.
        return "No ad server";
    }
}
