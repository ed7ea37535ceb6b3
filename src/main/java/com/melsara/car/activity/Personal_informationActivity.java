/*
 * Shows a personal-information screen with two rows, each opening a dialog through BaseActivity's
 * ShowDialog. The set_up_logpassword row passes set_up_logpassword_dialoglayout and the
 * set_up_paypassword row passes modify_passworddialog. Both rows register this activity as their
 * listener in onCreate, so onClick picks the layout by the clicked view's id.
 */
package com.melsara.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.main.BaseActivity;

public class Personal_informationActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView location, textView;
	private LinearLayout set_up_logpassword, set_up_paypassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_informationlayout);
		// Both rows must be looked up after setContentView, since their ids belong to
		// personal_informationlayout.
		set_up_logpassword = (LinearLayout) findViewById(R.id.set_up_logpassword);
		set_up_logpassword.setOnClickListener(this);
		set_up_paypassword = (LinearLayout) findViewById(R.id.set_up_paypassword);
		set_up_paypassword.setOnClickListener(this);
		textView = (TextView) findViewById(R.id.title_text);
		location = (TextView) findViewById(R.id.location);
		location.setText("深圳");
		textView.setText("个人信息");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.set_up_logpassword:
			ShowDialog(Personal_informationActivity.this,
					R.layout.set_up_logpassword_dialoglayout);
			break;
		case R.id.set_up_paypassword:
			ShowDialog(Personal_informationActivity.this,
					R.layout.modify_passworddialog);
		default:
			break;
		}
	}
}
