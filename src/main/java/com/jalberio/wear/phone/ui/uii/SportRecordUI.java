/*
 * Shows a list of sport records as adapter rows: row 0 holds the totals and the type tabs, then
 * there is one row per record in the loaded ExerciseInfo, or a single empty-state row when there
 * are none. Records are fetched by BoxProxy.querySportRecordByType(type, page) on the JobExecutor
 * and handed back with post, where the rows are rebuilt or appended and the adapter is notified.
 * load and a BLE event of 70 fill page 0 of all types, a tab switch refills page 0 of that tab's
 * type, and scrolling to the last row appends the next page of the current type. These paths share
 * sportType, pageIndex, isLoading and tabGeneration to keep pages in order and to drop stale
 * results. Opening a record passes it through SpApi to a detail screen, and an OK result removes
 * that record's row, recounts the totals and sets BLE event 87.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.spec.ExerciseType;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.ExerciseInfo;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Row positions are offset from the record list by one: row 0 is the tabs row and row p is
 * mExerciseInfo record p - 1, so binding, removal and insertion all shift by one.
 */
public class SportRecordUI extends BaseUI<SportRecordUI, AppInfoEntity> implements TabLayout.OnTabSelectedListener {
    /**
     * Sport type codes, as held in a record's type and set as tab tags; code 0 is the all-types
     * tab and the type that load queries.
     */
    final static int EXERCISE_TYPE_ALL = 0; //全部
    final static int EXERCISE_TYPE_WALK = 1;
    final static int EXERCISE_TYPE_WALK_IN_DOOR = 2;//室内走路
    final static int EXERCISE_TYPE_WALK_OUTSIDE = 3;//户外走路
    final static int EXERCISE_TYPE_RUN = 4;
    final static int EXERCISE_TYPE_RUN_IN_DOOR = 5;//室内跑步
    final static int EXERCISE_TYPE_RUN_OUTSIDE = 6;//户外跑步
    final static int EXERCISE_TYPE_RUN_CROSS = 7;
    final static int EXERCISE_TYPE_HIKING = 8;//徒步
    final static int EXERCISE_TYPE_CLIMB = 9;//爬楼
    final static int EXERCISE_TYPE_CYCLE_IN_DOOR = 10;//室内单车
    final static int EXERCISE_TYPE_CYCLE_OUTSIDE = 11;//户外骑行
    final static int EXERCISE_TYPE_SWIMMING = 12;
    final static int EXERCISE_TYPE_SWIMMING_IN_DOOR = 13;//室内游泳
    final static int EXERCISE_TYPE_SWIMMING_OUTSIDE = 14;//户外游泳
    final static int EXERCISE_TYPE_ROPE = 15;// 跳绳
    final static int EXERCISE_TYPE_NONE = 16;// 无类型
    final static int EXERCISE_TYPE_JUMPJACK = 17;// 开合跳
    final static int EXERCISE_TYPE_SQUATJUMP = 18;// 深蹲跳
    final static int EXERCISE_TYPE_BURPEE = 19;// 波比跳
    final static int EXERCISE_TYPE_HIGHKNESS = 20;// 高抬腿
    final static int EXERCISE_TYPE_HIPHOP = 21;// 原地踏步
    final static int EXERCISE_TYPE_LATERALJUMP = 22;// 横向跳
    final static int EXERCISE_TYPE_SQUATES = 23;// 深蹲
    final static int EXERCISE_TYPE_BENTOVERTWIST = 24;// 屈体转体
    final static int EXERCISE_TYPE_CLIMBERS = 25;// 登山者
    final static int EXERCISE_TYPE_ARMCIRCLING = 26;// 手臂绕环

