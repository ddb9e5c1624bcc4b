/*
 * Requests an OAuth authorization code with the PKCE S256 flow: genCodeVerifier makes a random
 * verifier, genCodeChallenge hashes it, and requestAuthCode sends the challenge with the account's
 * user id in the openID header. The code comes back in the Location header of a 302 redirect and
 * goes to the listener set by setOAuthListener, which must be set before the reply arrives. Only
 * one request is kept: starting a new one cancels the previous one, whose cancellation is logged
 * but not reported.
 */
package com.quavador.dui.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.storage.SignUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class OAuthManager {

	private static volatile OAuthManager mInstance;
	/**
	 * Shared by all requests and read only when a callback fires, so replacing it mid-request
	 * redirects the result.
	 */
	private OAuthCodeListener listener;
	/**
	 * Most recent request, cancelled when another one starts.
	 */
	private Call call;

	private OAuthManager() {
	}

	public static OAuthManager getInstance() {
		if (mInstance == null) {
			synchronized (OAuthManager.class) {
				if (mInstance == null) {
					mInstance = new OAuthManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 生成 challenge
	 */
	public String genCodeChallenge(String codeVerifier) {
		// The challenge is the base64url SHA-256 of the verifier, matching
		// code_challenge_method=S256 below; the caller keeps the verifier for the later code
		// exchange.
		return SignUtil.sha256Base64Url(codeVerifier);
	}

	/**
	 * 生成 verifier
	 */
	public String genCodeVerifier() {
		return SignUtil.randomNonce();
	}

	public void requestAuthCode(String codeChallenge, final String redirectUri, final String clientId) {

		// Sent as text, so after clearToken the header carries "0".
		final String openId = AccountManager.getInstance().getUserId() + "";

		if (call != null) {
			call.cancel();
		}
		// Joins a single scope, giving just "all"; more entries would be separated by spaces.
		String scope = TextUtils.join(" ", new String[] { "all" });
		// Parameters are concatenated without URL encoding, so redirectUri and clientId must
		// already be URL-safe.
		String url = EnvironmentConfig.oauthCodeUrl + "?response_type=code&client_id=" + clientId
				+ "&redirect_uri=" + redirectUri
				+ "&scope=" + scope
				+ "&state=quavador_oauth_demo"
				+ "&code_challenge=" + codeChallenge
				+ "&code_challenge_method=S256";

		Request request = new Request.Builder().url(url).addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
				.addHeader("openID", openId)
				.build();

		call = DcaSdk.getAccountHttpClient().newCall(request);

		call.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				 e.printStackTrace();
				 Log.e("OAuthManager", "errMsg :" + e.getMessage());
				 if (call.isCanceled()) {
				 	Log.d("OAuthManager", "user cancelled");
				 } else {
					 if (listener != null) {
						 listener.onError(e.getMessage());
					 }
				 }
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				Log.d("OAuthManager", "onResponse " + response);
				Headers responseHeaders = response.headers();

				int code = response.code();
				Log.d("OAuthManager", "response.code()==" + code);

				String body = response.body().string();

				Log.d("OAuthManager", "body : " + body);

				// Only a 302 reply carries the code, in its Location header; any other status, 200
				// included, is reported with its body.
				if (code == 302) {

					String location = responseHeaders.get("Location");
					Log.d("OAuthManager", "location : " + location);

					// A redirect to any other target is ignored, with no callback.
					if (location.startsWith(redirectUri)) {
						location = location.replace(redirectUri + "?", "");
						Bundle extras = SignUtil.parseQuery(location);
						if (extras == null || extras.isEmpty()) {
							Log.d("OAuthManager", "empty value");
							return;
						}
						
						if (extras.containsKey("error")) {
							String error = extras.getString("error");
							Log.e("OAuthManager", "error:" + error);
							String errorDesc = null;
							if (extras.containsKey("error_description")) {
								errorDesc = extras.getString("error_description");
								Log.e("OAuthManager", "error_description:" + errorDesc);
							}
							// Prefers error_description when it is present and non-empty, and
							// falls back to the bare error code otherwise.
							String errorMsg = TextUtils.isEmpty(errorDesc) ? error : errorDesc;
							
							if (listener != null) {
								listener.onError(errorMsg);
							}
						} else {
							String authCode = extras.getString("code");

							if (listener != null) {
								listener.onSuccess(authCode);
							}
						}
					}

				} else {
					if (listener != null) {
						listener.onError(code + " : " + body);
					}
				}
			}
		});
	}

	public void setOAuthListener(OAuthCodeListener listener) {
		this.listener = listener;
	}
}
