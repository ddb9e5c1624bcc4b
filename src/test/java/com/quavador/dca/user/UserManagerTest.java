package com.quavador.dca.user;

import static com.quavador.dca.TestSdk.APP;
import static com.quavador.dca.TestSdk.data;
import static com.quavador.dca.TestSdk.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.TestSdk;
import com.quavador.dca.TestSdk.Result;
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

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    private static final String OK = "{\"errcode\":0,\"errmsg\":\"ok\"}";
    private UserManager um;

    @Before
    public void setUp() throws Exception {
        TestSdk.signIn();
        um = DcaSdk.getUserManager();
    }

    /** TestSdk.call on APP under /mobile-app/api/, also checking app_id. */
    private static <T> RecordedRequest call(String json, Result<T> r, Consumer<Result<T>> call, String method, String path)
            throws Exception {
        RecordedRequest req = TestSdk.call(APP, json, r, call, method, "/mobile-app/api/" + path);
        has(req, "app_id", DcaSdk.getDynamicAppId());
        return req;
    }

    @Test
    public void profile() throws Exception {
        Result<UserInfo> r = new Result<>();
        RecordedRequest req = call(data("{}"), r, c -> um.register("Kid", "", "1", null, c), "POST", "app/user/register");
        has(req, "user_id", "123");
        assertEquals("{\"nickname\":\"Kid\",\"sex\":\"1\"}", req.getBody().readUtf8());
        assertTrue(r.ok);
        assertNotNull(r.data);

        Result<UserInfo> me = new Result<>();
        req = call("{\"errcode\":5,\"errmsg\":\"bad\"}", me, um::queryUserInfo, "GET", "app/user/queryUserByOpenId");
        has(req, "user_id", "123");
        assertEquals(5, me.code);
        assertEquals("bad", me.msg);

        Result<UserInfo> other = new Result<>();
        req = call(data("{}"), other, c -> um.queryUserInfo("u9", c), "GET", "app/user/queryUserByOpenId");
        has(req, "user_id", "u9");
        assertNotNull(other.data);

        req = call(OK, new Result<>(), c -> um.updateNickName("Nick", c), "POST", "app/user/updName");
        assertEquals("{\"name\":\"Nick\"}", req.getBody().readUtf8());
        req = call(OK, new Result<>(), c -> um.updateHeadUrl("h.png", c), "POST", "app/user/updHead");
        assertEquals("{\"head\":\"h.png\"}", req.getBody().readUtf8());
        Result<Void> sex = new Result<>();
        req = call(OK, sex, c -> um.updateSex("2", c), "POST", "app/user/updSex");
        assertEquals("{\"sex\":\"2\"}", req.getBody().readUtf8());
        assertTrue(sex.ok);
    }

    @Test
    public void imTokenIsSentWithUserIdAsRegisterId() throws Exception {
        TestSdk.reply(APP, OK);
        assertNotNull(um.updateImToken(new Result<>()));
        RecordedRequest req = TestSdk.take(APP);
        assertEquals("/mobile-app/api/app/user/im/update", req.getRequestUrl().encodedPath());
        has(req, "register_id", "123");
    }

    @Test
    public void contacts() throws Exception {
        Result<ContactsResult> list = new Result<>();
        has(call(data("{}"), list, um::queryContacts, "GET", "family/list"), "user_id", "123");
        assertNotNull(list.data);

        RecordedRequest req = call(OK, new Result<>(), c -> um.addContacts(new ContactAddRequest(), c), "POST", "family/save");
        assertEquals("YOUR_AUTH_TOKEN", req.getHeader("Auth-token"));
        assertEquals("{}", req.getBody().readUtf8());
        call(OK, new Result<>(), c -> um.delContacts(new ContactDelRequest(), c), "POST", "family/del");
        Result<Void> edit = new Result<>();
        call("{\"errcode\":7,\"errmsg\":\"no\"}", edit, c -> um.editContacts(new ContactEditRequest(), c), "POST", "family/edit");
        assertFalse(edit.ok);
        assertEquals(7, edit.code);
    }

    @Test
    public void invitations() throws Exception {
        Result<String> code = new Result<>();
        has(call(data("\"INV1\""), code, um::getUserQRCode, "POST", "family/create/code"), "user_id", "123");
        assertEquals("INV1", code.data);

        RecordedRequest req = call(OK, new Result<>(), c -> um.scanAddContact(new ScanContactAddRequest(), c), "POST", "family/scan/save");
        assertEquals("YOUR_AUTH_TOKEN", req.getHeader("Auth-token"));

        Result<List<ContactsBean>> apply = new Result<>();
        call(data("[{},{}]"), apply, um::queryFriendsApply, "GET", "family/validate/list");
        assertEquals(2, apply.data.size());
        Result<Void> accept = new Result<>();
        call(OK, accept, c -> um.acceptFriendsApply(new AcceptInviteRequest(), c), "POST", "family/agree");
        assertTrue(accept.ok);
    }

    @Test
    public void devicesOfUser() throws Exception {
        Result<List<QueryDeviceByUserIdRequest>> r = new Result<>();
        RecordedRequest req = call(data("[{}]"), r, c -> um.queryDeviceByUserId("u7", c), "GET", "app/user/queryDeviceByUserId");
        has(req, "user_id", "u7");
        assertEquals(1, r.data.size());
    }

    @Test
    public void babyInfo() throws Exception {
        Result<AddBabyInfoRequest> r = new Result<>();
        RecordedRequest req = call(data("{}"), r, um::queryBabyInfo, "GET", "app/babyInfo/queryBabyInfo");
        has(req, "device_id", "");
        assertNotNull(r.data);
        Result<Void> save = new Result<>();
        req = call(OK, save, c -> um.saveBabyInfo(new AddBabyInfoRequest(), c), "POST", "app/babyInfo/addInfo");
        has(req, "user_id", "123");
        assertTrue(save.ok);
    }

    @Test
    public void accountStatus() throws Exception {
        String[] paths = {"queryAccount", "enableAccount", "cancelAccount"};
        for (int i = 0; i < 3; i++) {
            Result<AccountStatus> r = new Result<>();
            Consumer<Result<AccountStatus>> c = i == 0 ? um::queryAccount : i == 1 ? um::enableAccount : um::cancelAccount;
            RecordedRequest req = call(data("{\"accountEnabled\":" + i + "}"), r, c, "GET", "app/userStatus/" + paths[i]);
            has(req, "user_id", "123");
            assertEquals(i, r.data.getAccountEnabled());
        }
    }

    @Test
    public void favourites() throws Exception {
        TestSdk.selectDevice("dev8");
        List<MusicBean> songs = Collections.singletonList(new MusicBean());
        RecordedRequest req = call(OK, new Result<>(), c -> um.addCollection(songs, c), "POST", "collection/create");
        has(req, "device_id", "dev8");
        assertTrue(req.getBody().readUtf8().startsWith("[{"));
        Result<Void> del = new Result<>();
        call(OK, del, c -> um.deleteCollection(songs, c), "POST", "collection/del");
        assertTrue(del.ok);

        Result<CollectionResponse> page = new Result<>();
        req = call(data("{}"), page, c -> um.getCollectionByPage(2, 10, c), "GET", "collection/list");
        has(req, "device_id", "dev8", "page", "2", "count", "10");
        assertNotNull(page.data);
    }

    @Test
    public void favouritesNeedACurrentDevice() throws Exception {
        DcaSdk.setCurrentDeviceId(null);
        Result<Void> r = new Result<>();
        assertNull(um.addCollection(Collections.emptyList(), r));
        assertEquals(-4, r.code);
        TestSdk.selectDevice("dev8");
    }

    @Test
    public void httpErrorGivesStatus() throws Exception {
        APP.enqueue(new MockResponse().setResponseCode(500));
        Result<ContactsResult> r = new Result<>();
        um.queryContacts(r);
        r.await();
        TestSdk.take(APP);
        assertEquals(500, r.code);
    }
}
