/*
 * Builds the student-center tab: a list of seven menu rows, each an icon with a label, plus a text
 * view showing the stored exam school name. When the stored login value is 0, it starts the login
 * screen but still builds and returns the list. Tapping a row chooses a web page by the row's
 * label and opens it through PreferredTools, using the stored host and ID in the address; the last
 * row opens a confirmation dialog instead. The image and menuText arrays are shared by the adapter
 * and the click listener, so they must stay the same length and in the same order.
 */
package com.fenlanix.BelowFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlanix.previewapp.MyDialog;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.activity.LoginActivity;

public class StudentCenterFlagment extends Fragment {
	private MyAdapter myAdapter;
    private ListView list;
	private TextView log_sch;
	/**
	 * Entry i is the icon for menuText[i]; getView reads both arrays with one position, so both
	 * need seven entries in matching order.
	 */
	private int[] image = { R.drawable.ucenter_icon0, R.drawable.ucenter_icon1,
			R.drawable.ucenter_icon2, R.drawable.ucenter_icon3, R.drawable.ucenter_icon4,
			R.drawable.ucenter_icon7, R.drawable.ucenter_icon8 };
	/**
	 * The click listener matches on these labels, so editing a label changes which page opens, or
	 * sends that row to the dialog branch.
	 */
	private String[] menuText = { "我要预约", "我的预约", "我要约考", "考试进度", "通知公告", "我的信息",
			"注销" };
	View v = null;
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	     PreferredTools.getlogin(getActivity());
	     // A value of 0 starts LoginActivity; the method does not return early, so the view below
	     // is built either way.
	     if (PreferredTools.getlogin(getActivity()) == 0) {
	    	   Intent intent = new Intent(getActivity(),LoginActivity.class);
	    	   startActivity(intent);
		  }
				// Built in both cases, so the tab has its menu once the login is done.
				v = inflater.inflate(R.layout.three_fragemnt_layout, null);
				myAdapter = new MyAdapter();
				list = (ListView) v.findViewById(R.id.list);
				list.setAdapter(myAdapter);
				list.setOnItemClickListener(listener);
				log_sch = (TextView) v.findViewById(R.id.log_sch);
				log_sch.setText(PreferredTools.getExamSchoolName(getActivity()));
		return v;
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count comes from menuText alone, so the image array must hold at least as
			// many entries.
			return menuText.length;
		}

		@Override
		public Object getItem(int position) {
			return menuText.length;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated and its views cached in a ViewHolder tag only when no recycled row
			// is given; otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.line, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.text = (TextView) convertView.findViewById(R.id.txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Icon and text are set on every call, since a recycled row still shows its previous
			// item.
			holder.image.setBackgroundResource(image[position]);
			holder.text.setText(menuText[position]);
			return convertView;
		}
	}

	private class ViewHolder{
		ImageView image;
		TextView text;
	}
	
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Context context = getActivity();
			String text = menuText[position];
			              // Branches test whether the label contains a fixed text, and the first
			              // match wins. For example, position 1 gives "我的预约", which fails the
			              // first test and matches the second, opening mobileMyBooking.aspx with
			              // the host from getloginUrl and keyID from getID.
			              if (text.indexOf("我要预约") > -1) {
				                String urlBook = String.format(
						       "http://%s/mobileStudent/mobileStartBook.aspx?keyID=%s",
						        PreferredTools.getloginUrl(context), PreferredTools.getID(context));
				               PreferredTools.StartHtmlViewActivity(context, urlBook);
			             } else if (text.indexOf("我的预约") > -1) {
				                String urlBookSearch = String.format(
						                 "http://%s/mobileStudent/mobileMyBooking.aspx?keyID=%s",
						                 PreferredTools.getloginUrl(context), PreferredTools.getID(context));
				                 PreferredTools.StartHtmlViewActivity(context, urlBookSearch);
			              } else if (text.indexOf("我要约考") > -1) {
			                String urlMyAccount = String.format(
						            "http://%s/mobileStudent/mobileStartBookExam.aspx?keyID=%s",
									PreferredTools.getloginUrl(context), PreferredTools.getID(context));
					        PreferredTools.StartHtmlViewActivity(context, urlMyAccount);
                       } else if(text.indexOf("考试进度") > -1){
			            String urlBookMySchedule = String
			   					.format("http://%s/mobileStudent/mobileExamSchedule.aspx?keyID=%s",
			   							PreferredTools.getloginUrl(context), PreferredTools.getID(context));
			   			PreferredTools.StartHtmlViewActivity(context, urlBookMySchedule);
		   			} else if (text.indexOf("通知公告") > -1) {
		   				String urlNotice = String.format(
		   						"http://%s/mobileStudent/mobilePublishList.aspx?keyID=%s",
		   						PreferredTools.getloginUrl(context), PreferredTools.getID(context));
		   				PreferredTools.StartHtmlViewActivity(context, urlNotice);
		 			}      else if (text.indexOf("我的信息") > -1) {
		 				String urlme = String.format(
		 						"http://%s/mobileStudent/mobileMyInfo.aspx?keyID=%s",
		 						PreferredTools.getloginUrl(context), PreferredTools.getID(context));
		 				PreferredTools.StartHtmlViewActivity(context, urlme);
		 			}
		   			else {
		   				new MyDialog(getActivity(), "注销","确定要注销吗？");
		   			}

		}
	};
}
