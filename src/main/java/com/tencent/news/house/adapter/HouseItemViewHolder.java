package com.tencent.news.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.image.DLImageView;

/**
 * View references for one HouseAdapter row, including the house picture and its loading proxy. The
 * owning adapter is fixed at construction.
 */
class HouseItemViewHolder {
    final HouseAdapter adapter;

    View picLayout;
    View dividerLine;
    LinearLayout bookmarkLayout;
    TextView nameText;
    TextView priceUnitText;
    TextView addressText;
    TextView firstTagText;
    TextView recentOpenText;
    TextView secondTagText;
    TextView thirdTagText;
    TextView priceValueText;
    ImageView adviserIcon;
    ImageView preferentialIcon;
    DLImageView picImage;
    DLAsyncImageViewProxy picProxy;
    ImageView picTemplateView;

    HouseItemViewHolder(HouseAdapter adapter) {
        this.adapter = adapter;
    }
}
