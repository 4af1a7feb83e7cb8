/*
 * Binds House items to list rows in one of two modes that setType chooses: Normal shows up to
 * three bookmark tags, and RecentOpen shows an opening-date line instead. getView recycles or
 * inflates a row with a HouseItemViewHolder in its tag and fills the name, a shortened address and
 * the price. It then fills the mode-specific part, then the picture and badges through
 * bindImageAndIcons unless text mode is on. Last come the read-state text colors, the themed
 * background and the divider. Colors and drawables follow themeManager's night or day theme, and
 * ReadStatusStore chooses the text colors for houses it marks as read.
 */
package com.tencent.news.house.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.image.DLImageView;
import com.tencent.news.house.R;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.prefs.ReadStatusStore;
import com.tencent.news.house.manager2.DateFormatUtil;
import com.tencent.news.house.copy.BaseListAdapter;
import com.tencent.news.house.copy.DeviceInfo;
import com.tencent.news.house.model.Bookmark;
import com.tencent.news.house.model.House;
import com.tencent.news.model.pojo.ImageType;

/**
 * dataList and themeManager are not declared here and are inherited from BaseListAdapter.
 */
public class HouseAdapter extends BaseListAdapter<House> {

    /**
     * Selects which block of a row getView fills.
     */
    public enum Type {
        Normal, RecentOpen
    }

    /**
     * Stays Normal until setType is called.
     */
    private Type type = Type.Normal;

    private ListView listView;

    /**
     * Used to inflate rows, read the display density, load strings and drawables, and build image
     * proxies.
     */
    private Context context;

    /**
     * 构造函数
     *
     * @param context
     *            上下文
     * @param listView
     *            listview对象
     */
    public HouseAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * Takes effect on the next getView; call refresh afterwards to redraw rows already on screen.
     */
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        // Only asks the list to rebind its visible rows through getView.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseItemViewHolder holder = null;
        // A recycled row is reused only when it is a RelativeLayout. Any other view, or none,
        // leads to a fresh inflate with a new holder in its tag.
        if (convertView != null && convertView instanceof RelativeLayout) {
            holder = (HouseItemViewHolder) convertView.getTag();
        } else {
            holder = new HouseItemViewHolder(this);
            // Inflated without a parent, so the layout attributes on the root of list_house_item
            // are not applied as layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_house_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_house_name);
            holder.priceValueText = (TextView) convertView.findViewById(R.id.txt_house_price);
            holder.priceUnitText = (TextView) convertView.findViewById(R.id.txt_house_price_unit);
            holder.addressText = (TextView) convertView.findViewById(R.id.txt_house_address);
            holder.recentOpenText = (TextView) convertView.findViewById(R.id.list_house_item_recent_open);
            holder.bookmarkLayout = (LinearLayout) convertView.findViewById(R.id.list_house_bookmark);
            holder.firstTagText = (TextView) convertView.findViewById(R.id.txt_tag_0);
            holder.secondTagText = (TextView) convertView.findViewById(R.id.txt_tag_1);
            holder.thirdTagText = (TextView) convertView.findViewById(R.id.txt_tag_2);
            holder.picLayout = convertView.findViewById(R.id.view_house_pic);
            holder.picImage = (DLImageView) convertView.findViewById(R.id.img_house_pic);
            // The proxy is created once per inflated row with CENTER_INSIDE scaling, then reused
            // for every house shown in that row.
            holder.picProxy = new DLAsyncImageViewProxy(context, holder.picImage, ImageView.ScaleType.CENTER_INSIDE);
            holder.picTemplateView = (ImageView) convertView.findViewById(R.id.img_pic_template);
            holder.adviserIcon = (ImageView) convertView.findViewById(R.id.img_adviser);
            holder.preferentialIcon = (ImageView) convertView.findViewById(R.id.img_preferential);
            holder.dividerLine = convertView.findViewById(R.id.list_divider_line);
            convertView.setTag(holder);
        }

