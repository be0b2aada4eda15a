/*
 * Inflates or wraps a station row and keeps typed references to its child views, with the root
 * doubling as btnGreenPlay. bind looks each child up by id and builds the binding only when all
 * are found; both inflate overloads route through it. setMySingleListBinding stores a
 * MainRadioListData and writes its name and location into the row's text views.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrelix.android_my_ghana_radios.R;
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData;

/**
 * Binding for a station row of the station list. btnGreenPlay is the root itself.
 */
public final class ActivityMainRecyclerviewSingleListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, so a click listener set on either covers the whole row.
     */
    @NonNull
    public final LinearLayout btnGreenPlay;

    @NonNull
    public final ImageView btnPlayWrapper;

    @NonNull
    public final ImageView favouriteIcon;

    @NonNull
    public final ImageView imageView2;

    /**
     * Holds a TextView, not an ImageView; bind looks it up as one.
     */
    @NonNull
    public final TextView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final TextView txtLocation;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final ImageView yellowStar;

    /**
     * Only the setter writes this and the getter reads it back; the row's image views are never
     * set from it here.
     */
    @Nullable
    private MainRadioListData mySingleListBinding;

    private ActivityMainRecyclerviewSingleListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnGreenPlay, @NonNull ImageView btnPlayWrapper, @NonNull ImageView favouriteIcon, @NonNull ImageView imageView2, @NonNull TextView imageView4, @NonNull ImageView imageView5, @NonNull TextView txtLocation, @NonNull TextView txtName, @NonNull ImageView yellowStar) {
        this.rootView = rootView;
        this.btnGreenPlay = btnGreenPlay;
        this.btnPlayWrapper = btnPlayWrapper;
        this.favouriteIcon = favouriteIcon;
        this.imageView2 = imageView2;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.txtLocation = txtLocation;
        this.txtName = txtName;
        this.yellowStar = yellowStar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public MainRadioListData getMySingleListBinding() {
        return mySingleListBinding;
    }

    /**
     * Keeps the row's station and shows its fields in the views that display them.
     */
    public void setMySingleListBinding(@Nullable MainRadioListData mySingleListBinding) {
        this.mySingleListBinding = mySingleListBinding;
        if (mySingleListBinding != null) {
            txtName.setText(mySingleListBinding.getName());
            txtLocation.setText(mySingleListBinding.getLocation());
        }
    }

    @NonNull
    public static ActivityMainRecyclerviewSingleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainRecyclerviewSingleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false lets the parent give layout params without adding the view; the
        // addView below then attaches it when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main_recyclerview_single_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainRecyclerviewSingleListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before testing the result, so breaking out of this block leaves id
        // naming the first child that is missing, which the code after the block reports. Children
        // are checked in this fixed order, so only the first gap is ever reported.
        missingId: {
            id = R.id.btn_play_wrapper;
            ImageView btnPlayWrapper = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayWrapper == null) {
                break missingId;
            }

            id = R.id.favourite_icon;
            ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favouriteIcon == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            TextView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.txt_location;
            TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtLocation == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.yellow_star;
            ImageView yellowStar = ViewBindings.findChildViewById(rootView, id);
            if (yellowStar == null) {
                break missingId;
            }

            // The root is itself btnGreenPlay, so it needs no lookup and both fields hold the same
            // LinearLayout; a root of any other type throws ClassCastException.
            LinearLayout btnGreenPlay = (LinearLayout) rootView;
            return new ActivityMainRecyclerviewSingleListItemBinding((LinearLayout) rootView, btnGreenPlay, btnPlayWrapper, favouriteIcon, imageView2, imageView4, imageView5, txtLocation, txtName, yellowStar);
        }
        // Reached only through a break; getResourceName returns the full name in
        // package:type/entry form, so a missing txt_name is reported by that full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
