/*
 * Binds one city per row: each row's section comes from the city's index string, and the header
 * shows only where the section differs from the row above, so a sorted list reads as lettered
 * groups. The name view carries the City as its tag and the shared itemListener as its click
 * handler, so one listener serves every row. CityListScrollListener also calls getSection for the
 * floating letter, so both views follow the same section rule.
 */
package com.tencent.news.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.house.R;
import com.tencent.news.house.copy.BaseListAdapter;
import com.tencent.news.house.model.City;

import java.util.List;
import java.util.Locale;

/**
 * The city list's rows: a section header where a new section starts, then the city's name, which
 * hands its City (in its tag) to the item listener when clicked.
 */
public class CityListAdapter extends BaseListAdapter<City> {
    private Context context;
    /**
     * Null until setAdapterItemListener is called; rows bound before then get a null click
     * listener.
     */
    private View.OnClickListener itemListener;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    public void setCities(List<City> cities) {
        setItems(cities);
    }

    public void setAdapterItemListener(View.OnClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * The hot label for the hot rows, else the upper-cased first letter of the row's index, as
     * the letter bar keys them.
     */
    public String getSection(int position) {
        // Precondition: the index string has at least one character. Example: "beijing" gives "B",
        // while the hot label is returned whole.
        String index = getItem(position).getIndexStr();
        return index.equals(context.getString(R.string.city_list_hot)) ? index
                : index.substring(0, 1).toUpperCase(Locale.US);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_city_item, null);
        }
        TextView indexText = (TextView) convertView.findViewById(R.id.txt_city_index);
        TextView nameText = (TextView) convertView.findViewById(R.id.txt_city_name);
        City city = getItem(position);
        String section = getSection(position);
        // Row 0 always starts a section, and any later row starts one when its section differs
        // from the previous row's. Sections A, A, B therefore show headers at rows 0 and 2 only.
        // Visibility is set both ways because a recycled view keeps its old state.
        boolean startsSection = position == 0 || !section.equals(getSection(position - 1));
        indexText.setVisibility(startsSection ? View.VISIBLE : View.GONE);
        indexText.setText(section);
        nameText.setText(city.getCityname());
        nameText.setTag(city);
        nameText.setOnClickListener(itemListener);
        // Colors are read on every bind, so calling notifyDataSetChanged after a theme change
        // recolors the visible rows.
        indexText.setTextColor(themeManager.getThemeColor(context, R.color.city_list_text_alpha_color));
        indexText.setBackgroundColor(themeManager.getThemeColor(context, R.color.house_timeline_home_bg_color));
        nameText.setTextColor(themeManager.getThemeColor(context, R.color.city_list_text_color));
        return convertView;
    }
}
