/*
 * Binds Keyword items from the inherited dataList to search suggestion rows. Each row is
 * list_search_keyword_item wrapped in a DLUnderLineBridgeView whose line is set to the top. The
 * holder is tagged on the inner content view, not on the returned wrapper, so reuse goes from
 * wrapper to content view to tag. The name, type and count views are filled by which of type and
 * count are empty. Every bind ends by setting the selector background while keeping the content
 * padding.
 */
package com.tencent.news.house.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.dynamicload.exportView.DLUnderLineBridgeView;
import com.tencent.news.house.R;
import com.tencent.news.house.copy.BaseListAdapter;
import com.tencent.news.house.model.Keyword;

/**
 * 关键词列表的Adapter
 */
public class KeywordAdapter extends BaseListAdapter<Keyword> {
    /**
     * Used to inflate the content view and to build the wrapper.
     */
    private Context context;

    public KeywordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeywordViewHolder viewHolder = null;
        DLUnderLineBridgeView rootView = null;
        View contentView = null;

        // A non-null convertView is cast to DLUnderLineBridgeView, so it must be a wrapper this
        // method returned earlier.
        if (convertView == null) {
            viewHolder = new KeywordViewHolder(this);

            contentView = LayoutInflater.from(context).inflate(R.layout.list_search_keyword_item, null);
            viewHolder.keywordName = (TextView)contentView.findViewById(R.id.txt_keyword_name);
            viewHolder.keywordType = (TextView)contentView.findViewById(R.id.txt_keyword_type);
            viewHolder.keywordCount = (TextView)contentView.findViewById(R.id.txt_keyword_num);
            // The tag goes on the content view because the wrapper is what the list gets back and
            // recycles.
            contentView.setTag(viewHolder);

            rootView = new DLUnderLineBridgeView(context);
            rootView.setContentView(contentView);
            rootView.setUnLineGravity(Gravity.TOP);
            // Passes the content view's left and right padding to the line setup.
            rootView.setUnLine(0, contentView.getPaddingLeft(), contentView.getPaddingRight());
        } else {
            rootView = (DLUnderLineBridgeView)convertView;
            contentView = rootView.getContentView();
            viewHolder = (KeywordViewHolder)contentView.getTag();
        }

        Keyword keyword = dataList.get(position);
        // For a null keyword the texts stay as they were and only the background is reapplied.
        if (keyword != null) {
            viewHolder.keywordName.setText(keyword.getHouseName());

            String type = keyword.getHouseType();
            String count = keyword.getHouseCount();

            // Type set and count empty shows the house name plus "--" before the type, e.g. "--" +
            // "Villa". Both set replaces the name with the type and hides the type view. An empty
            // type hides the type view and keeps the house name.
            if (!TextUtils.isEmpty(type)) {
                if (TextUtils.isEmpty(count)) {
                    viewHolder.keywordType.setText("--" + type);
                    viewHolder.keywordType.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.keywordName.setText(type);
                    viewHolder.keywordType.setVisibility(View.GONE);
                }

                if (themeManager.isNightTheme()) {
                    viewHolder.keywordType.setTextColor(Color.parseColor("#ff434343"));
                } else {
                    viewHolder.keywordType.setTextColor(Color.parseColor("#ffaaaaaa"));
                }
            } else {
                viewHolder.keywordType.setVisibility(View.GONE);
            }

            // Count "12" displays as "约12条"; an empty count hides the view whatever the type.
            if (!TextUtils.isEmpty(count)) {
                viewHolder.keywordCount.setText("约" + count + "条");
                viewHolder.keywordCount.setVisibility(View.VISIBLE);

                if (themeManager.isNightTheme()) {
                    viewHolder.keywordCount.setTextColor(Color.parseColor("#ff434343"));
                } else {
                    viewHolder.keywordCount.setTextColor(Color.parseColor("#ffaaaaaa"));
                }
            } else {
                viewHolder.keywordCount.setVisibility(View.GONE);
            }
        }

        // Applied on every bind, so a recycled row follows the current theme.
        themeManager.setViewBackgroudKeepPadding(context, contentView, R.drawable.house_list_item_selector);
        return rootView;
    }
}
