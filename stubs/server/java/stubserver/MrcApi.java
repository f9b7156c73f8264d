// Stand-in for the app's backend: recruitment for job seekers (home pages, lookups, job and company search, resumes,
// applications, favourites, follows, interview invitations, the personal profile) and the update check.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

class MrcApi {

    static final int PAGE = 10;

    /** is_browse of an application: 1 new, 2 seen, 3 waiting, 4 rejected, 5 unreachable. */
    static final String[] APPLY_STATES = {"", "未查看", "已查看", "等待通知", "条件不符", "无法联系"};

    static final String[] RESUME_INTS = {"salary", "hy", "provinceid", "cityid", "three_cityid", "type", "report",
            "jobstatus", "sex", "edu", "defaults", "exp"};

    static void register(StubServer server) {
        Store store = server.store;

        server.route("Main/uindex", req -> {
            Map<String, Object> index = new LinkedHashMap<>();
            // the job classes a seeker picks: those under a top-level class
            index.put("ClassList", store.where("job_class", c -> store.first("job_class",
                    top -> Store.id(top) == Store.integer(c, "keyid") && Store.integer(top, "keyid") == 0) != null));
            index.put("rec_job", views(store.where("job", j -> open(j) && Store.integer(j, "rec") == 1), j -> job(store, j)));
            index.put("mqzp", views(store.where("company", c -> Store.integer(c, "rec") == 1), c -> company(store, c)));
            return index;
        });
        server.route("Main/cindex", req -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("hotcity", store.where("city", c -> Store.integer(c, "hot") == 1));
            index.put("rec_resume", views(store.where("resume", r -> Store.integer(r, "rec") == 1), r -> resume(store, r)));
            List<Map<String, Object>> newest = new ArrayList<>(store.list("resume"));
            newest.sort((a, b) -> Store.str(b, "lastupdate").compareTo(Store.str(a, "lastupdate")));
            index.put("new_resume", views(newest, r -> resume(store, r)));
            return index;
        });
        server.route("common/renew", req -> {
            int code = req.integer("code", 0);
            Map<String, Object> newest = null;
            for (Map<String, Object> version : store.list("app_version")) {
                if (Store.integer(version, "versionCode") > code
                        && (newest == null || Store.integer(version, "versionCode") > Store.integer(newest, "versionCode"))) {
                    newest = version;
                }
            }
            if (newest == null) {
                throw new StubServer.Fail("已是最新版本");
            }
            return newest;
        });

        // lookups
        server.route("search/getCityParam", req -> one("list", store.list("city")));
        server.route("search/getJobClassParam", req -> one("list", store.list("job_class")));
        server.route("search/getHy", req -> one("list", store.list("hy")));
        server.route("search/getComParam", req -> one("paramList", params(store, "com_param", req)));
        server.route("search/getResumeParam", req -> one("paramList", params(store, "resume_param", req)));

