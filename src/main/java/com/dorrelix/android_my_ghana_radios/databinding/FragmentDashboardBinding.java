/*
 * Gives typed access to the views of fragment_dashboard. inflate inflates that layout without
 * attaching it and hands the root to bind, which resolves each required descendant by id in
 * constructor order and builds the binding only when all are found. The root must be a
 * LinearLayout and is exposed both through getRoot and through the mainFrame field, so both refer
 * to one object. The fields are final and set once, in the private constructor.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrelix.android_my_ghana_radios.R;

/**
 * Binding for fragment_dashboard. All 23 child views are required, so a layout variant lacking any
 * of them cannot be bound and throws instead.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CoordinatorLayout bottomAppBar;

    @NonNull
    public final TextView favLy;

    @NonNull
    public final TextView favTxt;

    @NonNull
    public final RecyclerView favouriteDashboardRecyclerview;

    @NonNull
    public final LinearLayout favouritePlayedStationBanner;

    @NonNull
    public final LinearLayout mainFrame;

    @NonNull
    public final RecyclerView mainRecyclerview;

    @NonNull
    public final LinearLayout margueeTitle;

    @NonNull
    public final TextView recLy;

    @NonNull
    public final RecyclerView recentDashboardRecyclerviews;

    @NonNull
    public final LinearLayout recentPlayedStationBanner;

    @NonNull
    public final RecyclerView showFavouritesideDashboard;

    @NonNull
    public final RecyclerView showRecentinsideDashboard;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    @NonNull
    public final LinearLayout titleRadioList;

    @NonNull
    public final TextView topTxt;

    @NonNull
    public final TextView txtMaqueee;

    @NonNull
    public final TextView txtRecent;

    @NonNull
    public final TextView txtTopLocation;

    @NonNull
    public final TextView txtTopRating;

    @NonNull
    public final TextView txtTopShare;

    @NonNull
    public final TextView txtfavSize;

    @NonNull
    public final TextView txtrecsize;

    /**
     * Private, so instances come only from bind, which never passes null. Many parameters share a
     * type (nine TextViews, five RecyclerViews), so the call in bind must keep this exact order; a
     * swap would still compile but bind views to the wrong fields.
     */
    private FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull CoordinatorLayout bottomAppBar,
            @NonNull TextView favLy, @NonNull TextView favTxt, @NonNull RecyclerView favouriteDashboardRecyclerview,
            @NonNull LinearLayout favouritePlayedStationBanner, @NonNull LinearLayout mainFrame,
            @NonNull RecyclerView mainRecyclerview, @NonNull LinearLayout margueeTitle, @NonNull TextView recLy,
            @NonNull RecyclerView recentDashboardRecyclerviews, @NonNull LinearLayout recentPlayedStationBanner,
            @NonNull RecyclerView showFavouritesideDashboard, @NonNull RecyclerView showRecentinsideDashboard,
            @NonNull SwipeRefreshLayout swipeLayout, @NonNull LinearLayout titleRadioList, @NonNull TextView topTxt,
            @NonNull TextView txtMaqueee, @NonNull TextView txtRecent, @NonNull TextView txtTopLocation,
            @NonNull TextView txtTopRating, @NonNull TextView txtTopShare, @NonNull TextView txtfavSize,
            @NonNull TextView txtrecsize) {
        this.rootView = rootView;
        this.bottomAppBar = bottomAppBar;
        this.favLy = favLy;
        this.favTxt = favTxt;
        this.favouriteDashboardRecyclerview = favouriteDashboardRecyclerview;
        this.favouritePlayedStationBanner = favouritePlayedStationBanner;
        this.mainFrame = mainFrame;
        this.mainRecyclerview = mainRecyclerview;
        this.margueeTitle = margueeTitle;
        this.recLy = recLy;
        this.recentDashboardRecyclerviews = recentDashboardRecyclerviews;
        this.recentPlayedStationBanner = recentPlayedStationBanner;
        this.showFavouritesideDashboard = showFavouritesideDashboard;
        this.showRecentinsideDashboard = showRecentinsideDashboard;
        this.swipeLayout = swipeLayout;
        this.titleRadioList = titleRadioList;
        this.topTxt = topTxt;
        this.txtMaqueee = txtMaqueee;
        this.txtRecent = txtRecent;
        this.txtTopLocation = txtTopLocation;
        this.txtTopRating = txtTopRating;
        this.txtTopShare = txtTopShare;
        this.txtfavSize = txtfavSize;
        this.txtrecsize = txtrecsize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params; the caller must add it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater; parent, when given, only supplies layout params
        // for the root.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves 22 views by id beneath rootView and takes the root itself as the 23rd field,
     * mainFrame.
     */
    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends in the exception below.
        int id;
        // A labeled block: each failed lookup breaks out and skips the return, leaving id set to
        // the id that was being looked up.
        missingId: {
            // Lookups run in constructor parameter order; when several views are missing, only the
            // first in this order is reported, so bottomAppBar is reported ahead of all the
            // others.
            id = R.id.bottomAppBar;
            CoordinatorLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomAppBar == null) {
                break missingId;
            }

            id = R.id.favLy;
            TextView favLy = ViewBindings.findChildViewById(rootView, id);
            if (favLy == null) {
                break missingId;
            }

            id = R.id.fav_txt;
            TextView favTxt = ViewBindings.findChildViewById(rootView, id);
            if (favTxt == null) {
                break missingId;
            }

            id = R.id.favouriteDashboardRecyclerview;
            RecyclerView favouriteDashboardRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (favouriteDashboardRecyclerview == null) {
                break missingId;
            }

            id = R.id.favouritePlayedStationBanner;
            LinearLayout favouritePlayedStationBanner = ViewBindings.findChildViewById(rootView, id);
            if (favouritePlayedStationBanner == null) {
                break missingId;
            }

            // The root is taken directly because findChildViewById searches only the root's
            // descendants, not the root itself. The cast runs after five lookups, so a
            // non-LinearLayout root throws ClassCastException here even when later views are
            // missing.
            LinearLayout mainFrame = (LinearLayout) rootView;

            id = R.id.mainRecyclerview;
            RecyclerView mainRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (mainRecyclerview == null) {
                break missingId;
            }

            id = R.id.marguee_title;
            LinearLayout margueeTitle = ViewBindings.findChildViewById(rootView, id);
            if (margueeTitle == null) {
                break missingId;
            }

            id = R.id.recLy;
            TextView recLy = ViewBindings.findChildViewById(rootView, id);
            if (recLy == null) {
                break missingId;
            }

            id = R.id.recentDashboardRecyclerviews;
            RecyclerView recentDashboardRecyclerviews = ViewBindings.findChildViewById(rootView, id);
            if (recentDashboardRecyclerviews == null) {
                break missingId;
            }

            id = R.id.recentPlayedStationBanner;
            LinearLayout recentPlayedStationBanner = ViewBindings.findChildViewById(rootView, id);
            if (recentPlayedStationBanner == null) {
                break missingId;
            }

            id = R.id.showFavouritesideDashboard;
            RecyclerView showFavouritesideDashboard = ViewBindings.findChildViewById(rootView, id);
            if (showFavouritesideDashboard == null) {
                break missingId;
            }

            id = R.id.showRecentinsideDashboard;
            RecyclerView showRecentinsideDashboard = ViewBindings.findChildViewById(rootView, id);
            if (showRecentinsideDashboard == null) {
                break missingId;
            }

            id = R.id.swipeLayout;
            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.title_radio_list;
            LinearLayout titleRadioList = ViewBindings.findChildViewById(rootView, id);
            if (titleRadioList == null) {
                break missingId;
            }

            id = R.id.top_txt;
            TextView topTxt = ViewBindings.findChildViewById(rootView, id);
            if (topTxt == null) {
                break missingId;
            }

            id = R.id.txt_maqueee;
            TextView txtMaqueee = ViewBindings.findChildViewById(rootView, id);
            if (txtMaqueee == null) {
                break missingId;
            }

            id = R.id.txt_recent;
            TextView txtRecent = ViewBindings.findChildViewById(rootView, id);
            if (txtRecent == null) {
                break missingId;
            }

            id = R.id.txt_top_location;
            TextView txtTopLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtTopLocation == null) {
                break missingId;
            }

            id = R.id.txt_top_rating;
            TextView txtTopRating = ViewBindings.findChildViewById(rootView, id);
            if (txtTopRating == null) {
                break missingId;
            }

            id = R.id.txt_top_share;
            TextView txtTopShare = ViewBindings.findChildViewById(rootView, id);
            if (txtTopShare == null) {
                break missingId;
            }

            id = R.id.txtfavSize;
            TextView txtfavSize = ViewBindings.findChildViewById(rootView, id);
            if (txtfavSize == null) {
                break missingId;
            }

            id = R.id.txtrecsize;
            TextView txtrecsize = ViewBindings.findChildViewById(rootView, id);
            if (txtrecsize == null) {
                break missingId;
            }

            // This second cast of rootView repeats the one already made for mainFrame and cannot
            // fail by this point.
            return new FragmentDashboardBinding((LinearLayout) rootView, bottomAppBar, favLy, favTxt,
                    favouriteDashboardRecyclerview, favouritePlayedStationBanner, mainFrame, mainRecyclerview,
                    margueeTitle, recLy, recentDashboardRecyclerviews, recentPlayedStationBanner,
                    showFavouritesideDashboard, showRecentinsideDashboard, swipeLayout, titleRadioList, topTxt,
                    txtMaqueee, txtRecent, txtTopLocation, txtTopRating, txtTopShare, txtfavSize, txtrecsize);
        }
        // Example: with every view present except txt_top_share, the block is left at that lookup
        // and the message ends in id/txt_top_share after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
