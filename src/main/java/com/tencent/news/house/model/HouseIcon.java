/*
 * One icon entry as parsed from the server; being Serializable, a whole icon list can go through
 * ObjectSerializer. The string getters pass their fields through DateFormatUtil.nullToEmpty, so
 * callers never read the raw key or available.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

/**
 * One home-card button: its key, whether the city offers it ("1"), and the server's timestamp.
 */
public class HouseIcon implements Serializable {
	private static final long serialVersionUID = -3040627180425447711L;

	private int id;
	private String key;
	private String available;
	private long timestamp;

	public void setId(int id) {
		this.id = id;
	}

	public String getKey() {
		return DateFormatUtil.nullToEmpty(key);
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAvailable() {
		return DateFormatUtil.nullToEmpty(available);
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
