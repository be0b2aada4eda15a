/*
 * Inflates or wraps a suggested station item and holds its five child views, which bind finds by
 * id. Unlike the station rows, no child is the root itself, so every field comes from a lookup.
 * setMySuggestionBinding stores a MainRadioListData and writes only its name into txtName.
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
 * Binding for a suggested station.
 */
public final class ActivitySuggestedListedItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnPlayWrapper;

    @NonNull
    public final ImageView imgLargeBanner;

    @NonNull
    public final ImageView suggestionSmallImg;

    @NonNull
    public final TextView txtBits;

    @NonNull
    public final TextView txtName;

    /**
     * Written only by the setter and returned by the getter; the images and txtBits are not filled
     * from it here.
     */
    @Nullable
    private MainRadioListData mySuggestionBinding;

    private ActivitySuggestedListedItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPlayWrapper, @NonNull ImageView imgLargeBanner, @NonNull ImageView suggestionSmallImg, @NonNull TextView txtBits, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.btnPlayWrapper = btnPlayWrapper;
        this.imgLargeBanner = imgLargeBanner;
        this.suggestionSmallImg = suggestionSmallImg;
        this.txtBits = txtBits;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public MainRadioListData getMySuggestionBinding() {
        return mySuggestionBinding;
    }

    /**
     * Keeps the row's station and shows its fields in the views that display them.
     */
    public void setMySuggestionBinding(@Nullable MainRadioListData mySuggestionBinding) {
        this.mySuggestionBinding = mySuggestionBinding;
        if (mySuggestionBinding != null) {
            txtName.setText(mySuggestionBinding.getName());
        }
    }

    @NonNull
    public static ActivitySuggestedListedItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySuggestedListedItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false means the parent only lends layout params; the addView below
        // attaches when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_suggested_listed_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySuggestedListedItemsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and set id first, so when one returns null the break leaves
        // id on that child and later ones go unchecked; for example, a missing img_large_banner is
        // reported even if txt_name is missing too.
        missingId: {
            id = R.id.btn_play_wrapper;
            ImageView btnPlayWrapper = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayWrapper == null) {
                break missingId;
            }

            id = R.id.img_large_banner;
            ImageView imgLargeBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgLargeBanner == null) {
                break missingId;
            }

            id = R.id.suggestion_small_img;
            ImageView suggestionSmallImg = ViewBindings.findChildViewById(rootView, id);
            if (suggestionSmallImg == null) {
                break missingId;
            }

            id = R.id.txt_bits;
            TextView txtBits = ViewBindings.findChildViewById(rootView, id);
            if (txtBits == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException; it is
            // reachable only through getRoot.
            return new ActivitySuggestedListedItemsBinding((LinearLayout) rootView, btnPlayWrapper, imgLargeBanner, suggestionSmallImg, txtBits, txtName);
        }
        // getResourceName turns the saved id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
