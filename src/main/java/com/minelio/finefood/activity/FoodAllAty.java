/*
 * Shows a paged list of dishes in a pull-to-refresh list and lets each one be switched between two
 * sales states or opened for editing. initData POSTs the stored loginId, a page number and a page
 * size of 10, parses the reply with Gson into FoodShowBean, and installs a new FoodAllAdapter over
 * the result list. onRefresh resets the page to 1, and onLoadMore moves to the next page. Each
 * row's status button POSTs the opposite status and updates that row from the server's reply. The
 * edit button starts FoodBianJIAty with the row's foodSku.
 */
package com.minelio.finefood.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseFragment;
import com.minelio.finefood.bean.DishesDingdanBean;
import com.minelio.finefood.bean.FoodShowBean;
import com.minelio.finefood.bean.FoodShowItem;
import com.minelio.finefood.imageloader.ImageLoader;
import com.minelio.finefood.xlistview.XListView;
import com.minelio.finefood.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;

public class FoodAllAty extends BaseFragment implements OnClickListener,IXListViewListener {

	/**
	 * Root of the inflated layout; init and the response callback both look up child views in it,
	 * so it is set first in onCreateView.
	 */
	private View view;
	private XListView all_listview;
	private ImageView add_dishes;
	private FoodShowBean foodShowBean;
	private FoodAllAdapter foodAllAdapter;
	/**
	 * Number of the most recently requested page, starting at 1; onLoadMore advances it, onRefresh
	 * resets it and a failed request steps it back.
	 */
	private int page=1;
	private String loginId;
	/**
	 * Name of the SharedPreferences file that holds loginId, read both here and in the adapter's
	 * status button handler.
	 */
	public static final String STATUS = "status_accounting";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dishes_guanli_listview_all, null);
		// init must run before initData because the response callback uses all_listview.
		init();
		initData(page);
		return view;
	}

	
	public void initData(final int page) {
		// loginId is read again on every request, so a changed value takes effect on the next
		// page; a missing key yields an empty string, which is sent as it is.
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(STATUS,Context.MODE_PRIVATE);
		loginId=sharedPreferences.getString("loginId", "");

		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("loginId", this.loginId);
		paramsShow.addBodyParameter("pageNo",page+"");
		// The page size is fixed at 10, and the scroll position computed on success uses the same
		// 10.
		paramsShow.addBodyParameter("pageSize", "10");
		httpUtils.send(HttpMethod.POST, getString(R.string.docaipinall),
				paramsShow, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "FoodAllAty请求失败");
						// The next pull asks for this page again.
						FoodAllAty.this.page = page - 1;
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// The page argument is captured when the request is sent, so a late
						// response is judged by the page it asked for, not by the field's current
						// value. Page 1 replaces the bean. Later pages append to the list already
						// held, so they need an earlier page 1 response to have set foodShowBean;
						// a page without a result adds no rows.
						if(page==1){
							// A page 1 reply replaces the whole bean, dropping any rows appended
							// from later pages.
							foodShowBean = gson.fromJson(arg0.result, FoodShowBean.class);
						}else{
							FoodShowBean more = gson.fromJson(arg0.result, FoodShowBean.class);
							if (more.getResult() == null || foodShowBean.getResult() == null) {
								return;
							}
							foodShowBean.getResult().getList().addAll(more.getResult().getList());
							
						}
						// A page 1 reply with no result leaves the old adapter in place and shows
						// nothing new.
						if (foodShowBean.getResult() != null) {
							// A fresh adapter is set on every success, which resets the scroll
							// position, so setSelection below moves it back.
							foodAllAdapter = new FoodAllAdapter(getActivity(),foodShowBean.getResult().getList());
							all_listview.setAdapter(foodAllAdapter);
							// scroll to the first item of the page just loaded
							all_listview.setSelection(page*10-Integer.valueOf(foodShowBean.getResult().getPageSize()));
							// The view with id tishi is shown whenever the list has no rows.
							all_listview.setEmptyView(view.findViewById(R.id.tishi));
						}
					}
				});

	}

	private void init() {
		
		all_listview = (XListView) view.findViewById(R.id.all_listview);
		add_dishes = (ImageView) view.findViewById(R.id.add_dishes);
		// Both pull directions are enabled and report to this fragment's onRefresh and onLoadMore.
		all_listview.setPullLoadEnable(true);
		all_listview.setPullRefreshEnable(true);
		all_listview.setXListViewListener(this);
		add_dishes.setOnClickListener(this);
	}

	/**
	 * Binds one FoodShowItem per row from the list passed to the constructor, and writes new sales
	 * statuses back into that same list after a successful toggle.
	 */
	public class FoodAllAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * Holder of the row being bound; it is reassigned on every getView call, so it is only
		 * meaningful inside that call.
		 */
		private ViewHolder vh = null;
		private String goods="goods";
		private DishesDingdanBean dishesDingdanBean;
		private ArrayList<FoodShowItem> foodShowList;
		private String loginId;

		public FoodAllAdapter(Context context, ArrayList<FoodShowItem> foodShowList) {
			super();
			this.mContext = context;
			this.foodShowList = foodShowList;

		}

		@Override
		public int getCount() {

			// The count comes straight from the list, so a null list passed to the constructor
			// throws here.
			return foodShowList.size();
		}

		@Override
		public Object getItem(int position) {
			return foodShowList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A recycled row still carries the ViewHolder that was attached to it when it was
			// first inflated, so the child lookups are done only once per row view.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(mContext,
						R.layout.dishes_guanli_listview_allcai, null);
				vh.dishes_name = (TextView) convertView
						.findViewById(R.id.dishes_name);
				vh.dishes_jiage = (TextView) convertView
						.findViewById(R.id.dishes_jiage);
				vh.shicai_name = (TextView) convertView
						.findViewById(R.id.shicai_name);
				vh.shicai = (TextView) convertView.findViewById(R.id.shicai);
				vh.pengren_name = (TextView) convertView
						.findViewById(R.id.pengren_name);
				vh.pengren = (TextView) convertView.findViewById(R.id.pengren);
				vh.kowei_name = (TextView) convertView
						.findViewById(R.id.kowei_name);
				vh.kowei = (TextView) convertView.findViewById(R.id.kowei);
				vh.dishes_show = (ImageView) convertView
						.findViewById(R.id.dishes_show);
				vh.dishes_bianji = (Button) convertView
						.findViewById(R.id.dishes_bianji);
				vh.dishes_xiajia = (Button) convertView
						.findViewById(R.id.dishes_xiajia);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.dishes_name.setText(foodShowList.get(position).getDishName());
			vh.dishes_jiage.setText(foodShowList.get(position).getPrice());
			 // Up to three goods attributes fill three name and value pairs, and unused pairs are
			 // set to empty so that a recycled row does not show the previous item's text. With
			 // two entries, the first two pairs are filled and the third is emptied. Entries past
			 // the third are not shown.
			 if(foodShowList.get(position).getGoodsArray()==null||foodShowList.get(position).getGoodsArray().size()==0){
				 vh.shicai_name.setText("");
				 vh.pengren_name.setText("");
				 vh.kowei_name.setText("");
				 vh.shicai.setText("");
				 vh.pengren.setText("");
				 vh.kowei.setText("");
			 }else if(foodShowList.get(position).getGoodsArray().size()==1){
				 vh.shicai_name.setText(foodShowList.get(position).getGoodsArray().get(0).getAttrValues());
					vh.shicai.setText(foodShowList.get(position).getGoodsArray().get(0).getAttrName()+": ");
					vh.pengren_name.setText("");
					vh.kowei_name.setText("");
					vh.pengren.setText("");
					vh.kowei.setText("");
			 }
			 else if(foodShowList.get(position).getGoodsArray().size()==2){
				vh.shicai_name.setText(foodShowList.get(position).getGoodsArray().get(0).getAttrValues());
				vh.pengren_name.setText(foodShowList.get(position).getGoodsArray().get(1).getAttrValues());
				 vh.kowei_name.setText("");
				 vh.shicai.setText(foodShowList.get(position).getGoodsArray().get(0).getAttrName()+": ");
				 vh.pengren.setText(foodShowList.get(position).getGoodsArray().get(1).getAttrName()+": ");
				 vh.kowei.setText("");
			 }
			 else{
					vh.shicai_name.setText(foodShowList.get(position).getGoodsArray().get(0).getAttrValues());
					vh.pengren_name.setText(foodShowList.get(position).getGoodsArray().get(1).getAttrValues());
					vh.kowei_name.setText(foodShowList.get(position).getGoodsArray().get(2).getAttrValues());

					vh.shicai.setText(foodShowList.get(position).getGoodsArray().get(0).getAttrName()+": ");

					vh.pengren.setText(foodShowList.get(position).getGoodsArray().get(1).getAttrName()+": ");

					vh.kowei.setText(foodShowList.get(position).getGoodsArray().get(2).getAttrName()+": ");
			 }
			ImageLoader.getInstance().displayImage(foodShowList.get(position).getFoodPhoto(), vh.dishes_show);
			// The listener is replaced on every bind so that it acts on the item now shown at this
			// position, not on the one the recycled row held before.
			vh.dishes_xiajia.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SharedPreferences sharedPreferences=mContext.getSharedPreferences(STATUS,Context.MODE_PRIVATE);
					loginId=sharedPreferences.getString("loginId", "");
					
					HttpUtils httpUtils = new HttpUtils();
					final Gson gson = new Gson();
					RequestParams paramsShow = new RequestParams();
					paramsShow.addBodyParameter("loginId", loginId);
					paramsShow.addBodyParameter("foodSku", foodShowList.get(position).getFoodSku()+"");
					paramsShow.addBodyParameter("productPk", foodShowList.get(position).getProductPK());
					paramsShow.addBodyParameter("sgoodsPk", foodShowList.get(position).getGoodsPK());
					// request the opposite of the current sales status
					if(Integer.valueOf(foodShowList.get(position).getSalesStatus()).equals(1)){
						paramsShow.addBodyParameter("status", "0");
					}else if(Integer.valueOf(foodShowList.get(position).getSalesStatus()).equals(0)){
						paramsShow.addBodyParameter("status", "1");
					}

					httpUtils.send(HttpMethod.POST, getString(R.string.docaishangxia),
							paramsShow, new RequestCallBack<String>() {

								@Override
								public void onFailure(HttpException arg0, String arg1) {
									Log.i("TAG", "FoodAllAty请求失败");

								}

								@Override
								public void onSuccess(ResponseInfo<String> arg0) {
									Log.i("TAG", arg0.result);

									dishesDingdanBean = gson.fromJson(arg0.result, DishesDingdanBean.class);
									// On status 200, the row's new status is chosen by matching
									// the server's message against two fixed texts: one sets 1,
									// the other sets 0, and any other message leaves the row
									// unchanged. The redraw then relabels the button.
									if(dishesDingdanBean.getStatus().equals(200)){
										if(dishesDingdanBean.getMessage().equals("菜品下架成功")){
											foodShowList.get(position).setSalesStatus(1);
										}else if(dishesDingdanBean.getMessage().equals("菜品上架成功")){
											foodShowList.get(position).setSalesStatus(0);
										}
										foodAllAdapter.notifyDataSetChanged();
										Log.i("TAG", "aaaaaaaaaaaaaaaa"+foodShowList.get(position).getSalesStatus());
									}else if(dishesDingdanBean.getStatus().equals(500)){
										Toast.makeText(mContext, dishesDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
									}
								}
							});
				}
			});
			// The button label follows the sales status, using one label for 1 and the other for
			// 0; any other value keeps whatever label the recycled row had.
			if(Integer.valueOf(foodShowList.get(position).getSalesStatus()).equals(1)){
				vh.dishes_xiajia.setText("上架");
			}else if(Integer.valueOf(foodShowList.get(position).getSalesStatus()).equals(0)){
				vh.dishes_xiajia.setText("下架");
			}
			// The edit button's view id becomes the item's id, parsed with Integer.valueOf, which
			// throws if the id is not numeric.
			vh.dishes_bianji.setId(Integer.valueOf(foodShowList.get(position).getId()));
			vh.dishes_bianji.setOnClickListener(new MyAdapterBianjiListener(position));
			return convertView;
		}

		/**
		 * Keeps the row position from bind time and, on click, starts FoodBianJIAty with foodSku
		 * and a productType of "6" as string extras.
		 */
		class MyAdapterBianjiListener implements OnClickListener {

			private int position;

			public MyAdapterBianjiListener(int pos) {

				position = pos;

			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, FoodBianJIAty.class);
				intent.putExtra("foodSku", foodShowList.get(position)
						.getFoodSku()+"");
				intent.putExtra("productType", 6+"");
				mContext.startActivity(intent);
			}

		}



		/**
		 * Child views of one row, cached as the row's tag so that rebinding skips findViewById.
		 */
		public class ViewHolder {

			TextView dishes_name;

			TextView dishes_jiage;

			Button dishes_xiajia;

			Button dishes_bianji;

			ImageView dishes_show;

			TextView shicai_name;

			TextView shicai;

			TextView pengren_name;

			TextView pengren;

			TextView kowei_name;

			TextView kowei;

		}

	}

	@Override
	public void onClick(View v) {
		// Only the add_dishes image is handled here; it starts FoodAddDisAty.
		switch (v.getId()) {
		case R.id.add_dishes:
			startActivity(new Intent(getActivity(), FoodAddDisAty.class));
			break;

		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		// The rows are cleared before the new request is sent, so the list stays empty until the
		// reply arrives; the guard covers the time before any result has been stored.
		if(foodShowBean!=null&&foodShowBean.getResult()!=null){
			foodShowBean.getResult().getList().clear();
			foodAllAdapter.notifyDataSetChanged();
		}
		page = 1;
		initData(page);
		// stop runs right after the request is sent, not when it completes, so the pull indicators
		// close while the request is still in progress.
		stop();
		
	}

	@Override
	public void onLoadMore() {
		// Without a first page there is nothing to add to, so the pull asks for the first page.
		if (foodShowBean == null || foodShowBean.getResult() == null) {
			onRefresh();
			return;
		}
		// The page advances before the request is sent; a failed request sets it back.
		page++;
		initData(page);
		stop();
		
		
	}
	/**
	 * Ends both the load-more and the refresh indicators and sets the refresh time label; it is
	 * shared by both pull handlers.
	 */
	private void stop(){
		all_listview.stopLoadMore();
		all_listview.stopRefresh();
		all_listview.setRefreshTime("刚刚");
		
	}

}
