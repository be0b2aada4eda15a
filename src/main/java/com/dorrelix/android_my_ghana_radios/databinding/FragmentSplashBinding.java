/*
 * Inflates or wraps fragment_splash and holds its two text views, txtInternet and txtRetry, found
 * by id in bind. Both inflate overloads end in bind, so a layout missing either view fails the
 * same way.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrelix.android_my_ghana_radios.R;

/**
 * Binding for fragment_splash: the retry link and the no-internet notice.
 */
public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtInternet;

    @NonNull
    public final TextView txtRetry;

    private FragmentSplashBinding(@NonNull LinearLayout rootView, @NonNull TextView txtInternet, @NonNull TextView txtRetry) {
        this.rootView = rootView;
        this.txtInternet = txtInternet;
        this.txtRetry = txtRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; attachToParent true then
        // adds it and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup; if txtInternet is missing the break leaves its id, and
        // txtRetry is checked only after txtInternet is found.
        missingId: {
            id = R.id.txtInternet;
            TextView txtInternet = ViewBindings.findChildViewById(rootView, id);
            if (txtInternet == null) {
                break missingId;
            }

            id = R.id.txtRetry;
            TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
            if (txtRetry == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentSplashBinding((LinearLayout) rootView, txtInternet, txtRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException naming the missing view by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
