/*
 * Fragments forward progress-dialog calls to their host activity, which must be a BaseActivity.
 * Dismiss does nothing once the fragment is detached and getActivity is null; show has no such
 * check.
 */
package com.melsara.car.fragment;

import android.app.Fragment;

import com.melsara.car.main.BaseActivity;

/**
 * 所有Fragment的基类，进度框由所在的BaseActivity显示
 */
public class BaseFragment extends Fragment {

    public void showProgressDialog(String message) {
        ((BaseActivity) getActivity()).showProgressDialog(message);
    }

    public void dismissProgressDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }
}