    final static int EXERCISE_TYPE_BOMMJUMP = 27;// 蹲跳
    final static int EXERCISE_TYPE_CROSSJUMP = 28;// 交叉跳
    final static int EXERCISE_TYPE_ONELEGJUMP = 29;// 单脚跳
    final static int EXERCISE_TYPE_ELBOWCIRCLE = 30;// 肘绕环
    final static int EXERCISE_TYPE_HIPWARMUP = 31;// 胯关节热身
    final static int EXERCISE_TYPE_JUMPTOWARMUP = 32;// 半吊跳
    final static int EXERCISE_TYPE_AKIMBOJUMP = 33;
    final static int EXERCISE_TYPE_CROTCHHIGHFIVE = 34;// 胯下击掌
    final static int EXERCISE_TYPE_STRTCHJUMP = 35;// 舒展跳
    final static int EXERCISE_TYPE_SHUTTLECOCK = 36;// 击掌
    final static int EXERCISE_TYPE_ELBOWPRESSKNEELIFT = 37;// 肘碰膝
    final static int EXERCISE_TYPE_LUNGE = 38;// 弓步
    final static int EXERCISE_TYPE_HORIZONTALJUMP = 39;// 横跳
    final static int EXERCISE_TYPE_FRONTRAISEJUMPING = 40;// 前跳提腿跳
    final static int EXERCISE_TYPE_ELBOWRAISEJUMPING = 41;// 肘碰膝提腿跳
    final static int EXERCISE_TYPE_AKIMBOJUMPING = 42;
    final static int EXERCISE_TYPE_CROSSJUMPING = 43;// 交叉跳提腿跳
    final static int EXERCISE_TYPE_TOUCHDOWNSQUATJUMP = 44;// 触地深蹲跳
    final static int EXERCISE_TYPE_AKIMBOFRONTBACKCROSSJUMP = 45;
    final static int EXERCISE_TYPE_SWINGARMFRONTBACKCROSSJUMP = 46;// 摆臂前后交叉跳
    final static int EXERCISE_TYPE_SITUBOTHFEETJUMP = 47;// 仰卧起坐
    final static int EXERCISE_TYPE_HIGHFIVEBEFORECROSSJUMP = 48;// 举手交叉跳
    final static int EXERCISE_TYPE_ONELEGALTERNATEJUMP = 49;// 单腿交替跳
    final static int EXERCISE_TYPE_SITUPS = 50;// 仰卧卷腹
    final static int EXERCISE_TYPE_DAPENGWINGS = 51;// 大鹏展翅
    final static int EXERCISE_TYPE_HIGHFIVELEFTRIGHT = 52;// 左右挥手跳
    final static int EXERCISE_TYPE_ELBOWRAISEKNEELIFT = 53;// 肘碰膝提膝
    final static int EXERCISE_TYPE_HOLDHEADKNEELIFT = 54;// 抱头提膝跳
    final static int EXERCISE_TYPE_LEFTRIGHTKNEELIFT = 55;// 左右提膝
    final static int EXERCISE_TYPE_BENDHIPSKNEELIFTTWICE = 56;// 弯腰撅臀提膝
    final static int EXERCISE_TYPE_LEFTRIGHTTOUCH = 57;// 左右拍触地
    final static int EXERCISE_TYPE_SWINGARMBACKKICK = 58;// 摆臂后踢跳
    final static int EXERCISE_TYPE_KICKRUN = 59;// 勾脚跑
    final static int EXERCISE_TYPE_ROCKETLAUNCHING = 60;// 火箭发射
    final static int EXERCISE_TYPE_ONEFOOTJUMPSWAPTWICE= 61;// 双脚前后交替跳
    final static int EXERCISE_TYPE_SKISTEPS = 62;// 滑雪步
    final static int EXERCISE_TYPE_CLAPPINGJUMP = 63;// 拍手跳
    final static int EXERCISE_TYPE_LUNGEJUMP = 64;// 弓步跳
    final static int EXERCISE_TYPE_JUMPINGLEFTRIGHTSINGLEFOOTSTAND= 65;// 单脚脚尖站向左右跳
    final static int EXERCISE_TYPE_JUMPINGLEFTRIGHT= 66;// 向左右跳
    final static int EXERCISE_TYPE_STEP= 67;// 跨步款式行走
    final static int EXERCISE_TYPE_ELBOWBENDARMSWINGJUMPBACKFORTH= 68;// 双脚交替，屈肘摆臂前后跳
    final static int EXERCISE_TYPE_OTHER = 1000; //其他

    /**
     * START and END bound the codes named from the sport_names array: 15 to 68 is 54 codes, so the
     * array needs at least 54 entries in code order.
     */
    final static int EXERCISE_TYPE_END = EXERCISE_TYPE_ELBOWBENDARMSWINGJUMPBACKFORTH;
    final static int EXERCISE_TYPE_START = EXERCISE_TYPE_ROPE;

