/*
 * Data holder for one subject row: a numeric ID, a tiku ID string, a type name and a timestamp
 * string.
 */
package com.fenlanix.dto;

import com.fenlanix.tool.PSTools;

public class SubjectDTO {
	public SubjectDTO(int _ID, String _TikuID, String _TypeName) {
		super();
		this._ID = _ID;
		this._TikuID = _TikuID;
		this._TypeName = _TypeName;
	}
	public SubjectDTO() {
		super();
	}
	private int _ID;
	private String _TikuID;
	private String _TypeName;
	/**
	 * Set once per instance, through either constructor, to whatever PSTools.getNowDateStr returns
	 * for the pattern "yyyy-MM-dd HH:mm:ss". After that, only set_lastLocTime changes it.
	 */
	private String _lastLocTime=PSTools.getNowDateStr("yyyy-MM-dd HH:mm:ss");				//最后同步时间 
	public int get_ID() {
		return _ID;
	}
	public void set_ID(int _ID) {
		this._ID = _ID;
	}
	public String get_TikuID() {
		return _TikuID;
	}
	public void set_TikuID(String _TikuID) {
		this._TikuID = _TikuID;
	}
	public String get_TypeName() {
		return _TypeName;
	}
	public void set_TypeName(String _TypeName) {
		this._TypeName = _TypeName;
	}
	public String get_lastLocTime() {
		return _lastLocTime;
	}
	public void set_lastLocTime(String _lastLocTime) {
		this._lastLocTime = _lastLocTime;
	}
	

}
