/*
 * Lists card-point transaction entries through a TapWaterAdapter. Tapping the add row opens a
 * dialog for the way to add an entry, sized to most of the screen.
 */
package com.melsara.car.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.adapters.TapWaterAdapter;
import com.melsara.car.main.BaseActivity;
import com.melsara.car.utils.PayStyleDialog;

/**
 * 卡点流水明细
 * 
 */
public class TapWaterActivity extends BaseActivity implements View.OnClickListener {
	private ListView top_waters_list;
	private TextView textView;
	private TextView location;
	private LinearLayout add_carding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tap_waterlayout);
		textView=(TextView)findViewById(R.id.title_text);
		location=(TextView)findViewById(R.id.location);
		// Only the context is passed, so this activity supplies no entry data to the list.
		TapWaterAdapter adapter=new TapWaterAdapter(this);
		top_waters_list=(ListView)findViewById(R.id.top_waters_list);
		top_waters_list.setAdapter(adapter);
		add_carding=(LinearLayout)findViewById(R.id.add_carding);
		add_carding.setOnClickListener(this);//添加卡点流水方式
		location.setText("深圳");
		textView.setText("卡点流水");
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.add_carding:
			// Each tap builds a new dialog from the customDialog style and dialog_tap_waterlayout.
			PayStyleDialog  drawdialog = new PayStyleDialog(TapWaterActivity.this, R.style.customDialog, R.layout.dialog_tap_waterlayout);
			Window dialogWindow = drawdialog.getWindow();
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// Sizes the dialog to 95% of the display in each direction, truncated to whole pixels.
			// For example, a 1080 by 1920 display gives 1026 by 1824.
			p.height = (int) (d.getHeight() * 0.95); // 高度设置为屏幕的0.95
			p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
			// The changed size takes effect once the attributes are written back to the dialog's
			// window.
			dialogWindow.setAttributes(p);
			drawdialog.show();
			break;

		default:
			break;
		}
	}
}
