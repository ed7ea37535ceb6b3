/*
 * Searches goods by keyword and lists the results page by page in a pull-to-load grid. Sending
 * typed text, the send button and each sort tab all set PageIndex to 1 before any search they
 * start. A SearchTask reads the shared fields Keyword, SortType, CategoryId, PageIndex and
 * PageSize, and on return it replaces or extends searchdata, the list the adapter shows. Pulling
 * past the grid's edges reloads page 1 or fetches the next page until pageCount is reached. Each
 * row shows sold progress and, unless the good is off the shelf, an icon that opens a popup for
 * that good.
 */
package com.melsara.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melsara.car.R;
import com.melsara.car.app.AppEnums;
import com.melsara.car.main.BaseActivity;
import com.melsara.car.plugin.widget.GridViewEx;
import com.melsara.car.plugin.widget.MyAccountPopupWindows;
import com.melsara.car.response.SearchgoodsResponse;
import com.melsara.car.utils.DataInterface;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodActivity extends BaseActivity implements View.OnClickListener{

	private EditText ed_seaech;//输入框
	private GridViewEx ex_searchgv;//GridViewEx扩展类
	private Button ed_send;//搜索点击
	/**
	 * 1-based page to request. onPostExecute treats page 1 as a replacement of the rows, so every
	 * new search or sort change sets it back to 1.
	 */
	private int PageIndex = 1;
	private int PageSize = 10;
	/**
	 * Sort code sent to the server. "2" is the code switchsearchFilterIco gives the all tab, and
	 * each tab sets its own code.
	 */
	private String SortType = "2";
	private TextView search_all, search_sale, search_price, search_pop,
	search_butt;//所有，推荐，最新，热拍，即将开拍
	private LinearLayout ll_sendIcon; 
	/**
	 * Backing rows for the grid. The adapter holds this same list object, so SearchTask only has
	 * to change it and notify.
	 */
	List<SearchgoodsResponse.Searchinfo> searchdata = new  ArrayList<SearchgoodsResponse.Searchinfo>();
	private SearchgoodsAdapter searchgoodsAdapter;
	private boolean isRefresh = false;//刷新
	/**
	 * Page total from the last successful response. It stays 0 until one arrives, which keeps the
	 * bottom loader hidden and refuses next-page loads.
	 */
	private int pageCount;
	private String Keyword;
	/**
	 * The sort tab currently highlighted, so the next tab switch can clear it. It is null until a
	 * tab is first tapped.
	 */
	private TextView searchSelectView = null;
	private LinearLayout search_lin;
	private int periodId;//点击条目的期号
	private int CategoryId;
	private String oneactivity;
	private String goodname ;
	private String firstvalue;//弹出窗口传递的值
	private String search;
	private MyAccountPopupWindows searchPopup;
	private int Gooidsear;
	private long searchPeriod;
	private int searchGooid;
	private String searchname;
	private int searchpwGooid;
	private int searchpwPeriodId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchgoods_layout);  
		// Both extras are optional strings. A search value hides the sort tabs, and an oneactivity
		// value makes info() search at once without reading the text box.
		search = this.getIntent().getExtras().getString("search");
		oneactivity = this.getIntent().getExtras().getString("oneactivity");
		// Must run before the lines below, which use the views it looks up.
		searinfo();

		if(search != null){//有search参数时
			search_lin.setVisibility(View.GONE);//把下面的所有，拍品等隐藏掉
		}
		searchgoodsAdapter = new SearchgoodsAdapter(this,searchdata,R.layout.searchgood_layout);
		ex_searchgv.setAdapter(searchgoodsAdapter);
		ex_searchgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Tapping a row only records its goods id and period id into fields. The long period
			// id is narrowed to int for periodId.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//记录点击条目的id值
				Gooidsear=searchdata.get(position).getGoodsId();
				searchGooid=Gooidsear;
				searchPeriod=searchdata.get(position).getPeriodId();
				periodId=(int)searchPeriod;
			}
		});
		ex_searchgv.setOnOverScrollListener(new GridViewEx.OnOverScrollListener() {

			// A top over-scroll past 80 marks a refresh in isRefresh and returns true. onLoaded
			// clears the flag again.
			@Override
			public boolean onTopOverScrolling(int distance) {
				if (distance > 80) {
					isRefresh = true;
					return true;
				}
				return false;
			}

			@Override
			public boolean onLoading(boolean pulledTop, boolean pulledBottom) {
				// A pull at the top restarts at page 1. Otherwise it moves one page on, and returns
				// false with no load once PageIndex reaches pageCount. While pageCount is below 2,
				// page 1 already counts as the last page.
				if (pulledTop)
					PageIndex = 1;
				else {
					if (PageIndex >= pageCount)
						return false;
					PageIndex += 1;
				}
				new SearchTask().execute();
				return true;
			}

			@Override
			public void onLoaded() {
				isRefresh = false;
			}

			// A bottom pull counts only past 80 and while pages remain. For example, with
			// pageCount 3 it is accepted on pages 1 and 2 but not on page 3.
			@Override
			public boolean onBottomOverScrolling(int distance) {
				if (distance > 80 && PageIndex < pageCount) {
					return true;
				}
				return false;
			}

			// The bottom loader shows only while PageIndex is below pageCount, the same test
			// onLoading uses before moving to the next page.
			@Override
			public boolean isShowBottom() {
				if (PageIndex >= pageCount) {
					return false;
				}
				return true;
			}
		});
		ed_seaech.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Searches on the keyboard's send action or on an Enter key event. event is null
				// for plain IME actions, so it is checked first.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//用户按下发送或回车搜索
					info();
					InputMethodManager imm = (InputMethodManager) ed_seaech.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the soft keyboard using the window token of whichever view holds
					// focus.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软件盘
					return true;
				}
				return false;		
			}
		});
		// When the activity is opened with oneactivity, the first page loads right away without
		// waiting for input.
		if(oneactivity != null){
			info();
		}

	}
	//搜索页信息
	private void searinfo(){
		// Looks up every view this activity uses and routes the send button and all five sort tabs
		// to onClick.
		search_all = (TextView) findViewById(R.id.tv_search_all);
		search_sale = (TextView) findViewById(R.id.tv_search_sale);
		search_price = (TextView) findViewById(R.id.tv_search_price);
		search_pop = (TextView) findViewById(R.id.tv_search_pop);
		search_butt = (TextView) findViewById(R.id.tv_search_butt);
		ed_seaech = (EditText) findViewById(R.id.seaech);
		ex_searchgv = (GridViewEx) findViewById(R.id.ex_search);
		ed_send = (Button) findViewById(R.id.ed_send);
		ll_sendIcon = (LinearLayout) findViewById(R.id.ll_sendIcon);
		search_lin = (LinearLayout) findViewById(R.id.search_lin);
		ed_send.setOnClickListener(this);
		search_all.setOnClickListener(this);
		search_sale.setOnClickListener(this);
		search_price.setOnClickListener(this);
		search_pop.setOnClickListener(this);
		search_butt.setOnClickListener(this);

	}


	/**
	 * *筛选
	 */
	private void switchsearchFilterIco(int switchId){
		// Clears the old highlight, marks the tapped tab and picks its sort code; for example, the
		// pop tab gives "3". An unknown id returns before any search. Unlike info(), this does not
		// check the text box and searches with the Keyword last stored.
		if(searchSelectView != null){
			searchSelectView.setSelected(false);
		}

		// Page 1 makes SearchTask's result replace the rows shown under the old sort.
		PageIndex = 1;
		switch(switchId){
		case R.id.tv_search_all://所有
			search_all.setSelected(true);
			searchSelectView = search_all;
			SortType = "2";
			break;

		case R.id.tv_search_sale://推荐
			search_sale.setSelected(true);
			searchSelectView = search_sale;
			SortType = "1";
			break;
		case R.id.tv_search_price://最新
			search_price.setSelected(true);
			searchSelectView = search_price;
			SortType = "5";
			break;
		case R.id.tv_search_pop:// 热拍
			search_pop.setSelected(true);
			searchSelectView = search_pop;
			SortType = "3";
			break;
		case R.id.tv_search_butt://即将开拍
			search_butt.setSelected(true);
			searchSelectView = search_butt;
			SortType = "4";
			break;
		default:
			return;
		}
		new SearchTask().execute();

	}

	@Override
	public void onClick(View v) {
		// Send runs info(), and the five tabs go to switchsearchFilterIco with their own id.
		switch (v.getId()) {
		case R.id.ed_send:
			info();

			break;

		case R.id.tv_search_all:
		case R.id.tv_search_sale:
		case R.id.tv_search_price:
		case R.id.tv_search_pop:
		case R.id.tv_search_butt:
			switchsearchFilterIco(v.getId());
			break;
		}

	}
	/**
	 * Starts a search from page 1. With oneactivity set it fetches without reading the text box,
	 * so Keyword keeps its initial null. Otherwise it takes the trimmed text and shows a toast
	 * instead of searching when that text is empty.
	 */
	public void info(){
		PageIndex = 1;
		if(oneactivity != null){
			new SearchTask().execute();
		}else{
			Keyword = ed_seaech.getText().toString().trim();
			if(TextUtils.isEmpty(Keyword)){
				Toast.makeText(this, "请输入搜索的商品!", Toast.LENGTH_SHORT).show();
			}else{
				new SearchTask().execute();
			}
		}
	}

	/**
	 * Fetches page PageIndex of the goods for Keyword and SortType. Page 1 replaces the rows, a
	 * later page is appended.
	 */
	class SearchTask extends AsyncTask<Void, Void, SearchgoodsResponse> {
		@Override
		protected void onPreExecute() {
			// Shows a loading dialog, which onPostExecute dismisses before handling any outcome.
			showProgressDialog("加载中...");
		}

		@Override
		protected SearchgoodsResponse doInBackground(Void... params) {
			// Runs off the UI thread and reads the activity's fields as they are at that moment.
			// CategoryId is never assigned in this class, so it is sent as 0.
			return DataInterface.searchgoods(Keyword, SortType, CategoryId, PageIndex, PageSize);
		}

		@Override
		protected void onPostExecute(SearchgoodsResponse result) {
			dismissProgressDialog();
			// A null result shows the network message from R.string.net_response, and a failed one
			// shows the server's own message. In both cases the rows stay as they were.
			if (result == null) {
				Toast.makeText(SearchGoodActivity.this, R.string.net_response, Toast.LENGTH_SHORT).show();
			} else if (result.isSuccess()) {
				// On page 1 the old rows are cleared, so a new keyword or sort never mixes with
				// earlier results. Later pages are appended after the rows already shown.
				if (PageIndex == 1) {
					searchdata.clear();
				}
				searchdata.addAll(result.getData().getResults());
				// onLoading, onBottomOverScrolling and isShowBottom compare PageIndex against this
				// pageCount.
				pageCount = result.getData().getPageCount();
				searchgoodsAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(SearchGoodActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	class SearchgoodsAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private List<SearchgoodsResponse.Searchinfo> right;
		private int rid = 0;
		/**
		 * The popup reports a value back through this listener, which stores it in firstvalue.
		 */
		MyAccountPopupWindows.OnSumQuabtityListener sumQuabtityListener=new MyAccountPopupWindows.OnSumQuabtityListener() {

			@Override
			public void OnSumQuabtity(String sum_quabtity) {
				firstvalue = sum_quabtity;
				Intent  msearhintent = new Intent();

			}
		};
		/**
		 * Keeps the caller's list object itself, not a copy, so changes to searchdata appear after
		 * notifyDataSetChanged.
		 */
		public SearchgoodsAdapter(Context context, List<SearchgoodsResponse.Searchinfo> results,
				int rid) {
			right = results;
			this.rid = rid;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return right.size();
		}

		@Override
		public SearchgoodsResponse.Searchinfo getItem(int position) {
			return right.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getView(int position,  View convertView,  ViewGroup parent) {
			// Reuses a recycled cell when one is given. Child views are found only on first
			// inflation and kept in a ViewHolder tag.
			ViewHolder rightHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.searchgood_layout, null);
				rightHolder = new ViewHolder();
				rightHolder.search_item= (TextView) convertView.findViewById(R.id.search_image_grid_item);
				rightHolder.tvsearch__num=(TextView)convertView.findViewById(R.id.tvsearch__num);
				rightHolder.send_progressBar=(ProgressBar)convertView.findViewById(R.id.send_progressBar);//销售数据和总数据的百分比
				rightHolder.tv_search_percentage=(TextView)convertView.findViewById(R.id.tv_search_percentage);//百分比显示
				rightHolder.tv_search_sold=(TextView)convertView.findViewById(R.id.tv_search_sold);//剩余次数显示
				rightHolder. lin_seach_residue=(LinearLayout)convertView.findViewById(R.id.lin_seach_residue);//隐藏剩余
				rightHolder. lin_seek=(LinearLayout)convertView.findViewById(R.id.lin_seek);
				rightHolder. lin_total=(LinearLayout)convertView.findViewById(R.id.lin_total);//隐藏总拍品
				rightHolder. tv_search_over=(TextView)convertView.findViewById(R.id.tv_search_over);//显示已卖完的文本
				rightHolder.searchclickIcon=(ClickIcon)convertView.findViewById(R.id.searchclickIcon);

				convertView.setTag(rightHolder);
			} else {

				rightHolder = (ViewHolder) convertView.getTag();
			}
			final SearchgoodsResponse.Searchinfo rsearhall= getItem(position);//实体对象
			Gooidsear= rsearhall.getGoodsId();

			if(rsearhall != null){
				rightHolder.search_item.setText(rsearhall.getGoodsName());
				// Casting to float first avoids integer division. For example, 3 sold of 12 gives
				// 0.25, shown as 25% with the bar at 25 of 100, and 9 shown as remaining.
				float sendresiduepar=(float)rsearhall.getSoldTimes()/rsearhall.getTotalTimes();//销售数量占总数量
				// Truncates, so 2 sold of 3 shows 66%, not 67%.
				int send_percent=(int)(sendresiduepar*100);//百分比
				rightHolder.send_progressBar.setMax(100);//设置progressbar最大数
				rightHolder.send_progressBar.setProgress(send_percent);//设置progressbar进展百分比
				rightHolder.tv_search_percentage.setText(send_percent+"%");//百分比显示
				rightHolder.tvsearch__num.setText(String.valueOf(rsearhall.getTotalTimes()));//总次数
				rightHolder.tv_search_sold.setText(String.valueOf(rsearhall.getTotalTimes()-rsearhall.getSoldTimes()));//剩余次数
				// Recycled cells may carry either state, so both branches set all five views. An
				// off-shelf good shows only the sold-out text; any other good shows the icon and
				// counts and hides that text.
				if (rsearhall.getGoodsStatus()==AppEnums.GoodsStatus_已下架) {
					rightHolder.searchclickIcon.setVisibility(View.GONE);
					rightHolder. lin_total.setVisibility(View.GONE);
					rightHolder. lin_seach_residue.setVisibility(View.GONE);
					rightHolder. lin_seek.setVisibility(View.GONE);
					rightHolder. tv_search_over.setVisibility(View.VISIBLE);

				} else {
					rightHolder.searchclickIcon.setVisibility(View.VISIBLE);
					rightHolder. lin_total.setVisibility(View.VISIBLE);
					rightHolder. lin_seach_residue.setVisibility(View.VISIBLE);
					rightHolder. lin_seek.setVisibility(View.VISIBLE);
					rightHolder. tv_search_over.setVisibility(View.GONE);

				// The listener captures this cell's item, so a tap opens the popup for the good
				// the cell showed when it was bound.
				rightHolder.searchclickIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// Opens the popup for this good at the bottom centre of the search_pager
						// view, then records the good's name, goods id and period id in fields.
						searchPopup = new MyAccountPopupWindows(SearchGoodActivity.this,sumQuabtityListener,null,null,rsearhall,0,false);
						searchPopup.showAtLocation((View) findViewById(R.id.search_pager), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  
						searchname = rsearhall.getGoodsName();
						searchpwGooid = rsearhall.getGoodsId();
						searchpwPeriodId = rsearhall.getPeriodId();				     	 
						searchPopup.setTouchInterceptor(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {

								// Taps outside the popup close it and are consumed, and all other
								// touches pass on to the popup.
								if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
									searchPopup.dismiss();
									return true;
								}
								return false;
							}
						});
					}
				});
				}
			}

			return convertView;
		}
		/**
		 * Cached child views of one grid cell, stored as the cell's tag.
		 */
		class ViewHolder{
			TextView search_item,tvsearch__num,tv_search_percentage,tv_search_sold,tv_search_over;
			ClickIcon searchclickIcon;
			LinearLayout lin_seach_residue,lin_seek,lin_total;
			ProgressBar send_progressBar;
		}

	}

}
