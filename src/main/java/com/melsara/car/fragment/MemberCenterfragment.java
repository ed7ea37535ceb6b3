/*
 * Builds the member centre screen: a banner carousel on top, either a login prompt or a logged-in
 * panel, and a list of account functions that each open an activity. A background task fetches the
 * banners, turns each one into an image page and a dot, and hands them to the pager. The pager
 * advances through a message loop on one Handler: each return to idle queues an AD_LOOP step 3
 * seconds later, and a user swipe reports its page back through PAGE_CHANGE so the next step
 * starts from there. The handler and the image list are created in onCreate and outlive each view,
 * while each view drops its pending messages in onDestroyView.
 */
package com.melsara.car.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melsara.car.R;
import com.melsara.car.activity.BalanceFlowActivity;
import com.melsara.car.activity.BannerPhotoActivity;
import com.melsara.car.activity.CarLoginActivity;
import com.melsara.car.activity.MybankCardActivity;
import com.melsara.car.activity.Personal_informationActivity;
import com.melsara.car.activity.ReallyNameActivity;
import com.melsara.car.activity.TapWaterActivity;
import com.melsara.car.activity.ViolationRecordActivity;
import com.melsara.car.activity.ViolationRecordDetailActivity;
import com.melsara.car.adapters.FuncationAdapter;
import com.melsara.car.main.MainApplication;
import com.melsara.car.model.MemberCenterModel;
import com.melsara.car.plugin.widget.AdImageView;
import com.melsara.car.response.BannerlistResponse;
import com.melsara.car.response.GetgoodslistResponse;
import com.melsara.car.utils.DataInterface;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterfragment extends BaseFragment implements View.OnClickListener {
    private ViewPager vpPager;
    private LinearLayout linearLayout;// 获取线性布局
    private ListView funcation_list;
    private List<GetgoodslistResponse.Shopinfo> firstList = new ArrayList<>();
    private Handler handler;
    private RelativeLayout topfather;
    /**
     * Banner data from the last successful load; a page click reads its target and name from here
     * by the page's position.
     */
    private List<BannerlistResponse.bannerinfo> bannerdata = new ArrayList<>();

    private LinearLayout no_login, is_login;
    private Button bt_submit;


    private boolean isRefresh = false;
    private boolean source = false;
    private boolean IsPurchase = false;
    private int index = 0;
    /**
     * Number of image pages in the pager, written by the banner task each time it rebuilds the
     * adapter.
     */
    private int adSize = 0;
    /**
     * Page the loop believes is showing; AD_LOOP advances it and PAGE_CHANGE overwrites it with
     * the page the pager reports.
     */
    private int currentNum = 0;
    /**
     * Message codes dispatched by MyHandler.handleMessage.
     */
    private static final int ADWHAT = 1;
    private static final int AD_LOOP = 2;
    private static final int PAGE_CHANGE = 3;
    private static final int PAUSE = 4;
    /**
     * Carousel pages, one image per banner; created once in onCreate and shared by the page
     * adapter, the dot row and initViewPageTime.
     */
    private List<ImageView> imageViewList = null;
    /**
     * Row labels; indexStr, indexImg and rightStr are parallel arrays of eight entries each, and
     * InitFunctionDate reads all three at the same index.
     */
    private String[] indexStr = {"个人信息  ", "实名认证  ", "我的银行卡 ", "余额流水  ", "卡点流水  ",
            "违章办理记录", "违法查询记录", "车险记录  "};
    int[] indexImg = {R.mipmap.personal_information, R.mipmap.reallyname, R.mipmap.mybankcard, R.mipmap.balance_flow, R.mipmap.tap_water,
            R.mipmap.violation_record, R.mipmap.illegal_query_record, R.mipmap.auto_record};
    /**
     * Right-hand text per row, blank where the row shows none.
     */
    private String[] rightStr = {"", "已认证", "0张", "", "", "", "", ""};
    /**
     * Rows of the function list, filled by InitFunctionDate before being passed to the adapter in
     * onCreateView.
     */
    private List<MemberCenterModel> memberList = new ArrayList<>();
    private FuncationAdapter adapterlist;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here on the main thread, before any view exists, so its messages run on the main
        // thread and onCreateView can queue them.
        handler = new MyHandler();
        imageViewList = new ArrayList<>();
        initViewPageTime();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_center, container, false);
        vpPager = (ViewPager) view.findViewById(R.id.vp);
        linearLayout = (LinearLayout) view.findViewById(R.id.linear);
        funcation_list = (ListView) view.findViewById(R.id.funcation_list);
        topfather = (RelativeLayout) view.findViewById(R.id.topfather);

        //未登录
        no_login = (LinearLayout) view.findViewById(R.id.no_login);
        //已登录
        is_login = (LinearLayout) view.findViewById(R.id.is_login);
        //登录
        bt_submit = (Button) view.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);

        //判断是否登录
        if (!"".equals(MainApplication.GetCookie(getActivity()))) {
            is_login.setVisibility(View.VISIBLE);
            no_login.setVisibility(View.GONE);
        } else {
            no_login.setVisibility(View.VISIBLE);
            is_login.setVisibility(View.GONE);

        }
        funcation_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 6 match the rows built from indexStr in order, and each opens the
                // activity for that row.
                if (position == 0) {
                    startActivity(new Intent(getActivity(), Personal_informationActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(getActivity(), ReallyNameActivity.class));
                } else if (position == 2) {
                    startActivity(new Intent(getActivity(), MybankCardActivity.class));
                } else if (position == 3) {
                    startActivity(new Intent(getActivity(), BalanceFlowActivity.class));
                } else if (position == 4) {
                    startActivity(new Intent(getActivity(), TapWaterActivity.class));
                } else if (position == 5) {
                    startActivity(new Intent(getActivity(), ViolationRecordActivity.class));
                } else if (position == 6) {
                    startActivity(new Intent(getActivity(), ViolationRecordDetailActivity.class));
                }

            }
        });
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:// 空闲状态
                        handler.sendEmptyMessageDelayed(AD_LOOP, 3000);// 开始循环滚动
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:// 按下状态或者拖动状态
                        Log.i("lvv", "dragging");
                        handler.sendEmptyMessage(PAUSE);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 释放
                        break;

                }
            }

            //当前页面被滑动是调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            //当某个页面被选中时调用
            @Override
            public void onPageSelected(int position) {
                // Repaints the dots so only the one at the selected position uses page_now; there
                // is one dot per page because setDotIndex inflates one per image.
                int count = linearLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = linearLayout.getChildAt(i);
                    if (position != i) {
                        view.setBackgroundResource(R.mipmap.page);
                    } else {
                        view.setBackgroundResource(R.mipmap.page_now);
                    }
                }
                // Passes the selected page in arg1 so PAGE_CHANGE can set currentNum; after a
                // manual swipe to page 1 the next loop step goes to page 2.
                Message message = Message.obtain(handler, PAGE_CHANGE, position, 0);
                handler.sendMessage(message);
            }
        });
        // Starts on the first page and queues the first loop step 3 seconds out; the banner task
        // queues another once it has images.
        vpPager.setCurrentItem(0);
        handler.sendEmptyMessageDelayed(AD_LOOP, 3000);
        // Fills memberList before the adapter below is created over it.
        InitFunctionDate();

        // Sizes the banner area from the screen width before any banner arrives.
        setIndexAdImageHeight();
        // Each new view starts its own banner load, with a progress dialog until it finishes.
        new BannerlistTask().execute();

        adapterlist = new FuncationAdapter(getActivity(), memberList);
        funcation_list.setAdapter(adapterlist);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the queued loop steps of this view; a new view starts its own.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void InitFunctionDate() {
        // A new view fills the list again, so the rows of an earlier view are dropped first.
        memberList.clear();
        int size = indexStr.length;
        for (int i = 0; i < size; i++) {
            // One row per label, with image, left text and right text all taken at the same index
            // i.
            MemberCenterModel model = new MemberCenterModel();
            model.setLeftimage(indexImg[i]);
            model.setLeftfunction(indexStr[i]);
            model.setRightinfo(rightStr[i]);
            memberList.add(model);
        }
    }

    private void setIndexAdImageHeight() {
        DisplayMetrics display = getResources().getDisplayMetrics();
        double imageScale = 2.4;
        int sW = display.widthPixels;
        // Keeps a 2.4:1 banner shape: height is the screen width divided by 2.4, truncated, so
        // 1080 px wide gives 450 px high.
        int showH = (int) (sW / imageScale);
        // The two params types differ because each must match the view's parent layout:
        // RelativeLayout for the pager, LinearLayout for topfather.
        RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, showH);
        LinearLayout.LayoutParams ff = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, showH);
        topfather.setLayoutParams(ff);
        vpPager.setLayoutParams(laParams);
    }

    /**
     * Serves the prebuilt banner images as pages; the object returned for each page is the
     * ImageView itself, which isViewFromObject compares by identity.
     */
    class MyPageAdapter extends PagerAdapter {
        List<ImageView> imageViewList;

        public MyPageAdapter(List<ImageView> imageViewList) {
            this.imageViewList = imageViewList;
        }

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
            // POSITION_NONE makes the pager drop and re-create every page whenever the adapter
            // reports a change.
            return POSITION_NONE;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The ImageView comes from the shared list rather than being created here, so
            // destroyItem must remove it from the container before it can be added again.
            final ImageView iv = imageViewList.get(position);
            container.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BannerPhotoActivity.class);
                    // Target and name are read from bannerdata at click time, by this page's
                    // position.
                    intent.putExtra("target", bannerdata.get(position).getTarget());
                    intent.putExtra("bannername", bannerdata.get(position).getName());
                    startActivity(intent);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_submit:
                startActivity(new Intent(getActivity(), CarLoginActivity.class));
                break;
        }
    }

    /**
     * Rebuilds the dot row with one inflated navigation_pager_circle per image and marks the first
     * as current; an empty list leaves no child, hence the null check.
     */
    private void setDotIndex() {
        linearLayout.removeAllViews();
        int indexCount = imageViewList.size();
        for (int j = 0; j < indexCount; j++) {
            LayoutInflater.from(getActivity()).inflate(R.layout.navigation_pager_circle, linearLayout);
        }
        View view = linearLayout.getChildAt(0);
        if (view != null)
            view.setBackgroundResource(R.mipmap.page_now);
    }

    /**
     * Handles the carousel's messages on the thread that created it; AD_LOOP and PAGE_CHANGE both
     * read or write currentNum, so they stay in order on this one queue.
     */
    class MyHandler extends Handler {
        Object obj;

        public MyHandler() {

        }

        public MyHandler(Object obj) {
            this.obj = obj;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADWHAT:
                    imageViewList = (List<ImageView>) msg.obj;
                    break;
                // Moves one page per message. When currentNum reaches adSize it resets to 0 and
                // jumps back, e.g. adSize 3: 0→1, 1→2, 2→3, then back to 0. With no banners adSize
                // is 0 and nothing moves until the banners arrive and queue a step. This case never
                // reposts itself; the next AD_LOOP is queued by onPageScrollStateChanged when the
                // pager settles back to idle.
                case AD_LOOP:
                    if (currentNum < adSize) {
                        currentNum++;
                        vpPager.setCurrentItem(currentNum);
                        if (currentNum == adSize) {
                            currentNum = 0;
                            vpPager.setCurrentItem(currentNum);
                        }
                    }
                    break;
                case PAGE_CHANGE:
                    // Syncs the loop counter to the page the pager has just selected, so the next
                    // step continues from it.
                    currentNum = msg.arg1;
                    break;
                case PAUSE:

                    break;
            }
        }
    }

    /**
     * Loads the banners on a worker thread and builds the carousel from them on the main thread; a
     * non-null result that is not a success leaves the carousel as it was.
     */
    class BannerlistTask extends AsyncTask<Void, Void, BannerlistResponse> {
        @Override
        protected BannerlistResponse doInBackground(Void... voids) {
            // A null return here is reported as a network error in onPostExecute.
            return DataInterface.bannerlist();
        }

        protected void onPreExecute() {
            showProgressDialog("加载中...");
        }

        protected void onPostExecute(BannerlistResponse result) {
            // Closed first, before any early return.
            dismissProgressDialog();
            // The fragment has left its activity: there is nothing to show the banners on.
            if (getActivity() == null) {
                return;
            }
            if (null == result) {
                Toast.makeText(getActivity(), R.string.net_response, Toast.LENGTH_SHORT).show();
            } else if (result.isSuccess()) {
                bannerdata = result.getData();
                // A new view loads the banners again, so they replace the images of an earlier run.
                imageViewList.clear();
                if (bannerdata != null) {
                    for (BannerlistResponse.bannerinfo bannerResult : bannerdata) {
                        String imageUri = null;
                        if (bannerResult != null) {
                            imageUri = bannerResult.getImageUrl();
                            // Each non-null banner becomes one AdImageView that loads its picture
                            // from the banner's image URL.
                            AdImageView imageView = new AdImageView(getActivity());
                            final String target = bannerResult.getTarget();
                            final String bannername = bannerResult.getName();
                            imageView.setImageURL(imageUri);
                            imageViewList.add(imageView);
                        } else {
                            // A null entry adds no page and shows the response message instead.
                            Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // These steps sit inside the loop, so after each banner the dots, a fresh
                        // adapter and adSize are rebuilt from the images added so far; after the
                        // last banner they cover the whole list.
                        setDotIndex();
                        vpPager.setAdapter(new MyPageAdapter(imageViewList));
                        adSize = imageViewList.size();
                        // The first loop step may have found no banners; one step is queued from now.
                        handler.removeMessages(AD_LOOP);
                        handler.sendEmptyMessageDelayed(AD_LOOP, 3000);
                    }
                }

            }
        }
    }

    /**
     * A second, separate timer; the handler and runnable are kept so a later initViewPageTime call
     * can cancel the earlier runnable.
     */
    Handler viewPageHandler = null;
    Runnable viewPageRunnable = null;

    /**
     * Cancels any earlier runnable and then, if there are images, posts one that every 5 seconds
     * sends a message moving the pager one page forward with wrap-around.
     */
    private void initViewPageTime() {
        if (viewPageHandler != null)
            viewPageHandler.removeCallbacks(viewPageRunnable);
        if (imageViewList == null || imageViewList.size() == 0) return;
        viewPageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (vpPager != null) {
                    int currenItem = vpPager.getCurrentItem();
                    currenItem++;
                    int productListCount = imageViewList.size();
                    // The modulo wraps to the first page: with 3 images, page 2 goes to 3 % 3 = 0.
                    vpPager.setCurrentItem(currenItem % productListCount, true);
                }
            }
        };
        viewPageHandler.postDelayed(viewPageRunnable = new Runnable() {

            @Override
            public void run() {
                viewPageHandler.sendEmptyMessage(0);
                // Re-posts itself, so the step repeats every 5 seconds until removeCallbacks
                // cancels it.
                viewPageHandler.postDelayed(this, 5000);
            }
        }, 5000);
    }
}
