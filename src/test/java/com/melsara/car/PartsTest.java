/*
 * Tests of the app's reusable parts, used outside the screens that normally host them. They cover
 * AlertDialogEx's title, buttons, items, custom content and cancel callback; the layout-only
 * dialogs; HttpUtil against a local server and the backend; the bank popup; MemoryManager's
 * per-activity bitmaps; and the session, login history and manifest values in AppData and
 * AppConfig. The widgets need only a host activity, so AddCarActivity is used for that. Each test
 * stands alone and shares no state with the others.
 */
package com.melsara.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melsara.car.activity.AddCarActivity;
import com.melsara.car.app.AppConfig;
import com.melsara.car.app.AppData;
import com.melsara.car.constant.Constant;
import com.melsara.car.plugin.widget.BankPopupWindows;
import com.melsara.car.main.MainApplication;
import com.melsara.car.response.SearchgoodsResponse;
import com.melsara.car.utils.ASCLLSORT;
import com.melsara.car.utils.AlertDialogEx;
import com.melsara.car.utils.BankCardDialog;
import com.melsara.car.utils.Car_StyleDialog;
import com.melsara.car.utils.HttpUtil;
import com.melsara.car.utils.MemoryManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/** The parts that the app offers to other code. */
public class PartsTest extends AppTestCase {

    @Test
    public void alertDialogShowsTitleMessageButtonsAndItems() {
        Activity activity = Robolectric.setupActivity(AddCarActivity.class);
        // A one-element array lets the lambda record which button code the dialog passed.
        int[] which = {0};
        AlertDialogEx alert = new AlertDialogEx(activity, null).setTitle("提示").setMessage("内容")
                .setConfirmButton("确定", (dialog, button) -> which[0] = button);
        alert.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        ((ViewGroup) dialog.findViewById(R.id.li_dialog_buttons)).getChildAt(0).performClick();
        assertEquals(AlertDialogEx.BUTTON_CONFIRM, which[0]);
        assertFalse(dialog.isShowing());

        AlertDialogEx items = new AlertDialogEx(activity, null);
        int[] picked = {-1};
        items.setItems(new String[]{"拍照", "相册"}, (parent, view, position, id) -> picked[0] = position);
        items.show();
        Dialog list = ShadowDialog.getLatestDialog();
        // An items dialog puts its list as the first child of the content area.
        ListView listView = (ListView) ((ViewGroup) list.findViewById(R.id.li_dialog_content)).getChildAt(0);
        assertEquals("相册", listView.getAdapter().getItem(1));
        listView.performItemClick(null, 1, 1);
        // Tapping row 1 passes position 1 to the listener and closes the dialog.
        assertEquals(1, picked[0]);
        assertFalse(list.isShowing());

        AlertDialogEx custom = new AlertDialogEx(activity, null);
        TextView view = new TextView(activity);
        custom.setContentView(view);
        custom.show();
        // ViewGroup.addView throws if the child already has a parent, so setting and showing the
        // same view a second time must work and leave it under the latest dialog's content area.
        custom.setContentView(view);
        custom.show();
        assertSame(ShadowDialog.getLatestDialog().findViewById(R.id.li_dialog_content), view.getParent());
    }

