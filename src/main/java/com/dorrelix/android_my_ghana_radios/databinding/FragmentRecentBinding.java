/*
 * Binds the fragment_recent layout, rooted in a ConstraintLayout, to eight view fields: two
 * AdView, two Banner, a CoordinatorLayout, a RecyclerView, a LinearLayout and a TextView. Both
 * inflate overloads create the tree and call bind. bind resolves every view by id in the same
 * order the fields are declared and throws, naming the first id it cannot find.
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

public final class FragmentRecentBinding implements ViewBinding {
  /**
   * The view getRoot returns; it is distinct from bottomAppBar, which bind finds as a descendant
   * of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adViewr;

  @NonNull
  public final AdView adViewrr;

  @NonNull
  public final CoordinatorLayout bottomAppBar;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on it.
   */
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
   * Reached only from bind, after every argument has passed its null check.
   */
  private FragmentRecentBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adViewr,
      @NonNull AdView adViewrr, @NonNull CoordinatorLayout bottomAppBar,
      @NonNull RecyclerView favouriteRecyclerview, @NonNull LinearLayout mimiplayer,
      @NonNull Banner startAppBanner, @NonNull Banner startAppBanner1,
      @NonNull TextView txtNoFavStreaing) {
    this.rootView = rootView;
    this.adViewr = adViewr;
    this.adViewrr = adViewrr;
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
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned view is the layout root; attaching, if asked
    // for, happens next.
    View root = inflater.inflate(R.layout.fragment_recent, parent, false);
    // Needs a non-null parent when true; the root is added before bind checks its views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all eight ids.
   */
  @NonNull
  public static FragmentRecentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the view that failed.
    missingId: {
      id = R.id.adViewr;
      AdView adViewr = ViewBindings.findChildViewById(rootView, id);
      if (adViewr == null) {
        break missingId;
      }

      id = R.id.adViewrr;
      AdView adViewrr = ViewBindings.findChildViewById(rootView, id);
      if (adViewrr == null) {
        break missingId;
      }

      id = R.id.bottomAppBar;
      // A view with this id of any class other than CoordinatorLayout fails with a
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.favouriteRecyclerview;
      RecyclerView favouriteRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (favouriteRecyclerview == null) {
        break missingId;
      }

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

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new FragmentRecentBinding((ConstraintLayout) rootView, adViewr, adViewrr,
          bottomAppBar, favouriteRecyclerview, mimiplayer, startAppBanner, startAppBanner1,
          txtNoFavStreaing);
    }
    // For example, a missing list gives "Missing required view with ID:
    // com.dorrelix.android_my_ghana_radios:id/favouriteRecyclerview".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never see a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
