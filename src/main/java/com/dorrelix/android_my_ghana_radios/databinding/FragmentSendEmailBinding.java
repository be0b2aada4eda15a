/*
 * Binds the fragment_send_email layout, rooted in a FrameLayout, to a Button, an ImageView, three
 * EditText fields and a LinearLayout. The inflate overloads create the tree and call bind. bind
 * looks up each view by id in turn and throws on the first absent one.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrelix.android_my_ghana_radios.R;

public final class FragmentSendEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final ImageView emailogo;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final EditText recipientEt;

  @NonNull
  public final EditText subjectEt;

  /**
   * Declared as a LinearLayout, so the view with id textView must be a LinearLayout, not a
   * TextView, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout textView;

  /**
   * Only bind constructs instances, after all six lookups have returned non-null.
   */
  private FragmentSendEmailBinding(@NonNull FrameLayout rootView, @NonNull Button btnSendEmail,
      @NonNull ImageView emailogo, @NonNull EditText messageEt, @NonNull EditText recipientEt,
      @NonNull EditText subjectEt, @NonNull LinearLayout textView) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.emailogo = emailogo;
    this.messageEt = messageEt;
    this.recipientEt = recipientEt;
    this.subjectEt = subjectEt;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root comes back; adding it to parent is done separately below.
    View root = inflater.inflate(R.layout.fragment_send_email, parent, false);
    // A true flag needs a non-null parent, and the root stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that could not be found.
    missingId: {
      id = R.id.btnSendEmail;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.emailogo;
      ImageView emailogo = ViewBindings.findChildViewById(rootView, id);
      if (emailogo == null) {
        break missingId;
      }

      id = R.id.messageEt;
      // The three EditText views are looked up in the order messageEt, recipientEt, subjectEt,
      // which decides which one is reported when several are missing.
      EditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.recipientEt;
      EditText recipientEt = ViewBindings.findChildViewById(rootView, id);
      if (recipientEt == null) {
        break missingId;
      }

      id = R.id.subjectEt;
      EditText subjectEt = ViewBindings.findChildViewById(rootView, id);
      if (subjectEt == null) {
        break missingId;
      }

      id = R.id.textView;
      LinearLayout textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a FrameLayout.
      return new FragmentSendEmailBinding((FrameLayout) rootView, btnSendEmail, emailogo, messageEt,
          recipientEt, subjectEt, textView);
    }
    // For example, a missing subject field gives "Missing required view with ID:
    // com.dorrelix.android_my_ghana_radios:id/subjectEt".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a partly bound object never reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
