/*
 * Response holding a list of discounted properties. reqnum (requested count) and retnum (returned
 * count) are kept as text and come back as "" when absent. getData creates and keeps an empty list
 * when none is set, so callers can iterate it without null checks.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscountHouseList extends BaseResponse implements Serializable {

	private static final long serialVersionUID = -2730669041042714098L;
	
	private String reqnum;	// 请求数量
	private String retnum;	// 实际返回数量
	private List<DiscountHouse> data;

	public String getReqnum() {
		return DateFormatUtil.nullToEmpty(reqnum);
	}

	public void setReqnum(String reqnum) {
		this.reqnum = reqnum;
	}

	public String getRetnum() {
		return DateFormatUtil.nullToEmpty(retnum);
	}

	public void setRetnum(String retnum) {
		this.retnum = retnum;
	}

	public List<DiscountHouse> getData() {
		if (data == null) {
			data = new ArrayList<DiscountHouse>();
		}
		return data;
	}

	public void setData(List<DiscountHouse> data) {
		this.data = data;
	}

}
