/*
 * Holds an address split into province, city, district and finer fields, and joins the main parts
 * into display text with two methods. getShortLocStr leaves out the province. getLocStr writes the
 * province without 省 and does not repeat it when the city already starts with it. The rest are
 * plain accessors. _lastLocTime defaults to the creation time, formatted yyyy-MM-dd HH:mm:ss, and
 * has two pairs of accessors on the same field.
 */
package com.fenlanix.dto;

import com.fenlanix.tool.PSTools;

public class LocationDTO {
    private String _poiID;
    private String _poiName;
    private String _conutry;
    private String _road;
    private String _province;
    private String _city;
    private String _cityCode;
    private String _district;
    private String _AdCode;
    private String _address;
    private String _street;
    private String _floor;
    private String _lastLocTime = PSTools.getNowDateStr("yyyy-MM-dd HH:mm:ss");

    public LocationDTO(String province, String city, String district) {
        _province = province;
        _city = city;
        _district = district;
    }

    public LocationDTO() {

    }
  
    /**
     * 获取简短的位置信息
     */
    public String getShortLocStr(){
    	StringBuilder retValue  = new StringBuilder();

    	// The city is skipped when null or equal to the province; then only the district appears.
    	// Province 北京市, city 北京市, district 朝阳区 gives 朝阳区.
    	if(_city!=null && !_city.equals(_province)){
    		// A 市 anywhere in the city removes its final character, so 杭州市 becomes 杭州, and with
    		// district 西湖区 the result is 杭州西湖区.
    		if(_city.lastIndexOf("市")>-1){
    			retValue.append(_city.substring(0, _city.length()-1));
    		}else {
    			retValue.append(_city);
			}
    	}
    	
    	// The district is appended unchanged; with both city and district null the result is the
    	// empty string.
    	if(_district!=null){
    		retValue.append(_district);
    	}
    	
    	return retValue.toString();
    }
    
    /**
     * 获取位置信息
     */
    public String getLocStr(){
    	StringBuilder retValue  = new StringBuilder();
    	
    	// A 省 anywhere in the province removes its final character, so 浙江省 is written as 浙江.
    	if(_province!=null){
    		if(_province.lastIndexOf("省")>-1){
    			retValue.append(_province.substring(0, _province.length()-1));
    		}else {
    			retValue.append(_province);
			}
    		
    	}
    	
    	if(_city!=null){
    		// The check uses the full province value, not the trimmed one. For 浙江省 / 杭州市 / 西湖区 the
    		// city does not start with 浙江省, so the result is 浙江杭州西湖区.
    		if(_province==null || !_city.startsWith(_province)){
	    		if(_city.lastIndexOf("市")>-1){
	    			retValue.append(_city.substring(0, _city.length()-1));
	    		}else {
	    			retValue.append(_city);
				}
    		}else{
    			// When the city begins with the province text, the province already written is
    			// discarded and the city is kept whole, 市 included. Province 北京, city 北京市 and
    			// district 朝阳区 give 北京市朝阳区.
    			retValue = new StringBuilder();
    			retValue.append(_city);
    		}
    	}
    	
    	// The district is appended whichever city branch ran.
    	if(_district!=null){
    		retValue.append(_district);
    	}
    	
    	return retValue.toString();
    	
    }
    
    public String getpoiID() {
        return _poiID;
    }

    public void setpoiID(String _poiID) {
        this._poiID = _poiID;
    }

    public String getpoiName() {
        return _poiName;
    }

    public void setpoiName(String _poiName) {
        this._poiName = _poiName;
    }

    public String getconutry() {
        return _conutry;
    }

    public void setconutry(String _conutry) {
        this._conutry = _conutry;
    }

    public String getroad() {
        return _road;
    }

    public void setroad(String _road) {
        this._road = _road;
    }

    public String getprovince() {
        return _province;
    }

    public void setprovince(String _province) {
        this._province = _province;
    }

    public String getcity() {
        return _city;
    }

    public void setcity(String _city) {
        this._city = _city;
    }

    public String getcityCode() {
        return _cityCode;
    }

    public void setcityCode(String _cityCode) {
        this._cityCode = _cityCode;
    }

    public String getdistrict() {
        return _district;
    }

    public void setdistrict(String _district) {
        this._district = _district;
    }

    public String getAdCode() {
        return _AdCode;
    }

    public void setAdCode(String _AdCode) {
        this._AdCode = _AdCode;
    }

    public String getaddress() {
        return _address;
    }

    public void setaddress(String _address) {
        this._address = _address;
    }

    public String getstreet() {
        return _street;
    }

    public void setstreet(String _street) {
        this._street = _street;
    }

    public String getlastLocTime() {
        return _lastLocTime;
    }

    public void setlastLocTime(String _last) {
        this._lastLocTime = _last;
    }

    public String get_floor() {
        return _floor;
    }

    public void set_floor(String _floor) {
        this._floor = _floor;
    }

    public String get_lastLocTime() {
        return _lastLocTime;
    }

    /**
     * This writes the same field as setlastLocTime, so either setter changes what both getters
     * return.
     */
    public void set_lastLocTime(String _lastLocTime) {
        this._lastLocTime = _lastLocTime;
    }
}
