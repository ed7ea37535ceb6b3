/*
 * Backs a ListView with exactly three fixed order rows, styled by position: state text, its colour
 * and the action button's background and label. Row views are recycled through a ViewHolder; the
 * details area gets its click listener once, when a row view is first inflated, and reads the
 * row's position from the tag that getView sets on every call. Only a click on row 0 opens
 * OrderDetailsActivity.
 */
package com.melsara.car.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.activity.OrderDetailsActivity;

public class MyOrderAdapter extends BaseAdapter {

    private Context mcontext;

    public MyOrderAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        // Fixed row count, so positions run 0 to 2 whatever data exists.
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
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.my_orderitemlayout, null);
            holder = new ViewHolder();
            holder.processing_state = (TextView) convertView.findViewById(R.id.processing_state);
            holder.sure_handle = (Button) convertView.findViewById(R.id.sure_handle);
            holder.show_orderdetails = (LinearLayout) convertView.findViewById(R.id.show_orderdetails);
            // Created only for new row views, so the position cannot be captured here and is read
            // from the tag instead.
            holder.show_orderdetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unboxes the Integer tag; it is set on every getView call, so it is present
                    // once the row has been shown.
                    int post = (Integer) v.getTag();
                    if (post == 0) {
                        mcontext.startActivity(new Intent(mcontext, OrderDetailsActivity.class));
                    }
                }

            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row view gets this row's position, read back in onClick.
        holder.show_orderdetails.setTag(position);
        if (position == 0) {
            holder.processing_state.setText("未支付");
            // Row 0 keeps the layout's default state colour and button label.
            holder.sure_handle.setBackgroundResource(R.drawable.search_mypromtion_style);
        } else if (position == 1) {
            holder.processing_state.setText("已处理");
            holder.processing_state.setTextColor(Color.parseColor("#A5D192"));
        } else if (position == 2) {
            holder.processing_state.setText("处理失败");
            holder.processing_state.setTextColor(Color.parseColor("#ED8704"));
            // Only row 2 changes the button label, to the refund request.
            holder.sure_handle.setBackgroundResource(R.drawable.red_mypromtion_style);
            holder.sure_handle.setText("申请退款");
        } else {
            holder.processing_state.setText("未支付");
        }
        return convertView;
    }

    class ViewHolder {
        TextView processing_state;
        Button sure_handle;
        private LinearLayout show_orderdetails;
    }
}
