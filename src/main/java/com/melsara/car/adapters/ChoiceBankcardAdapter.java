/*
 * Shows three copies of the choice_bankcard_item layout through FixedRowAdapter, with no data
 * bound to them.
 */
package com.melsara.car.adapters;

import android.content.Context;

import com.melsara.car.R;

/**
 * 银行卡选择列表，固定三行
 */
public class ChoiceBankcardAdapter extends FixedRowAdapter {

    public ChoiceBankcardAdapter(Context mcontext) {
        super(mcontext, R.layout.choice_bankcard_item, 3);
    }
}
