/*
 * Shows a banner pager that advances by itself, a row of page dots, a list and a pull-to-refresh
 * scroll container. onCreateView wires up the views and starts BannerlistTask, which fetches the
 * banners off the main thread and turns each one into an AdImageView. It then rebuilds the dots
 * and the pager adapter and sets adSize. MyHandler drives the rotation: AD_LOOP moves currentNum
 * forward, and PAGE_CHANGE, sent from onPageSelected, copies the shown page back into currentNum
 * so the two stay in step. imageViewList is shared by the task, the adapter, the dot builder and
 * the timer in initViewPageTime.
 */
package com.melsara.car.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsara.car.R;
import com.melsara.car.adapters.IllegalInvestigationAdapter;
import com.melsara.car.plugin.widget.AdImageView;
import com.melsara.car.plugin.widget.MyAccountPopupWindows;
import com.melsara.car.response.BannerlistResponse;
import com.melsara.car.response.GetgoodslistResponse;
import com.melsara.car.response.NewestWinnerResponse;
import com.melsara.car.utils.DataInterface;
import com.melsara.car.utils.MemoryManager;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "InflateParams", "SdCardPath", "HandlerLeak" })
public class IllegalInvestigationfragment extends BaseFragment implements OnClickListener {
	private NoticesHandler mHandler;
	private ViewPager vpPager;
	private List<BannerlistResponse.bannerinfo> bannerdata = new ArrayList<BannerlistResponse.bannerinfo>();
	private Handler handler;
	private LinearLayout linearLayout;
	private ListView top_waters_list;
	private List<NewestWinnerResponse.NewestWinner> noticesList = new ArrayList<NewestWinnerResponse.NewestWinner>();
	private String SortType = "2";
	private int CategoryId;
	private String lastTime = "1";
	private int brandId;
	private boolean isRefresh = false;
	// PageIndex starts at 1 and a pull-down resets it to 1. A pull-up advances it only while it is
	// below pageCount.
	private int PageIndex = 1, PageSize = 10, pageCount = 0; 
	// These are the what codes handled by MyHandler. PAUSE is sent when a drag begins.
	private static final int ADWHAT = 1;
	private static final int AD_LOOP = 2;
	private static final int PAGE_CHANGE = 3;
	private static final int PAUSE = 4;
	private boolean source = false;
	private boolean IsPurchase = false;
	

	
	private List<ImageView> imageViewList=null;
	// Next position in noticesList for NoticesHandler. It wraps back to 0 after the last entry.
	private int index  = 0;
	// Set from imageViewList.size() once banners load. The AD_LOOP step compares currentNum
	// against it.
	private int adSize = 0;
	// The page the loop last moved to, or the page the user selected, as reported through
	// PAGE_CHANGE.
	private int currentNum = 0;  
	private TextView nowSelectView= null;
	private long Period;
	private int MaxTimes;
	private int hisPeriodNo,periodId;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A no-argument Handler binds to this thread's Looper, so its messages run on the main
		// thread and may touch views. It must exist before onCreateView posts AD_LOOP.
		handler = new MyHandler();
		imageViewList =new ArrayList<ImageView>();
		// imageViewList was just created empty, so this call returns before any timer starts.
		initViewPageTime();
	

		
	}

	private PullToRefreshScrollView firstpull;
	private MyAccountPopupWindows firstPopup;
	private int firstGoodsId, firstPeriodId;
	private int firstGooid;


	private String firstname, firstvalue;
	private String goodname;
	private int firstgoodids;
	private List<GetgoodslistResponse.Shopinfo> firstList = new ArrayList<GetgoodslistResponse.Shopinfo>();  

	// Stores the chosen quantity and passes it as the sumpric extra, together with the first*
	// fields set for the selected item.
	MyAccountPopupWindows.OnSumQuabtityListener sumQuabtityListener = new MyAccountPopupWindows.OnSumQuabtityListener() {

		@Override
		public void OnSumQuabtity(String sum_quabtity) {
			firstvalue = sum_quabtity;
			Intent apyIntent = new Intent();
			apyIntent.putExtra("shopname", firstname);
			apyIntent.putExtra("findGooid", firstGooid);
			apyIntent.putExtra("PeriodNo", firstPeriodId);
			apyIntent.putExtra("sumpric", firstvalue);
			startActivity(apyIntent);
		}
	};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.first_index, container, false);
		IllegalInvestigationAdapter adapter=new IllegalInvestigationAdapter(getActivity());
		vpPager = (ViewPager) view.findViewById(R.id.vp);
		linearLayout = (LinearLayout)view.findViewById(R.id.linear);
		top_waters_list=(ListView) view.findViewById(R.id.top_waters_list);
		top_waters_list.setAdapter(adapter);
		firstpull = (PullToRefreshScrollView) view.findViewById(R.id.first_pager);
		firstinitAdapter();
		firstpull.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Restarts paging from the first page and ends the refresh indicator at once.
				PageIndex = 1;
				firstpull.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// pageCount starts at 0, so with PageIndex 1 the check is 1 >= 0 and the indicator
				// ends immediately.
				if (PageIndex >= pageCount) {
					firstpull.onRefreshComplete();
				} else {
					PageIndex++;
				}
			}

		});
		vpPager.setOnPageChangeListener(new OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
				switch(state) {
				case ViewPager.SCROLL_STATE_IDLE:// Idle: resume the ad loop
					// AD_LOOP is posted here, in onCreateView and when the banners arrive. The
					// loop keeps going because each page change ends in this idle state, which
					// queues the next step.
					handler.sendEmptyMessageDelayed(AD_LOOP, 3000);
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:// The user started dragging the page
					Log.i("lvv", "dragging");
					handler.sendEmptyMessage(PAUSE);
					break;
				case ViewPager.SCROLL_STATE_SETTLING:// Settling after a drag
					break;
				}
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
				
			}

			@Override
			public void onPageSelected(int position) {

				
				// Exactly one dot, the one at the selected position, gets the highlighted image.
				// Dots are matched to pages by child index.
				int count = linearLayout.getChildCount();
				for(int i=0;i<count;i++) {
					View view = linearLayout.getChildAt(i);
					if(position != i) {
						view.setBackgroundResource(R.mipmap.page);
					}
					else {
						view.setBackgroundResource(R.mipmap.page_now);
					}
				}
				
				// arg1 carries the position. Sending it through the handler puts the currentNum
				// update in the same queue as the AD_LOOP steps.
				Message message = Message.obtain(handler, PAGE_CHANGE, position, 0);
				handler.sendMessage(message);
			}
			
		});
		vpPager.setCurrentItem(0);
		handler.sendEmptyMessageDelayed(AD_LOOP, 3000);
		// vpPager must already be looked up here, because this replaces its layout params.
		setIndexAdImageHeight();
	
		// Runs the banner fetch in the background. The pager stays empty until onPostExecute fills
		// imageViewList.
		new BannerlistTask().execute();
		
	
		return view;
	}
    private void firstinitAdapter() { 
       // BOTH enables the pull-down and pull-up gestures that the listener above handles.
       this.firstpull.setMode(Mode.BOTH);
       // (true, false) targets only the header labels, and (false, true) below targets only the
       // footer labels.
       ILoadingLayout startLabels = this.firstpull.getLoadingLayoutProxy(true, false);
       startLabels.setPullLabel("正在下拉刷新..."); 
       startLabels.setRefreshingLabel("正在玩命刷新中..."); 
       startLabels.setReleaseLabel("放开以刷新");
       ILoadingLayout endLabels = this.firstpull.getLoadingLayoutProxy(false, true);
       endLabels.setPullLabel("正在上拉加载...");
       endLabels.setRefreshingLabel("正在玩命加载中...");
       endLabels.setReleaseLabel("放开以加载");
    }
    
	public void setSource(boolean source) {
		this.source = source;
	}

	/**
	 * Creates the handler that cycles through the newest winner notices
	 */
	private void loadNewestWinner() 
	{
		mHandler = new NoticesHandler();
	}

	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch(v.getId()){
		case R.id.vp:
			// The clicked view's tag must be an Integer page index. Any other type throws
			// ClassCastException, and a null tag throws on unboxing.
			vpPager.setCurrentItem((Integer) v.getTag());
			break;
		}
	}

	/**
	 * Used to set the image height for the control ad
	 */
	private void setIndexAdImageHeight()
	{
		DisplayMetrics display = getResources().getDisplayMetrics();
		double imageScale = 2.4;
		int sW = display.widthPixels;
		// The height keeps a 2.4:1 ratio. For example, a screen 720 px wide gives 720 / 2.4 = 300
		// px, truncated by the int cast.
		int showH = (int) (sW / imageScale);
		// These params only apply if vpPager's parent is a RelativeLayout.
		RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, showH);
		vpPager.setLayoutParams(laParams);
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	


	class NoticesHandler extends Handler 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			// noticesList must hold at least one entry, because get on an empty list throws
			// IndexOutOfBoundsException.
			NewestWinnerResponse.NewestWinner newestWinner = noticesList.get(index);
			index++;
			// With 3 notices, index goes 0, 1, 2 and then back to 0.
			if (index == noticesList.size()) 
			{
				index = 0;
			}
			
		}
	}
	
	@Override
	public void onDestroyView() {
		// Drops the queued loop steps of this view; a new view starts its own.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
    public void onDestroy() 
	{
		MemoryManager.releaseAll();
		super.onDestroy();
	}
	
	private void setDotIndex() 
	{
		// Old dots are removed first, so calling this again does not duplicate them.
		this.linearLayout.removeAllViews();
		int indexCount  = imageViewList.size();
		for(int j = 0;j<indexCount;j++) 
		{	
			// Inflating with linearLayout as root attaches each dot to it, giving one dot per
			// image.
			LayoutInflater.from(getActivity()).inflate(R.layout.navigation_pager_circle, linearLayout);
		}
		View view = this.linearLayout.getChildAt(0);
		// With no images there are no dots, and getChildAt returns null.
		if(view != null) 
		{
			view.setBackgroundResource(R.mipmap.page_now);
		}
	}
	
	class MyPageAdapter extends PagerAdapter {
		
		/**
		 * This is the list reference passed in, not a copy, so later changes to the fragment's
		 * list show up here.
		 */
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
		
		/**
		 * Refresh the PagerAdapter
		 */
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager destroy and recreate every page when the data set
			// changes.
			return POSITION_NONE;
		}
		
		/**
		 * Add object 
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page key returned is the ImageView itself, which is why isViewFromObject
			// compares by identity.
			ImageView iv = imageViewList.get(position);
			container.addView(iv);
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			return iv;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Looks up the same view by position, so the list must not shrink while pages are
			// attached.
			ImageView iv = imageViewList.get(position);
			container.removeView(iv);
		}

	}

	class MyHandler extends Handler {
		
		Object obj;
		
		public MyHandler() {
			super();
		}

		public MyHandler(Object obj) {
			this.obj = obj;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch(msg.what) {
			case ADWHAT:
				// msg.obj must be a List<ImageView>. A fresh adapter is built around it.
				imageViewList = (List<ImageView>) msg.obj;
				vpPager.setAdapter(new MyPageAdapter(imageViewList));
				break;
			// Moves one page forward and jumps back to page 0 after the last one. With adSize 3
			// and currentNum 2, it shows page 3 and then page 0. Nothing happens while adSize is
			// 0; the banners queue a new step when they arrive.
			case AD_LOOP:
				if (currentNum < adSize)
				{
					currentNum = currentNum + 1;
					vpPager.setCurrentItem(currentNum);
					if (currentNum == adSize)
					{
						currentNum = 0;
						vpPager.setCurrentItem(currentNum);
					}
				}
				break;
				case PAGE_CHANGE:
				// Syncs the loop to the page the user landed on, so the next step continues from
				// there.
				currentNum = msg.arg1;
				break;
			}
		}
		
}
	
	private void initViewPageTime() {
		// Cancels any earlier timer so two timers never run at once.
		if (viewPageHandler != null) {
			viewPageHandler.removeCallbacks(viewPageRunnable);
		}
		if (imageViewList == null || imageViewList.size() == 0) {
			return;
		}
		viewPageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (vpPager != null) {
					int item = vpPager.getCurrentItem();
					item++;
					int size = imageViewList.size();
					// The modulo wraps the pager. With 4 images, moving from item 3 gives 4 % 4 =
					// 0.
					vpPager.setCurrentItem(item % size, true);
				}
			}
		};
		viewPageRunnable = new Runnable() {
			@Override
			public void run() {
				viewPageHandler.sendEmptyMessage(0);
				// The runnable re-posts itself, so the pager advances every 5000 ms until the
				// callbacks are removed.
				viewPageHandler.postDelayed(this, 5000);
			}
		};
		viewPageHandler.postDelayed(viewPageRunnable, 5000);
	}

	Handler viewPageHandler = null;
	Runnable viewPageRunnable = null;

	class BannerlistTask extends  AsyncTask<Void, Void, BannerlistResponse>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the main thread before doInBackground, so the dialog shows
			// before the request starts.
			showProgressDialog("加载中...");
		}

		@Override
		protected BannerlistResponse doInBackground(Void... params) {
			return DataInterface.bannerlist();
		}

		@Override
		protected void onPostExecute(BannerlistResponse result) {
			// The dialog is dismissed first, so it closes on every outcome, including null or
			// failed results.
			dismissProgressDialog();
			// The fragment has left its activity: there is nothing to show the banners on.
			if (getActivity() == null) {
				return;
			}
			if(result == null){
				// A null result is treated as a network failure and only a toast is shown.
				Toast.makeText(getActivity(), R.string.net_response, Toast.LENGTH_SHORT).show();
				return ;
			}
			if(result.isSuccess()){
				bannerdata = result.getData();
				// A new view loads the banners again, so they replace the images of an earlier run.
				imageViewList.clear();

		    if(bannerdata!=null){
				for(BannerlistResponse.bannerinfo banner_result:bannerdata){

					// Each non-null banner becomes one AdImageView that loads its image from the
					// banner's URL.
					if(banner_result!=null){
						String imageUri = banner_result.getImageUrl();
						AdImageView imageView = new AdImageView(getActivity());
						String target=banner_result.getTarget();
						String title = banner_result.getName();
						imageView.setImageURL(imageUri);
						imageViewList.add(imageView);

					}
					else{
						// A null entry adds no image and shows the response's message instead.
						Toast.makeText(getActivity(),result.getMessage(),Toast.LENGTH_SHORT).show();

					}

					// This runs once per entry, so after the last entry the dots, the adapter and
					// adSize all match the full list. With 3 banners, adSize ends at 3.
					setDotIndex();
					vpPager.setAdapter(new MyPageAdapter(imageViewList));
					adSize = imageViewList.size();
					// The first loop step may have found no banners; one step is queued from now.
					handler.removeMessages(AD_LOOP);
					handler.sendEmptyMessageDelayed(AD_LOOP, 3000);

				}}}}
	}
}
