/*
 * Raw Parcelable.Creator behind SearchCondition.CREATOR; it can call the protected Parcel
 * constructor because it is in the same package, and newArray returns a null-filled array of the
 * requested size.
 */
package com.tencent.news.house.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchConditionCreator implements Parcelable.Creator {
    
    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
    
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }
    
    public SearchCondition fromParcel(Parcel in) {
        return new SearchCondition(in);
    }
    
    public SearchCondition[] createArray(int size) {
        return new SearchCondition[size];
    }
}
