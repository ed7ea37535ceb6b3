/*
 * Robolectric tests that drive MainActivity's tab bar to check the member-centre tab (position 4)
 * and the tab at position 1: the login panels, the banner pager with its dot row and timed
 * rotation, the function list's navigation, the banner page and the pull-to-refresh label. Most
 * tests start with tab, which builds a visible activity and clicks one tab, and then call banners,
 * which blocks through the inherited waitUntil until the pager holds three pages. The later tests
 * check loads that arrive late or more than once. They hold AsyncTask's serial executor, detach
 * and reattach fragments, or destroy the activity while a local HTTP server holds back its reply.
 */
package com.melsara.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sun.net.httpserver.HttpServer;
import com.melsara.car.activity.BalanceFlowActivity;
import com.melsara.car.activity.BannerPhotoActivity;
import com.melsara.car.activity.CarLoginActivity;
import com.melsara.car.activity.MybankCardActivity;
import com.melsara.car.activity.Personal_informationActivity;
import com.melsara.car.activity.ReallyNameActivity;
import com.melsara.car.activity.SearchGoodActivity;
import com.melsara.car.activity.TapWaterActivity;
import com.melsara.car.activity.ViolationRecordActivity;
import com.melsara.car.activity.ViolationRecordDetailActivity;
import com.melsara.car.main.MainActivity;
import com.melsara.car.main.MainApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/** The member centre, the banner page, the IllegalInvestigation tab, and late results. */
public class MemberCenterTest extends AppTestCase {

