/*
 * Binds each Group in the inherited dataList to one list_group_item row. getView inflates a row
 * once and caches its views in a GroupViewHolder kept as the row's tag, or reuses that holder. It
 * then fills the name and alias, rebuilds one child view per GroupHouse, picks the signup state
 * and loads a static map through bindMap. Last, applyTheme recolors the row. The two click
 * listener classes read signupListener and houseClickListener when a tap happens, so the setters
 * also take effect on rows that are already bound.
 */
package com.tencent.news.house.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.image.DLImageView;
import com.tencent.news.house.R;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.copy.BaseListAdapter;
import com.tencent.news.house.copy.DeviceInfo;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.ContactInfo;
import com.tencent.news.house.model.Group;
import com.tencent.news.house.model.GroupHouse;
import com.tencent.news.house.manager2.CoordinateUtils;
import com.tencent.news.house.view.GroupSignupListener;
import com.tencent.news.house.view.HouseClickListener;
import com.tencent.news.model.pojo.ImageType;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合元素列表的Adapter
 */
public class GroupAdapter extends BaseListAdapter<Group> {
    /**
     * Used to inflate rows and house items, and to build each row's map image proxy.
     */
    private Context context;
    private City city;

    /**
     * Package-private so GroupSignupClickListener can read it at click time; while it is null,
     * signup taps do nothing.
     */
    GroupSignupListener signupListener;
    /**
     * Read by HouseItemClickListener at click time; a tap does nothing while this is null or the
     * row has no house.
     */
    HouseClickListener houseClickListener;

