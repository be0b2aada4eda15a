// Stand-in for Google Mobile Ads' initialisation callback (the SDK is not served).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * Takes Object where the SDK passes an InitializationStatus.
     */
    void onInitializationComplete(Object status);
}
