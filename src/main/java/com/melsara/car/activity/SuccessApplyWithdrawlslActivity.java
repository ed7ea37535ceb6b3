/*
 * Shows a fixed page after a withdrawal request, with a title, a location label and a four-step
 * progress line.
 */
package com.melsara.car.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.main.BaseActivity;

/**
 * 提款成功页面
 */
public class SuccessApplyWithdrawlslActivity extends BaseActivity {
	private TextView textView;
	private TextView location;
	private TextView html_text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.success_apply_withdrawalslayout);
		textView=(TextView)findViewById(R.id.title_text);
		location=(TextView)findViewById(R.id.location);
		html_text=(TextView)findViewById(R.id.html_text);
		// Html.fromHtml renders each step letter A to D in bold red #FD554C ahead of its label:
		// apply, amount frozen, review passed, withdrawal succeeded.
		html_text.setText(Html.fromHtml("<font color=#FD554C><b>A</b></font>" + "申请提款 >" + " <font color=#FD554C><b>B</b></font>" + "金额被冻结 >" + "<font color=#FD554C><b>C</b></font>" + "审核通过 >" + "<font color=#FD554C><b>D</b></font>" +"提款成功"));
		location.setText("深圳");
		textView.setText("提现金额");

	}

}
