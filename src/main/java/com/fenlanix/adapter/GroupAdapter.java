package com.fenlanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlanix.upxueche.R;

/**
 * 省份列表: one row per province; the chosen row has the pressed background.
 */
public class GroupAdapter extends BaseAdapter {

	private Context context;
	private String[] groupArr;
	private int selectedPosition = -1;

	public GroupAdapter(Context context, String[] groupArr) {
		this.context = context;
		this.groupArr = groupArr;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return groupArr == null ? 0 : groupArr.length;
	}

	@Override
	public Object getItem(int position) {
		return groupArr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_item_layout, null);
			holder = new ViewHolder();
			holder.groupText = (TextView) convertView.findViewById(R.id.group_textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.groupText.setText(groupArr[position]);
		if (position == selectedPosition) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.group_item_pressed_bg));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.group_item_bg));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView groupText;
	}
}
