package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in of the app's API server, for local runs and tests.
 * A small in-memory HTTP server on loopback (JDK HttpServer, Gson) that does the work of each endpoint
 * the app calls. It ignores the host, folds repeated slashes and matches paths case-insensitively; it
 * reads query and form (x-www-form-urlencoded, UTF-8) params. Every reply is
 * {"status","info","data"}: "0000" on success, "1001" refused (reason in info), "1002" please log in,
 * "1004" no such endpoint. data is shaped as the app's model classes (field names as in model/*.java).
 * It is also the cloud storage of the Qiniu stand-in: a PUT stores its raw bytes under its path (the key),
 * a GET of a stored key answers those bytes; neither needs a session.
 *
 * Rules where the app's code is silent:
 * - Session: register and login start a session (cookie PHPSESSID, also sent as the user's authcode);
 *   logout ends it. Every endpoint needs a session except getVersion, sendSMS, register, login, logout,
 *   resetPass, Suggest/add, sysData, getCooperations, getArea, area and admin/testPay, testWxPay.
 * - Files: a stored file (avator, companyfile, contract_file, rt_contract_filses, uuimg, creditor_img) is
 *   answered as a URL of this server (its address + the key), as a storage domain would; such a URL sent
 *   back is taken as its key. The banner and cooperation pictures are served here too, each a plain
 *   solid PNG placeholder (no art) in its own colour.
 * - SMS: a code is 6 random digits per phone and type, printed as "[sms] phone type code"; type 1
 *   (register) refuses a registered phone, type 2 (reset) an unknown one. A code is used up when accepted.
 * - Accounts: the password is kept exactly as sent (the app's encrypted form) and compared as sent.
 *   roleid 1 personal, 2 company, 3 both: userToCompany turns a personal user (1) into 3. Each user gets
 *   an id, a 6-character invite code and hx_username = its phone. An invite code given at register,
 *   save or userToCompany must be another user's (else refused) and is set only once. is_complete is
 *   "1" once an ID card is known, is_complete_company once company name and file are. has_update "0",
 *   status "1". location is the area code sent as position.
 * - Billing: has_pay and user_money are kept per user; a new account has has_pay "1" (contacting another
 *   lender is paid for) and user_money "0.00". Only the back office changes them: setPaid(phone, paid) and
 *   setBalance(phone, money), called by tests. Loan/search takes the search price 20.00 (what PayActivity
 *   shows) from the searcher's balance when the balance covers it, else charges nothing (paid otherwise).
 * - Employees: addEmployee links the user with that phone to the company (roleid 2 or 3) under the
 *   name given (sending it again renames); an unknown phone becomes an account without password (it
 *   sets one through the reset-password SMS); a user can belong to one company. An employee_user_id
 *   sent with it edits that employee of the company: the phone's user takes its place (it is unlinked
 *   when the phone changed). delEmployee unlinks.
 * - Loans belong to the user who added them. A loan_code is the loan's id. A new or saved loan awaits
 *   review (review_status "2"; "1" = passed, "3" = failed); nothing in the app reviews: the back office
 *   is review(loanId, passed), called by tests, and a failure makes an audit message (type 2) for the
 *   owner. Any of the owner's loans can be deleted (can_delete "1"); a company
 *   loan (is_company "2") can be allotted (can_allot "1"). Save keeps the contract files when none are
 *   sent, ignores roleid, and counts an extension (loan_times + 1, xuxi_date) when extense_date is a new
 *   yyyy-MM-dd date. loan_city_id is the code of the catalogue city whose name ends loan_city.
 * - Debtors are keyed by ID card; debtor_log_id (= debtor_id = the report's apply_id) is the debtor's id.
 *   A report (getUserData) counts all loans of that debtor; hours/cars/honest/other count pawn 1/2/3/4.
 *   Loan/search records a search of the debtor (made on first sight) and returns it as CheckNumberEntity;
 *   opening the report by debtor_log_id marks the reader's searches of that debtor read (is_read "1").
 * - Messages: type 1 (notice) for the owner when a loan is added, and for the owner's company when an
 *   employee adds a company loan; on Loan/search, for each loan of that debtor owned by someone else,
 *   type 3 for its owner (uu* = the searcher, "contact the reader") and type 4 for the searcher
 *   (uu* = the owner, "contact the creditor"). user_id is the receiver, uuid the other user.
 * - Lists are newest first, 10 a page ("page" or "p", from 1); an empty page answers data null.
 * - Areas: areaid "0" or empty is the whole country; a compound code (province-city[-district], as the
 *   address picker stores it) means its last part. A user counts in an area by its location, a loan
 *   by loan_city_id, a search by its searcher (code = the area or a city under it). sysData counts users,
 *   users and searches of the last 7 days, loans and their money.
 * - getVersion answers status "1" and the package url when the client's version is below the current one,
 *   else "0". The current version is 2.1.6 (the app's own) until the back office raises it with
 *   setVersion(version), called by tests, which stores a small placeholder package for it as the file
 *   /download/app-<version>.apk; the package url is that file's.
 * - Payments: testPay answers an Alipay order string, testWxPay a WeChat order (appId, partnerId,
 *   prepayId, packageValue, nonceStr, timeStamp, sign); neither is recorded: a payment changes no value
 *   here (after it the app opens that one chat or search itself), so has_pay stays and the next contact is paid again.
 */
public class ApiServer {

    /** 起始的当前版本（应用自己的） */
    static final String VERSION = "2.1.6";
    /** 地区目录：编码、名称、上级编码（"0" 为省级） */
    static final String[][] AREAS = {
            {"110000", "北京市", "0"}, {"110100", "北京市", "110000"},
            {"310000", "上海市", "0"}, {"310100", "上海市", "310000"},
            {"330000", "浙江省", "0"}, {"330100", "杭州市", "330000"}, {"330200", "宁波市", "330000"},
            {"440000", "广东省", "0"}, {"440100", "广州市", "440000"}, {"440300", "深圳市", "440000"},
            {"510000", "四川省", "0"}, {"510100", "成都市", "510000"}};
    /** 合作单位：id、名称、页面、图片、地区（"0" 为全国） */
    static final String[][] COOPERATIONS = {
            {"1", "示例征信服务中心", "http://pages.sample.example/cooper-detail.html?id=1", "/img/coop1.png", "0"},
            {"2", "北京示例资产管理", "http://pages.sample.example/cooper-detail.html?id=2", "/img/coop2.png", "110000"},
            {"3", "广州示例法律服务", "http://pages.sample.example/cooper-detail.html?id=3", "/img/coop3.png", "440000"},
            {"4", "杭州示例信用评估", "http://pages.sample.example/cooper-detail.html?id=4", "/img/coop4.png", "330000"}};
    /** 首页轮播：id、名称、页面、图片、地区 */
    static final String[][] BANNERS = {
            {"11", "用户特权", "http://pages.sample.example/vip.html", "/img/banner1.png", "0"},
            {"12", "法律援助", "http://pages.sample.example/laws.html", "/img/banner2.png", "0"}};
    /** 占位图颜色：先轮播，再合作单位，按顺序 */
    static final int[] COLOURS = {0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1};
    static final String PAGE_HOST = "https://api.sample.example/Index/";
    static final long WEEK = 7L * 24 * 3600 * 1000;
    static final BigDecimal SEARCH_PRICE = new BigDecimal("20.00");

    static class User {
        String id, phone, password, roleid, myCode, username = "", companyname = "", idcard = "", location = "",
                companyfile = "", avator = "", regCode = "", jpush = "";
        String hasPay = "1";
        BigDecimal money = new BigDecimal("0.00");
        long created;
        User employer;
        final Map<User, String> staff = new LinkedHashMap<>();
    }

    static class Debtor {
        String id, idcard, name;
    }

    static class Loan {
        String id, isCompany, name, status, loan, loanDate, repayDate = "", xuxiDate = "", loanCity = "",
                loanCityId = "", contractFile = "", reviewStatus = "2";
        int pawn, loanTimes;
        User owner;
        Debtor debtor;
    }

    static class Search {
        String id;
        User user;
        Debtor debtor;
        long time;
        boolean read;
    }

    static class Msg {
        String id, type, content, debtorName, loan;
        User to, other;
        long time;
    }

    static class Reply {
        final String status, info;
        final Object data;

        Reply(String status, String info, Object data) {
            this.status = status;
            this.info = info;
            this.data = data;
        }
    }

    static class Refusal extends RuntimeException {
        final String status;

        Refusal(String status, String info) {
            super(info);
            this.status = status;
        }
    }

    /** 一次请求：参数与会话 */
    static class Req {
        final Map<String, String> p;
        String sid, newSid;
        User user;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        /** 非空（去掉空白后）才收下，值按原样 */
        String need(String k, String reason) {
            if (get(k).trim().isEmpty()) throw refuse(reason);
            return get(k);
        }
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Debtor> debtors = new LinkedHashMap<>();
    private final List<Loan> loans = new ArrayList<>();
    private final List<Search> searches = new ArrayList<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final List<String[]> suggestions = new ArrayList<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** 上传的文件，按 key */
    private final Map<String, byte[]> stored = new HashMap<>();
    /** 当前版本 */
    private String version = VERSION;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** 在回环地址上启动（port 为 0 时取任一空闲端口） */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start on port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** 最后一次“发送”的验证码 */
    public synchronized String smsCode(String phone, String type) {
        return codes.get(phone + " " + type);
    }

    /** 后台审核：通过或不通过；不通过时给录入人一条审核消息（type 2） */
    public synchronized void review(String loanId, boolean passed) {
        for (Loan l : loans) {
            if (l.id.equals(loanId)) {
                l.reviewStatus = passed ? "1" : "3";
                if (!passed) msg(l.owner, "2", null, "您录入的监管业务未能通过审核", l);
            }
        }
    }

    /** 后台：联系他人是否已付费（has_pay "0" 为已付） */
    public synchronized void setPaid(String phone, boolean paid) {
        users.get(phone).hasPay = paid ? "0" : "1";
    }

    /** 后台：账户余额 */
    public synchronized void setBalance(String phone, String money) {
        users.get(phone).money = new BigDecimal(money).setScale(2, RoundingMode.HALF_UP);
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (storage(ex, raw)) return;
        int code = 200;
        Reply reply;
        Req r = new Req(new HashMap<>());
        try {
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String body = new String(raw, StandardCharsets.UTF_8);
            if (type == null || type.contains("x-www-form-urlencoded")) parseForm(body, r.p);
            r.sid = cookie(ex.getRequestHeaders().getFirst("Cookie"));
            // The raw form: "//Loan/addLoan" would otherwise parse as host "Loan".
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/")
                    .replaceAll("(.)/$", "$1").toLowerCase(Locale.ROOT);
            synchronized (this) {
                r.user = r.sid == null ? null : sessions.get(r.sid);
                reply = route(path, r);
            }
            if (reply == null) {
                code = 404;
                reply = new Reply("1004", "没有这个接口: " + path, null);
            }
        } catch (Refusal e) {
            reply = new Reply(e.status, e.getMessage(), null);
        } catch (RuntimeException e) {
            code = 500;
            reply = new Reply("1001", "服务器错误: " + e, null);
        }
        if (r.newSid != null) ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + r.newSid + "; Path=/");
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** 文件存储：PUT 把字节存在 key（路径）下，GET 答存下的文件或占位图；别的请求不在这里，返回 false */
    private boolean storage(HttpExchange ex, byte[] raw) throws IOException {
        String key = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        byte[] out = null;
        synchronized (this) {
            if ("PUT".equals(method)) {
                stored.put(key, raw);
                out = new byte[0];
            } else if ("GET".equals(method)) {
                out = stored.containsKey(key) ? stored.get(key) : placeholder(key);
            }
        }
        if (out == null) return false;
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        return true;
    }

    /** 轮播或合作单位图片的路径：一张单色的 PNG；别的路径为 null */
    static byte[] placeholder(String path) throws IOException {
        List<String[]> rows = new ArrayList<>(Arrays.asList(BANNERS));
        rows.addAll(Arrays.asList(COOPERATIONS));
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i)[3].equals(path)) {
                int[] pixels = new int[320 * 160];
                Arrays.fill(pixels, COLOURS[i]);
                BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, 320, 160, pixels, 0, 320);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return out.toByteArray();
            }
        }
        return null;
    }

    private Reply route(String path, Req r) {
        switch (path) {
            case "/home/public/getversion": return getVersion(r);
            case "/public/sendsms": return sendSms(r);
            case "/public/register": return register(r);
            case "/public/login": return login(r);
            case "/public/logout": return logout(r);
            case "/public/resetpass": return resetPass(r);
            case "/public/updatepass": return updatePass(r);
            case "/user/getuserinfo": return ok("获取成功", userJson(me(r), r.sid));
            case "/user/save": return saveUser(r);
            case "/user/usertocompany": return userToCompany(r);
            case "/user/userinvite": return userInvite(r);
            case "/user/searchlog": return searchLog(r);
            case "/company/emplist": return empList(r);
            case "/company/addemployee": return addEmployee(r);
            case "/company/delemployee": return delEmployee(r);
            case "/loan/addloan": return addLoan(r);
            case "/loan/save": return saveLoan(r);
            case "/loan/detail": return ok("获取成功", dirJson(ownLoan(r)));
            case "/loan/loanlist": return loanList(r);
            case "/loan/dellist": return delList(r);
            case "/loan/search": return search(r);
            case "/loansearch/getuserdata": return getUserData(r);
            case "/loansearch/getuserloan": return getUserLoan(r);
            case "/loansearch/getsearchhistory": return getSearchHistory(r);
            case "/public/msglist": return msgList(r);
            case "/suggest/add": return addSuggest(r);
            case "/public/sysdata": return sysData(r);
            case "/public/getcooperations": return cooperations(r);
            case "/public/getarea": return partnerAreas();
            case "/public/area": return ok("获取成功", areaTree("0"));
            case "/admin/testpay": return testPay();
            case "/admin/testwxpay": return testWxPay();
            default: return null;
        }
    }

    // ---- accounts ----

    /** 后台发布新版本：存下它的安装包（占位文件） */
    public synchronized void setVersion(String version) {
        this.version = version;
        stored.put(apkPath(), ("placeholder package " + version).getBytes(StandardCharsets.UTF_8));
    }

    private String apkPath() {
        return "/download/app-" + version + ".apk";
    }

    private Reply getVersion(Req r) {
        boolean older = compareVersions(r.get("version"), version) < 0;
        return ok(older ? "有新版本" : "已是最新版本", map("status", older ? "1" : "0", "url", older ? url() + apkPath() : ""));
    }

    private Reply sendSms(Req r) {
        String phone = r.need("phone", "手机号不能为空"), type = r.get("type");
        if ("1".equals(type)) {
            if (users.containsKey(phone)) throw refuse("该手机号已注册");
        } else if ("2".equals(type)) {
            if (!users.containsKey(phone)) throw refuse("该手机号未注册");
        } else {
            throw refuse("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + " " + type, code);
        System.out.println("[sms] " + phone + " " + type + " " + code);
        return ok("发送成功", null);
    }

    private Reply register(Req r) {
        String roleid = r.get("roleid");
        if (!"1".equals(roleid) && !"2".equals(roleid)) throw refuse("注册类型错误");
        String phone = r.need("phone", "手机号不能为空"), password = r.need("password", "密码不能为空");
        if (users.containsKey(phone)) throw refuse("该手机号已注册");
        if ("2".equals(roleid)) r.need("companyname", "企业名称不能为空");
        User inviter = inviter(r.get("reg_code"), null);
        useCode(phone, "1", r.get("code"));
        User u = newUser(phone, password, roleid);
        if ("2".equals(roleid)) {
            u.companyname = r.get("companyname");
            u.username = r.get("username");
            u.idcard = r.get("idcard");
            u.location = r.get("position");
            u.companyfile = key(r.get("companyfile"));
        }
        if (inviter != null) u.regCode = inviter.myCode;
        return ok("注册成功", userJson(u, startSession(r, u)));
    }

    private Reply login(Req r) {
        User u = users.get(r.get("phone"));
        if (u == null || u.password == null || !u.password.equals(r.get("password"))) throw refuse("手机号或密码错误");
        u.jpush = r.get("jpush");
        return ok("登录成功", userJson(u, startSession(r, u)));
    }

    private Reply logout(Req r) {
        if (r.sid != null) sessions.remove(r.sid);
        return ok("已退出登录", null);
    }

    private Reply resetPass(Req r) {
        String phone = r.get("phone");
        User u = users.get(phone);
        if (u == null) throw refuse("该手机号未注册");
        String password = r.need("password", "密码不能为空");
        useCode(phone, "2", r.get("code"));
        u.password = password;
        return ok("密码已重置", null);
    }

    private Reply updatePass(Req r) {
        User u = me(r);
        if (!u.phone.equals(r.get("phone"))) throw refuse("手机号与当前账号不符");
        if (!r.get("old_password").equals(u.password)) throw refuse("原密码错误");
        u.password = r.need("new_password", "新密码不能为空");
        return ok("密码已修改", null);
    }

    private Reply saveUser(Req r) {
        User u = me(r);
        User inviter = u.regCode.isEmpty() ? inviter(r.get("code"), u) : null;
        u.avator = or(key(r.get("avator")), u.avator);
        u.username = or(r.get("username"), u.username);
        u.idcard = or(r.get("idcard"), u.idcard);
        u.location = or(r.get("position"), u.location);
        if (inviter != null) u.regCode = inviter.myCode;
        return ok("保存成功", null);
    }

    private Reply userToCompany(Req r) {
        User u = me(r);
        String name = r.need("companyname", "企业名称不能为空");
        User inviter = u.regCode.isEmpty() ? inviter(r.get("reg_code"), u) : null;
        u.companyname = name;
        u.companyfile = or(key(r.get("companyfile")), u.companyfile);
        u.location = or(r.get("position"), u.location);
        if (inviter != null) u.regCode = inviter.myCode;
        if ("1".equals(u.roleid)) u.roleid = "3";
        return ok("提交成功", null);
    }

    private Reply userInvite(Req r) {
        User me = me(r);
        List<Object> out = new ArrayList<>();
        for (User u : users.values()) if (me.myCode.equals(u.regCode)) out.add(0, publicUser(u, u.username));
        return page(out, r.get("page"));
    }

    private Reply empList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<User, String> e : company(r).staff.entrySet()) out.add(0, publicUser(e.getKey(), e.getValue()));
        return page(out, r.get("page"));
    }

    private Reply addEmployee(Req r) {
        User c = company(r);
        String name = r.need("username", "员工姓名不能为空"), phone = r.need("phone", "手机号不能为空");
        User u = users.get(phone);
        if (u == c) throw refuse("不能添加自己为员工");
        if (u != null && u.employer != null && u.employer != c) throw refuse("该用户已是其他企业的员工");
        User old = null;
        for (User s : c.staff.keySet()) if (s.id.equals(r.get("employee_user_id"))) old = s;
        if (!r.get("employee_user_id").isEmpty() && old == null) throw refuse("没有该员工");
        if (u == null) {
            u = newUser(phone, null, "1");
            u.username = name;
        }
        if (old != null && old != u) {
            c.staff.remove(old);
            old.employer = null;
        }
        u.employer = c;
        c.staff.put(u, name);
        return ok("保存成功", null);
    }

    private Reply delEmployee(Req r) {
        User c = company(r);
        for (User u : c.staff.keySet()) {
            if (u.id.equals(r.get("employee_user_id"))) {
                c.staff.remove(u);
                u.employer = null;
                return ok("删除成功", null);
            }
        }
        throw refuse("没有该员工");
    }

    // ---- loans, searches, reports ----

    private Reply addLoan(Req r) {
        User u = me(r);
        Loan l = new Loan();
        l.owner = u;
        l.isCompany = "2".equals(r.get("is_company")) ? "2" : "1";
        fillLoan(l, r);
        l.id = nextId("loan");
        loans.add(l);
        msg(u, "1", null, "您录入的监管业务已提交，等待审核", l);
        if ("2".equals(l.isCompany) && u.employer != null) msg(u.employer, "1", u, display(u) + "录入了一笔企业监管业务", l);
        return ok("添加成功，等待审核", null);
    }

    private Reply saveLoan(Req r) {
        Loan l = ownLoan(r);
        fillLoan(l, r);
        String ext = r.get("extense_date");
        if (ext.matches("\\d{4}-\\d{2}-\\d{2}") && !ext.equals(l.xuxiDate)) {
            l.xuxiDate = ext;
            l.loanTimes++;
        }
        l.reviewStatus = "2";
        return ok("保存成功", null);
    }

    private void fillLoan(Loan l, Req r) {
        String name = r.need("username", "债务人姓名不能为空"), idcard = r.need("idcard", "身份证号不能为空");
        String money = r.need("loan", "金额不能为空"), status = r.get("status"), pawn = r.get("pawn");
        try {
            money = new BigDecimal(money).toPlainString();
        } catch (NumberFormatException e) {
            throw refuse("金额格式错误");
        }
        if (!status.matches("[123]")) throw refuse("监管状态错误");
        if (!pawn.matches("[1-4]")) throw refuse("抵押类型错误");
        l.loanDate = r.need("loan_date", "借款日期不能为空");
        l.name = name;
        l.debtor = debtor(idcard, name);
        l.loan = money;
        l.status = status;
        l.pawn = Integer.parseInt(pawn);
        l.repayDate = or(r.get("repay_date"), l.repayDate);
        l.loanCity = r.get("loan_city");
        l.loanCityId = cityCode(l.loanCity);
        l.contractFile = or(key(r.get("contract_file")), l.contractFile);
    }

    private Reply loanList(Req r) {
        User u = me(r);
        String kw = r.get("keyword");
        List<Object> out = new ArrayList<>();
        for (int i = loans.size() - 1; i >= 0; i--) {
            Loan l = loans.get(i);
            if (l.owner == u && match(r.get("is_company"), l.isCompany) && match(r.get("review_status"), l.reviewStatus)
                    && match(r.get("status"), l.status) && (l.name.contains(kw) || l.debtor.idcard.contains(kw))) {
                out.add(dirJson(l));
            }
        }
        return page(out, r.get("page"));
    }

    private Reply delList(Req r) {
        User u = me(r);
        Set<String> ids = new HashSet<>(Arrays.asList(r.get("loan_ids").split("\\s*,\\s*")));
        int before = loans.size();
        loans.removeIf(l -> l.owner == u && ids.contains(l.id));
        if (loans.size() == before) throw refuse("没有可删除的业务");
        return ok("删除成功", null);
    }

    private Reply search(Req r) {
        User u = me(r);
        String name = r.need("username", "债务人姓名不能为空"), idcard = r.need("idcard", "身份证号不能为空");
        Search s = new Search();
        s.id = nextId("search");
        s.user = u;
        s.debtor = debtors.containsKey(idcard) ? debtors.get(idcard) : debtor(idcard, name);
        s.time = System.currentTimeMillis();
        searches.add(s);
        if (u.money.compareTo(SEARCH_PRICE) >= 0) u.money = u.money.subtract(SEARCH_PRICE);
        for (Loan l : loans) {
            if (l.debtor == s.debtor && l.owner != u) {
                msg(l.owner, "3", u, display(u) + "查询了您监管的债务人" + l.name, l);
                msg(u, "4", l.owner, creditor(l) + "监管着债务人" + l.name + "的一笔业务", l);
            }
        }
        return ok("查询成功", checkJson(s));
    }

    private Reply searchLog(Req r) {
        User u = me(r);
        List<Object> out = new ArrayList<>();
        for (int i = searches.size() - 1; i >= 0; i--) if (searches.get(i).user == u) out.add(checkJson(searches.get(i)));
        return page(out, r.get("page"));
    }

    private Reply getUserData(Req r) {
        User u = me(r);
        Debtor d = null;
        if (!r.get("loan_code").isEmpty()) {
            for (Loan l : loans) if (l.id.equals(r.get("loan_code"))) d = l.debtor;
        } else {
            d = debtorById(r.get("debtor_log_id"));
            for (Search s : searches) if (s.user == u && s.debtor == d) s.read = true;
        }
        if (d == null) throw refuse("未找到该报告");
        int[] byPawn = new int[5];
        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (Loan l : loans) {
            if (l.debtor == d) {
                count++;
                byPawn[l.pawn]++;
                money = money.add(new BigDecimal(l.loan));
            }
        }
        List<Search> ss = searchesOf(d);
        return ok("获取成功", map("debtor_log_id", d.id, "apply_id", d.id, "username", d.name,
                "search_count", "" + ss.size(), "all_loan_count", "" + count, "all_loan_money", money.toPlainString(),
                "hours", "" + byPawn[1], "cars", "" + byPawn[2], "honest", "" + byPawn[3], "other", "" + byPawn[4],
                "search_history", readRows(ss.subList(0, Math.min(10, ss.size())))));
    }

    private Reply getUserLoan(Req r) {
        me(r);
        Debtor d = debtorById(r.get("debtor_log_id"));
        if (d == null) throw refuse("未找到该债务人");
        String pawn = r.get("pawn");
        List<Object> out = new ArrayList<>();
        for (int i = loans.size() - 1; i >= 0; i--) {
            Loan l = loans.get(i);
            if (l.debtor == d && (pawn.isEmpty() || "0".equals(pawn) || pawn.equals("" + l.pawn))) out.add(loanLog(l));
        }
        List<Object> list = slice(out, r.get("p"));
        return list.isEmpty() ? ok("暂无数据", null) : ok("获取成功", map("list", list));
    }

    private Reply getSearchHistory(Req r) {
        me(r);
        Debtor d = debtorById(r.get("debtor_log_id"));
        if (d == null) throw refuse("未找到该债务人");
        List<Search> ss = searchesOf(d);
        List<Search> list = slice(ss, r.get("p"));
        return list.isEmpty() ? ok("暂无数据", null) : ok("获取成功", map("search_count", "" + ss.size(), "search_history", readRows(list)));
    }

    // ---- messages, feedback, home ----

    private Reply msgList(Req r) {
        User u = me(r);
        List<Object> out = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg m = msgs.get(i);
            if (m.to == u && match(r.get("type"), m.type)) {
                User o = m.other;
                out.add(map("id", m.id, "type", m.type, "content", m.content, "create_time", time(m.time), "user_id", m.to.id,
                        "uuid", o == null ? "" : o.id, "uuphone", o == null ? "" : o.phone, "uuname", o == null ? "" : display(o),
                        "uuimg", o == null ? "" : urls(o.avator), "debtor_name", m.debtorName, "loan", m.loan));
            }
        }
        return page(out, r.get("page"));
    }

    private Reply addSuggest(Req r) {
        String content = r.need("content", "反馈内容不能为空");
        suggestions.add(new String[]{r.user == null ? "" : r.user.id, content});
        return ok("提交成功，感谢您的反馈", null);
    }

    private Reply sysData(Req r) {
        String a = r.get("areaid");
        long week = System.currentTimeMillis() - WEEK;
        int userCount = 0, usersWeek = 0, weekData = 0, count = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (User u : users.values()) {
            if (inArea(u.location, a)) {
                userCount++;
                if (u.created >= week) usersWeek++;
            }
        }
        for (Search s : searches) if (s.time >= week && inArea(s.user.location, a)) weekData++;
        for (Loan l : loans) {
            if (inArea(l.loanCityId, a)) {
                count++;
                money = money.add(new BigDecimal(l.loan));
            }
        }
        return ok("获取成功", map("id", a, "users", "" + userCount, "usersWeek", "" + usersWeek, "weekData", "" + weekData,
                "money", money.toPlainString(), "count_inspect", "" + count,
                "searchDataURL", PAGE_HOST + "searchData?areaid=" + a, "userDataURL", PAGE_HOST + "userData?areaid=" + a,
                "loanDataURL", PAGE_HOST + "loanData?areaid=" + a, "moreCooperation", "http://pages.sample.example/cooperation.html"));
    }

    private Reply cooperations(Req r) {
        return ok("获取成功", map("topimg", navs(BANNERS, r.get("areaid")), "cooperation", navs(COOPERATIONS, r.get("areaid"))));
    }

    private List<Object> navs(String[][] rows, String areaid) {
        List<Object> out = new ArrayList<>();
        for (String[] c : rows) {
            if ("0".equals(c[4]) || inArea(c[4], areaid)) {
                out.add(map("cooperation_id", c[0], "cooperation_name", c[1], "cooperation_url", c[2], "cooperation_img", urls(c[3])));
            }
        }
        return out;
    }

    private Reply partnerAreas() {
        List<Object> list = new ArrayList<>();
        list.add(map("areaid", "0", "areaname", "全国"));
        for (String[] a : AREAS) if ("0".equals(a[2])) list.add(map("areaid", a[0], "areaname", a[1]));
        return ok("获取成功", map("list", list));
    }

    private List<Object> areaTree(String parent) {
        List<Object> out = new ArrayList<>();
        for (String[] a : AREAS) {
            if (a[2].equals(parent)) {
                List<Object> child = areaTree(a[0]);
                out.add(map("areaid", a[0], "areaname", a[1], "parentid", a[2], "child", child.isEmpty() ? null : child));
            }
        }
        return out;
    }

    private Reply testPay() {
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(4);
        return ok("获取成功", map("orderInfo", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8"
                + "&out_trade_no=" + no + "&total_amount=20.00&timestamp=" + System.currentTimeMillis() / 1000));
    }

    private Reply testWxPay() {
        String prepay = "wx" + hex(14), nonce = hex(16), ts = "" + System.currentTimeMillis() / 1000;
        String signed = "appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=YOUR_WECHAT_PARTNER_ID"
                + "&prepayid=" + prepay + "&timestamp=" + ts;
        return ok("获取成功", map("orderInfo", map("appId", "YOUR_WECHAT_APP_ID", "partnerId", "YOUR_WECHAT_PARTNER_ID",
                "prepayId", prepay, "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", ts, "sign", md5(signed))));
    }

    // ---- helpers ----

    static Reply ok(String info, Object data) {
        return new Reply("0000", info, data);
    }

    static Refusal refuse(String reason) {
        return new Refusal("1001", reason);
    }

    private User me(Req r) {
        if (r.user == null) throw new Refusal("1002", "请先登录");
        return r.user;
    }

    private User company(Req r) {
        User u = me(r);
        if (!"2".equals(u.roleid) && !"3".equals(u.roleid)) throw refuse("请先完善企业信息");
        return u;
    }

    private Loan ownLoan(Req r) {
        User u = me(r);
        for (Loan l : loans) if (l.owner == u && l.id.equals(r.get("loan_id"))) return l;
        throw refuse("没有该监管记录");
    }

    /** 每类各自从 1 编号 */
    private String nextId(String kind) {
        return "" + lastIds.merge(kind, 1, Integer::sum);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String startSession(Req r, User u) {
        r.newSid = hex(16);
        sessions.put(r.newSid, u);
        return r.newSid;
    }

    private void useCode(String phone, String type, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone + " " + type))) throw refuse("验证码错误");
        codes.remove(phone + " " + type);
    }

    private User newUser(String phone, String password, String roleid) {
        User u = new User();
        u.id = nextId("user");
        u.phone = phone;
        u.password = password;
        u.roleid = roleid;
        u.created = System.currentTimeMillis();
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            u.myCode = sb.toString();
        } while (byCode(u.myCode) != null);
        users.put(phone, u);
        return u;
    }

    private User byCode(String code) {
        for (User u : users.values()) if (code.equals(u.myCode)) return u;
        return null;
    }

    /** 邀请码对应的邀请人；空码为 null，未知码或本人的码被拒 */
    private User inviter(String code, User self) {
        if (code.isEmpty()) return null;
        User u = byCode(code);
        if (u == null || u == self) throw refuse("邀请码不存在");
        return u;
    }

    private Debtor debtor(String idcard, String name) {
        Debtor d = debtors.get(idcard);
        if (d == null) {
            d = new Debtor();
            d.id = nextId("debtor");
            d.idcard = idcard;
            debtors.put(idcard, d);
        }
        d.name = name;
        return d;
    }

    private Debtor debtorById(String id) {
        for (Debtor d : debtors.values()) if (d.id.equals(id)) return d;
        return null;
    }

    private List<Search> searchesOf(Debtor d) {
        List<Search> out = new ArrayList<>();
        for (int i = searches.size() - 1; i >= 0; i--) if (searches.get(i).debtor == d) out.add(searches.get(i));
        return out;
    }

    private void msg(User to, String type, User other, String content, Loan l) {
        Msg m = new Msg();
        m.id = nextId("msg");
        m.to = to;
        m.type = type;
        m.other = other;
        m.content = content + "（债务人：" + l.name + "，金额：" + l.loan + "）";
        m.debtorName = l.name;
        m.loan = l.loan;
        m.time = System.currentTimeMillis();
        msgs.add(m);
    }

    /** 存下的文件（key，可用逗号隔开几个）答成本服务器的地址 + key */
    private String urls(String keys) {
        return keys.replaceAll("[^,]+", url() + "$0");
    }

    /** 应用送回的本服务器地址，取回其中的 key */
    private String key(String value) {
        return value.replace(url(), "");
    }

    static String display(User u) {
        return u.username.isEmpty() ? u.phone : u.username;
    }

    static String creditor(Loan l) {
        return "2".equals(l.isCompany) && !l.owner.companyname.isEmpty() ? l.owner.companyname : display(l.owner);
    }

    private Map<String, Object> userJson(User u, String sid) {
        User inv = u.regCode.isEmpty() ? null : byCode(u.regCode);
        return map("id", u.id, "phone", u.phone, "authcode", sid == null ? "" : sid, "username", u.username,
                "companyname", u.companyname, "location", u.location, "location_name", areaName(u.location),
                "my_invitecode", u.myCode, "reg_invitecode", u.regCode, "invit_username", inv == null ? "" : display(inv),
                "companyfile", urls(u.companyfile), "avator", urls(u.avator), "status", "1", "idcard", u.idcard,
                "is_complete", u.idcard.isEmpty() ? "0" : "1",
                "is_complete_company", u.companyname.isEmpty() || u.companyfile.isEmpty() ? "0" : "1",
                "has_pay", u.hasPay, "roleid", u.roleid, "has_update", "0", "user_money", u.money.toPlainString(), "hx_username", u.phone);
    }

    private Map<String, Object> publicUser(User u, String name) {
        return map("id", u.id, "phone", u.phone, "username", name, "companyname", u.companyname, "avator", urls(u.avator),
                "roleid", u.roleid, "location_name", areaName(u.location), "hx_username", u.phone);
    }

    private Map<String, Object> dirJson(Loan l) {
        List<String> files = new ArrayList<>();
        for (String f : l.contractFile.split(",")) if (!f.trim().isEmpty()) files.add(urls(f.trim()));
        return map("id", l.id, "user_id", l.owner.id, "debtor_id", l.debtor.id, "debtor_name", l.name,
                "debtor_idcard", l.debtor.idcard, "is_company", l.isCompany, "loan", l.loan, "pawn", l.pawn,
                "status", l.status, "review_status", l.reviewStatus, "loan_date", l.loanDate, "repay_date", l.repayDate,
                "xuxi_date", l.xuxiDate, "loan_times", "" + l.loanTimes, "loan_city", l.loanCity, "loan_city_id", l.loanCityId,
                "can_allot", "2".equals(l.isCompany) ? "1" : "0", "can_delete", "1", "contract_file", urls(l.contractFile),
                "rt_contract_filses", files);
    }

    /** PawnHistory，也是 CheckNumberEntity.LoanLog */
    private Map<String, Object> loanLog(Loan l) {
        return map("id", l.id, "user_id", l.owner.id, "debtor_id", l.debtor.id, "creditor_name", creditor(l),
                "creditor_phone", l.owner.phone, "creditor_img", urls(l.owner.avator), "loan", l.loan, "loan_date", l.loanDate,
                "repay_date", l.repayDate, "pawn", "" + l.pawn, "status", l.status);
    }

    private Map<String, Object> checkJson(Search s) {
        List<Object> logs = new ArrayList<>(), back = new ArrayList<>();
        List<Search> ss = searchesOf(s.debtor);
        for (Search x : ss) logs.add(map("sd", date(x.time), "sv", display(x.user)));
        for (Loan l : loans) if (l.debtor == s.debtor) back.add(loanLog(l));
        return map("id", s.id, "user_id", s.user.id, "username", display(s.user), "debtor_id", s.debtor.id,
                "debtor_name", s.debtor.name, "search_date", date(s.time), "is_read", s.read ? "1" : "0",
                "searchtimes", "" + ss.size(), "loantimes", "" + back.size(), "searchlogs", logs, "returnback", back);
    }

    /** ReadEntity 行：每次查询一行 */
    private List<Object> readRows(List<Search> list) {
        List<Object> out = new ArrayList<>();
        for (Search x : list) {
            int n = 0;
            for (Search y : searches) if (y.user == x.user && y.debtor == x.debtor) n++;
            out.add(map("apply_id", x.id, "add_time", time(x.time), "apply_status", "1", "loan_name", display(x.user),
                    "search_date", date(x.time), "search_count", "" + n));
        }
        return out;
    }

    static <T> List<T> slice(List<T> all, String page) {
        int p = page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
        int from = Math.min(all.size(), (p - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    static Reply page(List<Object> all, String page) {
        List<Object> list = slice(all, page);
        return list.isEmpty() ? ok("暂无数据", null) : ok("获取成功", list);
    }

    static boolean match(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    static String or(String value, String old) {
        return value.isEmpty() ? old : value;
    }

    /** 组合编码（省-市[-区]）取最后一段 */
    static String[] area(String code) {
        String last = code.substring(code.lastIndexOf('-') + 1);
        for (String[] a : AREAS) if (a[0].equals(last)) return a;
        return null;
    }

    static String areaName(String code) {
        String[] a = area(code);
        return a == null ? "" : a[1];
    }

    /** code 在 areaid 之内：同一地区或其下的城市；"0" 或空为全国 */
    static boolean inArea(String code, String areaid) {
        if (areaid.isEmpty() || "0".equals(areaid)) return true;
        String[] a = area(code);
        return a != null && (a[0].equals(areaid) || a[2].equals(areaid));
    }

    static String cityCode(String name) {
        for (String[] a : AREAS) if (!"0".equals(a[2]) && !name.isEmpty() && name.endsWith(a[1])) return a[0];
        for (String[] a : AREAS) if (!name.isEmpty() && name.endsWith(a[1])) return a[0];
        return "";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = versionPart(x, i) - versionPart(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    static int versionPart(String[] parts, int i) {
        String s = i < parts.length ? parts[i].replaceAll("^(\\d*).*$", "$1") : "";
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String cookie(String header) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && "PHPSESSID".equals(kv[0])) return kv[1];
        }
        return null;
    }
}
