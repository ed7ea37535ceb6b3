/*
 * Shows three copies of the tap_water_item layout through FixedRowAdapter, with no data bound to
 * them.
 */
package com.melsara.car.adapters;

import android.content.Context;

import com.melsara.car.R;

/**
 * 卡点流水列表，固定三行
 */
public class TapWaterAdapter extends FixedRowAdapter {

    public TapWaterAdapter(Context mcontext) {
        super(mcontext, R.layout.tap_water_item, 3);
    }
}
