// Stand-in for the app's backend: log in, register with an SMS code, reset the password, the member's header info.
package stubserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class LoginApi {

    static void register(StubServer server) {
        Store store = server.store;
        Set<String> registerVerified = new HashSet<>();
        Map<String, Integer> resetVerified = new HashMap<>();

        server.route("Login/PwdLogin", req -> {
            String name = req.need("username", "账号和密码不能为空");
            String password = req.need("password", "账号和密码不能为空");
            int utype = utype(req);
            Map<String, Object> account = store.first("account", a -> Store.integer(a, "utype") == utype
                    && (name.equals(a.get("username")) || name.equals(a.get("mobile"))));
            if (account == null || !password.equals(account.get("password"))) {
                throw new StubServer.Fail("账号或密码错误");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("token", server.issueToken(account));
            bean.put("rctype", String.valueOf(utype));
            bean.put("name", account.get("username"));
            bean.put("avatar", account.get("avatar"));
            bean.put("rcid", account.containsKey("rcid") ? account.get("rcid") : account.get("id"));
            bean.put("scid", account.containsKey("scid") ? account.get("scid") : account.get("id"));
            bean.put("rcrz", Store.integer(account, "rcrz"));
            return bean;
        });
        server.route("Login/registerSendCaptcha", req -> {
            String mobile = mobile(req);
            if (byMobile(store, mobile, utype(req)) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            server.newCaptcha(mobile);
            return "验证码已发送至" + mobile;
        });
        server.route("Login/checkRegisterCaptcha", req -> {
            String mobile = mobile(req);
            int utype = utype(req);
            if (!server.takeCaptcha(mobile, req.get("captcha"))) {
                throw new StubServer.Fail("验证码错误");
            }
            registerVerified.add(mobile + "/" + utype);
            return mobile;
        });
        server.route("Login/Register", req -> {
            String mobile = mobile(req);
            int utype = utype(req);
            String name = req.need("username", "请输入用户名");
            String password = req.need("password", "请输入密码");
            if (!registerVerified.contains(mobile + "/" + utype)) {
                throw new StubServer.Fail("请先验证手机号");
            }
            if (byMobile(store, mobile, utype) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            if (store.first("account", a -> Store.integer(a, "utype") == utype && name.equals(a.get("username"))) != null) {
                throw new StubServer.Fail("用户名已存在");
            }
            registerVerified.remove(mobile + "/" + utype);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("username", name);
            account.put("password", password);
            account.put("mobile", mobile);
            account.put("address", req.get("address", ""));
            account.put("utype", utype);
            account.put("avatar", server.img());
            store.add("account", account);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", account.get("id"));
            bean.put("username", name);
            bean.put("mobile", mobile);
            return bean;
        });
        server.route("Login/FindPwdByMobile", req -> {
            String mobile = mobile(req);
            if (byMobile(store, mobile, utype(req)) == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            server.newCaptcha(mobile);
            return "验证码已发送至" + mobile;
        });
        server.route("Login/verify_pwd_captcha", req -> {
            String mobile = mobile(req);
            int utype = utype(req);
            if (byMobile(store, mobile, utype) == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            if (!server.takeCaptcha(mobile, req.get("captcha"))) {
                throw new StubServer.Fail("验证码错误");
            }
            resetVerified.put(mobile, utype);
            return mobile;
        });
        server.route("Login/resetPwd", req -> {
            String mobile = mobile(req);
            String password = req.need("password", "请输入新密码");
            Integer utype = resetVerified.remove(mobile);
            if (utype == null) {
                throw new StubServer.Fail("请先验证手机号");
            }
            byMobile(store, mobile, utype).put("password", password);
            return "密码已重置，请用新密码登录";
        });
        server.route("member/newest", req -> {
            Map<String, Object> account = req.user();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("name", account.get("username"));
            bean.put("avatar", account.get("avatar"));
            bean.put("rctype", Store.integer(account, "utype"));
            bean.put("rcrz", Store.integer(account, "rcrz"));
            long uid = NewsApi.uid(account);
            bean.put("member_follow", store.where("news_follow", f -> Store.integer(f, "uid") == uid).size());
            bean.put("member_fans", store.where("news_follow", f -> Store.integer(f, "fid") == uid).size());
            return bean;
        });
    }

    static Map<String, Object> byMobile(Store store, String mobile, int utype) {
        return store.first("account", a -> Store.integer(a, "utype") == utype && mobile.equals(a.get("mobile")));
    }

    static String mobile(Req req) {
        String mobile = req.need("mobile", "请输入手机号码");
        if (!mobile.matches("\\d{11}")) {
            throw new StubServer.Fail("手机号码格式不对");
        }
        return mobile;
    }

    /** 1 = person (job seeker), 2 = company. */
    static int utype(Req req) {
        int utype = req.integer("utype", 0);
        if (utype != 1 && utype != 2) {
            throw new StubServer.Fail("账号类型不对");
        }
        return utype;
    }
}
