/*
 * Describes a house listing that can travel either by Java serialization or through an Android
 * Parcel. writeToParcel and the Parcel constructor handle the same fields in the same order, with
 * the bookmark array in the middle, and HouseCreator rebuilds instances through that constructor.
 * murl, has_agent and hui are not written to the Parcel, so after unparcelling they read as null,
 * 0 and 0. String getters pass through DateFormatUtil.nullToEmpty, except getMurl.
 */
package com.tencent.news.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;
import java.util.Arrays;

public class House implements Parcelable,Serializable {

	/**
	 * Fixed stream version; changing it makes House objects serialized earlier fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -5989799052629121652L;
	private String fid;
	private String fcover;
	private String fname;
	private String faddress;
	private String fpricedisplaystr;
	private String faroundhighprice; // 周边二手房最高价
	private String faroundlowprice;// 周边二手房最低价
	private int groupbuynum;// 该楼盘的团购数量
	private String lng; // 经度
	private String lat; // 纬度
	private String fsellstatus;// 销售状态
	private int istencentdiscount;
	private String price_pre;// 价格前缀
	private String price_value;// 价格值
	private String price_unit;// 价格单位
	private String murl;
	private String fbusinessname;
	private String wii;
	private String opendate;

	/**
	 * May hold null until getBookmark swaps in an empty array.
	 */
	private Bookmark[] bookmark;
	private int has_agent; // 是否有经纪人
	private int hui; // hui 是否为惠买房

	/**
	 * Leaves every field at null or zero until setters fill them.
	 */
	public House() {

	}

	/**
	 * Must read in exactly the order writeToParcel writes; a new field needs its read and its
	 * write at the same position in both methods, or every later field is read from the wrong
	 * slot.
	 */
	public House(Parcel in) {
		fid = in.readString();
		fcover = in.readString();
		fname = in.readString();
		faddress = in.readString();
		fpricedisplaystr = in.readString();
		faroundhighprice = in.readString();
		faroundlowprice = in.readString();
		groupbuynum = in.readInt();
		lng = in.readString();
		lat = in.readString();
		fsellstatus = in.readString();
		istencentdiscount = in.readInt();
		// readParcelableArray returns a Parcelable[], so its elements are copied into a Bookmark[]
		Parcelable[] bookmarks = in.readParcelableArray(Bookmark.class.getClassLoader());
		// A null array from the parcel stays null here and becomes empty only when getBookmark is
		// called; copyOf with Bookmark[].class throws ArrayStoreException if any element is not a
		// Bookmark.
		bookmark = bookmarks == null ? null : Arrays.copyOf(bookmarks, bookmarks.length, Bookmark[].class);
		price_pre = in.readString();
		price_value = in.readString();
		price_unit = in.readString();
		fbusinessname = in.readString();
		wii = in.readString();
		opendate = in.readString();
	}

