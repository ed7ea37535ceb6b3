/*
 * Drives the app's screens under Robolectric, starting each activity either with setupActivity or
 * from an intent, and checks what a user would see: the next activity started, the fragment shown
 * per tab, list row counts, dialog titles and computed totals. The private helpers carry the
 * shared steps. idle runs pending main-looper work so fragment transactions and list layout have
 * happened before a check. tab clicks a tab-bar child and hands back the view of the fragment then
 * visible. rows collects one view per laid-out list row, next asserts the started intent and
 * launches that activity from it, and assertDialogShows inspects the most recent dialog.
 */
package com.melsara.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsara.car.activity.AddCarActivity;
import com.melsara.car.activity.ApplyWithdrawalsActivity;
import com.melsara.car.activity.BalanceFlowActivity;
import com.melsara.car.activity.CashwithdrawalamountActivity;
import com.melsara.car.activity.MybankCardActivity;
import com.melsara.car.activity.OrderDetailsActivity;
import com.melsara.car.activity.Personal_informationActivity;
import com.melsara.car.activity.SuccessApplyWithdrawlslActivity;
import com.melsara.car.activity.TapWaterActivity;
import com.melsara.car.activity.ViolationRecordActivity;
import com.melsara.car.activity.ViolationRecordDetailActivity;
import com.melsara.car.activity.WelcomeActivity1;
import com.melsara.car.fragment.Homefragment;
import com.melsara.car.fragment.IllegalInvestigationfragment;
import com.melsara.car.fragment.MemberCenterfragment;
import com.melsara.car.fragment.MyOrderfragment;
import com.melsara.car.fragment.VehicleListfragment;
import com.melsara.car.main.MainActivity;
import com.melsara.car.response.QueryResponse;
import com.melsara.car.utils.BankCardDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The app's screens, each reached as the app reaches it or started by intent. */
public class ScreensTest extends AppTestCase {

    @Test
    public void welcomeOpensMainAtOnce() {
        WelcomeActivity1 welcome = Robolectric.setupActivity(WelcomeActivity1.class);
        // No idle() comes between setup and this check, so MainActivity has to be started, and
        // finish() called, during the create, start and resume callbacks, not from a posted or
        // delayed message.
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void tabsShowOneFragmentAtATimeAndKeepTheirPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Lets work posted during setup, such as fragment transactions, run before the first page
        // is checked.
        idle();
        // The home page's plate field is visible before any tab is clicked, so the first tab's
        // page is shown by default.
        assertTrue(main.findViewById(R.id.carnumber).isShown());
        // Indexed by tab position: pages[i] is the fragment class expected when main_tabs child i
        // is clicked.
        Class<?>[] pages = {Homefragment.class, IllegalInvestigationfragment.class,
                MyOrderfragment.class, VehicleListfragment.class, MemberCenterfragment.class};
        for (int tab = 0; tab < pages.length; tab++) {
            tab(main, tab);
            for (Fragment fragment : main.getFragmentManager().getFragments()) {
                // Comparing the two booleans checks both ways: the fragment of the clicked tab's
                // class is visible and every other fragment in the manager is not.
                assertEquals(fragment.getClass() == pages[tab], fragment.isVisible());
            }
        }
        // Five fragments after visiting all five tabs means each page is created once and then
        // shown or hidden; a page added again on each click without removing the old one would
        // raise this count.
        assertEquals(5, main.getFragmentManager().getFragments().size());
        // Returning to the first tab shows the kept home page again.
        tab(main, 0);
        assertTrue(main.findViewById(R.id.carnumber).isShown());
        // The lookup runs inside the member-center page view that tab returns, not the whole
        // activity.
        ListView functions = tab(main, 4).findViewById(R.id.funcation_list);
        assertTrue(functions.isShown());
        assertEquals(8, functions.getAdapter().getCount());
    }

