/*
 * Provides an MD5 hex helper, a reversible XOR string scramble keyed by the MD5 of a key, and a
 * Base64 decode. Encrypt prefixes both key and text with CHECK_CODE before XOR-ing. Decrypt
 * prefixes only the key, XORs back, and uses the text prefix to check that the same key was used,
 * returning an empty string otherwise.
 */
package com.zalnolor.baseproject.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ***********************************************************
 * 功    能：加密处理类
 * **********************************************************
 * 
 */

public class EncryptUtil {
	
	/** 验证码 */
	public static String CHECK_CODE = "http:\\wwww.vendor.example";

	/**
	 * 加密 XOR 异或操作 Z=0^1=1;Z=0^0=0;Z=1^1=0
	 * 
	 * @param src数据源 key加密的key
	 * @return
	 */
	public static String Encrypt(String key, String src) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}

		StringBuffer encrypt = new StringBuffer();

		key = CHECK_CODE + key;
		src = CHECK_CODE + src;

		String md5Key = md5Encrypt(key);
		byte[] md5KeyBase = md5Key.getBytes();
		for (int i = 0; i < src.length(); i++) {
			// Each char is XOR-ed with one of the 32 ASCII bytes of the MD5 hex key, cycling with
			// i % 32. The same pass with the same key restores the text.
			int c = src.charAt(i) ^ md5KeyBase[i % md5KeyBase.length];
			encrypt.append((char) c);
		}
		return encrypt.toString();
	}

	/**
	 * 解密
	 * 
	 * @param key
	 * @param src
	 * @return
	 */
	public static String Decrypt(String key, String src) {

		if (TextUtils.isEmpty(src)) {
			return "";
		}

		StringBuffer encrypt = new StringBuffer();
		String md5Key = md5Encrypt(CHECK_CODE + key);
		byte[] md5KeyBase = md5Key.getBytes();
		for (int i = 0; i < src.length(); i++) {
			int c = src.charAt(i) ^ md5KeyBase[i % md5KeyBase.length];
			encrypt.append((char) c);
		}

		// A different key yields garbled text without the prefix, and the method then returns an
		// empty string instead.
		String checkCodeBase = encrypt.toString();
		// 验证码检测
		if (!checkCodeBase.startsWith(CHECK_CODE)) {
			// 不一致
			return "";
		}

		return checkCodeBase.substring(CHECK_CODE.length());
	}

	/**
	 * 进行md5加密
	 * 
	 * @param src
	 * @return
	 */
	public static String md5Encrypt(String src) {
		// Null or empty input is hashed as CHECK_CODE instead.
		if (TextUtils.isEmpty(src)) {
			src = CHECK_CODE;
		}
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(src.getBytes("UTF-8"));
			byte[] bytes = messageDigest.digest();
			StringBuffer stringBuffer = new StringBuffer("");
			for (int i = 0; i < bytes.length; i++) {
				int c = bytes[i];
				// Java bytes are signed, so negatives are shifted into 0..255, and values below 16
				// get a leading zero to make two hex digits; byte -1 becomes 255 and then FF, byte
				// 10 becomes 0A.
				if (c < 0)
					c += 256;
				if (c < 16)
					stringBuffer.append("0");
				stringBuffer.append(Integer.toHexString(c));
			}
			return stringBuffer.toString().toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 or UTF-8 is unavailable.
		return "";
	}

	/**
	 * Base64解码
	 * @param data
	 * @return
	 */
	public static String DecryptDES(String data) {
		// Decodes Base64 and builds the string with the platform default charset.
		return new String(Base64.decode(data, Base64.DEFAULT));
	}
	
}