    /**
     * Holds, for codes 0 to 14, the same string resources that getExerciseTitle(int) returns for
     * them.
     */
    Map<Integer, Integer> exerciseMap = new HashMap<Integer, Integer>() {
        {
            put(EXERCISE_TYPE_ALL, R.string.sport_type_all);
            put(EXERCISE_TYPE_WALK, R.string.sport_walk);
            put(EXERCISE_TYPE_WALK_IN_DOOR, R.string.sport_type_walk_in_door);
            put(EXERCISE_TYPE_WALK_OUTSIDE, R.string.sport_type_walk_outside);
            put(EXERCISE_TYPE_RUN, R.string.sport_run);
            put(EXERCISE_TYPE_RUN_IN_DOOR, R.string.sport_type_run_in_door);
            put(EXERCISE_TYPE_RUN_OUTSIDE, R.string.sport_outdoor_running);
            put(EXERCISE_TYPE_RUN_CROSS, R.string.sport_type_run_cross);
            put(EXERCISE_TYPE_HIKING, R.string.sport_type_hiking);
            put(EXERCISE_TYPE_CLIMB, R.string.sport_type_climb);
            put(EXERCISE_TYPE_CYCLE_IN_DOOR, R.string.sport_type_cycle_in_door);
            put(EXERCISE_TYPE_CYCLE_OUTSIDE, R.string.sport_type_cycle_outside);
            put(EXERCISE_TYPE_SWIMMING, R.string.sport_type_swimming);
            put(EXERCISE_TYPE_SWIMMING_IN_DOOR, R.string.sport_type_in_door);
            put(EXERCISE_TYPE_SWIMMING_OUTSIDE, R.string.sport_type_outside);
        }
    };

    /**
     * Device view model from ViewModelKi; its BLE event LiveData triggers reloads here, and it is
     * given event 87 after a record is removed.
     */
    DeviceViewModel vm;

    // Types from rope skipping up to the last exercise are named by the sport_names array
    public static String getExerciseTitle(Context context, int type) {
        if (type >= EXERCISE_TYPE_START  && type <= EXERCISE_TYPE_END) {
            // The code is an offset into the array: rope skipping, 15, reads index 0, and 20 reads
            // index 5.
            return context.getResources().getStringArray(R.array.sport_names)[type - EXERCISE_TYPE_START];
        }

        // Codes below 15 or above 68, such as 1000, take their string resource from the switch,
        // which gives sport_type_other for any code it does not list.
        return context.getString(getExerciseTitle(type));
    }

    /**
     * Picks the list icon for a code. Outdoor walking reuses the walking icon, and outdoor and
     * cross running share one icon. Any code not listed, including indoor and outdoor swimming and
     * every code from 15 up, gets the generic icon.
     */
    public static int getExerciseIcon(int type){
        switch (type) {
            case EXERCISE_TYPE_WALK:
                return R.drawable.type_walk;
            case EXERCISE_TYPE_WALK_IN_DOOR:
                return R.drawable.type_walk_in_door;
            case EXERCISE_TYPE_WALK_OUTSIDE:
                return R.drawable.type_walk;
            case EXERCISE_TYPE_RUN:
                return R.drawable.type_run;
            case EXERCISE_TYPE_RUN_IN_DOOR:
                return R.drawable.type_run_in_door;
            case EXERCISE_TYPE_RUN_OUTSIDE:
            case EXERCISE_TYPE_RUN_CROSS:
                return R.drawable.type_run_outside;
            case EXERCISE_TYPE_HIKING:
                return R.drawable.type_hiking;
            case EXERCISE_TYPE_CLIMB:
                return R.drawable.type_climeb;
            case EXERCISE_TYPE_CYCLE_IN_DOOR:
                return R.drawable.type_cycle_in_door;
            case EXERCISE_TYPE_CYCLE_OUTSIDE:
                return R.drawable.type_cycle_outside;
            case EXERCISE_TYPE_SWIMMING:
                return R.drawable.type_swimming;

            default:
                return R.drawable.type_sport_other;
        }
    }

