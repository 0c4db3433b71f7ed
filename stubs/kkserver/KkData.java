/*
 * Answers API calls from in-memory data. The constructor reads /kkserver/seed.json, puts the base
 * URL in place of "@/" and a date relative to today in place of each "@day±N", and keeps every
 * top-level array as a table in db. call() stores the request parameters in the shared field p,
 * lets route() dispatch on the path and serializes the reply, turning a thrown Fail into a {code,
 * msg} envelope. Handlers find the caller from the token through user() or guest() and change
 * tables and maps in place, so calls must not overlap. Users, children, orders, applications and
 * uploads take ids from one counter.
 */
package kkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** The backend's state and endpoints; callers hold its lock. */
class KkData {
    static final int TOKEN_OVERDUE = 401;
    static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    static class Upload {
        String name, type;
        byte[] bytes;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final String base;
    final Map<String, Upload> files = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Set<Integer>> praised = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private Map<String, String> p;

    KkData(String base) throws IOException {
        this.base = base;
        String text;
        try (InputStream in = KkData.class.getResourceAsStream("/kkserver/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("@/", base);
        }
        Matcher m = Pattern.compile("@day([+-]\\d+)").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
        m.appendTail(sb);
        seed = gson.fromJson(sb.toString(), JsonObject.class);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) list.add(x.getAsJsonObject());
            db.put(e.getKey(), list);
        }
    }

    String call(String path, Map<String, String> params, Upload upload) {
        p = params;
        try {
            return gson.toJson(route(path, upload));
        } catch (Fail f) {
            return gson.toJson(envelope(f.code, f.getMessage(), null));
        }
    }

