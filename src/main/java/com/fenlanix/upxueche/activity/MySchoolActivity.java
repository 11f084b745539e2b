/*
 * Shows the driving schools for the location saved in PreferredTools as a paged, scroll-to-load
 * list and opens InformationActivity once a school is picked. onCreate shows a loading dialog and
 * starts httpPostHandler, which fetches page 1 on a worker thread into the shared schoolList field
 * and signals the main-thread handler. The handler dismisses the dialog and calls getdata, which
 * builds the adapter and registers the activity as the list's load listener. Scrolling to the end
 * then calls onLoad, which increments page and runs getLoadData, whose results the handler appends
 * to schoolList. The shared state is schoolList, page and handler.
 */
package com.fenlanix.upxueche.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.RatingBar;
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
import com.fenlanix.upxueche.global.Constant;
import com.fenlanix.upxueche.global.DataService;
import com.fenlanix.webTools.ImageUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MySchoolActivity extends Activity implements LoadListView.ILoadListener {
    public static final String TAG = "MySchoolActivity";

    private LoadListView listView;
    private MyAdapter adapter;
    private Handler handler;
    private TextView myschool_next;
    private ArrayList<SchoolDTO> schoolList;

    private EditText seach_school;
    private ImageView choose_back, refresh;
    private Button Search;
    private Thread accessWebServiceThread;
    /**
     * Filled by the handler from PreferredTools.isNetworkConnected, and only when a fetch fails.
     */
    boolean network;
    JSONArray jsonArray = null;

    private LoadingDialog progressDialog = null;
    private android.app.AlertDialog alertDialog = null;

    private LocationDTO selectLocationDTO = null;

    /**
     * This is the last page requested. The first fetch in httpPostHandler always asks for page 1,
     * and onLoad increments this before each later request; a failed later page steps it back.
     */
    int page = 1;
    /**
     * Holds the last batch received from a later page before it is appended to schoolList.
     */
    ArrayList<SchoolDTO> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mychool);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        SysApplication.getInstance().addActivity(this);

        // The dialog stays up until the handler gets the first reply, success or failure;
        // setCancelable(true) lets the user close it sooner.
        progressDialog = new LoadingDialog(MySchoolActivity.this, "获取数据中...", R.style.LoadingDialog);
        progressDialog.show();
        progressDialog.setCancelable(true);

        listView = (LoadListView) findViewById(R.id.schoolList);
        // Read once here; both fetch paths use its province, city and district, so it must be
        // non-null before either worker thread starts.
        selectLocationDTO = PreferredTools.getSelectLoc(this);
        seach_school = (EditText) findViewById(R.id.seach_school);
        choose_back = (ImageView) findViewById(R.id.choose_back);
        choose_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }
        });
        myschool_next = (TextView) findViewById(R.id.myschool_next);
        // Moves on only when PreferredTools.getID returns nonzero; zero shows a prompt to pick a
        // school and keeps the screen open.
        myschool_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferredTools.getID(MySchoolActivity.this) == 0) {
                    Toast.makeText(MySchoolActivity.this, "请选择驾校", 500).show();
                } else {
                    Intent intent = new Intent(MySchoolActivity.this, InformationActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Runs on the main thread. A what of 1 means a page arrived and a what of 2 means the
        // request returned nothing or could not be parsed. The worker writes page 1 straight into
        // schoolList, while later pages arrive in msg.obj and are appended here, so the list only grows.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // If the first fetch never set schoolList, this message is ignored.
                if (msg.what == 1) {
                    dataList = (ArrayList<SchoolDTO>) msg.obj;
                    if (schoolList != null) {
                        progressDialog.dismiss();
                        if (dataList != null) {
                            for (int i = 0; i < dataList.size(); i++) {
                                schoolList.add(dataList.get(i));
                            }
                        }
                        getdata(schoolList);
                    }
                } else if (msg.what == 2) {
                    // Worked example: the first fetch never sets arg1, so it stays 0 and never
                    // matches page 1; if page 3 fails, arg1 3 equals page 3, page drops to 2, and
                    // the next onLoad asks for 3 again.
                    progressDialog.dismiss();
                    // a failed later page is asked for again at the next scroll
                    if (msg.arg1 == page) {
                        page--;
                    }
                    //http收不到数据了
                    network = PreferredTools.isNetworkConnected(MySchoolActivity.this);
                    if (!network) {
                        Toast.makeText(MySchoolActivity.this, "请检查网络", 500).show();
                    } else {
                        Toast.makeText(MySchoolActivity.this, "暂无数据", 500).show();
                    }

                }
            }
        };
        accessWebServiceThread = new Thread(new httpPostHandler());
        accessWebServiceThread.start();
    }

    /**
     * On the first call this creates the adapter, registers this activity as the load listener and
     * sets the item click listener, so paging can only start after page 1 arrives. Later calls
     * only notify, which works because MyAdapter reads the schoolList field that the handler has
     * just appended to.
     */
    private void getdata(ArrayList<SchoolDTO> schoolList) {
        if (adapter == null) {
            adapter = new MyAdapter();
            listView.setinterface(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(listener);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one more page on a worker thread and sends it in msg.obj for the handler to
     * append.
     */
    private void getLoadData(final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Message msg = new Message();
                // The requested page number goes with the reply so the handler can tell whether
                // the page that failed is still the latest one.
                msg.arg1 = page;
                // The empty fourth argument matches the one in the first fetch.
                Object jsonObject = HttpUtil.getSchoolListByLoc(MySchoolActivity.this, selectLocationDTO.getprovince(), selectLocationDTO.getcity(), selectLocationDTO.getdistrict(), "", page);
                try {
                    // A null reply sends only what 2 and returns early.
                    if (jsonObject == null) {
                        msg.what = 2;
                        handler.sendMessage(msg);
                        return;
                    } else {
                        msg.obj = DataService.getschoollist(jsonObject);
                        msg.what = 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Every method reads the activity's schoolList field directly, so getCount depends on it being
     * non-null, which getdata only allows after page 1 has loaded.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return schoolList.size();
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
            // Inflates a new row for each call and does not reuse convertView; the holder is set
            // as the tag and read straight back.
            View view = getLayoutInflater().inflate(R.layout.line_jx1, null);

            ViewHolder holder = new ViewHolder();

            holder.schoolName = (TextView) view.findViewById(R.id.jx_name);
            holder.jx_phong = (TextView) view.findViewById(R.id.jx_phong);
            holder.schoolyuan = (TextView) view.findViewById(R.id.jx_money);
            holder.address = (TextView) view.findViewById(R.id.address);
            holder.schoolimg = (ImageView) view.findViewById(R.id.schoolimg);
            view.setTag(holder);

            ViewHolder holder1 = (ViewHolder) view.getTag();

            holder1.schoolName.setText(schoolList.get(position).getShortName());
            final ImageView img = holder1.schoolimg;
            // The logo path from the DTO is appended to Constant.webUrl; the callback sets the
            // bitmap once ImageUtil delivers it.
            String imgUrl = Constant.webUrl + schoolList.get(position).getLogoImage();
            ImageUtil.setThumbnailView(imgUrl, img, MySchoolActivity.this, new ImageUtil.ImageCallback() {
                @Override
                public void loadImage(Bitmap bitmap, String imagePath) {
                    if (img != null)
                        img.setImageBitmap(bitmap);
                }
            }, false);

            holder1.address.setText(schoolList.get(position).getAddress());
            holder1.schoolName.setText(schoolList.get(position).getShortName());
            holder1.jx_phong.setText("联系电话:" + schoolList.get(position).getTel());
            return view;
        }

    }

    /**
     * Holds the views of one row as found in getView.
     */
    private class ViewHolder {
        TextView schoolName;
        TextView schoolyuan;
        RatingBar schoolpj;

        ImageView schoolimg;
        TextView jx_phong;
        TextView address;

    }

    /**
     * Saves the chosen SchoolDTO with PreferredTools, puts its full name in the "name" result
     * extra, then opens InformationActivity and closes this screen.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            SchoolDTO item = schoolList.get(position);
            PreferredTools.setSelectSchool(MySchoolActivity.this, item);
            Intent i = new Intent();
            i.putExtra("name", item.getName());
            setResult(RESULT_OK, i);
            Intent intent = new Intent(MySchoolActivity.this, InformationActivity.class);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Runs the first fetch off the main thread. On success it assigns schoolList here, before
     * sending what 1, so the handler sees the list when the message arrives.
     */
    class httpPostHandler implements Runnable {
        @Override
        public void run() {

            Object jsonObject = HttpUtil.getSchoolListByLoc(MySchoolActivity.this, selectLocationDTO.getprovince(), selectLocationDTO.getcity(), selectLocationDTO.getdistrict(), "", 1);

            Message msg = new Message();
            if (jsonObject == null) {
                // A null reply or a JSON error leaves schoolList null, so a later what 1 could not
                // be shown.
                msg.what = 2;
                handler.sendMessage(msg);
            } else {
                try {
                    schoolList = DataService.getschoollist(jsonObject);
                    msg.what = 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }

        }
    }

    /**
     * Like the back icon, this returns RESULT_OK with an intent that has no "name" extra.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();

        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onLoad() {

        // The Handler is created on the main thread, so the 2000 ms delay and the page increment
        // both run there.
        new Handler().postDelayed(new Runnable() {


            @Override
            public void run() {
                page++;
                getLoadData(page);
                System.out.println(page);
                // The list's loading state ends here, right after the fetch starts and before its
                // reply comes in.
                listView.loadComplete();


            }
        }, 2000);

    }

}