    /**
     * Gives the string resource for codes 0 to 14; every other code, including the other-type tab
     * code 1000, gets sport_type_other.
     */
    public static int getExerciseTitle(int type){
        switch (type) {
            case EXERCISE_TYPE_ALL:
                return R.string.sport_type_all;
            case EXERCISE_TYPE_WALK:
                return R.string.sport_walk;
            case EXERCISE_TYPE_WALK_IN_DOOR:
                return R.string.sport_type_walk_in_door;
            case EXERCISE_TYPE_WALK_OUTSIDE:
                return R.string.sport_type_walk_outside;
            case EXERCISE_TYPE_RUN:
                return R.string.sport_run;
            case EXERCISE_TYPE_RUN_IN_DOOR:
                return R.string.sport_type_run_in_door;
            case EXERCISE_TYPE_RUN_OUTSIDE:
                return R.string.sport_outdoor_running;
            case EXERCISE_TYPE_RUN_CROSS:
                return R.string.sport_type_run_cross;
            case EXERCISE_TYPE_HIKING:
                return R.string.sport_type_hiking;
            case EXERCISE_TYPE_CLIMB:
                return R.string.sport_type_climb;
            case EXERCISE_TYPE_CYCLE_IN_DOOR:
                return R.string.sport_type_cycle_in_door;
            case EXERCISE_TYPE_CYCLE_OUTSIDE:
                return R.string.sport_type_cycle_outside;
            case EXERCISE_TYPE_SWIMMING:
                return R.string.sport_type_swimming;
            case EXERCISE_TYPE_SWIMMING_IN_DOOR:
                return R.string.sport_type_in_door;
            case EXERCISE_TYPE_SWIMMING_OUTSIDE:
                return R.string.sport_type_outside;

            default:
                return R.string.sport_type_other;
        }
    }

