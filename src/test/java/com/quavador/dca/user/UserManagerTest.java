/*
 * Checks that each UserManager call reaches the right path on the mock app server with the
 * expected method, query parameters and JSON body, and that replies come back through a TestSdk
 * Result. setUp signs in before getting the manager, and the requests are then expected to carry
 * user id 123. Every exchange goes through the call helper, which takes the canned reply, the
 * Result to fill and a lambda that starts the request, and returns the recorded request for
 * further checks. Tests chain several calls, each one answered and recorded in turn. The
 * collection tests depend on a selected current device, which favouritesNeedACurrentDevice clears
 * and then restores.
 */
package com.quavador.dca.user;

import static com.quavador.dca.TestSdk.APP;
import static com.quavador.dca.TestSdk.data;
import static com.quavador.dca.TestSdk.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    /**
     * Canned success reply with errcode 0; a Result filled from it reports ok.
     */
    private static final String OK = "{\"errcode\":0,\"errmsg\":\"ok\"}";
    private UserManager um;

    @Before
    public void setUp() throws Exception {
        // The user id 123 that later requests must carry as user_id is only expected after this
        // sign-in.
        TestSdk.signIn();
        um = DcaSdk.getUserManager();
    }

    /** TestSdk.call on APP under /mobile-app/api/, also checking app_id. */
    private static <T> RecordedRequest call(String json, Result<T> r, Consumer<Result<T>> call, String method, String path)
            throws Exception {
        // Tests pass only the tail of the path, so "family/list" is checked as
        // "/mobile-app/api/family/list".
        RecordedRequest req = TestSdk.call(APP, json, r, call, method, "/mobile-app/api/" + path);
        // Every request made through this helper must carry app_id equal to the SDK's dynamic app
        // id, on top of the test's own checks.
        has(req, "app_id", DcaSdk.getDynamicAppId());
        return req;
    }

    @Test
    public void profile() throws Exception {
        Result<UserInfo> r = new Result<>();
        // Only the nickname and the sex "1" appear in the body, so the empty and null arguments to
        // register are left out of the JSON.
        RecordedRequest req = call(data("{\"nickname\":\"Kid\",\"phone\":\"139\"}"), r, c -> um.register("Kid", "", "1", null, c), "POST", "app/user/register");
        has(req, "user_id", "123");
        assertEquals("{\"nickname\":\"Kid\",\"sex\":\"1\"}", req.getBody().readUtf8());
        assertTrue(r.ok);
        assertEquals("139", r.data.getPhone());

        Result<UserInfo> me = new Result<>();
        // An errcode 5 reply gives no data; the Result holds code 5 and message "bad" instead.
        req = call("{\"errcode\":5,\"errmsg\":\"bad\"}", me, um::queryUserInfo, "GET", "app/user/queryUserByOpenId");
        has(req, "user_id", "123");
        assertEquals(5, me.code);
        assertEquals("bad", me.msg);

        Result<UserInfo> other = new Result<>();
        // The overload that takes an id sends that id ("u9") as user_id in place of the signed-in
        // user.
        req = call(data("{\"head\":\"h.png\"}"), other, c -> um.queryUserInfo("u9", c), "GET", "app/user/queryUserByOpenId");
        has(req, "user_id", "u9");
        assertEquals("h.png", other.data.getHead());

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
    public void imToken() throws Exception {
        Result<Object> r = new Result<>();
        // The IM token update is a GET that sends register_id 123; the fail check that follows
        // expects errcode 7 and "no" to reach the Result.
        has(call(OK, r, um::updateImToken, "GET", "app/user/im/update"), "register_id", "123");
        assertTrue(r.ok);
        TestSdk.fail(APP, "{\"errcode\":7,\"errmsg\":\"no\"}", um::updateImToken, 7, "no");
    }

    @Test
    public void contacts() throws Exception {
        Result<ContactsResult> list = new Result<>();
        has(call(data("{\"list\":[{\"id\":\"c1\",\"name\":\"Mum\"}]}"), list, um::queryContacts, "GET", "family/list"), "user_id", "123");
        assertEquals("Mum", list.data.getList().get(0).getName());

        ContactAddRequest add = new ContactAddRequest();
        add.setName("Dad");
        add.setPhone("139");
        RecordedRequest req = call(OK, new Result<>(), c -> um.addContacts(add, c), "POST", "family/save");
        // Write calls must send the Auth-token header as well as the JSON body.
        assertEquals("YOUR_AUTH_TOKEN", req.getHeader("Auth-token"));
        assertEquals("{\"name\":\"Dad\",\"phone\":\"139\"}", req.getBody().readUtf8());
        ContactDelRequest del = new ContactDelRequest();
        del.setId("c1");
        req = call(OK, new Result<>(), c -> um.delContacts(del, c), "POST", "family/del");
        assertEquals("{\"id\":\"c1\"}", req.getBody().readUtf8());
        ContactEditRequest change = new ContactEditRequest();
        change.setId("c1");
        change.setName("Mom");
        Result<Void> edit = new Result<>();
        // The body is still sent with both id and name, but errcode 7 makes the Result fail with
        // code 7.
        req = call("{\"errcode\":7,\"errmsg\":\"no\"}", edit, c -> um.editContacts(change, c), "POST", "family/edit");
        assertEquals("{\"id\":\"c1\",\"name\":\"Mom\"}", req.getBody().readUtf8());
        assertFalse(edit.ok);
        assertEquals(7, edit.code);
    }

    @Test
    public void invitations() throws Exception {
        Result<String> code = new Result<>();
        // The reply data is a bare JSON string, so the Result holds INV1 without quotes.
        has(call(data("\"INV1\""), code, um::getUserQRCode, "POST", "family/create/code"), "user_id", "123");
        assertEquals("INV1", code.data);

        ScanContactAddRequest scan = new ScanContactAddRequest();
        scan.setInviteCode("INV1");
        RecordedRequest req = call(OK, new Result<>(), c -> um.scanAddContact(scan, c), "POST", "family/scan/save");
        assertEquals("YOUR_AUTH_TOKEN", req.getHeader("Auth-token"));
        assertEquals("{\"inviteCode\":\"INV1\"}", req.getBody().readUtf8());

        Result<List<ContactsBean>> apply = new Result<>();
        // The empty second object still becomes an element, so the list size is 2.
        call(data("[{\"id\":\"a1\",\"phone\":\"139\"},{}]"), apply, um::queryFriendsApply, "GET", "family/validate/list");
        assertEquals(2, apply.data.size());
        assertEquals("139", apply.data.get(0).getPhone());
        AcceptInviteRequest agree = new AcceptInviteRequest();
        // The id accepted here is taken from the first apply entry ("a1"), tying the accept
        // request to the list reply.
        agree.setId(apply.data.get(0).getId());
        Result<Void> accept = new Result<>();
        req = call(OK, accept, c -> um.acceptFriendsApply(agree, c), "POST", "family/agree");
        assertTrue(accept.ok);
        assertEquals("{\"id\":\"a1\"}", req.getBody().readUtf8());
    }

    @Test
    public void devicesOfUser() throws Exception {
        Result<List<QueryDeviceByUserIdRequest>> r = new Result<>();
        // The reply list is parsed into QueryDeviceByUserIdRequest beans, and the given id "u7" is
        // sent as user_id.
        RecordedRequest req = call(data("[{\"deviceId\":\"d1\",\"deviceName\":\"Box\"}]"), r, c -> um.queryDeviceByUserId("u7", c), "GET", "app/user/queryDeviceByUserId");
        has(req, "user_id", "u7");
        assertEquals("d1", r.data.get(0).getDeviceId());
        assertEquals("Box", r.data.get(0).getDeviceName());
    }

    @Test
    public void babyInfo() throws Exception {
        Result<AddBabyInfoRequest> r = new Result<>();
        RecordedRequest req = call(data("{\"nickname\":\"Kid\",\"birthday\":\"2020-01-01\"}"), r, um::queryBabyInfo, "GET", "app/babyInfo/queryBabyInfo");
        has(req, "device_id", "");
        assertEquals("2020-01-01", r.data.getBirthday());
        // The parsed bean is reused for the save with sex added, and the body lists nickname, sex
        // and birthday in that order.
        r.data.setSex("1");
        Result<Void> save = new Result<>();
        req = call(OK, save, c -> um.saveBabyInfo(r.data, c), "POST", "app/babyInfo/addInfo");
        has(req, "user_id", "123");
        assertTrue(save.ok);
        assertEquals("{\"nickname\":\"Kid\",\"sex\":\"1\",\"birthday\":\"2020-01-01\"}", req.getBody().readUtf8());
    }

    @Test
    public void accountStatus() throws Exception {
        // Index i chooses both the path here and the method in the loop, so entry 0 pairs
        // queryAccount with um::queryAccount.
        String[] paths = {"queryAccount", "enableAccount", "cancelAccount"};
        for (int i = 0; i < 3; i++) {
            Result<AccountStatus> r = new Result<>();
            Consumer<Result<AccountStatus>> c = i == 0 ? um::queryAccount : i == 1 ? um::enableAccount : um::cancelAccount;
            // The reply puts i into accountEnabled, so each pass expects 0, 1 or 2 back from
            // getAccountEnabled, and all three calls are GETs.
            RecordedRequest req = call(data("{\"accountEnabled\":" + i + "}"), r, c, "GET", "app/userStatus/" + paths[i]);
            has(req, "user_id", "123");
            assertEquals(i, r.data.getAccountEnabled());
        }
    }

    @Test
    public void favourites() throws Exception {
        // The selected device "dev8" is what the collection calls send as device_id.
        TestSdk.selectDevice("dev8");
        MusicBean song = new MusicBean();
        song.setId("m1");
        List<MusicBean> songs = Collections.singletonList(song);
        // The body is a JSON array of the songs with only id set.
        RecordedRequest req = call(OK, new Result<>(), c -> um.addCollection(songs, c), "POST", "collection/create");
        has(req, "device_id", "dev8");
        assertEquals("[{\"id\":\"m1\"}]", req.getBody().readUtf8());
        Result<Void> del = new Result<>();
        req = call(OK, del, c -> um.deleteCollection(songs, c), "POST", "collection/del");
        assertTrue(del.ok);
        assertEquals("[{\"id\":\"m1\"}]", req.getBody().readUtf8());

        Result<CollectionResponse> page = new Result<>();
        // Page 2 and count 10 become query parameters, and total 11 is read from the reply, not
        // from the list length.
        req = call(data("{\"total\":11,\"list\":[{\"id\":\"m1\",\"title\":\"Song\"}]}"), page, c -> um.getCollectionByPage(2, 10, c), "GET", "collection/list");
        has(req, "device_id", "dev8", "page", "2", "count", "10");
        assertEquals(11, page.data.getTotal());
        assertEquals("Song", page.data.getList().get(0).getTitle());
    }

    @Test
    public void favouritesNeedACurrentDevice() throws Exception {
        // With no current device, addCollection returns null and has already set code -4 on the
        // Result by the time it returns.
        DcaSdk.setCurrentDeviceId(null);
        Result<Void> r = new Result<>();
        assertNull(um.addCollection(Collections.emptyList(), r));
        assertEquals(-4, r.code);
        // Puts dev8 back as the current device once the check is done.
        TestSdk.selectDevice("dev8");
    }

    @Test
    public void httpErrorGivesStatus() throws Exception {
        // A bare HTTP 500 with no JSON body; the Result code becomes the HTTP status.
        APP.enqueue(new MockResponse().setResponseCode(500));
        Result<ContactsResult> r = new Result<>();
        um.queryContacts(r);
        r.await();
        // Takes the recorded request off APP so it is not left behind for a later take.
        TestSdk.take(APP);
        assertEquals(500, r.code);
    }
}
