/*
 * Wraps a set of smart-home HTTP endpoints as asynchronous OkHttp calls, each returned so the
 * caller can cancel it. Every public method reads the login identity from AccountManager, puts
 * identifiers in the query string or headers, and adds a JSON body for writes. The request is
 * enqueued on the shared client from DcaSdk. Methods taking a DcaListener pass the raw HTTP status
 * and body through unchanged. Methods taking a Callback or Callback2 parse the body with Gson into
 * a HttpResult3 (code, msg) or HttpResult4 (errId, errMsg) envelope and treat zero as success. No
 * state is kept between calls except the log tag.
 */
package com.quavador.dca.smartHome;

import android.text.TextUtils;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaError;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpResult3;
import com.quavador.dca.HttpResult4;
import com.quavador.dca.log.Log;
import com.quavador.dca.smartHome.bean.ApplianceAliasSyncRequest;
import com.quavador.dca.smartHome.bean.AppliancePosResult;
import com.quavador.dca.smartHome.bean.BatchPosRequest;
import com.quavador.dca.smartHome.bean.BindStatus;
import com.quavador.dca.smartHome.bean.SkillRequest;
import com.quavador.dca.smartHome.bean.SmartHomeSkillDetail;
import com.quavador.dca.smartHome.bean.SmartHomeTokenRequest;
import com.quavador.dca.smartHome.bean.SupportDeviceResult;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** 
*  Description: 调用DCA提供的智能家居相关API
*/ 
public class SmartHomeManager {
	/**
	 * Log tag shared by every method and response handler in this class.
	 */
	private static final String TAG = "SmartHomeManager";


	/**
	 * Holds no fields, so any instance behaves the same and one can be reused for any number of
	 * concurrent calls.
	 */
	public SmartHomeManager() {

	}

