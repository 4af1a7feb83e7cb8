/*
 * Wraps one private SharedPreferences file for the house module, with typed getters and setters,
 * the user id and serialized icon lists. A null or empty key is ignored on write and gives the
 * type's default on read (empty string, 0 or false), the same defaults a missing key gives. Writes
 * go through apply, so they are committed asynchronously, while reads in the same process already
 * see them.
 */
package com.tencent.news.house.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.ObjectSerializer;
import com.tencent.news.house.model.HouseIconList;

public class HouseConfig {
    public static void saveString(String key, String str) {
        if(key==null||key.equals(""))return;
        SharedPreferences sp = Application.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, str);
        applyEditor(editor);
    }

    public static String getString(String key) {
        if(key==null||key.equals(""))return "";
        SharedPreferences sp = Application.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getString(key,"");
    }

    public static void saveLong(String key, long value) {
        if(key==null||key.equals(""))return;
        SharedPreferences sp = Application.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        applyEditor(editor);
    }

    public static long getLong(String key) {
        if(key==null||key.equals(""))return 0;
        SharedPreferences sp = Application.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getLong(key,0);
    }

    public static void saveBoolean(String key, boolean value) {
        if(key==null||key.equals(""))return;
        SharedPreferences sp = Application.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        applyEditor(editor);
    }

    public static boolean getBoolean(String key) {
        if(key==null||key.equals(""))return false;
        SharedPreferences sp = Application.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getBoolean(key,false);
    }

    public static void saveHuid (String huid) {
        saveString(HOUSE_HUID, huid);
    }

    public static String getHuid() {
        return getString(HOUSE_HUID);
    }

    /**
     * Serializes the icons with ObjectSerializer and stores the string under the icon prefix plus
     * key; any exception is printed and reported as false.
     */
    public static boolean saveIconList(String key, Object icons) {
        try {
            String iconsBase64 = ObjectSerializer.serialize(icons);
            // For example, the key news is stored as sp_house_icon_listnews.
            saveString(sp_house_icon_list+key,iconsBase64);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 从SharedPreferences中加载icon数据
     *
     * @return 返回保存的icon数据
     */
    public static HouseIconList getIconList(String key) {
        try {
            String icons=getString(sp_house_icon_list+key);
            return (HouseIconList) ObjectSerializer.deserialize(icons);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /**
     * Preference file name; keys such as huid_config and the city list cache version key share
     * this file.
     */
    private static final String name="sp_house_config";
    private static final String sp_house_icon_list ="sp_house_icon_list";
    private static final String HOUSE_HUID="huid_config";
}
