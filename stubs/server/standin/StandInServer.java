// Stand-in for the app's backend, translation, OCR and image-store servers: answers them all on loopback,
// told apart by path. This file: start/stop, routing, configuration and the backend (api/...) calls.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StandInServer {
    /** Salt of the token the app sends: uid + "." + md5(uid + TOKEN_SALT). */
    static final String TOKEN_SALT = "com.norretia.fanyi";
    /** Status codes of refused backend calls. */
    static final int ERR_PARAM = 1, ERR_NO_TOKEN = 1001, ERR_BAD_TOKEN = 1002, ERR_NO_USER = 1003,
            ERR_PASSWORD = 1004, ERR_NAME_TAKEN = 1005, ERR_NO_SWITCH = 1006, ERR_TEXT = 1007;

    private HttpServer http;
    private ExecutorService pool;
    private final Map<String, Function<Req, Reply>> routes = new HashMap<>();
    final Translator translator = new Translator(this);
    final Media media = new Media(this);

    // ---- configuration ----
    private final Map<String, Switch> switches = new LinkedHashMap<>();
    private final Map<String, Integer> freeCounts = new HashMap<>();
    private int defaultFreeCount = 5;
    private volatile int ocrZt;
    String transAppId = "20210301000700001";
    String transKey = "StandInTransKey01";
    /** The key getAppId hands out, when it differs from the one the translation checks. */
    String servedTransKey;
    String qqAppId = "YOUR_QQ_APP_ID";
    String qqAppKey = "YOUR_QQ_APP_KEY";
    private final Set<String> blockedWords = new HashSet<>();
    private final List<Plan> plans = new ArrayList<>();

    // ---- state ----
    private final Map<String, User> usersByUid = new HashMap<>();
    private final Map<String, String> uidByDevice = new HashMap<>();
    private int lastUid = 10000;
    private final Map<String, Integer> used = new HashMap<>();
    private final Map<String, Integer> adReports = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final List<String[]> imageRecords = new ArrayList<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Set<String> accessTokens = new HashSet<>();

    public StandInServer() {
        switches.put("20191", new Switch(true, "免密注册"));
        switches.put("20192", new Switch(true, "免广告入口"));
        switches.put("20196", new Switch(false, "谷歌翻译"));
        switches.put("20197", new Switch(true, "应用商店评论"));
        switches.put("20198", new Switch(true, "次数用完开通会员"));
        // Ad placements 10001..10010: odd ids are Pangle (穿山甲), even ids (the EMUI second id) Huawei.
        for (int id = 10001; id <= 10010; id++) {
            boolean hw = id % 2 == 0;
            setAdSwitch(String.valueOf(id), true, hw ? "华为" : "穿山甲", hw ? "hw" + id : "5100" + id,
                    hw ? "testw6vs28auh3" : "9" + id, String.valueOf(id), hw ? "5100" + id : "hw" + id,
                    hw ? "9" + id : "testw6vs28auh3");
        }
        plans.add(new Plan("1", "月度会员", 15, "无限次翻译", "月", "原价30元", 4, 30));
        plans.add(new Plan("2", "季度会员", 38, "无限次翻译", "季", "原价90元", 5, 90));
        plans.add(new Plan("3", "年度会员", 98, "无限次翻译", "年", "原价360元", 6, 365));
        plans.add(new Plan("4", "永久会员", 198, "无限次翻译", "永久", "", 7, 9999));
        plans.add(new Plan("5", "体验会员", 1, "三天体验", "3天", "", 1, 3));
    }

    // ---------------------------------------------------------------- start / stop

    /** Starts on 127.0.0.1 at port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.addRoutes();
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** For example "http://127.0.0.1:8123/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Stand-in server at " + s.getBaseUrl());
    }

    // ---------------------------------------------------------------- configuration setters

    /** Opens or closes a switch; an id not yet known becomes a plain feature switch. */
    public synchronized void setSwitch(String id, boolean open) {
        Switch s = switches.get(id);
        if (s == null) switches.put(id, new Switch(open, ""));
        else s.open = open;
    }

    /** An ad placement: its network name ("华为" or "穿山甲"), ids, and the other network's ids. */
    public synchronized void setAdSwitch(String id, boolean open, String name, String appid, String gid, String oid,
                                         String otherAppid, String otherGid) {
        Switch s = new Switch(open, name);
        s.appid = appid;
        s.gid = gid;
        s.oid = oid;
        s.otherAppid = otherAppid;
        s.otherGid = otherGid;
        switches.put(id, s);
    }

    /** Daily free uses of one key ("B" picture, "C" voice, "D" text). */
    public synchronized void setFreeCount(String key, int perDay) {
        freeCounts.put(key, perDay);
    }

    public synchronized void setDefaultFreeCount(int perDay) {
        defaultFreeCount = perDay;
    }

    /** A key for getAppId to hand out instead of the one the translation checks (a stale key). */
    public synchronized void setServedTranslateKey(String key) {
        servedTransKey = key;
    }

    /** The Baidu-style translation id and key (getAppId hands them out Base64-encoded). */
    public synchronized void setTranslateKey(String appId, String key) {
        transAppId = appId;
        transKey = key;
    }

    public synchronized void setQqKey(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }

    /** The zt api/ocr/url answers; a non-zero zt gets the OCR lines nested one level deeper (one array per page). */
    public void setOcrZt(int zt) {
        ocrZt = zt;
    }

    /** Makes path answer with this HTTP code and body, as a failing or garbled backend does. */
    public void setReply(String path, int code, String body) {
        routes.put(path, r -> new Reply(code, "application/json", body));
    }

    /** Texts containing this word are refused by api/text/check. */
    public synchronized void addBlockedWord(String word) {
        blockedWords.add(word);
    }

    /** Makes the user a member of plan gid (1..5) from today. */
    public synchronized void grantVip(String uid, String gid) {
        User u = usersByUid.get(uid);
        Plan p = plan(gid);
        if (u == null || p == null) throw new IllegalArgumentException("no user " + uid + " or plan " + gid);
        u.vipGid = gid;
        u.vipEnd = LocalDate.now().plusDays(p.days);
    }

    // ---------------------------------------------------------------- state getters for tests

    /** The uid of a named user, or null. */
    public synchronized String uidOf(String username) {
        for (User u : usersByUid.values()) if (username.equals(u.username)) return u.uid;
        return null;
    }

    /** The anonymous user's uid of a device, or null. */
    public synchronized String uidOfDevice(String deviceId) {
        return uidByDevice.get(deviceId);
    }

    public synchronized int getAdReports(String oid, int type) {
        return adReports.getOrDefault(oid + "/" + type, 0);
    }

    /** Each entry: {bao, content, tel}. */
    public synchronized List<String[]> getFeedback() {
        return new ArrayList<>(feedback);
    }

    /** Each entry: {bao, url}. */
    public synchronized List<String[]> getImageRecords() {
        return new ArrayList<>(imageRecords);
    }

    /** The bytes stored in the image store under key, or null. */
    public byte[] getImage(String key) {
        return media.image(key);
    }

    // ---------------------------------------------------------------- routing

    private void addRoutes() {
        routes.put("api/user/device", this::device);
        routes.put("api/user/info", this::info);
        routes.put("api/user/login", this::login);
        routes.put("api/user/nologin", this::noLogin);
        routes.put("api/user/register", this::register);
        routes.put("api/vip/detail", this::vipDetail);
        routes.put("api/vip/group", this::vipGroup);
        routes.put("api/num/check", this::numCheck);
        routes.put("api/union/switch", this::switchInfo);
        routes.put("api/ad/update", this::adUpdate);
        routes.put("api/feedback/add", this::feedbackAdd);
        routes.put("api/text/check", this::textCheck);
        routes.put("api/key/appid", this::appId);
        routes.put("api/key/token", this::accessToken);
        routes.put("api/ocr/url", this::ocrUrl);
        routes.put("api/img/token", this::imgToken);
        routes.put("api/img/add", this::imgAdd);
        // The translation, Google and Tencent paths are all answered on this one loopback host,
        // while the public services each have a host of their own.
        routes.put("api/trans/vip/translate", translator::baidu);
        routes.put("translate_a/single", translator::google);
        routes.put("fcgi-bin/nlp/nlp_texttranslate", translator::qqText);
        routes.put("fcgi-bin/nlp/nlp_imagetranslate", translator::qqImage);
        routes.put("upload", media::upload);
        routes.put(Media.OCR_PATH, media::ocr);
        routes.put("rest/2.0/ocr/v1/general_basic", media::baiduOcr);
        routes.put("speech/asr", media::speech);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            Function<Req, Reply> route = routes.get(r.path);
            if (route == null) {
                reply = new Reply(404, "application/json", "{\"error\":\"no such path: " + r.path + "\"}");
            } else {
                try {
                    reply = route.apply(r);
                } catch (Refusal e) {
                    reply = Reply.json(result(e.status, e.getMessage()));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "application/json", "{\"error\":\"" + e + "\"}");
        }
        byte[] body = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
        ex.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---------------------------------------------------------------- backend: users

    private synchronized Reply device(Req r) {
        String deviceId = r.need("deviceid");
        String uid = uidByDevice.get(deviceId);
        if (uid == null) {
            User u = newUser("", "");
            u.deviceId = deviceId;
            uidByDevice.put(deviceId, u.uid);
            uid = u.uid;
        }
        return Reply.json(userInfo(usersByUid.get(uid)));
    }

    private synchronized Reply info(Req r) {
        return Reply.json(userInfo(tokenUser(r)));
    }

    private synchronized Reply login(Req r) {
        String name = r.need("username");
        String password = r.need("password");
        User u = named(name);
        if (u == null) throw new Refusal(ERR_NO_USER, "用户不存在");
        if (!u.password.equals(password)) throw new Refusal(ERR_PASSWORD, "密码错误");
        return Reply.json(loginReply("登录成功", u));
    }

    /** The no-password sign-up: logs in the name when it exists with this password, else creates it. */
    private synchronized Reply noLogin(Req r) {
        String name = r.need("username");
        String password = r.need("password");
        User u = named(name);
        if (u == null) {
            u = newUser(name, password);
        } else if (!u.password.equals(password)) {
            throw new Refusal(ERR_PASSWORD, "密码错误");
        }
        u.deviceId = r.get("deviceid");
        return Reply.json(loginReply("注册登录成功", u));
    }

    private synchronized Reply register(Req r) {
        String name = r.need("username");
        String password = r.need("password");
        if (named(name) != null) throw new Refusal(ERR_NAME_TAKEN, "用户名已存在");
        User u = newUser(name, password);
        u.deviceId = r.get("deviceid");
        return Reply.json(loginReply("注册成功", u));
    }

    private User newUser(String name, String password) {
        User u = new User(String.valueOf(++lastUid), name, password);
        usersByUid.put(u.uid, u);
        return u;
    }

    private User named(String name) {
        for (User u : usersByUid.values()) if (name.equals(u.username)) return u;
        return null;
    }

    /** The user the `token` header names; refuses a missing or wrong token and an unknown user. */
    private User tokenUser(Req r) {
        String token = r.header("token");
        if (token == null || token.isEmpty()) throw new Refusal(ERR_NO_TOKEN, "缺少token，请先登录");
        int dot = token.indexOf('.');
        String uid = dot < 0 ? "" : token.substring(0, dot);
        if (dot <= 0 || !token.substring(dot + 1).equals(md5(uid + TOKEN_SALT))) {
            throw new Refusal(ERR_BAD_TOKEN, "token无效");
        }
        User u = usersByUid.get(uid);
        if (u == null) throw new Refusal(ERR_NO_USER, "用户不存在");
        return u;
    }

    private JsonObject userInfo(User u) {
        JsonObject o = result(0, "ok");
        o.addProperty("uid", u.uid);
        o.addProperty("gid", u.isVip() ? u.vipGid : "0");
        o.addProperty("username", u.username);
        o.addProperty("name", u.username.isEmpty() ? "游客" + u.uid : "");
        o.addProperty("sex", 0);
        o.addProperty("userpic", "");
        o.addProperty("endtime", u.isVip() ? u.vipEnd.toString() : "");
        return o;
    }

    private JsonObject loginReply(String msg, User u) {
        JsonObject o = result(0, msg);
        o.addProperty("uid", u.uid);
        return o;
    }

    // ---------------------------------------------------------------- backend: membership and counts

    private synchronized Reply vipDetail(Req r) {
        User u = tokenUser(r);
        JsonObject o = result(0, "ok");
        Plan p = u.isVip() ? plan(u.vipGid) : null;
        o.addProperty("gid", p == null ? "0" : p.gid);
        o.addProperty("name", p == null ? "普通用户" : p.name);
        o.addProperty("dengji", p == null ? 0 : p.dengji);
        o.addProperty("youxiaoqi", p == null ? 0 : p.days == 9999 ? 9999
                : (int) ChronoUnit.DAYS.between(LocalDate.now(), u.vipEnd));
        return Reply.json(o);
    }

    private synchronized Reply vipGroup(Req r) {
        JsonObject o = result(0, "ok");
        o.addProperty("tu1", "");
        JsonArray results = new JsonArray();
        for (Plan p : plans) {
            JsonObject b = new JsonObject();
            b.addProperty("gid", p.gid);
            b.addProperty("name", p.name);
            b.addProperty("jiage", p.price);
            b.addProperty("zi1", p.zi1);
            b.addProperty("zi2", p.zi2);
            b.addProperty("zi3", p.zi3);
            b.addProperty("dengji", p.dengji);
            b.addProperty("chose", false);
            results.add(b);
        }
        o.add("results", results);
        return Reply.json(o);
    }

    /** Uses one free use of key today; cishu is what was left before this one (members: unlimited). */
    private synchronized Reply numCheck(Req r) {
        User u = tokenUser(r);
        String key = r.need("key");
        JsonObject o = result(0, "ok");
        if (u.isVip()) {
            o.addProperty("cishu", 9999);
            return Reply.json(o);
        }
        String k = u.uid + "/" + key + "/" + LocalDate.now();
        int left = Math.max(0, freeCounts.getOrDefault(key, defaultFreeCount) - used.getOrDefault(k, 0));
        if (left > 0) used.merge(k, 1, Integer::sum);
        o.addProperty("cishu", left);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- backend: switches, reports, checks

    private synchronized Reply switchInfo(Req r) {
        String id = r.need("id");
        Switch s = switches.get(id);
        if (s == null) throw new Refusal(ERR_NO_SWITCH, "开关不存在");
        JsonObject o = result(0, "ok");
        o.addProperty("isopen", s.open ? 1 : 0);
        o.addProperty("name", s.name);
        o.addProperty("appid", s.appid);
        o.addProperty("gid", s.gid);
        o.addProperty("oid", s.oid);
        JsonObject other = new JsonObject();
        other.addProperty("appid", s.otherAppid);
        other.addProperty("gid", s.otherGid);
        o.add("other", other);
        return Reply.json(o);
    }

    private synchronized Reply adUpdate(Req r) {
        String oid = r.need("oid");
        adReports.merge(oid + "/" + r.need("type"), 1, Integer::sum);
        return Reply.json(result(0, "ok"));
    }

    private synchronized Reply feedbackAdd(Req r) {
        String content = r.get("content").trim();
        if (content.isEmpty()) throw new Refusal(ERR_TEXT, "请输入反馈内容");
        feedback.add(new String[]{r.get("bao"), content, r.get("tel")});
        return Reply.json(result(0, "反馈成功"));
    }

    private synchronized Reply textCheck(Req r) {
        String content = r.get("content");
        if (content.trim().isEmpty()) throw new Refusal(ERR_TEXT, "内容不能为空");
        for (String w : blockedWords) {
            if (content.contains(w)) throw new Refusal(ERR_TEXT, "内容含有违规词");
        }
        return Reply.json(result(0, "ok"));
    }

    // ---------------------------------------------------------------- backend: keys, OCR address, images

    /** type 1 (speech client) and 3 (text/picture translation) both get the translation id and key. */
    private synchronized Reply appId(Req r) {
        String type = r.need("type");
        if (!type.equals("1") && !type.equals("3")) throw new Refusal(ERR_PARAM, "类型错误");
        JsonObject o = result(0, "ok");
        Base64.Encoder b64 = Base64.getEncoder();
        o.addProperty("appid", b64.encodeToString(transAppId.getBytes(StandardCharsets.UTF_8)));
        String served = servedTransKey != null ? servedTransKey : transKey;
        o.addProperty("appkey", b64.encodeToString(served.getBytes(StandardCharsets.UTF_8)));
        return Reply.json(o);
    }

    /** An access token for the Baidu-style OCR (rest/2.0/ocr/v1/general_basic). */
    private synchronized Reply accessToken(Req r) {
        r.need("type");
        String token = "24." + UUID.randomUUID().toString().replace("-", "");
        accessTokens.add(token);
        JsonObject o = result(0, "ok");
        o.addProperty("access_token", token);
        return Reply.json(o);
    }

    private Reply ocrUrl(Req r) {
        JsonObject o = result(0, "ok");
        o.addProperty("zt", ocrZt);
        o.addProperty("url", getBaseUrl() + Media.OCR_PATH + (ocrZt == 0 ? "" : "?zt=" + ocrZt));
        return Reply.json(o);
    }

    private synchronized Reply imgToken(Req r) {
        String token = UUID.randomUUID().toString();
        uploadTokens.add(token);
        JsonObject o = result(0, "ok");
        o.addProperty("token", token);
        return Reply.json(o);
    }

    private synchronized Reply imgAdd(Req r) {
        imageRecords.add(new String[]{r.get("bao"), r.need("url")});
        return Reply.json(result(0, "ok"));
    }

    // ---------------------------------------------------------------- helpers

    private Plan plan(String gid) {
        for (Plan p : plans) if (p.gid.equals(gid)) return p;
        return null;
    }

    static JsonObject result(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format(Locale.ROOT, "%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A backend refusal: answered as {status, msg}. */
    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: path without the leading '/', query and form fields, headers, raw body. */
    static class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final byte[] body;
        private final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
            parse(ex.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    return; // a raw body (e.g. audio) sent with the form type: it holds no fields
                }
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The field, or "" when absent. */
        String get(String name) {
            return params.getOrDefault(name, "");
        }

        /** The field; absent or empty is refused as a backend parameter error. */
        String need(String name) {
            String v = get(name);
            if (v.isEmpty()) throw new Refusal(ERR_PARAM, "缺少参数" + name);
            return v;
        }
    }

    static class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json", e.toString());
        }
    }

    private static class User {
        final String uid;
        final String username;
        final String password;
        String deviceId = "";
        String vipGid = "0";
        LocalDate vipEnd;

        User(String uid, String username, String password) {
            this.uid = uid;
            this.username = username;
            this.password = password;
        }

        boolean isVip() {
            return vipEnd != null && !vipEnd.isBefore(LocalDate.now());
        }
    }

    private static class Switch {
        boolean open;
        final String name;
        String appid = "", gid = "", oid = "", otherAppid = "", otherGid = "";

        Switch(boolean open, String name) {
            this.open = open;
            this.name = name;
        }
    }

    private static class Plan {
        final String gid, name, zi1, zi2, zi3;
        final double price;
        final int dengji, days;

        Plan(String gid, String name, double price, String zi1, String zi2, String zi3, int dengji, int days) {
            this.gid = gid;
            this.name = name;
            this.price = price;
            this.zi1 = zi1;
            this.zi2 = zi2;
            this.zi3 = zi3;
            this.dengji = dengji;
            this.days = days;
        }
    }
}
