/*
 * One search filter with param, name, dim, content and id strings plus a list of
 * SearchConditionValue options. Java serialization carries the option list as well, but the Parcel
 * path carries only the five strings, so an instance that goes through a Parcel returns an empty
 * list from getValue. SearchConditionCreator rebuilds instances through the protected Parcel
 * constructor.
 */
package com.tencent.news.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.house.manager2.DateFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchCondition implements Parcelable,Serializable{

	private static final long serialVersionUID = 6056515215647189607L;
	
	private String param;
    private String name;
    private String dim;
    private String content;
    private String id;
    // 实际选项，不写入 Parcel
    private List<SearchConditionValue> value;
    
    public SearchCondition() {
	}

	public String getParam() {
		return DateFormatUtil.nullToEmpty(param);
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getName() {
		return DateFormatUtil.nullToEmpty(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDim() {
		return DateFormatUtil.nullToEmpty(dim);
	}

	public void setDim(String dim) {
		this.dim = dim;
	}

	public String getContent() {
		return DateFormatUtil.nullToEmpty(content);
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return DateFormatUtil.nullToEmpty(id);
	}

	public void setId(String id) {
		this.id = id;
	}

    /**
     * Creates and stores the list on first read, so options added to the returned list stay on
     * this object.
     */
    public List<SearchConditionValue> getValue() {
        if (value == null) {
        	value = new ArrayList<SearchConditionValue>();
        }
        return value;
    }

    public void setValue(List<SearchConditionValue> value) {
        this.value = value;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(param);
		dest.writeString(name);
		dest.writeString(dim);
		dest.writeString(content);
		dest.writeString(id);
	}

	protected SearchCondition(Parcel in) {
		param = in.readString();
		name = in.readString();
		dim = in.readString();
		content = in.readString();
		id = in.readString();
	}

	public static final Parcelable.Creator<SearchCondition> CREATOR = new SearchConditionCreator();
}
