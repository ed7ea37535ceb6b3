/*
 * Shows three copies of the balance_flow_item layout through FixedRowAdapter, with no data bound
 * to them.
 */
package com.melsara.car.adapters;

import android.content.Context;

import com.melsara.car.R;

/**
 * 余额流水列表，固定三行
 */
public class BalanceFlowAdapter extends FixedRowAdapter {

    public BalanceFlowAdapter(Context mcontext) {
        super(mcontext, R.layout.balance_flow_item, 3);
    }
}
