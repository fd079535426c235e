package backend;

import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.model.MyInfoModel;

import java.util.Random;

import static backend.Backend.ok;

/** Area A: SMS codes, register, logins and binds, passwords, profile, account deletion, real name. */
class AccountApi {
    /** Open-id kinds, in RemoveBind's BindType order (1 QQ, 2 WeChat, 3 DouYin). */
    private static final String[] OPEN = {"QQ", "WX", "DY"};

    static void register(final Backend b) {
        b.on("main", "Customer/SendCode", q -> {
            String mobile = q.s("Mobile");
            int type = q.i("FormType");
            if (type == 1 && b.state.user(mobile) != null) {
                throw q.error("该手机号已注册");
            }
            if ((type == 2 || type == 8) && b.state.user(mobile) == null) {
                throw q.error("该手机号未注册");
            }
            // The four-digit code is only stored in memory for code() to check later; no text
            // message reaches the phone here, unlike the real service, which sends the code by
            // SMS.
            b.state.codes.put(mobile, String.format("%04d", new Random().nextInt(10000)));
            return ok(null, "验证码已发送");
        });
        b.on("main", "Customer/Regsiter", q -> {
            String mobile = q.s("Mobile");
            if (b.state.user(mobile) != null) {
                throw q.error("该手机号已注册");
            }
            code(b, q, mobile, "Pin");
            b.state.newUser(mobile, q.s("Password"));
            return ok(null, "注册成功");
        });
        b.on("main", "Customer/UserLogin", q -> {
            State.User u = b.state.user(q.s("Mobile"));
            if (u == null || !u.pwd.equalsIgnoreCase(q.s("Password"))) {
                throw q.error("手机号或密码错误");
            }
            return ok(login(b.state, u), "登录成功");
        });
        b.on("main", "Customer/MobileLogin", q -> {
            State.User u = b.state.user(q.s("Mobile"));
            if (u == null) {
                throw q.error("该手机号未注册");
            }
            code(b, q, u.mobile, "Pin");
            return ok(login(b.state, u), "登录成功");
        });
        for (final String kind : OPEN) {
            if (!kind.equals("DY")) {
                b.on("main", "Customer/" + kind + "Login", q -> {
                    State.User u = b.state.byOpen(kind, q.s(kind + "OpenID"));
                    if (u == null) {
                        throw q.error("请先绑定手机号");
                    }
                    return ok(login(b.state, u), "登录成功");
                });
            }
            b.on("main", "Customer/" + kind + "Bind", q -> {
                String mobile = q.s("Mobile"), id = q.s(kind + "OpenID");
                State.User u = b.state.user(mobile), other = b.state.byOpen(kind, id);
                if (other != null && other != u) {
                    throw q.error("该账号已绑定其他手机号");
                }
                code(b, q, mobile, "UserPin");
                if (u == null) {
                    u = b.state.newUser(mobile, q.s("UserPass"));
                    u.parentMobile = q.s("ParentMobile");
                    u.headPic = q.s("HeadPic");
                    if (!q.s("NickName").isEmpty()) {
                        u.nickName = q.s("NickName");
                    }
                }
                u.open.put(kind, id);
                return ok(login(b.state, u), "绑定成功");
            });
        }
        b.on("main", "Customer/RemoveBind", q -> {
            q.user().open.remove(OPEN[q.i("BindType") - 1]);
            return ok(null, "解绑成功");
        });
        b.on("main", "Customer/WxOpenID", q -> {
            State.User u = q.user(), other = b.state.byOpen("WX", q.s("WXOpenID"));
            if (other != null && other != u) {
                throw q.error("该微信已绑定其他账号");
            }
            u.open.put("WX", q.s("WXOpenID"));
            return ok(null, "绑定成功");
        });
        b.on("main", "Customer/EditPassword", q -> {
            State.User u = q.user();
            if (!u.pwd.equalsIgnoreCase(q.s("OldPassword"))) {
                throw q.error("原密码错误");
            }
            u.pwd = q.s("NewPassword");
            return ok(null, "修改成功");
        });
        b.on("main", "Customer/ForgetPassword", q -> {
            State.User u = b.state.user(q.s("Mobile"));
            if (u == null) {
                throw q.error("该手机号未注册");
            }
            code(b, q, u.mobile, "Pin");
            u.pwd = q.s("NewPassword");
            return ok(null, "修改成功");
        });
        b.on("main", "Customer/ChangeMobile", q -> {
            State.User u = q.user();
            String mobile = q.s("Mobile");
            if (b.state.user(mobile) != null) {
                throw q.error("该手机号已注册");
            }
            code(b, q, mobile, "Pin");
            u.mobile = mobile;
            return ok(null, "修改成功");
        });
        b.on("main", "Customer/MyInfo", q -> {
            State.User u = q.user();
            MyInfoModel m = new MyInfoModel();
            m.CustomerID = String.valueOf(u.id);
            m.LoginToken = u.token;
            m.NickName = u.nickName;
            m.Mobile = u.mobile;
            m.HeadPic = b.state.img(u.headPic);
            m.Sex = u.sex;
            m.IsVip = u.isVip;
            m.VipValidity = u.vipValidity;
            m.Score = String.valueOf(u.score);
            m.FlowScore = String.valueOf(u.flowScore);
            m.Amount = u.amount;
            m.ParentMobile = u.parentMobile;
            m.QQOpenID = open(u, "QQ");
            m.WXOpenID = open(u, "WX");
            for (State.Order o : b.state.orders) {
                if (o.userId == u.id) {
                    if (o.status == 0 && o.payStatus == 0) {
                        m.PayNum++;
                    } else if (o.status == 1) {
                        m.SendNum++;
                    } else if (o.status == 2) {
                        m.GetNum++;
                    }
                }
            }
            return ok(m, "");
        });
        b.on("main", "Customer/EditCustomer", q -> {
            State.User u = q.user();
            if (q.files.containsKey("File")) {
                u.headPic = "head" + u.id + "-" + b.state.next() + ".jpg";
                b.state.files.put(u.headPic, q.files.get("File"));
            }
            if (q.p.has("NickName")) {
                u.nickName = q.s("NickName");
            }
            if (q.p.has("Sex")) {
                u.sex = q.s("Sex");
            }
            if (q.p.has("IsMessage")) {
                u.isMessage = q.i("IsMessage");
            }
            return ok(null, "修改成功");
        });
        b.on("main", "Customer/LogOff", q -> {
            State.User u = q.user();
            code(b, q, u.mobile, "Pin");
            b.state.users.remove(u);
            return ok(null, "账号已注销");
        });
        b.on("main", "Authentication/CustomerShiming", q -> {
            State.User u = q.user();
            if (!u.realName.isEmpty()) {
                return ok("", "");
            }
            code(b, q, q.s("phoneNum"), "code");
            u.realName = q.s("name");
            u.idNum = q.s("idNum");
            return ok(b.state.base + "web/certify/" + u.id, "");
        });
    }

    /** Ends the request unless the param key holds the last code sent to mobile. */
    private static void code(Backend b, Backend.Req q, String mobile, String key) {
        if (!b.state.useCode(mobile, q.s(key))) {
            throw q.error("验证码错误");
        }
    }

    private static String open(State.User u, String kind) {
        String id = u.open.get(kind);
        return id == null ? "" : id;
    }

    /** Starts a session (new token) and answers as LoginModel. */
    private static LoginModel login(State s, State.User u) {
        LoginModel m = new LoginModel();
        m.LoginToken = s.newToken(u);
        m.CustomerID = String.valueOf(u.id);
        m.NickName = u.nickName;
        m.Mobile = u.mobile;
        m.QQOpenID = open(u, "QQ");
        m.WXOpenID = open(u, "WX");
        m.DYOpenID = open(u, "DY");
        return m;
    }
}
