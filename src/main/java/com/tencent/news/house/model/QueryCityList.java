/*
 * Wraps the flat city list; cities stays null until setCities is called.
 */
package com.tencent.news.house.model;

import java.io.Serializable;
import java.util.List;

/**
 * All cities of the city list in one flat list.
 */
public class QueryCityList implements Serializable {
	private static final long serialVersionUID = -1183360427196466504L;

	private List<City> cities;

	public void setCities(List<City> cities) {
		this.cities = cities;
	}
}
