/*
 * Connects the host's HouseInter interface to house-search code. Keyword JSON is parsed by
 * delegating to HouseJsonParser. A house URL is split into its act, feature, word and channel
 * query parameters. When act is TopKeyword or BottomKeyword and both word and feature are
 * non-empty, click events are sent through DLBoss with the channel as a property, and
 * SearchResultActivity is started with a SearchCondition built from feature and word. Any other
 * act, or a missing word or feature, does nothing.
 */
package com.tencent.news.house.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.pluginInterface.house.HouseInter;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.model.SearchCondition;
import com.tencent.news.house.ui.SearchResultActivity;
import com.tencent.news.model.pojo.HouseKeyWord;

import java.util.Properties;

public class HouseBridge implements HouseInter {

    @Override
    public HouseKeyWord parseHouseKeyWord(String str) {
        // Goes through Gson in HouseJsonParser, so malformed input gives null rather than an
        // exception.
        return HouseJsonParser.parseHouseKeyWord(str);
    }

    @Override
    public void openHouseUrlFromBaseKeyWord(String url) {
        // TextUtils.isEmpty treats null and "" alike, so neither one reaches Uri.parse.
        if (!TextUtils.isEmpty(url)) {
            openHouseUrl(url);
        }
    }

    private void openHouseUrl(String url) {
        final Uri uri = Uri.parse(url);
        // getQueryParameter returns null for an absent parameter. A null act matches neither
        // branch below, because each comparison calls equals on the string literal.
        final String act = uri.getQueryParameter("act");
        final String feature = uri.getQueryParameter("feature");
        final String word = uri.getQueryParameter("word");
        final String tab = uri.getQueryParameter("channel");
        Properties prop = new PropertiesSafeWrapper();
        prop.put("channel", tab);

        if ("TopKeyword".equals(act)) {
            if (TextUtils.isEmpty(word) || TextUtils.isEmpty(feature)) {
                return;
            } else {
                // At most one of the three word-specific events fires, and the headrecommend event
                // always follows. For example, word 现房 sends qqhouse_news_existing1_clicknum and
                // then qqhouse_news_headrecommend_clicknum, while any other word sends only the
                // latter.
                if(word.equals("打折优惠")){
                    DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_news_discount1_clicknum",prop);
                }else if(word.equals("低总价")){
                    DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_news_lowprice1_clicknum",prop);
                }else if(word.equals("现房")){
                    DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_news_existing1_clicknum",prop);
                }
                DLBoss.trackCustomEvent(Application.getInstance(),"qqhouse_news_headrecommend_clicknum",prop);
                // feature becomes the condition id and word becomes its content. The pair travels
                // to SearchResultActivity under the search_condition extra.
                SearchCondition searchCondition = new SearchCondition();
                searchCondition.setId(feature);
                searchCondition.setContent(word);

                Intent intent = new Intent();
                // The Parcelable cast selects the putExtra(String, Parcelable) overload.
                intent.putExtra("search_condition", (Parcelable) searchCondition);
                intent.setClass(Application.getInstance(), SearchResultActivity.class);
                // Started from the application object, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Application.getInstance().startActivity(intent);
                return;
            }
        } else if ("BottomKeyword".equals(act)) {
            if (TextUtils.isEmpty(word) || TextUtils.isEmpty(feature)) {
                return;
            } else {
                if(word.equals("打折优惠")){
                    DLBoss.trackCustomEvent(Application.getInstance(),"qqhouse_news_discount2_clicknum",prop);
                }else if(word.equals("低总价")){
                    DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_news_lowprice2_clicknum",prop);
                }else if(word.equals("现房")){
                    DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_news_existing2_clicknum",prop);
                }
                DLBoss.trackCustomEvent(Application.getInstance(),"qqhouse_news_belowrecommend_clicknum",prop);
                SearchCondition searchCondition = new SearchCondition();
                searchCondition.setId(feature);
                searchCondition.setContent(word);

                Intent intent = new Intent();
                intent.putExtra("search_condition", (Parcelable) searchCondition);
                intent.setClass(Application.getInstance(), SearchResultActivity.class);
                // Started from the application object, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Application.getInstance().startActivity(intent);
            }
        }
    }
}
