/*
 * Shows the balance flow list and routes taps on three views by id. The withdrawal text opens
 * CashwithdrawalamountActivity, and the recharge text calls the inherited ShowDialog with a dialog
 * layout. The pay-style area opens a PayStyleDialog whose window is resized to 95% of the screen
 * before it is shown. The list adapter is created with only the activity as context, so no data is
 * handed to it here.
 */
package com.melsara.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.adapters.BalanceFlowAdapter;
import com.melsara.car.main.BaseActivity;
import com.melsara.car.utils.PayStyleDialog;

/**
 * 余额流水页面
 */
public class BalanceFlowActivity extends BaseActivity implements View.OnClickListener {
    private TextView textView;
    private TextView location,apply_withdrawals,recharge_to;
    private ListView balance_list;
    private LinearLayout dialog_paystyle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_flowlayout);
        textView=(TextView)findViewById(R.id.title_text);
        location=(TextView)findViewById(R.id.location);
        apply_withdrawals=(TextView)findViewById(R.id.apply_withdrawals);
        apply_withdrawals.setOnClickListener(this);
        recharge_to=(TextView)findViewById(R.id.recharge_to);
        recharge_to.setOnClickListener(this);
        balance_list=(ListView)findViewById(R.id.balance_list);
        // This LinearLayout from the content view acts as a button. Its click is what opens the
        // pay-style dialog.
        dialog_paystyle=(LinearLayout)findViewById(R.id.dialog_paystyle);
        dialog_paystyle.setOnClickListener(this);
        // The adapter is attached once in onCreate and is never replaced.
        BalanceFlowAdapter adapter=new BalanceFlowAdapter(BalanceFlowActivity.this);
        balance_list.setAdapter(adapter);
        location.setText("深圳");
        textView.setText("余额流水");
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.apply_withdrawals:
                Intent  ApplyWithdrawalsIntent=new Intent(BalanceFlowActivity.this,CashwithdrawalamountActivity.class);
                startActivity(ApplyWithdrawalsIntent);
                break;
            case R.id.recharge_to:
                // ShowDialog is inherited from BaseActivity. Only the context and a layout id are
                // passed, so any content comes from that layout.
                ShowDialog(BalanceFlowActivity.this,R.layout.violation_record_detaildialog_layout);
                break;
            case R.id.dialog_paystyle:
                PayStyleDialog choiceStyleDialog=new PayStyleDialog(BalanceFlowActivity.this, R.style.customDialog, R.layout.dialog_paystylelayout);
                // The window's layout params must be changed before show() so that the first
                // display already uses the new size.
                Window dialogWindow = choiceStyleDialog.getWindow();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参值
                // The casts truncate. On a 1080×1920 display the dialog becomes
                // (int)(1920*0.95)=1824 px high and (int)(1080*0.95)=1026 px wide.
                p.height = (int) (d.getHeight() * 0.95); //高度设置为屏幕的0.95
                p.width = (int) (d.getWidth() * 0.95); //宽度设置为屏幕的0.95
                dialogWindow.setAttributes(p);
                choiceStyleDialog.show();//显示对话框




                break;
        }
    }
}
