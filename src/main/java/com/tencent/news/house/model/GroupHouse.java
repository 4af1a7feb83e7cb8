/*
 * Carries one house listing for Java serialization: id, name, coordinates, cover image, the
 * surrounding second-hand price range, sale status, a price split into prefix, value and unit, and
 * a murl, all kept as strings.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

/**
 * Serializable house entry. Every String getter except getMurl passes its field through
 * DateFormatUtil.nullToEmpty, while the setters store null as given.
 */
public class GroupHouse implements Serializable{
	
	
	/**
	 * Fixed stream version; changing it makes previously serialized GroupHouse objects fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -877430163506734825L;

	private String id;
	private String name;
	/**
	 * Latitude and longitude are kept as text, so any numeric use requires the caller to parse
	 * them first.
	 */
	private String lat;
	private String lng;
	private String fcover; // 封面
	private String faroundhighprice; // 周边二手房最高价
	private String faroundlowprice;// 周边二手房最低价
	private String sellstatus;// 销售状态
	/**
	 * The price is stored as three separate strings rather than one number; each getter returns
	 * its part alone, and joining them is left to callers.
	 */
	private String price_pre;//价格修饰符
	private String price_value;//价格数值
	private String price_unit;//价格单位
	private String murl;
	
	
	public String getId() {
		return DateFormatUtil.nullToEmpty(id);
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return DateFormatUtil.nullToEmpty(name);
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLat() {
		return DateFormatUtil.nullToEmpty(lat);
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLng() {
		return DateFormatUtil.nullToEmpty(lng);
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public String getFcover() {
		return DateFormatUtil.nullToEmpty(fcover);
	}
	public void setFcover(String fcover) {
		this.fcover = fcover;
	}
	public String getFaroundhighprice() {
		return DateFormatUtil.nullToEmpty(faroundhighprice);
	}
	public void setFaroundhighprice(String faroundhighprice) {
		this.faroundhighprice = faroundhighprice;
	}
	public String getFaroundlowprice() {
		return DateFormatUtil.nullToEmpty(faroundlowprice);
	}
	public void setFaroundlowprice(String faroundlowprice) {
		this.faroundlowprice = faroundlowprice;
	}
	public String getSellstatus() {
		return DateFormatUtil.nullToEmpty(sellstatus);
	}
	public void setSellstatus(String sellstatus) {
		this.sellstatus = sellstatus;
	}
	public String getPrice_pre() {
		return DateFormatUtil.nullToEmpty(price_pre);
	}
	public void setPrice_pre(String price_pre) {
		this.price_pre = price_pre;
	}
	public String getPrice_value() {
		return DateFormatUtil.nullToEmpty(price_value);
	}
	public void setPrice_value(String price_value) {
		this.price_value = price_value;
	}
	public String getPrice_unit() {
		return DateFormatUtil.nullToEmpty(price_unit);
	}
	public void setPrice_unit(String price_unit) {
		this.price_unit = price_unit;
	}
	/**
	 * Unlike every other getter here, murl is returned as stored, so this returns null when it was
	 * never set.
	 */
	public String getMurl() {
		return murl;
	}
	public void setMurl(String murl) {
		this.murl = murl;
	}

	
}
