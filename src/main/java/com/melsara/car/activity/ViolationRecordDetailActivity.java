/*
 * Shows one car's violations from a QueryResponse passed in the intent and keeps a running tally
 * of ticked rows. ViolationRecordDetailAdapter gets this activity as its DialogOnclickIml. Onclick
 * and Onclickfalse take a row position as a string and add that row to, or remove it from, the
 * count, the demerit points and the fine total kept in a BigDecimal. The confirm button opens a
 * dialog from violation_record_detaildialog_layout.
 */
package com.melsara.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.adapters.ViolationRecordDetailAdapter;
import com.melsara.car.iml.DialogOnclickIml;
import com.melsara.car.main.BaseActivity;
import com.melsara.car.response.QueryResponse;

import java.math.BigDecimal;
import java.util.List;

public class ViolationRecordDetailActivity extends BaseActivity implements
		View.OnClickListener, DialogOnclickIml {
	private TextView textView;
	private TextView location;
	private ListView violation_recorddetaillist;
	private Button carnumber;//车牌号
	private QueryResponse user;//实体对象
	private Button sure_handle;//确定办理
	private String CarNumber;
	private TextView number_point;
	private TextView demeritpoints;
	/**
	 * Running sum of demerit points of the ticked rows.
	 */
	private int totalpoint=0;//获取总的扣分
	private int number=0;//获取选中的笔数
	private List<QueryResponse.Queryinfo> QueryResults;
	private TextView totalmoney;
	/**
	 * Running fine total, set to zero in initdate.
	 */
	private BigDecimal bigDecimal;
	private BigDecimal bigDecimal2;
	private BigDecimal bigDecimal3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violation_record_detaillayout);
		Intent intent = getIntent();
		// Null when no "user" extra was sent, and initdate then leaves the list without an
		// adapter.
		user = (QueryResponse) intent.getSerializableExtra("user");
		CarNumber = intent.getStringExtra("CarNumber");
		carnumber = (Button) findViewById(R.id.carnumber);
		demeritpoints = (TextView) findViewById(R.id.demeritpoints);
		if (carnumber != null) {
			carnumber.setText(CarNumber);
		}
		textView = (TextView) findViewById(R.id.title_text);
		location = (TextView) findViewById(R.id.location);
		sure_handle = (Button) findViewById(R.id.sure_handle);
		sure_handle.setOnClickListener(this);
		violation_recorddetaillist = (ListView) findViewById(R.id.violation_recorddetaillist);
		number_point=(TextView)findViewById(R.id.number_point);
		totalmoney=(TextView)findViewById(R.id.totalmoney);//罚多少总金额
		location.setText("深圳");
		textView.setText("违法查询记录");
		initdate();
	}

	/*
	 * 初始化
	 */
	public void initdate() {
		// Must be set before any callback runs, because Onclick and Onclickfalse add to it and
		// subtract from it.
		bigDecimal = BigDecimal.ZERO;//开始默认为0
		if (user != null) {
			QueryResults = user.getQueryResults();
		}
		// A missing or empty result list leaves the list view with no adapter, so it shows no
		// rows.
		if (QueryResults != null && QueryResults.size() > 0) {
			ViolationRecordDetailAdapter adapter = new ViolationRecordDetailAdapter(
					this, QueryResults,this);
			violation_recorddetaillist.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.sure_handle:
			ShowDialog(ViolationRecordDetailActivity.this,
					R.layout.violation_record_detaildialog_layout);
			break;
		default:
			break;
		}
	}

	@Override
	public void Onclick(String code) {//勾上多少笔，减去多少分
		number++;
		// code is parsed as a decimal index into QueryResults. A non-numeric code throws
		// NumberFormatException, and an index past the list throws IndexOutOfBoundsException.
		int clickpost=Integer.parseInt(code);
		double money=	QueryResults.get(clickpost).getForfeit();//获取金额是多少
		int point=QueryResults.get(clickpost).getDemeritPoints();//获取每一个对象扣分是多少
		// Starting from zero, ticking rows with fines 200 and 50 shows 250.0, because
		// BigDecimal.valueOf(200.0) carries scale 1.
		if (bigDecimal.equals("0")) {
			bigDecimal = BigDecimal.valueOf(money);
		} else {
			// BigDecimal.valueOf takes the fine as written, so a fine of 0.1 adds 0.1 to the total.
			bigDecimal2 = BigDecimal.valueOf(money);
			bigDecimal = bigDecimal.add(bigDecimal2);
		}
		// Either branch leaves the old sum plus this row's points. For example, rows with 3 and
		// then 6 points show "已选2笔，扣9分".
		if (totalpoint == 0) {
			totalpoint=point;
		}
		else {
			totalpoint=totalpoint+point;
		}
		number_point.setText("已选"+number+"笔，扣"+totalpoint+"分");
		totalmoney.setText(bigDecimal.toString());
	}

	@Override
	public void Onclickfalse(String code) {//取消勾上多少笔，加上多少分
		// Reverses one tick: the count drops by one, and this row's fine comes off the total. Its
		// points come off only while the sum is not 0. For example, unticking the 50 row from
		// 250.0 leaves 200.0.
		number--;
		int clickpost=Integer.parseInt(code);
		double money=	QueryResults.get(clickpost).getForfeit();//获取金额是多少
		int point=QueryResults.get(clickpost).getDemeritPoints();//获取每一个对象扣分是多少
		if (totalpoint != 0) {
			totalpoint=totalpoint-point;
		}
		if (!bigDecimal.equals("0")) {
		bigDecimal2 = BigDecimal.valueOf(money);
		bigDecimal = bigDecimal.subtract(bigDecimal2);
		}
		number_point.setText("已选"+number+"笔，扣"+totalpoint+"分");
		totalmoney.setText(bigDecimal.toString());
	}

	@Override
	public void Sureclick() {
		// dialog 点击确定

	}

	@Override
	public void Cancleclick() {
		// dialog 点击取消
	}

}