    private JsonObject route(String path, Upload upload) {
        switch (path) {
            // ---- account ----
            case "user/getRegisterValidateCode": return sendCode(true);
            case "user/getValidateCode": return sendCode(false);
            case "user/register": return register();
            case "user/login": {
                JsonObject u = userByMobile(p("mobile"));
                if (u == null || !str(u, "password").equals(p("password"))) throw fail("手机号或密码错误");
                return ok(login(u));
            }
            case "user/loginByWechat": {
                String openid = need("openid");
                JsonObject u = find("users", x -> openid.equals(str(x, "openid")));
                if (u == null) {
                    u = newUser("", "");
                    u.addProperty("openid", openid);
                    u.addProperty("name", p("nickname"));
                    if (!p("headimgurl").isEmpty()) u.addProperty("headimgurl", p("headimgurl"));
                }
                return ok(login(u));
            }
            case "user/resetPassword": {
                JsonObject u = userByMobile(need("mobile"));
                if (u == null) throw fail("该手机号未注册");
                checkCode(p("mobile"));
                u.addProperty("password", need("password"));
                return ok(null);
            }
            case "user/updateAccount": {
                JsonObject u = user();
                JsonObject other = userByMobile(need("name"));
                if (other != null && other != u) throw fail("该手机号已注册");
                if (!need("password").equals(p("rePassword"))) throw fail("两次输入的密码不一致");
                u.addProperty("mobile", p("name"));
                u.addProperty("password", p("password"));
                return ok(null);
            }
            case "user/updateUserInfo": return updateUserInfo(user());
            case "user/childList": return ok(user().get("children"));
            case "user/addChild": {
                JsonObject u = user();
                u.getAsJsonArray("children").add(child(new JsonObject(), need("name"), p("sex"), p("age"), p("address"), p("schoolName"), p("className")));
                return ok(null);
            }
            case "user/editChild": {
                JsonObject c = null;
                for (JsonElement e : user().getAsJsonArray("children")) {
                    if (str(e.getAsJsonObject(), "id").equals(p("id"))) c = e.getAsJsonObject();
                }
                if (c == null) throw fail("孩子不存在");
                child(c, need("name"), p("sex"), p("age"), p("address"), p("schoolName"), p("className"));
                return ok(null);
            }
            case "user/getProtocol": {
                JsonObject o = new JsonObject();
                o.addProperty("content", str(seed.getAsJsonObject("protocols"), p("type")));
                return ok(o);
            }
            case "upload/uploads": {
                if (upload == null) throw fail("请选择文件");
                String key = (++nextId) + "_" + upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(key, upload);
                JsonObject o = new JsonObject();
                o.addProperty("fileUrl", base + "files/" + key);
                o.addProperty("last_fileUrl", key);
                return ok(o);
            }
            case "user/memberCoupon": {
                JsonObject u = guest();
                JsonObject o = new JsonObject();
                o.add("shopCoupon", arr(nearby(x -> true), this::storeItem));
                o.add("lesson", arr(u == null ? List.of() : owned(u), x -> lessonItem(x, u)));
                return ok(o);
            }
            case "joinIn/applyList": {
                int uid = num(user(), "id");
                JsonObject o = new JsonObject();
                o.add("list", arr(newestFirst(all("applies", x -> num(x, "user_id") == uid)), x -> x));
                return ok(o);
            }
            case "joinIn/joinInApply":
            case "joinIn/shopJoinInApply": return apply(user(), path.equals("joinIn/joinInApply"));
            // ---- home ----
            case "user/getMainPage": {
                JsonObject o = new JsonObject();
                o.add("shop", arr(nearby(x -> str(x, "kind").equals("shop")), this::shopBean));
                o.add("school", arr(sortByDistance(all("schools", x -> true)), this::shopBean));
                o.add("banner", arr(all("banners", x -> true), x -> x));
                o.add("interest", arr(all("interest", x -> true), x -> pick(x, "type", "cover")));
                o.add("comic", seed.get("comic"));
                o.add("goods", seed.get("goods"));
                JsonObject covers = seed.getAsJsonObject("covers");
                for (String k : new String[]{"lessonCover", "interactionCover", "playCover"}) o.add(k, covers.get(k));
                return ok(o);
            }
            case "cooperationShop/list": return ok(arr(nearby(x -> str(x, "kind").equals("shop")), this::shopBean));
            case "cooperationShop/getInfo":
                return ok(p.containsKey("token") ? storeDetail(byId("stores")) : shopBean(byId("stores")));
            case "cooperationSchool/getInfo": return ok(shopBean(byId("schools")));
            case "parentingPlay/list": return ok(storeList("play", "playCover"));
            case "parentingInteraction/list": return ok(storeList("interaction", "interactionCover"));
            case "parentingPlay/getInfo":
            case "parentingInteraction/getInfo":
            case "memberCoupon/getDetail":
                guest();
                return ok(storeDetail(byId("stores")));
            case "memberCoupon/getInfo":
            case "kkStart/getInfo": {
                JsonObject o = new JsonObject();
                o.add("cover", seed.getAsJsonObject("covers").get(path.startsWith("kk") ? "kkStart" : "discount"));
                return ok(o);
            }
            case "littleStar/list": {
                JsonObject o = new JsonObject();
                for (String g : new String[]{"thisMonth", "past", "year"}) {
                    o.add(g, arr(all("stars", x -> str(x, "group").equals(g)), x -> pick(x, "id", "name", "cover")));
                }
                o.add("introduce", seed.get("starIntroduce"));
                return ok(o);
            }
            case "littleStar/getInfo": {
                JsonObject u = guest();
                JsonObject star = byId("stars");
                JsonObject o = pick(star, "come_from", "praise");
                o.addProperty("isPraise", u != null && praisedBy(num(star, "id")).contains(num(u, "id")));
                return ok(o);
            }
            case "littleStar/praise": {
                JsonObject u = user();
                JsonObject star = byId("stars");
                if (!praisedBy(num(star, "id")).add(num(u, "id"))) throw fail("您已经点过赞了");
                star.addProperty("praise", num(star, "praise") + 1);
                return ok(null);
            }
            case "lesson/list": {
                JsonObject u = guest();
                return ok(lessonPage(all("lessons", x -> str(x, "kind").equals("school")), u));
            }
            case "lesson/recommend": {
                JsonObject u = guest();
                return ok(lessonPage(all("lessons", x -> !str(x, "kind").equals("experience")), u));
            }
            case "lesson/userLesson": {
                JsonObject u = user();
                return ok(lessonPage(owned(u), u));
            }
            case "lesson/experience": {
                JsonObject u = guest();
                JsonObject o = new JsonObject();
                o.add("cover", seed.getAsJsonObject("covers").get("experience"));
                o.add("list", arr(all("lessons", x -> str(x, "kind").equals("experience")), x -> lessonItem(x, u)));
                return ok(o);
            }
            case "lesson/getInfo": {
                JsonObject u = guest();
                JsonObject lesson = byId("lessons", p("lessionId"));
                JsonObject o = lessonItem(lesson, u);
                o.add("introduce", lesson.get("introduce"));
                return ok(o);
            }
            case "lesson/buy": return buy(user());
            case "lessonEvaluate/evaluate": {
                int uid = num(user(), "id");
                JsonObject order = find("orders", x -> str(x, "id").equals(p("orderId")) && num(x, "user_id") == uid);
                if (order == null) throw fail("订单不存在");
                int score = Math.max(0, Math.min(5, (int) dbl(p("score"))));
                order.addProperty("score", score);
                order.addProperty("content", p("content"));
                order.addProperty("photo", p("photo"));
                order.addProperty("is_evaluate", 1);
                JsonObject o = pick(order, "cover", "score", "content");
                o.add("lesson", order.get("title"));
                return ok(o);
            }
            case "order/list": {
                int uid = num(user(), "id");
                return directPage(newestFirst(all("orders", x -> num(x, "user_id") == uid)),
                        x -> pick(x, "id", "title", "cover", "price", "createTime", "state", "is_evaluate", "photo"));
            }
            case "systemMessage/list": {
                int uid = num(user(), "id");
                List<JsonObject> list = newestFirst(all("notices", x -> num(x, "user_id") == uid || num(x, "user_id") == 0));
                list.sort(Comparator.comparing((JsonObject x) -> str(x, "create_time")).reversed());
                return directPage(list, x -> pick(x, "content", "create_time"));
            }
            case "interest/getInterest": {
                JsonObject o = find("interest", x -> str(x, "type").equals(p("type")));
                if (o == null) throw fail("内容不存在或已删除");
                return ok(o);
            }
            case "education/activityList": return ok(page(all("activities", x -> true), x -> pick(x, "id", "title", "cover")));
            case "education/activityInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("pics", byId("activities", p("activityId")).get("pics").toString());
                o.addProperty("staticUrl", base);
                return ok(o);
            }
            case "education/encyclopediaList":
                return ok(page(all("encyclopedia", x -> true), x -> pick(x, "id", "cover", "create_time", "title", "author")));
            case "education/getEncyclopediaInfo": return ok(withTime(byId("encyclopedia", p("encyclopediaId"))));
            case "message/messageTypeList": return ok(arr(all("messageTypes", x -> true), x -> x));
            case "message/messageList": {
                String type = p("type"), key = p("searchKey");
                return ok(page(all("messages", x -> (type.isEmpty() || type.equals("0") || str(x, "type").equals(type))
                                && (str(x, "title").contains(key) || str(x, "content").contains(key))),
                        x -> pick(x, "id", "title", "author", "create_time")));
            }
            case "message/getMessageInfo": return ok(withTime(byId("messages", p("messageId"))));
            // ---- school ----
            case "school/getSchoolPage": {
                guest();
                String sid = p("schoold_id");
                JsonObject school = find("schools", x -> str(x, "id").equals(sid));
                JsonObject o = new JsonObject();
                o.add("bannerList", school == null ? new JsonArray() : school.get("bannerList"));
                o.add("articleList", arr(ofSchool("articles", sid), this::article));
                o.add("ablumList", arr(ofSchool("albums", sid), this::album));
                return ok(o);
            }
            case "school/announcementaList": {
                guest();
                String date = p("date");
                return ok(page(all("announcements", x -> str(x, "school_id").equals(p("school_id")) && str(x, "time").startsWith(date)),
                        x -> pick(x, "id", "title", "name", "time")));
            }
            case "school/announcementaInfo":
                guest();
                return ok(pick(byId("announcements"), "title", "time", "content"));
            case "school/listAlbum":
                guest();
                return ok(page(ofSchool("albums", p("schoold_id")), this::album));
            case "school/albumInfo": {
                guest();
                JsonObject o = new JsonObject();
                o.addProperty("imgs", byId("albums", p("albumId")).get("imgs").toString());
                o.addProperty("staticUrl", base);
                return ok(o);
            }
            case "school/listArticle":
                guest();
                return ok(page(ofSchool("articles", p("schoold_id")), this::article));
            case "school/getArticleInfo":
                guest();
                return ok(withTime(byId("articles", p("articleId"))));
            case "school/getAppTravelList": {
                JsonObject u = guest();
                Set<String> schools = u == null ? Set.of() : schoolIds(u);
                String date = need("date");
                JsonObject o = new JsonObject();
                o.add("list", arr(all("travel", x -> schools.contains(str(x, "school_id")) && str(x, "create_time").startsWith(date)),
                        x -> pick(x, "create_time", "title")));
                return ok(o);
            }
            case "leaveMessage/getContactPeoplePage": return ok(page(contacts(user()), x -> x));
            case "leaveMessage/getChatPage": {
                int me = num(user(), "id"), other = (int) dbl(p("user_id"));
                List<JsonObject> chat = newestFirst(all("chats", x -> between(x, me, other)));
                return ok(page(chat, x -> {
                    JsonObject o = person(num(x, "from"));
                    o.addProperty("type", num(x, "from") == me ? 1 : 2);
                    o.add("message_content", x.get("content"));
                    o.add("create_time", x.get("create_time"));
                    return o;
                }));
            }
            case "leaveMessage/sendChatMessage": {
                JsonObject u = user();
                int to = (int) dbl(p("user_id"));
                if (person(to).get("name") == null) throw fail("联系人不存在");
                JsonObject msg = new JsonObject();
                msg.addProperty("from", num(u, "id"));
                msg.addProperty("to", to);
                msg.addProperty("content", need("content"));
                msg.addProperty("create_time", now());
                db.get("chats").add(msg);
                return ok(null);
            }
            default: throw new Fail(404, "未知接口: " + path);
        }
    }

    // ---- users ----

    private JsonObject sendCode(boolean register) {
        String mobile = need("mobile");
        if (register && userByMobile(mobile) != null) throw fail("该手机号已注册");
        if (!register && userByMobile(mobile) == null) throw fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        LAST_CODES.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return ok(new JsonObject());
    }

    private void checkCode(String mobile) {
        if (!p("validateCode").equals(codes.get(mobile))) throw fail("验证码错误");
        codes.remove(mobile);
    }

    private JsonObject register() {
        String mobile = need("mobile");
        if (userByMobile(mobile) != null) throw fail("该手机号已注册");
        checkCode(mobile);
        JsonObject u = newUser(mobile, need("password"));
        u.addProperty("name", p("name"));
        u.addProperty("relationship", p("relationship"));
        u.addProperty("email", p("emial"));
        address(u, p("address") + " " + p("detailedAddress"));
        JsonArray kids = gson.fromJson(p("child").isEmpty() ? "[]" : p("child"), JsonArray.class);
        for (JsonElement e : kids) {
            JsonObject c = e.getAsJsonObject();
            u.getAsJsonArray("children").add(child(new JsonObject(), str(c, "childName"), str(c, "sex"), str(c, "age"),
                    str(c, "schoolAddress"), str(c, "schoolName"), str(c, "className")));
        }
        notice(num(u, "id"), "欢迎注册KK会员！");
        return ok(null);
    }

    private JsonObject newUser(String mobile, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("id", ++nextId);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("sex", -1);
        u.addProperty("headimgurl", base + "static/avatar_default.png");
        u.addProperty("headimgKey", "");
        u.add("children", new JsonArray());
        u.add("lessons", new JsonArray());
        db.get("users").add(u);
        return u;
    }

    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(u, "id"));
        JsonObject o = pick(u, "name", "headimgurl", "headimgKey", "sex", "province", "city", "area",
                "relationship", "address", "mobile", "email");
        o.addProperty("token", token);
        JsonArray kids = u.getAsJsonArray("children");
        o.addProperty("childnum", kids.size());
        o.addProperty("currentChildSchool", kids.size() == 0 ? "" : str(kids.get(0).getAsJsonObject(), "schoolName"));
        o.addProperty("currentChildSchoolId", kids.size() == 0 ? "" : str(kids.get(0).getAsJsonObject(), "school_id"));
        return o;
    }

    private JsonObject updateUserInfo(JsonObject u) {
        if (p.containsKey("detailed_address")) {
            address(u, p("detailed_address"));
            return ok(null);
        }
        switch (p("type")) {
            case "1":
                String key = need("headimgurl");
                u.addProperty("headimgKey", key);
                u.addProperty("headimgurl", key.startsWith("http") ? key : base + "files/" + key);
                break;
            case "2": u.addProperty("name", need("name")); break;
            case "3": u.addProperty("sex", (int) dbl(p("sex"))); break;
            case "4": u.addProperty("relationship", p("relationship")); break;
            case "5": u.addProperty("email", p("email")); break;
            default: throw fail("未知的修改类型");
        }
        return ok(null);
    }

    /** "省  市 区 详细" in, "省 市 区 详细" stored, with province/city/area split off. */
    private void address(JsonObject u, String address) {
        String a = address.trim().replaceAll("\\s+", " ");
        u.addProperty("address", a);
        String[] parts = a.split(" ");
        String[] keys = {"province", "city", "area"};
        for (int i = 0; i < 3; i++) u.addProperty(keys[i], parts.length > i ? parts[i] : "");
    }

    private JsonObject child(JsonObject c, String name, String sex, String age, String schoolAddress, String schoolName, String className) {
        if (!c.has("id")) c.addProperty("id", ++nextId);
        c.addProperty("name", name);
        c.addProperty("sex", sex);
        c.addProperty("age", (int) dbl(age));
        c.addProperty("school_address", schoolAddress);
        c.addProperty("schoolName", schoolName);
        c.addProperty("className", className);
        JsonObject school = find("schools", x -> str(x, "name").equals(schoolName));
        c.addProperty("school_id", school == null ? 0 : num(school, "id"));
        if (!c.has("background")) c.addProperty("background", base + "static/child_bg" + (c.get("id").getAsInt() % 2 + 1) + ".png");
        return c;
    }

    private JsonObject userByMobile(String mobile) {
        return mobile.isEmpty() ? null : find("users", x -> str(x, "mobile").equals(mobile));
    }

    /** The token's user; 401 for a missing or unknown token. */
    private JsonObject user() {
        JsonObject u = guest();
        if (u == null) throw new Fail(TOKEN_OVERDUE, "登录已过期，请重新登录");
        return u;
    }

    /** Like user(), but null for an empty token (a guest). */
    private JsonObject guest() {
        String token = p("token");
        if (token.isEmpty()) return null;
        Integer id = tokens.get(token);
        if (id == null) throw new Fail(TOKEN_OVERDUE, "登录已过期，请重新登录");
        return find("users", x -> num(x, "id") == id);
    }

    private Set<String> schoolIds(JsonObject u) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : u.getAsJsonArray("children")) ids.add(str(e.getAsJsonObject(), "school_id"));
        return ids;
    }

    private void notice(int userId, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("user_id", userId);
        n.addProperty("content", content);
        n.addProperty("create_time", now());
        db.get("notices").add(n);
    }

    private JsonObject apply(JsonObject u, boolean join) {
        JsonObject a = new JsonObject();
        a.addProperty("id", ++nextId);
        a.addProperty("user_id", num(u, "id"));
        a.addProperty("join_type", join ? 1 : 2);
        a.addProperty("audit_status", 0);
        a.addProperty("name", need("name"));
        a.addProperty("mobile", need("mobile"));
        a.addProperty("shop_name", need("shopName") + (p("branchName").isEmpty() ? "" : " " + p("branchName")));
        a.addProperty("area", p("province") + p("city") + p("area"));
        a.addProperty("address", p("address"));
        a.addProperty("near", p("near"));
        a.addProperty("message", p("message"));
        a.addProperty("status", (int) dbl(p("status")));
        a.addProperty("type", (int) dbl(p("type")));
        a.addProperty("enclosure", p("enclosure"));
        a.addProperty("cover", p("cover"));
        a.addProperty("business_license_no", p("businessLicenseNo"));
        a.addProperty("business_license_name", p("businessLicenseName"));
        a.addProperty("term", p("term"));
        a.addProperty("legal_person", p("legalPerson"));
        db.computeIfAbsent("applies", k -> new ArrayList<>()).add(a);
        notice(num(u, "id"), "您的" + (join ? "加盟" : "商家进驻") + "申请已提交，请等待审核。");
        return ok(null);
    }

    // ---- lessons and orders ----

    private List<JsonObject> owned(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("lessons")) list.add(byId("lessons", str(e.getAsJsonObject(), "id")));
        return list;
    }

    /** A lesson with the user's state: 0 not bought, 1 bought, 2 expired. */
    private JsonObject lessonItem(JsonObject lesson, JsonObject u) {
        JsonObject o = pick(lesson, "id", "title", "cover", "term", "price", "package_name");
        o.addProperty("state", 0);
        if (u == null) return o;
        for (JsonElement e : u.getAsJsonArray("lessons")) {
            JsonObject mine = e.getAsJsonObject();
            if (num(mine, "id") != num(lesson, "id")) continue;
            o.add("buyTime", mine.get("buyTime"));
            o.add("endTime", mine.get("endTime"));
            o.addProperty("state", str(mine, "endTime").compareTo(LocalDate.now().toString()) >= 0 ? 1 : 2);
        }
        return o;
    }

    private JsonObject lessonPage(List<JsonObject> lessons, JsonObject u) {
        JsonObject page = page(lessons, x -> lessonItem(x, u));
        JsonObject o = new JsonObject();
        o.add("list", page.get("list"));
        o.addProperty("lastPage", !page.get("canLoadMore").getAsBoolean());
        return o;
    }

    private JsonObject buy(JsonObject u) {
        JsonObject lesson = byId("lessons", p("lessionId"));
        JsonObject order = pick(lesson, "title", "cover", "price");
        int id = ++nextId;
        order.addProperty("id", id);
        order.addProperty("user_id", num(u, "id"));
        order.addProperty("lesson_id", num(lesson, "id"));
        order.addProperty("createTime", now());
        order.addProperty("state", 0);
        order.addProperty("is_evaluate", 0);
        order.addProperty("payType", p("payType"));
        db.get("orders").add(order);
        notice(num(u, "id"), "您已下单《" + str(lesson, "title") + "》，请尽快支付。");
        JsonObject o = new JsonObject();
        o.addProperty("orderStr", "app_id=kk&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + str(lesson, "price"));
        o.addProperty("prepayid", "wx" + id);
        o.addProperty("noncestr", Long.toHexString(random.nextLong()));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("signKey", Long.toHexString(random.nextLong()));
        return ok(o);
    }

    // ---- places ----

    private List<JsonObject> nearby(Predicate<JsonObject> filter) {
        return sortByDistance(all("stores", filter));
    }

    /** Copies with "distance" in metres from the sent longitude/latitude, nearest first. */
    private List<JsonObject> sortByDistance(List<JsonObject> list) {
        double lng = dbl(p("longitude")), lat = dbl(p("latitude"));
        boolean located = lng != 0 || lat != 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) {
            JsonObject c = x.deepCopy();
            c.addProperty("distance", located ? Math.round(metres(lat, lng, dbl(str(x, "lat")), dbl(str(x, "lng")))) : 0);
            out.add(c);
        }
        out.sort(Comparator.comparingDouble(x -> x.get("distance").getAsDouble()));
        return out;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    private JsonObject storeList(String kind, String cover) {
        JsonObject o = new JsonObject();
        o.add("cover", seed.getAsJsonObject("covers").get(cover));
        o.add("list", arr(nearby(x -> str(x, "kind").equals(kind)), this::storeItem));
        return o;
    }

    private JsonObject storeItem(JsonObject s) {
        return pick(s, "id", "name", "cover", "address", "distance", "label", "coupon", "score");
    }

    /** Partner shop/school: banner is a JSON array string of absolute URLs. */
    private JsonObject shopBean(JsonObject s) {
        JsonObject o = pick(s, "id", "name", "address", "cover", "distance", "introduce");
        JsonArray banner = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("banner")) banner.add(base + e.getAsString());
        o.addProperty("banner", banner.toString());
        return o;
    }

    /** Store detail: banner is a comma-separated list of paths under static_url. */
    private JsonObject storeDetail(JsonObject s) {
        JsonObject o = pick(s, "id", "name", "address", "coupon", "introduce", "score", "photo");
        List<String> banner = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("banner")) banner.add(e.getAsString());
        o.addProperty("banner", String.join(",", banner));
        o.addProperty("static_url", base);
        return o;
    }

    // ---- school ----

    /** Items of the school plus the platform's default ones (school_id 0). */
    private List<JsonObject> ofSchool(String kind, String sid) {
        return all(kind, x -> num(x, "school_id") == 0 || str(x, "school_id").equals(sid));
    }

    private JsonObject article(JsonObject a) {
        return pick(a, "id", "isDefault", "cover", "title", "create_time", "author");
    }

    private JsonObject album(JsonObject a) {
        return pick(a, "id", "isDefault", "title", "cover");
    }

    private JsonObject withTime(JsonObject x) {
        JsonObject o = pick(x, "cover", "title", "author", "content");
        o.add("time", x.get("create_time"));
        return o;
    }

    private boolean between(JsonObject msg, int a, int b) {
        return num(msg, "from") == a && num(msg, "to") == b || num(msg, "from") == b && num(msg, "to") == a;
    }

    /** Name and avatar of a teacher or user. */
    private JsonObject person(int id) {
        JsonObject t = find("teachers", x -> num(x, "user_id") == id);
        if (t == null) t = find("users", x -> num(x, "id") == id);
        return t == null ? new JsonObject() : pick(t, "name", "headimgurl");
    }

    /** Teachers of the user's children's schools and everyone the user chatted with, latest talk first. */
    private List<JsonObject> contacts(JsonObject u) {
        int me = num(u, "id");
        Set<String> schools = schoolIds(u);
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject t : all("teachers", x -> schools.contains(str(x, "school_id")))) ids.add(num(t, "user_id"));
        for (JsonObject c : all("chats", x -> num(x, "from") == me || num(x, "to") == me)) {
            ids.add(num(c, "from") == me ? num(c, "to") : num(c, "from"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject o = person(id);
            o.addProperty("user_id", id);
            List<JsonObject> chat = all("chats", x -> between(x, me, id));
            JsonObject last = chat.isEmpty() ? new JsonObject() : chat.get(chat.size() - 1);
            o.addProperty("message_content", str(last, "content"));
            o.addProperty("create_time", str(last, "create_time"));
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject x) -> str(x, "create_time")).reversed());
        return out;
    }

    String page(String id) {
        JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(id);
        if (page == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title") + "</title></head><body><h1>"
                + str(page, "title") + "</h1>" + str(page, "body") + "</body></html>";
    }

    // ---- paging, envelope and JSON helpers ----

    /** Wrapped page: {list, page, pages, total, refresh, canLoadMore}; rows default 10. */
    private JsonObject page(List<JsonObject> items, java.util.function.Function<JsonObject, JsonObject> map) {
        int page = Math.max(1, (int) dbl(p("page")));
        int rows = p("rows").isEmpty() ? 10 : Math.max(1, (int) dbl(p("rows")));
        int pages = Math.max(1, (items.size() + rows - 1) / rows);
        JsonObject o = new JsonObject();
        o.add("list", arr(items.subList(Math.min(items.size(), (page - 1) * rows), Math.min(items.size(), page * rows)), map));
        o.addProperty("page", page);
        o.addProperty("pages", pages);
        o.addProperty("total", items.size());
        o.addProperty("refresh", page == 1);
        o.addProperty("canLoadMore", page < pages);
        return o;
    }

    /** Unwrapped page {code, msg, rows, total} where total is the page count. */
    private JsonObject directPage(List<JsonObject> items, java.util.function.Function<JsonObject, JsonObject> map) {
        JsonObject page = page(items, map);
        JsonObject o = envelope(0, "ok", null);
        o.add("rows", page.get("list"));
        o.add("total", page.get("pages"));
        return o;
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(0, "ok", data);
    }

    private static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    private String p(String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    private String need(String name) {
        if (p(name).isEmpty()) throw fail("缺少参数 " + name);
        return p(name);
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return (int) dbl(str(o, key));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    private static JsonArray arr(List<JsonObject> list, java.util.function.Function<JsonObject, JsonObject> map) {
        JsonArray a = new JsonArray();
        for (JsonObject x : list) a.add(map.apply(x));
        return a;
    }

    private List<JsonObject> all(String kind, Predicate<JsonObject> filter) {
        return db.getOrDefault(kind, List.of()).stream().filter(filter).collect(Collectors.toList());
    }

    private JsonObject find(String kind, Predicate<JsonObject> filter) {
        List<JsonObject> list = all(kind, filter);
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    private JsonObject byId(String kind) {
        return byId(kind, p("id"));
    }

    private JsonObject byId(String kind, String id) {
        JsonObject x = find(kind, o -> str(o, "id").equals(id));
        if (x == null) throw fail("内容不存在或已删除");
        return x;
    }

    private Set<Integer> praisedBy(int starId) {
        return praised.computeIfAbsent(starId, k -> new HashSet<>());
    }
}