    @Test
    public void violationSelectionKeepsCountPointsAndFine() {
        // Three violations with fines 200, 100.5 and 0.1 and points 3, 6 and 1; the totals checked
        // below are sums of these.
        QueryResponse results = new Gson().fromJson("{\"Code\":200,\"QueryResults\":["
                + "{\"ViolationCity\":\"深圳\",\"Forfeit\":200,\"DemeritPoints\":3},"
                + "{\"ViolationCity\":\"广州\",\"Forfeit\":100.5,\"DemeritPoints\":6},"
                + "{\"ViolationCity\":\"东莞\",\"Forfeit\":0.1,\"DemeritPoints\":1}]}", QueryResponse.class);
        // Passed as the extras the detail screen is started with: the parsed response under "user"
        // and the plate under "CarNumber".
        Intent intent = new Intent().putExtra("user", results).putExtra("CarNumber", "粤B12345");
        ViolationRecordDetailActivity detail = Robolectric.buildActivity(
                ViolationRecordDetailActivity.class, intent).setup().get();
        idle();
        // One check box per laid-out row, top to bottom; rows() only sees rows on screen, so all
        // three must be laid out.
        List<View> boxes = rows((ListView) detail.findViewById(R.id.violation_recorddetaillist), R.id.tv_pay_bannerpay);
        TextView count = detail.findViewById(R.id.number_point);
        TextView fine = detail.findViewById(R.id.totalmoney);
        boxes.get(0).performClick();
        boxes.get(1).performClick();
        // Rows 0 and 1 ticked: 2 items, 3 + 6 = 9 points, 200 + 100.5 = 300.5 in fines.
        assertEquals("已选2笔，扣9分", count.getText().toString());
        assertEquals("300.5", fine.getText().toString());
        boxes.get(0).performClick();
        // Unticking row 0 leaves only row 1: 6 points and 100.5.
        assertEquals("已选1笔，扣6分", count.getText().toString());
        assertEquals("100.5", fine.getText().toString());
        // Row 1's ticked view, recycled for row 2, shows and reports row 2.
        ListView list = detail.findViewById(R.id.violation_recorddetaillist);
        // Passing the child at index 1 as convertView hands the adapter the view of row 1, which
        // is ticked at this point.
        CheckBox box = list.getAdapter().getView(2, list.getChildAt(1), list).findViewById(R.id.tv_pay_bannerpay);
        // Unticked here means the reused box was set from row 2's own state rather than left as
        // row 1 had it.
        assertFalse(box.isChecked());
        box.performClick();
        // The click counts row 2, not row 1: rows 1 and 2 are selected, 6 + 1 = 7 points, 100.5 +
        // 0.1 = 100.6.
        assertEquals("已选2笔，扣7分", count.getText().toString());
        assertEquals("100.6", fine.getText().toString());
        // Confirming the selection opens the dialog whose title is checked next.
        click(detail, R.id.sure_handle);
        assertDialogShows("确认办理");
    }

    @Test
    public void personalInformationRowsOpenPasswordDialogs() {
        // assertDialogShows reads the latest dialog, so the second check sees the dialog the
        // second row opened even while the first may still be showing.
        Activity activity = Robolectric.setupActivity(Personal_informationActivity.class);
        click(activity, R.id.set_up_logpassword);
        assertDialogShows("修改登录密码");
        click(activity, R.id.set_up_paypassword);
        assertDialogShows("设置支付密码");
    }

    @Test
    public void bankCardOpensAlipayDialog() {
        click(Robolectric.setupActivity(MybankCardActivity.class), R.id.relation_alipay);
        assertDialogShows("关联支付宝");
    }

    @Test
    public void balanceFlowLeadsToWithdrawalAndBankChoice() {
        BalanceFlowActivity flow = Robolectric.setupActivity(BalanceFlowActivity.class);
        // The balance list has three rows right after setup, without any idle or wait.
        assertEquals(3, ((ListView) flow.findViewById(R.id.balance_list)).getAdapter().getCount());
        click(flow, R.id.recharge_to);
        assertDialogShows("确认办理");
        click(flow, R.id.dialog_paystyle);
        assertDialogShows("选择支付方式");
        click(flow, R.id.apply_withdrawals);
        // next() asserts the amount screen was started and builds it from that same intent, so the
        // extras the flow passed reach it.
        Activity amount = next(flow, CashwithdrawalamountActivity.class);
        assertEquals(3, ((ListView) amount.findViewById(R.id.cash_withdrawallist)).getAdapter().getCount());
        click(amount, R.id.to_withdrawal);
        // The bank choice row on the withdrawal screen opens a dialog.
        click(next(amount, ApplyWithdrawalsActivity.class), R.id.choice_bankstyle);
        Dialog banks = ShadowDialog.getLatestDialog();
        // This dialog is checked by its class, BankCardDialog, rather than by a title.
        assertTrue(banks instanceof BankCardDialog && banks.isShowing());
        // The dialog's own list holds three cards.
        assertEquals(3, ((ListView) banks.findViewById(R.id.choicebankcard_list)).getAdapter().getCount());
    }

    @Test
    public void tapWaterListsRowsAndAddsCardPoint() {
        TapWaterActivity activity = Robolectric.setupActivity(TapWaterActivity.class);
        // Three rows at start; the add button then opens the dialog checked by its title.
        assertEquals(3, ((ListView) activity.findViewById(R.id.top_waters_list)).getAdapter().getCount());
        click(activity, R.id.add_carding);
        assertDialogShows("添加卡点");
    }

