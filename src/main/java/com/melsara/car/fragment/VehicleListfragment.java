/*
 * Shows the vehicle list in a pull-to-refresh ListView backed by a VehicleListAdapter, with labels
 * for both pull directions. Neither pull loads data: pull-down ends after one second and pull-up
 * ends at once.
 */
package com.melsara.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melsara.car.R;
import com.melsara.car.adapters.VehicleListAdapter;
import com.melsara.car.main.MainApplication;
import com.melsara.car.response.UserResponse;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class VehicleListfragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView classify_list;
    private boolean isFirst = false;
    /**
     * Replaced in onCreateView by the list held in the MainApplication instance.
     */
    private List<UserResponse.ResultsBean.CategoriesBean> categoriesdataList = new ArrayList<>();

    private String cate;

    public VehicleListfragment() {
        // An empty Bundle is set at construction, before the fragment is attached, so getArguments
        // returns a bundle rather than null.
        setArguments(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classify_page, container, false);
        // Takes the category list from the shared MainApplication instance each time a view is
        // built.
        categoriesdataList = MainApplication.getInstances().getClasslists();
        // Must run first: initIndicator and the refresh listener both use classify_list, which
        // initView looks up.
        initView(view);
        initIndicator();
        classify_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // 一秒后结束下拉刷新
                classify_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        classify_list.onRefreshComplete();
                    }
                }, 1000);


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e("", "");
                // Pull-up has nothing to load, so the refresh is ended immediately.
                classify_list.onRefreshComplete();

            }
        });
        return view;
    }

    private void initView(View view) {
        classify_list = (PullToRefreshListView) view.findViewById(R.id.classify_list);
        VehicleListAdapter adapter = new VehicleListAdapter(getActivity());
        classify_list.setAdapter(adapter);
    }

    //上拉、下拉
    private void initIndicator() {
        classify_list.setMode(PullToRefreshBase.Mode.BOTH);
        // The (true, false) proxy holds the header labels for pull-down; the (false, true) proxy
        // below holds the footer labels for pull-up.
        final ILoadingLayout startLabels = classify_list.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("正在下拉刷新...");
        startLabels.setRefreshingLabel("正在玩命刷新中...");
        startLabels.setReleaseLabel("放开以刷新");

        final ILoadingLayout endLabels = classify_list.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉加载...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以加载");
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
