/*
 * Base for lists that show a set number of identical rows from one layout, with nothing bound to
 * them. Subclasses pass the layout and the count; getItem is always null and every id is 0.
 */
package com.melsara.car.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows a fixed number of rows from one item layout, with no backing data.
 */
public class FixedRowAdapter extends BaseAdapter {

    private Context mcontext;
    private int itemLayout;
    private int count;

    public FixedRowAdapter(Context mcontext, int itemLayout, int count) {
        this.mcontext = mcontext;
        this.itemLayout = itemLayout;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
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
        if (convertView == null) {
            // A recycled row is returned as it is, since there is no data to rebind. With count 3,
            // only positions 0 to 2 are ever requested.
            convertView = LayoutInflater.from(mcontext).inflate(itemLayout, parent, false);
        }
        return convertView;
    }
}
