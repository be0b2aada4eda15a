// Stand-in for the Unity Ads SDK (not served): initialisation completes, but no ad is ever loaded,
// so no placement is ready and showing one shows nothing.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId) {
        // Set at once here; the SDK finishes initialising asynchronously.
        initialized = true;
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
