/*
 * Response carrying a list of SearchCondition entries. getCityconf creates and keeps an empty
 * ArrayList when none is set, so callers can iterate it or add to it without null checks.
 */
package com.tencent.news.house.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CitySearchConfig extends BaseResponse implements Serializable {

	private static final long serialVersionUID = -6819550016025947081L;
	
	private List<SearchCondition> cityconf;

	public List<SearchCondition> getCityconf() {
		if (cityconf == null) {
			cityconf = new ArrayList<SearchCondition>();
		}
		return cityconf;
	}

	public void setCityconf(List<SearchCondition> cityconf) {
		this.cityconf = cityconf;
	}

}