        // jobs and companies
        server.route("search/job", req -> {
            String keys = req.get("keys", "");
            List<Map<String, Object>> jobs = store.where("job", j -> open(j)
                    && (Store.str(j, "name").contains(keys) || comName(store, j).contains(keys))
                    && match(req, j, "job1", "job1") && match(req, j, "job_son", "job1_son") && match(req, j, "job_post", "job_post")
                    && match(req, j, "provinceid", "provinceid") && match(req, j, "cityid", "cityid")
                    && match(req, j, "three_cityid", "three_cityid") && match(req, j, "salary", "salary")
                    && match(req, j, "hy", "hy") && match(req, j, "edu", "edu") && match(req, j, "exp", "exp")
                    && match(req, j, "sex", "sex") && match(req, j, "report", "report"));
            String order = req.get("order", "lastupdate");
            Comparator<Map<String, Object>> by = Comparator.comparing(j -> Store.str(j, order),
                    (a, b) -> a.matches("\\d+") && b.matches("\\d+") ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : a.compareTo(b));
            jobs.sort(req.integer("sort", 1) == 1 ? by.reversed() : by);
            return one("jobList", views(page(jobs, req.integer("p", 1), PAGE), j -> job(store, j)));
        });
        server.route("search/company", req -> {
            String keys = req.get("keys", "");
            List<Map<String, Object>> companies = store.where("company", c -> Store.str(c, "name").contains(keys)
                    && match(req, c, "provinceid", "provinceid") && match(req, c, "cityid", "cityid")
                    && match(req, c, "three_cityid", "three_cityid") && match(req, c, "hy", "hy")
                    && match(req, c, "pr", "pr") && match(req, c, "mun", "mun"));
            return one("comList", views(page(companies, req.integer("p", 1), PAGE), c -> company(store, c)));
        });
        server.route("search/hotCompany", req -> one("comList", views(page(store.where("company",
                c -> Store.integer(c, "rec") == 1), req.integer("p", 1), PAGE), c -> company(store, c))));
        server.route("company/getMoreJob", req -> {
            int uid = req.integer("uid", 0);
            List<Map<String, Object>> jobs = store.where("job", j -> open(j) && Store.integer(j, "uid") == uid);
            jobs.sort((a, b) -> Store.str(b, "lastupdate").compareTo(Store.str(a, "lastupdate")));
            return one("jobList", views(page(jobs, req.integer("p", 1), req.integer("page", PAGE)), j -> job(store, j)));
        });
        server.route("company/detail", req -> {
            Map<String, Object> c = companyOf(store, req.integer("id", 0));
            if (c == null) {
                throw new StubServer.Fail("该企业不存在");
            }
            c.put("hits", Store.integer(c, "hits") + 1);
            Map<String, Object> view = company(store, c);
            Map<String, Object> account = req.account();
            Map<String, Object> bean = new LinkedHashMap<>();
            Map<String, Object> detail = pick(view, "name", "logo", "addrtag", "prtag", "muntag", "hytag", "content");
            detail.put("money", Store.integer(c, "money") > 0 ? Store.str(c, "money") + "万元" : "");
            bean.put("detail", detail);
            bean.put("touch", pick(c, "linkman", "linktel", "linkphone", "linkmail", "address", "website"));
            boolean person = account != null && Store.integer(account, "utype") == 1;
            bean.put("showtype", person ? 1 : 2);
            bean.put("hintMsg", account == null ? "登录后可查看联系方式" : person ? "" : "企业用户不能查看联系方式");
            bean.put("gzState", account != null && follow(store, account, Store.integer(c, "uid")) != null);
            return bean;
        });
        server.route("company/checkatn", req -> {
            Map<String, Object> account = req.user();
            int cid = req.integer("cid", 0);
            if (companyOf(store, cid) == null) {
                throw new StubServer.Fail("该企业不存在");
            }
            Map<String, Object> follow = follow(store, account, cid);
            if (req.integer("type", 1) == 1) {
                if (follow != null) {
                    throw new StubServer.Fail("您已关注该企业");
                }
                store.add("com_follow", record("uid", Store.id(account), "sc_uid", cid, "datetime", today()));
                return "关注成功";
            }
            if (follow == null) {
                throw new StubServer.Fail("您未关注该企业");
            }
            store.remove("com_follow", Store.id(follow));
            return "已取消关注";
        });
        server.route("company/atnlist", req -> {
            Map<String, Object> account = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : newestFirst(mine(store, "com_follow", account))) {
                Map<String, Object> c = companyOf(store, Store.integer(f, "sc_uid"));
                if (c != null) {
                    Map<String, Object> row = pick(company(store, c), "name", "ant_num", "jobnum", "logo", "prtag", "muntag", "addrtag");
                    row.put("sc_uid", f.get("sc_uid"));
                    rows.add(row);
                }
            }
            return one("list", page(rows, req.integer("p", 1), PAGE));
        });
        server.route("job/show", req -> {
            Map<String, Object> j = store.get("job", req.integer("id", 0));
            if (j == null) {
                throw new StubServer.Fail("该职位不存在或已删除");
            }
            j.put("hits", Store.integer(j, "hits") + 1);
            Map<String, Object> view = job(store, j);
            Map<String, Object> info = pick(view, "id", "uid", "com_name", "qyrz", "name", "hits", "lastupdate", "salarytag",
                    "exptag", "agetag", "marriagetag", "edutag", "sextag", "reporttag", "numbertag", "prtag", "muntag", "addrtag", "description");
            List<Map<String, Object>> welfare = new ArrayList<>();
            for (String w : Store.str(j, "welfare").split(",")) {
                if (!w.trim().isEmpty()) {
                    welfare.add(record("id", welfare.size() + 1, "name", w.trim()));
                }
            }
            info.put("welfare", welfare);
            Map<String, Object> account = req.account();
            Map<String, Object> c = companyOf(store, Store.integer(j, "uid"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("info", info);
            bean.put("touch", c == null ? new LinkedHashMap<>() : pick(c, "linkman", "linkphone", "linktel", "linkmail", "website", "address"));
            bean.put("showtype", account == null ? 2 : 1);
            bean.put("HintMsg", account == null ? "登录后可查看联系方式" : "");
            bean.put("favState", account != null && fav(store, account, Store.id(j)) != null);
            Map<String, Object> apply = account == null ? null : apply(store, account, Store.id(j));
            bean.put("ujobState", apply != null && Store.integer(apply, "ustatus") == 0);
            List<Map<String, Object>> resumes = new ArrayList<>();
            for (Map<String, Object> r : account == null ? new ArrayList<Map<String, Object>>() : mine(store, "resume", account)) {
                resumes.add(record("id", r.get("id"), "name", r.get("name")));
            }
            bean.put("resume", resumes);
            return bean;
        });
        server.route("job/addfav", req -> {
            Map<String, Object> account = req.user();
            Map<String, Object> j = store.get("job", req.integer("id", 0));
            if (j == null) {
                throw new StubServer.Fail("该职位不存在或已删除");
            }
            if (fav(store, account, Store.id(j)) != null) {
                throw new StubServer.Fail("您已收藏过该职位");
            }
            store.add("job_fav", record("uid", Store.id(account), "job_id", Store.id(j), "datetime", today()));
            return "收藏成功";
        });
        server.route("job/delfav", req -> {
            Map<String, Object> fav = fav(store, req.user(), req.integer("id", 0));
            if (fav == null) {
                throw new StubServer.Fail("您未收藏该职位");
            }
            store.remove("job_fav", Store.id(fav));
            return "已取消收藏";
        });
        server.route("user/getFavJobList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : newestFirst(mine(store, "job_fav", req.user()))) {
                Map<String, Object> j = store.get("job", Store.integer(f, "job_id"));
                if (j != null) {
                    Map<String, Object> v = job(store, j);
                    rows.add(record("job_id", v.get("id"), "job_name", v.get("name"), "com_name", v.get("com_name"), "logo", v.get("logo"),
                            "addrtag", v.get("addrtag"), "salarytag", v.get("salarytag"), "lastupdate", v.get("lastupdate")));
                }
            }
            return one("list", page(rows, req.integer("p", 1), PAGE));
        });

        // applications: the seeker's rows carry the job's id, which names the application among the seeker's own
        server.route("job/sqjob", req -> {
            Map<String, Object> account = req.user();
            if (Store.integer(account, "utype") != 1) {
                throw new StubServer.Fail("企业用户不能投递简历");
            }
            Map<String, Object> j = store.get("job", req.integer("id", 0));
            if (j == null || !open(j)) {
                throw new StubServer.Fail("该职位已停止招聘");
            }
            Map<String, Object> r = store.get("resume", req.integer("eid", 0));
            if (r == null || Store.integer(r, "uid") != Store.id(account)) {
                throw new StubServer.Fail("请选择您的简历");
            }
            Map<String, Object> apply = apply(store, account, Store.id(j));
            if (apply != null && Store.integer(apply, "ustatus") == 0) {
                throw new StubServer.Fail("您已投递过该职位");
            }
            if (apply == null) {
                apply = store.add("apply", record("uid", Store.id(account), "job_id", Store.id(j), "com_id", j.get("uid")));
            }
            apply.putAll(record("eid", Store.id(r), "is_browse", 1, "ustatus", 0, "body", "", "datetime", today(),
                    "user_del", 0, "com_del", 0));
            return "投递成功";
        });
        server.route("user/ujob", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(mine(store, "apply", req.user()))) {
                if (Store.integer(a, "user_del") == 1) {
                    continue;
                }
                Map<String, Object> j = store.get("job", Store.integer(a, "job_id"));
                if (j != null) {
                    Map<String, Object> row = pick(job(store, j), "id", "name", "com_name", "logo", "addrtag", "salarytag");
                    int state = Store.integer(a, "is_browse");
                    row.putAll(record("lastupdate", a.get("datetime"), "is_browse", state > 0 && state < APPLY_STATES.length
                            ? APPLY_STATES[state] : "", "ustatus", a.get("ustatus"), "body", a.get("body")));
                    rows.add(row);
                }
            }
            return one("list", page(rows, req.integer("p", 1), PAGE));
        });
        server.route("user/cancelujob", req -> {
            Map<String, Object> apply = apply(store, req.user(), req.integer("id", 0));
            if (apply == null || Store.integer(apply, "user_del") == 1) {
                throw new StubServer.Fail("申请记录不存在");
            }
            if (Store.integer(apply, "ustatus") == 1) {
                throw new StubServer.Fail("该申请已取消");
            }
            apply.put("ustatus", 1);
            apply.put("body", req.need("body", "请选择取消原因"));
            return "已取消申请";
        });
        server.route("user/delujob", req -> {
            Map<String, Object> apply = apply(store, req.user(), req.integer("id", 0));
            if (apply == null || Store.integer(apply, "user_del") == 1) {
                throw new StubServer.Fail("申请记录不存在");
            }
            apply.put("user_del", 1);
            return "删除成功";
        });

        // resumes
        server.route("resume/expect", req -> {
            List<Map<String, Object>> resumes = mine(store, "resume", req.user());
            resumes.sort(Comparator.comparing((Map<String, Object> r) -> -Store.integer(r, "defaults")).thenComparing(Store::id));
            return one("resumeList", views(page(resumes, req.integer("p", 1), req.integer("num", PAGE)), r -> resume(store, r)));
        });
        server.route("resume/delexpect", req -> {
            Map<String, Object> account = req.user();
            Map<String, Object> r = own(store, "resume", account, req.integer("id", 0), "简历不存在");
            store.remove("resume", Store.id(r));
            List<Map<String, Object>> rest = mine(store, "resume", account);
            if (Store.integer(r, "defaults") == 1 && !rest.isEmpty()) {
                rest.get(0).put("defaults", 1);
            }
            return "删除成功";
        });
        server.route("user/addexpect", req -> {
            Map<String, Object> account = req.user();
            Map<String, Object> r = record("uid", Store.id(account), "open", 1, "status", 1, "rec", 0, "hits", 0);
            saveResume(store, req, account, r);
            store.add("resume", r);
            return "简历添加成功";
        });
        server.route("user/expect", req -> {
            Map<String, Object> account = req.user();
            saveResume(store, req, account, own(store, "resume", account, req.integer("eid", 0), "简历不存在"));
            return "简历修改成功";
        });
        server.route("User/avatar_cj", req -> {
            req.user();
            Req.Part pic = req.part("pic");
            if (pic == null || pic.bytes.length == 0) {
                throw new StubServer.Fail("请选择图片");
            }
            Map<String, Object> upload = store.add("mrc_upload", record("bytes", pic.bytes));
            return server.url() + "mrc/upload/id/" + Store.id(upload);
        });
        server.route("mrc/upload", req -> {
            Map<String, Object> upload = store.get("mrc_upload", req.integer("id", 0));
            return upload == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write((byte[]) upload.get("bytes")));
        });

        // the personal profile
        server.route("user/getInfo", req -> {
            Map<String, Object> account = req.user();
            Map<String, Object> m = member(store, account);
            Map<String, Object> bean = pick(m, "name", "sex", "birthday", "edu", "exp", "email", "living", "address", "status", "photo");
            bean.put("resume_photo", m.get("photo"));
            bean.put("telphone", account.get("mobile"));
            return bean;
        });
        server.route("user/saveInfo", req -> {
            Map<String, Object> m = member(store, req.user());
            m.put("name", req.need("name", "真实姓名不能为空"));
            for (String field : new String[]{"email", "living", "address"}) {
                m.put(field, req.get(field, ""));
            }
            for (String field : new String[]{"sex", "edu", "exp", "status"}) {
                m.put(field, req.integer(field, 0));
            }
            m.put("birthday", req.get("birthday", ""));
            if (req.get("photo") != null) {
                m.put("photo", req.get("photo"));
            }
            return "保存成功";
        });

        // interview invitations as the candidate sees them
        server.route("user/invite", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> i : newestFirst(mine(store, "invite", req.user()))) {
                if (Store.integer(i, "user_del") == 1) {
                    continue;
                }
                Map<String, Object> j = store.get("job", Store.integer(i, "jobid"));
                Map<String, Object> c = companyOf(store, Store.integer(i, "com_id"));
                rows.add(record("id", i.get("id"), "mid", i.get("id"), "name", j == null ? "" : j.get("name"),
                        "com_name", c == null ? "" : c.get("name"), "logo", c == null ? "" : c.get("logo"),
                        "salarytag", j == null ? "" : job(store, j).get("salarytag"), "intertime", i.get("intertime"),
                        "lastupdate", i.get("datetime"), "is_browse", i.get("is_browse")));
            }
            return one("list", page(rows, req.integer("p", 1), PAGE));
        });
        server.route("user/editinvite", req -> {
            Map<String, Object> invite = own(store, "invite", req.user(), req.integer("id", 0), "邀请不存在");
            if (Store.integer(invite, "is_browse") != 1) {
                throw new StubServer.Fail("该邀请已处理");
            }
            boolean accept = "accept".equals(req.need("type", "参数错误"));
            invite.put("is_browse", accept ? 3 : 4);
            return accept ? "已接受邀请" : "已拒绝邀请";
        });
        server.route("user/delinvite", req -> {
            own(store, "invite", req.user(), req.integer("id", 0), "邀请不存在").put("user_del", 1);
            return "删除成功";
        });
        server.route("resume/showInerviewInfo", req -> {
            Map<String, Object> account = req.user();
            Map<String, Object> i = store.get("invite", req.integer("id", 0));
            String owner = "2".equals(req.get("type")) ? "com_id" : "uid";
            if (i == null || Store.integer(i, owner) != Store.id(account)) {
                throw new StubServer.Fail("邀请不存在");
            }
            int uid = Store.integer(i, "uid");
            Map<String, Object> j = store.get("job", Store.integer(i, "jobid"));
            Map<String, Object> c = companyOf(store, Store.integer(i, "com_id"));
            Map<String, Object> bean = pick(i, "uid", "linkman", "linktel", "intertime", "address", "content");
            Map<String, Object> candidate = store.get("account", uid);
            bean.put("uname", candidate == null ? "" : member(store, candidate).get("name"));
            bean.put("fname", c == null ? "" : c.get("name"));
            bean.put("jobname", j == null ? "" : j.get("name"));
            bean.put("expect", !store.where("resume", r -> Store.integer(r, "uid") == uid).isEmpty());
            return bean;
        });
    }

    // ---- record views (derived tags from the lookups), shared with the company side

    static Map<String, Object> job(Store store, Map<String, Object> j) {
        Map<String, Object> v = new LinkedHashMap<>(j);
        Map<String, Object> c = companyOf(store, Store.integer(j, "uid"));
        Map<String, Object> cv = c == null ? new LinkedHashMap<>() : company(store, c);
        v.put("com_name", cv.getOrDefault("name", Store.str(j, "com_name")));
        v.put("logo", cv.getOrDefault("logo", Store.str(j, "logo")));
        v.put("qyrz", c == null ? 0 : Store.integer(c, "yyzz_status"));
        for (String tag : new String[]{"prtag", "muntag", "hytag"}) {
            v.put(tag, cv.getOrDefault(tag, ""));
        }
        v.put("addrtag", addr(store, j));
        String salary = name(store, "com_param", j, "salary");
        v.put("salarytag", salary.isEmpty() ? "面议" : salary);
        v.put("job_salary", v.get("salarytag"));
        for (String field : new String[]{"exp", "edu", "sex", "report", "type"}) {
            String tag = name(store, "com_param", j, field);
            v.put(field + "tag", tag.isEmpty() ? "不限" : tag);
        }
        v.put("numbertag", Store.integer(j, "number") > 0 ? Store.integer(j, "number") + "人" : "若干");
        v.put("agetag", "不限");
        v.put("marriagetag", "不限");
        return v;
    }

    static Map<String, Object> company(Store store, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Map<String, Object> hy = store.get("hy", Store.integer(c, "hy"));
        v.put("hytag", hy == null ? "" : hy.get("title"));
        v.put("prtag", name(store, "com_param", c, "pr"));
        v.put("muntag", name(store, "com_param", c, "mun"));
        v.put("addrtag", addr(store, c));
        int uid = Store.integer(c, "uid");
        v.put("jobnum", store.where("job", j -> open(j) && Store.integer(j, "uid") == uid).size());
        v.put("ant_num", store.where("com_follow", f -> Store.integer(f, "sc_uid") == uid).size());
        return v;
    }

    static Map<String, Object> resume(Store store, Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        for (String field : new String[]{"sex", "edu", "exp", "jobstatus", "type", "report"}) {
            v.put(field + "tag", name(store, "resume_param", r, field));
        }
        String salary = name(store, "resume_param", r, "salary");
        v.put("salarytag", salary.isEmpty() ? "面议" : salary);
        Map<String, Object> hy = store.get("hy", Store.integer(r, "hy"));
        v.put("hytag", hy == null ? "" : hy.get("title"));
        v.put("addrtag", addr(store, r));
        List<String> classes = new ArrayList<>();
        for (String id : Store.str(r, "job_classid").split(",")) {
            Map<String, Object> c = id.trim().matches("\\d+") ? store.get("job_class", Long.parseLong(id.trim())) : null;
            if (c != null) {
                classes.add(Store.str(c, "name"));
            }
        }
        v.put("job_yx", String.join(",", classes));
        String birthday = Store.str(r, "birthday");
        v.put("age", birthday.matches("\\d{4}-.*") ? LocalDate.now().getYear() - Integer.parseInt(birthday.substring(0, 4)) : 0);
        v.put("realphoto", r.get("photo"));
        return v;
    }

    static Map<String, Object> companyOf(Store store, int uid) {
        return store.first("company", c -> Store.integer(c, "uid") == uid);
    }

    /** Open for applications: approved and not paused. */
    static boolean open(Map<String, Object> job) {
        return Store.integer(job, "state") == 1 && Store.integer(job, "status") != 1;
    }

    static <T> List<T> page(List<T> list, int p, int size) {
        int from = Math.max(0, (p - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + Math.max(size, 0), list.size())));
    }

    // ---- helpers

    private static String comName(Store store, Map<String, Object> job) {
        Map<String, Object> c = companyOf(store, Store.integer(job, "uid"));
        return c == null ? "" : Store.str(c, "name");
    }

    private static List<Map<String, Object>> params(Store store, String kind, Req req) {
        String pid = req.get("pid");
        return pid == null ? store.list(kind) : store.where(kind, p -> Store.str(p, "keyid").equals(pid));
    }

    /** The request's filter field, if given and not 0, must equal the record's field. */
    private static boolean match(Req req, Map<String, Object> record, String param, String field) {
        String value = req.get(param, "0");
        return "0".equals(value) || value.equals(Store.str(record, field));
    }

    private static String name(Store store, String kind, Map<String, Object> record, String field) {
        Map<String, Object> found = store.get(kind, Store.integer(record, field));
        return found == null ? "" : Store.str(found, "name");
    }

    private static String addr(Store store, Map<String, Object> record) {
        List<String> names = new ArrayList<>();
        for (String field : new String[]{"provinceid", "cityid", "three_cityid"}) {
            String n = name(store, "city", record, field);
            if (!n.isEmpty()) {
                names.add(n);
            }
        }
        return String.join(" ", names);
    }

    private static void saveResume(Store store, Req req, Map<String, Object> account, Map<String, Object> r) {
        r.put("name", req.need("name", "请填写简历名称"));
        r.put("uname", req.need("uname", "请填写真实姓名"));
        for (String field : RESUME_INTS) {
            if (req.get(field) != null) {
                r.put(field, req.integer(field, 0));
            }
        }
        r.put("job_classid", req.get("job_classid", Store.str(r, "job_classid")));
        r.put("birthday", req.get("birthday", Store.str(r, "birthday")));
        r.put("photo", req.get("photo", Store.str(r, "photo")));
        r.put("lastupdate", today());
        List<Map<String, Object>> others = store.where("resume", o -> o != r && Store.integer(o, "uid") == Store.id(account));
        if (others.isEmpty()) {
            r.put("defaults", 1);
        } else if (Store.integer(r, "defaults") == 1) {
            others.forEach(o -> o.put("defaults", 0));
        }
    }

    /** The account's profile, made from the account on first use. */
    private static Map<String, Object> member(Store store, Map<String, Object> account) {
        Map<String, Object> m = store.first("mrc_member", x -> Store.integer(x, "uid") == Store.id(account));
        return m != null ? m : store.add("mrc_member", record("uid", Store.id(account), "name", account.get("username"),
                "sex", 0, "birthday", "", "edu", 0, "exp", 0, "email", "", "living", "", "address", Store.str(account, "address"),
                "status", 1, "photo", account.get("avatar")));
    }

    private static List<Map<String, Object>> mine(Store store, String kind, Map<String, Object> account) {
        return store.where(kind, r -> Store.integer(r, "uid") == Store.id(account));
    }

    private static Map<String, Object> own(Store store, String kind, Map<String, Object> account, int id, String missing) {
        Map<String, Object> r = store.get(kind, id);
        if (r == null || Store.integer(r, "uid") != Store.id(account) || Store.integer(r, "user_del") == 1) {
            throw new StubServer.Fail(missing);
        }
        return r;
    }

    private static Map<String, Object> follow(Store store, Map<String, Object> account, int cid) {
        return store.first("com_follow", f -> Store.integer(f, "uid") == Store.id(account) && Store.integer(f, "sc_uid") == cid);
    }

    private static Map<String, Object> fav(Store store, Map<String, Object> account, long jobId) {
        return store.first("job_fav", f -> Store.integer(f, "uid") == Store.id(account) && Store.integer(f, "job_id") == jobId);
    }

    private static Map<String, Object> apply(Store store, Map<String, Object> account, long jobId) {
        return store.first("apply", a -> Store.integer(a, "uid") == Store.id(account) && Store.integer(a, "job_id") == jobId);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        list.sort((a, b) -> Long.compare(Store.id(b), Store.id(a)));
        return list;
    }

    private static List<Map<String, Object>> views(List<Map<String, Object>> list,
                                                   Function<Map<String, Object>, Map<String, Object>> view) {
        List<Map<String, Object>> out = new ArrayList<>();
        list.forEach(r -> out.add(view.apply(r)));
        return out;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            out.put(f, from.get(f) == null ? "" : from.get(f));
        }
        return out;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, value);
        return out;
    }

    static Map<String, Object> record(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
