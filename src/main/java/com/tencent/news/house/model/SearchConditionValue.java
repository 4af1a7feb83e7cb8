/*
 * Serializable option node with a name, an id and child options of the same type, so options can
 * nest to any depth.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实际选项
 */
public class SearchConditionValue implements Serializable{

	private static final long serialVersionUID = -342922251925395136L;
	
	private String name;
    private String id;
    private List<SearchConditionValue> subValue;
	
	
	public String getName() {
		return DateFormatUtil.nullToEmpty(name);
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return DateFormatUtil.nullToEmpty(id);
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Creates and keeps an empty list on first read, so a leaf node reports an empty child list
	 * instead of null and a tree walk needs no null checks.
	 */
	public List<SearchConditionValue> getSubValue() {
        if (subValue == null) {
        	subValue = new ArrayList<SearchConditionValue>();
        }
		return subValue;
	}
	public void setSubValue(List<SearchConditionValue> subValue) {
		this.subValue = subValue;
	}
}
