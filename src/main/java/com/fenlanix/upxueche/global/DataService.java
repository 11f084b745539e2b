/*
 * Talks to the school-list web service through HTTP form posts and turns its JSON into objects.
 * AddExamRecord uploads each locally stored exam record not yet submitted, one post per record. It
 * flags a record as submitted in the local database only when the server answers with the body OK.
 * RefreshAppHB posts one set of device, school and student details, and getschoollist turns a JSON
 * array of schools into SchoolDTO objects. Both posting methods block the calling thread until
 * their requests finish.
 */
package com.fenlanix.upxueche.global;

import android.content.Context;

import com.galmeren.DB.DBQuestion;
import com.fenlanix.dto.LxDTO;
import com.fenlanix.dto.SchoolDTO;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataService {

	/**
	 * Returns true if at least one post got status 200, even when that body was not OK and nothing
	 * was flagged. Returns false for an empty list or when no post got 200.
	 */
	public static Boolean AddExamRecord(Context context)
	{
		Boolean ret=false;
		List<LxDTO> lxlist = DBQuestion.findbyNotSubmit(context);
		
		String SERVER_URL  = Constant.seachSchoolURL+"/AddStudentExamRecord";
		
			// An empty list skips all network work and returns false.
			if (lxlist.size()!=0)
			{
				for(int i=0;i<lxlist.size();i++)
				{
					LxDTO lxDTO =lxlist.get(i);
					// A fresh client for each record, shut down in the finally block whether the
					// post succeeds or throws.
					HttpClient httpClient = new DefaultHttpClient();
					// Any exception for one record is printed, and the loop moves on to the next
					// record, which stays unsubmitted.
					try {
						HttpPost request = new HttpPost(SERVER_URL);
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("schoolID", lxDTO.getSchoolID()+""));
						params.add(new BasicNameValuePair("studName", lxDTO.getStudName()));
						params.add(new BasicNameValuePair("mobilePhone", lxDTO.getMobilePhone()));
						params.add(new BasicNameValuePair("kmTypeID", lxDTO.getKmTypeID()));
						params.add(new BasicNameValuePair("liceseTypeID", lxDTO.getLiceseTypeID() ));
						params.add(new BasicNameValuePair("score", lxDTO.getScore()));
						// For correctQues below, kmTypeID "2" halves the score by integer
						// division: "90" and "91" both give 45. A score that is not a number
						// throws NumberFormatException, which the catch below absorbs.
						params.add(new BasicNameValuePair("totalQuestion", lxDTO.getTotalQuestion()+""));
						// For kmTypeID 2 the score counts two points a correct answer (MnksDetailActivity).
						params.add(new BasicNameValuePair("correctQues", "2".equals(lxDTO.getKmTypeID())
								? Integer.parseInt(lxDTO.getScore()) / 2 + "" : lxDTO.getScore()));
						params.add(new BasicNameValuePair("doQuestion", lxDTO.getDoQuestion()+""));
						params.add(new BasicNameValuePair("startTime", lxDTO.getExamDataTime() ));
						params.add(new BasicNameValuePair("endTime", lxDTO.getEndTime() ));
						request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
						HttpResponse httpResponse = httpClient.execute(request);
						System.out.println(httpResponse.getStatusLine().getStatusCode());
						int retCode = httpResponse.getStatusLine().getStatusCode();
						HttpEntity responseEntity = httpResponse.getEntity();
						// Any other status leaves the record unflagged, so a later call sends it
						// again.
						if (retCode == 200) {
							ret = true;
							String result = EntityUtils.toString(responseEntity, "utf-8");
							System.out.println(result);
							// 服务器确认后标记为已提交
							if (result.equals("OK")){
								DBQuestion.updateSubmit(context, "1", lxDTO.getID());
							}
						}
					} catch (Exception ex) {
						// 异常
						System.out.println(ex);
					} finally {
						httpClient.getConnectionManager().shutdown();
					}

				}
				return ret;
			}
		return ret;
		 
	}
	
	/**
	 * Sends the ten arguments as form fields in the order given and returns true on status 200,
	 * whatever the body says. Encoding and network failures are printed and give false, and the
	 * client is shut down in every case.
	 */
	public static Boolean RefreshAppHB(String deviceID,String schoolID,String schoolName,String province
			,String city,String county,String studName,String mobilePhone,String clientName,String clientVer)
	{
		Boolean ret=false;
		String URL  = Constant.seachSchoolURL+"/RefreshAppHB";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost request = new HttpPost(URL);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("deviceID", deviceID));
		params.add(new BasicNameValuePair("schoolID", schoolID));
		params.add(new BasicNameValuePair("schoolName", schoolName));
		params.add(new BasicNameValuePair("province",province ));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("county", county));
		params.add(new BasicNameValuePair("studName", studName));
		params.add(new BasicNameValuePair("mobilePhone", mobilePhone));
		params.add(new BasicNameValuePair("clientName", clientName));
		params.add(new BasicNameValuePair("clientVer", clientVer));
		try {
			// Inside the try because this constructor declares UnsupportedEncodingException.
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		
			HttpResponse httpResponse = httpClient.execute(request);
			System.out.println(httpResponse.getStatusLine().getStatusCode());
			int retCode = httpResponse.getStatusLine().getStatusCode();
			HttpEntity responseEntity = httpResponse.getEntity();
		
			if (retCode == 200) {
				ret = true;
				String result = EntityUtils.toString(responseEntity, "utf-8");
				System.out.println(result);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return ret;
	}
	
	/**
	 * result must not be null, since its toString() is parsed as a JSON array; an empty array
	 * gives an empty list. Each object must carry every key read below, because the org.json
	 * getters throw JSONException on a missing or mismatched key, which ends the whole parse.
	 */
	public static ArrayList<SchoolDTO> getschoollist(Object result) throws JSONException
	{
		JSONArray jsonArray = new JSONArray(result.toString());
		ArrayList<SchoolDTO> schools = new ArrayList<SchoolDTO>();
			
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			SchoolDTO school = new SchoolDTO();
			school.setID(jsonObject.getInt("id"));
			school.setShortName(jsonObject.getString("shortname"));
			school.setName(jsonObject.getString("name"));
			// The three parts are joined with no separator: "A", "B", "C" give "ABC".
			school.setLoc(jsonObject.getString("province")+jsonObject.getString("city")+jsonObject.getString("county"));
			school.setMainUrl(jsonObject.getString("mainurl"));
			school.setLoginUrl(jsonObject.getString("loginurl"));
			school.setTel(jsonObject.getString("phone"));
			school.setSchoolCode(jsonObject.getString("schoolcode"));
			school.setCoopStatusFlag(jsonObject.getInt("coopstatusflag"));
			school.setCorpStartDate(jsonObject.getString("corpstartdate"));
			school.setCorpEndDate(jsonObject.getString("corpenddate"));
			school.setLogoImage(jsonObject.getString("logoimage"));
			school.setStarLevel(jsonObject.getString("starlevel"));
			school.setPrice(jsonObject.getDouble("price"));
			school.setAddress(jsonObject.getString("address"));
			school.setBookingStatus( jsonObject.getInt("bookingstatus"));
			school.setBookingCorpStartDate(jsonObject.getString("bookingcorpstartdate"));
			school.setBookingCorpEndDate(jsonObject.getString("bookingcorpenddate"));
			school.setMnksCorpStatus(jsonObject.getInt("mnkscorpstatus"));
			school.setMnksCorpStartDate(jsonObject.getString("mnkscorpstartdate"));
			school.setMnksCorpEndDate(jsonObject.getString("mnkscorpenddate"));
			school.setFoucs(jsonObject.getInt("focus"));
			schools.add(school);
		}
		return schools;		
	}

}