    @Test
    public void dialogsGivenOnlyALayoutShowIt() {
        Activity activity = Robolectric.setupActivity(AddCarActivity.class);
        new BankCardDialog(activity, R.layout.choice_bankcarddialog).show();
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.choicebankcard_list);
        // The bank card dialog fills its list with three banks.
        assertEquals(3, banks.getAdapter().getCount());
        new Car_StyleDialog(activity, R.layout.car_style_itemlayout).show();
        // The car-style dialog reuses the choicebankcard_list id for its list.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.choicebankcard_list) instanceof ListView);
    }

    @Test
    public void httpUtilSendsItsJsonAndEncodesItsQuery() throws Exception {
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        // A latch already at zero lets the server reply at once.
        HttpServer server = localServer(received, new CountDownLatch(0), "{\"Code\":200}");
        try {
            HttpUtil json = new HttpUtil("http://127.0.0.1:" + server.getAddress().getPort() + "/json");
            json.addParam("Mobile", "13800000001");
            // The body sent is exactly the JSON argument; the Mobile parameter added above is not
            // part of it.
            assertEquals("{\"Code\":200}", json.postJSON("{\"CarNumber\":\"粤B12345\"}"));
            assertEquals("{\"CarNumber\":\"粤B12345\"}", received.take());
        } finally {
            server.stop(0);
        }

        // initParams adds the common request fields to ActionCode and Prefix, and Sign is computed
        // over all of them with encoding on and key case kept, the same form RulesTest checks.
        Map<String, String> params = MainApplication.initParams(Map.of("ActionCode", "300001", "Prefix", "京A"));
        // In this test setup, http.proxyPort holds the port of the backend.
        HttpUtil get = new HttpUtil("http://127.0.0.1:" + System.getProperty("http.proxyPort") + "/api/index");
        params.forEach(get::addParam);
        get.addParam("Sign", ASCLLSORT.formatUrlMap(params, true, false));
        String reply = get.get2(null);
        // For prefix "京A" the backend reports 17 frame digits, which matches the frame hint
        // QueryTest expects.
        assertTrue(reply, reply.contains("\"FrameNumber\":17"));

        // This postJSON overload parses the reply into SearchgoodsResponse; the keyword search
        // returns one record.
        SearchgoodsResponse.SearchList found = new HttpUtil(Constant.NET + "searchgoods")
                .postJSON("{\"Keyword\":\"吸尘\",\"PageIndex\":1,\"PageSize\":5}", SearchgoodsResponse.class).getData();
        assertEquals(1, found.getRecordCount());
        assertEquals("车载吸尘器", found.getResults().get(0).getGoodsName());
    }

    @Test
    public void cancelledAlertDialogAsksForUpdate() {
        boolean[] asked = {false};
        // The second constructor argument is the callback run when the dialog is cancelled.
        new AlertDialogEx(Robolectric.setupActivity(AddCarActivity.class), () -> asked[0] = true).show("必须升级");
        ShadowDialog.getLatestDialog().cancel();
        // Idling the main looper runs the work posted on cancel, which shows the must_update toast
        // and calls the callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.must_update),
                ShadowToast.getTextOfLatestToast());
        assertTrue(asked[0]);
    }

    @Test
    public void bankPopupHandsOnTappedBank() {
        Activity activity = Robolectric.setupActivity(AddCarActivity.class);
        String[] bank = {null};
        BankPopupWindows popup = new BankPopupWindows(activity, name -> bank[0] = name, null);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ListView banks = popup.getContentView().findViewById(R.id.lv_bank);
        // The bank popup lists 13 banks; tapping row 5 hands that bank's name to the callback and
        // closes the popup.
        assertEquals(13, banks.getAdapter().getCount());
        banks.performItemClick(null, 5, 5);
        assertEquals("招商银行", bank[0]);
        assertFalse(popup.isShowing());
    }

    @Test
    public void memoryManagerReleasesActivityBitmaps() {
        String id = MemoryManager.createActivityId();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        MemoryManager.AddActivityBitmap(id, "head", bitmap);
        assertSame(bitmap, MemoryManager.getBitmap(id, "head"));
        // Releasing the id recycles every bitmap stored under it and removes it from lookup.
        MemoryManager.releaseActivityId(id);
        assertTrue(bitmap.isRecycled());
        assertNull(MemoryManager.getBitmap(id, "head"));
        // Adding a bitmap under an id that has already been released is ignored, so the lookup
        // stays null.
        MemoryManager.AddActivityBitmap(id, "head", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        assertNull(MemoryManager.getBitmap(id, "head"));
    }

    @Test
    public void appDataKeepsSessionAndLoginHistory() {
        AppData data = new AppData(RuntimeEnvironment.getApplication());
        data.setSessionId("s-1");
        // Setting the session on AppData makes it readable through the static
        // AppConfig.getSessionId.
        assertEquals("s-1", AppConfig.getSessionId());
        data.addLoginHistoryAccount("13800000001");
        data.addLoginHistoryAccount("13800000002");
        // Adding an account already in the history adds no duplicate, so the list stays at two
        // entries.
        data.addLoginHistoryAccount("13800000001");
        assertEquals(Arrays.asList("13800000001", "13800000002"), data.getLoginHistoryAccounts());
        data.removeLoginHistoryAccount("13800000001");
        // A new AppData sees the removal, so the history is stored outside the instance.
        assertEquals(Arrays.asList("13800000002"), new AppData(RuntimeEnvironment.getApplication()).getLoginHistoryAccounts());
    }

    @Test
    public void appConfigReadsManifest() {
        // These values come from the manifest used for the test build.
        assertEquals(1, AppConfig.getVersionCode());
        assertEquals("1.0.0", AppConfig.getVersionName());
        assertEquals("_360", AppConfig.getChannel());
    }
}
