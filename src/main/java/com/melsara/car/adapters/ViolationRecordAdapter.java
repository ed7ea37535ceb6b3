/*
 * Shows three copies of the violation_record_item layout through FixedRowAdapter, with no data
 * bound to them.
 */
package com.melsara.car.adapters;

import android.content.Context;

import com.melsara.car.R;

/**
 * 违章办理记录列表，固定三行
 */
public class ViolationRecordAdapter extends FixedRowAdapter {

    public ViolationRecordAdapter(Context mcontext) {
        super(mcontext, R.layout.violation_record_item, 3);
    }
}
