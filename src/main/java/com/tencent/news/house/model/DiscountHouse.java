/*
 * Discounted property listing; the price comes as separate prefix, value and unit strings, and
 * every string getter returns "" for null. Identity rests on hid alone, because equals and
 * hashCode compare nothing else. Two instances with the same hid but different names or prices are
 * therefore equal. This lets List.contains and remove, and also HashSet, treat them as one
 * listing.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

public class DiscountHouse implements Serializable {

	private static final long serialVersionUID = -1441911103188666450L;
	
	/**
	 * The key for equals and hashCode; changing it while the object sits in a HashSet or is a
	 * HashMap key makes it unreachable there.
	 */
	private int hid;
	private String name;	// 楼盘名称
	private String cover;	// 楼盘封面
	private String address;	// 楼盘地址
	private String sellstatus;	// 出售状态
	private String tel;		// 电话
	private String price_pre; //价格前缀
	private String price_value;	// 价格值
	private String price_unit;	// 单位
	private String discount;	// 折扣
	private String discountendtime; // 折扣到期时间
	private String murl; 		// 链接

	public int getHid() {
		return hid;
	}

	public void setHid(int hid) {
		this.hid = hid;
	}

	public String getName() {
		return DateFormatUtil.nullToEmpty(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return DateFormatUtil.nullToEmpty(cover);
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getAddress() {
		return DateFormatUtil.nullToEmpty(address);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSellstatus() {
		return DateFormatUtil.nullToEmpty(sellstatus);
	}

	public void setSellstatus(String sellstatus) {
		this.sellstatus = sellstatus;
	}

	public String getTel() {
		return DateFormatUtil.nullToEmpty(tel);
	}

	public void setTel(String tel) {
		this.tel = tel;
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

	public String getDiscount() {
		return DateFormatUtil.nullToEmpty(discount);
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDiscountendtime() {
		return DateFormatUtil.nullToEmpty(discountendtime);
	}

	public void setDiscountendtime(String discountendtime) {
		this.discountendtime = discountendtime;
	}

	/**
	 * 以 hid 判断是否为同一楼盘
	 */
	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so equals(null) returns false; for example, two listings
		// with hid 42 are equal whatever their other fields hold.
		return (o instanceof DiscountHouse)
				&& (((DiscountHouse) o).getHid() == hid);
	}

	/**
	 * 在重写equals后通常也需要重写该方法
	 */
	@Override
	public int hashCode() {
		// Returning hid directly keeps the contract that equal objects, those with the same hid,
		// have equal hash codes.
		return hid;
	}

	public String getMurl() {
		return DateFormatUtil.nullToEmpty(murl);
	}

	public void setMurl(String murl) {
		this.murl = murl;
	}
}
