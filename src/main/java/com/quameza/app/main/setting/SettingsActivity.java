/*
 * A settings screen, built as a fragment, that counts the days since a stored first-use time,
 * shows a banner ad and opens help pages. On API 23 and up, onViewCreated calls updateDaysView.
 * That method writes the count to tvDays, obtains the ad manager, asks it to load the "view_me" ad
 * sized to the screen width in dp, and registers adListener. The listener puts the ad into
 * settingAd once it loads, and onDestroyView unregisters it. Below API 23 neither step runs, so
 * adManager stays null.
 */
package com.quameza.app.main.setting;

import app.core.AdEventAdapter;
import app.core.ActivityNavigator;
import app.core.AdEvent;
import app.core.AdManager;
import app.core.AdEventListener;
import app.core.ServiceManager;
import app.core.DateUtils2;
import app.core.AppContextHolder;
import app.core.DensityUtils;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import com.quameza.app.main.AboutActivity;
import com.quameza.app.main.base.BaseFragment;
import com.onetap.clean.guarder.R;

import java.util.Calendar;
import java.util.Date;

public class SettingsActivity extends BaseFragment {

    public TextView tvDays;
    public FrameLayout settingAd;
    public NestedScrollView scrollviewSetting;
    public AdManager adManager;
    /**
     * Read once when the fragment is constructed; with no stored "first_time" it takes the same
     * value as currentTime, so the screen shows 1.
     */
    public long firstTime = PreferenceManager.getDefaultSharedPreferences(
            AppContextHolder.getContext()).getLong("first_time", DateUtils2.getTodayAt(0, 0, 0));
    public long currentTime = DateUtils2.getTodayAt(0, 0, 0);

    /**
     * This receives load events for every ad id, but only "view_me" is shown, into settingAd
     * while it has none.
     */
    public AdEventListener adListener = new AdEventAdapter() {
        @Override
        public void onAdLoaded(AdEvent event) {
            // Checking for no children keeps a second load event from adding another ad to the
            // container.
            if (TextUtils.equals(event.getAdId(), "view_me") && settingAd.getChildCount() == 0) {
                adManager.showAd("view_me", settingAd);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    public void onViewClicked(View view) {
        // Any id other than the three listed opens the terms of service; the binding wires
        // sv_term_service to land here.
        switch (view.getId()) {
            case R.id.sv_contact_us:
                ActivityNavigator.openContactUs(getActivity());
                break;
            case R.id.sv_privacy:
                ActivityNavigator.openPrivacyPolicy(getActivity());
                break;
            case R.id.sv_notification:
                AboutActivity.start(getActivity());
                break;
            default:
                ActivityNavigator.openTermsOfService(getActivity());
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateDaysView();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void updateDaysView() {
        Date startDate = new Date(firstTime);
        Date endDate = new Date(currentTime);
        Long days = daysBetween(startDate, endDate);
        // Evaluated left to right, so days + 1 is summed before it becomes text: a first_time two
        // calendar days back gives "3", counting the first day as day one.
        tvDays.setText(days + 1 + "");

        // Fetched here rather than at construction, so it stays null until this runs;
        // onDestroyView checks for that.
        adManager = ServiceManager.getInstance().getService(AdManager.class);
        // The screen width in pixels is converted to dp before it is passed as the ad's width.
        int screenSize = DensityUtils.px2dp(getActivity(), DensityUtils.getScreenWidth(getActivity()));
        adManager.loadAd("view_me", "main_create", screenSize, 0);
        adManager.addListener(adListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A listener left behind would show the next ad in this destroyed view.
        if (adManager != null) {
            adManager.removeListener(adListener);
        }
    }

    public static SettingsActivity newInstance(String from) {
        SettingsActivity fragment = new SettingsActivity();
        // The caller's "from" value goes into the arguments bundle, which the fragment keeps when
        // the system recreates it.
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Whole calendar days between the two dates, ignoring the time of day.
    public final long daysBetween(Date start, Date end) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        // Each of these fields has the minimum 0, so both dates become local midnight.
        startCalendar.set(Calendar.HOUR_OF_DAY, startCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        startCalendar.set(Calendar.MINUTE, startCalendar.getMinimum(Calendar.MINUTE));
        startCalendar.set(Calendar.SECOND, startCalendar.getMinimum(Calendar.SECOND));
        startCalendar.set(Calendar.MILLISECOND, startCalendar.getMinimum(Calendar.MILLISECOND));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        // The minima are read from startCalendar, but both calendars come from
        // Calendar.getInstance, so the values set are the same zeros.
        endCalendar.set(Calendar.HOUR_OF_DAY, startCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        endCalendar.set(Calendar.MINUTE, startCalendar.getMinimum(Calendar.MINUTE));
        endCalendar.set(Calendar.SECOND, startCalendar.getMinimum(Calendar.SECOND));
        endCalendar.set(Calendar.MILLISECOND, startCalendar.getMinimum(Calendar.MILLISECOND));
        // Rounding keeps a span across a daylight-saving change (a day of 23 or 25 hours) whole, and
        // abs ignores the order of the dates. Day one at 23:00 to day three at 01:00 becomes two
        // midnights and gives 2.
        long diff = endCalendar.getTime().getTime() - startCalendar.getTime().getTime();
        return Math.abs(Math.round(diff / (double) DateUtils.DAY_IN_MILLIS));
    }

}
