/*
 * Raw Parcelable.Creator behind House.CREATOR: createFromParcel delegates to the House Parcel
 * constructor and so follows its field order, while newArray returns a House array of the
 * requested size with every slot null.
 */
package com.tencent.news.house.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HouseCreator implements Parcelable.Creator {
    
    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
    
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }
    
    public House fromParcel(Parcel in) {
        return new House(in);
    }
    
    public House[] createArray(int size) {
        return new House[size];
    }
}
