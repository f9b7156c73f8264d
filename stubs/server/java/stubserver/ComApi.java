// Stand-in for the app's backend: recruitment for companies.
package stubserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ComApi {
    private static final String[] JOB_FIELDS = {"job1", "job1_son", "job_post", "provinceid", "cityid", "three_cityid",
            "days", "salary", "hy", "type"};

    static void register(StubServer server) {
        Store store = server.store;

        server.route("com/getComUserJobCount", req -> {
            long uid = Store.id(com(req));
            return received(store, uid).stream().filter(a -> Store.integer(a, "is_browse") == 1).count();
        });
        server.route("search/resume", req -> {
            String keys = req.get("keys", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> resume : store.list("resume")) {
                Map<String, Object> view = MrcApi.resume(store, resume);
                boolean match = keys.isEmpty() || (Store.str(view, "name") + Store.str(view, "uname") + Store.str(view, "job_yx")).contains(keys);
                for (String field : new String[]{"provinceid", "cityid", "three_cityid", "salary", "type", "edu", "exp", "sex", "report"}) {
                    match &= req.get(field) == null || req.get(field).equals(Store.str(resume, field));
                }
                match &= req.get("classid") == null || ("," + Store.str(resume, "job_classid") + ",").contains("," + req.get("classid") + ",");
                if (match) {
                    found.add(view);
                }
            }
            String order = req.get("order", "lastupdate");
            found.sort(Comparator.comparing((Map<String, Object> r) -> Store.str(r, order)).reversed());
            return list(found, req, "resumeList");
        });
        server.route("resume/show", req -> {
            Map<String, Object> resume = req.get("id") != null ? store.get("resume", req.integer("id", 0))
                    : newest(store.where("resume", r -> Store.str(r, "uid").equals(req.get("uid")))).stream()
                    .max(Comparator.comparing(r -> Store.integer(r, "defaults"))).orElse(null);
            if (resume == null) {
                throw new StubServer.Fail("简历不存在");
            }
            resume.put("hits", Store.integer(resume, "hits") + 1);
            Map<String, Object> viewer = req.account();
            Map<String, Object> member = store.first("mrc_member", m -> Store.integer(m, "uid") == Store.integer(resume, "uid"));
            Map<String, Object> info = MrcApi.resume(store, resume);
            info.put("living", member == null ? "" : Store.str(member, "living"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("info", info);
            if (viewer == null || Store.integer(viewer, "utype") != 2) {
                bean.put("comtype", 2);
                bean.put("HintMsg", "登录企业账号后可查看联系方式");
                return bean;
            }
            long com = Store.id(viewer);
            long eid = Store.id(resume);
            Map<String, Object> look = store.first("resume_look", l -> com == Store.integer(l, "com_id") && eid == Store.integer(l, "eid"));
            if (look == null) {
                look = store.add("resume_look", MrcApi.record("com_id", com, "eid", eid, "uid", resume.get("uid")));
            }
            look.put("datetime", LocalDate.now().toString());
            boolean down = downloaded(store, com, eid) != null;
            Map<String, Object> person = store.first("account", a -> Store.id(a) == Store.integer(resume, "uid"));
            String tel = person == null ? "" : Store.str(person, "mobile");
            Map<String, Object> touch = new LinkedHashMap<>();
            touch.put("telphone", down || tel.length() < 7 ? tel : tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4));
            touch.put("email", down ? (member == null ? "" : Store.str(member, "email")) : "下载简历后可见");
            bean.put("touch", touch);
            bean.put("down", down);
            bean.put("invite", invited(store, com, Store.integer(resume, "uid")));
            bean.put("comtype", 1);
            return bean;
        });
        server.route("resume/DownResume", req -> {
            long com = Store.id(com(req));
            Map<String, Object> resume = store.get("resume", req.integer("eid", 0));
            if (resume == null) {
                throw new StubServer.Fail("简历不存在");
            }
            if (downloaded(store, com, Store.id(resume)) != null) {
                throw new StubServer.Fail("该简历已下载");
            }
            store.add("resume_down", MrcApi.record("com_id", com, "eid", Store.id(resume), "uid", resume.get("uid"),
                    "datetime", LocalDate.now().toString()));
            return "下载成功，已可查看联系方式";
        });
        // The app sends a received resume's row id (the resume id): every application of that resume to this company changes.
        server.route("com/checkbrowse", req -> {
            long com = Store.id(com(req));
            int type = req.integer("type", 0);
            List<Map<String, Object>> applies = store.where("apply", a -> Store.integer(a, "com_id") == com
                    && Store.integer(a, "com_del") == 0 && Store.str(a, "eid").equals(req.get("id")));
            if (applies.isEmpty() || (type != 2 && type != 4)) {
                throw new StubServer.Fail("申请记录不存在");
            }
            for (Map<String, Object> apply : applies) {
                if (type == 4 || Store.integer(apply, "is_browse") == 1) {
                    apply.put("is_browse", type);
                }
            }
            return type == 4 ? "已回复对方条件不符" : "已查看";
        });
        server.route("com/ujob", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> apply : newest(received(store, Store.id(com(req))))) {
                Map<String, Object> row = personRow(store, store.get("resume", Store.integer(apply, "eid")), apply);
                Map<String, Object> job = store.get("job", Store.integer(apply, "job_id"));
                row.put("job_name", job == null ? "" : job.get("name"));
                row.put("body", Store.str(apply, "body"));
                row.put("is_browse", Store.integer(apply, "is_browse"));
                row.put("yqstate", invited(store, Store.integer(apply, "com_id"), Store.integer(apply, "uid")));
                rows.add(row);
            }
            return list(rows, req);
        });
        server.route("com/delujob", req -> {
            List<Map<String, Object>> applies = received(store, Store.id(com(req)));
            applies.removeIf(a -> !Store.str(a, "eid").equals(req.get("id")));
            if (applies.isEmpty()) {
                throw new StubServer.Fail("申请记录不存在");
            }
            applies.forEach(a -> a.put("com_del", 1));
            return "删除成功";
        });
        server.route("com/lookresume", req -> {
            long com = Store.id(com(req));
            return list(rows(store, newest(store.where("resume_look", l -> Store.integer(l, "com_id") == com)), com, "id"), req);
        });
        server.route("com/dellook", req -> {
            long com = Store.id(com(req));
            String uid = req.need("uid", "请选择要删除的记录");
            if (!store.list("resume_look").removeIf(l -> Store.integer(l, "com_id") == com && ("all".equals(uid) || uid.equals(Store.str(l, "uid"))))) {
                throw new StubServer.Fail("没有浏览记录");
            }
            return "all".equals(uid) ? "浏览记录已清空" : "删除成功";
        });
        server.route("com/Down", req -> {
            long com = Store.id(com(req));
            return list(rows(store, newest(store.where("resume_down", d -> Store.integer(d, "com_id") == com)), com, "eid"), req);
        });
        server.route("com/delDownResume", req -> {
            Map<String, Object> down = downloaded(store, Store.id(com(req)), req.integer("eid", 0));
            if (down == null) {
                throw new StubServer.Fail("下载记录不存在");
            }
            store.remove("resume_down", Store.id(down));
            return "删除成功";
        });
        server.route("resume/getResumeInvite", req -> {
            Map<String, Object> user = com(req);
            long com = Store.id(user);
            Map<String, Object> company = company(store, user);
            List<Map<String, Object>> sent = newest(store.where("invite", i -> Store.integer(i, "com_id") == com));
            Map<String, Object> last = sent.isEmpty() ? company : sent.get(0);
            Map<String, Object> info = MrcApi.record("uid", req.integer("uid", 0), "linkman", Store.str(last, "linkman"),
                    "linktel", Store.str(last, sent.isEmpty() ? "linkphone" : "linktel"), "address", Store.str(last, "address"),
                    "content", sent.isEmpty() ? "" : Store.str(last, "content"));
            List<Map<String, Object>> jobs = new ArrayList<>();
            for (Map<String, Object> job : store.where("job", j -> Store.integer(j, "uid") == com && MrcApi.open(j))) {
                jobs.add(MrcApi.record("id", job.get("id"), "name", job.get("name")));
            }
            return MrcApi.record("info", info, "joblist", jobs);
        });
        server.route("resume/saveResumeInvite", req -> {
            long com = Store.id(com(req));
            int uid = req.integer("uid", 0);
            Map<String, Object> job = store.get("job", req.integer("jobid", 0));
            if (job == null || Store.integer(job, "uid") != com || !MrcApi.open(job)) {
                throw new StubServer.Fail("请先选择面试岗位");
            }
            if (store.first("resume", r -> Store.integer(r, "uid") == uid) == null) {
                throw new StubServer.Fail("该用户没有简历");
            }
            Map<String, Object> invite = MrcApi.record("uid", uid, "com_id", com, "jobid", Store.id(job));
            for (String field : new String[]{"content", "address", "intertime", "linkman", "linktel"}) {
                invite.put(field, req.need(field, "请填写完整的面试信息"));
            }
            invite.put("is_browse", 1);
            invite.put("datetime", LocalDate.now().toString());
            store.add("invite", invite);
            for (Map<String, Object> apply : received(store, com)) {
                if (Store.integer(apply, "uid") == uid && Store.integer(apply, "is_browse") < 3) {
                    apply.put("is_browse", 3);
                }
            }
            return "邀请已发送";
        });
        server.route("com/invite", req -> {
            long com = Store.id(com(req));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> invite : newest(store.where("invite", i -> Store.integer(i, "com_id") == com && Store.integer(i, "com_del") == 0))) {
                Map<String, Object> resume = store.first("resume", r -> Store.integer(r, "uid") == Store.integer(invite, "uid"));
                Map<String, Object> row = personRow(store, resume, invite);
                row.put("id", invite.get("id"));
                row.put("intertime", invite.get("intertime"));
                row.put("is_browse", Store.integer(invite, "is_browse"));
                rows.add(row);
            }
            return list(rows, req);
        });
        server.route("com/delinvite", req -> {
            long com = Store.id(com(req));
            Map<String, Object> invite = store.get("invite", req.integer("id", 0));
            if (invite == null || Store.integer(invite, "com_id") != com || Store.integer(invite, "com_del") == 1) {
                throw new StubServer.Fail("邀请记录不存在");
            }
            invite.put("com_del", 1);
            return "删除成功";
        });
        server.route("com/joblist", req -> {
            long com = Store.id(com(req));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> job : newest(store.where("job", j -> Store.integer(j, "uid") == com))) {
                rows.add(comJob(store, job));
            }
            return list(rows, req);
        });
        server.route("com/delJobInfo", req -> {
            Map<String, Object> job = ownJob(store, com(req), req.integer("jobid", 0));
            store.remove("job", Store.id(job));
            return "删除成功";
        });
        server.route("com/checkstate", req -> {
            Map<String, Object> job = ownJob(store, com(req), req.integer("id", 0));
            boolean open = "open".equals(req.get("type"));
            job.put("status", open ? 0 : 1);
            return open ? "已开启招聘" : "已关闭招聘";
        });
        server.route("com/addjob", req -> {
            Map<String, Object> user = com(req);
            Map<String, Object> job = MrcApi.record("uid", Store.id(user), "hits", 0, "rec", 0, "state", 1, "status", 0);
            saveJob(req, job);
            store.add("job", job);
            return "岗位发布成功";
        });
        server.route("com/editjob", req -> {
            saveJob(req, ownJob(store, com(req), req.integer("id", 0)));
            return "岗位修改成功";
        });
        server.route("com/edit", req -> {
            Map<String, Object> company = company(store, com(req));
            if ("POST".equals(req.method)) {
                req.need("hy", "请先选择所属行业");
                req.need("linkman", "联系人不能为空");
                for (String field : new String[]{"hy", "pr", "mun", "provinceid", "cityid", "three_cityid"}) {
                    company.put(field, (long) req.integer(field, 0));
                }
                for (String field : new String[]{"address", "linkman", "linkmail", "linkphone", "content"}) {
                    company.put(field, req.get(field, ""));
                }
                company.put("lastupdate", LocalDate.now().toString());
                return "公司资料已保存";
            }
            Map<String, Object> bean = new LinkedHashMap<>(company);
            Map<String, Object> cert = store.first("com_cert", c -> Store.integer(c, "uid") == Store.integer(company, "uid"));
            int status = cert == null ? -1 : Store.integer(cert, "status");
            bean.put("rzstatus", status);
            bean.put("statusbody", status == 2 ? "认证未通过：" + Store.str(cert, "statusbody")
                    : status == 0 ? "营业执照审核中" : status == 1 ? "" : "企业未认证，请上传营业执照");
            return bean;
        });
        server.route("Com/uplogo_cj", req -> {
            Map<String, Object> company = company(store, com(req));
            company.put("logo", server.url() + upload(store, req));
            return "Logo修改成功";
        });
        server.route("Com/uprzpic", req -> {
            com(req);
            return upload(store, req);
        });
        server.route("com/comrz", req -> {
            Map<String, Object> user = com(req);
            Map<String, Object> company = company(store, user);
            Map<String, Object> cert = store.first("com_cert", c -> Store.integer(c, "uid") == Store.id(user));
            if ("POST".equals(req.method)) {
                String check = req.need("check", "请先上传认证图片");
                String name = req.need("name", "公司名称不能为空");
                Map<String, Object> file = store.first("mrc_upload", f -> check.equals(path(f)) && Store.integer(f, "uid") == Store.id(user));
                if (file == null && (cert == null || !check.equals(cert.get("check")))) {
                    throw new StubServer.Fail("请先上传认证图片");
                }
                if (cert == null) {
                    cert = store.add("com_cert", MrcApi.record("uid", Store.id(user)));
                }
                cert.put("check", check);
                cert.put("realcheck", file == null ? cert.get("realcheck") : server.url() + check);
                cert.put("status", 0);
                cert.put("statusbody", "");
                company.put("name", name);
                company.put("yyzz_status", 0);
                user.put("rcrz", 0);
                return "认证资料已提交，请等待审核";
            }
            return MrcApi.record("com", MrcApi.record("name", company.get("name"), "yyzz_status", Store.integer(company, "yyzz_status")),
                    "cert", cert);
        });
    }

    /** The logged-in company account; a person's account may not use the company side. */
    private static Map<String, Object> com(Req req) {
        Map<String, Object> user = req.user();
        if (Store.integer(user, "utype") != 2) {
            throw new StubServer.Fail("请使用企业账号登录");
        }
        return user;
    }

    /** The company profile of a company account, made on its first use. */
    private static Map<String, Object> company(Store store, Map<String, Object> user) {
        Map<String, Object> company = MrcApi.companyOf(store, (int) Store.id(user));
        return company != null ? company : store.add("company", MrcApi.record("uid", Store.id(user), "name", user.get("username"),
                "logo", user.get("avatar"), "yyzz_status", 0));
    }

    private static Map<String, Object> ownJob(Store store, Map<String, Object> user, int id) {
        Map<String, Object> job = store.get("job", id);
        if (job == null || Store.integer(job, "uid") != Store.id(user)) {
            throw new StubServer.Fail("岗位不存在");
        }
        return job;
    }

    private static void saveJob(Req req, Map<String, Object> job) {
        job.put("name", req.need("name", "岗位名称不能为空"));
        job.put("description", req.need("description", "岗位简介不能为空"));
        req.need("job1", "请先选择职位类别");
        req.need("three_cityid", "请先选择工作地点");
        for (String field : JOB_FIELDS) {
            job.put(field, (long) req.integer(field, 0));
        }
        job.put("lastupdate", LocalDate.now().toString());
    }

    /** A job as the company's own list shows it. */
    private static Map<String, Object> comJob(Store store, Map<String, Object> job) {
        Map<String, Object> row = MrcApi.job(store, job);
        LocalDate last = LocalDate.parse(Store.str(job, "lastupdate"));
        long edate = last.plusDays(Store.integer(job, "days")).atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8));
        row.put("edate", edate);
        row.put("statetag", Store.integer(job, "status") == 1 ? "已关闭" : edate * 1000 < System.currentTimeMillis() ? "已过期" : "招聘中");
        row.put("rnum", store.where("apply", a -> Store.integer(a, "job_id") == Store.id(job)).size());
        int cls = Store.integer(job, "job_post") != 0 ? Store.integer(job, "job_post") : Store.integer(job, "job1_son");
        Map<String, Object> jobClass = store.get("job_class", cls != 0 ? cls : Store.integer(job, "job1"));
        row.put("job", jobClass == null ? "" : jobClass.get("name"));
        return row;
    }

    /** A list row about a person: the resume's fields, under the record's dates. */
    private static Map<String, Object> personRow(Store store, Map<String, Object> resume, Map<String, Object> record) {
        Map<String, Object> row = resume == null ? new LinkedHashMap<>() : MrcApi.resume(store, resume);
        row.put("uid", record.get("uid"));
        if (resume == null) {
            Map<String, Object> person = store.first("account", a -> Store.id(a) == Store.integer(record, "uid"));
            row.put("uname", person == null ? "" : person.get("username"));
        }
        row.put("lastupdate", Store.str(record, "datetime"));
        return row;
    }

    /** Rows of looked-at or downloaded resumes; the row's resume id goes under idKey. */
    private static List<Map<String, Object>> rows(Store store, List<Map<String, Object>> records, long com, String idKey) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> record : records) {
            Map<String, Object> resume = store.get("resume", Store.integer(record, "eid"));
            if (resume != null) {
                Map<String, Object> row = personRow(store, resume, record);
                row.put(idKey, Store.id(resume));
                row.put("yqstate", invited(store, com, Store.integer(record, "uid")));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The applications a company received and did not delete. */
    private static List<Map<String, Object>> received(Store store, long com) {
        return store.where("apply", a -> Store.integer(a, "com_id") == com && Store.integer(a, "com_del") == 0);
    }

    private static Map<String, Object> downloaded(Store store, long com, long eid) {
        return store.first("resume_down", d -> Store.integer(d, "com_id") == com && Store.integer(d, "eid") == eid);
    }

    private static boolean invited(Store store, long com, long uid) {
        return store.first("invite", i -> Store.integer(i, "com_id") == com && Store.integer(i, "uid") == uid) != null;
    }

    /** Stores the uploaded "pic" part and returns the path it is served under. */
    private static String upload(Store store, Req req) {
        Req.Part pic = req.part("pic");
        if (pic == null || pic.bytes.length == 0) {
            throw new StubServer.Fail("请选择图片");
        }
        return path(store.add("mrc_upload", MrcApi.record("bytes", pic.bytes, "uid", Store.id(req.user()))));
    }

    /** Where an upload is served (the path of the recruitment uploads). */
    private static String path(Map<String, Object> upload) {
        return "mrc/upload/id/" + Store.id(upload);
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> records) {
        List<Map<String, Object>> sorted = new ArrayList<>(records);
        sorted.sort((a, b) -> Long.compare(Store.id(b), Store.id(a)));
        return sorted;
    }

    private static Map<String, Object> list(List<Map<String, Object>> all, Req req) {
        return list(all, req, "list");
    }

    /** One page of rows under key; a page past the end has no rows (null ends the resume search). */
    private static Map<String, Object> list(List<Map<String, Object>> all, Req req, String key) {
        List<Map<String, Object>> page = MrcApi.page(all, req.integer("p", 1), MrcApi.PAGE);
        return MrcApi.record(key, page.isEmpty() && "resumeList".equals(key) ? null : page);
    }
}