    @Test
    public void violationRecordsListRows() {
        Activity activity = Robolectric.setupActivity(ViolationRecordActivity.class);
        assertEquals(3, ((ListView) activity.findViewById(R.id.violation_recordlist)).getAdapter().getCount());
    }

    @Test
    public void ordersTabOpensDetailsFromFirstRowOnly() {
        // visible() attaches the window so views get a size and take touch events, which the pull
        // gesture below needs and setupActivity alone does not give.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // getRefreshableView unwraps the ListView inside the pull-to-refresh wrapper of the orders
        // page, tab 2.
        ListView list = ((PullToRefreshListView) tab(main, 2).findViewById(R.id.lv_latest)).getRefreshableView();
        List<View> details = rows(list, R.id.show_orderdetails);
        assertEquals(3, details.size());
        // Drops intents queued during setup, so the checks below see only what the clicks start.
        shadowOf(main).clearNextStartedActivities();
        details.get(1).performClick();
        // The second row's detail view starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        details.get(0).performClick();
        // Only the first row's starts OrderDetailsActivity, which next() asserts.
        next(main, OrderDetailsActivity.class);

        PullToRefreshListView pull = main.findViewById(R.id.lv_latest);
        // All events share one time t; only the y coordinate changes between them.
        long t = SystemClock.uptimeMillis();
        // A down at y 100, then moves to 130, 160 and 500: a 400-pixel downward drag from the
        // first touch.
        for (float y : new float[]{100, 130, 160, 500}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // Dragged this far, the list waits in RELEASE_TO_REFRESH before the finger lifts.
        assertEquals(PullToRefreshBase.State.RELEASE_TO_REFRESH, pull.getState());
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 500, 0));
        // Right after the up event the list is not in the refreshing state.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void vehiclesTabShowsStatusWithIcons() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Tab 3 is the vehicle list, again inside a pull-to-refresh wrapper.
        ListView list = ((PullToRefreshListView) tab(main, 3).findViewById(R.id.classify_list)).getRefreshableView();
        List<View> status = rows(list, R.id.audit_status);
        // Expected status texts of the three laid-out rows, in row order.
        String[] texts = {"审核失败", "已认证", "审核中"};
        assertEquals(texts.length, status.size());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) status.get(i)).getText().toString());
            // Index 0 of getCompoundDrawables is the left drawable, so each status must carry an
            // icon on its left.
            assertNotNull(((TextView) status.get(i)).getCompoundDrawables()[0]);
        }
    }

    @Test
    public void screensStartedByIntentShowTheirTexts() {
        // Both screens are set up without intent extras; the texts checked are what they show
        // then.
        Activity addCar = Robolectric.setupActivity(AddCarActivity.class);
        assertEquals("审核不通过，原因如下：车牌与上传车辆不符合",
                ((TextView) addCar.findViewById(R.id.show_audit_status)).getText().toString());
        Activity success = Robolectric.setupActivity(SuccessApplyWithdrawlslActivity.class);
        assertEquals("A申请提款 > B金额被冻结 >C审核通过 >D提款成功",
                ((TextView) success.findViewById(R.id.html_text)).getText().toString());
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now; tasks posted with a delay
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a tab of the tab bar and returns the view of the page it shows. */
    private static View tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(position).performClick();
        // Lets the fragment transaction the click starts finish before visibility is read.
        idle();
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            // Returns the first visible fragment's view; the tabs test checks that exactly one is
            // visible per tab.
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        // Fails the test when no fragment is visible after the click.
        throw new AssertionError("no page shown");
    }

    /** The views with the given id in the list's laid-out rows, top to bottom. */
    private static List<View> rows(ListView list, int id) {
        // Layout must have run so the list's child views exist.
        idle();
        List<View> found = new ArrayList<>();
        // Walks only the rows currently laid out, not the whole adapter, so rows off screen are
        // not returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // Rows without a view of this id are skipped, so an index in the result can differ
            // from the adapter position.
            if (view != null) {
                found.add(view);
            }
        }
        return found;
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // Takes the next intent off the activity's queue of started intents; with none queued it
        // is null and getComponent throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Starts the expected activity from that same intent so its extras carry over.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void assertDialogShows(String title) {
        // Only the most recently created dialog is checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is looked for anywhere in the dialog window's view tree through hasText.
        assertTrue(hasText(dialog.getWindow().getDecorView(), title));
    }
}
