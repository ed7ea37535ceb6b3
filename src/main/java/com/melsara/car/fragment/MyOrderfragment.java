/*
 * Shows the order list in a pull-to-refresh ListView with labels at both ends, backed by a
 * MyOrderAdapter built from the activity alone. Pull-down resets the page counter, and pull-up
 * advances it until it reaches pageCount.
 */
package com.melsara.car.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melsara.car.R;
import com.melsara.car.adapters.MyOrderAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderfragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView lv_latest;
    /**
     * 1-based page number; pull-down sets it back to 1.
     */
    private int PageIndex = 1;
    private int PageSize = 10;
    private int pageCount = 0;
    private boolean isRefresh = false;
    private int periodId;
    private int goodsId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.announced_layout, container, false);
        lv_latest = (PullToRefreshListView) view.findViewById(R.id.lv_latest);
        initIndicator();
        MyOrderAdapter adapter = new MyOrderAdapter(getActivity());
        lv_latest.setAdapter(adapter);
        lv_latest.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and re-enables both pull directions. The rows are
                // fixed, so the refresh ends at once.
                PageIndex = 1;
                lv_latest.setMode(PullToRefreshBase.Mode.BOTH);
                lv_latest.onRefreshComplete();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // At or past the last page there is nothing more to load, so the pull-up indicator
                // is stopped.
                if (PageIndex >= pageCount) {
                    lv_latest.onRefreshComplete();
                } else {
                    PageIndex++;
                }
            }
        });
        return view;
    }

    private void initIndicator() {
        // BOTH lets the list be pulled from either end.
        lv_latest.setMode(PullToRefreshBase.Mode.BOTH);
        // The (true, false) proxy holds the header labels shown on pull-down; the (false, true)
        // proxy below holds the footer labels for pull-up.
        final ILoadingLayout startLabels = lv_latest.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命刷新中...");
        startLabels.setReleaseLabel("放开以刷新");

        final ILoadingLayout endLabels = lv_latest.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉加载...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以加载");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
