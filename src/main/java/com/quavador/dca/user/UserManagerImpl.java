/*
 * Exposes the user-facing account, profile, contacts, favourites and child-profile operations by
 * turning each one into a request on the injected UserApi and enqueuing it asynchronously.
 * Requests that act on the signed-in user carry DcaSdk.getDynamicAppId() and the user id read from
 * AccountManager at call time. Results reach the caller through Callback (with data) or Callback2
 * (outcome only), either via an inline Retrofit callback that maps errcode 0 to success or via the
 * shared DcaIdentity response callbacks. Many methods first check DcaIdentity. When that check
 * fails they report the error synchronously and return null instead of a Call, so callers must
 * null-check before cancelling.
 */
package com.quavador.dca.user;

import android.text.TextUtils;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaError;
import com.quavador.dca.DcaIdentity;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpResult;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.contacts.AcceptInviteRequest;
import com.quavador.dca.entity.contacts.ContactAddRequest;
import com.quavador.dca.entity.contacts.ContactDelRequest;
import com.quavador.dca.entity.contacts.ContactEditRequest;
import com.quavador.dca.entity.contacts.ContactsBean;
import com.quavador.dca.entity.contacts.ContactsResult;
import com.quavador.dca.entity.contacts.ScanContactAddRequest;
import com.quavador.dca.entity.music.CollectionResponse;
import com.quavador.dca.entity.user.AccountStatus;
import com.quavador.dca.entity.user.AddBabyInfoRequest;
import com.quavador.dca.entity.user.QueryDeviceByUserIdRequest;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dca.entity.user.UserRegisterRequest;
import com.quavador.dca.entity.user.UserUpdateHeadRequest;
import com.quavador.dca.entity.user.UserUpdateNameRequest;
import com.quavador.dca.entity.user.UserUpdateSexRequest;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户信息管理
 */
public class UserManagerImpl implements UserManager {

    /**
     * The only state the class holds; it is set once by the constructor, and every method builds
     * its request through it.
     */
    private UserApi api;

    public UserManagerImpl(UserApi api) {
        this.api = api;
    }

