/*
 * Base of the app's screens. It keeps one ProgressDialog, created on first use and reused for
 * every later message, and opens layout-id dialogs through PayStyleDialog with the customDialog
 * style.
 */
package com.melsara.car.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.melsara.car.R;
import com.melsara.car.utils.PayStyleDialog;

/**
 * 所有页面的基类：加载进度框和布局对话框
 */
public class BaseActivity extends Activity {
    private ProgressDialog progressDialog;

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Dismisses only a dialog that is showing, so a call with no earlier show does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 以布局id打开对话框
     */
    public void ShowDialog(Context mcontext, int id) {
        // A new dialog is built on each call, using the passed context rather than this activity.
        PayStyleDialog mPayStyleDialog = new PayStyleDialog(mcontext, R.style.customDialog, id);
        mPayStyleDialog.show();
    }
}
