/*
 * Holds a bookmark's tag and type and can be passed as a Parcel or through Java serialization. The
 * Parcel constructor reads the tag and then the type, which is the same order writeToParcel writes
 * them. CREATOR rebuilds instances from a Parcel.
 */
package com.tencent.news.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;

public class Bookmark implements Parcelable, Serializable {

	private static final long serialVersionUID = 9029556644310016590L;
	private String tag; // bookmark标签名
	private int type;	// 类型

	public static final Parcelable.Creator<Bookmark> CREATOR = new BookmarkCreator();

	/**
	 * The read order must match writeToParcel, tag and then type; changing one side alone shifts
	 * the values into the wrong fields.
	 */
	public Bookmark(Parcel in) {
		this.tag = in.readString();
		this.type = in.readInt();
	}

	public String getTag() {
		return DateFormatUtil.nullToEmpty(tag);
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getType() {
		// Integer.toString always gives non-null decimal text, e.g. 3 becomes "3", which
		// nullToZero receives before it is parsed back to an int.
		return Integer.parseInt(DateFormatUtil.nullToZero(Integer.toString(type)));
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tag);
		dest.writeInt(type);
	}	
}
