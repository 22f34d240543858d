/*
 * Shows selectable dishes from a list of FoodChoic items, each row with a name, a price, a photo
 * and a CheckBox. Two lists run in parallel by index: foodChoicList supplies the content and sets
 * the row count, and list supplies each row's checked state. So list needs at least as many
 * entries as foodChoicList. Check changes are passed on, with their position, to the
 * ItemclickListener given through setClickListener, which the caller must set before any box can
 * change.
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.bean.CheckBoxBean;
import com.minelio.finefood.bean.FoodChoic;
import com.minelio.finefood.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FoodChoiceAdapter extends BaseAdapter {
	/**
	 * Checked state per row, read by the same index as foodChoicList; this adapter only reads it,
	 * so the caller must update it for a check to survive scrolling.
	 */
	private List<CheckBoxBean> list;
	private Context mContext;
	private ArrayList<FoodChoic> foodChoicList;
	/**
	 * Called from every check change; it is null until setClickListener is called.
	 */
	ItemclickListener listener;
	
	public FoodChoiceAdapter(List<CheckBoxBean> list, Context mContext,
			ArrayList<FoodChoic> foodChoicList) {
		super();
		this.list = list;
		this.mContext = mContext;
		this.foodChoicList = foodChoicList;
	}

	@Override
	public int getCount() {
		return foodChoicList.size();
	}

	@Override
	public Object getItem(int position) {
		return foodChoicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.dishes_choice_item, null);
			vh.choice_name = (TextView) convertView.findViewById(R.id.choice_name);// 菜名
			vh.choice_jiage = (TextView) convertView.findViewById(R.id.choice_jiage);// 价格
			vh.choice_show = (ImageView) convertView.findViewById(R.id.choice_show);// 菜图片
			vh.chkItem = (CheckBox) convertView.findViewById(R.id.chkItem);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.choice_name.setText(foodChoicList.get(position).getDishName());
		vh.choice_jiage.setText(foodChoicList.get(position).getPrice());
		ImageLoader.getInstance().displayImage(foodChoicList.get(position).getFoodPhoto(),
				vh.choice_show);
		
		// The listener is replaced on every bind so that it reports this row's current position
		// rather than the position the recycled view was first bound to.
		vh.chkItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				listener.click(position, isChecked);
			}
		});
		
		// This runs after the new listener is attached, so if the stored state differs from what
		// the recycled box shows, setChecked fires click for this position with the stored value.
		vh.chkItem.setChecked(list.get(position).isCheckBox());

		return convertView;
	}
	
	public void setClickListener(ItemclickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Receives the row position and the new checked state each time a row's CheckBox changes.
	 */
	public interface ItemclickListener {
		void click(int position, boolean isCheck);
	}
	
	class ViewHolder {
		CheckBox chkItem;
		TextView choice_name, choice_jiage;
		ImageView choice_show;
	}
}
