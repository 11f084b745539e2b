/*
 * Builds the form fields for three service calls and sends each through the one private post
 * helper. That helper opens a fresh DefaultHttpClient for every request and shuts its connection
 * manager down in finally, whether the call succeeds or fails. The two list calls go to
 * Constant.seachSchoolURL joined with a method name from Constant, so reassigning that field at
 * runtime redirects them. The login call builds its url from a host the caller passes. Callers
 * must treat null as failure, since non-200 answers and exceptions end in the same null.
 */
package com.galmeren.HttpClient;

import android.content.Context;

import com.fenlanix.upxueche.global.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Calls to the school service. Each call POSTs a UTF-8 form and returns the response body, or
 * null when the request fails or the answer is not HTTP 200.
 */
public class HttpUtil {

	// Form fields: GetSchoolListByLoc: province, city, district, keyword, page; GetEnrollSchoolList: province, city, district, keyword, orderColumn, orderDirection, page; login method: tel, pwd.

	/**
	 * One page (1 first) of schools at a location, matched by keyword; the answer is JSON array
	 * text for DataService.getschoollist.
	 */
	public static String getSchoolListByLoc(Context context, String province, String city,
			String district, String keyword, int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("province", province));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("district", district));
		params.add(new BasicNameValuePair("keyword", keyword));
		// The page number is sent as decimal text: page 2 goes out as "2".
		params.add(new BasicNameValuePair("page", page + ""));
		return post(Constant.seachSchoolURL + "/" + Constant.SchoolmethodLoc, params);
	}

	/**
	 * One page (1 first) of enrolment points at a location, sorted by orderColumn ("score",
	 * "focus", "price" or "" for none) in orderDirection ("asc", "desc" or ""); the answer is
	 * JSON array text for DataService.getschoollist.
	 */
	public static String getEnrollSchoolListByLoc(Context context, String province, String city,
			String district, String keyword, String orderColumn, String orderDirection, int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("province", province));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("district", district));
		params.add(new BasicNameValuePair("keyword", keyword));
		params.add(new BasicNameValuePair("orderColumn", orderColumn));
		params.add(new BasicNameValuePair("orderDirection", orderDirection));
		params.add(new BasicNameValuePair("page", page + ""));
		// Both list calls share the base address and differ only in the method segment and the two
		// sort fields.
		return post(Constant.seachSchoolURL + "/" + Constant.EnrollSchoolList, params);
	}

	/**
	 * Logs a student in at the school's own host (loginUrl, without "http://"); the answer is the
	 * student id, "0" or less when refused.
	 */
	public static String getLogin(String method, String tel, String pwd, String loginUrl) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tel", tel));
		params.add(new BasicNameValuePair("pwd", pwd));
		return post("http://" + loginUrl + "/" + method, params);
	}

	/**
	 * A null value is sent as the bare field name, which a form reader sees as empty.
	 */
	private static String post(String url, List<NameValuePair> params) {
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost(url);
			// Names and values are percent-encoded as UTF-8 bytes, so Chinese province and city
			// names reach the server intact.
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(request);
			int retCode = httpResponse.getStatusLine().getStatusCode();
			// Only exactly 200 returns a body; any other status, 201 and 204 included, is printed
			// and falls through to null.
			if (retCode == 200) {
				// The body is read fully into a string here, before finally shuts the connection
				// manager down, so the stream is not needed after the return.
				return EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			}
			System.out.println(url + " answered " + retCode);
		} catch (Exception ex) {
			System.out.println(ex);
		} finally {
			// This runs on every path, including the return from the 200 branch, so no client
			// outlives its one request.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
}
