/*
 * Adds no behaviour to TextView; its single constructor is the two-argument one that layout
 * inflation calls.
 */
package com.melsara.car.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 搜索结果每行的购买按钮
 */
public class ClickIcon extends TextView {

    public ClickIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
