/*
 * Shows a dialog whose layout id comes from the caller and fills its list with a
 * ChoiceBankcardAdapter. Setup happens in onCreate, which the platform runs once before the dialog
 * is first shown, so the list is filled then rather than in the constructor.
 */
package com.melsara.car.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.melsara.car.R;
import com.melsara.car.adapters.ChoiceBankcardAdapter;
import com.melsara.car.iml.DialogOnclickIml;

public class BankCardDialog extends Dialog {
    private Context context;
    private int resId;
    private DialogOnclickIml mimllistense;

    public BankCardDialog(Context context, int resLayout) {
        // Theme 0 selects the context's default dialog theme, and no click handler is passed.
        this(context, 0, resLayout, null);
    }

    public BankCardDialog(Context context, int themeResId, int resLayout, DialogOnclickIml imllistense) {
        super(context, themeResId);
        this.context = context;
        resId = resLayout;
        mimllistense = imllistense;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview, or findViewById finds nothing.
        setContentView(resId);
        initview();
    }

    public void initview() {
        ListView lists = (ListView) findViewById(R.id.choicebankcard_list);
        ChoiceBankcardAdapter adapter = new ChoiceBankcardAdapter(context);
        // findViewById returns null when the given layout has no view with this id; the guard then
        // leaves the dialog without a list.
        if (lists != null) {
            lists.setAdapter(adapter);
        }

    }

}
