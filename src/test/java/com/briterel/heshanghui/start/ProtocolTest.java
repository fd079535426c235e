/*
 * Checks the request rules that the app and the test backend must agree on, by sending real
 * requests through NewNetRequest. One test logs in and then sends wrong credentials. The other
 * ends the token on the backend side and checks that the app's next request takes the login path
 * and clears the stored session.
 */
package com.briterel.heshanghui.start;

import com.briterel.heshanghui.AppTestBase;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.model.MyInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The protocol rules the app and the backend share: encryption, sign header and the status envelope. */
public class ProtocolTest extends AppTestBase {

    /** Sends one request through the app's NewNetRequest; returns "ok", "fail:<err>" or "login:<err>". */
    private <T> String query(String url, Class<T> cls, Map<String, Object> p) throws Exception {
        // A one-slot array lets the anonymous listener write the outcome; the wait ends once any
        // of the three callbacks has filled it.
        final String[] out = new String[1];
        new NewNetRequest<T>().queryModel(url, cls, p, new NewNetRequest.OnQueryModelListener<T>() {
            @Override
            public void success(T model) {
                out[0] = "ok";
            }

            @Override
            public void login(String msg) {
                out[0] = "login:" + msg;
            }

            @Override
            public void fail(String msg) {
                out[0] = "fail:" + msg;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    private Map<String, Object> credentials(String password) {
        Map<String, Object> p = new HashMap<>();
        p.put("Mobile", "13800000001");
        // The password goes out as the MD5 of TPSHOP followed by the plain password.
        p.put("Password", SomeUtil.getMD5ofStr("TPSHOP" + password));
        return p;
    }

    @Test
    public void encryptedLoginIsDecodedAndChecked() throws Exception {
        LoginModel m = login();
        // The token the app received is the one the backend stored for that mobile number.
        assertEquals(m.LoginToken, backend.state.user("13800000001").token);
        assertEquals("fail:手机号或密码错误", query(NEWURLAPI.USERLOGIN, LoginModel.class, credentials("bad")));
    }

    @Test
    public void endedTokenLogsTheUserOut() throws Exception {
        login();
        // Only the backend's copy changes, so the token the app sends no longer matches.
        backend.state.user("13800000001").token = "ended";
        assertEquals("login:请先登录", query(NEWURLAPI.MYINFO, MyInfoModel.class, new HashMap<>()));
        // Besides reporting login, the app drops its in-memory login and blanks the saved Token.
        assertNull(BaseApplication.loginModel);
        assertEquals("", LD_PreferencesUtil.getStringData("Token", ""));
    }
}