    /**
     * Fetches the signed-in user's own profile with no DcaIdentity check beforehand, so a request
     * is always sent and the returned Call is never null.
     */
    @Override
    public Call queryUserInfo(final Callback<UserInfo> callback) {
        // Concatenating with an empty string gives the text form of whatever getUserId returns,
        // because the API takes the id as a String. The same step recurs in every method that acts
        // on the current user, so the id is read fresh on each call and never cached.
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult<UserInfo>> queryTask = api.queryUserInfo(DcaSdk.getDynamicAppId(), userId);
        queryTask.enqueue(new retrofit2.Callback<HttpResult<UserInfo>>() {
            // Each of the three possible outcomes ends in exactly one callback: parsed success,
            // parsed server error, or an HTTP-level reply without a usable body.
            @Override
            public void onResponse(Call<HttpResult<UserInfo>> call, Response<HttpResult<UserInfo>> response) {
                // Retrofit leaves body() null when the HTTP status is not successful or nothing
                // was parsed, so the HTTP status code and message are forwarded instead. For
                // example, a 500 reply reaches the caller as onFailure(500, message), sharing the
                // same code parameter as server errcodes.
                if (response.body() != null) {
                    // errcode 0 is success, and the data is passed through unchanged, so it can
                    // itself be null. Any other errcode goes to onFailure together with the
                    // server's errmsg.
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UserInfo>> call, Throwable t) {
                // Transport failures such as no connection, a timeout or an unparsable body become
                // NETWORK_ERR with the exception's message. A request cancelled through the
                // returned Call triggers no callback at all, so code that cancels must not wait
                // for one.
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        // Handing back the Call lets the caller cancel the request, which, because of the
        // isCanceled check above, silences its callback.
        return queryTask;
    }

    /**
     * Builds the registration body with nickname always set and phone, sex and head set only when
     * non-empty. A null or "" value for those three leaves their setters uncalled, so the request
     * keeps whatever default the request object has.
     */
    @Override
    public Call register(String nickname, String phone, String sex, String head, final Callback<UserInfo> callback) {
        UserRegisterRequest req = new UserRegisterRequest();
        req.setNickname(nickname);
        if (!TextUtils.isEmpty(phone)) {
            req.setPhone(phone);
        }
        if (!TextUtils.isEmpty(sex)) {
            req.setSex(sex);
        }
        if (!TextUtils.isEmpty(head)) {
            req.setHead(head);
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        // The user id goes in the request path or parameters alongside the body, so registration
        // is tied to the account currently held by AccountManager.
        Call<HttpResult<UserInfo>> registerRequestCall = api.register(DcaSdk.getDynamicAppId(), userId, req);
        registerRequestCall.enqueue(new retrofit2.Callback<HttpResult<UserInfo>>() {
            // Same three-way mapping as queryUserInfo, with the registered UserInfo returned on
            // success.
            @Override
            public void onResponse(Call<HttpResult<UserInfo>> call, Response<HttpResult<UserInfo>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UserInfo>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return registerRequestCall;
    }

    @Override
    public Call updateHeadUrl(String head, final Callback2 callback) {
        UserUpdateHeadRequest req = new UserUpdateHeadRequest();
        req.setHead(head);
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> updateHeadRequestCall = api.updateHeadUrl(DcaSdk.getDynamicAppId(), userId, req);
        // The raw HttpResult type means only errcode and errmsg are examined; any data in the
        // reply is ignored and Callback2.onSuccess carries nothing.
        updateHeadRequestCall.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return updateHeadRequestCall;
    }

    @Override
    public Call updateNickName(String name, final Callback2 callback) {
        UserUpdateNameRequest req = new UserUpdateNameRequest();
        req.setName(name);
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> updateNickNameRequestCall = api.updateNickName(DcaSdk.getDynamicAppId(), userId, req);
        updateNickNameRequestCall.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return updateNickNameRequestCall;
    }

    @Override
    public Call updateSex(String sex, final Callback2 callback) {
        UserUpdateSexRequest req = new UserUpdateSexRequest();
        req.setSex(sex);
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> updateSexRequestCall = api.updateSex(DcaSdk.getDynamicAppId(), userId, req);
        updateSexRequestCall.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return updateSexRequestCall;
    }

    @Override
    public Call getUserQRCode(final Callback<String> callback) {
        // Without a user id no request is made. The failure is delivered on the calling thread
        // before the method returns, and null is returned in place of a Call.
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        // Argument order here is user id, app id, then device id, unlike most calls which put the
        // app id first. DcaIdentity.deviceId is passed as is, without the null-to-empty
        // substitution used in getCollectionByPage.
        Call<HttpResult<String>> queryQRCodeTask = api.createInviteCode(userId, DcaSdk.getDynamicAppId(), DcaIdentity.deviceId);
        queryQRCodeTask.enqueue(new retrofit2.Callback<HttpResult<String>>() {
            @Override
            public void onResponse(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<String>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return queryQRCodeTask;
    }

    @Override
    public Call getCollectionByPage(int pageNum, int pageSize, final Callback<CollectionResponse> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        // A null device id is replaced by "" so the request always has a value for that parameter,
        // and the value actually sent is logged.
        String deviceId = DcaIdentity.deviceId == null ? "" : DcaIdentity.deviceId;
        Log.d("UserManagerImpl", "getCollectionByPage DEVICE_ID : " + deviceId);
        String userId = AccountManager.getInstance().getUserId() + "";
        // The untyped Call is handed to DcaIdentity.ErrcodeDataResponseCallback, which receives
        // the caller's Callback and is responsible for delivering the CollectionResponse.
        Call collectionCall = api.getCollectionByPage(deviceId, userId, DcaSdk.getDynamicAppId(), pageNum, pageSize);
        collectionCall.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<CollectionResponse>(callback));
        return collectionCall;
    }

    @Override
    public Call addCollection(List<MusicBean> addBeanList, Callback2 callback) {
        // Adding to favourites needs both a device and a user, a stricter check than the user-only
        // guard used elsewhere, and it fails synchronously with null returned when either is
        // missing.
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        // The list is sent as the request body unchanged; null or empty lists are not filtered
        // here.
        Call<HttpResult> request = api.addCollection(DcaIdentity.deviceId, userId, DcaSdk.getDynamicAppId(), addBeanList);
        // ErrcodeResponseCallback wraps the Callback2, so only success or failure is reported
        // back.
        request.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return request;
    }

    @Override
    public Call deleteCollection(List<MusicBean> delBeanList, Callback2 callback) {
        if (!DcaIdentity.hasDeviceAndUser()) {
            callback.onFailure(DcaError.USER_DEVICE_ERR, DcaError.USER_DEVICE_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> request = api.deleteCollection(DcaIdentity.deviceId, userId, DcaSdk.getDynamicAppId(), delBeanList);
        request.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return request;
    }

    @Override
    public Call queryContacts(final Callback<ContactsResult> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }

        String userId = AccountManager.getInstance().getUserId() + "";
        Call contactsCall = api.queryContacts(DcaSdk.getDynamicAppId(), userId);
        contactsCall.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return contactsCall;
    }

    @Override
    public Call queryFriendsApply(final Callback<List<ContactsBean>> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call queryFriendsApplyCall = api.queryFriendsApply(DcaSdk.getDynamicAppId(), userId);
        queryFriendsApplyCall.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return queryFriendsApplyCall;
    }

    @Override
    public Call addContacts(ContactAddRequest addContactsReq, final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> request = api.addContacts(DcaSdk.getDynamicAppId(), userId, addContactsReq);
        request.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return request;
    }

    @Override
    public Call delContacts(ContactDelRequest delContactsReq, Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> request = api.delContacts(DcaSdk.getDynamicAppId(), userId, delContactsReq);
        request.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return request;
    }

    @Override
    public Call acceptFriendsApply(AcceptInviteRequest acceptInviteRequest, final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> acceptContactsCall = api.acceptFriendsApply(DcaSdk.getDynamicAppId(), userId, acceptInviteRequest);
        acceptContactsCall.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return acceptContactsCall;
    }

    @Override
    public Call editContacts(ContactEditRequest request, Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> editContactRequestCall = api.editContacts(DcaSdk.getDynamicAppId(), userId, request);
        editContactRequestCall.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return editContactRequestCall;
    }

    @Override
    public Call queryDeviceByUserId(String userId, final Callback<List<QueryDeviceByUserIdRequest>> callback) {
        Call queryDeviceByUserIdRequestCall = api.queryDeviceByUserId(userId, DcaSdk.getDynamicAppId());
        queryDeviceByUserIdRequestCall.enqueue(new DcaIdentity.ErrcodeDataResponseCallback<>(callback));
        return queryDeviceByUserIdRequestCall;
    }

    @Override
    public Call scanAddContact(ScanContactAddRequest request, final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> scanAddContactRequestCall = api.scanAddContact(userId, request, DcaSdk.getDynamicAppId(), DcaIdentity.deviceId);
        scanAddContactRequestCall.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return scanAddContactRequestCall;
    }

    @Override
    public Call queryBabyInfo(final Callback<AddBabyInfoRequest> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        // Argument order is a leading string, then user id, then app id, which differs from the
        // contact calls.
        Call<HttpResult<AddBabyInfoRequest>> queryBabyInfoRequestCall = api.queryBabyInfo("", userId, DcaSdk.getDynamicAppId());
        queryBabyInfoRequestCall.enqueue(new retrofit2.Callback<HttpResult<AddBabyInfoRequest>>() {
            @Override
            public void onResponse(Call<HttpResult<AddBabyInfoRequest>> call, Response<HttpResult<AddBabyInfoRequest>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<AddBabyInfoRequest>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return queryBabyInfoRequestCall;
    }

    @Override
    public Call saveBabyInfo(AddBabyInfoRequest request, final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> saveBabyInfoRequestCall = api.saveBabyInfo("", userId, DcaSdk.getDynamicAppId(), request);
        // Inline outcome-only mapping: no data is read from a successful reply.
        saveBabyInfoRequestCall.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return saveBabyInfoRequestCall;
    }

    @Override
    public Call cancelAccount(final Callback<AccountStatus> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult<AccountStatus>> cancelAccountCall = api.cancelAccount(userId);
        cancelAccountCall.enqueue(new retrofit2.Callback<HttpResult<AccountStatus>>() {
            @Override
            public void onResponse(Call<HttpResult<AccountStatus>> call, Response<HttpResult<AccountStatus>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<AccountStatus>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return cancelAccountCall;
    }

    @Override
    public Call enableAccount(final Callback<AccountStatus> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult<AccountStatus>> enableAccountCall = api.enableAccount(userId);
        enableAccountCall.enqueue(new retrofit2.Callback<HttpResult<AccountStatus>>() {
            @Override
            public void onResponse(Call<HttpResult<AccountStatus>> call, Response<HttpResult<AccountStatus>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<AccountStatus>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return enableAccountCall;
    }

    @Override
    public Call queryAccount(final Callback<AccountStatus> callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult<AccountStatus>> queryAccountCall = api.queryAccount(userId);
        queryAccountCall.enqueue(new retrofit2.Callback<HttpResult<AccountStatus>>() {
            @Override
            public void onResponse(Call<HttpResult<AccountStatus>> call, Response<HttpResult<AccountStatus>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<AccountStatus>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return queryAccountCall;
    }

    @Override
    public Call updateImToken(final Callback2 callback) {
        if (!DcaIdentity.hasUserId()) {
            callback.onFailure(DcaError.USER_ERR, DcaError.USER_ERR_MSG);
            return null;
        }
        String userId = AccountManager.getInstance().getUserId() + "";
        Call<HttpResult> updateImTokenCall = api.updateImToken(DcaSdk.getDynamicAppId(),userId);
        updateImTokenCall.enqueue(new DcaIdentity.ErrcodeResponseCallback(callback));
        return updateImTokenCall;
    }

    @Override
    public Call queryUserInfo(String userId, final Callback<UserInfo> callback) {
        Call<HttpResult<UserInfo>> queryInfoCall = api.queryUserInfo(DcaSdk.getDynamicAppId(),userId);
        queryInfoCall.enqueue(new retrofit2.Callback<HttpResult<UserInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<UserInfo>> call, Response<HttpResult<UserInfo>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {  //服务端返回success
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UserInfo>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(DcaError.NETWORK_ERR, t.getMessage());
                }
            }
        });
        return queryInfoCall;
    }
}
