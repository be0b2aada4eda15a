/*
 * Binds the fragment_player layout, rooted in a LinearLayout, to sixteen final view fields: two
 * AdView, three Banner, seven ImageView and four TextView. Callers either inflate, which creates
 * the tree and can add it to a parent, or pass an existing tree to bind. Both paths end in bind,
 * which looks up all sixteen views by id and throws on the first one that is absent. No bound view
 * here doubles as the root.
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

import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.dorrelix.android_my_ghana_radios.R;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting its own argument, so it is exactly the view bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * adViewp and adViewpp are separate required views; if either is missing, binding stops.
   */
  @NonNull
  public final AdView adViewp;

  @NonNull
  public final AdView adViewpp;

  /**
   * Declared as a TextView, so bind requires the view with id alarm_list_img to be one.
   */
  @NonNull
  public final TextView alarmListImg;

  @NonNull
  public final ImageView bigImageView;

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
  public final TextView shareapp;

  @NonNull
  public final Banner startAppBanner3;

  @NonNull
  public final Banner startAppBannerPT;

  @NonNull
  public final Banner startAppBannerPd;

  @NonNull
  public final TextView stationLoading;

  @NonNull
  public final ImageView stationLogo;

  @NonNull
  public final TextView stationTitleName;

  /**
   * Private; bind is the only path in and passes each view in the same order the fields are
   * declared.
   */
  private FragmentPlayerBinding(@NonNull LinearLayout rootView, @NonNull AdView adViewp,
      @NonNull AdView adViewpp, @NonNull TextView alarmListImg, @NonNull ImageView bigImageView,
      @NonNull ImageView btnEdit, @NonNull ImageView btnEmail, @NonNull ImageView btnPlayRadio,
      @NonNull ImageView btnStopRadio, @NonNull ImageView btnTimer, @NonNull TextView shareapp,
      @NonNull Banner startAppBanner3, @NonNull Banner startAppBannerPT,
      @NonNull Banner startAppBannerPd, @NonNull TextView stationLoading,
      @NonNull ImageView stationLogo, @NonNull TextView stationTitleName) {
    this.rootView = rootView;
    this.adViewp = adViewp;
    this.adViewpp = adViewpp;
    this.alarmListImg = alarmListImg;
    this.bigImageView = bigImageView;
    this.btnEdit = btnEdit;
    this.btnEmail = btnEmail;
    this.btnPlayRadio = btnPlayRadio;
    this.btnStopRadio = btnStopRadio;
    this.btnTimer = btnTimer;
    this.shareapp = shareapp;
    this.startAppBanner3 = startAppBanner3;
    this.startAppBannerPT = startAppBannerPT;
    this.startAppBannerPd = startAppBannerPd;
    this.stationLoading = stationLoading;
    this.stationLogo = stationLogo;
    this.stationTitleName = stationTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and has no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attach stays false so the returned view is the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    // When true, parent must not be null. addView runs before bind, so a failed bind leaves the
    // root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all sixteen ids below; otherwise bind throws rather
   * than returning.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left by break as soon as a lookup returns null, and id then holds that
    // lookup's id.
    missingId: {
      id = R.id.adViewp;
      // findChildViewById searches below rootView, so rootView's own id never matches here.
      AdView adViewp = ViewBindings.findChildViewById(rootView, id);
      if (adViewp == null) {
        break missingId;
      }

      id = R.id.adViewpp;
      AdView adViewpp = ViewBindings.findChildViewById(rootView, id);
      if (adViewpp == null) {
        break missingId;
      }

      id = R.id.alarm_list_img;
      TextView alarmListImg = ViewBindings.findChildViewById(rootView, id);
      if (alarmListImg == null) {
        break missingId;
      }

      id = R.id.bigImageView;
      ImageView bigImageView = ViewBindings.findChildViewById(rootView, id);
      if (bigImageView == null) {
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

      id = R.id.shareapp;
      TextView shareapp = ViewBindings.findChildViewById(rootView, id);
      if (shareapp == null) {
        break missingId;
      }

      // If more than one Banner is missing, the one checked first in this order is reported; for
      // example, startAppBannerPT is reported before startAppBannerPd.
      id = R.id.startAppBanner3;
      Banner startAppBanner3 = ViewBindings.findChildViewById(rootView, id);
      if (startAppBanner3 == null) {
        break missingId;
      }

      id = R.id.startAppBannerPT;
      Banner startAppBannerPT = ViewBindings.findChildViewById(rootView, id);
      if (startAppBannerPT == null) {
        break missingId;
      }

      id = R.id.startAppBannerPd;
      Banner startAppBannerPd = ViewBindings.findChildViewById(rootView, id);
      if (startAppBannerPd == null) {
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

      // This cast throws a ClassCastException if the root is not a LinearLayout, even after all
      // lookups have succeeded.
      return new FragmentPlayerBinding((LinearLayout) rootView, adViewp, adViewpp, alarmListImg,
          bigImageView, btnEdit, btnEmail, btnPlayRadio, btnStopRadio, btnTimer, shareapp,
          startAppBanner3, startAppBannerPT, startAppBannerPd, stationLoading, stationLogo,
          stationTitleName);
    }
    // Turns the numeric id into its full resource name. For example,
    // "com.dorrelix.android_my_ghana_radios:id/adViewpp" is reported when only the second ad view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
