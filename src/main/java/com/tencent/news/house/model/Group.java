/*
 * Sign-up group record with IDs, name, deadline, sign-up status, remaining sign-up time, signed
 * count and the GroupHouse entries it covers. String getters turn null into "". getHouses creates
 * and keeps an empty array when none is set. The two int getters send the value through its
 * decimal text and DateFormatUtil.nullToZero before parsing it back.
 */
package com.tencent.news.house.model;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

public class Group implements Serializable {

	private static final long serialVersionUID = -3616514395194079770L;
	private String kftid;
	private String rid; 		// 唯一ID
	private String name; 		// 标题
	private String alias; 		// 别名
	private String deadtime; 	// 截止时间
	private int signupstatus; 	// 报名状态
	private int signuptimeend;	// 报名剩余时间
	private String signednum;	// 已报名人数
	private GroupHouse[] houses; 	// 对应的楼盘

	public String getKftid() {
		return DateFormatUtil.nullToEmpty(kftid);
	}

	public void setKftid(String kftid) {
		this.kftid = kftid;
	}

	public String getRid() {
		return DateFormatUtil.nullToEmpty(rid);
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getName() {
		return DateFormatUtil.nullToEmpty(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return DateFormatUtil.nullToEmpty(alias);
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDeadtime() {
		return DateFormatUtil.nullToEmpty(deadtime);
	}

	public void setDeadtime(String deadtime) {
		this.deadtime = deadtime;
	}

	public String getSignednum() {
		return DateFormatUtil.nullToEmpty(signednum);
	}

	public void setSignednum(String signednum) {
		this.signednum = signednum;
	}

	public GroupHouse[] getHouses() {
		// A zero-length array rather than null, so a for-each over getHouses runs zero times for a
		// group without houses.
		if (houses == null) {
			houses = new GroupHouse[0];
		}
		return houses;
	}

	public void setHouses(GroupHouse[] houses) {
		this.houses = houses;
	}

	public int getSignupstatus() {
		// Integer.toString always gives non-null decimal text, e.g. 2 becomes "2" and -1 becomes
		// "-1", which nullToZero receives before it is parsed.
		return Integer.parseInt(DateFormatUtil.nullToZero(Integer.toString(signupstatus)));
	}

	public void setSignupstatus(int signupstatus) {
		this.signupstatus = signupstatus;
	}

	public int getSignuptimeend() {
		return Integer.parseInt(DateFormatUtil.nullToZero(Integer.toString(signuptimeend)));
	}

	public void setSignuptimeend(int signuptimeend) {
		this.signuptimeend = signuptimeend;
	}

}
