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

/**
 * List of subject-two guides. Each row opens an HTML page in SubjectActivity with type 2 and
 * sub = position + 1, so row 0 loads km2/km2_1.html.
 */
public class SubTwoActivity extends Activity{
	private ImageView back_km2;
	private MyAdapter myAdapter;
	private ListView list;
    private String txt[] = { "倒车入库","侧方停车","坡道定点停车和起步","直角转弯","曲线行驶"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two);
		myAdapter=new MyAdapter();
		list=(ListView) findViewById(R.id.list_km2);
		list.setAdapter(myAdapter);
		list.setOnItemClickListener(listener);
		back_km2=(ImageView) findViewById(R.id.back_km2);
		back_km2.setOnClickListener(new View.OnClickListener() {
			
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
				Intent intent = new Intent(SubTwoActivity.this,SubjectActivity.class);
				intent.putExtra("type", 2);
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
			return txt[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			
			if (convertView==null) {
				convertView=getLayoutInflater().inflate(R.layout.line_km2, null);
				holder=new ViewHolder();
				holder.text=(TextView) convertView.findViewById(R.id.km2_text);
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
	}


}
