// Stand-in for the host's image size classes, a hint for its image loader.
package com.tencent.news.model.pojo;

public enum ImageType {
    SMALL_IMAGE, LIST_IMAGE, LIST_LARGE_IMAGE, LARGE_IMAGE
}
