/*
 * Response wrapper for the city list: the BaseResponse fields plus a CityData payload with city
 * arrays, string maps and link URLs. Each getter for a nested object or collection creates and
 * stores an empty one when the field is null. Callers can therefore chain calls such as
 * getData().getCities().get(key) without null checks. Because the created default is stored,
 * anything added to it stays in this object.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 城市列表
 */
public class CityList extends BaseResponse implements Serializable {
	
	private static final long serialVersionUID = 1545384016739067323L;

	private CityData data;

	public CityData getData() {
		// The first call on an object without data creates and keeps an empty CityData.
		if (data == null) {
			data = new CityData();
		}
		return data;
	}

	public void setData(CityData data) {
		this.data = data;
	}

	/**
	 * 城市实体
	 */
	public class CityData implements Serializable {
		
		private static final long serialVersionUID = -4620959358151274960L;

		/**
		 * Each key maps to an array of cities; the map may be empty, but getCities never returns
		 * null.
		 */
		private HashMap<String, City[]> cities; // 存放城市列表
		private HashMap<String, String> global;
		private HashMap<String, String> map;
		private DataPlus plus; // 存放城市的link url
		/**
		 * Declared as Map, unlike the HashMap fields, so setCapital accepts any Map
		 * implementation.
		 */
		private Map<String, String> capital;

		public HashMap<String, City[]> getCities() {
			if (cities == null) {
				cities = new HashMap<String, City[]>();
			}
			return cities;
		}

		public void setCities(HashMap<String, City[]> cities) {
			this.cities = cities;
		}

		public HashMap<String, String> getGlobal() {
			if (global == null) {
				global = new HashMap<String, String>();
			}
			return global;
		}

		public void setGlobal(HashMap<String, String> global) {
			this.global = global;
		}

		public HashMap<String, String> getMap() {
			if (map == null) {
				map = new HashMap<String, String>();
			}
			return map;
		}

		public void setMap(HashMap<String, String> map) {
			this.map = map;
		}

		public DataPlus getPlus() {
			if (plus == null) {
				plus = new DataPlus();
			}
			return plus;
		}

		public void setPlus(DataPlus plus) {
			this.plus = plus;
		}

		public Map<String, String> getCapital() {
			if (capital == null) {
				capital = new HashMap<String, String>();
			}
			return capital;
		}

		public void setCapital(Map<String, String> capital) {
			this.capital = capital;
		}

	}

	/**
	 * 城市扩展信息（link）
	 */
	public class DataPlus implements Serializable {
		
		private static final long serialVersionUID = 4756838938182986819L;
		
		private String esflist; 	// 二手房
		private String esfsearch; 	// 二手房搜索
		private String turl;
		private String rentsearch; 	// 租房搜索
		private String calculator_url; 	// 计算器

		public String getEsflist() {
			return DateFormatUtil.nullToEmpty(esflist);
		}

		public void setEsflist(String esflist) {
			this.esflist = esflist;
		}

		public String getEsfsearch() {
			return DateFormatUtil.nullToEmpty(esfsearch);
		}

		public void setEsfsearch(String esfsearch) {
			this.esfsearch = esfsearch;
		}

		public String getTurl() {
			return DateFormatUtil.nullToEmpty(turl);
		}

		public void setTurl(String turl) {
			this.turl = turl;
		}

		public String getRentsearch() {
			return DateFormatUtil.nullToEmpty(rentsearch);
		}

		public void setRentsearch(String rentsearch) {
			this.rentsearch = rentsearch;
		}

		public String getCalculator_url() {
			return DateFormatUtil.nullToEmpty(calculator_url);
		}

		public void setCalculator_url(String calculator_url) {
			this.calculator_url = calculator_url;
		}

	}
}
