/*
 * Shows a screen with a list filled by CashwithdrawalamountAdapter, plus a header with a fixed
 * location and title. Tapping the to_withdrawal row opens ApplyWithdrawalsActivity. onCreate must
 * inflate cash_withdrawal_amount before any findViewById lookup, because the views only exist
 * after setContentView.
 */
package com.melsara.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.adapters.CashwithdrawalamountAdapter;
import com.melsara.car.main.BaseActivity;

public class CashwithdrawalamountActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout to_withdrawal;
	private TextView textView,location;
	private ListView cash_withdrawallist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cash_withdrawal_amount);
		to_withdrawal=(LinearLayout)findViewById(R.id.to_withdrawal);
		to_withdrawal.setOnClickListener(this);
		textView=(TextView)findViewById(R.id.title_text);
		location=(TextView)findViewById(R.id.location);
		cash_withdrawallist=(ListView)findViewById(R.id.cash_withdrawallist);
		CashwithdrawalamountAdapter adapter=new CashwithdrawalamountAdapter(this);
		cash_withdrawallist.setAdapter(adapter);
		location.setText("深圳");
		textView.setText("提现金额");
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Only the to_withdrawal row registers this listener, so any other id falls through to the
		// empty default.
		switch (id) {
		case R.id.to_withdrawal:
			startActivity(new Intent(this,ApplyWithdrawalsActivity.class));
			break;

		default:
			break;
		}
	}
}
