/*
 * Fills grid cells from a list of DishesYaozuo items, each showing the dish name, a price after
 * "￥", a total count as "共N份" and a photo. getView inflates dishes_gridview_show only when no
 * recycled cell is given, and keeps the four child views in a ViewHolder stored as the tag. Photos
 * are handed to the shared ImageLoader instance, which is given the cell's ImageView for each
 * bind. The list is kept by reference, so its size and order define the cells.
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.bean.DishesYaozuo;
import com.minelio.finefood.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * 菜品GridView的适配器
 * 
 */

public class DishesYaozuoAdapter extends BaseAdapter {
	private ArrayList<DishesYaozuo> dishesYaozuolist;
	private Context mContext;
	
	public DishesYaozuoAdapter(Context context, ArrayList<DishesYaozuo> dishesYaozuolist) {
		super();
		this.mContext = context;
		this.dishesYaozuolist = dishesYaozuolist;
	}

	@Override
	public int getCount() {
		return dishesYaozuolist.size();
	}

	@Override
	public Object getItem(int position) {
		return dishesYaozuolist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it does not stay with an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if(convertView == null){
			vh = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.dishes_gridview_show,null);
			vh.my_kitchen_tv_name = (TextView) convertView.findViewById(R.id.my_kitchen_tv_name);
			vh.my_kitchen_tv_price = (TextView) convertView.findViewById(R.id.my_kitchen_tv_price);
			vh.my_kitchen_tv_number = (TextView) convertView.findViewById(R.id.my_kitchen_tv_number);
			vh.my_kitchen_img = (ImageView) convertView.findViewById(R.id.my_kitchen_img);
			
			convertView.setTag(vh);
		}else{
			// Cells from this adapter are always tagged with their holder before they are
			// returned, so the cast holds for recycled cells.
			vh = (ViewHolder)convertView.getTag();
		}
		
		vh.my_kitchen_tv_name.setText(dishesYaozuolist.get(position).getDishName());
		vh.my_kitchen_tv_price.setText("￥"+dishesYaozuolist.get(position).getPrice());
		// The count is wrapped in "共" and "份", e.g. getMaxNums of 6 shows as "共6份".
		vh.my_kitchen_tv_number.setText("共"+dishesYaozuolist.get(position).getMaxNums()+"份");
		// The same ImageView is passed in again on each bind, so a recycled cell is given the
		// photo for its new position rather than keeping the old one.
		ImageLoader.getInstance().displayImage(dishesYaozuolist.get(position).getFoodPhoto(), vh.my_kitchen_img);
		
		return convertView;
	}

	class ViewHolder{
		TextView my_kitchen_tv_name,my_kitchen_tv_price,my_kitchen_tv_number;
		ImageView my_kitchen_img;
	}
}
