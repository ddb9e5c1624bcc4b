/*
 * Keeps the OAuth session in one named preference store: access token, user id, remember-auth
 * value, expiry seconds, creation time and third-platform details. Each accessor pairs a fixed key
 * with the two-argument getValue/putValue, which pin the store name before delegating to
 * PreferenceUtils. Getters cast the stored Object back to the type their setter wrote, so a key
 * must only ever be written through its own setter. reset and clearConfig both clear the whole
 * store, not single keys.
 */
package com.quavador.dui.account.storage;

import android.content.Context;

import com.quavador.dca.log.Log;

public class OauthPreferenceUtil extends PreferenceUtils{

	/**
	 * Store name shared by every accessor here; clearing it removes all keys listed below at once.
	 */
	private static final String PREFERENCE_NAME = "quavador_account_config";

	private static final String PREFERENCE_CONFIG_PROP_ACCESS_TOKEN = "quavador_oauth_config_prop_access_token";
	private static final String PREFERENCE_CONFIG_PROP_EXPIRE_SECENDS = "quavador_oauth_config_prop_expire_secends";
	private static final String PREFERENCE_CONFIG_PROP_CREATE_TIME = "quavador_oauth_config_prop_create_time";
	private static final String PREFERENCE_CONFIG_PROP_THIRD_PLATFORM_ACCOUNT = "quavador_oauth_config_prop_third_platform_account";
	private static final String PREFERENCE_CONFIG_PROP_THIRD_PLATFORM_INFO = "quavador_oauth_config_prop_third_platform_info";
	private static final String PREFERENCE_CONFIG_PROP_RMEMAUTH = "quavador_oauth_config_prop_rmem_auth";
	private static final String PREFERENCE_CONFIG_PROP_USER_ID = "quavador_oauth_config_prop_user_id";
	private final static String PREFERENCE_CONFIG_PROP_THIRD_PLATFORM_MANUFACTURE = "quavador_oauth_config_prop_third_platform_manufacture";

	/**
	 * These overloads hide the store name, so every key in this class lands in the same store.
	 */
	public static Object getValue(Context context, String key,
			Object defaultValue) {
		return getValue(context, PREFERENCE_NAME, key, defaultValue);
	}

	public static void putValue(Context context, String key, Object data) {
		putValue(context, PREFERENCE_NAME, key, data);
	}

	public static void clearConfig(Context context) {
		clear(context, PREFERENCE_NAME);
	}

	public static void setAccessToken(Context context, String access_token) {
		Log.i("OauthPreferenceUtil","setAccessToken");
		putValue(context, PREFERENCE_CONFIG_PROP_ACCESS_TOKEN, access_token);
	}

	public static String getAccessToken(Context context) {
		// The cast assumes a String was stored under this key; "" is passed as the default.
		String access_token = (String) getValue(context,
				PREFERENCE_CONFIG_PROP_ACCESS_TOKEN, "");
		// Only the method name is logged, not the token.
		Log.i("OauthPreferenceUtil","getAccessToken");

		return access_token;
	}

	public static void setUserId(Context context, long user_id) {
		putValue(context, PREFERENCE_CONFIG_PROP_USER_ID, user_id);
	}

	public static long getUserId(Context context) {
		// The cast unboxes to long, so this key must hold a Long, as written by setUserId; 0 is
		// passed as the default.
		return (long) getValue(context, PREFERENCE_CONFIG_PROP_USER_ID, 0l);
	}

	public static void setRmemAuth(Context context, String rmemAuth) {
		putValue(context, PREFERENCE_CONFIG_PROP_RMEMAUTH, rmemAuth);
	}

	public static String getRmemAuth(Context context) {
		return (String) getValue(context, PREFERENCE_CONFIG_PROP_RMEMAUTH, "");
	}

	/**
	 * Expiry seconds and creation time are only written in this class; a matching getter would
	 * have to cast the value back to long.
	 */
	public static void setExpireSeconds(Context context, long expireTime) {
		putValue(context, PREFERENCE_CONFIG_PROP_EXPIRE_SECENDS, expireTime);
	}

	public static void setCreateTime(Context context, long create_time) {
		putValue(context, PREFERENCE_CONFIG_PROP_CREATE_TIME, create_time);
	}

	/**
	 * Same effect as clearConfig: the token, user id and all third-platform fields go together.
	 */
	public static void reset(Context context) {
		clearConfig(context);
	}

	public static boolean isThirdPlatformAccount(Context context) {
		// The cast requires a Boolean under this key; false is passed as the default.
		boolean thirdPlatformAccount = (boolean) getValue(context, PREFERENCE_CONFIG_PROP_THIRD_PLATFORM_ACCOUNT, false);
		Log.i("OauthPreferenceUtil","isThirdPlatFormAccount : "+thirdPlatformAccount);
		return thirdPlatformAccount;
	}

	public static void setThirdPlatformAccount(Context context, boolean thirdPlatformAccount) {
		putValue(context, PREFERENCE_CONFIG_PROP_THIRD_PLATFORM_ACCOUNT, thirdPlatformAccount);
	}

	public static String getThirdPlatformInfo(Context context) {
		String thirdPlatformInfo = (String) getValue(context, PREFERENCE_CONFIG_PROP_THIRD_PLATFORM_INFO, "");
		// Unlike the access-token methods, this logs the stored value itself.
		Log.i("OauthPreferenceUtil","thirdPlatformInfo : "+thirdPlatformInfo);
		return thirdPlatformInfo;
	}

	public static void setThirdPlatformInfo(Context context, String thirdPlatformInfo) {
		putValue(context, PREFERENCE_CONFIG_PROP_THIRD_PLATFORM_INFO, thirdPlatformInfo);
	}

	public static void setThirdPlatformManufacture(Context context, String thirdPlatformManufacture) {
		putValue(context, PREFERENCE_CONFIG_PROP_THIRD_PLATFORM_MANUFACTURE, thirdPlatformManufacture);
	}

	public static String getThirdPlatformManufacture(Context context) {
		String thirdPlatformManufacture = (String) getValue(context, PREFERENCE_CONFIG_PROP_THIRD_PLATFORM_MANUFACTURE, "");
		Log.i("OauthPreferenceUtil","thirdPlatformManufacture : "+thirdPlatformManufacture);
		return thirdPlatformManufacture;
	}
}
