/*
 * Shows the withdrawal application screen. The activity is the click listener for the bank-choice
 * button and switches on the view id. A tap opens a BankCardDialog built with the custom dialog
 * style and the bank-card selection layout.
 */
package com.melsara.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.iml.DialogOnclickIml;
import com.melsara.car.main.BaseActivity;
import com.melsara.car.utils.BankCardDialog;

/**
 * 申请提现页面
 */
public class ApplyWithdrawalsActivity extends BaseActivity implements View.OnClickListener {
    private TextView textView;
    private TextView location;
    private Button choice_bankstyle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_withdrawalslayout);
        textView=(TextView)findViewById(R.id.title_text);
        location=(TextView)findViewById(R.id.location);
        choice_bankstyle=(Button)findViewById(R.id.choice_bankstyle);
        // This is the only view given a listener in this class, so onClick only ever sees this id.
        choice_bankstyle.setOnClickListener(this);
        location.setText("深圳");
        textView.setText("申请提现");
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.choice_bankstyle:
                // A new dialog object is built on every tap rather than reused. The anonymous
                // DialogOnclickIml supplies the four callbacks the dialog calls, and no result is
                // passed back to this screen through them.
                BankCardDialog bank=new BankCardDialog(ApplyWithdrawalsActivity.this, R.style.customDialog, R.layout.choice_bankcarddialog, new DialogOnclickIml() {
                    @Override
                    public void Onclick(String code) {

                    }

                    @Override
                    public void Sureclick() {

                    }

                    @Override
                    public void Cancleclick() {

                    }

                    @Override
                    public void Onclickfalse(String code) {

                    }

                });
                // show() is called after construction so the dialog uses the style and layout
                // given to its constructor.
                bank.show();
                break;
        }



    }
}
