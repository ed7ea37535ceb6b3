/*
 * Full-width popup from photo_popupmb_layout that slides in with the AnimBottom style over a
 * dimmed background. The upload and pick buttons share the caller's click listener, which must
 * tell them apart by view. Cancel dismisses the popup, and so does a touch released above
 * pop_layout.
 */
package com.melsara.car.plugin.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melsara.car.R;

/**
 * def:拍照、从相册选择的底部弹出框，点击交给传入的监听
 */
public class MyAccountPopupWindowsmb extends PopupWindow {

    private View mMenuView;

    public MyAccountPopupWindowsmb(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the popup window, not a view group, holds this view.
        mMenuView = inflater.inflate(R.layout.photo_popupmb_layout, null);
        mMenuView.findViewById(R.id.btn_photo_upload).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.btn_photo_pick).setOnClickListener(itemsOnClick);
        //取消按钮
        mMenuView.findViewById(R.id.btn_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events, so the back key reaches it instead of the
        // activity underneath.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // 0xb0000000 is black with alpha 0xb0, about 69% opaque. This gives the dim area around
        // the panel.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //点击弹出框以外的地方关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top inside the content view marks where the visible panel begins.
                // Only a release above that line, in the dimmed area, dismisses the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
                    dismiss();
                }
                // Touches that reach the content view itself are consumed, whether or not they
                // dismiss.
                return true;
            }
        });
    }
}
