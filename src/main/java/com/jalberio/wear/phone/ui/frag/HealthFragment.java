/*
 * Shows health and motion data from a DeviceViewModel in a two-column grid list, with
 * pull-to-refresh that asks the device to sync. onCreateView binds the views and fills the adapter
 * from the view model's current values. It then observes health JSON, motion and device state, so
 * the list is redrawn and the refresh spinner stopped when new data or a non-syncing state
 * arrives. While connected, onResume and onPause send BleEvent 84 with true or false. A pull runs
 * onStartLoad, which sends event 127 or, when disconnected, switches to the device page; it then
 * rechecks the sync state after a delay.
 */
package com.jalberio.wear.phone.ui.frag;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.json.BleJson;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.HealthAdapter;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class HealthFragment extends Fragment implements
        OnChartValueSelectedListener {
    /**
     * Static, so every instance shares it, and each onCreateView reassigns it; the lifecycle and
     * refresh methods rely on it having been set there first.
     */
    public static DeviceViewModel mViewModel;
    private static final String TAG = "HealthFragment";

    @BindView(R.id.swf_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_list_view)
    RecyclerView mCardListView;

    Handler mHandler;
    HealthAdapter mHealthAdapter;

    Unbinder unbinder;

    public HealthFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        mViewModel = ViewModelKi.getDeviceViewModel(this);

        View view = inflater.inflate(R.layout.fragment_health, container, false);

        // Fields marked with BindView stay null until this call; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        mHandler = new Handler();
        mHealthAdapter = new HealthAdapter();
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

        // View type 0 spans both columns and every other type takes one, so two non-zero cards
        // share a row; with no adapter set, each position gets the full width of 2.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = mCardListView.getAdapter();
                if (adapter != null) {
                    //0 类型跨越两个格子，其他类型占一个格子
                    if (adapter.getItemViewType(position) == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                } else {
                    return 2;
                }
            }
        });
        mCardListView.setLayoutManager(manager);

        mCardListView.setAdapter(mHealthAdapter);

        // Seeds the list with whatever the LiveData currently holds, which is null if nothing has
        // been set yet, so the grid shows before the first observer callback.
        mHealthAdapter.setData((BleJson) mViewModel.getHealthJson().getValue(),
                (BleMotion) mViewModel.getHealthMotion().getValue());

        // Tied to the view lifecycle, so callbacks stop when the view is destroyed and are added
        // again on the next onCreateView.
        mViewModel.getHealthJson().observe(getViewLifecycleOwner(), bleJson -> {
            Logger.d(TAG, "vm observe heathe update");
            mHealthAdapter.setBleJson(bleJson);
            mHealthAdapter.notifyDataSetChanged();

            if (swipeRefreshLayout != null) {
                // The spinner is stopped in a posted action, and the null check is repeated inside
                // because unbind may clear the field before the action runs.
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
        mViewModel.getHealthMotion().observe(getViewLifecycleOwner(), bleMotion -> {
            Logger.d(TAG, "vm observe motion update");
            mHealthAdapter.setData(bleMotion);
            mHealthAdapter.notifyDataSetChanged();

        });

        mViewModel.getDeviceState().observe(getViewLifecycleOwner(), state -> {
            Logger.i(TAG, "vm observe ble sync update " + "uistate=" + state.getUiState() +
                    " state=" + state.getState());
            // Any UI state other than syncing ends a running refresh, and the adapter is redrawn
            // so cards show the finished data.
            if (!state.uiEquals(DeviceState.UI_STATE_SYNCING)) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                    mHealthAdapter.notifyDataSetChanged();
                }
            }
        });

        // 设置下拉进度的背景颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.gray_9_transparent);
        // 设置下拉进度的主题颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.red);

        //设置重新加载监听方法
        swipeRefreshLayout.setOnRefreshListener(() -> onRefreshListener());


        return view;
    }

    @Override
    public void onResume() {
        if (isConnected()) {
            // Sent only while connected; onPause sends the same code with false.
            mViewModel.setBleEvent(new BleEvent(84, true));
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (isConnected()) {
            mViewModel.setBleEvent(new BleEvent(84, false));
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {

        // Observers registered with getViewLifecycleOwner are also dropped automatically when that
        // owner is destroyed.
        mViewModel.getBluetooth().removeObservers(getViewLifecycleOwner());
        mViewModel.getHealthJson().removeObservers(getViewLifecycleOwner());
        mViewModel.getHealthJson2().removeObservers(getViewLifecycleOwner());

        super.onDestroyView();
        // Unbinding nulls swipeRefreshLayout and mCardListView, which is why the observers and the
        // delayed runnable check for null.
        unbinder.unbind();
    }

    private boolean isConnected() {
        return mViewModel.isConnected();
    }

    /**
     * Returns true only when connected and no sync task is running, after sending event 127. It
     * returns false when disconnected or when a sync is already in progress. The host activity
     * must be a HomeActivity, or the cast below throws.
     */
    public boolean onStartLoad() {
        boolean ok = false;
        if (!isConnected()) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            ((HomeActivity)getActivity()).onShowDevicePage();
            return ok;

        } else if (!BleConnector.isInSyncTask()) {
            ok = true;
            mViewModel.setBleEvent(new BleEvent(127));
        }
        return ok;
    }

    public void onRefreshListener() {
        // A started sync gets 1500 ms before the state is rechecked; every other case gets 500 ms.
        int delay_time = onStartLoad() ? 1500 : 500;
        Logger.d(TAG, "onRefreshListener " +
                "delay_time=" + delay_time + " isConnected=" + isConnected());
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Reads the state once the delay ends; if syncing is still under way, the spinner
                // stays on and the device-state observer stops it later.
                DeviceState state = (DeviceState) mViewModel.getDeviceState().getValue();
                Logger.d(TAG, "onRefreshListener post handler uiState=" + state.getUiState() +
                        " state=" + state.getState());

                if (!state.uiEquals(DeviceState.UI_STATE_SYNCING)) {

                    if (swipeRefreshLayout != null) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
            }
        }, delay_time);
    }

    /**
     * Chart selection callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
