/*
 * Runs a welcome screen whose ViewPager shows three full-size images, with a strip of dot
 * indicators in linearLayout marking the current page. onCreate inflates the layout, finds the
 * pager and dot strip, opens the "config" preferences and then calls to(), which starts
 * MainActivity and finishes this activity. setUpViews, when called, wires the page listener,
 * builds one ImageView per entry in pics, builds the dots from that list and hands the list to
 * MyPageAdapter. The listener repaints the dots on each page change and calls to() once a leftward
 * scroll reaches the last page.
 */
package com.melsara.car.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsara.car.R;
import com.melsara.car.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:应用欢迎页面
 */
public class WelcomeActivity1 extends Activity {

    /**
     * One image per pager page; index 2, tested in onPageScrolled, is the last of these three.
     */
    private static final int[] pics = { R.mipmap.welcome1,
            R.mipmap.welcome2, R.mipmap.welcome3 };
    private ViewPager vpPager;
    private SharedPreferences sp;
    private List<ImageView> imageViewList = null;
    /**
     * Direction of the latest scroll, kept between onPageScrolled calls together with the previous
     * offset and position below.
     */
    private boolean mViewPagerScrollingLeft;
    private LinearLayout linearLayout;
    private float mPreviousPositionOffset;
    private int mPreviousPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageViewList = new ArrayList<ImageView>();
        setContentView(R.layout.activity_welcome1);
        vpPager = (ViewPager) findViewById(R.id.vp);
        linearLayout = (LinearLayout) findViewById(R.id.linear);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Called straight after setup, so this activity hands over to MainActivity and finishes as
        // soon as it is created.
        to();
    }

    public void setUpViews() {
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the dot whose index equals the selected page gets page_now, so this relies
                // on setDotIndex having made one dot per page.
                int count = linearLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = linearLayout.getChildAt(i);
                    if (position != i) {
                        view.setBackgroundResource(R.mipmap.page);
                    } else {
                        view.setBackgroundResource(R.mipmap.page_now);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Leftward means the offset grew on the same page, or the offset shrank because
                // the position moved up a page; e.g. previous 1 at 0.98, now 2 at 0.0 gives true
                // through the second clause.
                if ((positionOffset > mPreviousPositionOffset
                        && position == mPreviousPosition)
                        || (positionOffset < mPreviousPositionOffset && position > mPreviousPosition)) {
                    mViewPagerScrollingLeft = true;
                } else if (positionOffset < mPreviousPositionOffset) {
                    mViewPagerScrollingLeft = false;
                }

                // Stored after the test so the next callback compares against this one.
                mPreviousPositionOffset = positionOffset;
                mPreviousPosition = position;

                // Index 2 is the last page, so a leftward scroll that reports it leaves the
                // welcome screen through to().
                if (position == 2 && mViewPagerScrollingLeft) {
                    to();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        Log.i("lvv", "dragging");
                        break;
                    default:
                        break;
                }
            }
        });
        vpPager.setCurrentItem(0);
        setIndexAdImageHeight();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // Each page view is built once here and then reused by MyPageAdapter rather than created
        // per page.
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(pics[i]);
            imageViewList.add(iv);
        }
        // Runs after the loop because the dot count comes from imageViewList.size(); on a first
        // call the list would otherwise still be empty and no dots would show.
        setDotIndex();
        vpPager.setAdapter(new MyPageAdapter(imageViewList));
    }

    /**
     * Serves the prebuilt ImageViews from the shared list; each view doubles as the key object,
     * which isViewFromObject matches by identity.
     */
    class MyPageAdapter extends PagerAdapter {
        List<ImageView> imageViewList;

        public MyPageAdapter(List<ImageView> imageViewList) {
            this.imageViewList = imageViewList;
        }

        // 获得size
        @Override
        public int getCount() {
            return imageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone, so notifyDataSetChanged makes the pager destroy and
            // instantiate all current pages again.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            ImageView iv = imageViewList.get(position);
            // The same ImageView is re-added whenever its page comes into range, so destroyItem
            // has to remove it from container beforehand.
            container.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ImageView iv = imageViewList.get(position);
            container.removeView(iv);

        }

    }

    /**
     * 跳转到下一页
     */
    public void to() {
        // Uses an explicit intent for MainActivity, then finish() removes this activity so Back
        // does not return to it.
        Intent btintent = new Intent();
        btintent.setClass(WelcomeActivity1.this, MainActivity.class);
        startActivity(btintent);
        finish();
    }

    /**
     * Writes data under "content" in the "config" preferences; commit() writes synchronously and
     * its result is not checked, and context is not read.
     */
    private void saveData(Context context, String data) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("content", data);
        editor.commit();
    }

    private void setDotIndex() {
        // Clearing first keeps repeated calls from stacking extra dots.
        linearLayout.removeAllViews();
        int indexCount = imageViewList.size();
        for (int j = 0; j < indexCount; j++) {
            // Giving linearLayout as root attaches each inflated view to it, so one dot is added
            // per image.
            LayoutInflater.from(this).inflate(R.layout.navigation_pager_circle,
                    linearLayout);
        }
        View view = linearLayout.getChildAt(0);
        if (null != view) {
            view.setBackgroundResource(R.mipmap.page_now);
        }
    }

    /**
     * 设置轮播条item高度
     */
    private void setIndexAdImageHeight() {
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        double imageScale = 2.4;
        int SW = display.widthPixels;
        // Width divided by 2.4, e.g. 1080 pixels gives 450.
        int ih = (int) (SW / imageScale);
        // RelativeLayout params, filling the parent in both directions.
        RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        vpPager.setLayoutParams(laParams);
    }
}
