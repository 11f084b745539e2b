/*
 * Keeps fixed lookup tables for subjects, vehicle licence types, practice modes and per-category
 * rates, all filled once in the static initializer when the class loads. Each lookup method scans
 * its table in order and returns a field of the first entry whose ID matches. When nothing
 * matches, it returns a fixed default instead of null. The lists are mutable statics, and RateList
 * is public, so entries added at run time are seen by every later lookup.
 */
package com.fenlanix.upxueche.global;

import com.fenlanix.dto.AutoMobileDTO;
import com.fenlanix.dto.BasicDataDTO;
import com.fenlanix.dto.SubjectDTO;

import java.util.ArrayList;
import java.util.List;

public class GlobalConfig {

	static List<SubjectDTO> listKM = new ArrayList<SubjectDTO>();
	static List<AutoMobileDTO> listAutoMobileType =	new ArrayList<AutoMobileDTO>();
	static List<BasicDataDTO> ExerList =	new ArrayList<BasicDataDTO>();
	public  static List<BasicDataDTO> RateList =	new ArrayList<BasicDataDTO>();
    static {
	    	SubjectDTO km1DTO = new SubjectDTO(1, "kmy", "科一理论");
			SubjectDTO km4DTO = new SubjectDTO(2, "kms", "科四文明");					
			
			listKM.add(km1DTO);
			listKM.add(km4DTO);
			
			// The lookups below compare get_ID() with equals rather than numerically, so the ID
			// text must match exactly.
			AutoMobileDTO xcDTO = new AutoMobileDTO("1","C照-小型汽车","xc","C","小车");
			AutoMobileDTO hcDTO = new AutoMobileDTO("2","B照-载货汽车","hc","B","货车");
			AutoMobileDTO kcDTO = new AutoMobileDTO("3","A照-客车","kc","A","客车");
			AutoMobileDTO mtcDTO = new AutoMobileDTO("4","E照-摩托车","mtc","E","摩托车");
			listAutoMobileType.add(xcDTO);
			listAutoMobileType.add(hcDTO);
			listAutoMobileType.add(kcDTO);
			listAutoMobileType.add(mtcDTO);
		
			ExerList.add(new BasicDataDTO("1","章节练习"));
			ExerList.add(new BasicDataDTO("2","顺序练习"));
			ExerList.add(new BasicDataDTO("3","随机练习"));
			ExerList.add(new BasicDataDTO("4","专项练习"));
			ExerList.add(new BasicDataDTO("5","模拟考试"));
			ExerList.add(new BasicDataDTO("6","我的错题集"));
			ExerList.add(new BasicDataDTO("7","我的练习统计"));
			ExerList.add(new BasicDataDTO("8","我的考试记录"));
			
			
			BasicDataDTO basicDataDTO1501 = new BasicDataDTO(1501,40);
			BasicDataDTO basicDataDTO1502 = new BasicDataDTO(1502,10);
			BasicDataDTO basicDataDTO1503 = new BasicDataDTO(1503,20);
			BasicDataDTO basicDataDTO1504 = new BasicDataDTO(1504,30);
			BasicDataDTO basicDataDTO1505 = new BasicDataDTO(1505,100);
			BasicDataDTO basicDataDTO1506 = new BasicDataDTO(1506,100);
			BasicDataDTO basicDataDTO1507 = new BasicDataDTO(1507,100);
			BasicDataDTO basicDataDTO1511 = new BasicDataDTO(1511,10);
			BasicDataDTO basicDataDTO1512 = new BasicDataDTO(1512,24);
			BasicDataDTO basicDataDTO1513 = new BasicDataDTO(1513,8);
			BasicDataDTO basicDataDTO1514 = new BasicDataDTO(1514,22);
			BasicDataDTO basicDataDTO1515= new BasicDataDTO(1515,20);
			BasicDataDTO basicDataDTO1516= new BasicDataDTO(1516,12);
			BasicDataDTO basicDataDTO1517 = new BasicDataDTO(1517,4);
			BasicDataDTO basicDataDTO1520 = new BasicDataDTO(1520,100);
			RateList.add(basicDataDTO1501);
			RateList.add(basicDataDTO1502);
			RateList.add(basicDataDTO1503);
			RateList.add(basicDataDTO1504);
			RateList.add(basicDataDTO1505);
			RateList.add(basicDataDTO1506);
			RateList.add(basicDataDTO1507);
			RateList.add(basicDataDTO1511);
			RateList.add(basicDataDTO1512);
			RateList.add(basicDataDTO1513);
			RateList.add(basicDataDTO1514);
			RateList.add(basicDataDTO1515);
			RateList.add(basicDataDTO1516);
			RateList.add(basicDataDTO1517);
			RateList.add(basicDataDTO1520);
	 }
	
	 /**
	  * Unknown cateID gives 100. If an ID were listed twice, the earlier entry wins.
	  */
	 public static  int getRateByCateID(int cateID)
     {
         // For example, cateID 1512 returns 24, 1501 returns 40, and 1508, which no entry carries,
         // returns 100.
         int ret = 100;

         for (int i = 0; i < RateList.size(); i++)
         {
        	 BasicDataDTO theSort = RateList.get(i);
             if (theSort.get_ID() == cateID)
             {
                 ret = theSort.getRate();
                 break;
             }
         }
         return ret;
     }
	
	public static String getAutomobileShortNameByID(String id) {
		// An unknown ID gives "xc".
		String ret = "xc";
		for (int i = 0; i < listAutoMobileType.size(); i++) {
			AutoMobileDTO theMobile = listAutoMobileType.get(i);
			if (theMobile.get_ID().equals(id)) {
				ret = theMobile.get_ShortName();
				break;
			}
		}
		return ret;
	}

	public static String getAutomobileNameByID(String id) {
		// An unknown ID gives the fixed name 小车.
		String ret = "小车";
		for (int i = 0; i < listAutoMobileType.size(); i++) {
			AutoMobileDTO theMobile = listAutoMobileType.get(i);
			if (theMobile.get_ID().equals(id)) {
				ret = theMobile.get_CnName();
				break;
			}
		}
		return ret;

	}

	public static String getSubjectShortNameByID(int id)
    {
        // An unknown ID gives "kmy", so a caller cannot tell it apart from a match that also
        // yields "kmy".
        String ret = "kmy";
        for (int i = 0; i < listKM.size(); i++)
        {
        	SubjectDTO theSubject =listKM.get(i);
           if (theSubject.get_ID() == id)
           {
                ret = theSubject.get_TikuID();
                break;
            }
        }
        return ret;
    }

	public static String getSubjectNameByID(int id)
    {
        // An unknown ID gives 科一理论.
        String ret = "科一理论";
        for (int i = 0; i < listKM.size(); i++)
        {
        	SubjectDTO theSubject =listKM.get(i);
           if (theSubject.get_ID() == id)
           {
                ret = theSubject.get_TypeName();
                break;
            }
        }
        return ret;
    }
	
	public static String getExerShortNameByID(int id)
    {
        // The default is the same text as entry "1", so an unknown ID reads as that first practice
        // mode.
        String ret = "章节练习";
        for (int i = 0; i < ExerList.size(); i++)
        {
        	BasicDataDTO theExer =ExerList.get(i);
           if (theExer.get_ID() == id)
            {
                ret = theExer.get_Name();
                break;
            }
        }
        return ret;
    }
	
}
