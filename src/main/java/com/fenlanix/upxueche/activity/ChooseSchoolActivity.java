/*
 * Lets the user pick a school from a paged server list, filtered by the stored location and a
 * typed keyword, and returns the choice to the caller. Each fetch runs on its own thread and
 * reports to the main-thread handler: what=1 means success and what=2 means failure. The first
 * load and refresh replace schoolList in the background before posting. Load-more instead posts
 * its page in msg.obj for the handler to append. The page counter is shared by onLoad, getLoadList
 * and the handler, which rolls it back when a requested page fails.
 */
package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmeren.HttpClient.HttpUtil;
import com.fenlanix.BelowFragment.LoadListView;
import com.fenlanix.dto.LocationDTO;
import com.fenlanix.dto.SchoolDTO;
import com.fenlanix.previewapp.LoadingDialog;
import com.fenlanix.previewapp.SysApplication;
import com.fenlanix.tool.PreferredTools;
import com.fenlanix.upxueche.R;
import com.fenlanix.upxueche.global.DataService;

import java.util.ArrayList;

import org.json.JSONException;

public class ChooseSchoolActivity  extends Activity  implements LoadListView.ILoadListener{
    /**
     * Shown at start and on every refresh or search; only the handler dismisses it.
     */
    private LoadingDialog progressDialog = null;
    private AlertDialog alertDialog = null;
    private LoadListView listView;
    private MyAdapter adapter;
 private Handler handler=null;
 private ImageView choose_back;
                private EditText seach_school 	 ;
private  ArrayList<SchoolDTO> schoolList ; 
private  ImageView refresh ;
private Button Search;
/**
 * Read once in onCreate; every fetch takes province, city and district from it, so it must be set
 * before the first fetch thread starts.
 */
LocationDTO selectLocationDTO=null;
/**
 * Holds the page the handler last took from msg.obj; first load and refresh send no obj, so for
 * them it is null and nothing is appended.
 */
ArrayList<SchoolDTO> loadList;
 boolean network;
 /**
  * 1-based number of the last page requested: refresh resets it to 1, onLoad adds 1, and a failed
  * load-more takes 1 off.
  */
 int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooseschool);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		SysApplication.getInstance().addActivity(ChooseSchoolActivity.this);
		   listView=(LoadListView)findViewById(R.id.schoolList);
		progressDialog = new LoadingDialog(this, "获取数据中...", R.style.LoadingDialog); 
		progressDialog.show();
		progressDialog.setCancelable(true);
		seach_school=(EditText)findViewById(R.id.seach_school);
		refresh =(ImageView)findViewById(R.id.refresh);
		selectLocationDTO=PreferredTools.getSelectLoc(ChooseSchoolActivity.this);
		// Refresh and Search do the same thing: reload page 1 with whatever keyword is typed now.
		refresh.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				progressDialog.show();
				refresh();
			}
			
		});
		Search=(Button)findViewById(R.id.Search) ;
		Search.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				progressDialog.show();
				refresh();
			}
			
		});
		
		choose_back=(ImageView)findViewById(R.id.choose_back);
		choose_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back returns RESULT_OK with no "name" extra, unlike picking an item.
				Intent i=new Intent(); 
				setResult(RESULT_OK,i);//存入标记 
				finish();//结束 
			}
		});
		 
		 handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// If schoolList is still null, a success message does nothing and the dialog
					// stays up.
					if(msg.what==1){
						loadList=(ArrayList<SchoolDTO>) msg.obj;
						if(schoolList!=null){
							progressDialog.dismiss();
							if(loadList!=null){
									for(int i=0;i<loadList.size();i++){
											schoolList.add(loadList.get(i));
									}
							}
							getdata(schoolList); 
						
						}}else if(msg.what==2){
							progressDialog.dismiss();
							// arg1 is the page a load-more asked for; first load and refresh leave
							// it at 0, so only a failed load-more rolls back. Example: page is 3,
							// page 3 fails, page drops to 2, and the next onLoad asks for 3 again.
							// If page has already moved on, arg1 no longer matches and nothing is
							// rolled back.
							if(msg.arg1==page){
								page-=1;//失败的页下次再加载
							}
							network = PreferredTools.isNetworkConnected(ChooseSchoolActivity.this);
							if (!network) {
								Toast.makeText(ChooseSchoolActivity.this, "请检查网络", 500).show();
							} 
							// Shown on every failure, after the network toast when there is one.
							Toast.makeText(ChooseSchoolActivity.this, "暂无数据", 500).show();
							
						}

					}
				};
			
		Thread accessWebServiceThread = new Thread(new httpPostHandler());
		accessWebServiceThread.start();
	}
	
	private 	void getdata(ArrayList<SchoolDTO> schoolList){
		// The first successful load builds the adapter and hooks up load-more and item clicks.
		// Later loads swap the list in and redraw.
		if(adapter == null) {
			adapter = new MyAdapter(schoolList);
			listView.setinterface(this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(listener);
		} else {
			adapter.adapterlist = schoolList;
			adapter.notifyDataSetChanged();
		}
	}

	private void getLoadList(int page){
		// Copied into a final local so the reply carries the page that was requested, even if page
		// changes before it arrives.
		final int page1=page;
		new Thread(new Runnable(){

			@Override
			public void run() {
				 Message msg=new Message();
				 msg.arg1=page1;
				 String keyWord=seach_school.getText().toString(); 
				 Object result=HttpUtil.getSchoolListByLoc(ChooseSchoolActivity.this,selectLocationDTO.getprovince(), selectLocationDTO.getcity(), selectLocationDTO.getdistrict(),keyWord,page1);
					 try {
						if(result==null){
							msg.what=2;
							handler.sendMessage(msg);
						}else{
							// The parsed page goes in obj rather than into schoolList, so the
							// append happens on the main thread.
							msg.obj= DataService.getschoollist(result);
							msg.what=1;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						msg.what=2;
						handler.sendMessage(msg);
					}

			}
			
		}).start();
	}

	private void refresh(){
		page=1;
		new Thread(new Runnable(){

			@Override
			public void run() {
				 String keyWord=seach_school.getText().toString(); 
				 Object result=HttpUtil.getSchoolListByLoc(ChooseSchoolActivity.this,selectLocationDTO.getprovince(), selectLocationDTO.getcity(), selectLocationDTO.getdistrict(),keyWord,1);
					Message msg=new Message();
					 try {
						 if(result==null){
							msg.what=2;
							handler.sendMessage(msg);
						}else{
							//解析数据
							loadList=null;
							// Replaces the whole list off the main thread; the handler then
							// redraws it from schoolList.
							schoolList= DataService.getschoollist(result);
							msg.what=1;
							handler.sendMessage(msg);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						msg.what=2;
						handler.sendMessage(msg);
					}
			}
			
		}).start();
	}
	
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		 
		public void onItemClick(AdapterView<?> parent,  View view, int position, long id) {
			 
		// Indexes the adapter's own list, since getItem returns only the position.
		SchoolDTO schoolDTO = adapter.adapterlist.get(position);
			 //存储选中的学校信息
		 PreferredTools.setSelectSchool(ChooseSchoolActivity.this, schoolDTO);
		 Intent i=new Intent(); 
		 i.putExtra("name", schoolDTO.getName());
			 setResult(RESULT_OK,i);//存入标记 
			 finish();
			 

		}
	};
	@Override
	public void onBackPressed() {
		Intent i=new Intent(); 
		setResult(RESULT_OK,i);//存入标记 
		finish();//结束 
	}

	/**加载更多*/
	@Override
	public void onLoad() {
		// Posts on the main thread with a 2000 ms delay. loadComplete is called as soon as the
		// request thread starts, not when its data arrives.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page+=1;
				getLoadList(page);//刷新列表
				listView.loadComplete();
			}
		}, 2000);
	
	}
	class MyAdapter extends BaseAdapter
{
	 
