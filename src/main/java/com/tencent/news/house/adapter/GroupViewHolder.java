/*
 * Caches the views of one GroupAdapter row so getView looks them up once per inflated row and
 * reuses them through the row's tag. bindMap and applyTheme read these fields, so all must be
 * assigned before either runs.
 */
package com.tencent.news.house.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.image.DLImageView;

class GroupViewHolder {
    final GroupAdapter adapter;

    LinearLayout groupBg;
    TextView nameText;
    TextView aliasText;
    RelativeLayout mapContainer;
    LinearLayout houseContainer;
    Button signupButton;
    LinearLayout alreadySignupButton;
    TextView alreadySignupText;
    ImageView alreadySignupIcon;
    DLImageView mapImage;
    DLAsyncImageViewProxy mapProxy;
    ImageView mapTemplateView;

    GroupViewHolder(GroupAdapter adapter) {
        this.adapter = adapter;
    }
}
