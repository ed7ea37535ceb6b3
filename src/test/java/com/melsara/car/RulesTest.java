/*
 * Tests the rules that screens rely on. ASCLLSORT.formatUrlMap orders keys, drops empty values and
 * can encode values or lowercase keys. MainApplication.Verification accepts a signature only for
 * unchanged values. MyAccountPopupWindows clamps its count to the remaining times and steps it by
 * SeedTimes.
 */
package com.melsara.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.melsara.car.activity.AddCarActivity;
import com.melsara.car.main.MainApplication;
import com.melsara.car.plugin.widget.MyAccountPopupWindows;
import com.melsara.car.response.SearchgoodsResponse;
import com.melsara.car.utils.ASCLLSORT;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The rules the screens rest on: the signature and the count popup's clamp. */
public class RulesTest extends AppTestCase {

    @Test
    public void signatureSortsSkipsEmptyAndEncodes() {
        Map<String, String> map = new HashMap<>();
        map.put("b", "2");
        map.put("a", "粤B 1");
        map.put("Z", "x");
        map.put("c", "");
        map.put("d", null);
        // Keys sort by character code, so "Z" (0x5A) precedes "a"; "c" with an empty value and "d"
        // with a null one are dropped, and encoding turns the value into UTF-8 percent escapes
        // with the space as "+".
        assertEquals("Z=x&a=%E7%B2%A4B+1&b=2", ASCLLSORT.formatUrlMap(map, true, false));
        // The third flag lowercases keys after sorting, so "z" still comes first, and with
        // encoding off values stay raw.
        assertEquals("z=x&a=粤B 1&b=2", ASCLLSORT.formatUrlMap(map, false, true));
    }

    @Test
    public void verificationFailsWhenAnyValueChanges() {
        Map<String, String> reply = new HashMap<>();
        reply.put("ActionCode", "200102");
        reply.put("Code", "200");
        reply.put("Message", "登录成功");
        reply.put("Timestamp", "1494467716120");
        // The signature is built from the same map, so the unchanged reply must verify.
        String sign = ASCLLSORT.formatUrlMap(reply, true, false);
        assertTrue(MainApplication.Verification(reply, sign));
        for (String key : reply.keySet()) {
            Map<String, String> changed = new HashMap<>(reply);
            // Each key in turn gets "0" appended to its value, for example Code "200" becomes
            // "2000", and every such change must fail.
            changed.put(key, reply.get(key) + "0");
            assertFalse(key, MainApplication.Verification(changed, sign));
        }
    }

    @Test
    public void countPopupClampsToRemainingCount() {
        SearchgoodsResponse goods = new Gson().fromJson("{\"Data\":{\"Results\":[{\"TotalTimes\":30,"
                + "\"SoldTimes\":26,\"DefaultTimes\":10,\"SeedTimes\":1,\"TimesList\":\"10,50,100,200\"}]}}",
                SearchgoodsResponse.class);
        Activity activity = Robolectric.setupActivity(AddCarActivity.class);
        String[] confirmed = {null};
        MyAccountPopupWindows popup = new MyAccountPopupWindows(activity, count -> confirmed[0] = count,
                null, null, goods.getData().getResults().get(0), 0, false);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View content = popup.getContentView();
        EditText count = content.findViewById(R.id.ed_sun);
        // TotalTimes 30 minus SoldTimes 26 leaves 4, so the default of 10 is clamped to 4.
        assertEquals("4", count.getText().toString());
        count.setText("9");
        // Typing 9, above the 4 remaining, resets the field to 4 and toasts the limit.
        assertEquals("4", count.getText().toString());
        assertEquals("最大输入4", ShadowToast.getTextOfLatestToast());
        content.findViewById(R.id.bt_affirm).performClick();
        assertEquals("4", confirmed[0]);
        assertFalse(popup.isShowing());

        // Steps of 10 from 5 stop at 1, and a cleared field counts as the last count.
        goods = new Gson().fromJson("{\"Data\":{\"Results\":[{\"TotalTimes\":100,\"SoldTimes\":0,"
                + "\"DefaultTimes\":5,\"SeedTimes\":10,\"TimesList\":\"10,20,50,100\"}]}}", SearchgoodsResponse.class);
        // This popup is not shown; its content view is driven directly.
        content = new MyAccountPopupWindows(activity, quantity -> confirmed[0] = quantity,
                null, null, goods.getData().getResults().get(0), 0, false).getContentView();
        count = content.findViewById(R.id.ed_sun);
        content.findViewById(R.id.tv_reduce).performClick();
        // From the default 5, a step of SeedTimes 10 would give -5, so the count stops at 1 with a
        // toast.
        assertEquals("1", count.getText().toString());
        assertEquals("不能再少啦!", ShadowToast.getTextOfLatestToast());
        count.setText("");
        content.findViewById(R.id.tv_add).performClick();
        // The cleared field counts as the last count, 1, so adding 10 gives 11.
        assertEquals("11", count.getText().toString());
        count.setText("");
        content.findViewById(R.id.tv_reduce).performClick();
        // The last count is now 11, so reducing by 10 gives 1.
        assertEquals("1", count.getText().toString());
        count.setText("");
        content.findViewById(R.id.bt_affirm).performClick();
        assertEquals("1", confirmed[0]);
    }
}
