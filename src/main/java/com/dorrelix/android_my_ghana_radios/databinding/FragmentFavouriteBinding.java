/*
 * Binds fragment_favourite to eight required children under a ConstraintLayout root. It holds the
 * six children that FragmentFavBinding binds, with the same ids and types, plus a
 * CoordinatorLayout bottomAppBar and a LinearLayout mimiplayer. inflate builds the tree detached
 * and passes its root to bind, which checks ids in constructor order and builds the instance only
 * when every one is found.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.dorrelix.android_my_ghana_radios.R;

public final class FragmentFavouriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView adViewf;

    @NonNull
    public final AdView adViewff;

    @NonNull
    public final CoordinatorLayout bottomAppBar;

    @NonNull
    public final RecyclerView favouriteRecyclerview;

    @NonNull
    public final LinearLayout mimiplayer;

    @NonNull
    public final Banner startAppBanner;

    @NonNull
    public final Banner startAppBanner1;

    @NonNull
    public final TextView txtNoFavStreaing;

    /**
     * Private so that only bind creates instances, with every argument already checked non-null.
     * Same-type pairs (adViewf/adViewff, startAppBanner/startAppBanner1) rely on argument order
     * alone to reach the right fields.
     */
    private FragmentFavouriteBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adViewf,
            @NonNull AdView adViewff, @NonNull CoordinatorLayout bottomAppBar,
            @NonNull RecyclerView favouriteRecyclerview, @NonNull LinearLayout mimiplayer,
            @NonNull Banner startAppBanner, @NonNull Banner startAppBanner1,
            @NonNull TextView txtNoFavStreaing) {
        this.rootView = rootView;
        this.adViewf = adViewf;
        this.adViewff = adViewff;
        this.bottomAppBar = bottomAppBar;
        this.favouriteRecyclerview = favouriteRecyclerview;
        this.mimiplayer = mimiplayer;
        this.startAppBanner = startAppBanner;
        this.startAppBanner1 = startAppBanner1;
        this.txtNoFavStreaing = txtNoFavStreaing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach; the optional addView below does that, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavouriteBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends in the exception below.
        int id;
        // Leaving the block by break skips the return and keeps in id the id whose lookup failed,
        // which the code after the block turns into the message.
        missingId: {
            id = R.id.adViewf;
            AdView adViewf = ViewBindings.findChildViewById(rootView, id);
            if (adViewf == null) {
                break missingId;
            }

            id = R.id.adViewff;
            AdView adViewff = ViewBindings.findChildViewById(rootView, id);
            if (adViewff == null) {
                break missingId;
            }

            id = R.id.bottomAppBar;
            CoordinatorLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomAppBar == null) {
                break missingId;
            }

            id = R.id.favouriteRecyclerview;
            RecyclerView favouriteRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (favouriteRecyclerview == null) {
                break missingId;
            }

            // Checked fifth, so a missing mimiplayer is reported only when the four views before
            // it were all found.
            id = R.id.mimiplayer;
            LinearLayout mimiplayer = ViewBindings.findChildViewById(rootView, id);
            if (mimiplayer == null) {
                break missingId;
            }

            id = R.id.startAppBanner;
            Banner startAppBanner = ViewBindings.findChildViewById(rootView, id);
            if (startAppBanner == null) {
                break missingId;
            }

            id = R.id.startAppBanner1;
            Banner startAppBanner1 = ViewBindings.findChildViewById(rootView, id);
            if (startAppBanner1 == null) {
                break missingId;
            }

            id = R.id.txt_no_fav_streaing;
            TextView txtNoFavStreaing = ViewBindings.findChildViewById(rootView, id);
            if (txtNoFavStreaing == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs after every lookup has passed; a root of another
            // class fails here with ClassCastException.
            return new FragmentFavouriteBinding((ConstraintLayout) rootView, adViewf, adViewff, bottomAppBar,
                    favouriteRecyclerview, mimiplayer, startAppBanner, startAppBanner1, txtNoFavStreaing);
        }
        // Example: with bottomAppBar absent but both ad views present, the third lookup breaks out
        // and the message ends in id/bottomAppBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
