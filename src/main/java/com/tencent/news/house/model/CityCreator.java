/*
 * Rebuilds a City through its Parcel constructor and makes City arrays of the asked size.
 */
package com.tencent.news.house.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs City.CREATOR.
 */
final class CityCreator implements Parcelable.Creator<City> {

    @Override
    public City createFromParcel(Parcel source) {
        return new City(source);
    }

    @Override
    public City[] newArray(int size) {
        return new City[size];
    }
}
