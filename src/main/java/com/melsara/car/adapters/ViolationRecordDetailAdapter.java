/*
 * Lists traffic violation records from QueryResponse.Queryinfo, one row each with city, fine and
 * points, time, description and a pay checkbox. Ticked rows are remembered by position in
 * checkedRows, so a recycled row view shows the tick of the row it now displays. Each click
 * reports the row position as a string to the DialogOnclickIml, through Onclick when ticked and
 * Onclickfalse when unticked.
 */
package com.melsara.car.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.iml.DialogOnclickIml;
import com.melsara.car.response.QueryResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViolationRecordDetailAdapter extends BaseAdapter {

    private Context mcontext;
    private List<QueryResponse.Queryinfo> QueryResults;
    private DialogOnclickIml onclickIml;
    /**
     * Positions of ticked rows; the only source for each checkbox's state when a row is redrawn.
     * Adding an existing position or removing an absent one changes nothing.
     */
    private Set<Integer> checkedRows = new HashSet<Integer>();

    /**
     * QueryResults is kept by reference, so getCount and getView read its current contents.
     */
    public ViolationRecordDetailAdapter(Context mcontext, List<QueryResponse.Queryinfo> QueryResults, DialogOnclickIml onclickIml) {
        this.mcontext = mcontext;
        this.QueryResults = QueryResults;
        this.onclickIml = onclickIml;

    }

    @Override
    public int getCount() {
        return QueryResults.size();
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
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.violation_record_item_detaillayout, null);
            holder = new ViewHolder();
            holder.violationcity = (TextView) convertView.findViewById(R.id.violationcity);
            holder.forfeit = (TextView) convertView.findViewById(R.id.forfeit);
            holder.violationTime = (TextView) convertView.findViewById(R.id.violationTime);
            holder.violationdesc = (TextView) convertView.findViewById(R.id.violationdesc);
            holder.tv_pay_bannerpay = (CheckBox) convertView.findViewById(R.id.tv_pay_bannerpay);
            // Attached once per new row view; the position comes from the tag, not from the
            // getView argument.
            holder.tv_pay_bannerpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int post = (Integer) v.getTag();
                    // A click has already toggled the box: ticked calls Onclick, unticked Onclickfalse.
                    if (((CheckBox) v).isChecked()) {
                        checkedRows.add(post);
                        onclickIml.Onclick(post + "");
                    } else {
                        checkedRows.remove(post);
                        onclickIml.Onclickfalse(post + "");
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row view gets this row's position, read back in onClick, and its tick.
        holder.tv_pay_bannerpay.setTag(position);
        // Restores the tick from checkedRows; setChecked from code does not trigger the click
        // listener, so no callback fires here.
        holder.tv_pay_bannerpay.setChecked(checkedRows.contains(position));
        holder.violationcity.setText(QueryResults.get(position).getViolationCity());
        // Builds fine and points as HTML with both values in #333333, e.g. forfeit 200 and points
        // 3 show "罚款金额 200元记分 3分".
        holder.forfeit.setText(Html.fromHtml(String.format("罚款金额 <font color='#333333'>"+QueryResults.get(position).getForfeit()+"元</font><font color='#333333'>"+"记分 "+QueryResults.get(position).getDemeritPoints()+"分</font>")));
        holder.violationTime.setText(QueryResults.get(position).getViolationTime());
        holder.violationdesc.setText(QueryResults.get(position).getViolationDesc());
        return convertView;
    }

    class ViewHolder {
        TextView forfeit, violationcity;
        TextView violationTime, violationdesc;
        CheckBox tv_pay_bannerpay;
    }
}
