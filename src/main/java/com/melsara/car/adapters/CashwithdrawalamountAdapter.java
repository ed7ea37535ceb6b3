/*
 * Shows three copies of the cash_withdrawal_item layout through FixedRowAdapter, with no data
 * bound to them.
 */
package com.melsara.car.adapters;

import android.content.Context;

import com.melsara.car.R;

/**
 * 提现金额列表，固定三行
 */
public class CashwithdrawalamountAdapter extends FixedRowAdapter {

    public CashwithdrawalamountAdapter(Context mcontext) {
        super(mcontext, R.layout.cash_withdrawal_item, 3);
    }
}
