/*
 * Backs a ListView with three fixed vehicle rows whose audit status text, colour and left icon
 * depend on position: row 0 failed, row 1 certified, row 2 under review. Rows are recycled through
 * a ViewHolder, and SetImageview places each status icon to the left of the text.
 */
package com.melsara.car.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsara.car.R;

public class VehicleListAdapter extends BaseAdapter {

    private Context mcontext;

    public VehicleListAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        // Fixed row count, so getView only ever sees positions 0 to 2.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.vehicle_listitemlayout, null);
            holder = new ViewHolder();
            holder.audit_status = (TextView) convertView.findViewById(R.id.audit_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            // Row 0 sets no text colour, so it keeps the layout's colour.
            holder.audit_status.setText("审核失败");
            SetImageview(holder.audit_status, R.mipmap.failure);
        } else if (position == 1) {
            holder.audit_status.setText("已认证");
            holder.audit_status.setTextColor(Color.parseColor("#A5D192"));
            SetImageview(holder.audit_status, R.mipmap.success);
        } else if (position == 2) {
            holder.audit_status.setText("审核中");
            holder.audit_status.setTextColor(Color.parseColor("#ED8704"));
            SetImageview(holder.audit_status, R.mipmap.under_review);
        }
        return convertView;
    }

    /**
     * Loads imageRes, sets its bounds to its minimum size, which setCompoundDrawables needs in
     * order to draw it, and places it left of the text with a 10-pixel gap.
     */
    public void SetImageview(TextView textView, int imageRes) {
        Drawable drawable = mcontext.getResources().getDrawable(imageRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(10);
    }

    class ViewHolder {
        TextView audit_status, right_info;
    }
}
