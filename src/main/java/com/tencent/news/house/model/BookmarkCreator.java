/*
 * Raw Parcelable.Creator for Bookmark: both framework callbacks forward to typed helpers, which
 * build a Bookmark from its Parcel constructor or return a Bookmark array of the requested size
 * with every slot null.
 */
package com.tencent.news.house.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BookmarkCreator implements Parcelable.Creator {
    
    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
    
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }
    
    public Bookmark fromParcel(Parcel in) {
        return new Bookmark(in);
    }
    
    public Bookmark[] createArray(int size) {
        return new Bookmark[size];
    }
}
