/*
 * Shows an order-details screen with a fixed location and title text, and registers itself as the
 * click listener for the sure_handle button. The lookups must follow setContentView, because the
 * views exist only once orderdetails_layout is inflated.
 */
package com.melsara.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.main.BaseActivity;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
	private Button sure_handle;
	private TextView textView,location;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdetails_layout);
	
		textView=(TextView)findViewById(R.id.title_text);
		location=(TextView)findViewById(R.id.location);
		sure_handle=(Button)findViewById(R.id.sure_handle);
		sure_handle.setOnClickListener(this);
		location.setText("深圳");
		textView.setText("粤AR67T5");
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; sure_handle is the only view registered with this
		// listener.
		int id=v.getId();
		switch (id) {
		case R.id.sure_handle://确认处理
			
			
			break;
			
		default:
			break;
		}
	}
}
