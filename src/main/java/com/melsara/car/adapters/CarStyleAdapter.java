/*
 * Lists CarStyleList items by name. Count, item and id come straight from the held list, and each
 * row is a car_style_item view whose car_style_name text is set from the item at that position.
 */
package com.melsara.car.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.model.CarStyleList;

import java.util.List;

/**
 * 车辆类型、用途选择列表，每行显示名称
 */
public class CarStyleAdapter extends BaseAdapter {

    private Context mcontext;
    private List<CarStyleList> mList;

    public CarStyleAdapter(Context mcontext, List<CarStyleList> mList) {
        // The list is kept by reference, so later changes to it appear once notifyDataSetChanged
        // is called.
        this.mcontext = mcontext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset, which works because the row holds
        // no other per-item state.
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it, as AdapterView requires.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.car_style_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.car_style_name)).setText(mList.get(position).getName());
        return convertView;
    }
}
