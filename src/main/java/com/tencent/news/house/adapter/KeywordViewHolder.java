/*
 * Caches one KeywordAdapter row's name, type and count views; stored as the content view's tag.
 */
package com.tencent.news.house.adapter;

import android.widget.TextView;

class KeywordViewHolder {
    final KeywordAdapter adapter;

    TextView keywordName;
    TextView keywordType;
    TextView keywordCount;

    KeywordViewHolder(KeywordAdapter adapter) {
        this.adapter = adapter;
    }
}
