/*
 * Response wrapper holding an array of Group; getRoutes replaces a null array with an empty one
 * and keeps it.
 */
package com.tencent.news.house.model;

import java.io.Serializable;

public class GroupList extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 2360934589056497429L;
	
	private Group[] routes;

	public Group[] getRoutes() {
		if (routes == null) {
			routes = new Group[0];
		}
		return routes;
	}

	public void setRoutes(Group[] routes) {
		this.routes = routes;
	}

}
