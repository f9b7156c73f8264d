// Stand-in for the app's backend: the account: personal info, phone number, the personal centre's counts.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

class AccountApi {

    static void register(StubServer server) {
        Store store = server.store;
        Set<Long> relieved = new HashSet<>();
        Map<Long, byte[]> avatars = new HashMap<>();

        server.route("member/getMemberInfo", req -> {
            Map<String, Object> account = req.user();
            long birthday = Store.integer(account, "birthday");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("member_name", account.containsKey("truename") ? account.get("truename") : account.get("username"));
            bean.put("member_birthday", birthday == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(birthday * 1000L)));
            bean.put("member_sex", Store.integer(account, "sex"));
            bean.put("member_avatar", account.get("avatar"));
            bean.put("member_mobile", account.get("mobile"));
            bean.put("member_email", Store.str(account, "email"));
            return bean;
        });
        server.route("member/minEdit", req -> {
            Map<String, Object> account = req.user();
            String birthday = req.get("member_birthday", "0");
            if (!birthday.matches("\\d{10}")) {
                throw new StubServer.Fail("生日格式不对");
            }
            int sex = req.integer("member_sex", 0);
            if (sex < 0 || sex > 2) {
                throw new StubServer.Fail("性别不对");
            }
            if (req.get("member_truename") != null) {
                account.put("truename", req.get("member_truename"));
            }
            if (Long.parseLong(birthday) != 0) { // 0: no date picked in this visit, the stored one stays
                account.put("birthday", Long.parseLong(birthday));
            }
            account.put("sex", sex);
            return "保存成功";
        });
        server.route("member/avatar_cj", req -> {
            Map<String, Object> account = req.user();
            Req.Part pic = req.part("pic");
            if (pic == null || pic.bytes.length == 0) {
                throw new StubServer.Fail("请选择图片");
            }
            avatars.put(Store.id(account), pic.bytes);
            account.put("avatar", server.url() + "img/avatar/id/" + Store.id(account));
            return "头像修改成功";
        });
        server.route("img/avatar", req -> {
            byte[] bytes = avatars.get((long) req.integer("id", 0));
            return bytes == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
        });
        server.route("member/relieveSendCaptcha", req -> {
            Map<String, Object> account = req.user();
            server.newCaptcha(Store.str(account, "mobile"));
            return "验证码已发送至原手机号";
        });
        server.route("member/checkRelieveCaptcha", req -> {
            Map<String, Object> account = req.user();
            if (!server.takeCaptcha(Store.str(account, "mobile"), req.get("captcha"))) {
                throw new StubServer.Fail("验证码错误");
            }
            relieved.add(Store.id(account));
            return "验证成功";
        });
        server.route("member/modifySendCaptcha", req -> {
            Map<String, Object> account = newMobileOwner(req, relieved);
            String mobile = LoginApi.mobile(req);
            if (LoginApi.byMobile(store, mobile, Store.integer(account, "utype")) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            server.newCaptcha(mobile);
            return "验证码已发送至" + mobile;
        });
        server.route("member/checkModifyCaptcha", req -> {
            Map<String, Object> account = newMobileOwner(req, relieved);
            String mobile = LoginApi.mobile(req);
            if (!server.takeCaptcha(mobile, req.get("captcha"))) {
                throw new StubServer.Fail("验证码错误");
            }
            account.put("mobile", mobile);
            relieved.remove(Store.id(account));
            return "修改成功";
        });
        server.route("Mallconsult/add", req -> {
            Map<String, Object> account = req.user();
            Map<String, Object> consult = new LinkedHashMap<>();
            consult.put("uid", Store.id(account));
            consult.put("type_id", req.integer("type_id", 0));
            consult.put("consult_content", req.need("consult_content", "请输入内容"));
            consult.put("addtime", System.currentTimeMillis() / 1000);
            store.add("consult", consult);
            return "提交成功";
        });
        server.route("app/download", req -> {
            Map<String, Object> version = store.get("app_version", req.integer("id", 0));
            if (version == null) {
                return new MockResponse().setResponseCode(404);
            }
            // The body is a short text naming the version, not an installable package such as a
            // real download of the app would serve.
            byte[] apk = ("apk " + Store.str(version, "versionName")).getBytes(StandardCharsets.UTF_8);
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(apk));
        });
    }

    /** The logged-in account whose old number was verified (relieveSendCaptcha, checkRelieveCaptcha). */
    private static Map<String, Object> newMobileOwner(Req req, Set<Long> relieved) {
        Map<String, Object> account = req.user();
        if (LoginApi.utype(req) != Store.integer(account, "utype")) {
            throw new StubServer.Fail("账号类型不对");
        }
        if (!relieved.contains(Store.id(account))) {
            throw new StubServer.Fail("请先验证原手机号");
        }
        return account;
    }
}
