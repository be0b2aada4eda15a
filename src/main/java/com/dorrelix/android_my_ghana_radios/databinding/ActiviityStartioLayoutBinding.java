/*
 * Inflates or wraps the single FrameLayout of activiity_startio_layout, which has no child views
 * to bind, and exposes it as the root.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrelix.android_my_ghana_radios.R;

/**
 * Binding for activiity_startio_layout, the native ad row of the station list.
 */
public final class ActiviityStartioLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActiviityStartioLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiviityStartioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiviityStartioLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so parent only supplies layout params; adding it by
        // hand below keeps bind as the single path. With attachToParent true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.activiity_startio_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiviityStartioLayoutBinding bind(@NonNull View rootView) {
        // Guards callers that pass null despite the annotation, naming the argument in the
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ActiviityStartioLayoutBinding((FrameLayout) rootView);
    }
}
