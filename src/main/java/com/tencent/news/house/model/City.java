/*
 * City record holding IDs, names, pinyin, map centre coordinates, an index string and several
 * extra string fields. Every getter passes its field through DateFormatUtil.nullToEmpty, so
 * callers get "" instead of null, while setters store values as given. Instances travel as Parcels
 * or through Java serialization. For Parcels, writeToParcel and the Parcel constructor must list
 * the same eleven fields in the same order.
 */
package com.tencent.news.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

/**
 * 城市信息
 */
public class City implements Parcelable, Serializable {
	/**
	 * Changing this value makes City objects serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 368799247385737832L;

	private String cityid;
	private String cityalias;
	private String cityname;
	private String citypinyin;
	/**
	 * The coordinates are stored as text and come back as "" when absent, so callers must parse
	 * them and handle the empty case.
	 */
	private String center_x;
	private String center_y;
	private String indexStr;

	private String channel;
	private String localtion;
	private String esfalias;
	private String shownews;


	/**
	 * Android reads this static CREATOR field to rebuild City objects from a Parcel.
	 */
	public static final Parcelable.Creator<City> CREATOR = new CityCreator();

	public String getCityid() {
		return DateFormatUtil.nullToEmpty(cityid);
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityalias() {
		return DateFormatUtil.nullToEmpty(cityalias);
	}

	public void setCityalias(String cityalias) {
		this.cityalias = cityalias;
	}

	public String getCityname() {
		return DateFormatUtil.nullToEmpty(cityname);
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCenter_x() {
		return DateFormatUtil.nullToEmpty(center_x);
	}

	public void setCenter_x(String center_x) {
		this.center_x = center_x;
	}

	public String getCenter_y() {
		return DateFormatUtil.nullToEmpty(center_y);
	}

	public void setCenter_y(String center_y) {
		this.center_y = center_y;
	}

	public String getIndexStr() {
		return DateFormatUtil.nullToEmpty(indexStr);
	}

	public void setIndexStr(String indexStr) {
		this.indexStr = indexStr;
	}

	public String getCitypinyin() {
		return DateFormatUtil.nullToEmpty(citypinyin);
	}

	public void setCitypinyin(String citypinyin) {
		this.citypinyin = citypinyin;
	}

	public String getChannel() {
		return DateFormatUtil.nullToEmpty(channel);
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getLocaltion() {
		return DateFormatUtil.nullToEmpty(localtion);
	}

	public void setLocaltion(String localtion) {
		this.localtion = localtion;
	}

	public String getEsfalias() {
		return DateFormatUtil.nullToEmpty(esfalias);
	}

	public void setEsfalias(String esfalias) {
		this.esfalias = esfalias;
	}

	public String getShownews() {
		return DateFormatUtil.nullToEmpty(shownews);
	}

	public void setShownews(String shownews) {
		this.shownews = shownews;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the wire format, and the Parcel constructor reads the same eleven
		// strings in the same sequence. A new field must go in at the same position on both sides.
		// writeString accepts null, so unset fields come back as null.
		dest.writeString(cityid);
		dest.writeString(cityalias);
		dest.writeString(cityname);
		dest.writeString(citypinyin);
		dest.writeString(center_x);
		dest.writeString(center_y);
		dest.writeString(indexStr);
		
		dest.writeString(channel);
		dest.writeString(localtion);
		dest.writeString(esfalias);
		dest.writeString(shownews);
	}

	/**
	 * Leaves every field null, and the getters still return "" for each one.
	 */
	public City () {
		
	}
	
	/**
	 * Reads the fields back in write order; a Parcel written with another layout would put values
	 * into the wrong fields.
	 */
	protected City (Parcel in) {
		this.cityid = in.readString();
		this.cityalias = in.readString();
		this.cityname = in.readString();
		this.citypinyin = in.readString();
		this.center_x = in.readString();
		this.center_y = in.readString();
		this.indexStr = in.readString();
		
		this.channel = in.readString();
		this.localtion = in.readString();
		this.esfalias = in.readString();
		this.shownews = in.readString();
	}


}
