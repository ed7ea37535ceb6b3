/*
 * Shows the bank-card form screen with a fixed location and title. Tapping the relation_alipay
 * text opens BaseActivity's ShowDialog with the relation_alipaylayout layout.
 */
package com.melsara.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.main.BaseActivity;

public class MybankCardActivity extends BaseActivity implements View.OnClickListener{
	private TextView wxqb,location,textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybankcard_layout);
		textView=(TextView)findViewById(R.id.title_text);
		location=(TextView)findViewById(R.id.location);
		wxqb=(TextView)findViewById(R.id.relation_alipay);
        // The listener is attached only here, so relation_alipay is the only view whose clicks
        // reach onClick.
        wxqb.setOnClickListener(this);
		location.setText("深圳");
		textView.setText("填写银行卡信息");
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.relation_alipay:

		    ShowDialog(MybankCardActivity.this,R.layout.relation_alipaylayout);
			break;
		default:
			break;
		}
	}
}
