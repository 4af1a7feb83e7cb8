/*
 * Serializable group of three int counters with plain getters and setters and no normalising; each
 * counter is 0 until set, and HouseTopCount carries one instance as its data.
 */
package com.tencent.news.house.model;

import java.io.Serializable;

public class HouseCount implements Serializable {

	private static final long serialVersionUID = -56306455358288467L;

	// 团购数量
	private int discount;
	// 新房数量
	private int newopen;
	// 咨询接口渠道个数 （开盘 是 KFT_discount = 1 的个数）
	private int kftcount;

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getNewopen() {
		return newopen;
	}

	public void setNewopen(int newopen) {
		this.newopen = newopen;
	}

	public int getKftcount() {
		return kftcount;
	}

	public void setKftcount(int kftcount) {
		this.kftcount = kftcount;
	}

}
