/*
 * Edits stock counts for a list of FoodStock items, each row having a dish name, an EditText for
 * the count, and add and subtract buttons. Typing is written back into the list by a per-row
 * MyTextWatcher whose target index is updated on every bind. The buttons carry their row position
 * as a tag, and their click handling is left to the listeners set through setOnAddNum and
 * setOnSubNum. Those setters must be called before rows are first inflated, because the listeners
 * are attached only when a row is created.
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.bean.FoodStock;

import java.util.ArrayList;

/**
 * 菜的库存适配器
 * 
 */

public class FoodStockAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<FoodStock> foodStocklist;
	/**
	 * Attached to the add button of each newly inflated row; the handler can read the row index
	 * from the button's Integer tag.
	 */
	private View.OnClickListener onAddNum;
	private View.OnClickListener onSubNum;

	public FoodStockAdapter(Context mContext,
			ArrayList<FoodStock> foodStocklist) {
		super();
		this.mContext = mContext;
		this.foodStocklist = foodStocklist;
	}

	public void setOnAddNum(View.OnClickListener onAddNum) {
		this.onAddNum = onAddNum;
	}

	public void setOnSubNum(View.OnClickListener onSubNum) {
		this.onSubNum = onSubNum;
	}

	@Override
	public int getCount() {
		int ret = 0;
		// A null list is treated as empty, giving zero rows.
		if (foodStocklist != null) {
			ret = foodStocklist.size();
		}
		return ret;
	}

	@Override
	public Object getItem(int position) {
		return foodStocklist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.dishes_stock_item,
					null);
			vh = new ViewHolder();
			vh.dishes_name = (TextView) convertView
					.findViewById(R.id.dishes_name);// 菜名
			vh.dishes_shu = (EditText) convertView.findViewById(R.id.dishes_shu);// 库存份数
			vh.dishes_add = (ImageButton) convertView
					.findViewById(R.id.dishes_add);// 加
			vh.dishes_add.setOnClickListener(onAddNum);
			vh.dishes_jian = (ImageButton) convertView
					.findViewById(R.id.dishes_jian);// 减
			vh.dishes_jian.setOnClickListener(onSubNum);
			vh.mTextWatcher = new MyTextWatcher();
			// Each row gets its own watcher, created once, so reuse only needs its position
			// changed and never stacks extra watchers on the EditText.
			vh.dishes_shu.addTextChangedListener(vh.mTextWatcher);

			vh.updatePosition(position);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// 先更新位置，避免复用的行把文本写入上一个位置的数据
		vh.updatePosition(position);

		vh.dishes_name.setText(foodStocklist.get(position).getDishName());
		// setText itself fires the watcher, which writes the same text back into this position's
		// item, so the stored value is unchanged.
		vh.dishes_shu.setText(foodStocklist.get(position).getFoodStock());
		// The tag is set on every bind so that a recycled button reports its new position to the
		// shared click listeners.
		vh.dishes_add.setTag(position);
		vh.dishes_jian.setTag(position);

		return convertView;
	}

	/**
	 * Holder for the row being bound; getView reassigns it on every call, so it is only meaningful
	 * during that call.
	 */
	ViewHolder vh = null;

	class ViewHolder {

		TextView dishes_name;
		EditText dishes_shu;
		ImageButton dishes_add;
		ImageButton dishes_jian;
		MyTextWatcher mTextWatcher;

		public void updatePosition(int position) {
			// Forwards to the watcher so that later edits in this row's EditText land on the item
			// now shown.
			mTextWatcher.updatePosition(position);
		}
	}

	class MyTextWatcher implements TextWatcher {
		private int mPosition;

		public void updatePosition(int position) {
			mPosition = position;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The item is picked by the last bound position, and the raw text is stored, so an
			// empty box stores an empty string rather than zero.
			foodStocklist.get(mPosition).setFoodStock(s.toString());
		}

	}
}
