/*
 * Keeps the signed-in account's access token, user id, remember-auth value and third-party channel
 * in memory, loads them lazily from the account preferences, and writes them back through
 * OauthPreferenceUtil. Accounts are stored in one of two shapes: a plain account keeps each value
 * in its own preference, while a third-party account keeps one RSA-encrypted token JSON that
 * loadEncryptedToken decrypts and applyTokenJson unpacks. linkAccount signs in through a
 * third-party channel and stores that encrypted form. refreshToken picks the matching refresh
 * request by the stored third-party flag and reports to the listener it was given. A preference
 * listener registered at construction reloads the plain token when another writer replaces it.
 */
package com.quavador.dui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.storage.OauthPreferenceUtil;
import com.quavador.dui.account.storage.RsaUtil;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

	/**
	 * Created once by getInstance with double-checked locking; volatile so other threads see a
	 * fully built instance.
	 */
	private static volatile AccountManager mInstance;
	/**
	 * Set by each refreshToken call and read only when an asynchronous callback fires, so a second
	 * refresh sends the results of an earlier pending one to the newer listener.
	 */
	private RefreshTokenListener mRefreshTokenlistener;

	/**
	 * Value used to refresh; empty or the literal "null" stops both refresh paths before any
	 * request is sent.
	 */
	private String mRmemAuth;
	/**
	 * Null means not loaded yet: the getters call loadToken while it is null, and clearToken sets
	 * it back to null.
	 */
	private String mToken;
	private long mUserId;
	private Context mContext;
	/**
	 * Channel id sent with the V2 refresh; set by linkAccount and restored from preferences in
	 * loadEncryptedToken.
	 */
	private String mChannel;
	/** Preferences hold their listeners weakly, so this field keeps the one watchPrefChanges registers. */
	private SharedPreferences.OnSharedPreferenceChangeListener mPrefListener;

	/**
	 * Only reached through getInstance. Registering here means every later write to
	 * "quavador_account_config" is observed for the lifetime of the singleton.
	 */
	private AccountManager(Context context) {
		this.mContext = context;
		watchPrefChanges();
	}

	private void watchPrefChanges() {

		// Without a context there are no preferences to watch, so nothing is registered.
		if (mContext == null) {
			return;
		}

		final SharedPreferences prefs = mContext.getSharedPreferences("quavador_account_config",
				Context.MODE_PRIVATE);

		prefs.registerOnSharedPreferenceChangeListener(mPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

				// Runs on a change to any key in the file; the key argument is ignored and the
				// token is reread directly.
				String newToken = prefs.getString("quavador_oauth_config_prop_access_token", null);
				boolean isThirdPlatform = prefs.getBoolean("quavador_oauth_config_prop_third_platform_account",
						false);
				// 只有不是第三方登录时才去 reload token
				if (mToken != null && !mToken.equals(newToken) && !isThirdPlatform) {
					// Reloads only when a token is already in memory and differs from the stored
					// one; while mToken is null, the lazy getters load on the next read anyway.
					loadToken();
				}
			}
		});
	}

	/**
	 * Unpacks decrypted token JSON: TOKEN.value becomes mToken, userId becomes mUserId, and
	 * Rmem-auth.value becomes mRmemAuth. For example,
	 * {"TOKEN":{"value":"t"},"userId":7,"Rmem-auth":{"value":"r"}} sets t, 7 and r, and a missing
	 * userId gives 0. A null argument leaves all three fields unchanged.
	 */
	private void applyTokenJson(JSONObject tokenObj) {
		if (tokenObj == null) {
			return;
		}
		JSONObject token = tokenObj.optJSONObject("TOKEN");
		mToken = token.optString("value");
		Log.d("AccountManager", "new token loaded");
		mUserId = tokenObj.optLong("userId");
		Log.d("AccountManager", "userId is " + mUserId);
		JSONObject rmemObj = tokenObj.optJSONObject("Rmem-auth");
		mRmemAuth = rmemObj.optString("value");
		Log.i("AccountManager", "rememAuth loaded");
	}

	/**
	 * Restores a third-party account from the stored encrypted token and its channel; when nothing
	 * is stored, the fields stay as they are. Any decryption or parse failure propagates to
	 * loadToken, which only prints it.
	 */
	private void loadEncryptedToken() throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
		String encryptedToken = OauthPreferenceUtil.getThirdPlatformInfo(mContext);

		if (encryptedToken != null) {
			String tokenJSON = RsaUtil.decryptWithPublicKey(encryptedToken);
			JSONObject tokenObject = new JSONObject(tokenJSON);
			mChannel = OauthPreferenceUtil.getThirdPlatformManufacture(mContext);
			applyTokenJson(tokenObject);
		}
	}

	/**
	 * Thirdparty Login refresh method V2
	 */
	private Call refreshWithThirdPlatform() {
		// Forces the lazy load, so the remember-auth and channel read below come from storage.
		getAccessToken();
		Log.d("AccountManager", " userId " + getUserId());

		String rmemauth = getRmemAuth();
		Log.d("AccountManager", "rmemauth empty : " + TextUtils.isEmpty(rmemauth));
		String url = EnvironmentConfig.refreshTokenV2Url;

		// Stops before any request when there is no remember-auth, reporting code 2 and returning
		// null instead of a Call.
		if (TextUtils.isEmpty(rmemauth) || rmemauth.equals("null")) {
			mRefreshTokenlistener.onError(2, "rememauth is null");
			return null;
		}
		JSONObject json = new JSONObject();

		try {
			json.put("token", getAccessToken()); // oauth accessToken
			json.put("rememToken", rmemauth); //rmemToken
			json.put("channelId", mChannel); //渠道
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonStr = json.toString();

		RequestBody body = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), jsonStr);
		Request request = new Request.Builder().url(url)
				.post(body)
				.build();
		// The request runs asynchronously; the returned Call lets the caller cancel it, and a
		// cancelled call is only logged, never reported.
		Call call = DcaSdk.getAccountHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e("AccountManager", e.getMessage());
				if (call.isCanceled()) {
					Log.d("AccountManager", "user cancelled");
				} else {
					if (mRefreshTokenlistener != null) {
						mRefreshTokenlistener.onError(1, e.getMessage());
					}
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Log.e("AccountManager", "onResponse " + response);
				Headers responseHeaders = response.headers();
				String header = responseHeaders.toString();
				Log.e("AccountManager", "headers " + header);

				if (response.isSuccessful()) {
					int code = response.code();
					Log.d("AccountManager", "response.code()==" + code);
					// Other 2xx codes fall through with no listener callback.
					if (code == 200) {
						String body = response.body().string();
						JSONObject obj = null;
						try {
							obj = new JSONObject(body);
							String value = obj.optString("code");
							// Service code "0" means success. "data" is RSA-encrypted token JSON
							// of the shape applyTokenJson reads; it is stored, as linkAccount
							// stores it, so the next loadToken restores the new values.
							if ("0".equals(value)) {
								String json = RsaUtil.decryptWithPublicKey(obj.optString("data"));

								JSONObject tokenObject = new JSONObject(json);
								applyTokenJson(tokenObject);
								OauthPreferenceUtil.setThirdPlatformInfo(mContext, obj.optString("data"));

								// Reads TOKEN.value again, which gives the value applyTokenJson
								// has already set.
								JSONObject tokenObj = tokenObject.optJSONObject("TOKEN");
								mToken = tokenObj.optString("value");
								Log.d("AccountManager", "new token received");
								if (mRefreshTokenlistener != null) {
									mRefreshTokenlistener.onSuccess();
								}
							} else {
								if (mRefreshTokenlistener != null) {
									String errorMsg = obj.optString("message");
									// The service code is a string; a non-numeric failure code
									// makes parseInt throw, and the generic catch below reports
									// that as code 1.
									mRefreshTokenlistener.onError(Integer.parseInt(value), errorMsg);
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
							if (mRefreshTokenlistener != null) {
								mRefreshTokenlistener.onError(1, e.getMessage());
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (mRefreshTokenlistener != null) {
								mRefreshTokenlistener.onError(1, e.getMessage());
							}
						}
					}
				} else {
					if (mRefreshTokenlistener != null) {
						mRefreshTokenlistener.onError(1, response.code() + response.message());
					}
				}
				// Closes the body on the paths above that never read it.
				response.close();
			}
		});

		return call;
	}

	/**
	 * Login refresh method, use rmemToken to refresh
	 */
	private Call refreshWithRememToken() {

		getAccessToken();
		Log.d("AccountManager", " userId " + getUserId());
		String rmemauth = getRmemAuth();
		Log.d("AccountManager", "rmemauth empty : " + TextUtils.isEmpty(rmemauth));
		String url = EnvironmentConfig.refreshTokenUrl;

		if (TextUtils.isEmpty(rmemauth) || rmemauth.equals("null")) {
			mRefreshTokenlistener.onError(2, "rememauth is null");
			return null;
		}
		JSONObject json = new JSONObject();

		try {
			json.put("rememToken", rmemauth);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonStr = json.toString();

		RequestBody body = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), jsonStr);
		Request request = new Request.Builder().url(url)
				.post(body)
				.build();
		Call call = DcaSdk.getAccountHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e("AccountManager", e.getMessage());
				if (call.isCanceled()) {
					Log.d("AccountManager", "user cancelled");
				} else {

					if (mRefreshTokenlistener != null) {
						mRefreshTokenlistener.onError(1, e.getMessage());
					}
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Log.e("AccountManager", "onResponse " + response);
				Headers responseHeaders = response.headers();
				String header = responseHeaders.toString();
				Log.e("AccountManager", "headers " + header);

				if (response.isSuccessful()) {
					int code = response.code();
					Log.d("AccountManager", "response.code()==" + code);
					if (code == 200) {

						String body = response.body().string();
						JSONObject obj = null;
						try {
							obj = new JSONObject(body);
							String value = obj.optString("code");
							String errorMsg = obj.optString("message");
							if (value.equals("0")) {
								obj = obj.getJSONObject("data");
								obj = obj.getJSONObject("TOKEN");
								mToken = obj.optString("value");
								Log.d("AccountManager", "new token received");
								// mToken is assigned before this write, so the change listener
								// sees equal values and skips loadToken.
								OauthPreferenceUtil.setAccessToken(mContext, mToken);
								if (mRefreshTokenlistener != null) {
									mRefreshTokenlistener.onSuccess();
								}
							} else {
								if (mRefreshTokenlistener != null) {
									mRefreshTokenlistener.onError(obj.getInt("code"), errorMsg);
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
							if (mRefreshTokenlistener != null) {
								// JSON errors on this path, a missing or non-numeric code among
								// them, report code 3, unlike the third-party path, which reports 1.
								mRefreshTokenlistener.onError(3, e.getMessage());
							}
						}
					}
				} else {
					if (mRefreshTokenlistener != null) {
						mRefreshTokenlistener.onError(1, response.code() + response.message());
					}
				}
				// Closes the body on the paths above that never read it.
				response.close();
			}
		});
		return call;
	}

	/**
	 * Builds the singleton with the SDK's context on the first call. If DcaSdk.getContext()
	 * returns null at that moment, the instance keeps a null context for good and registers no
	 * preference listener.
	 */
	public static AccountManager getInstance() {
		if (mInstance == null) {
			synchronized (AccountManager.class) {
				if (mInstance == null) {
					mInstance = new AccountManager(DcaSdk.getContext());
				}
			}
		}
		return mInstance;
	}

	/**
	 * Chooses the storage shape by the third-party flag. A failed third-party load is only printed
	 * and leaves the fields as they were, so mToken may stay null and later getters try again.
	 */
	protected void loadToken() {

		boolean isThirdPartyAccount = OauthPreferenceUtil.isThirdPlatformAccount(mContext);

		if (isThirdPartyAccount) {
			try {
				loadEncryptedToken();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mToken = OauthPreferenceUtil.getAccessToken(mContext);
			mUserId = OauthPreferenceUtil.getUserId(mContext);
			mRmemAuth = OauthPreferenceUtil.getRmemAuth(mContext);
		}
	}

	public void clearToken() {
		Log.i("AccountManager", "clearToken");
		// Resets storage before clearing the fields. mRmemAuth becomes empty rather than null, so
		// isLogined returns false without reloading, while the null mToken makes the other getters
		// reload from the reset storage.
		OauthPreferenceUtil.reset(mContext);
		mToken = null;
		mRmemAuth = "";
		mUserId = 0;
		mChannel = "";
	}

	public String getAccessToken() {
		// Each of these getters reloads on a null token, not on a null field of its own, so a load
		// that leaves mToken null repeats on every call.
		if (mToken == null) {
			loadToken();
		}
		return mToken;
	}

	public String getRmemAuth() {
		if (mToken == null) {
			loadToken();
		}
		return mRmemAuth;
	}

	public long getUserId() {
		if (mToken == null) {
			loadToken();
		}
		return mUserId;
	}

	/**
	 * Uses mRmemAuth rather than mToken: null triggers a load, and an empty value after loading
	 * means signed out. The literal string "null" is not empty, so it counts as signed in here.
	 */
	public boolean isLogined() {
		if (mRmemAuth == null) {
			loadToken();
		}
		return !TextUtils.isEmpty(mRmemAuth);
	}

	/**
	 * Third-party sign-in: posts the channel's openId and token. On service code 0 it decrypts
	 * data into the in-memory fields and stores the encrypted form with the third-party flag, a
	 * creation time and a 30-day lifetime in milliseconds. The channel is saved before the
	 * request, so it is kept even if sign-in fails.
	 */
	public Call linkAccount(String openId, String token, String channel, final AccountListener accountListener) {

		String url = EnvironmentConfig.oauthLoginUrl;
		JSONObject json = new JSONObject();

		try {
			json.put("autyType", "2");
			json.put("openId", openId);
			json.put("token", token);
			json.put("channelId", channel);
			json.put("prefix", "DCA_");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String jsonStr = json.toString();

		mChannel = channel;
		OauthPreferenceUtil.setThirdPlatformManufacture(mContext, channel);

		RequestBody body = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), jsonStr);
		Request request = new Request.Builder().url(url)
				.post(body)
				.build();
		Call call = DcaSdk.getAccountHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e("AccountManager", e.getMessage());
				if (call.isCanceled()) {
					Log.d("AccountManager", "user cancelled");
				} else {
					if (accountListener != null) {
						accountListener.onError(1, e.getMessage());
					}
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Log.e("AccountManager", "onResponse " + response);
				Headers responseHeaders = response.headers();
				String header = responseHeaders.toString();
				Log.e("AccountManager", "headers " + header);

				if (response.isSuccessful()) {
					int code = response.code();
					Log.d("AccountManager", "response.code()==" + code);
					if (code == 200) {
						String body = response.body().string();
						JSONObject obj = null;
						try {
							obj = new JSONObject(body);
							String value = obj.optString("code");
							if ("0".equals(value)) {
								String encryptedToken = obj.optString("data");

								String json = RsaUtil.decryptWithPublicKey(encryptedToken);

								JSONObject tokenObject = new JSONObject(json);
								applyTokenJson(tokenObject);

								// 加密 token 存储到 preference. The flag goes first, so the change
								// listener does not reload the plain token over the new one.
								OauthPreferenceUtil.setThirdPlatformAccount(mContext, true);
								OauthPreferenceUtil.setThirdPlatformInfo(mContext, encryptedToken);
								OauthPreferenceUtil.setCreateTime(mContext, System.currentTimeMillis());
								OauthPreferenceUtil.setExpireSeconds(mContext, 2592000000L); // 过期时间 30 天
							} else {
								if (accountListener != null) {
									String errorMsg = obj.optString("message");
									accountListener.onError(Integer.parseInt(value), errorMsg);
								}
								// Returns so that onSuccess below runs only on code 0; on this
								// path the body has already been read in full by string().
								return;
							}

							if (accountListener != null) {
								accountListener.onSuccess();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (accountListener != null) {
								accountListener.onError(1, e.getMessage());
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (accountListener != null) {
								accountListener.onError(1,e.getMessage());
							}
						}
					}
				} else {
					if (accountListener != null) {
						accountListener.onError(1, response.code() + response.message());
					}
				}
				// Closes the body on the paths above that never read it.
				response.close();
			}
		});
		return call;
	}

	/**
	 * synchronized covers only choosing the path and sending. The result arrives later, on the
	 * HTTP client's callback thread, through the listener stored here. Returns null when there is
	 * no remember-auth.
	 */
	public synchronized Call refreshToken(RefreshTokenListener listener) {

		boolean isThirdPartyAccount = OauthPreferenceUtil.isThirdPlatformAccount(mContext);

		Log.d("AccountManager", "refreshToken  isThirdPlatformAccount : " + isThirdPartyAccount);
		mRefreshTokenlistener = listener;

		if (isThirdPartyAccount) {
			return refreshWithThirdPlatform();
		} else {
			return refreshWithRememToken();
		}
	}



	/**
	 * Assigning mToken before storing means the change listener finds the same token and does not
	 * reload.
	 */
	public void setAccessToken(String token) {
		mToken = token;
		OauthPreferenceUtil.setAccessToken(mContext, mToken);
	}

	public void setUserId(long userId) {
		this.mUserId = userId;
		OauthPreferenceUtil.setUserId(mContext, userId);
	}

	/**
	 * Plain-account save. userId must be a numeric string, or parseLong throws. expireTime is in
	 * milliseconds: 2592000000 (30 days) when a remember-auth exists, otherwise taken from the
	 * expire seconds, so "7200" gives 7200000.
	 */
	public void storeToken(Bundle values) {

		if (values == null || values.isEmpty()) {
			return;
		}

		mToken = values.getString("token");
		mUserId = Long.parseLong(values.getString("userId"));

		long expireTime = 2592000000L;

		mRmemAuth = values.getString("rmemAuth");

		if (TextUtils.isEmpty(mRmemAuth) || mRmemAuth.equals("null")) {
			expireTime = Long.parseLong(values.getString("expire")) * 1000;
		}

		Log.e("AccountManager", "userId " + mUserId + "expires " + expireTime);

		OauthPreferenceUtil.setAccessToken(mContext, mToken);
		OauthPreferenceUtil.setCreateTime(mContext, System.currentTimeMillis());
		OauthPreferenceUtil.setExpireSeconds(mContext, expireTime);
		OauthPreferenceUtil.setUserId(mContext, mUserId);
		OauthPreferenceUtil.setRmemAuth(mContext, mRmemAuth);
	}
	
	/**
	 * Flattens the user's token, id, remember-auth and expire_in into the string bundle that the
	 * other overload parses; numbers pass through string concatenation, so a user id of 42 becomes
	 * "42".
	 */
	public void storeToken(User user){
		Log.i("AccountManager", "store token");
		if(user == null){
			return;
		}
		Bundle values = new Bundle();
		values.putString("token", user.getTOKEN().getValue());
		values.putString("userId", user.getUserId() + "");
		values.putString("rmemAuth", user.getRmemauth().getValue());
		values.putString("expire", user.getTOKEN().getExpire_in() + "");
		storeToken(values);
	}

}
