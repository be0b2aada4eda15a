// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served): initialisation does nothing,
// since no ad server can be reached.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * The listener is never called, unlike the SDK, which reports completion.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
