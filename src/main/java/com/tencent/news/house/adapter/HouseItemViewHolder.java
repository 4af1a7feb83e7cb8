package com.tencent.news.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.image.DLImageView;

/**
 * View references for one HouseAdapter row, including a map image and its loading proxy. The
 * owning adapter is fixed at construction.
 */
class HouseItemViewHolder {
    final HouseAdapter adapter;

    View rootView;
    View houseRoot;
    LinearLayout groupBg;
    TextView nameText;
    TextView statusText;
    TextView priceText;
    TextView unitText;
    TextView signupText;
    TextView indexText;
    TextView houseNameText;
    TextView aliasText;
    ImageView iconView;
    ImageView statusIcon;
    DLImageView mapImage;
    DLAsyncImageViewProxy mapProxy;
    ImageView mapTemplateView;

    HouseItemViewHolder(HouseAdapter adapter) {
        this.adapter = adapter;
    }
}
