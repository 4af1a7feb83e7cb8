/*
 * The icon answer: the inherited retcode plus the icon list, which stays null unless the parser
 * sets it.
 */
package com.tencent.news.house.model;

import java.io.Serializable;
import java.util.List;

public class HouseIconList extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 2719350713837372604L;

	private List<HouseIcon> data;

	public List<HouseIcon> getData() {
		return data;
	}
}
