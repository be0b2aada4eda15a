/*
 * Inflates or wraps fragment_t_imer and holds its six child views: two text views for the station
 * name and time, three buttons and the notify text. bind finds each by id, and the inflate
 * overloads route through it, so every path fails the same way when a view is absent.
 */
package com.dorrelix.android_my_ghana_radios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrelix.android_my_ghana_radios.R;

/**
 * Binding for fragment_t_imer, the alarm screen.
 */
public final class FragmentTImerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView alarmBtnStationName;

    @NonNull
    public final TextView alarmTxtShowTime;

    /**
     * btnTurnAlarm, btnTurnAlarmOff and closeTimer are typed Button, so their views in the layout
     * must be Button or a subclass.
     */
    @NonNull
    public final Button btnTurnAlarm;

    @NonNull
    public final Button btnTurnAlarmOff;

    @NonNull
    public final Button closeTimer;

    @NonNull
    public final TextView notify;

    private FragmentTImerBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmBtnStationName, @NonNull TextView alarmTxtShowTime, @NonNull Button btnTurnAlarm, @NonNull Button btnTurnAlarmOff, @NonNull Button closeTimer, @NonNull TextView notify) {
        this.rootView = rootView;
        this.alarmBtnStationName = alarmBtnStationName;
        this.alarmTxtShowTime = alarmTxtShowTime;
        this.btnTurnAlarm = btnTurnAlarm;
        this.btnTurnAlarmOff = btnTurnAlarmOff;
        this.closeTimer = closeTimer;
        this.notify = notify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTImerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTImerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the parent lends layout params only; the addView below attaches
        // it when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_t_imer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTImerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order and set id before each test, so the break leaves id on the
        // first missing child; for example, with alarmBtnStationName found and alarmTxtShowTime
        // missing, the message names alarmTxtShowTime and the buttons go unchecked.
        missingId: {
            id = R.id.alarmBtnStationName;
            TextView alarmBtnStationName = ViewBindings.findChildViewById(rootView, id);
            if (alarmBtnStationName == null) {
                break missingId;
            }

            id = R.id.alarmTxtShowTime;
            TextView alarmTxtShowTime = ViewBindings.findChildViewById(rootView, id);
            if (alarmTxtShowTime == null) {
                break missingId;
            }

            id = R.id.btnTurnAlarm;
            // The result is assigned to a Button, so a view with this id of another type throws
            // ClassCastException here.
            Button btnTurnAlarm = ViewBindings.findChildViewById(rootView, id);
            if (btnTurnAlarm == null) {
                break missingId;
            }

            id = R.id.btnTurnAlarmOff;
            Button btnTurnAlarmOff = ViewBindings.findChildViewById(rootView, id);
            if (btnTurnAlarmOff == null) {
                break missingId;
            }

            id = R.id.closeTimer;
            Button closeTimer = ViewBindings.findChildViewById(rootView, id);
            if (closeTimer == null) {
                break missingId;
            }

            id = R.id.notify;
            TextView notify = ViewBindings.findChildViewById(rootView, id);
            if (notify == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new FragmentTImerBinding((LinearLayout) rootView, alarmBtnStationName, alarmTxtShowTime, btnTurnAlarm, btnTurnAlarmOff, closeTimer, notify);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
