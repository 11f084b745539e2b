/*
 * Lists DataTable categories as numbered rows. Each row shows its one-based index, the entry's
 * category name, and the matching listcount value followed by 题. Both lists are read at the same
 * position, so listcount needs at least as many entries as zxlxList. Row views are reused through
 * a ViewHolder stored in each view's tag.
 */
package com.fenlanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlanix.dto.DataTable;
import com.fenlanix.upxueche.R;

import java.util.List;

public class ZxlxAdapterFour extends BaseAdapter {
	Context context;
	List<DataTable> zxlxList;
	List<Integer> listcount;

	public ZxlxAdapterFour(Context context, List<DataTable> dt,
			List<Integer> listcount) {
		this.context = context;
		this.zxlxList = dt;
		this.listcount = listcount;
	}

	@Override
	public int getCount() {
		// One row per DataTable entry, so a list of 4 shows rows 1 to 4.
		return zxlxList.size();
	}

	@Override
	public Object getItem(int position) {
		return zxlxList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.line_zjlx, null);
			holder = new ViewHolder();
			holder.txt1 = (TextView) convertView.findViewById(R.id.zijx_txt1);
			holder.txt2 = (TextView) convertView.findViewById(R.id.zijx_txt2);
			holder.txt3 = (TextView) convertView.findViewById(R.id.zijx_txt3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position 0 shows as 1; joining with the empty string turns the int into text.
		holder.txt1.setText((position + 1) + "");
		holder.txt2.setText(zxlxList.get(position).getCateName());
		// Count at the same position, so 12 shows as 12题.
		holder.txt3.setText(listcount.get(position) + "题");

		return convertView;
	}

	class ViewHolder {
		TextView txt1;
		TextView txt2;
		TextView txt3;
	}

}
