package com.fenlanix.dto;

import com.fenlanix.tool.PSTools;

/**
 * The student's own details as entered on the information screen. lastLocTime is the time the
 * object was made, which PreferredTools.setStudent stores as the time of saving.
 */
public class StudentDTO {

	private String name;
	private String mobile;
	private String passsword;
	private String lastLocTime = PSTools.getNowDateStr("yyyy-MM-dd HH:mm:ss");

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPasssword() {
		return passsword;
	}

	public void setPasssword(String passsword) {
		this.passsword = passsword;
	}

	public String getLastLocTime() {
		return lastLocTime;
	}

	public void setLastLocTime(String lastLocTime) {
		this.lastLocTime = lastLocTime;
	}
}
