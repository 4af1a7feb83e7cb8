/*
 * Paged house search result extending BaseResponse: a total, a discount count, page and rn
 * integers, an array of House and a housecount string.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

/**
 * 楼盘搜索集合
 */
public class SearchHouseList extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 7595933618812260666L;
	private String total;
	private int discount;
	private int page;
	private int rn;
	private House[] data;
	private String housecount;
	
	/**
	 * total is text and goes through nullToEmpty, while housecount below is returned as stored and
	 * may be null.
	 */
	public String getTotal() {
		return DateFormatUtil.nullToEmpty(total);
	}
	public void setTotal(String total) {
		this.total = total;
	}
	/**
	 * discount is returned directly, without the text round trip that page and rn use.
	 */
	public int getDiscount() {
		return discount;
	}
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	/**
	 * page and rn use the same text round-trip as House counts; parseInt throws if nullToZero
	 * yields a non-integer.
	 */
	public int getPage() {
		return Integer.parseInt(DateFormatUtil.nullToZero(Integer.toString(page)));
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getRn() {
		return Integer.parseInt(DateFormatUtil.nullToZero(Integer.toString(rn)));
	}
	public void setRn(int rn) {
		this.rn = rn;
	}
	/**
	 * Replaces null data with an empty array and keeps it, so loops over the results need no null
	 * check.
	 */
	public House[] getData() {
	    if (data == null) {
	        data = new House[0];
	    }
	    return data;
	}
	public void setData(House[] data) {
	    this.data = data;
	}
	public String getHousecount() {
		return housecount;
	}
	public void setHousecount(String housecount) {
		this.housecount = housecount;
	}
}
