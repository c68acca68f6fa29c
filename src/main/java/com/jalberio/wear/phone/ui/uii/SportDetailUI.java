/*
 * Shows one workout, read from storage once at construction, as a RecyclerView of typed rows
 * managed through BaseUI's clear, add and notify methods. load first shows the rows. It then
 * fetches the workout's heart rate on JobExecutor and posts it back, rebinding only the chart row.
 * onBind sends each row type to an onBind helper that reads the exercise's start, end (in
 * seconds), distance, steps and calories. Sharing swaps in capture rows, renders them to a bitmap,
 * restores the normal rows and writes and sends the PNG on a worker. Delete removes the stored
 * data on a worker, then finishes.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.util.CalendarUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One workout, the record SportRecordUI stored under "sport_detail": a tabs row with its distance
 * and start, the GPS track of an outdoor workout (SportGPSTrack), its figures in the form of its
 * type, and its heart rate. Share sends a picture of the capture rows and the map; delete removes
 * the record, its track and its heart rate and answers RESULT_OK.
 */
public class SportDetailUI extends BaseUI<SportDetailUI, AppInfoEntity> implements TabLayout.OnTabSelectedListener {
    /** The types the sync fetches a track for (BleConnector.doSyncBleData). */
    static final Set<Integer> TRACK_TYPES = Set.of(SportRecordUI.EXERCISE_TYPE_WALK,
            SportRecordUI.EXERCISE_TYPE_WALK_OUTSIDE, SportRecordUI.EXERCISE_TYPE_RUN,
            SportRecordUI.EXERCISE_TYPE_RUN_OUTSIDE, SportRecordUI.EXERCISE_TYPE_RUN_CROSS,
            SportRecordUI.EXERCISE_TYPE_HIKING, SportRecordUI.EXERCISE_TYPE_CLIMB,
            SportRecordUI.EXERCISE_TYPE_CYCLE_OUTSIDE, SportRecordUI.EXERCISE_TYPE_SWIMMING,
            SportRecordUI.EXERCISE_TYPE_SWIMMING_OUTSIDE);

    /**
     * Read once in the constructor; every figure on screen comes from it.
     */
    final BleExercise exercise;
    /**
     * Null for types outside TRACK_TYPES; each use checks it first.
     */
    final SportGPSTrack gpsTrack;
    /**
     * Starts empty, so the chart row first binds with "--". It is replaced whole on the main
     * thread when the query returns.
     */
    List<BleHealthItem2> hrData = new ArrayList<>();
    /**
     * Kept for tab scrolling and for rendering the capture rows.
     */
    RecyclerView listView;

    public SportDetailUI(Activity uiContext) {
        super(uiContext);
        // A workout must be stored under this key before this UI is created, since the next line
        // reads its type.
        exercise = SpApi.getObj("sport_detail");
        gpsTrack = TRACK_TYPES.contains(exercise.getType()) ? new SportGPSTrack(uiContext, exercise, false) : null;
    }

    @Override
    public SportDetailUI build(Activity context, RecyclerView uiView) {
        // Stored before super.build so capture and the tab listener can use the list later.
        listView = uiView;
        return super.build(context, uiView);
    }

    /** The figures' row of the workout's type. */
    ViewItem.Type textType(boolean capture) {
        // Cycling types get their own rows: outdoor and indoor differ on screen but share one
        // capture row.
        if (exercise.getType() == SportRecordUI.EXERCISE_TYPE_CYCLE_OUTSIDE
                || exercise.getType() == SportRecordUI.EXERCISE_TYPE_CYCLE_IN_DOOR) {
            return capture ? ViewItem.Type.SPORT_DETAIL_CYCLE_CAPTURE
                    : exercise.getType() == SportRecordUI.EXERCISE_TYPE_CYCLE_OUTSIDE
                    ? ViewItem.Type.SPORT_DETAIL_TEXT_CYCLE_OUTSIDE : ViewItem.Type.SPORT_DETAIL_TEXT_CYCLE_INDOOR;
        }
        // Every other type uses the step-based figures row.
        return capture ? ViewItem.Type.SPORT_DETAIL_TEXT2_CAPTURE : ViewItem.Type.SPORT_DETAIL_TEXT2;
    }

    /**
     * The row order is tabs, then the track if any, then figures, with the chart last. The tab
     * tags and load's rebinding of the last position depend on it.
     */
    void showRows() {
        // Clearing first lets capture call this again without stacking rows.
        clear();
        add(ViewItem.Type.SPORT_DETAIL_TABS);
        if (gpsTrack != null) add(ViewItem.Type.SPORT_DETAIL_GPS);
        add(textType(false));
        add(ViewItem.Type.SPORT_DETAIL_CHART);
        notifyDataSetChanged();
    }

    @Override
    public void load() {
        showRows();
        JobExecutor.getInstance().execute(() -> {
            List<BleHealthItem2> hr = BoxProxy.queryHrData(exercise.getSt(), exercise.getEt(), 1);
            // Back on the UI thread before touching hrData or the adapter.
            post(() -> {
                hrData = hr;
                // size() - 1 is the chart row, so only it rebinds and the map row stays untouched.
                notifyItemRangeChanged(size() - 1, 1);
            });
        });
    }

