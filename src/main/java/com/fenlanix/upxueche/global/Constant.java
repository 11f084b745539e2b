/*
 * Holds app-wide settings as mutable statics: web-service endpoints and namespaces, content page
 * addresses, and a query suffix that carries device, licence type, location and school. The two
 * link methods read the saved school, licence type and location from preferences. They store those
 * values back into SchoolName, licenseTypeID and clientLink, then return a page address with the
 * suffix appended. Because these fields are shared, each call overwrites what the previous call
 * left, and any other reader of clientLink sees the latest values.
 */
package com.fenlanix.upxueche.global;

import android.content.Context;

import com.fenlanix.dto.LocationDTO;
import com.fenlanix.tool.PreferredTools;

public class Constant {
	public static String clientAgent="android";
	public static String deviceid="测试设备ID";
	public static String SchoolName,licenseTypeID,province,city ;
	/**
	 * A regular expression, so the backslash makes the dot literal, as String.split needs.
	 */
	public static String splitter = "\\.";
	public static String LoginNameSpace ="http://www.fenlanix.com/";
	public static String seachSchoolURL = "http://app.drivingapp.example/SchoolListService.asmx";
	public static String SchoolNameSpace = "http://tempuri.org/";
	public static String Loginmethod ="ValidateLogin";
	public static String SchoolmethodLoc="GetSchoolListByLoc";
	public static String EnrollSchoolList="GetEnrollSchoolList";
	/**
	 * Concatenated once when the class loads, so a later change to clientAgent does not reach
	 * ExamURL or SchoolURL.
	 */
	public static String ExamURL="http://mnks.drivingapp.example/app/default.aspx?deviceType="+clientAgent;
	public static String SchoolURL="http://app.drivingapp.example/Mobile/?deviceType="+clientAgent;

	public static String Introduction = "http://app.drivingapp.example/mnksApp/SubmitAdvise.aspx";
	public static String baomin = "http://app.drivingapp.example/mnksApp/appPublist.aspx?typeID=2010";
	
	/**
	 * Evaluated once at class load from whatever the fields held at that moment; both link methods
	 * below replace it with a freshly built suffix.
	 */
	public static String clientLink="&deviceid="+deviceid+"&deviceType="+clientAgent+"&selectCX="+licenseTypeID+"&UserName="+deviceid+" &Loc="+province+"."+city+"&schoolName="+SchoolName;
	public static String webUrl="http://app.drivingapp.example//productImages/";

	public static String sub_two = "http://app.examportal.example/mnksApp/appPublist.aspx?typeID=2030";
	public static String sub_three = "http://app.examportal.example/mnksApp/appPublist.aspx?typeID=2040";
	public static String xinshou="http://app.examportal.example/mnksApp/appPublist.aspx?typeID=2020";
	public static String shiyong="http://app.examportal.example/mnksApp/appPublist.aspx?typeID=2050";
	public static String falv="http://app.examportal.example/mnksApp/appPublist.aspx?typeID=2060";
	public static String xcmn="http://app.examportal.example/mnksApp/appPublist.aspx?typeID=1092";
	public static String xcdt="http://app.examportal.example/mnksApp/appPublist.aspx?typeID=1030";
	public static String stfx="http://app.examportal.example/mnksApp/appPublist.aspx?typeID=1095";
	public static String xcsp="http://app.examportal.example/mnksApp/appVideolist.aspx?typeID=10";

	/**
	 * Builds the kmTypeID=1 address. Province and city are joined with no separator: province "A"
	 * and city "B" give "&Loc=AB".
	 */
	public static String sub_One_Link(Context context){
		
		String sub_one = "http://mnks.examportal.example/app/appKmHome.aspx?kmTypeID=1";

		SchoolName = PreferredTools.getExamSchoolName(context);
		licenseTypeID= PreferredTools.getLicenseTypeID(context);
		LocationDTO ldLoc = PreferredTools.getSelectLoc(context);
		clientLink="&deviceid="+deviceid+"&deviceType="+clientAgent+"&selectCX="+licenseTypeID+"&UserName="+deviceid+" &Loc="+ldLoc.getprovince()+ldLoc.getcity()+"&schoolName="+SchoolName;
		
		return sub_one+clientLink;
		
	}

	/**
	 * Same steps as sub_One_Link but for kmTypeID=4; either call leaves the shared fields holding
	 * that call's values.
	 */
	public static String sub_Four_Link(Context context){
		
		String sub_four = "http://mnks.examportal.example/app/appKmHome.aspx?kmTypeID=4";

		SchoolName = PreferredTools.getExamSchoolName(context);
		licenseTypeID= PreferredTools.getLicenseTypeID(context);
		LocationDTO ldLoc = PreferredTools.getSelectLoc(context);
		clientLink="&deviceid="+deviceid+"&deviceType="+clientAgent+"&selectCX="+licenseTypeID+"&UserName="+deviceid+" &Loc="+ldLoc.getprovince()+ldLoc.getcity()+"&schoolName="+SchoolName;
		
		return sub_four+clientLink;
		
	}

}
