/*
 * Opens turn-by-turn navigation to a point in an installed map app. navigate calls
 * navigateWithAmap, which refuses points with a zero latitude or longitude and otherwise walks a
 * fixed chain: navigateWithAmap, then navigateWithBaidu, then navigateWithTencent. Each step uses
 * isAppInstalled to check for its app's package, starts that app's intent if it is present, and
 * otherwise passes the point to the next step. When none is installed, the last step shows a
 * toast.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.services.core.LatLonPoint;

import java.net.URISyntaxException;

import me.jessyan.art.utils.ArtUtils;

/**
 * 根据经纬度打开地图应用进行导航
 */

public class NavigationUtils {

    /**
     * 跳转百度导航
     *
     * @param context
     * @param latLonPoint
     */
    private static void navigateWithBaidu(Context context, LatLonPoint latLonPoint) {

        Intent intent = null;
        try {
            intent = Intent.getIntent("intent://map/navi?location="
                    + latLonPoint.getLatitude() + ","
                    + latLonPoint.getLongitude()
                    + "&type=TIME"
                    + "&src=thirdapp.navi.hndist.sydt"
                    + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (NavigationUtils.isAppInstalled(context, "com.baidu.BaiduMap")) {
            context.startActivity(intent);
        } else
            navigateWithTencent(context, latLonPoint.getLatitude(), latLonPoint.getLongitude(), "");
    }

    /**
     * description: 启动高德导航
     * @param context
     * @param latLonPoint
     */
    public static void navigateWithAmap(Context context, LatLonPoint latLonPoint) {
        // A coordinate of exactly 0 on either axis is treated as missing, so a point on the
        // equator or the prime meridian is also refused.
        if (latLonPoint.getLatitude() == 0 || latLonPoint.getLongitude() == 0) {
            ArtUtils.makeText("");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://navi?sourceApplication=" + "税源地图"
                + "&lat=" + latLonPoint.getLatitude() + "&lon=" + latLonPoint.getLongitude() + "&dev=" + 0 + "&style=" + 2));
        // Setting the package sends the VIEW intent only to that app instead of to any handler of
        // the scheme.
        intent.setPackage("com.autonavi.minimap");
        if (NavigationUtils.isAppInstalled(context, "com.autonavi.minimap")) {
            context.startActivity(intent);
        } else
            navigateWithBaidu(context, latLonPoint);
    }

    public static void navigate(Context context, LatLonPoint latLonPoint) {
        navigateWithAmap(context, latLonPoint);
    }

    /**
     * 跳转腾讯导航
     *
     * @param context
     * @param lat
     * @param lng
     * @param name
     */
    private static void navigateWithTencent(Context context, double lat, double lng, String name) {
        if (isAppInstalled(context, "com.tencent.map")) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Plans a route from the device's own position to the given coordinates; the name
            // argument becomes the destination label.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus" +//导航类型
                    "&from=我的位置" +//起点
                    "&fromcoord=0,0" +//起点坐标
                    "&to=" + name +//终点
                    "&tocoord=" + lat + "," + lng +//终点坐标
                    "&policy=1" +//路线策略
                    "&referer=myapp"));//开发者的应用名称
            context.startActivity(intent);
        } else {
            ArtUtils.makeText("");
        }
    }


    //判断用户是否安装某个客户端
    public static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package, which is turned into
        // false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
