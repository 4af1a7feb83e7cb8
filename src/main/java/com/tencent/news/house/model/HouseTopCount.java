/*
 * BaseResponse wrapper around one HouseCount; unlike UserInfo and KeywordList, getData here
 * returns null when no data was set.
 */
package com.tencent.news.house.model;

import java.io.Serializable;

public class HouseTopCount extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 6784414005581122183L;

	private HouseCount data;

	public HouseCount getData() {
		return data;
	}

	public void setData(HouseCount data) {
		this.data = data;
	}
}
