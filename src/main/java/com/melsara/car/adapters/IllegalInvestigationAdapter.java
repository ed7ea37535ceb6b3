/*
 * Shows three copies of the illegal_investigation_item layout through FixedRowAdapter, with no
 * data bound to them.
 */
package com.melsara.car.adapters;

import android.content.Context;

import com.melsara.car.R;

/**
 * 违章办理列表，固定三行
 */
public class IllegalInvestigationAdapter extends FixedRowAdapter {

    public IllegalInvestigationAdapter(Context mcontext) {
        super(mcontext, R.layout.illegal_investigation_item, 3);
    }
}