    @Override
    public void onBind(BaseViewHolder<?> viewHolder, View view, ViewItem<AppInfoEntity> item, int position) {
        // Types without a case, the figures rows, fall through to onBindText.
        switch (item.viewType) {
            case SPORT_DETAIL_TABS:
                onBindTabs(view);
                break;
            case SPORT_DETAIL_GPS:
                gpsTrack.onBind(view, true);
                break;
            case SPORT_DETAIL_CAPTURE:
                onBindCapture(view);
                break;
            case SPORT_DETAIL_CAPTURE2:
                onBindCapture2(view);
                break;
            case SPORT_DETAIL_CHART:
            case SPORT_DETAIL_CHART_CAPTURE:
                onBindChart(view);
                break;
            // Left unbound: the map picture goes to ViewCapture instead.
            case SPORT_DETAIL_GPS_CAPTURE:
                break;
            default:
                onBindText(view);
        }
    }

    long duration() {
        // In seconds, as start() multiplies st by 1000 to get milliseconds.
        return exercise.getEt() - exercise.getSt();
    }

    String time(long seconds) {
        // For example, 3725 s becomes "01:02:05".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    String km() {
        // For example, 5230 becomes "5.23".
        return String.format(Locale.US, "%.2f", exercise.getDis() / 1000f);
    }

    /** Minutes and seconds per km. */
    String pace() {
        // Seconds per km: 1800 s over 5000 gives 360, shown as 6'00". With no distance it shows
        // 0'00".
        long pace = exercise.getDis() > 0 ? duration() * 1000 / exercise.getDis() : 0;
        return String.format(Locale.US, "%d'%02d\"", pace / 60, pace % 60);
    }

    Date start() {
        return new Date(exercise.getSt() * 1000L - CalendarUtil.getTimeZone());
    }

    static void setText(View view, int id, CharSequence text) {
        TextView textView = view.findViewById(id);
        // Ids absent from a row's layout are skipped, so one binder serves several layouts.
        if (textView != null) textView.setText(text);
    }

    void onBindTabs(View view) {
        setText(view, R.id.textDistance, km());
        setText(view, R.id.textSportTime, getString(R.string.health_sport_detail_time, start()));
        // This text shows the duration.
        setText(view, R.id.textGpsDistance, time(duration()));
        TabLayout tabLayout = view.findViewById(R.id.tabTitle);
        // Once tabs exist, a rebind returns here, so tabs and listeners are never added twice.
        if (tabLayout.getTabCount() > 0) return;
        // A tab's tag is the row it scrolls to: the figures, or the track.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.title_sport_detail).setTag(gpsTrack != null ? 2 : 1));
        if (gpsTrack != null) tabLayout.addTab(tabLayout.newTab().setText(R.string.title_sport_gps).setTag(1));
        tabLayout.addOnTabSelectedListener(this);
    }

    void onBindText(View view) {
        // At least 1, so the cadence below never divides by zero; 90 s gives 1.
        long minutes = Math.max(1, duration() / 60);
        setText(view, R.id.text1, time(duration()));
        setText(view, R.id.text8, String.valueOf(exercise.getCal()));
        // textType(true) is the cycle capture row for both cycling types, so this tests for
        // cycling.
        if (textType(true) == ViewItem.Type.SPORT_DETAIL_CYCLE_CAPTURE) {
            setText(view, R.id.text2, exercise.getType() == SportRecordUI.EXERCISE_TYPE_CYCLE_OUTSIDE
                    ? km() : String.valueOf(exercise.getAvg_freq()));
            // Metres per second times 3.6 gives km/h: 10000 over 1800 s shows "20.0".
            setText(view, R.id.text3, String.format(Locale.US, "%.1f", exercise.getDis() * 3.6f / Math.max(1, duration())));
            setText(view, R.id.text4, String.valueOf(exercise.getAvg_freq()));
        } else {
            setText(view, R.id.text2, String.valueOf(exercise.getStep()));
            setText(view, R.id.text5, pace());
            // Steps per minute: 6000 steps over 50 minutes gives 120.
            setText(view, R.id.text6, String.valueOf(exercise.getStep() / minutes));
            // For example, 5000 and 6250 steps give 80; 0 when there are no steps.
            setText(view, R.id.text7, String.valueOf(exercise.getStep() > 0 ? exercise.getDis() * 100 / exercise.getStep() : 0));
        }
    }

