/*
 * Hosts five fragments behind the bottom tab bar. onCreate builds them in tab order, wires each
 * child of main_tabs to onTabSelected with its index, and selects tab 0. onTabSelected marks only
 * the chosen tab as selected, hides every fragment already added, then shows the chosen one or
 * adds it to main_content. Each fragment is therefore added once and then only hidden and shown.
 */
package com.melsara.car.main;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.melsara.car.R;
import com.melsara.car.fragment.Homefragment;
import com.melsara.car.fragment.IllegalInvestigationfragment;
import com.melsara.car.fragment.MemberCenterfragment;
import com.melsara.car.fragment.MyOrderfragment;
import com.melsara.car.fragment.VehicleListfragment;
import com.melsara.car.plugin.alphatabs.OnTabChangedListner;

/**
 * 主页面：底部五个标签，每次显示一个Fragment
 */
public class MainActivity extends BaseActivity implements OnTabChangedListner {
    private LinearLayout main_tabs;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array order must match the order of main_tabs' children, because a tab's index is
        // used directly as the fragment index. A sixth child would index past the array.
        fragments = new Fragment[]{new Homefragment(), new IllegalInvestigationfragment(),
                new MyOrderfragment(), new VehicleListfragment(), new MemberCenterfragment()};
        main_tabs = (LinearLayout) findViewById(R.id.main_tabs);
        for (int i = 0; i < main_tabs.getChildCount(); i++) {
            // Copied into a final local so that each listener keeps its own index.
            final int position = i;
            main_tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabSelected(position);
                }
            });
        }
        onTabSelected(0);
    }

    @Override
    public void onTabSelected(int position) {
        for (int i = 0; i < main_tabs.getChildCount(); i++) {
            main_tabs.getChildAt(i).setSelected(i == position);
        }
        // 已添加的Fragment只隐藏和显示，保留各自的页面状态
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.main_content, fragments[position]);
        }
        transaction.commit();
        // Runs the commit immediately rather than later, so isAdded is already true if the same or
        // another tab is chosen right away.
        getFragmentManager().executePendingTransactions();
    }
}
