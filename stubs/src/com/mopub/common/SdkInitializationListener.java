// Stand-in for MoPub's initialisation callback (not served).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
