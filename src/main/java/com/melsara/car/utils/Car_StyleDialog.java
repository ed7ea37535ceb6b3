/*
 * Lists CarStyleList entries in a dialog, hands the code of the tapped entry to a DialogOnclickIml
 * callback and then closes. The caller supplies layout, theme, callback and list; onCreate, run
 * before the first show, sets the layout and then attaches the adapter and click handler, in that
 * order.
 */
package com.melsara.car.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melsara.car.R;
import com.melsara.car.adapters.CarStyleAdapter;
import com.melsara.car.iml.DialogOnclickIml;
import com.melsara.car.model.CarStyleList;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型
 */
public class Car_StyleDialog extends Dialog {
    private Context context;
    private int resId;
    private DialogOnclickIml mimllistense;
    private List<CarStyleList> mList;

    public Car_StyleDialog(Context context, int resLayout) {
        // This form gives an empty list and a null callback; with no rows, no tap can reach the
        // callback.
        this(context, 0, resLayout, null, new ArrayList<CarStyleList>());
    }

    public Car_StyleDialog(Context context, int themeResId, int resLayout, DialogOnclickIml imllistense, List<CarStyleList> mList) {
        super(context, themeResId);
        this.context = context;
        resId = resLayout;
        mimllistense = imllistense;
        // Held by reference, not copied, so the click handler reads the same list the adapter was
        // given.
        this.mList = mList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(resId);
        initview();
    }

    public void initview() {
        // Looks up the same list id as BankCardDialog, so the supplied layout must contain it.
        ListView lists = (ListView) findViewById(R.id.choicebankcard_list);
        CarStyleAdapter adapter = new CarStyleAdapter(context, mList);
        if (lists != null) {
            lists.setAdapter(adapter);
        }
        lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used as an index into mList, so the adapter's rows must
                // follow mList's order; the callback runs before dismiss().
                mimllistense.Onclick(mList.get(position).getCode());
                dismiss();
            }
        });

    }
}
