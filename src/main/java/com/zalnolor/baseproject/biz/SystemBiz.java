/*
 * Builds signed POST parameter maps and sends them, turning server replies into ResponseBean
 * objects. getAttribute calls getPostHeadMap for the method name, timestamp, MD5 sign and stored
 * user fields, then adds the remaining caller parameters as one JSON string under
 * ServerConfigs.PARAM_KEY through hashMapToJson. The three send methods post such a map through
 * NetUtil, cut the reply to start at its first brace, and parse it with JsonUtil. Network, timeout
 * and JSON failures are turned into code and message strings from resources, so callers get a bean
 * instead of an exception for those three cases. The four static flags are public switches shared
 * by any code that reads them.
 */
package com.zalnolor.baseproject.biz;

import android.content.Context;

import com.zalnolor.baseproject.R;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.config.ServerConfigs;
import com.zalnolor.baseproject.util.EncryptUtil;
import com.zalnolor.baseproject.util.JsonUtil;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ***********************************************************
 * 功    能：参数转换json串
 * **********************************************************
 * 
 */

public class SystemBiz {
	
	/**
	 * 是否显示上传参数
	 */
	public static boolean isShowTransferParameters = true;
	/**
	 * 是否显示服务器返回数据
	 */
	public static boolean isShowServerReturnData = true;
	/**
	 * 是否显示推送日志
	 */
	public static boolean isShowPushLog = true;
	/**
	 * 打印日志总开关
	 */
	public static boolean isShowPrintLog = true;
	
	/**
	 * 获取POST属性
	 * @param map
	 * @param context 
	 * @return
	 */
	public static HashMap<String, String> getAttribute(HashMap<String, String> map,
													   Context context){
		// The method name is read from the caller's map, so callers must put
		// ServerConfigs.SERVER_METHOD_KEY in it, or the head map carries a null method.
		// hashMapToJson only reads the caller's map and leaves out the method, appKey, ts and sign
		// keys, so only business fields end up in the param JSON.
		HashMap<String, String> getPostHeadMap = new HashMap<String, String>();
		//获取请求头Map
		getPostHeadMap = getPostHeadMap(map.get(ServerConfigs.SERVER_METHOD_KEY), context);
		//把json作为value参数放入map中
		getPostHeadMap.put(ServerConfigs.PARAM_KEY, hashMapToJson(map));
		//返回给调用者
		return getPostHeadMap;
	}
	
	/**
	 * 获取请求头Map
	 * @param method
	 * @param context 
	 * @return
	 */
	public static HashMap<String, String> getPostHeadMap(String method, Context context){
		HashMap<String, String> getPostHeadMap = new HashMap<String, String>();
		// The same millisecond ts string is sent and hashed into the sign, so the two always match
		// within one request. The sign is the uppercase 32-character MD5 hex of app key, ts and
		// secret joined in that order; with ts "1000" the hashed input is APP_KEY_VALUE + "1000" +
		// SECRET_KEY_VALUE.
		getPostHeadMap.put(ServerConfigs.SERVER_METHOD_KEY, method);
		// 获取时间戳
		String ts = String.valueOf(System.currentTimeMillis());
		// 生成sign
		String sign = EncryptUtil.md5Encrypt(ServerConfigs.APP_KEY_VALUE + ts + ServerConfigs.SECRET_KEY_VALUE);
		// Both user fields come from the "userinfo" preferences and default to an empty string
		// when not yet stored, so their keys are always present in the map.
		String mobile = SpUtil.getSpUtil(context, "userinfo", Context.MODE_PRIVATE).getSPValue(ServerConfigs.SERVER_MOBILE_PHONE, "");
		String equipmentNo = SpUtil.getSpUtil(context, "userinfo", Context.MODE_PRIVATE).getSPValue(ServerConfigs.SERVER_EQUIPMENT_NO, "");
		getPostHeadMap.put(ServerConfigs.SERVER_ACCOUNT_KEY, ServerConfigs.APP_KEY_VALUE);//账号
		getPostHeadMap.put(ServerConfigs.SERVER_TIME_KEY, ts);//时间搓
		getPostHeadMap.put(ServerConfigs.SERVER_SIGN_KEY, sign);//签名
		getPostHeadMap.put(ServerConfigs.SERVER_MOBILE_PHONE, mobile);//手机号码
		getPostHeadMap.put(ServerConfigs.SERVER_EQUIPMENT_NO, equipmentNo);//手机设备id
		return getPostHeadMap;
	}
	
