/*
 * Static face-liveness licence settings: licence file name and licence ID.
 */
package com.qualetix.yianpei.facelive;

public class Config {

    // 授权的license名称
    public static String licenseFileName = "idl-license.face-android";
    // 授权的APP ID
    public static String licenseID = "YOUR_LICENSE_ID";


}