    /**
     * Registers the BLE event observer with the activity as lifecycle owner, so the activity must
     * implement LifecycleOwner or the cast fails; onDestroy removes it again.
     */
    public SportRecordUI(Activity uiContext) {
        super(uiContext);
        this.vm = ViewModelKi.getDeviceViewModel(uiContext);
        this.vm.getBleEvent().observe((LifecycleOwner) uiContext, new Observer<BleEvent>() {
            @Override
            public void onChanged(BleEvent bleEvent) {
                // Event 70 asks for a full reload of page 0 for all types.
                if (bleEvent.getEvent() == 70) {
                    // Resetting the event to 0 stops it from firing again, because LiveData hands
                    // its last value to each observer that starts or restarts.
                    vm.setBleEvent(new BleEvent(0));
                    // Stores page 0 of all types and points paging at it, so the next scroll to
                    // the end asks for page 1 of all types.
                    SportRecordUI.this.mExerciseInfo = BoxProxy.querySportRecordByType(EXERCISE_TYPE_ALL, 0);
                    SportRecordUI.this.updatePage(EXERCISE_TYPE_ALL, 0);
                    // Rebuilds from scratch: a fresh tabs row, then one record row per entry or
                    // the empty row, followed by a full data-set change.
                    uiContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clear();
                            add(ViewItem.Type.SPORT_RECORD_TABS);

                            onBuildUI(mExerciseInfo);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Records behind the rows, in row order. onBuildUI and onRefreshBuildUI replace it,
     * onAddBuildUI extends it, and onBindRecord and onActivityResult read it.
     */
    ExerciseInfo mExerciseInfo;

    /**
     * Type and page of the last page applied; the scroll listener asks for page pageIndex + 1 of
     * sportType.
     */
    int sportType = EXERCISE_TYPE_ALL;
    long pageIndex = 0;
    /**
     * Blocks a second page request until an appended page is applied or an empty one came. load()
     * and the first page of a selected tab also clear it.
     */
    boolean isLoading = false;
    /**
     * Counts tab switches; a page loaded under an older count is dropped.
     */
    int tabGeneration = 0;

    /**
     * Sets both together so the type and page of the next request stay in step.
     */
    void updatePage(int type, long index) {
        this.sportType = type;
        this.pageIndex = index;
    }

    /**
     * Adds a listener that asks for the next page once the last adapter position is visible; the
     * layout manager must be a GridLayoutManager or the cast fails.
     */
    void buildScroll(RecyclerView uiView) {
        uiView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager staggeredGridLayoutManager =
                        (GridLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // isLoading keeps repeated scroll callbacks from sending a second request while
                // one is in flight.
                if (!isLoading && adapter != null && staggeredGridLayoutManager != null) {
                    int lastPosition = (staggeredGridLayoutManager).findLastVisibleItemPosition();
                    // Fires only when the last row shows, e.g. position 20 of 21 rows.
                    // RecyclerView also calls onScrolled with 0, 0 when a layout changes the
                    // visible range, so a list that fits the screen asks for the next page without
                    // any scrolling.
                    if (lastPosition == adapter.getItemCount() - 1) {
                        isLoading = true;
                        // Captures the tab count so that a page arriving after a tab switch is
                        // dropped.
                        final int generation = tabGeneration;
                        JobExecutor.getInstance().execute(() -> {
                            // Reads sportType and pageIndex on the worker thread. The page index
                            // advances only when the result is applied on the UI side, so an empty
                            // page leaves it unchanged and a later scroll asks for the same page
                            // again.
                            final ExerciseInfo info =
                                    BoxProxy.querySportRecordByType(SportRecordUI.this.sportType, SportRecordUI.this.pageIndex + 1);
                            Logger.e("Load", "sportType = " + SportRecordUI.this.sportType + " pageIndex = " + SportRecordUI.this.pageIndex + " size = " + info.size());
                            if (info.size() > 0) {
                                SportRecordUI.this.post(()->{
                                    // A tab switch since the request means this page belongs to
                                    // another type, so it is dropped and isLoading is left to the
                                    // tab load.
                                    if (generation != tabGeneration) {
                                        return;
                                    }
                                    SportRecordUI.this.updatePage(SportRecordUI.this.sportType, SportRecordUI.this.pageIndex + 1);
                                    try {
                                        // The row count before the append is where the new rows
                                        // begin: with 21 rows and a page of 20, positions 21 to 40
                                        // are inserted.
                                        int oneCount = size();
                                        SportRecordUI.this.onAddBuildUI(info);
                                        // Rebinds the tabs row so its totals show the new sums;
                                        // onBindRecordTabs keeps the tabs that are already there.
                                        SportRecordUI.this.notifyItemRangeChanged(0,1);
                                        int insertCount = info.size();
                                        // Takes the inserted count from info.size(), one row per
                                        // record that onAddBuildUI added.
                                        SportRecordUI.this.notifyItemRangeInserted(oneCount, insertCount);
                                    } catch (Throwable e){
                                        Logger.e("Load", e.getMessage());
                                    } finally {
                                        // Cleared in finally so that a failed append does not
                                        // block paging for good.
                                        isLoading = false;
                                    }
                                });
                            } else {
                                // An empty page ends this request. isLoading is cleared only if no
                                // tab switch happened, because a newer tab load owns the flag
                                // then.
                                SportRecordUI.this.post(() -> {
                                    if (generation == tabGeneration) {
                                        isLoading = false;
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Adds the paging listener, then lets BaseUI build; each call adds one more listener to the
     * view.
     */
    @Override
    public SportRecordUI build(Activity uiContext, RecyclerView uiView) {
        buildScroll(uiView);
        return super.build(uiContext, uiView);
    }

    /**
     * Views of the tabs row, cached at bind time so the build methods can refresh the totals in
     * place; they are null until that row is first bound.
     */
    TextView textDuration;
    TextView textFrequency;
    TextView textHeat;
    /**
     * Totals over the loaded records: duration in seconds (end minus start), the number of
     * records, and the sum of calories.
     */
    long valueDuration;
    long valueFrequency;
    float valueHeat;
    int clickIndex = -1;

    /**
     * Binds row 0: fills the totals, then adds the tabs once. tabTypes and tabTitles run in
     * parallel, so tab i carries code tabTypes[i] as its tag.
     */
    void onBindRecordTabs(View view) {
        List<CharSequence> tabTitles = new ArrayList<>();
        int[] tabTypes = {
                EXERCISE_TYPE_ALL,
                EXERCISE_TYPE_WALK_IN_DOOR,
                EXERCISE_TYPE_WALK_OUTSIDE,
                EXERCISE_TYPE_RUN_IN_DOOR,
                EXERCISE_TYPE_RUN_OUTSIDE,
                EXERCISE_TYPE_CYCLE_IN_DOOR,
                EXERCISE_TYPE_CYCLE_OUTSIDE,
                EXERCISE_TYPE_HIKING,
                EXERCISE_TYPE_CLIMB,
                EXERCISE_TYPE_OTHER
        };
        // The other-type tab, code 1000, takes its title from the default case, sport_type_other.
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_ALL)));
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_WALK_IN_DOOR)));
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_WALK_OUTSIDE)));
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_RUN_IN_DOOR)));
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_RUN_OUTSIDE)));
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_CYCLE_IN_DOOR)));
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_CYCLE_OUTSIDE)));
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_HIKING)));
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_CLIMB)));
        tabTitles.add(getString(getExerciseTitle(EXERCISE_TYPE_OTHER)));
        textDuration = view.findViewById(R.id.textDuration);
        textFrequency = view.findViewById(R.id.textFrequency);
        textHeat = view.findViewById(R.id.textHeat);

        // Shown as hours:minutes, rounded up when more than 30 seconds remain. 3599 seconds gives
        // 59 + 1 = 60 minutes, shown as 01:00; 3630 gives 1 hour and 0 minutes, also 01:00.
        if (valueDuration % 60 > 30) {
            textDuration.setText(String.format(Locale.CHINA, "%02d:%02d", (valueDuration / 60 + 1) / 60, (valueDuration / 60 + 1) % 60));
        } else {
            textDuration.setText(String.format(Locale.CHINA, "%02d:%02d", valueDuration / 3600, valueDuration / 60 % 60));
        }
        textFrequency.setText(String.valueOf(valueFrequency));
        // Calories are a float formatted through text_motion_cal_nounit.
        textHeat.setText(uiContext.getString(R.string.text_motion_cal_nounit, valueHeat));

        TabLayout tabLayout = view.findViewById(R.id.tabTitle);
        // A rebind of the row (after each next page) keeps the tabs and the listener it has.
        if (tabLayout.getTabCount() > 0) {
            return;
        }
        // Each tag is an Integer code that onTabSelected unboxes to query that type.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)).setTag(tabTypes[i]));
        }
        // Added after the tabs, so the TabLayout's own selection of the first tab it adds does not
        // fire onTabSelected and start a reload.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Binds a record row; position here is already the record index, one less than the adapter
     * position.
     */
    void onBindRecord(BaseViewHolder viewHolder, View view, ViewItem item, int position) {
        // Leaves the row as it is when nothing is loaded.
        if (this.mExerciseInfo == null || this.mExerciseInfo.getData().isEmpty()) {
            return;
        }

        BleExercise detail = this.mExerciseInfo.getData().get(position);
        view.setTag(detail);
        // The click stores the record in SpApi under sport_detail, the key onActivityResult reads
        // back to remove it, then opens SSActivity with the sport detail action through asResult.
        view.setOnClickListener(v -> {
            SpApi.setObj("sport_detail", (BleExercise) v.getTag());
            asResult(new Intent(v.getContext(), SSActivity.class).setAction("UI.action.sport_detail"));
        });

        ImageView sportIcon = view.findViewById(R.id.sport_type_icon);
        TextView sportTitle = view.findViewById(R.id.sport_type_title);
        TextView sportStep = view.findViewById(R.id.sport_step);
        TextView sportDate = view.findViewById(R.id.sport_date);

        TextView distUnit = view.findViewById(R.id.sport_dist_unit);
        TextView sportUnit = view.findViewById(R.id.sport_unit);
        TextView sportDist = view.findViewById(R.id.sport_dist);
        TextView sportTime = view.findViewById(R.id.sport_time);
        TextView sportCalorie = view.findViewById(R.id.sport_calorie);

        // The type is cast to int for the icon and title lookups; titles for codes 15 to 68 come
        // from the sport_names array.
        sportIcon.setImageResource(getExerciseIcon(((int) detail.getType())));
        sportTitle.setText(getExerciseTitle(uiContext, ((int) detail.getType())));
        sportCalorie.setText(sportCalorie.getContext().getString(R.string.text_motion_cal_nounit, (float) detail.getCal()));
        // Records whose type is past the ExerciseType swimming-outside ordinal show dis unchanged,
        // with the time and count units.
        if (detail.getType() > ExerciseType.EXERCISE_TYPE_SWIMMING_OUTSIDE.ordinal()) {
            distUnit.setText(R.string.sport_text_time_unit);
            sportUnit.setText(R.string.sport_text_unit);
            sportDist.setText(String.valueOf(detail.getDis()));
        } else {
            // Other types show dis divided by 1000 in the calorie number format, e.g. 2500 shows
            // as 2.5, in km and steps (a rebound view may hold the time and count units).
            distUnit.setText(R.string.unit_km);
            sportUnit.setText(R.string.unit_steps);
            sportDist.setText(sportCalorie.getContext().getString(R.string.text_motion_cal_nounit, detail.getDis() / 1000f));
        }

        sportStep.setText(String.valueOf(detail.getStep()));
        // Cycling records hide the step count and its unit; other types show them again, because a
        // recycled view may arrive with them hidden.
        if (detail.getType() == EXERCISE_TYPE_CYCLE_IN_DOOR || detail.getType() == EXERCISE_TYPE_CYCLE_OUTSIDE) {
            sportStep.setVisibility(View.GONE);
            sportUnit.setVisibility(View.GONE);
        } else {
            sportStep.setVisibility(View.VISIBLE);
            sportUnit.setVisibility(View.VISIBLE);
        }

        // st and et are in seconds, so 3725 seconds shows as 01:02:05.
        long totalTime = detail.getEt() - detail.getSt();
        sportTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", totalTime / 3600, totalTime / 60 % 60, totalTime % 60));
        // Start seconds are turned into milliseconds and shifted by CalendarUtil.getTimeZone, then
        // formatted as month, day, hour and minute in the default time zone.
        sportDate.setText(new SimpleDateFormat("MM月dd日  HH:mm").format(new Date(detail.getSt() * 1000L-CalendarUtil.getTimeZone())));
    }

    /**
     * Routes by row type. Record rows get position - 1 because row 0 is the tabs row; the empty
     * row needs no binding here.
     */
    @Override
    public void onBind(BaseViewHolder<?> viewHolder, View view, ViewItem<AppInfoEntity> item, int position) {
        if (item.viewType == ViewItem.Type.SPORT_RECORD_TABS) {
            onBindRecordTabs(view);
        } else if (item.viewType == ViewItem.Type.SPORT_RECORD) {
            onBindRecord(viewHolder, view, item, position - 1);
        }
    }

    /**
     * Replaces the records and totals and appends one record row per entry after any rows already
     * present. It sends no notify, so callers clear the record rows first and notify afterwards.
     */
    void onBuildUI(ExerciseInfo info) {
        this.mExerciseInfo = info;
        valueDuration = 0;
        valueFrequency = 0;
        valueHeat = 0;
        // A null info or null list adds no rows and leaves the totals at zero.
        for (int i = 0; info != null && info.getData() != null && i < info.getData().size(); i++) {
            BleExercise detail = info.getData().get(i);
            add(ViewItem.Type.SPORT_RECORD);
            valueFrequency += 1; //频率
            valueDuration += detail.getEt() - detail.getSt(); //时间
            valueHeat += detail.getCal();
        }

        // Refreshes the cached tabs views if row 0 has been bound. This text is hours.minutes,
        // truncated, e.g. 3599 seconds shows as 00.59.
        if (textDuration != null) {
            textDuration.setText(String.format(Locale.CHINA, "%02d.%02d", valueDuration / 3600, valueDuration / 60 % 60));
            textFrequency.setText(String.valueOf(valueFrequency));
            textHeat.setText(uiContext.getString(R.string.text_motion_cal_nounit, valueHeat));
        }

        // 无数据
        if (info == null || info.getData() == null || info.getData().isEmpty()) {
            // An empty or missing list gets a single empty-state row after the tabs row.
            add(ViewItem.Type.SPORT_EMPTY);
        }
    }

    /**
     * Appends a page: the records join mExerciseInfo and the totals keep growing. Nothing happens
     * while no first page is held.
     */
    void onAddBuildUI(ExerciseInfo info) {
        if (mExerciseInfo == null) {
            return;
        }
        Logger.e("Load", "add item size = " + info.size());
        // Data is appended before the rows so that onBindRecord finds a record at each new row's
        // position.
        mExerciseInfo.addData(info.getData());
        for (int i = 0; info.getData() != null && i < info.getData().size(); i++) {
            BleExercise detail = info.getData().get(i);
            add(ViewItem.Type.SPORT_RECORD);
            valueFrequency += 1; //频率
            valueDuration += detail.getEt() - detail.getSt(); //时间
            valueHeat += detail.getCal();
        }

        if (textDuration != null) {
            textDuration.setText(String.format(Locale.CHINA, "%02d.%02d", valueDuration / 3600, valueDuration / 60 % 60));
            textFrequency.setText(String.valueOf(valueFrequency));
            textHeat.setText(uiContext.getString(R.string.text_motion_cal_nounit, valueHeat));
        }

        // 无数据
        if (info.getData() == null || info.getData().isEmpty()) {
            add(ViewItem.Type.SPORT_EMPTY);
        }
    }

    /**
     * Recounts the totals after a removal without adding record rows, since the remaining rows
     * already exist; a null info changes nothing.
     */
    void onRefreshBuildUI(ExerciseInfo info) {
        if (info == null) {
            return;
        }
        this.mExerciseInfo = info;
        valueDuration = 0;
        valueFrequency = 0;
        valueHeat = 0;
        Logger.e("Load", "onRefreshBuildUI size = " + info.size());
        for (int i = 0; info.getData() != null && i < info.getData().size(); i++) {
            BleExercise detail = info.getData().get(i);
            valueFrequency += 1; //频率
            valueDuration += detail.getEt() - detail.getSt(); //时间
            valueHeat += detail.getCal();
        }

        if (textDuration != null) {
            textDuration.setText(String.format(Locale.CHINA, "%02d.%02d", valueDuration / 3600, valueDuration / 60 % 60));
            textFrequency.setText(String.valueOf(valueFrequency));
            textHeat.setText(uiContext.getString(R.string.text_motion_cal_nounit, valueHeat));
        }

        // 无数据
        if (info.getData() == null || info.getData().isEmpty()) {
            add(ViewItem.Type.SPORT_EMPTY);
            // When the last record is removed, the empty row goes at the end: 1 row left becomes
            // 2, and position 1 is inserted.
            notifyItemRangeInserted(size() - 1, 1);
        }
    }

    /**
     * Fills the list with page 0 of all types: the tabs row at once, the records once the worker
     * query returns.
     */
    @Override
    public void load() {
        // Frees paging, which a tab switch or a pending append may have held.
        isLoading = false;
        clear();
        add(ViewItem.Type.SPORT_RECORD_TABS);
        JobExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final ExerciseInfo info = BoxProxy.querySportRecordByType(EXERCISE_TYPE_ALL, 0);
                // The page position is set on the worker thread before the post, so sportType and
                // pageIndex are back at all types, page 0.
                SportRecordUI.this.updatePage(EXERCISE_TYPE_ALL, 0);
                Logger.e("Load", "sportType = " + SportRecordUI.this.sportType + " pageIndex = " + SportRecordUI.this.pageIndex + " size = " + info.size());
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A reload on event 70 (the observer gets the last event when it starts)
                        // may have built the rows already: they are built anew.
                        removeNoIf(ViewItem.Type.SPORT_RECORD_TABS);
                        SportRecordUI.this.onBuildUI(info);
                        notifyDataSetChanged();
                        int size = info.getData().size();

                        DeviceState deviceState = vm.getDeviceState().getValue();
                    }
                });
            }
        });
    }

    /**
     * Lifecycle hooks that only pass through to BaseUI.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles the detail screen's result: on OK, the record stored under sport_detail is found in
     * the list and removed from the data, the rows and the totals.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Object obj = SpApi.getObj("sport_detail");
            if (obj != null) {
                BleExercise detail = (BleExercise) obj;
                if (mExerciseInfo != null && !mExerciseInfo.getData().isEmpty()) {
                    // Found by BleExercise equals; -1 leaves everything as it is.
                    int index = mExerciseInfo.getData().indexOf(detail);
                    Logger.e("Sport", "on remove index = " + index);
                    if (index != -1) {
                        mExerciseInfo.remove(index);
                        // The row is index + 1 because of the tabs row; data and row are removed
                        // together so positions stay matched.
                        removeItem(1+index);
                        notifyItemRangeRemoved(1+index, 1);
                        // Recomputes the totals from the shortened list and adds the empty row if
                        // no records remain.
                        onRefreshBuildUI(mExerciseInfo);
                        // Event 87 goes out through the shared view model after each removal.
                        vm.setBleEvent(87);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // removeObservers drops every observer this activity registered on the BLE event LiveData,
        // not only the one added here.
        this.vm.getBleEvent().removeObservers((LifecycleOwner) this.uiContext);
        super.onDestroy();
    }

    /**
     * Title string for this page.
     */
    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_health_sport_record);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab switch holds paging until its first page is applied, drops every row after the
        // tabs row (size 21 removes range 1 to 20), then loads page 0 of the tab's type.
        this.isLoading = true;
        final int generation = ++tabGeneration;
        int size = size();
        if (size > 1) {
            removeNoIf(ViewItem.Type.SPORT_RECORD_TABS);
            notifyItemRangeRemoved(1, size - 1);
        }

        // A tab with no tag queries code 0, all types.
        final int type = tab.getTag() != null ? (int) tab.getTag() : 0;
        JobExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ExerciseInfo info = BoxProxy.querySportRecordByType(type, 0);
                SportRecordUI.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the latest tab switch may apply its page; results of earlier
                        // switches are dropped.
                        if (generation != tabGeneration) {
                            return;
                        }
                        SportRecordUI.this.updatePage(type, 0);
                        SportRecordUI.this.isLoading = false;
                        SportRecordUI.this.onBuildUI(info);
                        // Every row after the tabs row is new: 20 records make 21 rows and insert
                        // positions 1 to 20, and an empty result inserts the one empty row at 1.
                        int count = SportRecordUI.this.size();
                        if (count > 1) {
                            SportRecordUI.this.notifyItemRangeInserted(1, count - 1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Nothing to do on unselect; the next onTabSelected replaces the rows.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does not reload it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