	/**
     * hashmap转换json
     */
    public static String hashMapToJson(HashMap<String,String> map) {
    	// Builds the JSON text by hand, and JSONObject.quote adds the quotes and escapes special
    	// characters. Entry order follows HashMap iteration and is not fixed.
    	String string = "{";
    	for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext();){
    		Map.Entry<String, String> e = (Map.Entry) iterator.next();
    		// Header fields are skipped so they are not repeated inside the param JSON; for
    		// example {method=login, name=a} yields {"name":"a"}.
    		if(e.getKey().equals(ServerConfigs.SERVER_METHOD_KEY) || 
    				e.getKey().equals(ServerConfigs.SERVER_ACCOUNT_KEY) 
    				|| e.getKey().equals(ServerConfigs.SERVER_TIME_KEY) 
    				|| e.getKey().equals(ServerConfigs.SERVER_SIGN_KEY)){
    			continue;
    		}
    		string += (JSONObject.quote(e.getKey()) + ":");
            // A null value becomes the text "null" through String.valueOf and is then quoted, so
            // it is sent as a string, not as JSON null.
            string += (JSONObject.quote(String.valueOf(e.getValue())) + ",");
        }
    	// Every written entry ends with a comma, so the last comma is the trailing one. With no
    	// entries lastIndexOf gives -1 and the result is "{}".
    	int lastPos = string.lastIndexOf(",");
    	// 没有参数时不存在逗号
    	if(lastPos >= 0){
    		string = string.substring(0, lastPos);
    	}
        string +="}";
        return string;
    }
    
	/**
	 * 请求服务器(HTTP/POST)
	 */
    public static ResponseBean sendPost(Context context, int requestCode, HashMap<String, String> params){
    	ResponseBean responseBean = new ResponseBean(); 	                                                                           
        NetUtil netUtil = new NetUtil();
        String jsonObject = null;
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            // Posts to the shared business endpoint ServerConfigs.SERVER_API_URL.
            jsonObject = netUtil.sendPost(ServerConfigs.SERVER_API_URL, params);     
            // Text before the first '{' is dropped so leading output does not break parsing;
            // "ok{"code":"1"}" becomes "{"code":"1"}". With no brace, the whole reply goes to the
            // parser.
            int start = jsonObject.indexOf("{");
            if(start >= 0){
            	jsonObject = jsonObject.substring(jsonObject.indexOf("{"),jsonObject.length());
            }
			map.putAll(JsonUtil.resolvingJsonObject(jsonObject));
		}catch (IOException e) {
			map.put(ResponseBean.RESPONSE_CODE_KEY, context.getString(R.string.exception_net_work_io_code));
			map.put(ResponseBean.RESPONSE_MESSAGE_KEY, context.getString(R.string.exception_net_work_io_message));
			e.printStackTrace();
		}catch (TimeoutException e) {
			map.put(ResponseBean.RESPONSE_CODE_KEY, context.getString(R.string.exception_net_work_time_out_code));
			map.put(ResponseBean.RESPONSE_MESSAGE_KEY, context.getString(R.string.exception_net_work_time_out_message));
			e.printStackTrace();
		} catch (JSONException e) {
			map.put(ResponseBean.RESPONSE_CODE_KEY, context.getString(R.string.exception_net_work_json_code));
			map.put(ResponseBean.RESPONSE_MESSAGE_KEY, context.getString(R.string.exception_net_work_json_message));
			e.printStackTrace();
		}
        // The casts assume the parser stores code and message as strings. Data is passed on as
        // whatever object the parser produced.
        responseBean.setCode((String) map.get(ResponseBean.RESPONSE_CODE_KEY));
        responseBean.setMessage((String) map.get(ResponseBean.RESPONSE_MESSAGE_KEY));
        responseBean.setData(map.get(ResponseBean.RESPONSE_DATA_KEY));
        return responseBean; 
    }

	/**
	 * 请求服务器(HTTP/POST)
	 */
	public static ResponseBean sendPost2(Context context, int requestCode, HashMap<String, String> params,String url){
		ResponseBean responseBean = new ResponseBean();
		NetUtil netUtil = new NetUtil();
		String jsonObject = null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			// Same flow as sendPost, but the caller supplies the URL.
			jsonObject = netUtil.sendPost(url, params);
			int start = jsonObject.indexOf("{");
			if(start >= 0){
				jsonObject = jsonObject.substring(jsonObject.indexOf("{"),jsonObject.length());
			}
			map.putAll(JsonUtil.resolvingJsonObject(jsonObject));
		}catch (IOException e) {
			map.put(ResponseBean.RESPONSE_CODE_KEY, context.getString(R.string.exception_net_work_io_code));
			map.put(ResponseBean.RESPONSE_MESSAGE_KEY, context.getString(R.string.exception_net_work_io_message));
			e.printStackTrace();
		}catch (TimeoutException e) {
			map.put(ResponseBean.RESPONSE_CODE_KEY, context.getString(R.string.exception_net_work_time_out_code));
			map.put(ResponseBean.RESPONSE_MESSAGE_KEY, context.getString(R.string.exception_net_work_time_out_message));
			e.printStackTrace();
		} catch (JSONException e) {
			map.put(ResponseBean.RESPONSE_CODE_KEY, context.getString(R.string.exception_net_work_json_code));
			map.put(ResponseBean.RESPONSE_MESSAGE_KEY, context.getString(R.string.exception_net_work_json_message));
			e.printStackTrace();
		}
		// Code and data are read by the literal keys "code" and "data" here. The message and the
		// catch blocks use the ResponseBean constants.
		responseBean.setCode((String) map.get("code"));
		responseBean.setMessage((String) map.get(ResponseBean.RESPONSE_MESSAGE_KEY));
		responseBean.setData(map.get("data"));
		return responseBean;
	}

	/**
	 * 请求服务器(HTTP/POST)
	 */
	public static ResponseBean sendPost(Context context, int requestCode, HashMap<String, String> params,String url){
		ResponseBean responseBean = new ResponseBean();
		NetUtil netUtil = new NetUtil();
		String jsonObject = null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			// Same as the first sendPost, except that the URL comes from the caller.
			jsonObject = netUtil.sendPost(url, params);
			int start = jsonObject.indexOf("{");
			if(start >= 0){
				jsonObject = jsonObject.substring(jsonObject.indexOf("{"),jsonObject.length());
			}
			map.putAll(JsonUtil.resolvingJsonObject(jsonObject));
		}catch (IOException e) {
			map.put(ResponseBean.RESPONSE_CODE_KEY, context.getString(R.string.exception_net_work_io_code));
			map.put(ResponseBean.RESPONSE_MESSAGE_KEY, context.getString(R.string.exception_net_work_io_message));
			e.printStackTrace();
		}catch (TimeoutException e) {
			map.put(ResponseBean.RESPONSE_CODE_KEY, context.getString(R.string.exception_net_work_time_out_code));
			map.put(ResponseBean.RESPONSE_MESSAGE_KEY, context.getString(R.string.exception_net_work_time_out_message));
			e.printStackTrace();
		} catch (JSONException e) {
			map.put(ResponseBean.RESPONSE_CODE_KEY, context.getString(R.string.exception_net_work_json_code));
			map.put(ResponseBean.RESPONSE_MESSAGE_KEY, context.getString(R.string.exception_net_work_json_message));
			e.printStackTrace();
		}
		responseBean.setCode((String) map.get(ResponseBean.RESPONSE_CODE_KEY));
		responseBean.setMessage((String) map.get(ResponseBean.RESPONSE_MESSAGE_KEY));
		responseBean.setData(map.get(ResponseBean.RESPONSE_DATA_KEY));
		return responseBean;
	}
}
