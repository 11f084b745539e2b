/*
 * Lists eleven driving-test guide titles. Tapping an entry opens its HTML page in SubjectActivity,
 * except the last entry, which opens a further topic list in SubThreeMJActivity.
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

public class SubThreeActivity extends Activity{
	private ImageView back_km3;
	private MyAdapter myAdapter;
	private ListView list;
    private String txt[] = { "科目三考试综合评判标准","路考口诀","做好七步，路考必过","如何通过交叉路口","掉头技巧","夜考注意事项",
    		                       "五招远离路考恐惧","路考秘籍","加减挡技巧","科目三考试小细节","必考秘籍"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three);
		myAdapter=new MyAdapter();
		list=(ListView) findViewById(R.id.list_km3);
		list.setAdapter(myAdapter);
		list.setOnItemClickListener(listener);
		back_km3=(ImageView) findViewById(R.id.back_km3);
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
				// Position 10, the eleventh title, opens SubThreeMJActivity instead of a page, so
				// SubjectActivity never receives sub 11 from this list.
				if (position==10) {
					Intent intent = new Intent(SubThreeActivity.this,SubThreeMJActivity.class);
					startActivity(intent);
				}
				else {
					// Type 3 makes SubjectActivity load km3/km3_<sub>.html; sub is the position
					// plus one, so the first title opens km3_1.html and the tenth opens
					// km3_10.html.
					Intent intent = new Intent(SubThreeActivity.this,SubjectActivity.class);
					intent.putExtra("type", 3);
					intent.putExtra("title", txt[position]);
					intent.putExtra("sub", position + 1);
					startActivity(intent);
				}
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
			
			// A row is inflated only when no recycled view is offered. A recycled row carries its
			// ViewHolder in the tag, so only the text has to be set again.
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
