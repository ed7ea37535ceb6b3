/*
 * A bottom popup where the user picks a count for one goods entry and hands it to an
 * OnSumQuabtityListener on confirm. The count is capped at fistsurplus (total times minus sold
 * times) and steps by SeedTimes. Four preset buttons come from a comma-separated times list. The
 * constructor fills everything from whichever source object is non-null, then attaches a
 * TextWatcher. From then on, every change to ed_sun updates tv_quantity and sum_quabtity and is
 * clamped to fistsurplus. The onClick handlers for the step and preset buttons write into ed_sun,
 * so they rely on that watcher for clamping and for keeping sum_quabtity current.
 */
package com.melsara.car.plugin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melsara.car.R;
import com.melsara.car.response.FindgoodResponse;
import com.melsara.car.response.GetgoodslistResponse;
import com.melsara.car.response.SearchgoodsResponse;

public class MyAccountPopupWindows extends PopupWindow implements
		View.OnClickListener {

	private View mMenuView;

	private Button btn_photo_upload;

	private TextView btn_photo_cancel, bt_ten, bt_fifty, bt_onehundred,
			bt_twohundred, tv_reduce, tv_add, tv_quantity;
	private EditText ed_sun;
	private Button bt_affirm;
	private OnSumQuabtityListener sumQuabtityListener;
	/**
	 * Scratch values for onClick: num holds the trimmed field text and sun_num its parsed value.
	 */
	private String num;
	private int sun_num;
	/**
	 * Current count. The watcher sets it from ed_sun and the reduce and add buttons compute it;
	 * confirm falls back to it when the field is empty.
	 */
	private int sum_quabtity;
	/**
	 * Step size for the reduce and add buttons, taken from the source's seed times.
	 */
	private int SeedTimes;
	private int fistpwMinTimes;
	/**
	 * Upper bound on the count: the source's total times minus sold times.
	 */
	private int fistsurplus;
	private int max;
	private String TimesList;
	private boolean ispur = false;
	Context context;
	/**
	 * Preset counts split from the source's times list. Only the constructor fills it, so the
	 * preset buttons need a non-null source.
	 */
	String[] times;

	/**
	 * The sources are applied in the order item, findpw, searchinfo, so if more than one is
	 * non-null the last one's values win. max and ispur are only stored here.
	 */
	public MyAccountPopupWindows(Context context,
			OnSumQuabtityListener sumQuabtityListener,
			GetgoodslistResponse.Shopinfo item,
			FindgoodResponse.Findgood findpw,
			SearchgoodsResponse.Searchinfo searchinfo, int max, boolean ispur) {
		super(context);
		this.sumQuabtityListener = sumQuabtityListener;
		this.max = max;
		this.ispur = ispur;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.photo_popup_layout, null);
		this.context = context;

		// 确定
		bt_affirm = (Button) mMenuView.findViewById(R.id.bt_affirm);
		// 取消
		btn_photo_cancel = (TextView) mMenuView
				.findViewById(R.id.btn_photo_cance);
		// 十人次
		bt_ten = (TextView) mMenuView.findViewById(R.id.bt_ten);
		// 五十人次
		bt_fifty = (TextView) mMenuView.findViewById(R.id.bt_fifty);
		// 一百人次
		bt_onehundred = (TextView) mMenuView.findViewById(R.id.bt_onehundred);
		// 二百人次
		bt_twohundred = (TextView) mMenuView.findViewById(R.id.bt_twohundred);
		// 减少
		tv_reduce = (TextView) mMenuView.findViewById(R.id.tv_reduce);
		// 添加
		tv_add = (TextView) mMenuView.findViewById(R.id.tv_add);
		// 输入框
		ed_sun = (EditText) mMenuView.findViewById(R.id.ed_sun);
		// 数量显示
		tv_quantity = (TextView) mMenuView.findViewById(R.id.tv_quantity);
		// 单击事件,
		tv_reduce.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		bt_affirm.setOnClickListener(this);
		btn_photo_cancel.setOnClickListener(this);
		bt_ten.setOnClickListener(this);
		bt_fifty.setOnClickListener(this);
		bt_onehundred.setOnClickListener(this);
		bt_twohundred.setOnClickListener(this);
		if (item != null) {
			sum_quabtity = item.getDefaultTimes();
			ed_sun.setText(String.valueOf(sum_quabtity));
			tv_quantity.setText(String.valueOf(sum_quabtity));

			SeedTimes = item.getSeedTimes();
			fistpwMinTimes = item.getMinTimes();
			fistsurplus = item.getTotalTimes() - item.getSoldTimes();

			Log.e("sum_quabtity-----", "" + item.getDefaultTimes());
			Log.e("fistpwMinTimes-----", "" + fistpwMinTimes);
			Log.e("fistsurplus-----", "" + fistsurplus);

			// Only the fields are clamped here, not sum_quabtity, because the watcher is not
			// attached yet. For example, a default of 50 with 30 left shows 30 while sum_quabtity
			// stays 50.
			if (sum_quabtity > fistsurplus) {
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}

			TimesList = item.getTimesList();
			// The list must split into at least four entries, and each must parse as an int for
			// the Integer.parseInt calls below.
			times = TimesList.split(",");
			bt_ten.setText(times[0]);
			bt_fifty.setText(times[1]);
			bt_onehundred.setText(times[2]);
			bt_twohundred.setText(times[3]);

			int tenfi = Integer.parseInt(times[0]);
			Log.e("bt_ten", "" + tenfi);
			// A preset larger than what is left is greyed and the field drops to the remaining
			// count. The button keeps its click listener.
			if (tenfi > fistsurplus) {
				bt_ten.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
			int fifty = Integer.parseInt(times[1]);
			if (fifty > fistsurplus) {
				bt_fifty.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
			int onehundredfl = Integer.parseInt(times[2]);
			if (onehundredfl > fistsurplus) {
				bt_onehundred.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
			int twohundredfl = Integer.parseInt(times[3]);
			if (twohundredfl > fistsurplus) {
				bt_twohundred.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
		}
		if (findpw != null) {
			sum_quabtity = findpw.getDefaultTimes();
			ed_sun.setText(String.valueOf(sum_quabtity));
			tv_quantity.setText(String.valueOf(sum_quabtity));

			SeedTimes = findpw.getSeedTimes();
			fistpwMinTimes = findpw.getMinTimes();
			fistsurplus = findpw.getTotalTimes() - findpw.getSoldTimes();

			Log.e("sum_商品默认数量-----", "" + sum_quabtity);
			Log.e("MinTimes-----最少购买人次", "" + fistpwMinTimes);
			Log.e("fistsurplus---剩余人次--", "" + fistsurplus);

			if (sum_quabtity > fistsurplus) {
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}

			TimesList = findpw.getTimesList();
			times = TimesList.split(",");
			bt_ten.setText(times[0]);
			bt_fifty.setText(times[1]);
			bt_onehundred.setText(times[2]);
			bt_twohundred.setText(times[3]);

			int tenfi = Integer.parseInt(times[0]);
			Log.e("bt_ten", "" + tenfi);
			if (tenfi > fistsurplus) {
				bt_ten.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
			int fifty = Integer.parseInt(times[1]);
			if (fifty > fistsurplus) {
				bt_fifty.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
			int onehundredfl = Integer.parseInt(times[2]);
			if (onehundredfl > fistsurplus) {
				bt_onehundred.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
			int twohundredfl = Integer.parseInt(times[3]);
			if (twohundredfl > fistsurplus) {
				bt_twohundred.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
		}
		if (searchinfo != null) {// 搜索中的
			sum_quabtity = searchinfo.getDefaultTimes();
			Log.e("sum_quabtity-----", "" + searchinfo.getDefaultTimes());
			ed_sun.setText(String.valueOf(sum_quabtity));
			tv_quantity.setText(String.valueOf(sum_quabtity));
			// Only the search source hides the field's cursor.
			ed_sun.setCursorVisible(false);
			SeedTimes = searchinfo.getSeedTimes();
			fistpwMinTimes = searchinfo.getMinTimes();
			fistsurplus = searchinfo.getTotalTimes()
					- searchinfo.getSoldTimes();

			Log.e("fistpwMinTimes-----", "" + fistpwMinTimes);
			Log.e("fistsurplus-----", "" + fistsurplus);

			if (sum_quabtity > fistsurplus) {
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}

			TimesList = searchinfo.getTimesList();
			times = TimesList.split(",");
			bt_ten.setText(times[0]);
			bt_fifty.setText(times[1]);
			bt_onehundred.setText(times[2]);
			bt_twohundred.setText(times[3]);

			int tenfi = Integer.parseInt(times[0]);
			Log.e("bt_ten", "" + tenfi);
			if (tenfi > fistsurplus) {
				bt_ten.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
			int fifty = Integer.parseInt(times[1]);
			if (fifty > fistsurplus) {
				bt_fifty.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
			int onehundredfl = Integer.parseInt(times[2]);
			if (onehundredfl > fistsurplus) {
				bt_onehundred.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
			int twohundredfl = Integer.parseInt(times[3]);
			if (twohundredfl > fistsurplus) {
				bt_twohundred.setTextColor(Color.parseColor("#696969"));
				ed_sun.setText(String.valueOf(fistsurplus));
				tv_quantity.setText(String.valueOf(fistsurplus));
			}
		}
		charsequence(); // 让输入框光标总是在输入字符的后面
		// The watcher is attached after the source setup, so the setText calls above neither clamp
		// nor change sum_quabtity. Every later setText on ed_sun passes through it.
		ed_sun.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 让tv_quantity总是跟着ed_sun数量的变化而变化
				tv_quantity.setText(ed_sun.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field is skipped, so sum_quabtity keeps its last value while the field
				// is cleared. The layout's maxLength keeps the text within an int.
				if (!TextUtils.isEmpty(s.toString())) {
					charsequence(); // 让输入框光标总是在输入字符的后面
					sum_quabtity = Integer.valueOf(s.toString());
					if (sum_quabtity > fistsurplus) {
						// This setText runs the watcher again with fistsurplus, which passes the
						// check, so the recursion stops after one extra round.
						ed_sun.setText(String.valueOf(fistsurplus));
						tv_quantity.setText(String.valueOf(fistsurplus));
						Toast.makeText(context,
								"最大输入" + String.valueOf(fistsurplus),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		ed_sun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Editable text = ed_sun.getText();
				// Tapping the field selects all of its text, so the next typed digits replace the
				// whole count.
				Selection.setSelection(text, 0, ed_sun.length());
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			// Every touch on the content view is consumed. A release above the top of
			// pt_linpopupw, in the translucent area over the panel, dismisses the popup.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pt_linpopupw).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	private void charsequence() {
		// 让光标在输入框的后面
		CharSequence text = ed_sun.getText();
		// The cursor moves to the end only when the field's text is Spannable, which is what
		// places it after the digits just typed or set.
		if (text instanceof Spannable) {
			Spannable spantext = (Spannable) text;
			Selection.setSelection(spantext, text.length());
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_photo_cance:// 取消
			dismiss();
			break;

		case R.id.tv_reduce: // 自减
			// The guard checks the stored count, not the field, so a count of 1 or less makes the
			// button do nothing.
			if (sum_quabtity <= 1) {
				break;
			}

			num = ed_sun.getText().toString().trim();
			// A cleared field counts as sum_quabtity, the last count it held.
			sun_num = TextUtils.isEmpty(num) ? sum_quabtity : Integer.parseInt(num);
			ed_sun.setSelection(ed_sun.getText().toString().length());

			// The count drops by SeedTimes, for example 30 with SeedTimes 10 gives 20, and stops at 1.
			sum_quabtity = sun_num - SeedTimes;
			if (sum_quabtity < 1) {
				sum_quabtity = 1;
				Toast.makeText(context, "不能再少啦!", Toast.LENGTH_SHORT).show();
			}
			setValueForView(String.valueOf(sum_quabtity));
			tv_quantity.setText(String.valueOf(sum_quabtity));

			// Setting the text runs the watcher, which copies the new value back into sum_quabtity
			// and tv_quantity.
			ed_sun.setText(String.valueOf(sum_quabtity));
			break;

		case R.id.tv_add: // 自增
			// The step is added to the field's current value. For example, 20 with SeedTimes 10
			// becomes 30.
			if (sum_quabtity >= 0) {

				num = ed_sun.getText().toString().trim();
				sun_num = TextUtils.isEmpty(num) ? sum_quabtity : Integer.parseInt(num);
				sum_quabtity = sun_num + SeedTimes;
				ed_sun.setSelection(ed_sun.getText().toString().length());
				// A field already above fistsurplus is reset without stepping. Other overshoots
				// are clamped by the watcher at the setText below: 95 plus 10 with 100 left
				// becomes 105, then 100, with a toast.
				if (sun_num > fistsurplus && sum_quabtity > fistsurplus) {
					ed_sun.setText(String.valueOf(fistsurplus));
					Toast.makeText(context,
							"最大输入" + String.valueOf(fistsurplus),
							Toast.LENGTH_SHORT).show();
					break;
				}

				tv_quantity.setText(String.valueOf(sum_quabtity));

				ed_sun.setText(String.valueOf(sum_quabtity));

				// sum_quabtity is read after the watcher has run, so the label gets the clamped
				// value, 100 in the example above.
				setValueForView(String.valueOf(sum_quabtity));

			}
			break;
		case R.id.bt_ten: // 十人次
			// The preset goes through the watcher, so a preset of 200 with 150 left shows 150. num
			// is read back after that clamp, so the label matches the field.
			tv_quantity.setText(times[0]);
			ed_sun.setText(times[0]);
			num = ed_sun.getText().toString().trim();
			setValueForView(num);
			break;
		case R.id.bt_fifty: // 五十人次
			tv_quantity.setText(times[1]);
			ed_sun.setText(times[1]);
			num = ed_sun.getText().toString().trim();
			setValueForView(num);
			break;
		case R.id.bt_onehundred: // 一百人次
			tv_quantity.setText(times[2]);
			ed_sun.setText(times[2]);
			num = ed_sun.getText().toString().trim();
			setValueForView(num);
			break;

		case R.id.bt_twohundred: // 二百人次
			tv_quantity.setText(times[3]);
			ed_sun.setText(times[3]);
			num = ed_sun.getText().toString().trim();
			setValueForView(num);
			break;
		case R.id.bt_affirm: // 确定按钮

			// The label first shows the stored count, then the listener gets the field's parsed
			// value as a decimal string, and the popup closes.
			tv_quantity.setText(String.valueOf(sum_quabtity));
			if (sumQuabtityListener != null) {
				num = ed_sun.getText().toString().trim();
			}
			// A cleared field hands on sum_quabtity, the count the label shows.
			sun_num = TextUtils.isEmpty(num) ? sum_quabtity : Integer.parseInt(num);
			sumQuabtityListener.OnSumQuabtity(String.valueOf(sun_num));
			dismiss();
			break;

		default:
			break;
		}

	}

	/**
	 * The parameter shadows the field of the same name. Only the label text is set, not the stored
	 * count.
	 */
	private void setValueForView(String sum_quabtity) {
		tv_quantity.setText(sum_quabtity);
	}

	/**
	 * Callback that receives the confirmed count as a decimal string when the confirm button is
	 * pressed.
	 */
	public interface OnSumQuabtityListener {
		public void OnSumQuabtity(String quantity);
	}

}