	public String getFid() {
		return DateFormatUtil.nullToEmpty(fid);
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getFcover() {
		return DateFormatUtil.nullToEmpty(fcover);
	}

	public void setFcover(String fcover) {
		this.fcover = fcover;
	}

	public String getFname() {
		return DateFormatUtil.nullToEmpty(fname);
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getFaddress() {
		return DateFormatUtil.nullToEmpty(faddress);
	}

	public void setFaddress(String faddress) {
		this.faddress = faddress;
	}

	public String getFpricedisplaystr() {
		return DateFormatUtil.nullToEmpty(fpricedisplaystr);
	}

	public void setFpricedisplaystr(String fpricedisplaystr) {
		this.fpricedisplaystr = fpricedisplaystr;
	}

	public String getFaroundhighprice() {
		return DateFormatUtil.nullToEmpty(faroundhighprice);
	}

	public void setFaroundhighprice(String faroundhighprice) {
		this.faroundhighprice = faroundhighprice;
	}

	public String getFaroundlowprice() {
		return DateFormatUtil.nullToEmpty(faroundlowprice);
	}

	public void setFaroundlowprice(String faroundlowprice) {
		this.faroundlowprice = faroundlowprice;
	}

	/**
	 * Round-trips the int through text: parseInt throws NumberFormatException if nullToZero
	 * returns something that is not a plain integer.
	 */
	public int getGroupbuynum() {
		return Integer.parseInt(DateFormatUtil.nullToZero(Integer
				.toString(groupbuynum)));
	}

	public void setGroupbuynum(int groupbuynum) {
		this.groupbuynum = groupbuynum;
	}

	public String getLng() {
		return DateFormatUtil.nullToEmpty(lng);
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return DateFormatUtil.nullToEmpty(lat);
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getFsellstatus() {
		return DateFormatUtil.nullToEmpty(fsellstatus);
	}

	public void setFsellstatus(String fsellstatus) {
		this.fsellstatus = fsellstatus;
	}

	/**
	 * Uses the same int-to-text-to-int path as getGroupbuynum, so it throws NumberFormatException
	 * under the same condition.
	 */
	public int getIstencentdiscount() {
		return Integer.parseInt(DateFormatUtil.nullToZero(Integer
				.toString(istencentdiscount)));
	}

	public void setIstencentdiscount(int istencentdiscount) {
		this.istencentdiscount = istencentdiscount;
	}

	public String getPrice_pre() {
		return DateFormatUtil.nullToEmpty(price_pre);
	}

	public void setPrice_pre(String price_pre) {
		this.price_pre = price_pre;
	}

	public String getPrice_value() {
		return DateFormatUtil.nullToEmpty(price_value);
	}

	public void setPrice_value(String price_value) {
		this.price_value = price_value;
	}

	public String getPrice_unit() {
		return DateFormatUtil.nullToEmpty(price_unit);
	}

	public void setPrice_unit(String price_unit) {
		this.price_unit = price_unit;
	}

	/**
	 * Stores the empty array it creates, so repeated calls return the same instance; a null passed
	 * to setBookmark is also turned into an empty array here.
	 */
	public Bookmark[] getBookmark() {
		if (bookmark == null) {
			bookmark = new Bookmark[0];
		}
		return bookmark;
	}

	public void setBookmark(Bookmark[] bookmark) {
		this.bookmark = bookmark;
	}

	/**
	 * Returned as stored, without the nullToZero path that the two counts above use.
	 */
	public int getHas_agent() {
		return has_agent;
	}

	public void setHas_agent(int has_agent) {
		this.has_agent = has_agent;
	}

	public int getHui() {
		return hui;
	}

	public void setHui(int hui) {
		this.hui = hui;
	}

	public String getFbusinessname() {
		return DateFormatUtil.nullToEmpty(fbusinessname);
	}

	public void setFbusinessname(String fbusinessname) {
		this.fbusinessname = fbusinessname;
	}

	public String getWii() {
		return DateFormatUtil.nullToEmpty(wii);
	}

	public void setWii(String wii) {
		this.wii = wii;
	}

	public String getOpendate() {
		return DateFormatUtil.nullToEmpty(opendate);
	}

	public void setOpendate(String opendate) {
		this.opendate = opendate;
	}

	/**
	 * No file descriptors are written, so the CONTENTS_FILE_DESCRIPTOR bit is not set.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fid);
		dest.writeString(fcover);
		dest.writeString(fname);
		dest.writeString(faddress);
		dest.writeString(fpricedisplaystr);
		dest.writeString(faroundhighprice);
		dest.writeString(faroundlowprice);
		dest.writeInt(groupbuynum);
		dest.writeString(lng);
		dest.writeString(lat);
		dest.writeString(fsellstatus);
		dest.writeInt(istencentdiscount);
		// Writes the array length and then each Bookmark tagged with its class, which the
		// constructor's readParcelableArray resolves with Bookmark's class loader; flags are
		// passed on to each element.
		dest.writeParcelableArray(bookmark, flags);
		dest.writeString(price_pre);
		dest.writeString(price_value);
		dest.writeString(price_unit);
		dest.writeString(fbusinessname);
		dest.writeString(wii);
		dest.writeString(opendate);
	}

	/**
	 * Android looks up this static field by name when unparcelling a House; HouseCreator builds
	 * each instance through the Parcel constructor.
	 */
	public static final Parcelable.Creator<House> CREATOR = new HouseCreator();

	/**
	 * Returns the raw field, which may be null.
	 */
	public String getMurl() {
		return murl;
	}

	public void setMurl(String murl) {
		this.murl = murl;
	}

}
