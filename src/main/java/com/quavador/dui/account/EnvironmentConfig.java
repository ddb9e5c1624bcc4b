/*
 * Holds the service URLs that the account classes read at call time, as mutable static fields that
 * default to the production hosts. switchEnvironment rewrites the base hosts for a numbered
 * environment and then rebuilds the refresh and expire URLs from accountBaseUrl, so it must run
 * before any request that should use the new hosts.
 */
package com.quavador.dui.account;

public class EnvironmentConfig {

	public static String authBaseUrl = "https://authentication.duiopen.com/";
	public static String loginPagePath = "#/hybrid/login/mobileDynamic";
	/**
	 * Template with {channel}, {authToken} and similar placeholders for a caller to fill in; it is
	 * private and is rebuilt only by switchEnvironment.
	 */
	private static String thirdPlatformLoginUrl = authBaseUrl + "?redirect_uri=dui://callback&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" +
            "#/hybrid/login/thirdPlatform";

	public static String accountBaseUrl = "https://account.duiopen.com";
	public static String refreshTokenUrl = accountBaseUrl + "/internal/external/rememToken/refresh";
	public static String refreshTokenV2Url = accountBaseUrl + "/internal/external/rememToken/refresh/V2";
	public static String oauthCodeUrl = "https://oauth2.duiopen.com/oauth/code";
	public static String tokenExpireUrl = accountBaseUrl + "/internal/external/token/expire";
	/**
	 * Not rebuilt at the end of switchEnvironment; only cases 3 and 4 reassign it, so after case 1
	 * or 2 it keeps its earlier host.
	 */
	public static String oauthLoginUrl = accountBaseUrl + "/oauthLoginV2";
	/** WeChat's OAuth API host (token and user info); read on each call. */
	public static String weChatApiUrl = "https://api.weixin.example";

	/**
	 * Cases 1 to 4 select the dev, t, beta and production hosts. Case 0 and any other value change
	 * no host but still rebuild the derived URLs, so calling switchEnvironment(0) after
	 * switchEnvironment(1) keeps the dev account host.
	 */
	public static void switchEnvironment(int env) {
		switch (env) {
			case 0: {
				break;
			}
			case 1: {
				authBaseUrl = "http://authentication.dev.duiopen.com/";
				thirdPlatformLoginUrl = authBaseUrl + "?redirect_uri=dui://callback&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" +
						"#/hybrid/login/thirdPlatform";
				accountBaseUrl = "https://account.dev.duiopen.com";
				oauthCodeUrl = "http://oauth2.dev.duiopen.com/oauth/code";
				break;
			}
			case 2: {
				authBaseUrl = "http://authentication.t.duiopen.com/";
				thirdPlatformLoginUrl = authBaseUrl + "?redirect_uri=dui://callback&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" +
						"#/hybrid/login/thirdPlatform";
				accountBaseUrl = "https://account.t.duiopen.com";
				oauthCodeUrl = "http://oauth2.t.duiopen.com/oauth/code";
				break;
			}
			case 3: {
				authBaseUrl = "https://authentication.beta.duiopen.com/";
				thirdPlatformLoginUrl = authBaseUrl + "?redirect_uri=dui://callback&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" +
						"#/hybrid/login/thirdPlatform";
				accountBaseUrl = "https://account.beta.duiopen.com";
				oauthCodeUrl = "https://oauth2.beta.duiopen.com/oauth/code";
				oauthLoginUrl =  accountBaseUrl + "/oauthLoginV2";
				break;
			}
			case 4: {
				//现网线上环境
				authBaseUrl = "https://authentication.duiopen.com/";
				thirdPlatformLoginUrl = authBaseUrl + "?redirect_uri=dui://callback&channel={channel}&type=1&authToken={authToken}&openId={openId}&headImgUrl={headImgUrl}&nickName={nickName}&unionId={unionId}" +
						"#/hybrid/login/thirdPlatform";
				accountBaseUrl = "https://account.duiopen.com";
				oauthCodeUrl = "https://oauth2.duiopen.com/oauth/code";
				oauthLoginUrl =  accountBaseUrl + "/oauthLoginV2";
				break;
			}
			default: {
				break;
			}
		}
		// Runs after every case, so these three follow whatever accountBaseUrl now holds; after
		// case 3, for example, refreshTokenUrl is the beta account host plus
		// /internal/external/rememToken/refresh.
		refreshTokenUrl = accountBaseUrl + "/internal/external/rememToken/refresh";
		refreshTokenV2Url = accountBaseUrl + "/internal/external/rememToken/refresh/V2";
		tokenExpireUrl = accountBaseUrl + "/internal/external/token/expire";
	}

}
