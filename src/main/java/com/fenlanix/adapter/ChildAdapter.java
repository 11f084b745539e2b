/*
 * Feeds a list view from a string array that can be replaced after construction. Each row shows
 * its entry run through PreferredTools.getcity, and a tap hands the raw entry to the GetChild
 * callback. Rows reuse inflated views through a ViewHolder kept in each view's tag. Until
 * setChildData supplies an array, getCount reports zero rows.
 */
package com.fenlanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;

/**
 * @Description 二级列表Adapter
 */
public class ChildAdapter extends BaseAdapter {
    Context mContext;
    GetChild getChild;

    /**
     * Holds the caller's array itself and does not call notifyDataSetChanged, so a list already on
     * screen keeps its old rows until the caller refreshes it.
     */
    public void setChildData(String[] childArr) {
        mChildArr = childArr;
    }

    String[] mChildArr;

    public ChildAdapter(final Context context, final GetChild getchild) {
        mContext = context;
        getChild = getchild;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so only a new row is inflated and
        // has its views looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.child_item_layout, null);
            holder.childText = (TextView) convertView
                    .findViewById(R.id.child_textView);
            holder.child_liner = (LinearLayout) convertView
                    .findViewById(R.id.child_liner);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label shows the converted value, while the click below passes the unconverted entry.
        String cityNme  = PreferredTools.getcity(mChildArr[position]);
        holder.childText.setText(cityNme);
        // A new listener is set on every bind, so a recycled row reports the position it now shows
        // rather than the one it was inflated for.
        holder.child_liner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getChild.getchildText(mChildArr[position]);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows, so the list draws nothing before setChildData is called.
        return mChildArr == null ? 0 : mChildArr.length;
    }

    @Override
    public Object getItem(int position) {
        return mChildArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView childText;
        LinearLayout child_liner;
    }

    public interface GetChild {
        public void getchildText(String str);
    }

}
