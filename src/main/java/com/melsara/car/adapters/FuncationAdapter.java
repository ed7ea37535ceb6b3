/*
 * Adapts a list of MemberCenterModel rows for a ListView, each row showing a left function label
 * with an icon and a right info text. getView reuses row views through a ViewHolder kept in the
 * view's tag and fills every field from the model at that position.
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
import com.melsara.car.model.MemberCenterModel;

import java.util.List;

/**
 * getItem returns null and getItemId returns 0 for every row, so only the view-building path
 * carries data.
 */
public class FuncationAdapter extends BaseAdapter {

    private Context mcontext;
    private List<MemberCenterModel> memberList;

    public FuncationAdapter(Context mcontext, List<MemberCenterModel> memberList) {
        this.mcontext = mcontext;
        this.memberList = memberList;
    }

    @Override
    public int getCount() {
        return memberList.size();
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
            // Inflating with a null root ignores the layout params of the item layout's root
            // element.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.member_center_item, null);
            holder = new ViewHolder();
            // Looked up once per new row view and cached in the holder, so recycled rows skip
            // findViewById.
            holder.left_function = (TextView) convertView.findViewById(R.id.left_function);
            holder.right_info = (TextView) convertView.findViewById(R.id.right_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.left_function.setText(memberList.get(position).getLeftfunction());
        // Rows 0 and 1 get fixed text colours. Later rows take the default colour of left_function,
        // which a recycled row view may have lost.
        if (position == 0) {
            holder.right_info.setText(memberList.get(position).getRightinfo());
            holder.right_info.setTextColor(Color.parseColor("#1690bf"));
        } else if (position == 1) {
            holder.right_info.setText(memberList.get(position).getRightinfo());
            holder.right_info.setTextColor(Color.parseColor("#ffff0000"));
        } else {
            holder.right_info.setText(memberList.get(position).getRightinfo());
            holder.right_info.setTextColor(holder.left_function.getTextColors());
        }
        Drawable drawable = mcontext.getResources().getDrawable(memberList.get(position).getLeftimage());
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; unset bounds would leave the icon invisible.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.left_function.setCompoundDrawables(drawable, null, null, null);
        // Gap in pixels between the icon and the label text.
        holder.left_function.setCompoundDrawablePadding(10);
        return convertView;
    }

    class ViewHolder {
        TextView left_function, right_info;
    }
}
