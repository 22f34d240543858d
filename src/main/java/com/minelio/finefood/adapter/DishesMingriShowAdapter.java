/*
 * Binds a list of DishesMingriShow items for tomorrow's menu into dishes_show_jinri rows that show
 * the title, "×" and the count, and "¥" and the price. A row is inflated only when getView gets no
 * view to recycle. Its TextViews are cached in a ViewHolder kept as the view tag, so a reused row
 * only needs its texts reset. The list is held by reference, so rows follow whatever the caller's
 * list holds when the list view draws.
 */
package com.minelio.finefood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelio.finefood.R;
import com.minelio.finefood.bean.DishesMingriShow;

import java.util.ArrayList;

/**
 * 明日菜单的适配器
 * 
 */

public class DishesMingriShowAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Row count and positions come straight from this list.
	 */
	private ArrayList<DishesMingriShow> mingriShowList;

	public DishesMingriShowAdapter(Context context, ArrayList<DishesMingriShow> mingriShowList) {
		super();
		this.context = context;
		this.mingriShowList = mingriShowList;
	}

	@Override
	public int getCount() {
		return mingriShowList.size();
	}

	@Override
	public Object getItem(int position) {
		return mingriShowList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position is used as the id, so an id does not follow an item when the list changes
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dishes_show_jinri, null);
			holder.adapter_order_menu = (TextView) convertView
					.findViewById(R.id.adapter_order_menu);
			holder.adapter_order_number = (TextView) convertView
					.findViewById(R.id.adapter_order_number);
			holder.adapter_order_price = (TextView) convertView
					.findViewById(R.id.adapter_order_price);
			convertView.setTag(holder);
		} else {
			// A reused view already holds the ViewHolder set when this adapter inflated it.
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.adapter_order_menu.setText(mingriShowList.get(position).getTitle());
		// Every field is rewritten on each bind, so a recycled row shows nothing from its previous
		// position; e.g. getNumbers of 4 shows "×4".
		holder.adapter_order_number.setText("×"+mingriShowList.get(position).getNumbers());
		holder.adapter_order_price.setText("¥"+mingriShowList.get(position).getPrice());
		
		return convertView;
	}

	class ViewHolder{
		//每份菜名,每份份数,每份价钱
		TextView adapter_order_menu,adapter_order_number,adapter_order_price;
	}
}
