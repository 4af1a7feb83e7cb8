/*
 * Base for response models; it holds only the parsed code, which callers compare with 0 before
 * reading the rest.
 */
package com.tencent.news.house.model;

import java.io.Serializable;

/**
 * The server's answer code, shared by every response model; 0 means success.
 */
public class BaseResponse implements Serializable {
	private static final long serialVersionUID = 4102630297436475871L;

	private int retcode;

	public int getRetcode() {
		return retcode;
	}
}
