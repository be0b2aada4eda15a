/*
 * Binds the fragment_appversion layout to typed fields for one button, one image and one text
 * view. inflate builds the view tree without attaching it and passes the root to bind. bind
 * resolves the three children by id and only then wraps them, with the root, in an instance whose
 * fields never change. The root must be a FrameLayout and each child id must resolve, or bind
 * throws before any instance exists.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrelix.android_my_ghana_radios.R;

public final class FragmentAppversionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button buttonUpdateApp;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView textView;

    private FragmentAppversionBinding(@NonNull FrameLayout rootView, @NonNull Button buttonUpdateApp,
            @NonNull ImageView imageView3, @NonNull TextView textView) {
        this.rootView = rootView;
        this.buttonUpdateApp = buttonUpdateApp;
        this.imageView3 = imageView3;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppversionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while a non-null parent still
        // supplies layout params for the root; attaching is done below instead, and with
        // attachToParent true a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_appversion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppversionBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends in the exception below.
        int id;
        missingId: {
            id = R.id.buttonUpdateApp;
            Button buttonUpdateApp = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpdateApp == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed, so a missing child is reported
            // before a root of the wrong class, which fails here with ClassCastException.
            return new FragmentAppversionBinding((FrameLayout) rootView, buttonUpdateApp, imageView3, textView);
        }
        // id still holds the id of the lookup that failed; with the image absent, the message ends
        // in the resource name of the form package:id/imageView3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