    /**
     * Each call builds, sets up and shows a fresh MainActivity, so no view state carries over
     * between calls; the tests use positions 1 and 4.
     */
    private MainActivity tab(int position) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((LinearLayout) activity.findViewById(R.id.main_tabs)).getChildAt(position).performClick();
        return activity;
    }

    /** The pager of the shown tab, once its three banners are loaded. */
    private ViewPager banners(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp);
        // getAdapter is null until an adapter is set, so it is checked before the count; waiting
        // for exactly 3 also catches a page list that grows past the three banners.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return pager;
    }

    @Test
    public void memberCentreShowsPanelsBannersAndFunctions() {
        MainActivity activity = tab(4);
        // No cookie has been stored in this test, so the logged-out panel shows and the logged-in
        // one is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.is_login).getVisibility());
        // The lookup is scoped to the no_login panel because other views in MainActivity share the
        // bt_submit id, such as the home tab's query button.
        activity.findViewById(R.id.no_login).findViewById(R.id.bt_submit).performClick();
        assertEquals(CarLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ViewPager pager = banners(activity);
        // The dot row is found through the pager's parent; it has one dot per banner, so 3.
        LinearLayout dots = (LinearLayout) ((View) pager.getParent()).findViewById(R.id.linear);
        assertEquals(3, dots.getChildCount());
        // Three seconds of main-looper time run one rotation step, moving the pager from item 0 to
        // item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());

        ListView list = activity.findViewById(R.id.funcation_list);
        assertEquals(8, list.getAdapter().getCount());
        // Rows 0 to 6 map in order to the screens they open; the eighth row (index 7) opens
        // nothing, which the loop's else branch checks.
        Class<?>[] screens = {Personal_informationActivity.class, ReallyNameActivity.class, MybankCardActivity.class,
                BalanceFlowActivity.class, TapWaterActivity.class, ViolationRecordActivity.class,
                ViolationRecordDetailActivity.class};
        for (int i = 0; i < 8; i++) {
            list.performItemClick(null, i, i);
            // getNextStartedActivity consumes the recorded intent, so each pass sees only the
            // intent its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (i < 7) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            } else {
                assertNull(started);
            }
        }
    }

    @Test
    public void loggedInPanelShowsWithAStoredCookie() {
        // A throwaway MainActivity serves as the context for storing session id "a" and sid "1";
        // the activity built next by tab(4) then finds the stored login.
        MainApplication.SaveCookie(Robolectric.setupActivity(MainActivity.class), "_car=_sessionId=a&_sid=1", "a", "1");
        MainActivity activity = tab(4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.is_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_login).getVisibility());
    }

    @Test
    public void tappedBannerOpensItsPageAndTheGoodsSearch() {
        MainActivity activity = tab(4);
        // The pager's first child is a banner page; clicking it starts BannerPhotoActivity with
        // the banner's extras.
        banners(activity).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerPhotoActivity.class.getName(), intent.getComponent().getClassName());
        // The expected URL comes from the target extra: a target of "x?id=1" must load as
        // "x?id=1&fromType=20".
        String target = intent.getStringExtra("target");
        // The page is built from the same intent so it reads the same target and bannername extras
        // that were checked above.
        BannerPhotoActivity page = Robolectric.buildActivity(BannerPhotoActivity.class, intent).setup().get();
        assertEquals(target + "&fromType=20", shadowOf((WebView) page.findViewById(R.id.bannerwb)).getLastLoadedUrl());
        assertEquals(intent.getStringExtra("bannername"), ((TextView) page.findViewById(R.id.tv_bannertitle)).getText().toString());
        // The page's bt_login button opens the goods search with both "search" and "oneactivity"
        // set to "1".
        click(page, R.id.bt_login);
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchGoodActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("search"));
        assertEquals("1", search.getStringExtra("oneactivity"));
    }

    @Test
    public void illegalInvestigationTabShowsBannersListAndPullLabels() {
        MainActivity activity = tab(1);
        ViewPager pager = banners(activity);
        assertEquals(3, ((LinearLayout) ((View) pager.getParent()).findViewById(R.id.linear)).getChildCount());
        // The top_waters_list on this tab shows three rows once the tab's data has loaded.
        assertEquals(3, ((ListView) activity.findViewById(R.id.top_waters_list)).getAdapter().getCount());
        PullToRefreshScrollView pull = activity.findViewById(R.id.first_pager);
        pull.setRefreshing(false);
        // Starting a refresh from code must switch the pull view's header to the refreshing label;
        // it is set on the main thread, so the test waits for it.
        waitUntil(() -> hasText(pull, "正在玩命刷新中..."));
    }

    @Test
    public void bannersArrivingAfterTheFirstLoopStepStillRotate() {
        // Both tabs that show banners go through the same late-arrival check.
        for (int position : new int[]{1, 4}) {
            CountDownLatch held = new CountDownLatch(1);
            // AsyncTask.SERIAL_EXECUTOR runs one task at a time, so this task, blocked on held,
            // keeps every AsyncTask the tab queues on it waiting.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
            MainActivity activity = tab(position);
            // Three seconds pass with no banners yet, so the first rotation step runs before there
            // is anything to rotate.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Releasing the latch lets the queued loads run, so the banners arrive after that
            // first step.
            held.countDown();
            ViewPager pager = banners(activity);
            // Rotation must still advance from item 0 to item 1 in the three seconds after the
            // late banners arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(1, pager.getCurrentItem());
        }
    }

    @Test
    public void recreatedPagesShowTheirRowsAndBannersOnce() throws ReflectiveOperationException {
        MainActivity activity = tab(1);
        ((LinearLayout) activity.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        finishBackgroundWork();
        FragmentManager manager = activity.getFragmentManager();
        // The fragment at index 0 is left out; the two at indices 1 and 2 are each detached and
        // reattached, which destroys and rebuilds their views and makes them load again.
        for (Fragment fragment : manager.getFragments().subList(1, 3)) {
            // commitNow applies each transaction at once, so the view is destroyed before the
            // attach rebuilds it.
            manager.beginTransaction().detach(fragment).commitNow();
            manager.beginTransaction().attach(fragment).commitNow();
            finishBackgroundWork();
            View page = fragment.getView();
            // After the reload the counts must still be exactly 3, so a second load must replace
            // the first load's pages and dots rather than add to them.
            assertEquals(3, ((ViewPager) page.findViewById(R.id.vp)).getAdapter().getCount());
            assertEquals(3, ((LinearLayout) page.findViewById(R.id.linear)).getChildCount());
        }
        // The member centre's function list keeps its 8 rows after its fragment is rebuilt.
        assertEquals(8, ((ListView) activity.findViewById(R.id.funcation_list)).getAdapter().getCount());
    }

    @Test
    public void resultsArrivingAfterTheAppClosesAreDropped() throws Exception {
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        // As used here, received gets an entry when a request reaches the server, and the server
        // holds its reply until gate is counted down.
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer server = localServer(received, gate,
                "{\"Code\":403,\"Message\":\"请先登录\",\"IsSuccess\":true,\"Data\":[{\"Name\":\"a\"}]}");
        // The app's HTTP traffic reaches the server through the port in http.proxyPort, so it is
        // pointed at the local server and set back in finally.
        String backendPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
            MainActivity activity = controller.get();
            click(activity, R.id.bt_submit);
            LinearLayout tabs = activity.findViewById(R.id.main_tabs);
            tabs.getChildAt(1).performClick();
            tabs.getChildAt(4).performClick();
            // The test blocks until a request from the tab clicks reaches the server; its reply is
            // still held at this point.
            received.take();
            // The activity is paused, stopped and destroyed while the reply is still held.
            controller.pause().stop().destroy();
            // Releasing the gate lets the replies complete, and finishBackgroundWork runs their
            // callbacks after the activity is gone; the test passes only if nothing throws.
            gate.countDown();
            finishBackgroundWork();
        } finally {
            System.setProperty("http.proxyPort", backendPort);
            server.stop(0);
        }
    }
}
