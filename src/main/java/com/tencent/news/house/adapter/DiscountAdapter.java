/*
 * Binds DiscountHouse items to rows of the discounted-house list. getView inflates or recycles a
 * row, fills its DiscountViewHolder from the house at that position, attaches fresh click
 * listeners and then applies night colors. The three listeners reach back into this adapter for
 * shared state: activity to start screens and dialogs, city for event properties, hasValidTel for
 * the phone check, and notifyPosition to hand a tapped position to the handler that the caller
 * passes in. A row comes back unbound when dataList or the item is null.
 */
package com.tencent.news.house.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.news.dynamicload.bridge.image.DLImageView;
import com.tencent.news.house.R;
import com.tencent.news.house.copy.BaseListAdapter;
import com.tencent.news.house.manager2.DateFormatUtil;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.DiscountHouse;
import com.tencent.news.model.pojo.ImageType;

/**
 * 优惠楼盘的适配器
 */
public class DiscountAdapter extends BaseListAdapter<DiscountHouse> {

    /**
     * Package-visible so the click listeners can start activities and build dialogs from it.
     */
    Activity activity ;

    /**
     * Receives the discount-info requests that notifyPosition posts.
     */
    private Handler handler;
    City city;//当前的城市

	/**
	 * Construct function
	 */
	public DiscountAdapter(Activity activity,Handler handler,City city) {
		this.activity = activity;
		this.handler = handler;
		this.city = city;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated, each of its views is looked up once and the holder is stored in
		// the tag. A recycled row takes its holder back from the tag, so every view it shows must
		// be reset below.
		DiscountViewHolder holder = null;
		if (convertView == null) {
			holder = new DiscountViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_discount, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_discount_house);
			holder.picture = (DLImageView) convertView.findViewById(R.id.discout_house_pic);
			// The image proxy is built once per inflated row, so a recycled row keeps the same
			// proxy and each bind only changes its URL.
			holder.imageProxy = new DLAsyncImageViewProxy(activity, holder.picture, null);
			holder.addressView = (TextView) convertView.findViewById(R.id.txt_house_address);
			holder.pricePrefixView = (TextView) convertView.findViewById(R.id.txt_house_price_pre);
			holder.priceView = (TextView) convertView.findViewById(R.id.txt_house_price_value);
			holder.priceUnitView = (TextView) convertView.findViewById(R.id.txt_house_price_unit);
			holder.discountInfoView = (TextView) convertView.findViewById(R.id.txt_discount_info);
			holder.endTimeView = (TextView) convertView.findViewById(R.id.txt_discount_end_time);
			holder.discountButton = (Button) convertView.findViewById(R.id.button_discount_info);
			holder.telButton = (Button) convertView.findViewById(R.id.button_tel);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.myItem);
			holder.discountItem = (RelativeLayout) convertView.findViewById(R.id.discount_item);
			convertView.setTag(holder);
		} else {
			holder = (DiscountViewHolder) convertView.getTag();
		}

		if (dataList != null) {
			// dataList.get throws if position falls outside the list.
			final DiscountHouse discountHouse = dataList.get(position);
			if (discountHouse != null) {
				holder.titleView.setText(discountHouse.getName());
				// In text mode the picture is hidden and no image request is made.
				if (DLPluginHelper.isTextMode()) {
					holder.picture.setVisibility(View.GONE);
				} else {
					holder.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
					holder.picture.setVisibility(View.VISIBLE);
					// An empty cover is handed on as it is, so a recycled row shows the
					// placeholder and not its earlier image.
					String cover = discountHouse.getCover();
					if(!TextUtils.isEmpty(discountHouse.getCover())) {
						cover = HouseApi.getInstance().replaceUrlFileName(cover, "1024");
					}
					holder.imageProxy.setUrl(cover, ImageType.LARGE_IMAGE, R.drawable.discount_item_bg,R.drawable.ktsf_detail_item_bg_night);
				}
				holder.addressView.setText(discountHouse.getAddress());
				String pricevalue = discountHouse.getPrice_value();
				// There are three cases. A price value shows the prefix, the formatted value and
				// the unit. Sell status "2" shows only the prefix view, with the
				// new_house_soon_open text. Anything else shows only the prefix view, with
				// new_house_no_price.
				if (!TextUtils.isEmpty(pricevalue)) {
					holder.pricePrefixView.setVisibility(View.VISIBLE);
					holder.priceView.setVisibility(View.VISIBLE);
					holder.priceUnitView.setVisibility(View.VISIBLE);
					holder.pricePrefixView.setText(discountHouse.getPrice_pre());
					holder.priceView.setText(DateFormatUtil.formatThousands(pricevalue));
					holder.priceUnitView.setText(discountHouse.getPrice_unit());
				}
				else if("2".equals(discountHouse.getSellstatus())) {
                    holder.pricePrefixView.setVisibility(View.VISIBLE);
                    holder.pricePrefixView.setText(activity.getString(R.string.new_house_soon_open));
                    holder.priceView.setVisibility(View.GONE);
                    holder.priceUnitView.setVisibility(View.GONE);
                }
                else {
                    holder.pricePrefixView.setVisibility(View.VISIBLE);
                    holder.pricePrefixView.setText(activity.getString(R.string.new_house_no_price));
                    holder.priceView.setVisibility(View.GONE);
                    holder.priceUnitView.setVisibility(View.GONE);
                }
				
				// Each optional line is either filled and shown or hidden, so a recycled row never
				// keeps an earlier house's text.
				if (!TextUtils.isEmpty(discountHouse.getDiscount())) {
					holder.discountInfoView.setText("优惠：" + discountHouse.getDiscount());
					holder.discountInfoView.setVisibility(View.VISIBLE);
				}
				else {
					holder.discountInfoView.setVisibility(View.GONE);
				}
				
				// "A-B-C" becomes "结束日期:A年B月C日"; an end time with fewer than three parts split
				// on "-" is shown as given.
				if (!TextUtils.isEmpty(discountHouse.getDiscountendtime())) {
					StringBuffer str = new StringBuffer();
					// The split runs on the trimmed text, so surrounding spaces don't change the
					// part count.
					String[] enddate_list = discountHouse.getDiscountendtime().trim().split("-");
					if (enddate_list.length < 3) {
						str.append("结束日期:" + discountHouse.getDiscountendtime().trim());
					} else {
						str.append("结束日期:" + enddate_list[0] + "年" + enddate_list[1] + "月" + enddate_list[2] + "日");
					}
					holder.endTimeView.setText(str.toString());
					holder.endTimeView.setVisibility(View.VISIBLE);
				}
				else {
					holder.endTimeView.setVisibility(View.GONE);
				}
                    
				/**
				 * 获取优惠信息
				 */
				holder.discountButton.setOnClickListener(new DiscountInfoClickListener(this,position));

				/**
				 * 拨打电话
				 */
				holder.telButton.setOnClickListener(new TelClickListener(this, discountHouse));
                
				/**
				 * 显本楼盘详情
				 */
                holder.itemLayout.setOnClickListener(new DetailClickListener(this,discountHouse));

				applyTheme(holder);
			}
		}
		
		// The row is returned even when nothing was bound, so the list always gets a view.
		return convertView;
	}

	/**
     * 显示优惠详情
     * 
     * @param position
	 */
	protected void notifyPosition(int position) {
        // Posts a message whose what is 109 and whose obj is the position boxed as an Integer, to
        // the handler given to the constructor.
        Message msg = Message.obtain();
        msg.what = 109;
        msg.obj = position;
        handler.sendMessage(msg);
	}

	
	 /**
     * 判断售楼电话是否可拨打
     * 
     * @param tel
     */
     boolean hasValidTel(String tel) {
         // A number can be dialed only when it is non-empty and not exactly the placeholder text
         // "售楼电话：暂无资料". Null also counts as not dialable.
         return !TextUtils.isEmpty(tel) && !"售楼电话：暂无资料".equals(tel);
     }

	
	 /**
     * 夜间主题下设置界面颜色
     * 
     * @param viewHolder
     */
    public void applyTheme(DiscountViewHolder viewHolder) {
        // Acts only in the night theme, where it restyles both buttons, the card background, four
        // text views and the item background.
        if (themeManager.isNightTheme()) {
            viewHolder.discountButton.setTextColor(Color.parseColor("#ffa2a2a2"));
            viewHolder.discountButton.setBackgroundResource(R.drawable.night_btn_big);
            viewHolder.telButton.setTextColor(Color.parseColor("#ffa2a2a2"));
            viewHolder.telButton.setBackgroundResource(R.drawable.night_btn_big);
            
            // Padding is read before setBackgroundResource and set again after it, because setting
            // a background drawable can replace a view's padding with the drawable's.
            int paddingLeft = viewHolder.itemLayout.getPaddingLeft();
            int paddingRight = viewHolder.itemLayout.getPaddingRight();
            int paddingTop = viewHolder.itemLayout.getPaddingTop();
            int paddingBottom = viewHolder.itemLayout.getPaddingBottom(); 
            viewHolder.itemLayout.setBackgroundResource(R.drawable.card_dazhe_background_night);
            viewHolder.itemLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            viewHolder.titleView.setTextColor(Color.parseColor("#ff7f7f7f"));
            viewHolder.priceView.setTextColor(Color.parseColor("#ffbe692b"));
            viewHolder.discountInfoView.setTextColor(Color.parseColor("#ffbe692b"));
            viewHolder.endTimeView.setTextColor(Color.parseColor("#ff2b61c0"));
            viewHolder.discountItem.setBackgroundColor(Color.parseColor("#ff1e2024"));
        }
    }
}