	ArrayList<SchoolDTO> adapterlist;
	public MyAdapter( ArrayList<SchoolDTO> schoolList){
		adapterlist=schoolList;
	}
	@Override
	public int getCount() {
		return adapterlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the SchoolDTO.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Rows are recycled; the ViewHolder stored in the tag saves repeated findViewById calls.
		if(convertView==null){	 
		convertView=getLayoutInflater().inflate(R.layout.schoollist,null);
		holder=new ViewHolder();
		holder.schoolName=(TextView) convertView.findViewById(R.id.schoolName);	
		holder.schoolcol=(TextView) convertView.findViewById(R.id.schoolloc);	

		 
		convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.schoolName.setText(adapterlist.get(position).getShortName());
		holder.schoolcol.setText(adapterlist.get(position).getLoc());
		

		return convertView;
	}
	  }
private class ViewHolder{
	  TextView schoolName;
	  TextView schoolcol; 
}
/***
* 首次加载学校列表
*/
class	 httpPostHandler	 implements Runnable{

@Override
public void run() {
	 String keyWord=seach_school.getText().toString(); 
	 // Always asks for page 1, like refresh, but leaves page and loadList as they are.
	 Object result=HttpUtil.getSchoolListByLoc(ChooseSchoolActivity.this,selectLocationDTO.getprovince(), selectLocationDTO.getcity(), selectLocationDTO.getdistrict(),keyWord,1);
	 Message msg=new Message();
	if(result==null){
		msg.what=2;
		handler.sendMessage(msg);
	}else{
		//解析数据
		  try {
			schoolList= DataService.getschoollist(result);
			msg.what=1;
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what=2;
		}
		handler.sendMessage(msg);
	}
	 
}
}


}
