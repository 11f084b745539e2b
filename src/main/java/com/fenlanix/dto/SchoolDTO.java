/*
 * Plain data holder for one driving school's record: contact details, names, logo, rating,
 * location, cooperation dates and status flags, two URLs, a price and an ID. Every field is read
 * and written only through its own getter and setter, with no validation or conversion. The
 * telephone number can be reached under two names, which share one field.
 */
package com.fenlanix.dto;

public class SchoolDTO {
	private String schoolCode;
	private String schoolTel;
	private String address;
	private String shortName;
	private String Name;
	private String logoImage;
	private String starLevel;
	private String loc;
	/**
	 * Each date, here and below, is kept as a String exactly as set, so any text is accepted and
	 * nothing is parsed or compared here.
	 */
	private String bookingCorpEndDate;
	private String corpStartDate;
	private String corpEndDate;
	private String mnksCorpEndDate;
	private String mnksCorpStartDate;
	private String loginUrl;
	private String MainUrl;
	/**
	 * Price reads as 0 until setPrice is called.
	 */
	private double price=0;
	/**
	 * These ints start at 0 when never set, so a stored 0 cannot be told apart from a value that
	 * was never assigned.
	 */
	private int bookingStatus;
	private int mnksCorpStatus;
	private int coopStatusFlag;
	private int ID;
	private int focus;
	
	public String getSchoolCode() {
		return schoolCode;
	}
	public void setSchoolCode(String schoolCode) {
		this.schoolCode = schoolCode;
	}
	public String getSchoolTel() {
		return schoolTel;
	}
	public void setSchoolTel(String schoolTel) {
		this.schoolTel = schoolTel;
	}
	public int getMnksCorpStatus() {
		return mnksCorpStatus;
	}
	public void setMnksCorpStatus(int mnksCorpStatus) {
		this.mnksCorpStatus = mnksCorpStatus;
	}
	public String getMnksCorpStartDate() {
		return mnksCorpStartDate;
	}
	public void setMnksCorpStartDate(String mnksCorpStartDate) {
		this.mnksCorpStartDate = mnksCorpStartDate;
	}
	public String getBookingCorpEndDate() {
		return bookingCorpEndDate;
	}
	public void setBookingCorpEndDate(String bookingCorpEndDate) {
		this.bookingCorpEndDate = bookingCorpEndDate;
	}
	public int getBookingStatus() {
		return bookingStatus;
	}
	public void setBookingStatus(int bookingStatus) {
		this.bookingStatus = bookingStatus;
	}
	public String getBookingCorpStartDate() {
		return bookingCorpStartDate;
	}
	public void setBookingCorpStartDate(String bookingCorpStartDate) {
		this.bookingCorpStartDate = bookingCorpStartDate;
	}
	/**
	 * Declared after its accessors, which Java allows because field order does not affect method
	 * bodies.
	 */
	private String bookingCorpStartDate;
	
		
	public String getMnksCorpEndDate() {
		return mnksCorpEndDate;
	}
	public void setMnksCorpEndDate(String mnksCorpEndDate) {
		this.mnksCorpEndDate = mnksCorpEndDate;
	}
	
	/**
	 * 驾校名称
	 * @return
	 */
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	/**
	 * 驾校地址
	 * @return
	 */
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getCoopStatusFlag() {
		return coopStatusFlag;
	}
	public void setCoopStatusFlag(int coopStatusFlag) {
		this.coopStatusFlag = coopStatusFlag;
	}
	public String getCorpStartDate() {
		return corpStartDate;
	}
	public void setCorpStartDate(String corpStartDate) {
		this.corpStartDate = corpStartDate;
	}
	public String getCorpEndDate() {
		return corpEndDate;
	}
	public void setCorpEndDate(String corpEndDate) {
		this.corpEndDate = corpEndDate;
	}
	public String getLogoImage() {
		return logoImage;
	}
	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getStarLevel() {
		return starLevel;
	}
	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}
	
	/**
	 * 驾校电话
	 * @return
	 */
	public String getTel() {
		// Reads the same field as getSchoolTel, so setTel and setSchoolTel overwrite each other's
		// value.
		return schoolTel;
	}
	public void setTel(String tel) {
		this.schoolTel = tel;
	}
	
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	
	/**
	 * 驾校经纬度
	 * @return
	 */
	public String getLoc() {
		return loc;
	}
	public void setLoc(String loc) {
		this.loc = loc;
	}
	/**
	 * 驾校简称
	 * @return
	 */
    public String getShortName() {
      return shortName;
    }
    /**
     * The parameter is called name but fills only shortName, never the Name field.
     */
    public void setShortName(String name) {
      shortName = name;
    }
	public String getLoginUrl() {
		return loginUrl;
	}
	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}
	public String getMainUrl() {
		return MainUrl;
	}
	public void setMainUrl(String mainUrl) {
		MainUrl = mainUrl;
	}
	public int getFocus() {
		return focus;
	}
	/**
	 * The only writer of focus, whose value getFocus returns.
	 */
	public void setFoucs(int focus) {
		this.focus = focus;
	}

}
