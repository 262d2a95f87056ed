// Stand-in for the shop server behind Config.DOMAN: its API on the JDK HTTP server, state in memory, seeded from shop-data.json.
package shopstub;

import cn.com.zalvara.APTP.utils.AES;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Pattern;

public class ShopServer implements HttpHandler {
    /** How long an SMS code stays valid, in ms. */
    public static long CODE_TTL = 5 * 60 * 1000;
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mNw2zwXK2IYWhIAk1FlgRGfEz4AAAAASUVORK5CYII=");
    static final Charset L1 = StandardCharsets.ISO_8859_1, U8 = StandardCharsets.UTF_8;
    static final String OPEN = " userscenter/send_validate_code userscenter/reg userscenter/login userscenter/set_pwd userscenter/cart_num userscenter/region"
            + " usersindex/user_active usersindex/index usersindex/category usersindex/goodslist usersindex/ad_goodslist usersindex/newslist usersindex/flash_sale"
            + " usersgoods/goodslist usersgoods/search usersgoods/goodsinfo usersgoods/commentlist live/getchannellist upload/uploadimgs ";
    static final String TYPES = "|:1234567|WAITPAY:1|WAITSEND:3|WAITRECEIVE:4|WAITCCOMMENT:5|FINISH:56|";
    static HttpServer server;
    static String base;
    /**
     * All shop data lives only in this in-memory JSON tree, which is seeded from shop-data.json at
     * start. Unlike a real shop server, nothing is stored anywhere, so a restart drops every new
     * user, cart row, order, comment and sign-in.
     */
    static JsonObject db;
    static int seq = 1000;
    static long t0;
    static final Map<String, String[]> codes = new HashMap<>();
    static final Map<String, String> last = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Random rnd = new Random();

    /** Starts the server once on 127.0.0.1 and a free port; returns its base URL (for Config.DOMAN). */
    public static synchronized String start() {
        return server != null ? base : start(0, true);
    }

