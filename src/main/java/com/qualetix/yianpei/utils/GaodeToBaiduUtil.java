/*
 * Converts GCJ-02 coordinates to BD-09 with the common offset formula: convert to polar form,
 * perturb radius and angle slightly, convert back, and add fixed offsets. The result is returned
 * as {longitude, latitude}.
 */
package com.qualetix.yianpei.utils;

/**
 * 高德(GCJ-02)坐标转百度(BD-09)坐标
 */
public class GaodeToBaiduUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 返回{经度, 纬度}
     */
    public static double[] gaoDeToBaidu(double lon, double lat) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }
}
