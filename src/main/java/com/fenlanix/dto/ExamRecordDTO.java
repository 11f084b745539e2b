/*
 * Holds one record with start and end times, a point value, a duration treated as seconds, and the
 * text fields remark, tikuID and driveType, all with accessors. Both times default to the creation
 * moment, formatted yyyy-MM-dd HH:mm:ss by PSTools.getNowDateStr. The strings default to empty
 * rather than null.
 */
package com.fenlanix.dto;

import com.fenlanix.tool.PSTools;

public class ExamRecordDTO {
    private String startTime = PSTools.getNowDateStr("yyyy-MM-dd HH:mm:ss");
    private String endTime = PSTools.getNowDateStr("yyyy-MM-dd HH:mm:ss");
    private int id = 0;
    private int point = 0;
    private float duration = 0;
    private String remark = "";
    private String tikuID = "";
    private String driveType = "";

    /**
     * Takes only start time, point, duration and remark; endTime keeps its creation-time default,
     * and tikuID and driveType stay empty.
     */
    public ExamRecordDTO(String _time, int _point, float _duration, String _remark) {
        startTime = _time;
        point = _point;
        duration = _duration;
        remark = _remark;
    }

    public ExamRecordDTO() {

    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String _endTime) {
        this.endTime = _endTime;
    }

    /**
     * Splits the stored value into whole minutes and leftover seconds with no zero padding: 125.7
     * gives 2:5, and zero or a negative value gives 0:0.
     */
    public String getDuration() {
    	int iMin=0;
    	int iSec = 0;
    	if(duration>0){
    		iMin = (int)(duration/60);
    		iSec = (int) (duration % 60);
    	}
        return   iMin + ":" +  iSec;
    }

    /**
     * Stores the raw float; formatting happens only when getDuration reads it.
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getID() {
        return id;
    }
    public void setID(int _ID) {
        this.id = _ID;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

	public String getTikuID() {
		return tikuID;
	}

	public void setTikuID(String tikuID) {
		this.tikuID = tikuID;
	}

	public String getDriveType() {
		return driveType;
	}

	public void setDriveType(String driveType) {
		this.driveType = driveType;
	}
}
