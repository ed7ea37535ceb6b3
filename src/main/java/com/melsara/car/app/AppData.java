/*
 * Stores the session id and a list of accounts that have logged in before, all through
 * SharedPreferencesHelper. The constructor must run before any other method, because it
 * initializes that helper with a context. The account list is saved as one comma-joined string.
 * Reading it back drops duplicates and blank entries, and each add or remove rewrites the whole
 * string.
 */
package com.melsara.car.app;

import android.content.Context;

import com.melsara.car.helpers.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class AppData {

    private String KEY_SETTING_SESSION_ID = "key_setting_sessionId";//会话ID
    private String KEY_SETTING_LOGIN_ACCOUNT = "key_setting_login_account";//历史登录用户

    public AppData(Context context) {
        // Every method below calls SharedPreferencesHelper.getInstance(), so this initialization
        // comes first.
        SharedPreferencesHelper.init(context);
    }

    /**
     * 获取SessionId
     */
    public String getSessionId() {
        // Falls back to the given default when no session id has been saved; the cast assumes the
        // stored value is a String.
        return (String) SharedPreferencesHelper.getInstance().getData(KEY_SETTING_SESSION_ID, "");
    }

    /**
     * 设置SessionId
     */
    public void setSessionId(String sessionId) {
        SharedPreferencesHelper.getInstance().saveData(KEY_SETTING_SESSION_ID, sessionId);
    }

    /**
     * 获取 历史登录用户
     */
    public List<String> getLoginHistoryAccounts() {
        String temp = (String) SharedPreferencesHelper.getInstance().getData(KEY_SETTING_LOGIN_ACCOUNT, "");
        List<String> loginAccounts = new ArrayList<>();
        if (!"".equals(temp)) {
            // For example, "a,b,a," splits into [a, b, a] because split drops trailing empty
            // strings, and the loop keeps [a, b] in first-seen order.
            String[] arr = temp.split(",");
            for (String account : arr) {
                if (!loginAccounts.contains(account) && !"".equals(account)) {
                    loginAccounts.add(account);
                }
            }
        }
        return loginAccounts;
    }

    /**
     * 添加 登录用户
     */
    public void addLoginHistoryAccount(String account) {
        List<String> loginAccounts = getLoginHistoryAccounts();

        // An account that is already present keeps its position; a new one is appended at the end.
        if (!loginAccounts.contains(account)) {
            loginAccounts.add(account);
        }

        String strAccounts = "";
        // Each kept item is followed by a comma, so [a, b] is saved as "a,b,", and the trailing
        // comma disappears on the next split.
        for (String item : loginAccounts) {
            if (!"".equals(item)) {
                strAccounts += item + ",";
            }
        }
        SharedPreferencesHelper.getInstance().saveData(KEY_SETTING_LOGIN_ACCOUNT, strAccounts);
    }

    /**
     * 移除 登录用户
     */
    public void removeLoginHistoryAccount(String account) {
        List<String> loginAccounts = getLoginHistoryAccounts();

        // The parsed list holds no duplicates, so one remove call clears the account completely.
        if (loginAccounts.contains(account)) {
            loginAccounts.remove(account);
        }

        String strAccounts = "";
        for (String item : loginAccounts) {
            if (!"".equals(item)) {
                strAccounts += item + ",";
            }
        }
        // Removing the last account writes an empty string, which reads back as an empty list.
        SharedPreferencesHelper.getInstance().saveData(KEY_SETTING_LOGIN_ACCOUNT, strAccounts);
    }
}