        // dataList is read without a null check here, so data must be set before the list asks for
        // rows.
        House house = dataList.get(position);
        if (house != null) {
            holder.nameText.setText(house.getFname());
            // The address cut-off depends on density. At DENSITY_XHIGH (320 dpi) or above, a
            // business name over 13 chars becomes its first 12 plus "..."; below it, a name over
            // 11 chars becomes its first 10 plus "...". On a 480 dpi screen a 14-char name shows
            // 12 chars and the dots, while a 13-char name shows whole.
            int dpi = DeviceInfo.getDisplayMetrics(context).densityDpi;
            int descLength = house.getFbusinessname().length();
            if (DisplayMetrics.DENSITY_XHIGH <= dpi && descLength > 13) {
                holder.addressText.setText(house.getFbusinessname().substring(0, 12) + "...");
            } else if (DisplayMetrics.DENSITY_XHIGH > dpi && descLength > 11) {
                holder.addressText.setText(house.getFbusinessname().substring(0, 10) + "...");
            } else {
                holder.addressText.setText(house.getFbusinessname());
            }

            // status matters only when price_value is empty.
            String status = house.getFsellstatus();
            String pricevalue = house.getPrice_value();
            // A price value shows the formatted value and the unit. Without one, the value view is
            // hidden and the unit view shows new_house_nohas_price, for sell status "2" and every
            // other status alike.
            if (!TextUtils.isEmpty(pricevalue)) {
                holder.priceValueText.setVisibility(View.VISIBLE);
                holder.priceValueText.setText(DateFormatUtil.formatThousands(pricevalue));
                holder.priceUnitText.setText(house.getPrice_unit());
            } else if ("2".equals(status)) {
                holder.priceValueText.setVisibility(View.GONE);
                holder.priceUnitText.setText(R.string.new_house_nohas_price);
            } else {
                holder.priceValueText.setVisibility(View.GONE);
                holder.priceUnitText.setText(R.string.new_house_nohas_price);
            }

            // Normal mode first hides all three tag views and the recent-open line, so a recycled
            // row starts clean and only this house's tags reappear.
            if (type == Type.Normal) {
                holder.bookmarkLayout.setVisibility(View.VISIBLE);
                holder.recentOpenText.setVisibility(View.GONE);
                holder.firstTagText.setVisibility(View.GONE);
                holder.secondTagText.setVisibility(View.GONE);
                holder.thirdTagText.setVisibility(View.GONE);
                // A null or empty bookmark array leaves all three tags hidden.
                Bookmark[] bookmarks = house.getBookmark();
                if (bookmarks != null && bookmarks.length > 0) {
                    // Only the first three bookmarks are used, since the row has three tag views.
                    if (bookmarks.length > 3) {
                        bookmarks = new Bookmark[]{bookmarks[0], bookmarks[1], bookmarks[2]};
                    }
                    // Each tag overwrites bottom with its own bottom padding before using it, so
                    // the starting value does not matter.
                    int bottom = 0;
                    for (int i = 0; i < bookmarks.length; i++) {
                        Bookmark book = bookmarks[i];
                        // Index picks the tag view, first to third.
                        switch (i) {
                            case 0:
                                holder.firstTagText.setText(book.getTag());
                                holder.firstTagText.setVisibility(View.VISIBLE);
                                // Each tag's padding is read before setBackgroundResource and
                                // reapplied after it, because a background drawable can replace a
                                // view's padding. Only the text color and the drawable differ by
                                // theme.
                                if (themeManager.isNightTheme()) {
                                    holder.firstTagText.setTextColor(Color.parseColor("#ffe2e7f2"));
                                    bottom = holder.firstTagText.getPaddingBottom();
                                    int top = holder.firstTagText.getPaddingTop();
                                    int right = holder.firstTagText.getPaddingRight();
                                    int left = holder.firstTagText.getPaddingLeft();
                                    holder.firstTagText.setBackgroundResource(R.drawable.night_house_tag_blue);
                                    holder.firstTagText.setPadding(left, top, right, bottom);
                                } else {
                                    holder.firstTagText.setTextColor(Color.parseColor("#ffffffff"));
                                    bottom = holder.firstTagText.getPaddingBottom();
                                    int top = holder.firstTagText.getPaddingTop();
                                    int right = holder.firstTagText.getPaddingRight();
                                    int left = holder.firstTagText.getPaddingLeft();
                                    holder.firstTagText.setBackgroundResource(R.drawable.house_tag_blue);
                                    holder.firstTagText.setPadding(left, top, right, bottom);
                                }
                                break;
                            case 1:
                                // Same steps as the first tag, on the second tag view.
                                holder.secondTagText.setText(book.getTag());
                                holder.secondTagText.setVisibility(View.VISIBLE);
                                if (themeManager.isNightTheme()) {
                                    holder.secondTagText.setTextColor(Color.parseColor("#ffe2e7f2"));
                                    bottom = holder.secondTagText.getPaddingBottom();
                                    int top = holder.secondTagText.getPaddingTop();
                                    int right = holder.secondTagText.getPaddingRight();
                                    int left = holder.secondTagText.getPaddingLeft();
                                    holder.secondTagText.setBackgroundResource(R.drawable.night_house_tag_blue);
                                    holder.secondTagText.setPadding(left, top, right, bottom);
                                } else {
                                    holder.secondTagText.setTextColor(Color.parseColor("#ffffffff"));
                                    bottom = holder.secondTagText.getPaddingBottom();
                                    int top = holder.secondTagText.getPaddingTop();
                                    int right = holder.secondTagText.getPaddingRight();
                                    int left = holder.secondTagText.getPaddingLeft();
                                    holder.secondTagText.setBackgroundResource(R.drawable.house_tag_blue);
                                    holder.secondTagText.setPadding(left, top, right, bottom);
                                }
                                break;
                            case 2:
                                // Same steps again, on the third tag view.
                                holder.thirdTagText.setText(book.getTag());
                                holder.thirdTagText.setVisibility(View.VISIBLE);
                                if (themeManager.isNightTheme()) {
                                    holder.thirdTagText.setTextColor(Color.parseColor("#ffe2e7f2"));
                                    bottom = holder.thirdTagText.getPaddingBottom();
                                    int top = holder.thirdTagText.getPaddingTop();
                                    int right = holder.thirdTagText.getPaddingRight();
                                    int left = holder.thirdTagText.getPaddingLeft();
                                    holder.thirdTagText.setBackgroundResource(R.drawable.night_house_tag_blue);
                                    holder.thirdTagText.setPadding(left, top, right, bottom);
                                } else {
                                    holder.thirdTagText.setTextColor(Color.parseColor("#ffffffff"));
                                    bottom = holder.thirdTagText.getPaddingBottom();
                                    int top = holder.thirdTagText.getPaddingTop();
                                    int right = holder.thirdTagText.getPaddingRight();
                                    int left = holder.thirdTagText.getPaddingLeft();
                                    holder.thirdTagText.setBackgroundResource(R.drawable.house_tag_blue);
                                    holder.thirdTagText.setPadding(left, top, right, bottom);
                                }
                                break;
                            default:
                                // Never reached after the trim above, as i never passes 2.
                                break;
                        }
                    }
                }
            } else if (type == Type.RecentOpen) {
                // RecentOpen hides the tag block and shows the opening date formatted into the
                // house_recent_date string.
                holder.bookmarkLayout.setVisibility(View.GONE);
                holder.recentOpenText.setText(String.format(context.getString(R.string.house_recent_date), house
                        .getOpendate()));
                holder.recentOpenText.setVisibility(View.VISIBLE);
            }

            /* 根据模式决定是否显示图片 */
            if (DLPluginHelper.isTextMode()) {
                // In text mode the whole picture area is hidden and bindImageAndIcons is skipped,
                // so no image is requested.
                holder.picLayout.setVisibility(View.GONE);
            } else {
                holder.picLayout.setVisibility(View.VISIBLE);
                // 初始化 图片等信息
                bindImageAndIcons(house, holder);
            }
        }
        // 初始化文字颜色
        applyTextColors(holder, house);
        // The background goes through themeManager with its padding kept, and the divider color is
        // resolved for the current theme on every bind.
        themeManager.setViewBackgroudKeepPadding(context, convertView, R.drawable.house_list_item_selector);
        holder.dividerLine.setBackgroundResource(themeManager.getThemeResourceID(context,
                R.color.house_list_item_divider_color));
        // 隐藏最后一个分隔线
        if (position == getCount() - 1) {
            // INVISIBLE rather than GONE hides the line on the last row but keeps its space; every
            // other row shows the divider.
            holder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Does nothing unless house, holder and the house's fid are all non-null. The cover URL passes
     * through replaceUrlFileName with "180", then loads as a list image with the small default
     * logo. The adviser icon shows only when has_agent is exactly 1.
     */
    private void bindImageAndIcons(House house, HouseItemViewHolder holder) {
        if (house != null && holder != null && house.getFid() != null) {
            String coverUrl = HouseApi.getInstance().replaceUrlFileName(house.getFcover(), "180");
            holder.picProxy.setUrl(coverUrl, ImageType.LIST_IMAGE, R.drawable.house_default_small_logo);
            if (house.getHas_agent() == 1) {
                holder.adviserIcon.setVisibility(View.VISIBLE);
            } else {
                holder.adviserIcon.setVisibility(View.GONE);
            }

            String wiiType = house.getWii();
            // A non-empty wii value makes preferentialIcon visible, and "kan" and "moneytree" set
            // its drawable. Any other value hides it again, so no earlier row's badge shows.
            if (!TextUtils.isEmpty(wiiType)) {
                // Visible is set before the type check, so the branch for an unknown type below
                // must hide it again.
                holder.preferentialIcon.setVisibility(View.VISIBLE);
                // Each badge has a day drawable and a night drawable, chosen by the current theme.
                if ("kan".equals(wiiType)) {
                    if (!themeManager.isNightTheme()) {
                        holder.preferentialIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.house_tag_kan));
                    } else {
                        holder.preferentialIcon.setImageDrawable(context.getResources().getDrawable(
                                R.drawable.night_house_tag_kan));
                    }
                } else if ("moneytree".equals(wiiType)) {
                    if (!themeManager.isNightTheme()) {
                        holder.preferentialIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.house_tag_yao));
                    } else {
                        holder.preferentialIcon.setImageDrawable(context.getResources().getDrawable(
                                R.drawable.night_house_tag_yao));
                    }
                } else {
                    holder.preferentialIcon.setVisibility(View.GONE);
                }
            } else {
                holder.preferentialIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置颜色
     */
    public void applyTextColors(HouseItemViewHolder holder, House house) {
        // applyTextColors also runs when the item is null, and a null item counts as unread.
        boolean isRead = false;
        if (house != null) {
            // Read state is looked up by fid on every bind, so a house marked read shows its read
            // colors after the next refresh.
            isRead = ReadStatusStore.isRead(house.getFid());
        }
        // Four text combinations come from night or day theme crossed with read or unread. Read
        // rows get their own name and price colors, while the unit, address, adviser icon and
        // picture template background depend only on the theme.
        if (themeManager.isNightTheme()) {
            if (isRead) {
                holder.nameText.setTextColor(Color.parseColor("#ffa3a8ab"));
                holder.priceValueText.setTextColor(Color.parseColor("#ff91450d"));
            } else {
                holder.nameText.setTextColor(Color.parseColor("#fff0f4f8"));
                holder.priceValueText.setTextColor(Color.parseColor("#ffc26622"));
            }
            holder.priceUnitText.setTextColor(Color.parseColor("#ff787c7f"));
            holder.addressText.setTextColor(Color.parseColor("#ff95989c"));
            // The adviser icon's drawable is set here by theme; bindImageAndIcons sets its
            // visibility.
            holder.adviserIcon.setImageResource(R.drawable.night_house_tag_lianxian);
            holder.picTemplateView.setBackgroundColor(context.getResources().getColor(
                    R.color.night_house_default_logo_bg_color));
        } else {
            if (isRead) {
                holder.nameText.setTextColor(Color.parseColor("#ff8e8e8e"));
                holder.priceValueText.setTextColor(Color.parseColor("#ffffa664"));
            } else {
                holder.nameText.setTextColor(Color.parseColor("#ff000000"));
                holder.priceValueText.setTextColor(Color.parseColor("#ffff842a"));
            }
            holder.priceUnitText.setTextColor(Color.parseColor("#ff7f7f7f"));
            holder.addressText.setTextColor(Color.parseColor("#ff7f7f7f"));
            holder.adviserIcon.setImageResource(R.drawable.house_tag_lianxian);
            holder.picTemplateView.setBackgroundColor(context.getResources().getColor(
                    R.color.house_default_logo_bg_color));
        }
    }
}
