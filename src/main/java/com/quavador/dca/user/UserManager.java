/*
 * Defines callback-based user operations that mirror UserApi. Each method takes only business
 * arguments and a Callback, and returns a raw Retrofit Call that exposes cancel(). Apart from the
 * explicit userId parameters, no app id, user id or device id appears in these signatures, so an
 * implementation, not the caller, supplies those values. Methods taking Callback2 line up with
 * UserApi calls typed with raw HttpResult. Methods taking Callback<T> receive the payload type T
 * declared there.
 */
package com.quavador.dca.user;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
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

import java.util.List;

import retrofit2.Call;

public interface UserManager {
    /**
     * Takes profile fields as separate strings rather than a request object, so an implementing
     * class must assemble the register body from them.
     */
    Call register(String nickname, String phone, String sex, String head, Callback<UserInfo> callback);

    Call queryUserInfo(String userId, Callback<UserInfo> callback);

    Call updateNickName(String nickName, Callback2 callback);

    Call updateHeadUrl(String headUrl, Callback2 callback);

    Call updateSex(String sex, Callback2 callback);

    Call updateImToken(Callback2 callback);

    /**
     * This overload takes no userId, unlike the one above, so the user it queries is not chosen by
     * the caller.
     */
    Call queryUserInfo(Callback<UserInfo> callback);

    Call queryContacts(Callback<ContactsResult> callback);

    Call queryBabyInfo(Callback<AddBabyInfoRequest> callback);

    Call addContacts(ContactAddRequest request, Callback2 callback);

    Call delContacts(ContactDelRequest request, Callback2 callback);

    Call editContacts(ContactEditRequest request, Callback2 callback);

    Call queryFriendsApply(Callback<List<ContactsBean>> callback);

    /**
     * Like queryUserInfo(String, ...), it takes the user id from the caller instead of the
     * implementation.
     */
    Call queryDeviceByUserId(String userId, Callback<List<QueryDeviceByUserIdRequest>> callback);

    Call saveBabyInfo(AddBabyInfoRequest request, Callback2 callback);

    Call acceptFriendsApply(AcceptInviteRequest request, Callback2 callback);

    /**
     * Its Callback<String> matches the String payload of UserApi.createInviteCode.
     */
    Call getUserQRCode(Callback<String> callback);

    Call scanAddContact(ScanContactAddRequest request, Callback2 callback);

    /**
     * The two ints match the page and count query parameters of UserApi.getCollectionByPage.
     */
    Call getCollectionByPage(int page, int itemsPerPage, Callback<CollectionResponse> callback);

    Call queryAccount( Callback<AccountStatus> callback);

    Call enableAccount( Callback<AccountStatus> callback);

    Call cancelAccount(Callback<AccountStatus> callback);


    /**
     * The list given here matches the List<MusicBean> body of UserApi.addCollection.
     */
    Call addCollection(List<MusicBean> childList, Callback2 callback);

    Call deleteCollection(List<MusicBean> childList, Callback2 callback);
}
