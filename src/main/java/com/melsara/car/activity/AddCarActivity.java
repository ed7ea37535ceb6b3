/*
 * Shows the add-vehicle screen and sets the audit status label and the submit button from an audit
 * state code. Code 0 shows a rejection reason and relabels the button, code 1 shows an in-review
 * label, and code 2 shows an empty label; codes 1 and 2 also change the button's text colour. As
 * declared, the state starts at 0, so the rejection branch is the one taken.
 */
package com.melsara.car.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.main.BaseActivity;

/**
 * 添加车辆页面
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener{
    private TextView textView;
    private TextView location,show_audit_status;
    private Button bt_submit;
    /**
     * Read once in onCreate. Any value other than 0, 1 or 2 leaves the status label in its layout
     * state and the button unchanged.
     */
    int audit_state=0;//审核状态
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_carlayout);
        textView=(TextView)findViewById(R.id.title_text);
        location=(TextView)findViewById(R.id.location);
        show_audit_status=(TextView)findViewById(R.id.show_audit_status);
        bt_submit=(Button)findViewById(R.id.bt_submit);

        if(audit_state==0){
            //审核不通过
            show_audit_status.setVisibility(View.VISIBLE);
            show_audit_status.setText("审核不通过，原因如下：车牌与上传车辆不符合");
            bt_submit.setText("重新体检审核");

        }else if(audit_state==1){
            //审核中
            show_audit_status.setVisibility(View.VISIBLE);
            show_audit_status.setText("审核中");
            // Only the text colour changes here. The button keeps its layout text and stays
            // enabled.
            bt_submit.setTextColor(Color.parseColor("#b4b4b4"));
        }else if(audit_state==2){
            //审核通过
            show_audit_status.setVisibility(View.VISIBLE);
            show_audit_status.setText("");
            bt_submit.setTextColor(Color.parseColor("#b4b4b4"));
        }
        // The location and title are fixed strings, set after the status branch.
        location.setText("深圳");
        textView.setText("添加车辆");

    }
    @Override
    public void onClick(View v) {

        int id=v.getId();
        switch(id){
            case R.id.bt_submit:
                break;
        }

    }

}
