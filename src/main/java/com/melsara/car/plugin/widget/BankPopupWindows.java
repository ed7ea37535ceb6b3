/*
 * Bottom popup that lists a fixed set of bank names. Tapping a name passes it to
 * OnBanknameListener, then closes the popup. Releasing a touch above the pop_layout area closes it
 * too. The window is full width and wraps its height. It is focusable, with a semi-transparent
 * dark background and the AnimBottom animation.
 */
package com.melsara.car.plugin.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsara.car.R;

/**
 * def:银行列表
 */
public class BankPopupWindows extends PopupWindow implements View.OnClickListener {

    private   View mMenuView;
    int diameter=50;
    private ListView lv_bank;
    /**
     * Array order is the list order; the click handler reads the name by position from this array.
     */
    private   String [] indexStr = {"工商银行", "建设银行", "农业银行", "中国银行","邮政银行", "招商银行", "华夏银行", "民生银行","光大银行", "中信银行", "交通银行", "兴业银行","浦发银行"};

    private OnBanknameListener onBanknameListener;

    /**
     * sumbankListener must not be null, because it is called on every item click.
     */
    public BankPopupWindows(Activity context, OnBanknameListener sumbankListener, View.OnClickListener itemsOnClick) {
        super(context);
        this.onBanknameListener = sumbankListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.bank_popupmb_layout, null);
        lv_bank = (ListView) mMenuView.findViewById(R.id.lv_bank);
        lv_bank.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, indexStr));
        //点击银行名称交给监听后关闭
        lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes indexStr directly, because the adapter was built from this
                // same array.
                onBanknameListener.OnSumQuabtity(indexStr[position]);
                dismiss();
            }
        });

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Both values are relative to mMenuView. If pop_layout's top is 400 and the finger
                // lifts at y 250, the popup closes; at y 500 it stays open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes every touch on mMenuView, not only those that close the
                // popup.
                return true;
            }
        });

    }

    static class ViewHolder {
        TextView textView;
    }

    //点击文字事件
    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Receives the bank name text the user tapped.
     */
    public interface OnBanknameListener {
        void OnSumQuabtity(String bankName);
    }
}
