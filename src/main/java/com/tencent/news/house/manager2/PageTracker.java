/*
 * Helpers used around house pages: finding, launching and downloading a separate house app by
 * package name, signing request parameters, producing nonces and IDs, describing the network and
 * starting permission-gated intents. signParams feeds its sorted, concatenated inputs to sha1,
 * which hex-encodes the digest via DateFormatUtil.toHex. State lives outside the class:
 * preferences in HouseConfig, network status in NetStatusManager and login details in
 * DLUserInfoUtils.
 */
package com.tencent.news.house.manager2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.news.dynamicload.bridge.DLApkManager;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.news.dynamicload.bridge.permission.DLPermission;
import com.tencent.news.dynamicload.bridge.permission.DLPermissionCallback;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.HouseLogger;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.HouseIconList;
import com.tencent.news.house.prefs.HouseConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageTracker {

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed, which is
     * mapped to false.
     */
    public static boolean isHouseInstalled() {
        try {
            PackageInfo packageInfo = Application.getInstance().getApplicationContext().getPackageManager().getPackageInfo("com.tencent.qqhouse", 0);
            if (packageInfo == null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static void downloadHouseApp(Context context, String download_url){
        DLApkManager.downloadApk(download_url, "com.tencent.qqhouse", "看房", "2.2", context);
    }

    public static void launchHouseApp(Context context) {
        // getLaunchIntentForPackage returns null when the package isn't installed or has no
        // launcher activity; the method then silently does nothing.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.qqhouse");
        if (launchIntent != null) {
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    /**
     * Sorting makes the signature independent of argument order: strings compare by char code, so
     * digits sort before uppercase letters, then lowercase. The sorted values are joined with no
     * separator and hashed, giving 40 lowercase hex characters.
     */
    public static String signParams(String timestamp, String nonce){
        String appKey = "YOUR_SIGN_KEY";
        List<String> list = new ArrayList<>();
        list.add(timestamp);
        list.add(nonce);
        list.add(appKey);
        Collections.sort(list);
        StringBuilder signSb = new StringBuilder();
        for(String item : list){
            signSb.append(item);
        }

        return sha1(signSb.toString());
    }

    /**
     * Draws each character uniformly from 62 letters and digits with SecureRandom; a length of
     * zero or less yields an empty string.
     */
    public static String randomString(int length){
        SecureRandom random = new SecureRandom();
        String charString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < length; i++){
            char ch = charString.charAt(random.nextInt(charString.length()));
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * 计算SHA1的校验和
     * @param str 待处理字符串
     * @return String 小写返回字符串
     */
    public static String sha1(String str){

        String sha1Str = "";
        // Null or empty input returns an empty string rather than the digest of empty bytes.
        if(TextUtils.isEmpty(str)){
            return sha1Str;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.reset();
            // getBytes() encodes with the platform default charset, which decides the hashed bytes
            // for non-ASCII input.
            digest.update(str.getBytes());
            sha1Str = DateFormatUtil.toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            HouseLogger.log("SHA1 encode failed!", e.getMessage());
            // Failures return the literal "error" instead of throwing, so callers must check for
            // it.
            sha1Str = "error";
        } catch (ArrayStoreException e2) {
            HouseLogger.log("SHA1 encode failed!", e2.getMessage());
            sha1Str = "error";
        }
        return sha1Str;
    }

    public static String getLoginId() {
        // Prefers the login value from DLUserInfoUtils and falls back to the stored huid when it
        // is null.
        return DLUserInfoUtils.getLoginQQ() != null ? DLUserInfoUtils.getLoginQQ() : HouseConfig.getHuid();
    }

    /**
     * 根据ip及当前时间，按固定公式生成以H开头的ID
     */
    public static String generateIdFromIp(String ip){

        long ipNum = ipToLong(ip);
        long timeInMillis = System.currentTimeMillis();
        // Linear-congruential step on ip plus time, reduced mod 233280 to 0..233279, then scaled
        // below 1e9, rounded up and formatted without grouping. E.g. newId 116640 gives 0.5 * 1e9,
        // so "H500000000"; the result changes with the current time.
        long newId = ((ipNum + timeInMillis) * 9301 + 49297) % 233280;
        double divideNum = newId / 233280.0 * 1000000000;
        DecimalFormat decimalFormat = new DecimalFormat("#");
        String finalID = decimalFormat.format(Math.ceil(divideNum));
        return "H"+finalID;
    }

    public static long ipToLong(String strIp) {
        long[] ip = new long[4];
        // 将每个.之间的字符串转换成整型
        if (!TextUtils.isEmpty(strIp) && strIp.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            String[] ipStr = strIp.split("\\.");
            for (int i = 3; i >= 0; i--) {
                ip[3 - i] = Long.parseLong(ipStr[3 - i]);
            }
            return (ip[0] << 24) | (ip[1] << 16) | (ip[2] << 8) | ip[3];
        }
        return 0;
    }

    public static String getNetworkType(){
        String networkType = "unknown";

        // An unavailable network, and an available one that is neither wifi nor mobile, reports
        // "unknown".
        if(!NetStatusManager.getInstance().isAvailable()){
            networkType = "unknown";
        }else{
            if(NetStatusManager.getInstance().isWifi()){
                networkType = "wifi";
            }else if(NetStatusManager.getInstance().isMobile()){
                // Mobile subtype 2, 3 or 4 becomes "2g_", "3g_" or "4g_" plus the active APN type;
                // 0 is "unknown" and any other value is labelled 3g.
                switch (NetStatusManager.getInstance().getMobileSubType()){
                    case 2:
                        networkType = "2g_" + NetStatusManager.getActivityApnType();
                        break;
                    case 3:
                        networkType = "3g_" + NetStatusManager.getActivityApnType();
                        break;
                    case 4:
                        networkType = "4g_" + NetStatusManager.getActivityApnType();
                        break;
                    case 0:
                        networkType = "unknown";
                        break;
                    default:
                        networkType = "3g_" + NetStatusManager.getActivityApnType();
                        break;
                }
            }
        }
        return networkType;
    }

    public static void setPreActivity(String val) {
        // Writes only when the value changes, so repeated calls with the same page skip the
        // preference write.
        if (!HouseConfig.getString("pre_activity").equals(val)) {
            HouseConfig.saveString("pre_activity", val);
        }
    }

    /**
     * True only when the city's icon list has an entry keyed "second" with available "1"; a null
     * city, list or data gives false.
     */
    public static boolean hasSecondHandIcon(City city){
        if (city != null) {
            String key;
            String available;
            HouseIconList iconList = HouseConfig.getIconList(city.getCityid());
            if (iconList != null && iconList.getData() != null) {
                for (int i = 0; i < iconList.getData().size(); i++) {
                    key = iconList.getData().get(i).getKey();
                    available = iconList.getData().get(i).getAvailable();
                    if ((key.equals("second")) && available.equals("1")){
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void startActivityWithPermission(Activity activity, String data, String action){
        // Nothing starts unless both action and data are non-empty.
        if(TextUtils.isEmpty(action) || TextUtils.isEmpty(data)){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            DLPermissionCallback callback = new IntentPermissionCallback(action, data, activity);
            // From Android 6.0 the call-phone permission is checked first; a true result starts
            // the intent now, otherwise it starts only if the callback's grant method later runs.
            if (DLPluginHelper.checkPermission(activity, DLPermission.PERMISSION_FEATURE_CALL_PHONE,callback)) {
                // 如果是Android6.0或更高的版本, 先去判断有没有权限
                Intent intent = new Intent(action, Uri.parse(data));
                activity.startActivity(intent);
            }
        } else {
            // Below Android 6.0 there are no runtime permissions, so the intent starts directly.
            Intent intent = new Intent(action, Uri.parse(data));
            activity.startActivity(intent);
        }
    }

}
