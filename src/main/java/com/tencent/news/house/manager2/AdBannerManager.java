/*
 * Builds a clickable ad banner view from an ad Item, and routes ad data, exposure reports and
 * clicks through one static DLAdChannelLoader. The caller sets the loader first, fetches an ad
 * with getBannerAd, passes it to createBannerView and reports exposure once the view is shown.
 * Clicks reach the loader through BannerClickListener. While no loader is set, the
 * loader-dependent calls do nothing or return null.
 */
package com.tencent.news.house.manager2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.news.dynamicload.bridge.ad.DLAdChannelLoader;
import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.image.DLImageView;
import com.tencent.news.house.R;
import com.tencent.news.house.copy.DeviceInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;

public class AdBannerManager {
    /**
     * 广告数据加载器
     */
    public static DLAdChannelLoader loader = null;

    public static void setLoader(DLAdChannelLoader loader) {
        AdBannerManager.loader = loader;
    }

    /**
     * 返回一个生成的广告banner视图
     */
    public static RelativeLayout createBannerView(Context context ,Context ctx, Item ad){
        // Returns null unless context is non-null, ctx is an Activity, ad is non-null and its
        // gesture field, used as the image URL, is non-empty. ctx inflates the view and drives the
        // image, while context only goes to the click listener.
        if(context==null || !(ctx instanceof Activity))return null;
        if(ad==null)return null;
        if(DateFormatUtil.isEmpty(ad.gesture))return null;
        //生成视图
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        // Inflated without a parent; the image view still carries layout params from the XML, and
        // below only its height is changed in place.
        RelativeLayout bannerView = (RelativeLayout) layoutInflater.inflate(R.layout.house_ad_banner, null);
        bannerView.setVisibility(View.VISIBLE);
        //加载图片
        DLImageView adImageView = (DLImageView) bannerView.findViewById(R.id.asyImg_bannerAd);
        DLAsyncImageViewProxy imageProxy = new DLAsyncImageViewProxy(ctx, adImageView, ImageView.ScaleType.CENTER_INSIDE);
        imageProxy.setUrl(ad.gesture, ImageType.LIST_LARGE_IMAGE, R.drawable.house_default_small_logo);
        //调整图片大小，以适应banner需求
        ViewGroup.LayoutParams layoutParams = adImageView.getLayoutParams();
        layoutParams.height = calcBannerHeight(ad);
        adImageView.setLayoutParams(layoutParams);
        // A non-empty bstract field shows the extra_flag marker; otherwise the marker keeps the
        // visibility set in the layout.
        if(!DateFormatUtil.isEmpty(ad.bstract)){
            bannerView.findViewById(R.id.extra_flag).setVisibility(View.VISIBLE);
        }
        //添加监听
        bannerView.setClickable(true);
        bannerView.setOnClickListener(new BannerClickListener(bannerView,context,ad));
        return bannerView;
    }

    /**
     * 若获得图片的长宽比例，则采用之
     * 否则为高度的 screenWidth / 3.2
     */
    public static int calcBannerHeight(Item ad) {
        //若获得图片的长宽比例，则采用之，否则为高度的 screenWidth / 3.2
        float heightPercent = 0.3125f;
        // A null ad gives a height of 0 before any size is read.
        if(ad == null){
            return 0;
        }
        String height = ad.height;
        String width = ad.width;
        // Both sizes must be digit-only strings that parse as ints and both positive; otherwise
        // the default 0.3125 (1/3.2) is used. Example: h=300, w=600 gives 0.5 × 1080 = 540 px on
        // a 1080 px wide screen.
        if (height != null && TextUtils.isDigitsOnly(height) && width != null && TextUtils.isDigitsOnly(width)) {
            try {
                int h = Integer.parseInt(height);
                int w = Integer.parseInt(width);
                if (h > 0 && w > 0) {
                    heightPercent = (float) h / w;
                }
            } catch (NumberFormatException e) {
                // An empty or over-long size keeps the default.
            }
        }
        // The cast truncates: with the default ratio on a 1080 px screen, 0.3125 × 1080 = 337.5
        // becomes 337.
        return (int) (heightPercent * DeviceInfo.getScreenWidth());
    }


    /**
     * 管理器中存在的一个广告数据实体
     */
    public static Item getBannerAd(){
        if(loader==null)return null;
        return loader.getBannerAd();
    }

    /**
     * 汇报广告曝光事件
     * @param bannerView    广告banner视图
     * @param ad    广告数据实体
     */
    public static void reportExposure(View bannerView,Item ad){
        if(loader==null)return;
        loader.pingAdOrderExposure(bannerView, ad);
    }


}