	/**Description: 为设备添加分组
	 * @param groupName
	 * @param applianceId
	 * @param skillId
	 * @return Call
	 */
	public Call addApplianceToGroup(String groupName, String applianceId, String skillId, final Callback2 callback) {
		// Concatenating with an empty string turns whatever getUserId returns into text, so a null
		// id becomes the four letters null rather than a null reference.
		String userId = AccountManager.getInstance().getUserId()+"";
		// Precondition: API_PREFIX must form a valid http or https URL, because HttpUrl.parse
		// returns null otherwise and the newBuilder call on the next step would throw
		// NullPointerException.
		String urlTemplate=DcaConstants.API_PREFIX+"/dcas/v1/applianceGroup";

		HttpUrl.Builder urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
		// addQueryParameter percent-encodes the value, so ids containing spaces or ampersands
		// reach the server intact.
		urlBuilder.addQueryParameter("userId", userId);
		urlBuilder.addQueryParameter("skillId", skillId);

		JsonObject json = new JsonObject();
		// The body is a one-member JSON object keyed by the group name, e.g. groupName "bedroom"
		// and applianceId "lamp1" give {"bedroom":"lamp1"}.
		json.addProperty(groupName, applianceId);

		String jsonStr = json.toString();
		RequestBody requestBody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), jsonStr);
		// OkHttp rejects a null header value, so a missing access token throws here,
		// synchronously, before anything is enqueued; the same holds for every Authorization
		// header below.
		final Request request = new Request.Builder()
				.url(urlBuilder.build()).addHeader("Authorization", AccountManager.getInstance().getAccessToken())
				.post(requestBody)
				.build();

		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(request);
		// enqueue returns at once and runs the request on OkHttp's dispatcher thread, so both
		// callback paths fire on a background thread, not on the caller's.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// Only transport failures (no connection, timeout, cancel) land here; an HTTP
				// error status still goes to onResponse.
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(callback != null) {
					callback.onFailure(DcaError.NETWORK_ERR, e.getMessage());
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// string() reads the whole body into memory and closes it, so the body can be read
				// only this once.
				String body = response.body().string();
				Gson gson = new Gson();
				// The anonymous TypeToken subclass keeps the generic argument, so Gson builds
				// HttpResult3<String> rather than a raw map.
				HttpResult3<String> httpResult = parse(gson, body,
						new TypeToken<HttpResult3<String>>() { }.getType());

				if(callback != null) {
					// Three outcomes: {"code":0} gives onSuccess with no payload;
					// {"code":1003,"msg":"bad"} gives onFailure(1003, "bad"); a body that does not
					// parse gives onFailure(-1, body) so the caller still sees what came back.
					if(httpResult != null && httpResult.getCode() == 0) {
						callback.onSuccess();
					} else if(httpResult != null && httpResult.getCode() != 0) {
						callback.onFailure(httpResult.getCode(), httpResult.getMsg());
					} else {
						callback.onFailure(-1, body);
					}
				}

			}
		});

		return call;
	}


	/**Description: 同步设备别名
	 * @param request ApplianceAliasSyncRequest
	 * @return okhttp.Call
	 */
	public Call applianceAliasSync(ApplianceAliasSyncRequest request, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		Gson gson = new Gson();
		// The whole request bean is serialized as the body, while productId, group and iotSkillId
		// are also copied from it into the query string below.
		String jsonStr = gson.toJson(request);

		String urlTemplate=DcaConstants.API_PREFIX+"/dcas/v1/applianceAliasSync";
		HttpUrl.Builder urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
		if(userId == null) {
			throw new IllegalArgumentException("must login first");
		}
		urlBuilder.addQueryParameter("userId", userId);

		// A null productId throws IllegalArgumentException synchronously, before any network work.
		String productId = request.getProductId();
		if(productId == null) {
			throw new IllegalArgumentException("must set productId");
		}
		urlBuilder.addQueryParameter("productId", productId);

		String group = request.getGroup();
		String iotSkillId = request.getIotSkillId();

		// TextUtils.isEmpty is true for both null and "", so either value leaves the group
		// parameter out entirely instead of sending an empty one.
		if(!TextUtils.isEmpty(group)) {
			urlBuilder.addQueryParameter("group", group);
		}

		if(!TextUtils.isEmpty(iotSkillId)) {
			urlBuilder.addQueryParameter("iotSkillId", iotSkillId);
		}

		RequestBody requestBody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), jsonStr);
		final Request httpRequest = new Request.Builder()
				.url(urlBuilder.build()).addHeader("Authorization", AccountManager.getInstance().getAccessToken())
				.post(requestBody)
				.build();
		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(httpRequest);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// No envelope parsing on this path: a 4xx or 5xx status still arrives through
				// onResult with its code, and only transport errors use onFailure.
				int code = response.code();
				String body = response.body().string();
				
				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});

		return call;
	}


	/**Description: 查询设备的位置
	 * @param productId
	 * @param appliances
	 * @return okhttp.Call
	 */
	public Call batchQueryAppliancePosition(String productId, 
			List<BatchPosRequest> appliances, final com.quavador.dca.Callback<List<AppliancePosResult>> callback) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();
		// Same flow as addApplianceToGroup, but the body is a JSON array and the reply uses the
		// HttpResult4 envelope.
		String urlTemplate=DcaConstants.API_PREFIX+"/dcas/v1/batchAppliancePosition";
		//拼装url地址
		HttpUrl.Builder urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
		urlBuilder.addQueryParameter("userId", userId);
		urlBuilder.addQueryParameter("productId", productId);

		Gson gson = new Gson();
		// Gson serializes the list as a JSON array with one object per BatchPosRequest; an empty
		// list sends [].
		String jsonStr = gson.toJson(appliances);

		RequestBody requestBody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), jsonStr);
		final Request request = new Request.Builder()
				.url(urlBuilder.build())
				.post(requestBody)
				.addHeader("Authorization", accessToken)
				.build();

		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(callback != null) {
					callback.onFailure(DcaError.NETWORK_ERR, e.getMessage());
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String body = response.body().string();

				Gson gson = new Gson();
				// HttpResult4 names its status errId and its message errMsg, and carries the
				// payload in result.
				HttpResult4<List<AppliancePosResult>> httpResult = parse(gson, body,
						new TypeToken<HttpResult4<List<AppliancePosResult>>>() { }.getType());

				if(callback != null) {
					// errId 0 hands the parsed list to onSuccess; the list itself may be null if
					// the reply had no result member.
					if(httpResult != null && httpResult.getErrId() == 0) {
						callback.onSuccess(httpResult.getResult());
					} else if(httpResult != null && httpResult.getErrId() != 0) {
						callback.onFailure(httpResult.getErrId(), httpResult.getErrMsg());
					} else {
						callback.onFailure(-1, body);
					}
				}

			}
		});

		return call;
	}

	/**Description: 查询第三方账号绑定状态
	 * @param productId
	 * @param skills SkillRequest
	 * @return Call
	 */
	public Call batchQuerySmartHomeAccountStatus(String productId, List<SkillRequest> skills, final com.quavador.dca.Callback<List<BindStatus>> callback) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();

		// Mirrors batchQueryAppliancePosition: the skills list becomes the JSON array body and the
		// reply is a HttpResult4 of BindStatus entries.
		String urlTemplate=DcaConstants.API_PREFIX+"/dcas/v1/batchAccountLinkStatus";
		//拼装url地址
		HttpUrl.Builder urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
		urlBuilder.addQueryParameter("userId", userId);
		urlBuilder.addQueryParameter("productId", productId);

		Gson gson = new Gson();
		String jsonStr = gson.toJson(skills);

		RequestBody requestBody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"), jsonStr);
		final Request request = new Request.Builder()
				.url(urlBuilder.build())
				.post(requestBody)
				.addHeader("Authorization", accessToken)
				.build();

		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(callback != null) {
					callback.onFailure(DcaError.NETWORK_ERR, e.getMessage());
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String body = response.body().string();
				
				Gson gson = new Gson();
				// Parsed with the same HttpResult4 rules, so errId 0 means success and an
				// unparseable body maps to -1.
				HttpResult4<List<BindStatus>> httpResult = parse(gson, body,
						new TypeToken<HttpResult4<List<BindStatus>>>() { }.getType());
				
				if(callback != null) {
					if(httpResult != null && httpResult.getErrId() == 0) {
						callback.onSuccess(httpResult.getResult());
					} else if(httpResult != null && httpResult.getErrId() != 0) {
						callback.onFailure(httpResult.getErrId(), httpResult.getErrMsg());
					} else {
						callback.onFailure(-1, body);
					}
				}
			}
		});

		return call;
	}


	/**Description:  请求第三方服务提供商的页面, 进行账号绑定
	 * @param url
	 * @param productId
	 * @param skillVersion
	 * @return okhttp.Call
	 */
	public Call bindSmartHomeAccount(final String url, String productId, String skillVersion, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();
		final String finalUrl;
		if (DcaConstants.sEnv != 4){// sEnv不为4时改用http
			finalUrl = url.replace("https", "http");
		} else {
			finalUrl = url;
		}
		
		Log.d(TAG, "url : "+finalUrl);
		Log.d(TAG, "userId : "+userId);
		// Unlike the other calls, the identity travels in custom headers on a plain GET to the
		// caller-supplied URL; an unparseable URL makes Request.Builder.url throw
		// IllegalArgumentException.
		final Request request = new Request.Builder()
				.url(finalUrl)
				.addHeader("X-Quavador-Userid", userId)
				.addHeader("X-Quavador-SkillVer", skillVersion)
				.addHeader("Authorization", accessToken)
				.addHeader("X-Quavador-Productid", productId)
				.build();

		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, "error " + e.getMessage());
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code = response.code();
				String body = response.body().string();
				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});


		return call;
	}


	/**Description:  查询所有的智能家居设备
	 * @param productId
	 * @return okhttp.Call
	 */
	public Call queryAllSmartHomeAppliance(String productId, final DcaListener listener) {
		// Passes an empty group, which the overload below omits from the query, so this asks for
		// appliances across all groups.
		return queryAllSmartHomeAppliance(productId, "", listener);
	}

	/**Description:  查询所有的智能家居设备
	 * @param productId
	 * @param group
	 * @return okhttp.Call
	 */
	public Call queryAllSmartHomeAppliance(String productId, String group, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();

		Log.d(TAG, "queryAllSmartHomeAppliance");
		// Shares the appliances endpoint with querySmartHomeAppliance but sends no skillId or
		// skillVersion.
		String url = DcaConstants.API_PREFIX + "/dcas/v1/appliances";
		HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();

		// Add userId
		urlBuilder.addQueryParameter("userId", userId);


		// Add productId
		urlBuilder.addQueryParameter("productId", productId);

		// Add group
		if(!TextUtils.isEmpty(group)) {
			urlBuilder.addQueryParameter("group", group);
		}

		final Request request = new Request.Builder()
				.addHeader("Authorization", accessToken)
				.url(urlBuilder.build())
				.build();

		// Logs only the base path; the query parameters added above are not part of this string.
		Log.d(TAG, "queryAllSmartHomeAppliance url : "+url);
		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code=response.code();
				String body=response.body().string();
				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});

		return call;
	}

	/**Description:  查询设备位置
	 * @param applianceId
	 * @param skillId
	 * @return okhttp.Call
	 */
	public Call queryAppliancePosition(String applianceId, String skillId, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();

		Log.d(TAG, "queryAppliancePosition");
		// A GET carrying its three identifiers as query parameters; no body is sent.
		String urlTemplate=DcaConstants.API_PREFIX+"/dcas/v1/appliancePosition";
		HttpUrl.Builder urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
		urlBuilder.addQueryParameter("userId", userId);
		urlBuilder.addQueryParameter("applianceId", applianceId);
		urlBuilder.addQueryParameter("skillId", skillId);


		Request request = new Request.Builder()
				.addHeader("Authorization", accessToken)
				.url(urlBuilder.build()).build();

		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code=response.code();
				String body=response.body().string();

				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});

		return call;
	}

	/**Description:  查询第三方服务提供商的账号绑定状态
	 * @param skillId
	 * @param skillVersion
	 * @param productId
	 * @return okhttp.Call
	 */
	public Call querySmartHomeAccountStatus(String skillId, String skillVersion, String productId, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();

		Log.d(TAG, "querySmartHomeAccountStatus");
		// GET whose four parameters identify the user, skill, skill version and product whose link
		// status is asked for.
		String urlTemplate=DcaConstants.API_PREFIX+"/dcas/v1/accountLinkStatus";
		HttpUrl.Builder urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
		urlBuilder.addQueryParameter("userId", userId);
		urlBuilder.addQueryParameter("skillId", skillId);
		urlBuilder.addQueryParameter("skillVersion", skillVersion);
		urlBuilder.addQueryParameter("productId", productId);

		Request request = new Request.Builder()
				.addHeader("Authorization", accessToken)
				.url(urlBuilder.build()).build();

		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code=response.code();
				String body=response.body().string();

				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});

		return call;
	}

	/**Description:  查询某个分类下的智能家居信息
	 * @param skillId
	 * @param skillVersion
	 * @param productId
	 * @param group
	 * @return okhttp.Call
	 */
	public Call querySmartHomeAppliance(String skillId, String skillVersion, String productId, String group, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();
		Log.d(TAG, "querySmartHomeAppliance");

		// Same appliances endpoint as queryAllSmartHomeAppliance, narrowed by skillId and
		// skillVersion.
		HttpUrl.Builder urlBuilder = HttpUrl.parse(DcaConstants.API_PREFIX + "/dcas/v1/appliances").newBuilder();

		// Add userId
		urlBuilder.addQueryParameter("userId", userId);

		// Add skillId
		urlBuilder.addQueryParameter("skillId", skillId);

		// Add skillVersion
		urlBuilder.addQueryParameter("skillVersion", skillVersion);

		// Add productId
		urlBuilder.addQueryParameter("productId", productId);

		// Add group
		if(!TextUtils.isEmpty(group)) {
			urlBuilder.addQueryParameter("group", group);
		}


		Request request = new Request.Builder()
				.addHeader("Authorization", accessToken)

				.url(urlBuilder.build())
				.build();

		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				// This failure path prints the stack trace but writes nothing through Log, unlike
				// its siblings.
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code=response.code();

				String body=response.body().string();
				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});

		return call;
	}

	/**Description:  查询智能家居Skill列表
	 * @return okhttp.Call
	 */
	public Call querySmartHomeSkill(final DcaListener listener) {
		String accessToken = AccountManager.getInstance().getAccessToken();

		Log.d(TAG, "querySmartHomeSkill");
		// The only call here without a userId; the skill list is scoped by the access token and
		// engineType alone.
		String urlTemplate=DcaConstants.API_PREFIX+"/store/skill/smart";
		HttpUrl.Builder urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
		int engineType = 3;
		// engineType is fixed at 3 and sent in decimal text as "3".
		urlBuilder.addQueryParameter("engineType", engineType+"");


		Request request = new Request.Builder()
				.addHeader("Authorization", accessToken)
				.url(urlBuilder.build()).build();

		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code=response.code();
				String body=response.body().string();
				
				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});

		return call;
	}


	/**Description: 查询智能家居Skill的具体信息
	 * @param skillId
	 * @param callback Callback<SmartHomeSkillDetail>
	 * @return okhttp.Call
	 */
	public Call querySmartHomeSkillDetail(String skillId, final com.quavador.dca.Callback<SmartHomeSkillDetail> callback) {
		Log.d(TAG, "querySmartHomeSkillDetail");
		String urlTemplate=DcaConstants.API_PREFIX+"/store/detail";
		HttpUrl.Builder urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
		urlBuilder.addQueryParameter("skillId", skillId);


		// No Authorization header is added, so this detail lookup and querySupportDevice send no
		// account identity.
		Request request = new Request.Builder()
				.url(urlBuilder.build()).build();

		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(callback != null) {
					callback.onFailure(DcaError.NETWORK_ERR, e.getMessage());
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String body = response.body().string();

				Gson gson = new Gson();
				// The HttpResult3 payload is typed as SmartHomeSkillDetail and passed to onSuccess
				// when code is 0.
				HttpResult3<SmartHomeSkillDetail> httpResult = parse(gson, body,
							new TypeToken<HttpResult3<SmartHomeSkillDetail>>() { }.getType());

				if(callback != null) {
					if(httpResult != null && httpResult.getCode() == 0) {
						callback.onSuccess(httpResult.getResult());
					} else if(httpResult != null && httpResult.getCode() != 0) {
						callback.onFailure(httpResult.getCode(), httpResult.getMsg());
					} else {
						callback.onFailure(-1, body);
					}
				}
			}
		});


		return call;
	}

	/**Description: 查询Skill支持的设备列表
	 * @param skillId
	 * @param page
	 * @param pageSize
	 * @return okhttp.Call
	 */
	public Call querySupportDevice(String skillId, int page, int pageSize, final com.quavador.dca.Callback<SupportDeviceResult> callback) {
		Log.d(TAG, "querySupportDevice");
		String urlTemplate=DcaConstants.API_PREFIX+"/store/support/device";
		HttpUrl.Builder urlBuilder = HttpUrl.parse(urlTemplate).newBuilder();
		urlBuilder.addQueryParameter("skillId", skillId);
        // page and pageSize are sent as decimal text with no range check, so zero or negative
        // values reach the server as given.
        urlBuilder.addQueryParameter("page", page+"");
		urlBuilder.addQueryParameter("pageSize", pageSize+"");



		Request request = new Request.Builder()
				.url(urlBuilder.build()).build();

		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(callback != null) {
					callback.onFailure(DcaError.NETWORK_ERR, e.getMessage());
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String body = response.body().string();
				
				Gson gson = new Gson();
				HttpResult3<SupportDeviceResult> httpResult = parse(gson, body,
						new TypeToken<HttpResult3<SupportDeviceResult>>() { }.getType());
				
				if(callback != null) {
					if(httpResult != null && httpResult.getCode() == 0) {
						callback.onSuccess(httpResult.getResult());
					} else if(httpResult != null && httpResult.getCode() != 0) {
						callback.onFailure(httpResult.getCode(), httpResult.getMsg());
					} else {
						callback.onFailure(-1, body);
					}
				}
			}
		});

		return call;
	}



	/**Description:  第三方账号解绑
	 * @param skillId
	 * @param productId
	 * @return okhttp.Call
	 */
	public Call unbindSmartHomeAccount(String skillId, String productId, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();

		// Placeholders are replaced textually, without percent-encoding, so the values must
		// already be URL-safe; a null skillId or productId makes String.replace throw
		// NullPointerException.
		String urlTemplate=DcaConstants.API_PREFIX+"/dcas/v1/account?userId=%userId%&skillId=%skillId%&productId=%productId%";
		urlTemplate = urlTemplate.replace("%userId%", userId)
				.replace("%skillId%", skillId)
				.replace("%productId%", productId);
		// An empty form body gives the DELETE a zero-length body.
		FormBody params = new FormBody.Builder().build();


		Request request = new Request.Builder()
				.url(urlTemplate)
				.addHeader("Authorization", accessToken)
				.delete(params)
				.build();

		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code = response.code();
				String body = response.body().string();
				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});

		return call;
	}

	/**Description:  用户修改设备别名
	 * @param applianceId
	 * @param skillId
	 * @param productId
	 * @param alias
	 * @param group
	 * @param applianceType
	 * @return okhttp.Call
	 */
	public Call updateApplianceAlias(String applianceId, String skillId, String productId, String alias, String group, String applianceType, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();
		// Unlike the optional group, applianceType is always added; OkHttp appends a bare
		// applianceType key when the value is null.
		HttpUrl.Builder urlBuilder = HttpUrl.parse(DcaConstants.API_PREFIX + "/dcas/v1/applianceAlias").newBuilder();
		// Add userId
		urlBuilder.addQueryParameter("userId", userId);

		// Add applianceId
		urlBuilder.addQueryParameter("applianceId", applianceId);

		// Add skillId
		urlBuilder.addQueryParameter("skillId", skillId);

		// Add productId
		urlBuilder.addQueryParameter("productId", productId);

		//applianceType
		urlBuilder.addQueryParameter("applianceType", applianceType);

		// Add group
		if(!TextUtils.isEmpty(group)) {
			urlBuilder.addQueryParameter("group", group);
		}

		JSONObject jsonObj = new JSONObject();
		try {
			// Android's JSONObject.put removes the key when the value is null, so a null alias
			// sends {} rather than {"alias":null}.
			jsonObj.put("alias", alias);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String json = jsonObj.toString();
		// The body holds only the alias; which appliance to rename is carried entirely in the
		// query string.
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

		final Request request = new Request.Builder()
				.url(urlBuilder.build())

				.addHeader("Authorization", accessToken)
				.post(requestBody)
				.build();

		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code=response.code();
				String body=response.body().string();
				
				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});

		return call;
	}


	/**Description: 用户修改设备自定义位置
	 * @param applianceId
	 * @param skillId
	 * @param position
	 * @param productId
	 * @param group
	 * @return okhttp.Call
	 */
	public Call updateApplianceCustomPosition(String applianceId, String skillId, String position, String productId, String group, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();

		HttpUrl.Builder urlBuilder = HttpUrl.parse(DcaConstants.API_PREFIX + "/dcas/v1/applianceCustomPosition").newBuilder();
		// Add userId
		urlBuilder.addQueryParameter("userId", userId);

		// Add applianceId
		urlBuilder.addQueryParameter("applianceId", applianceId);

		// Add skillId
		urlBuilder.addQueryParameter("skillId", skillId);

		// Add productId
		urlBuilder.addQueryParameter("productId", productId);

		// Add group
		if(!TextUtils.isEmpty(group)) {
			urlBuilder.addQueryParameter("group", group);
		}

		JSONObject jsonObj = new JSONObject();
		try {
			// Same body shape as the alias update, e.g. position "kitchen" gives
			// {"position":"kitchen"}.
			jsonObj.put("position", position);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String json = jsonObj.toString();
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);


		final Request request = new Request.Builder()
				.url(urlBuilder.build())
				.post(requestBody)
				.addHeader("Authorization", accessToken)
				.build();

		Call call = DcaSdk.getHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code = response.code();
				// Logs the status before the body is read, so the code is recorded even if reading
				// the body then fails.
				Log.d(TAG, "response.code()=="+code);
				String body = response.body().string();
				
				if(listener != null) {
					listener.onResult(code, body);
				}
			}
		});

		return call;
	}



	/**Description:
	 * 提交第三方账号的token信息
	 * @param request SmartHomeTokenRequest
	 * @return okhttp.Call
	 */
	public Call updateSmartHomeTokenInfo(SmartHomeTokenRequest request, final DcaListener listener) {
		String userId = AccountManager.getInstance().getUserId()+"";
		String accessToken = AccountManager.getInstance().getAccessToken();
		String urlTemplate=DcaConstants.API_PREFIX + "/account-link/v1/setAccessToken?userId=%userId%&skillId=%skillId%&skillVersion=%skillVersion%&productId=%productId%";
		// The required-value checks run before the substitution at the template step, because
		// String.replace throws NullPointerException on a null replacement.
		if(userId == null) {
			throw new IllegalArgumentException("must set quavador userid");
		}

		String skillId = request.getSkillId();
		if(skillId == null) {
			throw new IllegalArgumentException("must set skillId");
		}

		String skillVersion = request.getSkillVersion();
		if(skillVersion == null) {
			throw new IllegalArgumentException("must set skillVersion");
		}

		String productId = request.getProductId();
		if(productId == null) {
			throw new IllegalArgumentException("must set productId");
		}

		urlTemplate = urlTemplate.replace("%userId%", userId)
									.replace("%skillId%", skillId)
									.replace("%skillVersion%", skillVersion)
									.replace("%productId%", productId);


		// The third-party access token is the one required body field; a null value throws before
		// any request is built.
		String access_token = request.getSmartHomeAccessToken();
		if(access_token == null) {
			throw new IllegalArgumentException("must set token");
		}

		String refresh_token = request.getSmartHomeRefreshToken();
		int expires_in = request.getAccessTokenExpiresIn();

		JSONObject bodyObj = new JSONObject();
		try {
			bodyObj.put("access_token", access_token);
			// refresh_token and expires_in go in together or not at all: refresh "r", expires 3600
			// give {"access_token":"a","refresh_token":"r","expires_in":3600}, while an empty
			// refresh token gives {"access_token":"a"} and expires_in is dropped.
			if (!TextUtils.isEmpty(refresh_token)){
				bodyObj.put("refresh_token", refresh_token);
				bodyObj.put("expires_in", expires_in);
			}
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String jsonStr = bodyObj.toString();
		RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);


		// The account-link endpoint carries the DCA session token in Authorization, while the
		// third-party tokens travel only in the JSON body.
		Request httpRequest = new Request.Builder()
				.url(urlTemplate)
				.addHeader("Authorization", accessToken)
				.post(params)
				.build();
		//提交请求
		Call call = DcaSdk.getHttpClient().newCall(httpRequest);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage()+"");
				if(listener != null) {
					listener.onFailure(e);
				}
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code=response.code();
				Log.d(TAG, "response.code()=="+code);
				String body=response.body().string();
				
				if(listener != null) {
					listener.onResult(code, body);
				}
			}

		});
		return call;
	}



	/**
	 * A body that is not JSON, such as a proxy's error page, yields null, which each caller reports
	 * as onFailure(-1, body).
	 */
	private static <T> T parse(Gson gson, String body, Type type) {
		try {
			// Gson returns null for an empty body without throwing, so an empty reply also reaches
			// the caller's -1 branch.
			return gson.fromJson(body, type);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
