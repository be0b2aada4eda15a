/*
 * Wraps the fragment_no_signal_wifi layout, whose root is a ConstraintLayout, in an object with
 * final references to six named views. The inflate overloads build the tree and delegate to bind.
 * bind finds each view by id in order and throws on the first missing one instead of returning a
 * partial binding.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrelix.android_my_ghana_radios.R;

public final class FragmentNoSignalWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetryNetword;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout two;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked
   * non-null.
   */
  private FragmentNoSignalWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetryNetword, @NonNull ImageView imageView6, @NonNull LinearLayout one,
      @NonNull TextView textView3, @NonNull TextView textView6, @NonNull LinearLayout two) {
    this.rootView = rootView;
    this.buttonRetryNetword = buttonRetryNetword;
    this.imageView6 = imageView6;
    this.one = one;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.two = two;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoSignalWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not applied until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoSignalWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the inflater returns the layout root; attaching is done by hand
    // below when requested.
    View root = inflater.inflate(R.layout.fragment_no_signal_wifi, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoSignalWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so a break leaves it holding the id that failed.
    missingId: {
      id = R.id.button_retry_netword;
      Button buttonRetryNetword = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryNetword == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.one;
      // one and two are both LinearLayouts; a view found under either id but of another class
      // fails with a ClassCastException at the assignment.
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.two;
      LinearLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // The root is not looked up; this cast throws a ClassCastException if rootView is not a
      // ConstraintLayout.
      return new FragmentNoSignalWifiBinding((ConstraintLayout) rootView, buttonRetryNetword,
          imageView6, one, textView3, textView6, two);
    }
    // For example, a missing retry button yields "Missing required view with ID:
    // com.dorrelix.android_my_ghana_radios:id/button_retry_netword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
