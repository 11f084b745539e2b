package com.fenlanix.dto;

import java.io.Serializable;

/**
 * One exam question. Serializable because question lists travel in intents.
 */
public class ExamBaseDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tm;				//题目
	private String answerA;
	private String answerB;
	private String answerC;
	private String answerD;
	private String tp;				//图片或视频文件名
	private String correctAns;		//正确答案
	private int tx;					//题型
	private int easyRank;
	private String specialID;
	private String explain;			//解析
	private String baseID;

	public String getTm() {
		return tm;
	}

	public void setTm(String tm) {
		this.tm = tm;
	}

	public String getAnswerA() {
		return answerA;
	}

	public void setAnswerA(String answerA) {
		this.answerA = answerA;
	}

	public String getAnswerB() {
		return answerB;
	}

	public void setAnswerB(String answerB) {
		this.answerB = answerB;
	}

	public String getAnswerC() {
		return answerC;
	}

	public void setAnswerC(String answerC) {
		this.answerC = answerC;
	}

	public String getAnswerD() {
		return answerD;
	}

	public void setAnswerD(String answerD) {
		this.answerD = answerD;
	}

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}

	public String getCorrectAns() {
		return correctAns;
	}

	public void setCorrectAns(String correctAns) {
		this.correctAns = correctAns;
	}

	public int getTx() {
		return tx;
	}

	public void setTx(int tx) {
		this.tx = tx;
	}

	public int getEasyRank() {
		return easyRank;
	}

	public void setEasyRank(int easyRank) {
		this.easyRank = easyRank;
	}

	public String getSpecialID() {
		return specialID;
	}

	public void setSpecialID(String specialID) {
		this.specialID = specialID;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getBaseID() {
		return baseID;
	}

	public void setBaseID(String baseID) {
		this.baseID = baseID;
	}
}
