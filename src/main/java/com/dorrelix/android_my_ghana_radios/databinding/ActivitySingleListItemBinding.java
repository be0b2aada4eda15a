/*
 * Inflates or wraps a recently played station row, binding imageView2, txtByte and txtName by id
 * and using the root as btnGreenPlayRecent. The inflate overloads end in bind, which refuses to
 * build a binding unless all three children exist. setMySingleListBinding stores a
 * RecentRadioListData and writes only its name.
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
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData;

/**
 * Binding for a station of the recently played banner. btnGreenPlayRecent is the root itself.
 */
public final class ActivitySingleListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnGreenPlayRecent;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView txtByte;

    @NonNull
    public final TextView txtName;

    /**
     * Set and read back only through the accessors below; txtByte and imageView2 are not filled
     * from it here.
     */
    @Nullable
    private RecentRadioListData mySingleListBinding;

    private ActivitySingleListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnGreenPlayRecent, @NonNull ImageView imageView2, @NonNull TextView txtByte, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.btnGreenPlayRecent = btnGreenPlayRecent;
        this.imageView2 = imageView2;
        this.txtByte = txtByte;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public RecentRadioListData getMySingleListBinding() {
        return mySingleListBinding;
    }

    /**
     * Keeps the row's station and shows its fields in the views that display them.
     */
    public void setMySingleListBinding(@Nullable RecentRadioListData mySingleListBinding) {
        this.mySingleListBinding = mySingleListBinding;
        if (mySingleListBinding != null) {
            txtName.setText(mySingleListBinding.getName());
        }
    }

    @NonNull
    public static ActivitySingleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_single_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySingleListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it holding the first missing child's
        // id; for example, with imageView2 present and txt_byte absent, the exception names
        // txt_byte and txt_name is never checked.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.txt_byte;
            TextView txtByte = ViewBindings.findChildViewById(rootView, id);
            if (txtByte == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The root is btnGreenPlayRecent itself and must be a LinearLayout, or this cast
            // throws ClassCastException.
            LinearLayout btnGreenPlayRecent = (LinearLayout) rootView;
            return new ActivitySingleListItemBinding((LinearLayout) rootView, btnGreenPlayRecent, imageView2, txtByte, txtName);
        }
        // Only reached through a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
