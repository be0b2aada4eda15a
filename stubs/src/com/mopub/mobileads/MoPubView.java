// Stand-in for MoPub's banner view (not served): an empty view; a load brings no ad.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public MoPubView(Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
