package com.fenlanix.dto;

/**
 * One question category row: its id, its name and how many questions it holds.
 */
public class DataTable {

	private int cateID;
	private String cateName;
	private int count;

	public int getCateID() {
		return cateID;
	}

	public void setCateID(int cateID) {
		this.cateID = cateID;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
