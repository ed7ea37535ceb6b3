/*
 * Opens the goods search screen with optional "search" and "oneactivity" extras and waits for the
 * grid to fill from the shop search replies. It then checks paging by pull gestures, the required
 * keyword and its filter, the sort tabs, and sold-out rows with their count popup. open builds a
 * visible activity, grid and item read the grid and its adapter's parsed goods, and pull feeds a
 * down, move and up sequence to a view. The h2000dp qualifier runs every test on a 2000dp-tall
 * screen.
 */
package com.melsara.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.melsara.car.activity.SearchGoodActivity;
import com.melsara.car.response.SearchgoodsResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The goods search against the backend stand-in. */
@Config(qualifiers = "h2000dp")
public class SearchTest extends AppTestCase {

    private SearchGoodActivity open(String search, String oneactivity) {
        // Tests pass null for either extra to open the screen without that value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodActivity.class)
                .putExtra("search", search).putExtra("oneactivity", oneactivity);
        // visible() gives the grid a size and lets it take the touch events that pull sends.
        return Robolectric.buildActivity(SearchGoodActivity.class, intent).setup().visible().get();
    }

    private static GridView grid(SearchGoodActivity activity) {
        return activity.findViewById(R.id.ex_search);
    }

    private static SearchgoodsResponse.Searchinfo item(GridView grid, int position) {
        return (SearchgoodsResponse.Searchinfo) grid.getAdapter().getItem(position);
    }

    /**
     * A larger fromY than toY moves the finger up (400 to 100, at the bottom of the list); the
     * reverse moves it down. The events are 50 ms apart.
     */
    private static void pull(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void goodsLoadAndAPullAtTheBottomLoadsTheNextPage() {
        SearchGoodActivity activity = open("1", "1");
        GridView grid = grid(activity);
        // The first page holds ten goods.
        waitUntil(() -> grid.getAdapter().getCount() == 10);
        // With the search extra given, the search_lin bar is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.search_lin).getVisibility());
        pull(grid, 400, 100);
        // Pulling up at the bottom appends the next page: 10 + 4 = 14, so the second page holds
        // four goods.
        waitUntil(() -> grid.getAdapter().getCount() == 14);
        pull(grid, 400, 100);
        // The count must still be 14 after this wait, so a pull after the last page adds nothing.
        waitUntil(() -> true);
        assertEquals(14, grid.getAdapter().getCount());
        pull(grid, 100, 400);
        // Pulling down from the top replaces the list with the first page again rather than adding
        // to it.
        waitUntil(() -> grid.getAdapter().getCount() == 10);
    }

    @Test
    public void keywordIsNeededAndFiltersTheGoods() {
        SearchGoodActivity activity = open("1", null);
        // Sending with an empty field shows the toast.
        click(activity, R.id.ed_send);
        waitForToast("请输入搜索的商品!");
        type(activity, R.id.seaech, "油");
        click(activity, R.id.ed_send);
        GridView grid = grid(activity);
        // The keyword search returns five goods, each with 油 in its name.
        waitUntil(() -> grid.getAdapter().getCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertTrue(item(grid, i).getGoodsName().contains("油"));
        }
    }

    @Test
    public void filterTabsSortTheGoods() {
        SearchGoodActivity activity = open(null, null);
        GridView grid = grid(activity);
        // After the click tv_search_pop is selected and goods are in non-increasing SoldTimes,
        // checked pair by pair.
        click(activity, R.id.tv_search_pop);
        waitUntil(() -> grid.getAdapter().getCount() == 10);
        assertTrue(activity.findViewById(R.id.tv_search_pop).isSelected());
        for (int i = 1; i < 10; i++) {
            assertTrue(item(grid, i - 1).getSoldTimes() >= item(grid, i).getSoldTimes());
        }
        click(activity, R.id.tv_search_butt);
        // Waits for the latest dialog to close before reading the reordered grid.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The first item has nothing left (TotalTimes equals SoldTimes), and TotalTimes -
        // SoldTimes must not decrease down the list.
        assertEquals(item(grid, 0).getTotalTimes(), item(grid, 0).getSoldTimes());
        for (int i = 1; i < 10; i++) {
            assertTrue(item(grid, i - 1).getTotalTimes() - item(grid, i - 1).getSoldTimes()
                    <= item(grid, i).getTotalTimes() - item(grid, i).getSoldTimes());
        }
        // Choosing another tab deselects tv_search_pop.
        assertTrue(!activity.findViewById(R.id.tv_search_pop).isSelected());
        click(activity, R.id.tv_search_sale);
        // tv_search_sale narrows the grid to six goods, all recommended.
        waitUntil(() -> grid.getAdapter().getCount() == 6);
        for (int i = 0; i < 6; i++) {
            assertTrue(item(grid, i).isRecommend());
        }
    }

    @Test
    public void rowsShowSoldOutOrOpenTheCountPopup() {
        SearchGoodActivity activity = open("1", "1");
        GridView grid = grid(activity);
        waitUntil(() -> grid.getAdapter().getCount() == 10);
        for (int i = 0; i < 10; i++) {
            // A null convertView makes the adapter build a fresh row for each position, so all ten
            // are checked whether laid out or not.
            View row = grid.getAdapter().getView(i, null, grid);
            // Rows with GoodsStatus 20 must show tv_search_over and hide the click icon; other
            // rows the reverse.
            boolean soldOut = item(grid, i).getGoodsStatus() == 20;
            assertEquals(soldOut ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_search_over).getVisibility());
            assertEquals(soldOut ? View.GONE : View.VISIBLE, row.findViewById(R.id.searchclickIcon).getVisibility());
            // Only goods with ten or more left open the popup here, where bt_ten is picked.
            if (!soldOut && item(grid, i).getTotalTimes() - item(grid, i).getSoldTimes() >= 10) {
                row.findViewById(R.id.searchclickIcon).performClick();
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                assertTrue(popup.isShowing());
                popup.getContentView().findViewById(R.id.bt_ten).performClick();
                popup.getContentView().findViewById(R.id.bt_affirm).performClick();
                // After confirming, the private firstvalue field must hold the first
                // comma-separated entry of the item's TimesList, read by reflection.
                assertEquals(item(grid, i).getTimesList().split(",")[0], ReflectionHelpers.getField(activity, "firstvalue"));
                assertTrue(!popup.isShowing());
            }
        }
        // This time the laid-out children are checked rather than fresh rows, so the state must
        // hold in views the grid itself created after the price sort.
        click(activity, R.id.tv_search_price);
        // Waits for the dialog to close and for ten children to be laid out.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && grid.getChildCount() == 10);
        for (int i = 0; i < 10; i++) {
            boolean soldOut = item(grid, i).getGoodsStatus() == 20;
            assertEquals(soldOut ? View.VISIBLE : View.GONE, grid.getChildAt(i).findViewById(R.id.tv_search_over).getVisibility());
            assertEquals(soldOut ? View.GONE : View.VISIBLE, grid.getChildAt(i).findViewById(R.id.searchclickIcon).getVisibility());
        }
    }
}