    public GroupAdapter(Context context, City city) {
        this.context = context;
        this.city = city;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        // Only a freshly inflated row runs the findViewById lookups; a reused row must carry the
        // holder set as its tag below, or the cast in the else branch fails.
        if (convertView == null) {
            viewHolder = new GroupViewHolder(this);

            convertView = View.inflate(context, R.layout.list_group_item, null);
            viewHolder.groupBg = (LinearLayout)convertView.findViewById(R.id.view_group_bg);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.txt_name);
            viewHolder.aliasText = (TextView)convertView.findViewById(R.id.txt_alias);
            viewHolder.mapContainer = (RelativeLayout)convertView.findViewById(R.id.view_map);
            viewHolder.mapImage = (DLImageView)convertView.findViewById(R.id.img_map);
            // One proxy is made per inflated row and survives recycling; bindMap only gives it a
            // new URL.
            viewHolder.mapProxy = new DLAsyncImageViewProxy(context, viewHolder.mapImage, null);
            viewHolder.mapTemplateView = (ImageView)convertView.findViewById(R.id.img_map_template);
            viewHolder.houseContainer = (LinearLayout)convertView.findViewById(R.id.house_container);
            viewHolder.signupButton = (Button)convertView.findViewById(R.id.btn_signup);
            viewHolder.alreadySignupButton = (LinearLayout)convertView.findViewById(R.id.btn_already_signup);
            viewHolder.alreadySignupText = (TextView)convertView.findViewById(R.id.txt_already_signup);
            viewHolder.alreadySignupIcon = (ImageView)convertView.findViewById(R.id.icon_already_signup);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder)convertView.getTag();
        }

        final Group item = dataList.get(position);
        // For a null item the row's views are left as they are and only clickable is set.
        if (item == null) {
            convertView.setClickable(true);
            return convertView;
        }

        String name = item.getName();
        // Each hyphen becomes two spaces, so "A-B" shows as "A  B"; a null or empty name goes to
        // setText unchanged.
        if (!TextUtils.isEmpty(name)) {
            name = name.replace("-", "  ");
        }

        viewHolder.nameText.setText(name);
        viewHolder.aliasText.setText(item.getAlias());

        GroupHouse[] houses = item.getHouses();
        // The container is cleared and rebuilt only when the array is non-null; with a null array
        // its current children stay.
        if (houses != null) {
            viewHolder.houseContainer.removeAllViews();
            for (int i = 0; i < houses.length; i++) {
                // Every bind inflates new house views with no parent, so the theme colors below
                // are set on each one.
                View houseItem = LayoutInflater.from(context).inflate(R.layout.list_group_house_item, null);
                TextView idx = (TextView) houseItem.findViewById(R.id.txt_idx);
                TextView houseName = (TextView) houseItem.findViewById(R.id.txt_house_name);
                TextView housePrice = (TextView) houseItem.findViewById(R.id.txt_house_price);
                TextView unit = (TextView) houseItem.findViewById(R.id.txt_house_unit);

                if (themeManager.isNightTheme()) {
                    houseItem.setBackgroundResource(R.drawable.night_hosue_item_group_bg);
                    idx.setTextColor(Color.parseColor("#ff777a7d"));
                    houseName.setTextColor(Color.parseColor("#ff777a7d"));
                    housePrice.setTextColor(Color.parseColor("#ffaa6829"));
                    unit.setTextColor(Color.parseColor("#ff777a7d"));
                } else {
                    houseItem.setBackgroundResource(R.drawable.house_item_group_bg);
                    idx.setTextColor(Color.parseColor("#ffb3b3b3"));
                    houseName.setTextColor(Color.parseColor("#ff626262"));
                    housePrice.setTextColor(Color.parseColor("#fff88937"));
                    unit.setTextColor(Color.parseColor("#ffbababa"));
                }

                GroupHouse house = houses[i];
                // A null house still gets a themed row and a click listener, but no text;
                // HouseItemClickListener ignores taps on it.
                if (house != null) {
                    houseName.setText(house.getName());
                    // Labels count from 1, so houses[2] shows "3.".
                    idx.setText((i + 1) + ".");

                    String price = house.getPrice_value();
                    String status = house.getSellstatus();
                    // A non-empty price shows the price and its unit. Otherwise sell status "2"
                    // puts the soon-open text in the unit view, and any other status puts the
                    // no-price text there.
                    if (!TextUtils.isEmpty(price)) {
                        housePrice.setVisibility(View.VISIBLE);
                        housePrice.setText(price);
                        unit.setText(house.getPrice_unit());
                    } else if ("2".equals(status)) {
                        housePrice.setVisibility(View.GONE);
                        unit.setText(R.string.new_house_soon_open);
                    } else {
                        housePrice.setVisibility(View.GONE);
                        unit.setText(R.string.new_house_no_price);
                    }
                }

                houseItem.setOnClickListener(new HouseItemClickListener(this, house));

                // The container was just cleared, so index i equals the current child count and
                // keeps array order.
                viewHolder.houseContainer.addView(houseItem, i);
            }
        }

        int signupStatus = item.getSignupstatus();
        int signupTimeEnd = item.getSignuptimeend();

        // Both values 0 show the signup button, tagged with the row position. Status 1 shows the
        // already-signed-up panel. Any other mix, e.g. status 0 with time end 1, shows the ended
        // text. Hidden buttons get tag -1, which is what the click listener passes on.
        if (signupStatus == 0 && signupTimeEnd == 0) {
            viewHolder.signupButton.setVisibility(View.VISIBLE);
            viewHolder.signupButton.setTag(position);
            viewHolder.alreadySignupButton.setVisibility(View.GONE);
        } else if (signupStatus == 1) {
            viewHolder.signupButton.setVisibility(View.GONE);
            viewHolder.signupButton.setTag(-1);
            viewHolder.alreadySignupButton.setVisibility(View.VISIBLE);
            viewHolder.alreadySignupText.setText(R.string.btn_already_signup);
        } else {
            viewHolder.signupButton.setVisibility(View.GONE);
            viewHolder.signupButton.setTag(-1);
            viewHolder.alreadySignupButton.setVisibility(View.VISIBLE);
            viewHolder.alreadySignupText.setText(R.string.btn_signup_end);
        }
        // A new listener on every bind ties the button to this row's Group and not to the group a
        // recycled row showed before.
        viewHolder.signupButton.setOnClickListener(new GroupSignupClickListener(this, item));

        // In text mode the map is hidden and bindMap is skipped, so no image is requested.
        if (!DLPluginHelper.isTextMode()) {
            viewHolder.mapContainer.setVisibility(View.VISIBLE);
            bindMap(item, viewHolder);
        } else {
            viewHolder.mapContainer.setVisibility(View.GONE);
        }

        // Only the last row gets 12dp of bottom padding, applied to the parent of the group
        // background; other rows, recycled ones too, get none.
        View parentView = (View)viewHolder.groupBg.getParent();
        int bottom = position == getCount() - 1 ? DeviceInfo.dpToPx(12) : 0;
        parentView.setPadding(parentView.getPaddingLeft(), parentView.getPaddingTop(), parentView.getPaddingRight(), bottom);

        // Runs on every bind, so recycled rows follow the current theme.
        applyTheme(viewHolder);

        convertView.setClickable(true);
        return convertView;
    }

    /**
     * Packs each house whose lat and lng pass areBothValid into a ContactInfo: lat in name, lng in
     * phone, and the 1-based index string in address. HouseApi turns that list into a URL, and the
     * proxy loads it as a small image with the default map drawable. A null argument returns
     * before touching the map, so the image already set stays.
     */
    private void bindMap(Group item, GroupViewHolder viewHolder) {
        if (item == null || viewHolder == null)
            return;

        GroupHouse[] houses = item.getHouses();
        List<ContactInfo> infos = new ArrayList<ContactInfo>();

        if (houses != null) {
            for (int i = 0; i < houses.length; i++) {
                GroupHouse house = houses[i];
                if (house == null) continue;
                String lat = house.getLat();
                String lng = house.getLng();

                if (CoordinateUtils.areBothValid(lat, lng)) {
                    ContactInfo contactInfo = new ContactInfo();
                    contactInfo.setName(lat);
                    contactInfo.setPhone(lng);
                    // The index counts skipped houses too, so marker "3" always matches the "3."
                    // label even if house 2 had no valid coordinates.
                    contactInfo.setAddress((i + 1) + "");
                    infos.add(contactInfo);
                }
            }
        }

        // Called even when no house has valid coordinates, with an empty list.
        String mapUrl = HouseApi.getInstance().buildStaticMapUrl(infos);
        viewHolder.mapProxy.setUrl(mapUrl, ImageType.SMALL_IMAGE, R.drawable.house_map_default_image);
    }

    /**
     * Read at click time, so rows already on screen use the new listener.
     */
    public void setSignupListener(GroupSignupListener signupListener) {
        this.signupListener = signupListener;
    }

    /**
     * Expects a holder whose views getView has already assigned. Each background call is wrapped
     * by saving and restoring the padding, because setting a drawable background can replace the
     * view's padding. The map template overlay is visible only at night; by day it is INVISIBLE,
     * so it still keeps its space.
     */
    public void applyTheme(GroupViewHolder holder) {
        if (themeManager.isNightTheme()) {
            int pl = holder.groupBg.getPaddingLeft();
            int pr = holder.groupBg.getPaddingRight();
            int pt = holder.groupBg.getPaddingTop();
            int pb = holder.groupBg.getPaddingBottom();
            holder.groupBg.setBackgroundResource(R.drawable.night_group_bg);
            holder.groupBg.setPadding(pl, pt, pr, pb);

            holder.mapTemplateView.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(Color.parseColor("#ff3e5e99"));
            holder.aliasText.setTextColor(Color.parseColor("#ff777a7d"));
            holder.signupButton.setTextColor(Color.parseColor("#ffa2a2a2"));
            holder.signupButton.setBackgroundResource(R.drawable.night_btn_big);

            holder.alreadySignupButton.setBackgroundResource(R.drawable.night_btn_big_disable);
            holder.alreadySignupText.setTextColor(Color.parseColor("#ffa2a2a2"));
            holder.alreadySignupIcon.setImageResource(R.drawable.night_icon_already_signup);
        } else {
            int pl = holder.groupBg.getPaddingLeft();
            int pr = holder.groupBg.getPaddingRight();
            int pt = holder.groupBg.getPaddingTop();
            int pb = holder.groupBg.getPaddingBottom();
            holder.groupBg.setBackgroundResource(R.drawable.group_bg);
            holder.groupBg.setPadding(pl, pt, pr, pb);

            holder.mapTemplateView.setVisibility(View.INVISIBLE);
            holder.nameText.setTextColor(Color.parseColor("#ff5185e1"));
            holder.aliasText.setTextColor(Color.parseColor("#ff858585"));
            holder.signupButton.setTextColor(Color.parseColor("#ffffffff"));
            holder.signupButton.setBackgroundResource(R.drawable.btn_big);

            holder.alreadySignupButton.setBackgroundResource(R.drawable.btn_big_disable);
            holder.alreadySignupText.setTextColor(Color.parseColor("#ffffffff"));
            holder.alreadySignupIcon.setImageResource(R.drawable.icon_already_signup);
        }
    }

    /**
     * Read at click time by each HouseItemClickListener, so it applies to rows already bound.
     */
    public void setHouseClickListener(HouseClickListener houseClickListener) {
        this.houseClickListener = houseClickListener;
    }
}
