// Stand-in for the host's news item, here an ad banner: image URL (gesture), extra text (bstract) and image size.
package com.tencent.news.model.pojo;

public class Item {
    public String gesture;
    public String bstract;
    public String height;
    public String width;
}
