/*
 * A Dialog that sets the layout resource given at construction as its content in onCreate. The
 * two-argument constructor passes theme 0, the default dialog theme.
 */
package com.melsara.car.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class PayStyleDialog extends Dialog {

	 private Context context = null;
	 private int resId =0;
	
	public PayStyleDialog(Context context, int resLayout) {
        this(context, 0, resLayout);
    }   
	
	public PayStyleDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
        resId = resLayout;
    }
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);   
    	setContentView(resId);
    }

}
