/*
 * Lists sixteen driving-skill topics and opens the matching HTML page in SubjectActivity for the
 * one tapped. The adapter and the row holder work the same way as in SubThreeActivity.
 */
package com.fenlanix.mnks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlanix.upxueche.R;

public class SubThreeMJActivity extends Activity{
	private ImageView back_km3;
	private MyAdapter myAdapter;
	private ListView list;
    /**
     * Array order sets the page number: each title's position plus one is the sub passed on, so
     * adding or reordering titles changes which page each one opens.
     */
    private String txt[] = { "上车准备","起步","直线行驶","变更车道","靠边停车","通过路考",
    		                       "路口左转弯","路口右转弯","通过人行横道线","通过学校区域","通过公共汽车站","会车",
    		                       "超车","掉头","百米加减档","夜间行驶"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_mj);
		myAdapter=new MyAdapter();
		list=(ListView) findViewById(R.id.list_km3_mj);
		list.setAdapter(myAdapter);
		list.setOnItemClickListener(listener);
		back_km3=(ImageView) findViewById(R.id.back_km3_mj);
		back_km3.setOnClickListener(new View.OnClickListener() {
			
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
				
				getApplication();
				Intent intent = new Intent(SubThreeMJActivity.this,SubjectActivity.class);
				// Type 4 makes SubjectActivity load km3/km3_11_<sub>.html, so "掉头" at position 13
				// opens km3_11_14.html.
				intent.putExtra("type", 4);
				intent.putExtra("title", txt[position]);
				intent.putExtra("sub", position + 1);
				startActivity(intent);
			}

		};
	
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return txt.length;
			
		}
		@Override
		public Object getItem(int position) {
			
			return txt.length;
		}
		@Override
		public long getItemId(int position) {
			
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder ;
			
			// A null convertView means there is no row to reuse, so one is inflated and its
			// TextView is cached in a ViewHolder; later calls reuse the row and only set the text.
			if (convertView==null) {
				
				convertView=getLayoutInflater().inflate(R.layout.line_km3, null);
				holder=new ViewHolder();
				holder.text=(TextView) convertView.findViewById(R.id.km3_text);
				convertView.setTag(holder);
			}
			
			else {
				holder=(ViewHolder) convertView.getTag();
			}
			holder.text.setText(txt[position]);
			
			return convertView;
		}
		
	}
	private class ViewHolder {
		TextView text;
		ImageView image;
	}


}
