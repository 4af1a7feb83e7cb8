/*
 * Serializable reply with a code, a message and nested data carrying an IP string; code and msg
 * pass through nullToEmpty, while getData and getIp can return null.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

public class IpAddressInfo implements Serializable{

	private static final long serialVersionUID = -6778138828828032897L;
	
	private String code;
	private String msg;
	private InnerData data;
	
	public String getCode() {
		return DateFormatUtil.nullToEmpty(code);
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return DateFormatUtil.nullToEmpty(msg);
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public InnerData getData() {
		return data;
	}
	public void setData(InnerData data) {
		this.data = data;
	}

	/**
	 * InnerData is a non-static inner class, so creating one requires an IpAddressInfo instance,
	 * and serializing it also serializes that enclosing object.
	 */
	public class InnerData implements Serializable{
		
		private static final long serialVersionUID = 1468592904703880819L;
		
		private String ip;
		
		public String getIp() {
			return ip;
		}
		public void setIp(String ip) {
			this.ip = ip;
		}
		
	}

}
