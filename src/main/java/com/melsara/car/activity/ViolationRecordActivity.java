/*
 * Shows a titled screen that lists violation-handling records through ViolationRecordAdapter, next
 * to a location label, and looks up the layout for the empty state.
 */
package com.melsara.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.adapters.ViolationRecordAdapter;
import com.melsara.car.main.BaseActivity;

public class ViolationRecordActivity extends BaseActivity {
	private TextView textView;
	private TextView location;
	private ListView violation_recordlist;
	private LinearLayout nothing_recordshow;//无记录显示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violation_recordlayout);
		textView = (TextView) findViewById(R.id.title_text);
		location = (TextView) findViewById(R.id.location);
		violation_recordlist = (ListView) findViewById(R.id.violation_recordlist);
		// Only the context is passed, so this activity supplies no record data to the list.
		ViolationRecordAdapter adapter=new ViolationRecordAdapter(this);
		violation_recordlist.setAdapter(adapter);
		violation_recordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		// Looked up after the list is set up; nothing in this class changes its visibility.
		nothing_recordshow=(LinearLayout)findViewById(R.id.nothing_recordshow);
		location.setText("深圳");
		textView.setText("违法办理记录");
	}
}
