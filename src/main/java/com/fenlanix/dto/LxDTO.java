/*
 * Carries one record as plain fields, each with a getter and setter and no logic between them. ID,
 * SchoolID, totalQuestion, correctQues and doQuestion are ints that start at 0. Every string
 * field, including score, endTime, examDataTime and YesSubmit, starts null and stays text, so
 * callers parse or format these values themselves.
 */
package com.fenlanix.dto;

/**
 * 练习
 *
 */
public class LxDTO {
    private int ID;
    private int SchoolID;
    /**
     * Kept as a string; no boolean conversion happens here, so it holds whatever text the caller
     * stores.
     */
    private String YesSubmit;
    private String studName;
    private String endTime;
    private String mobilePhone;
    private String kmTypeID;
    private String liceseTypeID;
    /**
     * Score is text, not a number, so a caller must parse it before doing arithmetic.
     */
    private String score;
    private String examDataTime;
    /**
     * These three counts are independent. Nothing here keeps doQuestion within totalQuestion or
     * correctQues within doQuestion.
     */
    private int totalQuestion;
    private int correctQues;
    private int doQuestion;
    public int getID() {
        return ID;
    }
    public void setID(int iD) {
        // The parameter differs from the field only in case (iD versus ID), so the bare name
        // assigns the field without this.
        ID = iD;
    }
    public String getYesSubmit() {
        return YesSubmit;
    }
    public void setYesSubmit(String yesSubmit) {
        YesSubmit = yesSubmit;
    }
    public int getSchoolID() {
        return SchoolID;
    }
    public void setSchoolID(int schoolID) {
        SchoolID = schoolID;
    }
    public String getStudName() {
        return studName;
    }
    public void setStudName(String studName) {
        this.studName = studName;
    }
    public  String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getMobilePhone() {
        return mobilePhone;
    }
    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getKmTypeID() {
        return kmTypeID;
    }

    public void setKmTypeID(String kmTypeID) {
        this.kmTypeID = kmTypeID;
    }

    public String getLiceseTypeID() {
        return liceseTypeID;
    }

    public void setLiceseTypeID(String liceseTypeID) {
        this.liceseTypeID = liceseTypeID;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getExamDataTime() {
        return examDataTime;
    }

    public void setExamDataTime(String examDataTime) {
        this.examDataTime = examDataTime;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public int getCorrectQues() {
        return correctQues;
    }

    public void setCorrectQues(int correctQues) {
        this.correctQues = correctQues;
    }

    public int getDoQuestion() {
        return doQuestion;
    }

    public void setDoQuestion(int doQuestion) {
        this.doQuestion = doQuestion;
    }
}
