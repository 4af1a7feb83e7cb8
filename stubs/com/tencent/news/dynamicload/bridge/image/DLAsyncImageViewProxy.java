// Stand-in for the host's image loader: image loading is the host's, so this shows the given
// placeholder (the night one in night mode) and keeps the URL on the view.
package com.tencent.news.dynamicload.bridge.image;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.model.pojo.ImageType;

public class DLAsyncImageViewProxy {
    private final Context context;
    private final DLImageView imageView;

    /** A null scaleType keeps the view's own. */
    public DLAsyncImageViewProxy(Context context, DLImageView imageView, ImageView.ScaleType scaleType) {
        this.context = context;
        this.imageView = imageView;
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }
    }

    public void setUrl(String url, ImageType type, int placeholderResId) {
        show(url, DLThemeSettingsHelper.getInstance().getThemeResourceID(context, placeholderResId));
    }

    public void setUrl(String url, ImageType type, int placeholderResId, int nightPlaceholderResId) {
        show(url, DLThemeSettingsHelper.getInstance().isNightTheme() ? nightPlaceholderResId : placeholderResId);
    }

    private void show(String url, int resId) {
        imageView.setUrl(url);
        imageView.setImageResource(resId);
    }
}
