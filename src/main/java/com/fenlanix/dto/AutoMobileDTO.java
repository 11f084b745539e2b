/*
 * Holds one record of string fields (_ID, _Name, _ShortName, _LicenseName, _CnName and _desc),
 * filled through the five-argument constructor or the setters. _lastLocTime is stamped at creation
 * by PSTools.getNowDateStr with the pattern yyyy-MM-dd HH:mm:ss and kept until set_lastLocTime
 * replaces it.
 */
package com.fenlanix.dto;

import com.fenlanix.tool.PSTools;

public class AutoMobileDTO {
    private String _ID;
    private String _Name;
    private String _ShortName;
    private String _LicenseName;
    private String _CnName;
    private String _desc;
    /**
     * This initializer runs before either constructor body, so every instance starts with its own
     * creation time.
     */
    private String _lastLocTime = PSTools.getNowDateStr("yyyy-MM-dd HH:mm:ss");
 
    public AutoMobileDTO(String id , String name,String shortName,String licenseName,String cn){
        this._ID = id;
        this._Name=name;
        this._ShortName=shortName;
        this._LicenseName=licenseName;
        this._CnName=cn;
    }

    /**
     * Leaves every field except _lastLocTime null for the setters to fill.
     */
    public AutoMobileDTO(){

    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String _ID) {
        this._ID = _ID;
    }

    public String get_Name() {
        return _Name;
    }

    public void set_Name(String _name) {
        this._Name = _name;
    }

    public String get_ShortName() {
        return _ShortName;
    }

    public void set_ShortName(String _shortName) {
        this._ShortName = _shortName;
    }

    public String get_LicenseName() {
        return _LicenseName;
    }

    public void set_LicenseName(String _licenseName) {
        this._LicenseName = _licenseName;
    }

    public String get_CnName() {
        return _CnName;
    }

    public void set_CnName(String _cnName) {
        this._CnName = _cnName;
    }

    public String get_desc() {
        return _desc;
    }

    /**
     * This setter is the only way _desc gets a value; neither constructor takes it.
     */
    public void set_desc(String _desc) {
        this._desc = _desc;
    }

    public String get_lastLocTime() {
        return _lastLocTime;
    }

    public void set_lastLocTime(String _last) {
        this._lastLocTime = _last;
    }

}
