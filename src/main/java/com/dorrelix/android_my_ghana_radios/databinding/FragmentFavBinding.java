/*
 * Binds fragment_fav, whose root must be a ConstraintLayout, to six required children: two AdView
 * fields, two Banner fields, a RecyclerView and a TextView. inflate creates the tree detached and
 * delegates to bind, which stops at the first absent id before any binding is built. The ad views
 * are only found and stored; nothing here loads or configures them.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.dorrelix.android_my_ghana_radios.R;

public final class FragmentFavBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView adViewf;

    @NonNull
    public final AdView adViewff;

    @NonNull
    public final RecyclerView favouriteRecyclerview;

    @NonNull
    public final Banner startAppBanner;

    @NonNull
    public final Banner startAppBanner1;

    @NonNull
    public final TextView txtNoFavStreaing;

    /**
     * Private so that only bind creates instances. The two AdView parameters and the two Banner
     * parameters share a type in pairs, so swapping either pair in the call from bind would still
     * compile but bind the wrong views.
     */
    private FragmentFavBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adViewf,
            @NonNull AdView adViewff, @NonNull RecyclerView favouriteRecyclerview,
            @NonNull Banner startAppBanner, @NonNull Banner startAppBanner1,
            @NonNull TextView txtNoFavStreaing) {
        this.rootView = rootView;
        this.adViewf = adViewf;
        this.adViewff = adViewff;
        this.favouriteRecyclerview = favouriteRecyclerview;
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
    public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root keeps default layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; a given parent only supplies layout params, and
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_fav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends in the exception below.
        int id;
        missingId: {
            // Lookup order decides which id a failure with several views missing reports: adViewf
            // is checked first and txt_no_fav_streaing last.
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

            id = R.id.favouriteRecyclerview;
            RecyclerView favouriteRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (favouriteRecyclerview == null) {
                break missingId;
            }

            id = R.id.startAppBanner;
            // Banner must be the exact class, or a subclass, of the view with this id; another
            // class fails with ClassCastException instead of the missing-view exception.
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

            // The root cast comes only after all six lookups, so a layout lacking a view reports
            // the missing id even if its root is also of the wrong class.
            return new FragmentFavBinding((ConstraintLayout) rootView, adViewf, adViewff, favouriteRecyclerview,
                    startAppBanner, startAppBanner1, txtNoFavStreaing);
        }
        // Example: with only startAppBanner1 absent, id still holds that id, and the message ends
        // in id/startAppBanner1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
