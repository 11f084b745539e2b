/*
 * Holds an int id together with either a name or a rate, plus _cateID, _kmID, licenseTypeID and a
 * description, each with accessors. Which fields are filled depends on the constructor: the name
 * constructors leave rate at 0, and the rate constructor leaves _Name null. _lastLocTime is set at
 * creation through PSTools.getNowDateStr with yyyy-MM-dd HH:mm:ss.
 */
package com.fenlanix.dto;

import com.fenlanix.tool.PSTools;

public class BasicDataDTO {
    private int _ID;
    private int _cateID;
    private int _kmID;
    private String licenseTypeID;

    private String _Name;
    private String _Desc;

    public int get_cateID() {
		return _cateID;
	}

	public void set_cateID(int cateID) {
		this._cateID = cateID;
	}

	public int get_kmID() {
		return _kmID;
	}

	public void set_kmID(int kmID) {
		this._kmID = kmID;
	}


	public String getLicenseTypeID() {
		return licenseTypeID;
	}

	public void setLicenseTypeID(String licenseTypeID) {
		this.licenseTypeID = licenseTypeID;
	}

	private String _lastLocTime = PSTools.getNowDateStr("yyyy-MM-dd HH:mm:ss");
    private int rate;
    public BasicDataDTO(int id , String name){
        this._ID = id;
        this._Name = name;
    }    
    /**
     * Sets only the id and rate; _Name stays null.
     */
    public BasicDataDTO(int id , int rate){
        this._ID = id;
        this.rate = rate;
    }
    /**
     * Parses the id with Integer.parseInt, so "12" gives 12, while a null or non-numeric id throws
     * NumberFormatException before the name is assigned.
     */
    public BasicDataDTO(String id , String name){
        this._ID = Integer.parseInt(id);
        this._Name=name;
    }

    /**
     * Leaves the ints at 0 and the strings null, except _lastLocTime.
     */
    public BasicDataDTO(){

    }
    public void set_lastLocTime(String _last) {
        this._lastLocTime = _last;
    }
    public int get_ID() {
        return _ID;
    }
    public void set_ID(int _id) {
        this._ID = _id;
    }
    public String get_Name() {
        return _Name;
    }
    public void set_Name(String _name) {
        this._Name = _name;
    }
    public String get_Desc() {
        return _Desc;
    }
    public void set_Desc(String _desc) {
        this._Desc = _desc;
    }
    public String get_lastLocTime() {
        return _lastLocTime;
    }
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
}
