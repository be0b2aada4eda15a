// Stand-in for the Unity Ads SDK (not served): it never finishes initialising, since its server
// cannot be reached, so no placement is ever ready and nothing is shown.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public static void initialize(Activity activity, String gameId) {
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
