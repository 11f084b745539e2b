/*
 * Shows a grid with one numbered cell per question ID passed in as "examlist", coloured by the
 * practice result that DBQuestion.findlxYN reports for that question. The subject comes from the
 * "km" extra, which defaults to 0, and the vehicle type comes from PreferredTools. Tapping a cell
 * returns its zero-based position as the "num" result and closes the screen.
 */
package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeren.DB.DBQuestion;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

public class QuestionsNumberActivity extends Activity{

	private MyGridviewAdapter adapter;
	private GridView gridview;
	List<String>examlist = new ArrayList<String>();
	private ImageView back_ques;
	int km;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questionnumber);
		examlist = (List<String>) getIntent().getSerializableExtra("examlist");
		km = getIntent().getIntExtra("km",0);
		adapter = new MyGridviewAdapter();
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(listener);
		back_ques = (ImageView) findViewById(R.id.back_ques);
		back_ques.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

			// The result is the index into examlist, not the question ID.
			String	item = examlist.get(position);
			Intent i = new Intent();

			i.putExtra("num", position);
			setResult(RESULT_OK, i);
			finish();
		}
	};
	
	
	 class MyGridviewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return  examlist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler hodler=new ViewHodler();
			View view = getLayoutInflater().inflate(R.layout.testdo_gridview_item_layout, null);
			hodler.text=(TextView) view.findViewById(R.id.gridView_item);
			view.setTag(hodler);
			ViewHodler hodler1 = (ViewHodler) view.getTag();
			
			// Each cell does its own database lookup when it is drawn; both short names are worked
			// out again for every cell.
			String mobileName=GlobalConfig.getAutomobileShortNameByID( PreferredTools.getLicenseTypeID( QuestionsNumberActivity.this ));
			String kmName=GlobalConfig.getSubjectShortNameByID(km);
			int yn=DBQuestion.findlxYN(QuestionsNumberActivity.this, mobileName, kmName , examlist.get(position));

			// A yn of 1 gives the "yes" background and 2 gives the "no" one; any other value keeps
			// the layout's default.
			if(yn==1){
				hodler1.text.setBackgroundResource(R.drawable.more_gridview_item_selector_full_corners_yes);
			}else if(yn==2){
				hodler1.text.setBackgroundResource(R.drawable.more_gridview_item_selector_full_corners_no);
			}

			// Labels count from 1, so the first cell reads "1" but returns num 0 when tapped.
			hodler1.text.setText( ( position + 1 ) + "" );
			return view;
		}
		
		class ViewHodler{
			TextView text;
		}
		
	}

}