    public static void main(String[] a) {
        System.out.println("shop stand-in at " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8080, false));
    }

    /** The last SMS code "sent" to this mobile. */
    public static synchronized String lastCode(String mobile) {
        return last.get(mobile);
    }

    static synchronized String start(int port, boolean daemon) {
        try {
            db = new JsonParser().parse(new InputStreamReader(ShopServer.class.getResourceAsStream("shop-data.json"), U8)).getAsJsonObject();
            t0 = now();
            for (JsonObject f : all("flash", null, null)) {
                f.addProperty("start_time", "" + (t0 + f.get("start_in").getAsLong()));
                f.addProperty("end_time", "" + (t0 + f.get("end_in").getAsLong()));
            }
            for (JsonObject od : list(db.remove("order_seeds").getAsJsonArray())) {
                JsonObject r = find("orders", "order_id", s(api("usersgoods/orderadd", od, null, "").getAsJsonObject("data"), "order_id"));
                for (Map.Entry<String, JsonElement> e : od.getAsJsonObject("set").entrySet()) r.add(e.getKey(), e.getValue());
            }
            System.setProperty("sun.net.httpserver.nodelay", "true");
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new ShopServer());
            Thread t = new Thread(server::start);
            t.setDaemon(daemon);
            t.start();
            t.join();
            return base = "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), lp = path.toLowerCase(), type = "text/html;charset=utf-8";
        String host = "http://" + x.getRequestHeaders().getFirst("Host"), ct = x.getRequestHeaders().getFirst("Content-Type");
        Object out;
        int code = 200;
        synchronized (ShopServer.class) {
            try {
                Map<String, String> p = new HashMap<>();
                List<Object[]> ups = new ArrayList<>();
                form(x.getRequestURI().getRawQuery(), p);
                byte[] body = read(x.getRequestBody());
                if (ct != null && ct.startsWith("multipart/")) multipart(body, "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), p, ups);
                else form(new String(body, L1), p);
                String para = p.get("para"), js = para == null || para.isEmpty() ? "{}" : AES.Decrypt(para);
                JsonElement pg = db.getAsJsonObject("pages").get(path);
                JsonObject n = find("news", "url", path);
                JsonObject leader = find("users", "user_id", path.substring(path.lastIndexOf('/') + 1));
                if (lp.startsWith("/index.php/api/userscenter/web_reg/")) {
                    out = html("注册", leader == null ? "" : "<p>" + s(leader, "nickname") + "邀请您注册，注册时填写推荐码：" + s(leader, "user_sn") + "</p>");
                } else if (pg != null) {
                    out = html(pg.getAsJsonArray().get(0).getAsString(), pg.getAsJsonArray().get(1).getAsString());
                } else if (n != null) {
                    out = html(s(n, "title"), s(n, "description"));
                } else if (lp.startsWith("/index.php/api/")) {
                    out = js == null ? fail("参数错误") : api(lp.substring(15).replaceAll("/+$", ""), new JsonParser().parse(js).getAsJsonObject(), ups, host);
                } else if (lp.startsWith("/api/edition/")) {
                    out = update(p.containsKey("versonname") ? p.get("versonname").split("\\?")[0] : "", host);
                } else if (lp.startsWith("/public/")) {
                    // A /public/ file that was not uploaded here gets fixed bytes: the small
                    // built-in image, or a short text for .mp4 and .apk. So media and update
                    // downloads never carry real content, unlike files a real server would host.
                    out = files.containsKey(path) ? files.get(path) : lp.endsWith(".mp4") || lp.endsWith(".apk") ? ("shopstub " + path).getBytes(U8) : PNG;
                    type = lp.endsWith(".mp4") ? "video/mp4" : lp.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
                    if (lp.startsWith("/public/upload/") && !files.containsKey(path)) code = 404;
                } else {
                    out = html("404", path);
                    code = 404;
                }
            } catch (Exception e) {
                e.printStackTrace();
                out = fail("服务器错误: " + e);
            }
        }
        if (out instanceof JsonObject) type = "application/json;charset=utf-8";
        byte[] b = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(U8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static JsonObject api(String act, JsonObject q, List<Object[]> ups, String host) throws Exception {
        String uid = s(q, "user_id"), hn = host.replaceAll("^http://|:\\d+$", "");
        JsonObject u = find("users", "user_id", uid), r;
        JsonArray a = new JsonArray();
        if (u == null && !OPEN.contains(" " + act + " ")) return fail("请先登录");
        switch (act) {
            // account
            case "userscenter/send_validate_code": {
                String m = s(q, "mobile"), sc = s(q, "scene");
                boolean known = find("users", "mobile", m) != null;
                if (!m.matches("1\\d{10}")) return fail("手机号格式不正确");
                if (sc.equals("1") && known) return fail("该手机号已注册");
                if (sc.equals("2") && !known) return fail("该手机号未注册");
                if (!sc.matches("[12]")) return fail("参数错误");
                String c = String.format("%06d", rnd.nextInt(1000000));
                codes.put(m + "|" + sc, new String[]{c, "" + (System.currentTimeMillis() + CODE_TTL)});
                last.put(m, c);
                // No SMS goes out. The code is only printed and kept for lastCode and useCode,
                // where a real shop server would text it to the phone.
                System.out.println("[shopstub] SMS code for " + m + ": " + c);
                return ok("验证码已发送", null);
            }
            case "userscenter/reg": {
                String m = s(q, "mobile"), sn = s(q, "user_sn");
                JsonObject leader = find("users", "user_sn", sn);
                if (find("users", "mobile", m) != null) return fail("该手机号已注册");
                if (s(q, "password").length() < 6) return fail("密码不能少于6位");
                if (!sn.isEmpty() && leader == null) return fail("推荐码不存在");
                String e = useCode(m, "1", s(q, "code")), id = nid();
                if (e != null) return fail(e);
                arr("users").add(u = o("user_id", id, "mobile", m, "password", s(q, "password"), "nickname", "用户" + m.substring(7), "head_pic", "/public/img/head.png",
                        "sex", "0", "user_sn", "" + (100000 + Integer.parseInt(id)), "first_leader", s(leader, "user_id"), "user_money", "0.00", "active_num", "0",
                        "warrant_free", "0", "warrant_lock", "0", "is_live", "0"));
                return ok("注册成功", logData(u, "注册成功"));
            }
            case "userscenter/login":
                u = find("users", "mobile", s(q, "mobile"));
                if (u == null || !s(u, "password").equals(s(q, "password"))) return fail("手机号或密码错误");
                return ok("登录成功", logData(u, "登录成功"));
            case "userscenter/set_pwd": {
                u = find("users", "mobile", s(q, "mobile"));
                if (u == null) return fail("该手机号未注册");
                if (s(q, "password").length() < 6) return fail("密码不能少于6位");
                String e = useCode(s(q, "mobile"), "2", s(q, "code"));
                if (e != null) return fail(e);
                u.addProperty("password", s(q, "password"));
                return ok("密码修改成功", null);
            }
            case "userscenter/bind_usersn": {
                JsonObject leader = find("users", "user_sn", s(q, "user_sn"));
                if (!s(u, "first_leader").isEmpty()) return fail("您已绑定推荐人");
                if (leader == null) return fail("推荐码不存在");
                if (leader == u) return fail("不能绑定自己的推荐码");
                u.addProperty("first_leader", s(leader, "user_id"));
                return ok("绑定成功", null);
            }
            case "userscenter/index":
                r = pick(u, "user_money", "active_num", "warrant_free", "warrant_lock", "nickname", "user_sn", "head_pic", "mobile", "sex", "birthday", "province_id", "city_id", "district_id");
                for (String k : new String[]{"province", "city", "district"}) r.addProperty(k, region(s(u, k + "_id"))[1]);
                r.add("order_num", o("WAITPAY", count(uid, "1"), "WAITSEND", count(uid, "3"), "WAITRECEIVE", count(uid, "4"), "WAITCCOMMENT", count(uid, "5")));
                r.addProperty("first_leader_sn", s(find("users", "user_id", s(u, "first_leader")), "user_sn"));
                return ok("", r);
            case "userscenter/set_info":
                for (String k : new String[]{"nickname", "head_pic", "birthday", "sex", "province", "city", "district"}) if (!s(q, k).isEmpty()) u.addProperty("province city district".contains(k) ? k + "_id" : k, s(q, k));
                return ok("修改成功", null);
            case "usersindex/user_active":
                if (find("users", "user_id", s(q, "rec_user_id")) == null) return fail("用户不存在");
                arr("referrals").add(o("rec_user_id", s(q, "rec_user_id"), "time", "" + now()));
                return ok("", null);
            // catalogue
            case "usersindex/index":
                r = db.getAsJsonObject("home").deepCopy();
                for (JsonElement e : r.getAsJsonArray("notice")) abs(e.getAsJsonObject(), "url", host);
                for (JsonElement e : r.getAsJsonArray("ad")) abs(e.getAsJsonObject(), "ad_link", host);
                for (String k : new String[]{"flash_sale_ad", "one_ad", "two_ad", "three_ad"}) abs(r.getAsJsonObject(k), "ad_link", host);
                for (JsonObject f : all("flash", null, null)) a.add(brief(find("goods", "goods_id", s(f, "goods_id"))));
                r.add("flash_sale", a);
                return ok("", r);
            case "usersindex/category":
                return ok("", arr("home_cates"));
            case "usersindex/goodslist":
                return goods(all("goods", "category", s(q, "category")), "暂无商品");
            case "usersindex/ad_goodslist":
                return goods(all("goods", "cat_id", s(q, "cat_id")), "无数据");
            case "usersgoods/search": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : all("goods", null, null)) if (s(g, "goods_name").contains(s(q, "key_word"))) l.add(g);
                return goods(l, "无结果");
            }
            case "usersgoods/goodslist":
                for (JsonObject c : all("shop_cates", null, null)) {
                    JsonArray gl = new JsonArray();
                    for (JsonObject g : all("goods", "cat_id", s(c, "cat_id"))) gl.add(brief(g));
                    (r = pick(c, "cat_id", "name")).add("goods_list", gl);
                    a.add(r);
                }
                return ok("", a);
            case "usersgoods/goodsinfo": {
                String gid = s(q, "goods_id");
                JsonObject g = find("goods", "goods_id", gid), f = null;
                if (g == null) return fail("商品不存在");
                r = g.deepCopy();
                r.addProperty("goods_collect", mine("collects", "goods_id", gid, uid) == null ? "0" : "1");
                for (JsonObject x : all("flash", "goods_id", gid)) if (now() < Long.parseLong(s(x, "end_time"))) f = x;
                r.addProperty("is_flash_sale", f == null ? "0" : "1");
                if (f != null) {
                    r.add("flash_sale", pick(f, "item_id", "start_time", "end_time", "price", "buy_limit"));
                    r.getAsJsonObject("flash_sale").addProperty("shop_price", s(line(gid, s(f, "item_id"), 1), "goods_price"));
                }
                r.add("comment", comments(gid, 3));
                for (JsonObject c : all("coupons", null, null)) {
                    a.add(o("id", s(c, "id"), "name", s(c, "name"), "money", s(c, "money"), "use_start_time", date(t0, "yyyy-MM-dd"),
                            "use_end_time", date(end(c), "yyyy-MM-dd"), "isget", mine("user_coupons", "cid", s(c, "id"), uid) == null ? "0" : "1"));
                }
                r.add("coupon", a);
                if (g.has("total_spec")) {
                    JsonObject c = null;
                    for (JsonObject t : list(g.getAsJsonArray("total_spec"))) if (c == null && n(s(t, "store_count")) > 0) c = t;
                    r.add("check_spec", (c != null ? c : g.getAsJsonArray("total_spec").get(0)).deepCopy());
                }
                return ok("", r);
            }
            case "usersgoods/commentlist":
                return page(list(comments(s(q, "goods_id"), 1 << 30)), q, false, "没有更多了");
            case "usersindex/newslist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject nw : all("news", null, null)) l.add(abs(nw.deepCopy(), "url", host));
                return page(l, q, false, "暂无新闻动态");
            }
            case "usersindex/flash_sale":
                for (JsonObject f : all("flash", null, null)) {
                    if (now() >= Long.parseLong(s(f, "end_time"))) continue;
                    JsonObject g = find("goods", "goods_id", s(f, "goods_id"));
                    a.add(r = pick(f, "goods_id", "price", "start_time", "end_time", "buy_limit"));
                    r.addProperty("goods_name", s(g, "goods_name"));
                    r.addProperty("percent", f.get("sold").getAsInt() * 100 / f.get("num").getAsInt());
                    r.add("goods", pick(g, "original_img", "shop_price"));
                    r.add("spec_goods_price", s(f, "item_id").equals("0") ? null : o("price", s(line(s(f, "goods_id"), s(f, "item_id"), 1), "goods_price")));
                }
                return a.size() == 0 ? fail("暂无抢购") : ok("", a);
            case "usersgoods/get_coupon": {
                JsonObject c = find("coupons", "id", s(q, "id"));
                if (c == null) return fail("优惠券不存在");
                if (mine("user_coupons", "cid", s(c, "id"), uid) != null) return fail("您已领取过该优惠券");
                arr("user_coupons").add(o("id", nid(), "user_id", uid, "cid", s(c, "id"), "used", "0"));
                return ok("领取成功", null);
            }
            case "usersgoods/collect_goods": {
                String gid = s(q, "goods_id");
                JsonObject c = mine("collects", "goods_id", gid, uid);
                if (find("goods", "goods_id", gid) == null) return fail("商品不存在");
                if (c != null) arr("collects").remove(c);
                else arr("collects").add(o("user_id", uid, "goods_id", gid));
                return ok(c != null ? "已取消收藏" : "收藏成功", o("goods_collect", c != null ? "0" : "1"));
            }
            case "usersgoods/collectlist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : all("collects", "user_id", uid)) l.add(find("goods", "goods_id", s(c, "goods_id")));
                return goods(l, "暂无收藏商品");
            }
            // cart
            case "usersgoods/cartlist":
                for (JsonObject c : all("cart", "user_id", uid)) {
                    JsonObject l = line(s(c, "goods_id"), s(c, "item_id"), n(s(c, "goods_num")));
                    if (l == null) continue;
                    for (String k : new String[]{"id", "rec_user_id", "selected"}) l.addProperty(k, s(c, k));
                    a.add(l);
                }
                return a.size() == 0 ? fail("购物车空空如也") : ok("", a);
            case "usersgoods/cartadd": {
                String gid = s(q, "goods_id"), iid = s(q, "item_id").isEmpty() ? "0" : s(q, "item_id"), rec = s(q, "rec_user_id");
                JsonObject c = null;
                for (JsonObject x : all("cart", "user_id", uid)) if (s(x, "goods_id").equals(gid) && s(x, "item_id").equals(iid)) c = x;
                JsonObject l = line(gid, iid, (c == null ? 0 : n(s(c, "goods_num"))) + n(s(q, "goods_num")));
                if (l == null) return fail("商品不存在");
                String e = check(l);
                if (e != null) return fail(e);
                if (c == null) arr("cart").add(c = o("id", nid(), "user_id", uid, "goods_id", gid, "item_id", iid, "rec_user_id", "0", "selected", "1"));
                c.addProperty("goods_num", s(l, "goods_num"));
                if (!rec.matches("0?")) c.addProperty("rec_user_id", rec);
                return ok("操作成功", null);
            }
            case "usersgoods/selected": {
                List<JsonObject> rows = all("cart", "user_id", uid);
                boolean on = true;
                for (JsonObject c : rows) on &= s(c, "selected").equals("1");
                for (JsonObject c : rows) {
                    if (s(q, "id").isEmpty() || s(c, "id").equals(s(q, "id"))) c.addProperty("selected", s(q, "id").isEmpty() ? (on ? "0" : "1") : s(c, "selected").equals("1") ? "0" : "1");
                    a.add(pick(c, "id", "selected"));
                }
                return rows.isEmpty() ? fail("购物车空空如也") : ok("", a);
            }
            case "usersgoods/cartdelete": {
                int k = 0;
                for (String id : s(q, "cart_ids").split(",")) if (arr("cart").remove(mine("cart", "id", id, uid))) k++;
                return k == 0 ? fail("删除失败") : ok("删除成功", null);
            }
            case "userscenter/cart_num":
                return ok("", o("num", "" + (u == null ? 0 : all("cart", "user_id", uid).size())));
            // orders
            case "usersgoods/sureorder": {
                Object ls = lines(uid, q);
                if (ls instanceof String) return fail((String) ls);
                double[] sum = sum(ls);
                for (JsonObject c : all("user_coupons", "user_id", uid)) {
                    JsonObject t = find("coupons", "id", s(c, "cid"));
                    if (s(c, "used").equals("1") || now() > end(t)) continue;
                    a.add(o("coupon_id", s(c, "id"), "name", s(t, "name"), "money", s(t, "money"), "use_end_time", "" + end(t), "status", sum[1] >= d(s(t, "condition")) ? "1" : "0"));
                }
                JsonObject ad = null;
                for (JsonObject x : all("addresses", "user_id", uid)) if (ad == null || s(x, "is_default").equals("1")) ad = x;
                if (ad != null) (ad = pick(ad, "address_id", "consignee", "mobile")).addProperty("address", full(find("addresses", "address_id", s(ad, "address_id"))));
                return ok("", o("address", ad, "coupon", a, "total_price", m(sum[0]), "final_price", m(sum[1]), "cartList", ls));
            }
            case "usersgoods/orderadd": {
                Object ls = lines(uid, q);
                if (ls instanceof String) return fail((String) ls);
                double[] sum = sum(ls);
                JsonObject ad = mine("addresses", "address_id", s(q, "address_id"), uid), c = mine("user_coupons", "id", s(q, "coupon_id"), uid), t = null;
                if (ad == null) return fail("请选择收货地址");
                if (!s(q, "coupon_id").isEmpty()) {
                    t = c == null ? null : find("coupons", "id", s(c, "cid"));
                    if (t == null || s(c, "used").equals("1") || now() > end(t)) return fail("优惠券不可用");
                    if (sum[1] < d(s(t, "condition"))) return fail("未满足优惠券使用条件");
                    c.addProperty("used", "1");
                }
                String id = nid(), sn = date(now(), "yyyyMMdd") + id, pay = m(t == null ? sum[1] : Math.max(0.01, sum[1] - d(s(t, "money"))));
                int num = 0;
                for (JsonObject l : list((JsonArray) ls)) {
                    num += n(s(l, "goods_num"));
                    stock(l, n(s(l, "goods_num")));
                    arr("cart").remove(mine("cart", "id", s(l, "cart_id"), uid));
                    a.add(r = pick(l, "goods_id", "item_id", "goods_name", "original_img", "goods_num", "spec_key_name", "rec_user_id", "flash"));
                    r.addProperty("final_price", s(l, "member_goods_price"));
                }
                arr("orders").add(o("order_id", id, "order_sn", sn, "shopsn", sn, "user_id", uid, "add_time", "" + now(), "btn", "1", "refund_status", "",
                        "shipping_code", "", "invoice_no", "", "express", "快递配送", "consignee", s(ad, "consignee"), "mobile", s(ad, "mobile"), "address", full(ad),
                        "user_note", s(q, "user_note"), "total_amount", m(sum[0]), "order_amount", pay, "money", pay, "num", "" + num,
                        "coupon_id", t == null ? "" : s(c, "id"), "rec_user_id", s(q, "rec_user_id"), "goodsList", a));
                return ok("下单成功", o("order_id", id));
            }
            case "payment/payorder": {
                JsonObject od = mine("orders", "order_id", s(q, "order_id"), uid), pc = db.getAsJsonObject("pay");
                if (od == null || !s(od, "btn").equals("1")) return fail("订单状态已改变");
                // The pay parameters are made up here. The prepayid is built from the time and the
                // order id, and the sign uses the key from the data file. No payment service is
                // called, and no code path here ever moves an order out of waiting-for-payment as
                // paid.
                r = o("appid", s(pc, "appid"), "noncestr", md5("" + rnd.nextLong()).substring(0, 16), "package", "Sign=WXPay", "partnerid", s(pc, "partnerid"),
                        "prepayid", "wx" + now() + s(od, "order_id"), "timestamp", "" + now());
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, JsonElement> e : r.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
                r.addProperty("sign", md5(sb + "key=" + s(pc, "key")).toUpperCase());
                return ok("", r);
            }
            case "userscenter/order_list": {
                int i = TYPES.indexOf("|" + s(q, "type") + ":");
                String want = i < 0 ? "1234567" : TYPES.substring(i + s(q, "type").length() + 2, TYPES.indexOf('|', i + 1));
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject od : all("orders", "user_id", uid)) if (want.contains(s(od, "btn"))) l.add(0, od);
                return page(l, q, true, "暂无数据");
            }
            case "userscenter/cancel_order":
                return move(uid, q, "1", "2", "订单取消成功", "订单无法取消");
            case "userscenter/record_refund_order":
                return move(uid, q, "3", "7", "申请成功", "该订单不能申请退款");
            case "userscenter/order_confirm":
                return move(uid, q, "4", "5", "确认成功", "该订单不能确认收货");
            case "userscenter/queryexpress": {
                JsonObject od = mine("orders", "invoice_no", s(q, "invoice_no"), uid);
                if (od == null || s(od, "shipping_time").isEmpty()) return fail("暂无物流信息");
                long st = Long.parseLong(s(od, "shipping_time"));
                if (!s(od, "confirm_time").isEmpty()) a.add(exp(Long.parseLong(s(od, "confirm_time")), "已签收，签收人：" + s(od, "consignee")));
                // The tracking steps are made up from shipping_time and confirm_time, with a
                // transit step once six hours (21600 s) have passed. They are not fetched from any
                // carrier.
                if (now() > st + 21600) a.add(exp(st + 21600, "快件运输中，发往" + s(od, "address")));
                a.add(exp(st, "【" + s(od, "express") + "】已揽收，运单号" + s(od, "invoice_no")));
                return ok("", a);
            }
            case "userscenter/add_comment": {
                JsonObject od = mine("orders", "order_id", s(q, "order_id"), uid);
                if (od == null || !s(od, "btn").equals("5")) return fail("该订单不能评价");
                JsonArray gl = od.getAsJsonArray("goodsList"), in = q.has("list") ? q.getAsJsonArray("list") : a;
                for (int i = 0; i < in.size(); i++) {
                    JsonObject c = in.get(i).getAsJsonObject(), l = i < gl.size() ? gl.get(i).getAsJsonObject() : null;
                    for (JsonObject x : list(gl)) if (s(x, "goods_id").equals(s(c, "goods_id"))) l = x;
                    if (l == null) continue;
                    JsonElement img = c.get("img");
                    arr("comments").add(o("goods_id", s(l, "goods_id"), "user_id", uid, "content", s(c, "content"), "spec_key_name", s(l, "spec_key_name"),
                            "goods_rank", s(c, "goods_rank").isEmpty() ? "5" : s(c, "goods_rank"), "add_time", "" + now(),
                            "img", img != null && img.isJsonArray() && img.getAsJsonArray().size() > 0 ? img : null));
                }
                od.addProperty("btn", "6");
                return ok("提交成功", null);
            }
            case "upload/uploadimgs":
                for (Object[] f : ups) {
                    String fn = (String) f[0], path = "/public/upload/" + nid() + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg");
                    // The uploaded bytes stay only in the files map and are served back by handle
                    // under this /public/upload/ path. They are gone once the process ends.
                    files.put(path, (byte[]) f[1]);
                    a.add(path);
                }
                return a.size() == 0 ? fail("上传失败") : ok("上传成功", a);
            // addresses
            case "userscenter/address_list":
                for (JsonObject x : all("addresses", "user_id", uid)) {
                    a.add(r = pick(x, "address_id", "consignee", "mobile", "is_default", "province_id", "city_id", "district_id", "address"));
                    for (String k : new String[]{"province", "city", "district"}) r.addProperty(k, region(s(x, k + "_id"))[1]);
                }
                return a.size() == 0 ? fail("暂无收货地址") : ok("", a);
            case "userscenter/addresssetdefault": {
                JsonObject ad = mine("addresses", "address_id", s(q, "address_id"), uid);
                if (ad == null) return fail("地址不存在");
                for (JsonObject x : all("addresses", "user_id", uid)) x.addProperty("is_default", x == ad ? "1" : "0");
                return ok("设置成功", null);
            }
            case "userscenter/addressdel": {
                JsonObject ad = mine("addresses", "address_id", s(q, "address_id"), uid);
                if (ad == null) return fail("地址不存在");
                arr("addresses").remove(ad);
                List<JsonObject> rest = all("addresses", "user_id", uid);
                if (s(ad, "is_default").equals("1") && !rest.isEmpty()) rest.get(0).addProperty("is_default", "1");
                return ok("删除成功", null);
            }
            case "userscenter/region":
                for (JsonElement e : arr("regions")) {
                    JsonArray g = e.getAsJsonArray();
                    if (g.get(1).getAsString().equals(s(q, "parent_id"))) a.add(o("id", g.get(0).getAsString(), "name", g.get(2).getAsString()));
                }
                return a.size() == 0 ? fail("暂无数据") : ok("", a);
            case "userscenter/address": {
                String pv = s(q, "province"), ct = s(q, "city"), aid = s(q, "address_id");
                JsonObject ad = mine("addresses", "address_id", aid, uid);
                if (!region(pv)[0].equals("0") || !region(ct)[0].equals(pv) || !region(s(q, "district"))[0].equals(ct)) return fail("请选择所在地区");
                if (s(q, "consignee").isEmpty() || s(q, "mobile").isEmpty() || s(q, "address").isEmpty()) return fail("请填写完整的收货信息");
                if (ad == null && !aid.isEmpty()) return fail("地址不存在");
                if (ad == null) arr("addresses").add(ad = o("address_id", nid(), "user_id", uid, "is_default", all("addresses", "user_id", uid).isEmpty() ? "1" : "0"));
                for (String k : new String[]{"consignee", "mobile", "address"}) ad.addProperty(k, s(q, k));
                for (String k : new String[]{"province", "city", "district"}) ad.addProperty(k + "_id", s(q, k));
                return ok("保存成功", null);
            }
            // sign-in
            case "usersindex/signlist": {
                String mo = s(q, "this_month").matches("\\d{4}-\\d{2}") ? s(q, "this_month") : date(now(), "yyyy-MM");
                List<String> ds = new ArrayList<>();
                for (JsonObject x : all("signs", "user_id", uid)) if (s(x, "date").startsWith(mo)) ds.add(s(x, "date"));
                Collections.sort(ds);
                return ok("", o("sign_time", String.join(",", ds), "show", "本月已签到" + ds.size() + "天，每日签到+" + s(db, "sign_points") + "积分", "active_num", s(u, "active_num")));
            }
            case "usersindex/sign": {
                String today = date(now(), "yyyy-MM-dd");
                if (mine("signs", "date", today, uid) != null) return fail("您已经签过到了");
                arr("signs").add(o("user_id", uid, "date", today));
                u.addProperty("active_num", "" + (n(s(u, "active_num")) + n(s(db, "sign_points"))));
                return ok("签到成功", o("msg", "签到成功 +" + s(db, "sign_points") + "积分", "active_num", s(u, "active_num")));
            }
            // live
            case "live/getchannellist": {
                List<JsonObject> rooms = all("live", null, null);
                int size = Math.max(1, n(s(q, "pagesize"))), pn = Math.max(1, n(s(q, "pageno")));
                for (JsonObject x : rooms.subList(Math.min(rooms.size(), (pn - 1) * size), Math.min(rooms.size(), pn * size))) {
                    JsonObject ow = find("users", "user_id", s(x, "owner"));
                    a.add(r = x.deepCopy());
                    r.addProperty("playurl", "rtmp://" + hn + "/live/" + s(x, "StreamName"));
                    r.addProperty("headimg", s(ow, "head_pic"));
                }
                return ok("", o("TotalNum", "" + rooms.size(), "is_live", u == null ? "0" : s(u, "is_live"), "OnlineInfo", a));
            }
            case "live/buildchatroom": {
                if (!s(u, "is_live").equals("1")) return fail("您暂无直播权限");
                if (s(q, "chat_name").isEmpty()) return fail("请输入直播间名称");
                arr("live").remove(find("live", "owner", uid));
                String stream = "room" + nid(), chat = "" + (100000000 + seq);
                arr("live").add(o("owner", uid, "StreamName", stream, "chat_id", chat, "chat_name", s(q, "chat_name"), "imgurl", s(q, "imgurl"),
                        "des", s(q, "desc"), "channel_name", s(q, "chat_name"), "create_time", "" + now(), "init_num", "0"));
                // The push URL and its txSecret are built locally from the stream name and the
                // user id. No live-streaming service is asked to create the room.
                return ok("rtmp://" + hn + "/live/" + stream + "?txSecret=" + md5(stream + uid) + "&txTime=" + Long.toHexString(now() + 86400) + "|0|" + chat, null);
            }
            default:
                return fail("接口不存在: " + act);
        }
    }

    /** The updater's JSON: "Yes" while the data file's version is newer than the app's. */
    static JsonObject update(String v, String host) throws Exception {
        JsonObject ver = db.getAsJsonObject("version");
        String[] a = s(ver, "new_version").split("\\."), b = v.split("\\.");
        int c = 0;
        for (int i = 0; c == 0 && i < Math.max(a.length, b.length); i++) c = Integer.compare(i < a.length ? n(a[i]) : 0, i < b.length ? n(b[i]) : 0);
        return o("update", c > 0 ? "Yes" : "No", "new_version", s(ver, "new_version"), "apk_file_url", host + s(ver, "apk_file_url"), "update_log", s(ver, "update_log"),
                "target_size", s(ver, "target_size"), "constraint", ver.get("constraint"));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(String k) {
        if (!db.has(k)) db.add(k, new JsonArray());
        return db.getAsJsonArray(k);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> all(String coll, String k, String v) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(arr(coll))) if (k == null || s(o, k).equals(v)) l.add(o);
        return l;
    }

    static JsonObject find(String coll, String k, String v) {
        for (JsonObject o : v == null || v.isEmpty() ? Collections.<JsonObject>emptyList() : all(coll, k, v)) return o;
        return null;
    }

    /** The user's row of coll whose k is v. */
    static JsonObject mine(String coll, String k, String v, String uid) {
        for (JsonObject o : all(coll, "user_id", uid)) if (!v.isEmpty() && s(o, k).equals(v)) return o;
        return null;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return j;
    }

    static JsonObject pick(JsonObject src, String... ks) {
        JsonObject j = new JsonObject();
        for (String k : ks) j.addProperty(k, s(src, k));
        return j;
    }

    static JsonObject ok(String msg, JsonElement data) {
        return o("result", "0", "msg", msg, "data", data);
    }

    static JsonObject fail(String msg) {
        return o("result", "1", "msg", msg);
    }

    /** A page from the cursor pid (an offset); the reply's top-level pid is the next cursor. */
    static JsonObject page(List<JsonObject> l, JsonObject q, boolean emptyOk, String empty) {
        int from = n(s(q, "pid")), lim = n(s(q, "limit")) > 0 ? n(s(q, "limit")) : 20;
        List<JsonObject> sub = l.subList(Math.min(from, l.size()), Math.min(from + lim, l.size()));
        JsonArray a = new JsonArray();
        for (JsonObject x : sub) a.add(x);
        JsonObject r = ok("", a);
        r.addProperty("pid", "" + (from + sub.size()));
        return sub.isEmpty() && (from == 0 || !emptyOk) ? fail(empty) : r;
    }

    static JsonObject goods(List<JsonObject> gs, String empty) {
        JsonArray a = new JsonArray();
        for (JsonObject g : gs) if (g != null) a.add(brief(g));
        return a.size() == 0 ? fail(empty) : ok("", a);
    }

    static JsonObject brief(JsonObject g) {
        return pick(g, "goods_id", "goods_name", "shop_price", "sales_sum", "original_img");
    }

    static JsonArray comments(String gid, int max) {
        JsonArray a = new JsonArray();
        List<JsonObject> l = all("comments", "goods_id", gid);
        Collections.reverse(l);
        for (JsonObject c : l.subList(0, Math.min(max, l.size()))) {
            JsonObject u = find("users", "user_id", s(c, "user_id")), r = pick(c, "content", "spec_key_name", "goods_rank", "add_time");
            r.addProperty("username", s(u, "nickname"));
            r.addProperty("head_pic", s(u, "head_pic"));
            r.add("img", c.get("img"));
            a.add(r);
        }
        return a;
    }

    /** One order/cart line priced now (flash price while a sale covers it); null for an unknown goods or spec. */
    static JsonObject line(String gid, String iid, int num) {
        JsonObject g = find("goods", "goods_id", gid), sp = g, f = null;
        if (g == null) return null;
        if (iid.isEmpty()) iid = "0";
        if (g.has("total_spec")) sp = null;
        for (JsonObject t : g.has("total_spec") ? list(g.getAsJsonArray("total_spec")) : Collections.<JsonObject>emptyList()) if (s(t, "item_id").equals(iid)) sp = t;
        if (sp == null || sp == g && !iid.equals("0")) return null;
        for (JsonObject x : all("flash", "goods_id", gid))
            if (s(x, "item_id").equals(iid) && Long.parseLong(s(x, "start_time")) <= now() && now() < Long.parseLong(s(x, "end_time"))) f = x;
        String price = s(sp, sp == g ? "shop_price" : "price");
        return o("goods_id", gid, "item_id", iid, "goods_name", s(g, "goods_name"), "spec_key_name", s(sp, "key_name"), "goods_num", "" + num,
                "goods_price", price, "member_goods_price", f == null ? price : s(f, "price"), "original_img", s(g, "original_img"),
                "store_count", s(sp, "store_count"), "flash", s(f, "buy_limit"));
    }

    static String check(JsonObject l) {
        int num = n(s(l, "goods_num"));
        if (num < 1) return "数量不能少于1";
        if (num > n(s(l, "store_count"))) return "库存不足";
        return !s(l, "flash").isEmpty() && num > n(s(l, "flash")) ? "活动商品每人限购" + s(l, "flash") + "件" : null;
    }

    /** Takes num from the stock of the line's goods or spec (a negative num gives it back). */
    static void stock(JsonObject l, int num) {
        JsonObject g = find("goods", "goods_id", s(l, "goods_id")), st = g;
        for (JsonObject t : g.has("total_spec") ? list(g.getAsJsonArray("total_spec")) : Collections.<JsonObject>emptyList()) if (s(t, "item_id").equals(s(l, "item_id"))) st = t;
        st.addProperty("store_count", "" + (n(s(st, "store_count")) - num));
        g.addProperty("sales_sum", "" + (n(s(g, "sales_sum")) + num));
        for (JsonObject f : all("flash", "goods_id", s(l, "goods_id")))
            if (!s(l, "flash").isEmpty() && s(f, "item_id").equals(s(l, "item_id"))) f.addProperty("sold", f.get("sold").getAsInt() + num);
    }

    /** The lines of an order from the cart rows in cart_ids, or the one goods bought now; else the reason why not. */
    static Object lines(String uid, JsonObject q) {
        JsonArray a = new JsonArray();
        for (String id : s(q, "cart_ids").split(",")) {
            JsonObject c = mine("cart", "id", id, uid), l = id.isEmpty() ? line(s(q, "goods_id"), s(q, "item_id"), n(s(q, "goods_num")))
                    : c == null ? null : line(s(c, "goods_id"), s(c, "item_id"), n(s(c, "goods_num")));
            if (l == null) return id.isEmpty() ? "商品不存在" : "商品已失效，请刷新购物车";
            l.addProperty("cart_id", id);
            l.addProperty("rec_user_id", id.isEmpty() ? s(q, "rec_user_id") : s(c, "rec_user_id"));
            String e = check(l);
            if (e != null) return s(l, "goods_name") + ": " + e;
            a.add(l);
        }
        return a;
    }

    static double[] sum(Object ls) {
        double[] r = new double[2];
        for (JsonObject l : list((JsonArray) ls)) {
            r[0] += d(s(l, "goods_price")) * n(s(l, "goods_num"));
            r[1] += d(s(l, "member_goods_price")) * n(s(l, "goods_num"));
        }
        return r;
    }

    static JsonObject move(String uid, JsonObject q, String from, String to, String okMsg, String failMsg) {
        JsonObject od = mine("orders", "order_id", s(q, "order_id"), uid), c = mine("user_coupons", "id", s(od, "coupon_id"), uid);
        if (od == null || !s(od, "btn").equals(from)) return fail(failMsg);
        od.addProperty("btn", to);
        if (to.equals("2")) {
            for (JsonObject l : list(od.getAsJsonArray("goodsList"))) stock(l, -n(s(l, "goods_num")));
            if (c != null) c.addProperty("used", "0");
        }
        if (to.equals("7")) od.addProperty("refund_status", "退款审核中");
        if (to.equals("5")) od.addProperty("confirm_time", "" + now());
        return ok(okMsg, null);
    }

    static JsonObject exp(long t, String text) {
        return o("time", date(t, "yyyy-MM-dd HH:mm:ss"), "context", text);
    }

    static String count(String uid, String btn) {
        return "" + all("orders", "user_id", uid).stream().filter(od -> s(od, "btn").equals(btn)).count();
    }

    static long end(JsonObject coupon) {
        return t0 + coupon.get("days").getAsLong() * 86400;
    }

    /** {parent id, name} of a region; empty strings when unknown. */
    static String[] region(String id) {
        for (JsonElement e : arr("regions")) if (e.getAsJsonArray().get(0).getAsString().equals(id)) return new String[]{e.getAsJsonArray().get(1).getAsString(), e.getAsJsonArray().get(2).getAsString()};
        return new String[]{"", ""};
    }

    static String full(JsonObject a) {
        return region(s(a, "province_id"))[1] + region(s(a, "city_id"))[1] + region(s(a, "district_id"))[1] + s(a, "address");
    }

    static JsonObject abs(JsonObject o, String k, String host) {
        if (s(o, k).startsWith("/")) o.addProperty(k, host + s(o, k));
        return o;
    }

    /** The sign-in reply; password is the chat account's password, derived from the user's. */
    static JsonObject logData(JsonObject u, String msg) throws Exception {
        JsonObject r = pick(u, "user_id", "nickname", "head_pic", "mobile");
        r.addProperty("msg", msg);
        r.addProperty("password", md5(s(u, "password")));
        return r;
    }

    static String useCode(String mobile, String scene, String code) {
        String[] c = codes.get(mobile + "|" + scene);
        if (c == null) return "请先获取验证码";
        if (System.currentTimeMillis() > Long.parseLong(c[1])) return "验证码已过期";
        if (!c[0].equals(code)) return "验证码错误";
        codes.remove(mobile + "|" + scene);
        return null;
    }

    static String nid() {
        return "" + (++seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long sec, String fmt) {
        return new SimpleDateFormat(fmt).format(new Date(sec * 1000));
    }

    static String m(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double d(String v) {
        return v.matches("-?[\\d.]+") ? Double.parseDouble(v) : 0;
    }

    static int n(String v) {
        return v.trim().matches("-?\\d{1,9}") ? Integer.parseInt(v.trim()) : 0;
    }

    static String md5(String v) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(U8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int k; (k = in.read(buf)) > 0; ) b.write(buf, 0, k);
        return b.toByteArray();
    }

    static void form(String s, Map<String, String> p) throws IOException {
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Form fields go to p, file parts to ups as {file name, bytes}, whatever their part name. */
    static void multipart(byte[] body, String boundary, Map<String, String> p, List<Object[]> ups) {
        for (String part : new String(body, L1).split(Pattern.quote(boundary))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) continue;
            String head = part.substring(0, i), val = part.substring(i + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)), name = attr(head, " name=\""), fn = attr(head, "filename=\"");
            if (fn != null) ups.add(new Object[]{fn, val.getBytes(L1)});
            else if (name != null) p.put(name, new String(val.getBytes(L1), U8));
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf(key);
        return i < 0 ? null : head.substring(i + key.length(), head.indexOf('"', i + key.length()));
    }
}
