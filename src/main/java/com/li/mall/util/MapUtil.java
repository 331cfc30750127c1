/*
 * Opens driving routes from a start point to a destination in one of three map apps, and converts
 * coordinates between their systems. Callers check an app with the isXInstalled methods, then
 * build that app's URI with one of the open methods, which hands it to open as a view intent aimed
 * at that app's package. gaoDeToBaidu is separate from these and only changes coordinates.
 */
package com.li.mall.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.li.mall.LiMallApplication;

/**
 * Route planning in the installed map apps (Gaode, Baidu, Tencent) through their URI schemes.
 */
public class MapUtil {

    /**
     * Package names of the three apps: both the install checks and the intents that target an app
     * use them.
     */
    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    public static boolean isGdMapInstalled() {
        return isInstalled(GAODE);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Uses the application object, so no caller context is needed; getPackageInfo throws
            // NameNotFoundException when the package is absent, which becomes false.
            LiMallApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // Names go through Uri.encode so spaces, Chinese text or '&' can't break the query;
        // coordinates are added as plain double text, with latitude before longitude.
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + slat + "&slon=" + slon + "&sname=" + Uri.encode(sname)
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname) + "&dev=0&t=0";
        open(context, GAODE, uri);
    }

    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // Baidu takes each point as "name:…|latlng:lat,lon" with the same order, latitude first.
        String uri = "baidumap://map/direction?origin=name:" + Uri.encode(sname) + "|latlng:" + slat + "," + slon
                + "&destination=name:" + Uri.encode(dname) + "|latlng:" + dlat + "," + dlon
                + "&mode=driving&src=" + context.getPackageName();
        open(context, BAIDU, uri);
    }

    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // Tencent puts the names in from/to and the points in fromcoord/tocoord, each as
        // "lat,lon".
        String uri = "qqmap://map/routeplan?type=drive&from=" + Uri.encode(sname) + "&fromcoord=" + slat + "," + slon
                + "&to=" + Uri.encode(dname) + "&tocoord=" + dlat + "," + dlon + "&referer=" + context.getPackageName();
        open(context, TENCENT, uri);
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to one package means that startActivity throws
        // ActivityNotFoundException if that app is missing, so callers check the matching
        // isXInstalled first.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * Gaode (GCJ-02) to Baidu (BD-09) coordinates; takes and returns {longitude, latitude}.
     */
    public static double[] gaoDeToBaidu(double lon, double lat) {
        double xPi = Math.PI * 3000.0 / 180.0;
        // Works in polar form: z is the point's distance from the origin plus a small term from
        // latitude, theta its angle plus a small term from longitude.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * xPi);
        // The nudged polar point goes back to x, y and is shifted, giving {longitude, latitude} in
        // the same order as the arguments.
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }
}