    void onBindChart(View view) {
        List<Entry> entries = new ArrayList<>();
        int sum = 0;
        int max = 0;
        for (BleHealthItem2 hr : hrData) {
            // x is minutes since the start, so a reading 150 s in lands at 2.5.
            entries.add(new Entry((hr.getT() - exercise.getSt()) / 60f, hr.getVl()));
            sum += hr.getVl();
            max = Math.max(max, hr.getVl());
        }
        // Integer average of the readings; "--" when there are none.
        setText(view, R.id.textAvHR, hrData.isEmpty() ? "--" : String.valueOf(sum / hrData.size()));
        setText(view, R.id.textMaxHR, hrData.isEmpty() ? "--" : String.valueOf(max));
        LineChart chart = view.findViewById(R.id.item_chart);
        LineDataSet set = new LineDataSet(entries, getString(R.string.title_sport_heart_rate).toString());
        set.setColor(uiContext.getColor(R.color.red));
        // A plain line with no marks at the readings.
        set.setDrawCircles(false);
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        chart.setData(new LineData(sets));
        chart.invalidate();
    }

    void onBindCapture(View view) {
        ((ImageView) view.findViewById(R.id.sport_logo)).setImageResource(SportRecordUI.getExerciseIcon(exercise.getType()));
        setText(view, R.id.textSport, SportRecordUI.getExerciseTitle(uiContext, exercise.getType()));
        setText(view, R.id.textSportTime, getString(R.string.health_sport_detail_time, start()));
        setText(view, R.id.textDistance, km());
        setText(view, R.id.valueTime, time(duration()));
        setText(view, R.id.valuePace, pace());
    }

    void onBindCapture2(View view) {
        PersonalInfo profile = SpApi.getProfile();
        setText(view, R.id.textName, profile != null ? profile.getNick_name() : "");
        setText(view, R.id.textDate, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start()));
        setText(view, R.id.textWeek, new SimpleDateFormat("EEEE", Locale.getDefault()).format(start()));
        setText(view, R.id.textSportInfo, SportRecordUI.getExerciseTitle(uiContext, exercise.getType()));
        setText(view, R.id.textCal, String.valueOf(exercise.getCal()));
        // The days with a workout, this one's day among them.
        long days = BoxProxy.queryExercise(0).stream().mapToLong(e -> e.getSt() / 86400).distinct().count();
        setText(view, R.id.textAyat, getString(R.string.health_ayat) + " " + getString(R.string.share_ayat_days, days));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        uiContext.getMenuInflater().inflate(R.menu.sport_right_menu, menu);
        return true;
    }

    @Override
    public void onAction(int id) {
        // Both menu ids start a share.
        if (id == R.id.menu_share || id == R.id.action_share) {
            // With a track, the map snapshot arrives through the callback into capture. Without
            // one, capture gets null and adds no map row.
            if (gpsTrack != null) {
                gpsTrack.snapshot(this::capture);
            } else {
                capture(null);
            }
        } else if (id == R.id.menu_delete) {
            // All three removals finish on the worker before the result is set and the activity
            // finishes on the UI thread.
            JobExecutor.getInstance().execute(() -> {
                BoxProxy.removeExercise(exercise.getSt());
                BoxProxy.removeGps2(exercise.getSt(), exercise.getEt());
                BoxProxy.removeHrData(exercise.getSt(), exercise.getEt());
                post(() -> {
                    uiContext.setResult(Activity.RESULT_OK);
                    uiContext.finish();
                });
            });
        }
    }

    /** Shows the capture rows, renders them with the map's picture, sends the picture, and shows the screen's rows again. */
    void capture(Bitmap map) {
        // The capture rows replace the screen's rows in this order: header, map, figures, chart,
        // footer.
        clear();
        add(ViewItem.Type.SPORT_DETAIL_CAPTURE);
        if (map != null) add(ViewItem.Type.SPORT_DETAIL_GPS_CAPTURE);
        add(textType(true));
        add(ViewItem.Type.SPORT_DETAIL_CHART_CAPTURE);
        add(ViewItem.Type.SPORT_DETAIL_CAPTURE2);
        notifyDataSetChanged();
        // The callback restores the screen rows at once and leaves compressing and sending to a
        // worker.
        new ViewCapture().capture(listView, bitmap -> {
            showRows();
            JobExecutor.getInstance().execute(() -> send(bitmap));
        }, null, map);
    }

    void send(Bitmap bitmap) {
        try {
            // One fixed file, overwritten by each share. Its directory is created first, since the
            // stream cannot open without it.
            File file = new File(uiContext.getFilesDir(), "share/sport.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // This authority must match the FileProvider declared in the manifest.
            Uri uri = FileProvider.getUriForFile(uiContext, "com.jalberio.wear.phone.fileProvider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Read permission lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uiContext.startActivity(intent);
        } catch (Throwable e) {
            // Any failure is only logged.
            Logger.e(e, "Sport", e.getMessage());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the adapter position set in onBindTabs.
        listView.smoothScrollToPosition((int) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting scrolls back to the same row.
        onTabSelected(tab);
    }

    @Override
    public void onResume() {
        // Lifecycle events reach the track only when it exists.
        if (gpsTrack != null) gpsTrack.onResume();
    }

    @Override
    public void onPause() {
        if (gpsTrack != null) gpsTrack.onPause();
    }

    @Override
    public void onDestroy() {
        if (gpsTrack != null) gpsTrack.onDestroy(uiContext);
    }

    @Override
    public CharSequence getTitle() {
        return SportRecordUI.getExerciseTitle(uiContext, exercise.getType());
    }
}
