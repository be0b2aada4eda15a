/*
 * Turns the fragment_mini_player layout into one object holding typed references to its root and
 * fifteen named views, so callers look each view up only once. Both inflate overloads build the
 * view tree and then pass it to bind. bind resolves every view by id in a fixed order, then either
 * constructs the binding or throws on the first id it cannot find. The binding holds only final
 * references set once in the private constructor, and it never reads the tree again, so views
 * swapped out later are not reflected in it.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.dorrelix.android_my_ghana_radios.R;

public final class FragmentMiniPlayerBinding implements ViewBinding {
  /**
   * The view getRoot returns; in this layout it is the same object as bottomPlayerMin.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adViewp;

  @NonNull
  public final TextView alarmListImg;

  /**
   * Not looked up by id: bind casts the root itself to this type, so it always equals the root. A
   * root of any other type fails with a ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout bottomPlayerMin;

  @NonNull
  public final ImageView btnCloseMiniPlayer;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnEmail;

  @NonNull
  public final ImageView btnPlayRadio;

  @NonNull
  public final ImageView btnStopRadio;

  @NonNull
  public final ImageView btnTimer;

  @NonNull
  public final ImageView imgOpenPlayer;

  @NonNull
  public final TextView shareapp;

  @NonNull
  public final Banner startAppBanner;

  @NonNull
  public final TextView stationLoading;

  @NonNull
  public final ImageView stationLogo;

  @NonNull
  public final TextView stationTitleName;

  /**
   * Only bind calls this, after checking that every argument is non-null, which is what the
   * NonNull marks rely on.
   */
  private FragmentMiniPlayerBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adViewp,
      @NonNull TextView alarmListImg, @NonNull CoordinatorLayout bottomPlayerMin,
      @NonNull ImageView btnCloseMiniPlayer, @NonNull ImageView btnEdit,
      @NonNull ImageView btnEmail, @NonNull ImageView btnPlayRadio, @NonNull ImageView btnStopRadio,
      @NonNull ImageView btnTimer, @NonNull ImageView imgOpenPlayer, @NonNull TextView shareapp,
      @NonNull Banner startAppBanner, @NonNull TextView stationLoading,
      @NonNull ImageView stationLogo, @NonNull TextView stationTitleName) {
    this.rootView = rootView;
    this.adViewp = adViewp;
    this.alarmListImg = alarmListImg;
    this.bottomPlayerMin = bottomPlayerMin;
    this.btnCloseMiniPlayer = btnCloseMiniPlayer;
    this.btnEdit = btnEdit;
    this.btnEmail = btnEmail;
    this.btnPlayRadio = btnPlayRadio;
    this.btnStopRadio = btnStopRadio;
    this.btnTimer = btnTimer;
    this.imgOpenPlayer = imgOpenPlayer;
    this.shareapp = shareapp;
    this.startAppBanner = startAppBanner;
    this.stationLoading = stationLoading;
    this.stationLogo = stationLogo;
    this.stationTitleName = stationTitleName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent. Passing parent still lets the inflater build
    // layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_mini_player, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere; rootView must be this layout's root and must be a
   * CoordinatorLayout.
   */
  @NonNull
  public static FragmentMiniPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id still names
    // the view that failed. The order of lookups decides which id is reported when several views
    // are missing.
    missingId: {
      id = R.id.adViewp;
      // A view found under this id but of another class fails here with a ClassCastException, not
      // with the missing-view error.
      AdView adViewp = ViewBindings.findChildViewById(rootView, id);
      if (adViewp == null) {
        break missingId;
      }

      id = R.id.alarm_list_img;
      TextView alarmListImg = ViewBindings.findChildViewById(rootView, id);
      if (alarmListImg == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast in place and is passed below both as
      // rootView and as bottomPlayerMin.
      CoordinatorLayout bottomPlayerMin = (CoordinatorLayout) rootView;

      id = R.id.btn_close_mini_player;
      ImageView btnCloseMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMiniPlayer == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      ImageView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnPlayRadio;
      ImageView btnPlayRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayRadio == null) {
        break missingId;
      }

      id = R.id.btnStopRadio;
      ImageView btnStopRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRadio == null) {
        break missingId;
      }

      id = R.id.btnTimer;
      ImageView btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.img_open_player;
      ImageView imgOpenPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenPlayer == null) {
        break missingId;
      }

      id = R.id.shareapp;
      TextView shareapp = ViewBindings.findChildViewById(rootView, id);
      if (shareapp == null) {
        break missingId;
      }

      id = R.id.startAppBanner;
      Banner startAppBanner = ViewBindings.findChildViewById(rootView, id);
      if (startAppBanner == null) {
        break missingId;
      }

      id = R.id.station_loading;
      TextView stationLoading = ViewBindings.findChildViewById(rootView, id);
      if (stationLoading == null) {
        break missingId;
      }

      id = R.id.stationLogo;
      ImageView stationLogo = ViewBindings.findChildViewById(rootView, id);
      if (stationLogo == null) {
        break missingId;
      }

      id = R.id.station_title_name;
      TextView stationTitleName = ViewBindings.findChildViewById(rootView, id);
      if (stationTitleName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups above returned non-null.
      return new FragmentMiniPlayerBinding(bottomPlayerMin, adViewp, alarmListImg,
          bottomPlayerMin, btnCloseMiniPlayer, btnEdit, btnEmail, btnPlayRadio,
          btnStopRadio, btnTimer, imgOpenPlayer, shareapp, startAppBanner, stationLoading,
          stationLogo, stationTitleName);
    }
    // For example, if btnEdit is absent the message reads "Missing required view with ID:
    // com.dorrelix.android_my_ghana_radios:id/btnEdit".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
