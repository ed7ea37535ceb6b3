/*
 * Tests of MainActivity's home tab. Typing a plate makes the frame and engine hints follow the
 * digit counts the backend gives for the plate's prefix. The type and usage dialogs change
 * Homefragment's CarType and CarUsage fields, which the tests read by reflection. The example
 * dialogs open from their buttons. Submitting a filled query either opens
 * ViolationRecordDetailActivity with the results or shows the server's message; type, click,
 * login, register and the wait helpers are inherited.
 */
package com.melsara.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melsara.car.activity.CarLoginActivity;
import com.melsara.car.activity.ViolationRecordDetailActivity;
import com.melsara.car.fragment.Homefragment;
import com.melsara.car.main.MainActivity;
import com.melsara.car.response.QueryResponse;
import com.melsara.car.utils.PayStyleDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The home tab: plate prefix hints, type and usage, the violation query. */
public class QueryTest extends AppTestCase {

    private MainActivity home() {
        // The home tab is the one shown once MainActivity is set up.
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void prefixHintsFollowTheTypedPlate() {
        MainActivity activity = home();
        EditText frame = activity.findViewById(R.id.carframenumber);
        EditText engine = activity.findViewById(R.id.carenginenumber);
        type(activity, R.id.carnumber, "京A5F6G7");
        // Hints are set after the backend replies, so the test waits: prefix "京A" gives 17 frame
        // digits and 6 engine digits, while "沪A" gives 6 and 4.
        waitUntil(() -> "请输入车身架号后17位".equals(String.valueOf(frame.getHint())));
        assertEquals("请输入发动机号后6位", engine.getHint().toString());
        type(activity, R.id.carnumber, "沪A33K21");
        waitUntil(() -> "请输入车身架号后6位".equals(String.valueOf(frame.getHint())));
        assertEquals("请输入发动机号后4位", engine.getHint().toString());
    }

    @Test
    public void typeAndUsageArePickedAndExamplesShow() {
        MainActivity activity = home();
        Homefragment fragment = Homefragment.getInstace();
        // Before any choice, CarType is "02" and CarUsage is 2.
        assertEquals("02", ReflectionHelpers.getField(fragment, "CarType"));
        assertEquals(2, (int) ReflectionHelpers.getField(fragment, "CarUsage"));
        click(activity, R.id.car_style);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.choicebankcard_list);
        assertEquals(8, list.getAdapter().getCount());
        // Row 6 of the eight-row type list sets CarType to "05", and the tap closes the dialog.
        list.performItemClick(list.getAdapter().getView(6, null, list), 6, 6);
        assertEquals("05", ReflectionHelpers.getField(fragment, "CarType"));
        assertTrue(!dialog.isShowing());
        click(activity, R.id.car_ueing);
        list = ShadowDialog.getLatestDialog().findViewById(R.id.choicebankcard_list);
        // Row 0 of the usage list sets CarUsage to 1.
        list.performItemClick(null, 0, 0);
        assertEquals(1, (int) ReflectionHelpers.getField(fragment, "CarUsage"));

        click(activity, R.id.show_carnumber_dialog);
        // The plate example opens as a PayStyleDialog; it is dismissed so the engine example's
        // dialog is the latest one checked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayStyleDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(activity, R.id.show_enginenumber_dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private MainActivity fillQuery(String engine) {
        MainActivity activity = home();
        // Prefix "粤B" gives a six-digit frame hint, so the frame field gets "123456".
        type(activity, R.id.carnumber, "粤B12345");
        // As a user does, the frame number is typed once its hint shows how many digits to enter.
        EditText frame = activity.findViewById(R.id.carframenumber);
        waitUntil(() -> "请输入车身架号后6位".equals(String.valueOf(frame.getHint())));
        type(activity, R.id.carframenumber, "123456");
        type(activity, R.id.carenginenumber, engine);
        click(activity, R.id.bt_submit);
        return activity;
    }

    @Test
    public void queryAfterLoginOpensTheViolations() {
        // The test waits for login's started activity so the session is in place before the query
        // is sent.
        waitForStarted(login(register("secret_1"), "secret_1"));
        MainActivity activity = fillQuery("654321");
        Intent intent = waitForStarted(activity);
        assertEquals(ViolationRecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("粤B12345", intent.getStringExtra("CarNumber"));
        QueryResponse user = (QueryResponse) intent.getSerializableExtra("user");
        // The serialized QueryResponse carries three results, and the detail screen built from the
        // same intent lists three rows.
        assertEquals(3, user.getQueryResults().size());
        ViolationRecordDetailActivity detail = Robolectric.buildActivity(ViolationRecordDetailActivity.class, intent).setup().get();
        assertEquals(3, ((ListView) detail.findViewById(R.id.violation_recorddetaillist)).getAdapter().getCount());
    }

    @Test
    public void queryErrorsShowTheServerMessage() {
        MainActivity activity = fillQuery("654321");
        // With no login the query opens CarLoginActivity and toasts the server's message.
        assertEquals(CarLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitForToast("请先登录");

        waitForStarted(login(register("secret_1"), "secret_1"));
        activity = fillQuery("999999");
        // With engine "999999" the server rejects the query, so its message is toasted and no
        // activity starts.
        waitForToast("车辆信息不匹配");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
