/*
 * Holds constants shared by request code: the key names used in signed POST maps, the app key and
 * secret mixed into the sign, paging and request codes, and the server URLs. The two hosts are
 * read once, at class load, from the system properties yianpei.api and yianpei.web, with built-in
 * fallbacks. Each URL below is one of those hosts plus a fixed path, so changing a property after
 * load has no effect.
 */
package com.zalnolor.baseproject.config;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 
 * **********************************************************
 * <p/>
 * 服务配置参数
 * **********************************************************
 */

public class ServerConfigs {

	public static final int    SERVER_CONNECT_TIMEOUT = 20000;
	/**
	 * The method, ts, sign and appKey keys are also the ones SystemBiz.hashMapToJson leaves out of
	 * the param JSON, so renaming one here changes both the header and that filter.
	 */
	public static final String SERVER_METHOD_KEY = "method";			//方法key
	public static final String RESPONSE_STATUS_SUCCESS = "true";
	public static final String RESPONSE_STATUS_LOGIN_OUT = "loginOut";
	public static final String SERVER_TIME_KEY = "ts";					//时间key
	public static final String SERVER_SIGN_KEY = "sign";				//签名key
	public static final String APP_KEY_VALUE = "YOUR_APP_KEY";			//app账号
	public static final String SECRET_KEY_VALUE = "YOUR_SECRET_KEY";       //app密钥
	public static final String PARAM_KEY = "param";						//请求参数Json数据key
	public static final String SERVER_MOBILE_PHONE = "mobile";			//用户电话
	public static final String SERVER_EQUIPMENT_NO = "equipmentNo";
	public static final String SERVER_ACCOUNT_KEY = "appKey";

	/**
	 * A single static list shared by the whole process; nothing in this class adds to it or clears
	 * it.
	 */
	public static ArrayList<Activity> activityArrayList = new ArrayList<Activity>();
	
	public static final String API_HOST = System.getProperty("yianpei.api", "http://203.0.113.19:8081");
	public static final String WEB_HOST = System.getProperty("yianpei.web", "http://203.0.113.19:9000");
	/**
	 * ORDER_URL ends with "idNumber=" so a caller can append the number directly.
	 */
	public static final String ORDER_URL = WEB_HOST + "/backMobile/?idNumber=";
	public static final String HOME_FRAGMENT_URL = WEB_HOST + "/backMobile/#/";
	public static final String Agreement_URL = WEB_HOST + "/#/staticPage/Agreement";//服务协议
	public static final String POLICY_URL = WEB_HOST + "/#/staticPage/PrivacyPolicy";//隐私政策
	public static final String SERVER_API_URL = API_HOST + "/exapi/business/";
	public static final String SHOW_PHOTO_URL = WEB_HOST + "/upload/";
	public static final String PHOTO_URL = API_HOST + "/exapi/business/apiUpload/";

	/**
	 * 默认分页
	 */
	public static final String PAGE_SIZE = "10" ;

	/**
	 * 选择照片
	 */
	public static final int REQUEST_CODE_SELECT_PHOTOGRAPH = 10;

	/**
	 * 选择本地
	 */
	public static final int REQUEST_CODE_SELECT_LOCAL = 11;

	/**
	 * 裁剪
	 */
	public static final int REQUEST_CODE_CROP_ICON = 12;
}
