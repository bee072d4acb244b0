// Stand-in for the app's own API server (not served): in-memory state and the endpoints the app calls (written from the callers).
package com.galmevex.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The server's state (tables of rows keyed by the JSON names the beans read), its seed and one handler per path. */
class StubData {
    interface Handler { Object handle(Req r); }

    /** A refused call: answered with this code and message and data null. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: form fields (repeated keys kept), uploaded files, the message to answer with. */
    static class Req {
        final Map<String, List<String>> form = new HashMap<>();
        final List<Object[]> files = new ArrayList<>(); // {filename, bytes}
        String msg = "成功";
        Map<String, Object> user;

        String s(String k) { List<String> v = form.get(k); return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim(); }
        int i(String k) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return 0; } }
        List<String> all(String k) { return form.getOrDefault(k, Collections.emptyList()); }
        Map<String, Object> user() { if (user == null) throw new Fail(401, "请先登录"); return user; }
        int uid() { return user == null ? 0 : I(user, "id"); }

        void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                try {
                    String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
                    form.computeIfAbsent(k, x -> new ArrayList<>()).add(e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
                } catch (Exception ignored) { }
            }
        }

        void parseMultipart(String contentType, byte[] body) {
            String b = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(b))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), data = part.substring(h + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.add(new Object[]{head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), bytes});
                else form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static final String[] KINDS = {"top", "refresh", "urgent"};
    static final int[] GOODS_STATUSES = {1, 2, 0, 3}; // on shelf, off shelf, under review, refused
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Deque<BigDecimal>> redbagShares = new HashMap<>();
    final Map<String, Object> config = new LinkedHashMap<>();
    final List<String> shopTypes = new ArrayList<>();
    Map<String, Object> icons;
    final Random random = new Random();
    int seq = 1000;

    StubData() {
        seed();
        routes();
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int I(Map<String, Object> m, String k) { return (int) L(m, k); }

    static long L(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try { return v == null ? 0 : Long.parseLong(String.valueOf(v)); } catch (NumberFormatException e) { return 0; }
    }

    static double D(Object v) { try { return Double.parseDouble(String.valueOf(v)); } catch (NumberFormatException e) { return 0; } }

    static int count(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) { return (int) l.stream().filter(p).count(); }

    static String S(Map<String, Object> m, String k) { Object v = m == null ? null : m.get(k); return v == null ? "" : String.valueOf(v); }

    static long now() { return System.currentTimeMillis() / 1000; }

    List<Map<String, Object>> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) { return t(table).stream().filter(p).collect(Collectors.toList()); }

    Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> m : t(table)) if (S(m, key).equals(String.valueOf(value))) return m;
        return null;
    }

    Map<String, Object> need(String table, String key, Object value, String msg) {
        Map<String, Object> m = find(table, key, value);
        if (m == null) throw new Fail(400, msg);
        return m;
    }

    Map<String, Object> add(String table, Map<String, Object> m) { t(table).add(m); return m; }

    static <T> List<T> map(List<Map<String, Object>> rows, java.util.function.Function<Map<String, Object>, T> f) { return rows.stream().map(f).collect(Collectors.toList()); }

    /** Page {total, current_page, last_page, data}; without a page field every row comes back. */
    static Map<String, Object> page(List<?> rows, Req r, int size) {
        int total = rows.size();
        if (r.s("page").isEmpty()) return row("total", total, "current_page", 1, "last_page", 1, "data", rows);
        int p = Math.max(1, r.i("page"));
        List<?> data = new ArrayList<>(rows.subList(Math.min(total, (p - 1) * size), Math.min(total, p * size)));
        return row("total", total, "current_page", p, "last_page", Math.max(1, (total + size - 1) / size), "data", data);
    }

    int active(Map<String, Object> m, String kind) { return L(m, kind + "time_end") > now() ? 1 : 0; }

    /** Sets a promotion running for the given seconds: refresh restarts, top/urgent extend a running one. */
    void promote(Map<String, Object> m, String kind, long seconds) {
        long now = now(), end = L(m, kind + "time_end");
        boolean extend = end > now && !kind.equals("refresh");
        m.put(kind + "time_start", extend ? L(m, kind + "time_start") : now);
        m.put(kind + "time_end", (extend ? end : now) + seconds);
    }

    /** Newest first, running tops before everything, a running refresh counts as new. */
    final Comparator<Map<String, Object>> hot = Comparator.<Map<String, Object>>comparingInt(m -> -active(m, "top"))
            .thenComparingLong(m -> -Math.max(L(m, "add_time"), active(m, "refresh") == 1 ? L(m, "refreshtime_start") : 0))
            .thenComparingLong(m -> -L(m, "id"));

    int cfg(String key) { return Integer.parseInt(S(config, key)); }

    /** Takes privilege points, refused when the balance is short; logged. */
    void charge(Map<String, Object> u, int days, String priceKey, String note) {
        if (days <= 0) throw new Fail(400, "请输入天数");
        int cost = days * cfg(priceKey);
        if (I(u, "points") < cost) throw new Fail(400, "特权点不足，请先充值");
        u.put("points", I(u, "points") - cost);
        add("pointlog", row("id", ++seq, "type", 2, "uid", u.get("id"), "note", note, "add_time", now(), "point", "-" + cost));
    }

    static BigDecimal amount(String s) {
        try {
            BigDecimal b = new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
            if (b.signum() > 0) return b;
        } catch (NumberFormatException ignored) { }
        throw new Fail(400, "请输入正确的金额");
    }

    /** Moves money in or out of a balance (refused below zero); logged. */
    void money(Map<String, Object> u, BigDecimal delta, String note) {
        BigDecimal b = new BigDecimal(S(u, "balance")).add(delta);
        if (b.signum() < 0) throw new Fail(400, "余额不足");
        u.put("balance", b.setScale(2, RoundingMode.HALF_UP).toPlainString());
        add("moneylog", row("id", ++seq, "uid", u.get("id"), "money", delta.toPlainString(), "note", note, "add_time", now()));
    }

    /** The pay password is checked when a call carries one (the app checks it on the phone). */
    static void payPassword(Req r) {
        if (r.form.containsKey("pay_password") && !r.s("pay_password").equals(S(r.user(), "pay_password"))) throw new Fail(400, "支付密码错误");
    }

    boolean marked(String kind, int uid, Object target) {
        return t("marks").stream().anyMatch(m -> S(m, "kind").equals(kind) && I(m, "uid") == uid && S(m, "target").equals(String.valueOf(target)));
    }

    /** Toggles a like or collection; true when it is now set. */
    boolean toggle(String kind, int uid, Object target) {
        if (t("marks").removeIf(m -> S(m, "kind").equals(kind) && I(m, "uid") == uid && S(m, "target").equals(String.valueOf(target)))) return false;
        add("marks", row("id", ++seq, "kind", kind, "uid", uid, "target", Integer.parseInt(String.valueOf(target))));
        return true;
    }

    List<Map<String, Object>> markedRows(String kind, int uid, String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : t("marks")) {
            Map<String, Object> x = S(m, "kind").equals(kind) && I(m, "uid") == uid ? find(table, "id", m.get("target")) : null;
            if (x != null) out.add(0, x);
        }
        return out;
    }

    Map<String, Object> user(Object id) { return find("users", "id", id); }

    Map<String, Object> shopOf(Map<String, Object> u) { return find("shops", "uid", u.get("id")); }

    Map<String, Object> myShop(Req r) {
        Map<String, Object> s = shopOf(r.user());
        if (s == null) throw new Fail(500, "您还没有店铺");
        return s;
    }

    Map<String, Object> ownGoods(Req r, Object id) {
        Map<String, Object> g = need("goods", "id", id, "商品不存在");
        if (I(g, "shop_id") != I(myShop(r), "id")) throw new Fail(400, "无权操作该商品");
        return g;
    }

    Map<String, Object> ownPost(Req r) {
        Map<String, Object> p = need("posts", "id", r.s("id"), "求购信息不存在");
        if (I(p, "uid") != I(r.user(), "id")) throw new Fail(400, "无权操作该求购");
        return p;
    }

    String regionName(int id) { return S(find("regions", "id", id), "name"); }

    // ---------------------------------------------------------------- views (the JSON the beans read)

    /** shop_status: -2 none or a refused application (its form is filled in again), -1 pending, 0 disabled, 1 open. */
    Map<String, Object> userInfo(Map<String, Object> u) {
        Map<String, Object> s = shopOf(u);
        return row("id", u.get("id"), "avatar", u.get("avatar"), "banner", u.get("banner"), "user_nickname", u.get("user_nickname"),
                "mobile", u.get("mobile"), "balance", u.get("balance"), "privilege_point", S(u, "points"),
                "shop_status", s == null || I(s, "status") == 0 && Boolean.TRUE.equals(s.get("refused")) ? -2 : I(s, "status"), "shop_id", s == null ? 0 : I(s, "id"));
    }

    Map<String, Object> withUser(Map<String, Object> m, Object uid) {
        Map<String, Object> v = new LinkedHashMap<>(m), u = user(uid);
        v.put("user_nickname", S(u, "user_nickname"));
        v.put("avatar", S(u, "avatar"));
        return v;
    }

    Map<String, Object> post(Map<String, Object> p, int viewer, boolean withComments) {
        int id = I(p, "id");
        Map<String, Object> v = row("id", String.valueOf(id), "buy_id", id, "uid", S(p, "uid"));
        for (String k : new String[]{"title", "content", "contacts", "phone", "add_time", "wants_gallery", "browse_num"}) v.put(k, p.get(k));
        for (String k : KINDS) {
            v.put(k, active(p, k));
            v.put(k + "time_start", L(p, k + "time_start"));
            v.put(k + "time_end", L(p, k + "time_end"));
        }
        List<Map<String, Object>> comments = map(where("comments", c -> I(c, "buy_id") == id), c -> withUser(c, c.get("uid")));
        v.putAll(withUser(row(), p.get("uid")));
        v.put("thumbs_num", where("marks", m -> S(m, "kind").equals("like") && I(m, "target") == id).size());
        v.put("com_num", comments.size());
        v.put("thumbs_up", marked("like", viewer, id) ? 1 : 0);
        v.put("collect", marked("post", viewer, id) ? 1 : 0);
        v.put("comment", withComments ? comments : new ArrayList<>());
        v.put("share_url", S(config, "share_url") + "/wantbuy/" + id);
        v.put("share_text", S(p, "title"));
        return v;
    }

    List<Map<String, Object>> posts(Req r, Predicate<Map<String, Object>> p) {
        return map(where("posts", p).stream().sorted(hot).collect(Collectors.toList()), x -> post(x, r.uid(), false));
    }

    Map<String, Object> goods(Map<String, Object> g, int viewer) {
        Map<String, Object> v = new LinkedHashMap<>(g);
        for (String k : KINDS) v.put(k, active(g, k));
        v.put("is_collect", marked("goods", viewer, g.get("id")) ? 1 : 0);
        v.put("shop_name", S(find("shops", "id", g.get("shop_id")), "shop_name"));
        return v;
    }

    Map<String, Object> redbag(Map<String, Object> b, int me) {
        Map<String, Object> v = withUser(b, b.get("uid"));
        if (L(b, "deadline") < now() && I(b, "status") == 0) v.put("status", 2);
        v.put("is_me", I(b, "uid") == me ? 1 : 0);
        return v;
    }

    /** CatRedpacket: 200 can open, 101 all taken, 102 taken by me, 103 expired. */
    Map<String, Object> catRedbag(Map<String, Object> b, int me) {
        int id = I(b, "redbag_id");
        List<Map<String, Object>> taken = where("redshares", s -> I(s, "redbag_id") == id);
        Map<String, Object> mine = taken.stream().filter(s -> I(s, "uid") == me).findFirst().orElse(null);
        int status = mine != null ? 102 : redbagShares.get(id).isEmpty() ? 101 : L(b, "deadline") < now() ? 103 : 200;
        return row("status", status, "money", mine == null ? null : S(mine, "money"), "redbag", redbag(b, me), "list", map(taken, s -> withUser(s, s.get("uid"))));
    }

    Map<String, Object> redbagOf(Req r) { return need("redbags", "redbag_id", r.s("redbag_id"), "红包不存在"); }

    // ---------------------------------------------------------------- test-facing operations

    /** The payment stand-in never reports a payment: a test marks an order paid here, which credits the points. */
    boolean markPaid(String paySn) {
        Map<String, Object> o = find("payorders", "pay_sn", paySn);
        if (o == null || Boolean.TRUE.equals(o.get("paid"))) return false;
        o.put("paid", true);
        Map<String, Object> u = user(o.get("uid"));
        u.put("points", I(u, "points") + I(o, "point"));
        add("pointlog", row("id", ++seq, "type", 1, "uid", u.get("id"), "note", "特权点充值", "add_time", now(), "point", "+" + S(o, "point")));
        return true;
    }

    // ---------------------------------------------------------------- the endpoints

    private void on(String path, Handler h) { routes.put(path, h); }

    Map<String, Object> call(String path, Req r) {
        Integer uid = tokens.get(r.s("token"));
        r.user = uid == null ? null : user(uid);
        Handler h = routes.get(path);
        try {
            if (h == null) throw new Fail(404, "接口不存在: " + path);
            Object data = h.handle(r);
            return row("code", 200, "message", r.msg, "data", data);
        } catch (Fail f) {
            return row("code", f.code, "message", f.getMessage(), "data", null);
        }
    }

    private void routes() {
        // --- user, shop application
        on("/api/User/login", r -> {
            Map<String, Object> u = find("users", "mobile", r.s("mobile"));
            if (u == null || !S(u, "password").equals(r.s("password"))) throw new Fail(400, "手机号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, I(u, "id"));
            r.msg = "登录成功";
            return token;
        });
        on("/api/User/getUserInfo", r -> userInfo(r.user()));
        on("/api/User/getFinanceList", r -> {
            // the money log, newest first, grouped by month (type 0: every kind)
            Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
            List<Map<String, Object>> l = where("moneylog", x -> I(x, "uid") == I(r.user(), "id"));
            Collections.reverse(l);
            for (Map<String, Object> x : l) months.computeIfAbsent(new SimpleDateFormat("yyyy年MM月").format(new Date(L(x, "add_time") * 1000)), k -> new ArrayList<>()).add(x);
            List<Map<String, Object>> out = new ArrayList<>();
            months.forEach((month, bills) -> out.add(row("month", month, "financeLists", bills)));
            return out;
        });
        on("/api/User/getWithdrawList", r -> {
            List<Map<String, Object>> l = where("withdrawals", w -> I(w, "uid") == I(r.user(), "id"));
            Collections.reverse(l);
            return l;
        });
        on("/api/User/getShareInfo", r -> row("share_text", S(r.user(), "user_nickname") + "邀请您一起来逛逛", "share_url", S(config, "share_url") + "?uid=" + r.uid()));
        on("/api/User/createshop", r -> {
            Map<String, Object> s = shopOf(r.user());
            if (s != null && I(s, "status") != 0) throw new Fail(400, I(s, "status") == 1 ? "您已开通店铺" : "店铺正在审核中");
            if (s == null) s = add("shops", row("id", ++seq, "uid", r.uid(), "pic", "", "level_icon", "", "balance", "0.00", "add_time", now()));
            for (String k : new String[]{"contact", "mobile", "shop_name", "address", "shop_type", "handheld_photo"}) s.put(k, r.s(k));
            for (String k : new String[]{"province", "city", "area"}) {
                s.put(k, r.i(k));
                s.put(k + "_text", regionName(r.i(k)));
            }
            s.put("longitude", D(r.s("longitude")));
            s.put("latitude", D(r.s("latitude")));
            s.put("status", -1);
            r.msg = "提交成功，请等待审核";
            return null;
        });
        on("/api/Shop/getMyShop", r -> myShop(r));
        on("/api/Shop/checkShopName", r -> {
            if (r.s("shop_name").isEmpty()) throw new Fail(400, "请输入店铺名称");
            Map<String, Object> s = find("shops", "shop_name", r.s("shop_name"));
            if (s != null && I(s, "uid") != I(r.user(), "id")) throw new Fail(400, "店铺名称已存在");
            return null;
        });
        on("/api/Shop/getTotalGoods", r -> {
            int shop = I(myShop(r), "id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int st : GOODS_STATUSES) out.add(row("status", st, "total", where("goods", g -> I(g, "shop_id") == shop && I(g, "status") == st).size()));
            return out;
        });
        on("/api/Shop/getShopType", r -> shopTypes);
        on("/api/Shop/getCollcetList", r -> page(map(markedRows("shop", I(r.user(), "id"), "shops"),
                s -> row("id", s.get("id"), "shop_id", s.get("id"), "shop_name", s.get("shop_name"), "pic", s.get("pic"))), r, 10));
        on("/api/Shop/getShopList", r -> page(where("shops", x -> I(x, "status") == 1), r, 10));
        on("/api/Shop/getBrandList", r -> map(where("brands", b -> S(b, "shop_id").equals(r.s("shop_id"))), b -> row("id", b.get("id"), "name", b.get("name"))));
        on("/api/Shop/getLibraryInfo", r -> {
            int shop = I(myShop(r), "id");
            return row("goods_list", map(where("stock", x -> I(x, "shop_id") == shop), x -> row("goods_name", x.get("goods_name"), "num", x.get("num"), "price", x.get("price"))));
        });
        on("/api/Shop/addLibraryGoods", r -> {
            int shop = I(myShop(r), "id");
            List<String> names = r.all("goods_name[]"), nums = r.all("num[]"), prices = r.all("price[]");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                int num = i < nums.size() ? (int) D(nums.get(i)) : 0;
                if (names.get(i).isEmpty() || num <= 0 || i >= prices.size()) throw new Fail(400, "商品信息不完整");
                rows.add(row("shop_id", shop, "goods_name", names.get(i), "num", num, "price", amount(prices.get(i)).toPlainString()));
            }
            if (rows.isEmpty()) throw new Fail(400, "请选择商品");
            // the same goods at the same price adds to its stock line
            for (Map<String, Object> n : rows) {
                Map<String, Object> line = where("stock", x -> I(x, "shop_id") == shop && S(x, "goods_name").equals(S(n, "goods_name"))
                        && S(x, "price").equals(S(n, "price"))).stream().findFirst().orElse(null);
                if (line == null) add("stock", n);
                else line.put("num", I(line, "num") + I(n, "num"));
            }
            r.msg = "入库成功";
            return null;
        });

        // --- goods
        on("/api/Goods/getGoodsInfo", r -> {
            Map<String, Object> g = need("goods", "id", r.s("goods_id"), "商品不存在");
            if (r.s("is_view").equals("1")) g.put("view_num", I(g, "view_num") + 1);
            return goods(g, r.uid());
        });
        on("/api/Goods/getShopGoodsList", r -> {
            int shop = I(myShop(r), "id");
            return page(map(where("goods", g -> I(g, "shop_id") == shop && (r.s("status").isEmpty() || S(g, "status").equals(r.s("status")))
                            && (!r.s("urgent").equals("1") || active(g, "urgent") == 1) && S(g, "goods_name").contains(r.s("keyword")))
                    .stream().sorted(hot).collect(Collectors.toList()), g -> goods(g, r.uid())), r, 10);
        });
        on("/api/Goods/refreshGoods", r -> {
            Map<String, Object> g = ownGoods(r, r.s("goods_id"));
            charge(r.user(), 1, "goods_refresh", "刷新商品：" + S(g, "goods_name"));
            promote(g, "refresh", 3600L * cfg("goods_refresh_hour"));
            r.msg = "刷新成功";
            return null;
        });
        on("/api/Goods/topGoods", r -> {
            Map<String, Object> g = ownGoods(r, r.s("goods_id"));
            charge(r.user(), r.i("day"), "goods_top", "置顶商品" + r.i("day") + "天：" + S(g, "goods_name"));
            promote(g, "top", 86400L * r.i("day"));
            r.msg = "置顶成功";
            return null;
        });
        on("/api/Goods/urgentGoods", r -> {
            Map<String, Object> g = ownGoods(r, r.s("goods_id"));
            charge(r.user(), r.i("day"), "goods_urgent", "加急商品" + r.i("day") + "天：" + S(g, "goods_name"));
            promote(g, "urgent", 86400L * r.i("day"));
            r.msg = "加急成功";
            return null;
        });
        on("/api/Goods/cancelUrgentGoods", r -> {
            Map<String, Object> g = ownGoods(r, r.s("goods_id"));
            g.put("urgenttime_start", 0L);
            g.put("urgenttime_end", 0L);
            r.msg = "取消加急成功";
            return null;
        });
        on("/api/Goods/deleteGoods", r -> {
            t("goods").remove(ownGoods(r, r.s("goods_id")));
            r.msg = "删除成功";
            return null;
        });
        on("/api/Goods/setGoodsStatus", r -> {
            int status = r.i("status");
            if (status != 1 && status != 2) throw new Fail(400, "状态错误");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.all("goods_ids[]")) list.add(ownGoods(r, id));
            for (Map<String, Object> g : list) if (I(g, "status") != 1 && I(g, "status") != 2) throw new Fail(400, "审核中或未通过的商品不能上下架");
            for (Map<String, Object> g : list) g.put("status", status);
            r.msg = status == 1 ? "上架成功" : "下架成功";
            return null;
        });
        on("/api/Goods/collect", r -> {
            Map<String, Object> g = need("goods", "id", r.s("goods_id"), "商品不存在");
            boolean on = toggle("goods", I(r.user(), "id"), g.get("id"));
            r.msg = on ? "收藏成功" : "取消收藏成功";
            return on ? 1 : 0;
        });
        on("/api/Goods/getCollcetList", r -> page(map(markedRows("goods", I(r.user(), "id"), "goods"), g -> goods(g, r.uid())), r, 10));
        on("/api/Goods/getGoodsList", r -> {
            String cid = r.s("cid").equals("0") ? "" : r.s("cid"), field = r.s("order_field");
            List<Map<String, Object>> list = where("goods", g -> I(g, "status") == 1
                    && (r.s("shop_id").isEmpty() || S(g, "shop_id").equals(r.s("shop_id")))
                    && (r.s("city_id").isEmpty() || S(g, "city").equals(r.s("city_id")))
                    && (r.s("brand_id").isEmpty() || S(g, "brand_id").equals(r.s("brand_id")))
                    && (cid.isEmpty() || S(g, "cid").equals(cid) || S(find("cats", "id", g.get("cid")), "parent_id").equals(cid))
                    && S(g, "goods_name").contains(r.s("keyword")));
            Comparator<Map<String, Object>> c = field.isEmpty() ? hot : Comparator.comparingDouble(g -> D(g.get(field)));
            list.sort(r.s("order_sort").equals("desc") ? c.reversed() : c);
            return page(map(list, g -> goods(g, r.uid())), r, 10);
        });

        // --- evaluations
        on("/api/Evaluate/statistical", r -> {
            List<Map<String, Object>> e = where("evaluations", x -> S(x, "goods_id").equals(r.s("goods_id")));
            Map<String, Object> out = row("total_num", e.size(), "positive", count(e, x -> I(x, "score") >= 4),
                    "neutral", count(e, x -> I(x, "score") == 3), "negative", count(e, x -> I(x, "score") <= 2), "pic_num", count(e, x -> !((List<?>) x.get("pics")).isEmpty()));
            for (String k : new String[]{"desc_good", "logistics_good", "service_good"}) out.put(k, count(e, x -> I(x, k) == 1));
            return out;
        });
        on("/api/Evaluate/getCommentByGoods", r -> page(map(where("evaluations", x -> S(x, "goods_id").equals(r.s("goods_id"))), x -> withUser(x, x.get("uid"))), r, 10));
        on("/api/Evaluate/getCommentByUser", r -> page(map(where("evaluations", x -> I(x, "uid") == I(r.user(), "id")), x -> withUser(x, x.get("uid"))), r, 10));

        // --- home, public
        on("/api/Home/getIndexIcon", r -> icons);
        on("/api/Home/getRecommendGoods", r -> page(map(t("groups"), gr -> {
            Map<String, Object> v = new LinkedHashMap<>(gr);
            v.put("goods_list", where("goods", g -> I(g, "status") == 1 && (S(g, "cid").equals(S(gr, "cid")) || S(find("cats", "id", g.get("cid")), "parent_id").equals(S(gr, "cid")))
                    && (r.s("city_id").isEmpty() || S(g, "city").equals(r.s("city_id")))).stream().sorted(hot).limit(4).map(g -> goods(g, r.uid())).collect(Collectors.toList()));
            return v;
        }), r, 2));
        on("/api/Home/getAdList", r -> where("banners", b -> S(b, "position_id").equals(r.s("position_id")) && (I(b, "city") == 0 || S(b, "city").equals(r.s("city")))));
        on("/api/public/getConfig", r -> config);
        on("/api/public/aboutus", r -> row("id", 1, "content", "汽配商城，买卖汽车配件与用品。", "addtime", 1514736000));
        on("/api/public/getAreaId", r -> {
            String c = r.s("city");
            Map<String, Object> m = t("regions").stream().filter(x -> I(x, "parent_id") != 0 && !c.isEmpty() && (S(x, "name").equals(c) || S(x, "name").equals(c + "市"))).findFirst().orElse(null);
            if (m == null) throw new Fail(400, "该城市暂未开通");
            return row("area_id", S(m, "id"));
        });
        on("/api/public/getRegion", r -> map(where("regions", x -> S(x, "parent_id").equals(r.s("parent_id").isEmpty() ? "0" : r.s("parent_id"))), x -> row("id", x.get("id"), "name", x.get("name"))));
        on("/api/public/getUid", r -> {
            r.user();
            return row("uid", S(need("users", "mobile", r.s("phone"), "用户不存在"), "id"));
        });
        on("/api/Specialty/region", r -> t("techan"));
        on("/api/Category/supplyArea", r -> map(where("cats", c -> I(c, "parent_id") == 0), c -> row("id", c.get("id"), "name", c.get("name"), "icon", c.get("icon"),
                "zifenlei", map(where("cats", x -> I(x, "parent_id") == I(c, "id")), x -> row("id", x.get("id"), "name", x.get("name"), "icon", x.get("icon"), "zifenlei", new ArrayList<>())))));
        on("/api/Cart/getShopCartNum", r -> row("num", where("carts", c -> I(c, "uid") == I(r.user(), "id")).size()));
        on("/api/Message/getNewMessageNum", r -> row("num", where("messages", m -> I(m, "uid") == I(r.user(), "id") && I(m, "is_read") == 0).size()));
        on("/api/Order/getOrderStatistical", r -> {
            Map<String, Integer> n = new LinkedHashMap<>();
            for (Map<String, Object> o : where("orders", o -> I(o, "uid") == I(r.user(), "id"))) n.merge(S(o, "status"), 1, Integer::sum);
            return n.entrySet().stream().map(e -> row("status", e.getKey(), "num", e.getValue())).collect(Collectors.toList());
        });
        on("/api/Topic/getCollcetList", r -> page(markedRows("topic", I(r.user(), "id"), "topics"), r, 10));
        on("/api/Upload/image", r -> {
            List<String> paths = new ArrayList<>();
            for (Object[] f : r.files) {
                String name = (String) f[0];
                String path = "/uploads/" + (++seq) + (name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg");
                files.put(path, (byte[]) f[1]);
                paths.add(path);
            }
            if (paths.isEmpty()) throw new Fail(400, "请选择图片");
            r.msg = "上传成功";
            return paths;
        });

        // --- want-to-buy posts
        on("/api/Wantbuy/wantbuylist", r -> page(posts(r, p -> true), r, 10));
        on("/api/Wantbuy/urgentlist", r -> page(posts(r, p -> active(p, "urgent") == 1), r, 10));
        on("/api/Wantbuy/mybuylist", r -> row("privilege_point", S(r.user(), "points"), "list", page(posts(r, p -> I(p, "uid") == r.uid()), r, 10), "sys_config", config));
        on("/api/Wantbuy/mycollect", r -> page(map(markedRows("post", I(r.user(), "id"), "posts"), p -> post(p, r.uid(), false)), r, 10));
        on("/api/Wantbuy/add", r -> {
            Map<String, Object> p = add("posts", row("id", ++seq, "uid", I(r.user(), "id"), "add_time", now(), "browse_num", 0));
            for (String k : KINDS) p.putAll(row(k + "time_start", 0L, k + "time_end", 0L));
            return savePost(r, p, "发布成功");
        });
        on("/api/Wantbuy/edit", r -> savePost(r, ownPost(r), "编辑成功"));
        on("/api/Wantbuy/detail", r -> post(ownPost(r), r.uid(), true));
        on("/api/Wantbuy/buydetail", r -> {
            Map<String, Object> p = need("posts", "id", r.s("id"), "求购信息不存在");
            p.put("browse_num", I(p, "browse_num") + 1);
            return post(p, r.uid(), true);
        });
        on("/api/Wantbuy/delete", r -> {
            Map<String, Object> p = ownPost(r);
            t("posts").remove(p);
            t("comments").removeIf(c -> I(c, "buy_id") == I(p, "id"));
            r.msg = "删除成功";
            return null;
        });
        on("/api/Wantbuy/refresh", r -> {
            Map<String, Object> p = ownPost(r);
            charge(r.user(), 1, "buy_refresh", "刷新求购：" + S(p, "title"));
            promote(p, "refresh", 3600L * cfg("buy_refresh_hour"));
            r.msg = "刷新成功";
            return null;
        });
        on("/api/Wantbuy/top", r -> {
            Map<String, Object> p = ownPost(r);
            charge(r.user(), r.i("day"), "buy_top", "置顶求购" + r.i("day") + "天：" + S(p, "title"));
            promote(p, "top", 86400L * r.i("day"));
            r.msg = "置顶成功";
            return null;
        });
        on("/api/Wantbuy/urgent", r -> {
            Map<String, Object> p = ownPost(r);
            charge(r.user(), r.i("day"), "buy_urgent", "加急求购" + r.i("day") + "天：" + S(p, "title"));
            promote(p, "urgent", 86400L * r.i("day"));
            r.msg = "加急成功";
            return null;
        });
        on("/api/Wantbuy/collect", r -> {
            Map<String, Object> p = need("posts", "id", r.s("id"), "求购信息不存在");
            r.msg = toggle("post", I(r.user(), "id"), p.get("id")) ? "收藏成功" : "取消收藏成功";
            return null;
        });
        on("/api/Wantbuy/thumbs_up", r -> {
            Map<String, Object> p = need("posts", "id", r.s("id"), "求购信息不存在");
            r.msg = toggle("like", I(r.user(), "id"), p.get("id")) ? "点赞成功" : "取消赞成功";
            return row("thumbs_num", post(p, r.uid(), false).get("thumbs_num"));
        });
        on("/api/Wantbuy/comment", r -> {
            Map<String, Object> p = need("posts", "id", r.s("id"), "求购信息不存在");
            if (r.s("comment").isEmpty()) throw new Fail(400, "输入内容不能为空");
            add("comments", row("id", ++seq, "uid", I(r.user(), "id"), "buy_id", p.get("id"), "comment", r.s("comment"), "add_time", now()));
            r.msg = "评论成功";
            return null;
        });

        // --- privilege points
        on("/api/Privilegepoint/index", r -> t("packages"));
        on("/api/Privilegepoint/recharge", r -> {
            Map<String, Object> pk = need("packages", "id", r.s("id"), "请选择充值套餐"), u = r.user();
            String sn = "JD" + System.currentTimeMillis() + (++seq);
            add("payorders", row("pay_sn", sn, "uid", u.get("id"), "money", pk.get("money"), "point", Integer.parseInt(S(pk, "point")), "paid", false, "add_time", now()));
            return row("pay_sn", sn);
        });
        on("/api/Privilegepoint/privilegeLog", r -> {
            List<Map<String, Object>> l = where("pointlog", x -> I(x, "uid") == I(r.user(), "id"));
            Collections.reverse(l);
            return page(l, r, 10);
        });

        // --- red packets, transfers, contacts
        on("/api/Socialcontact/sendRedbag", r -> {
            Map<String, Object> u = r.user();
            payPassword(r);
            BigDecimal total = amount(r.s("money"));
            int type = r.s("type").equals("1") ? 1 : 2, n = type == 1 ? r.i("quantity") : 1;
            long cents = total.movePointRight(2).longValueExact();
            if (n < 1) throw new Fail(400, "请输入红包数量");
            if (cents < n) throw new Fail(400, "单个红包金额不能少于0.01元");
            money(u, total.negate(), "发红包");
            Deque<BigDecimal> shares = new ArrayDeque<>();
            long rest = cents;
            for (int i = n; i > 1; i--) {
                long take = Math.min(rest - (i - 1), 1 + (long) (random.nextDouble() * (2 * rest / i)));
                shares.add(BigDecimal.valueOf(take, 2));
                rest -= take;
            }
            shares.add(BigDecimal.valueOf(rest, 2));
            int id = ++seq;
            long now = now();
            int session = 0;
            if (type == 1) try { session = Integer.parseInt(r.s("sessionid")); } catch (NumberFormatException e) { session = 1; }
            add("redbags", row("redbag_id", id, "uid", u.get("id"), "sessionid", session, "type", type, "quantity", n, "money", total.toPlainString(),
                    "give_money", "0.00", "content", r.s("content"), "status", 0, "deadline", now + 86400, "add_time", now, "update_time", now));
            redbagShares.put(id, shares);
            r.msg = "发送成功";
            return row("redbag_id", id);
        });
        on("/api/Socialcontact/catRedbag", r -> catRedbag(redbagOf(r), I(r.user(), "id")));
        on("/api/Socialcontact/grabRedbag", r -> {
            Map<String, Object> b = redbagOf(r), u = r.user();
            int me = I(u, "id"), id = I(b, "redbag_id"), status = I(catRedbag(b, me), "status");
            if (status != 200) throw new Fail(400, status == 102 ? "您已领取过该红包" : status == 101 ? "红包已领完" : "红包已过期");
            if (I(b, "type") == 2 && I(b, "uid") == me) throw new Fail(400, "不能领取自己发的红包");
            BigDecimal share = redbagShares.get(id).poll();
            money(u, share, "领取红包");
            add("redshares", row("id", ++seq, "redbag_id", id, "uid", me, "fuid", b.get("uid"), "type", b.get("type"), "money", share.toPlainString(), "add_time", now(), "best_hand", 0));
            b.put("give_money", new BigDecimal(S(b, "give_money")).add(share).toPlainString());
            b.put("update_time", now());
            if (redbagShares.get(id).isEmpty()) {
                b.put("status", 1);
                List<Map<String, Object>> taken = where("redshares", s -> I(s, "redbag_id") == id);
                if (taken.size() > 1) taken.stream().max(Comparator.comparing(s -> new BigDecimal(S(s, "money")))).get().put("best_hand", 1);
            }
            r.msg = "领取成功";
            return catRedbag(b, me);
        });
        on("/api/Socialcontact/sendRedbagList", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> l = map(where("redbags", b -> I(b, "uid") == I(u, "id")), b -> redbag(b, I(u, "id")));
            Collections.reverse(l);
            return row("user_nickname", u.get("user_nickname"), "avatar", u.get("avatar"), "redbag_cnt", l.size(),
                    "total_money", l.stream().map(b -> new BigDecimal(S(b, "money"))).reduce(new BigDecimal("0.00"), BigDecimal::add).toPlainString(), "list", l);
        });
        on("/api/Socialcontact/grabRedbagList", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> l = map(where("redshares", s -> I(s, "uid") == I(u, "id")), s -> {
                Map<String, Object> v = new LinkedHashMap<>(s);
                v.put("content", S(find("redbags", "redbag_id", s.get("redbag_id")), "content"));
                return v;
            });
            Collections.reverse(l);
            return row("user_nickname", u.get("user_nickname"), "avatar", u.get("avatar"), "redbag_cnt", l.size(),
                    "total_money", l.stream().map(s -> new BigDecimal(S(s, "money"))).reduce(new BigDecimal("0.00"), BigDecimal::add).toPlainString(),
                    "best_cnt", (int) l.stream().filter(s -> I(s, "best_hand") == 1).count(), "list", l);
        });
        on("/api/Socialcontact/transferAccounts", r -> {
            Map<String, Object> u = r.user(), to = need("users", "id", r.s("touid"), "收款用户不存在");
            payPassword(r);
            if (to == u) throw new Fail(400, "不能转账给自己");
            BigDecimal m = amount(r.s("money"));
            money(u, m.negate(), "转账给" + S(to, "user_nickname"));
            money(to, m, "收到" + S(u, "user_nickname") + "的转账");
            r.msg = "转账成功";
            return null;
        });
        on("/api/Socialcontact/searchUser", r -> {
            int me = I(r.user(), "id");
            String k = r.s("keyword").toLowerCase();
            if (k.isEmpty()) throw new Fail(400, "请输入关键字");
            return map(where("users", u -> S(u, "mobile").contains(k) || S(u, "user_nickname").toLowerCase().contains(k)),
                    u -> row("avatar", u.get("avatar"), "nickname", u.get("user_nickname"), "is_friends", friends(me, I(u, "id")) ? 1 : 0, "friends_id", u.get("id"), "username", u.get("mobile")));
        });
        on("/api/Socialcontact/addFriends", r -> {
            int me = I(r.user(), "id");
            Map<String, Object> f = need("users", "id", r.s("friends_id"), "用户不存在");
            if (I(f, "id") == me) throw new Fail(400, "不能添加自己为好友");
            if (friends(me, I(f, "id"))) throw new Fail(400, "对方已是您的好友");
            add("friendreqs", row("id", ++seq, "uid", me, "fuid", f.get("id"), "reason", r.s("reason"), "add_time", now()));
            r.msg = "好友申请已发送";
            return null;
        });

        // --- group-buy listings
        on("/api/Union/addGoods", r -> {
            Map<String, Object> g = ownGoods(r, r.s("goods_id")), u = new LinkedHashMap<>();
            fillUnion(r, u);
            charge(r.user(), 1, "group_point", "发布团购：" + S(g, "goods_name"));
            u.putAll(row("id", ++seq, "goods_id", g.get("id"), "shop_id", g.get("shop_id"), "is_spec", 0, "spec_info", new ArrayList<>()));
            add("unions", u);
            r.msg = "发布成功";
            return null;
        });
        on("/api/Union/editGoods", r -> {
            Map<String, Object> u = need("unions", "id", r.s("id"), "团购商品不存在");
            if (I(u, "shop_id") != I(myShop(r), "id")) throw new Fail(400, "无权操作该团购");
            u.put("goods_id", ownGoods(r, r.s("goods_id")).get("id"));
            fillUnion(r, u);
            r.msg = "编辑成功";
            return null;
        });
    }

    Object savePost(Req r, Map<String, Object> p, String msg) {
        for (String k : new String[]{"title", "content", "contacts", "phone"}) p.put(k, r.s(k));
        p.put("wants_gallery", new ArrayList<>(r.all("wants_gallery[]")));
        r.msg = msg;
        return null;
    }

    void fillUnion(Req r, Map<String, Object> u) {
        long expire;
        try { expire = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.s("expire_time")).getTime() / 1000; } catch (Exception e) { throw new Fail(400, "请设置截止时间"); }
        for (String k : new String[]{"goods_name", "goods_pic", "price", "market_price", "presell", "content"}) u.put(k, r.s(k));
        u.put("num", r.i("num"));
        u.put("min_sellnum", r.i("min_sellnum"));
        u.put("expire_time", expire);
    }

    boolean friends(int a, int b) {
        return t("friends").stream().anyMatch(f -> I(f, "uid") == a && I(f, "fuid") == b || I(f, "uid") == b && I(f, "fuid") == a);
    }

    // ---------------------------------------------------------------- seed (the starting state)

    private void seed() {
        long day = 86400, now = now();
        String[][] cfg = {{"presell_tip", "预售商品需先付定金"}, {"technical_order", "10"}, {"technical_year", "100"}, {"topic_once", "1"}, {"topic_month", "20"},
                {"topic_season", "50"}, {"interest", "0"}, {"goods_union", "1"}, {"warn_num", "5"}, {"order_cancel_day", "1"}, {"order_confirm_day", "7"},
                {"goods_unit", "个,件,套,箱"}, {"topic_instructions", "发布话题需遵守社区规范"}, {"share_url", "http://127.0.0.1/share"}, {"union_notice", "拼团成功后统一发货"},
                {"buy_refresh", "5"}, {"buy_refresh_hour", "24"}, {"buy_urgent", "10"}, {"buy_top", "8"}, {"goods_refresh", "5"}, {"goods_refresh_hour", "24"},
                {"goods_top", "6"}, {"goods_urgent", "10"}, {"buy_refresh_times", "3"}, {"goods_refresh_times", "3"}, {"group_point", "20"}};
        for (String[] c : cfg) config.put(c[0], c[1]);
        // users: login password = pay password
        Object[][] users = {{1, "13800000001", "111111", "张三", "500.00", 100}, {2, "13800000002", "222222", "李四", "200.00", 20},
                {3, "13800000003", "333333", "王五", "50.00", 0}};
        for (Object[] u : users)
            add("users", row("id", u[0], "mobile", u[1], "password", u[2], "pay_password", u[2], "user_nickname", u[3], "avatar", "/static/avatar" + u[0] + ".png",
                    "banner", "", "balance", u[4], "points", u[5]));
        add("friends", row("uid", 1, "fuid", 2));
        // 王五's privilege-point log: eleven entries, more than a page
        for (int i = 1; i <= 11; i++) add("pointlog", row("id", i, "type", 2, "uid", 3, "note", "刷新求购", "add_time", now - (12 - i) * day, "point", "-5"));
        Object[][] regions = {{1, 0, "浙江省"}, {11, 1, "杭州市"}, {111, 11, "西湖区"}, {112, 11, "上城区"}, {12, 1, "宁波市"}, {121, 12, "海曙区"},
                {2, 0, "广东省"}, {21, 2, "广州市"}, {211, 21, "天河区"}, {22, 2, "深圳市"}, {221, 22, "南山区"}};
        for (Object[] g : regions) add("regions", row("id", g[0], "parent_id", g[1], "name", g[2]));
        Object[][] cats = {{1, 0, "汽车配件"}, {101, 1, "发动机配件"}, {102, 1, "轮胎"}, {2, 0, "汽车用品"}, {201, 2, "座垫"}, {202, 2, "脚垫"}, {3, 0, "维修工具"}};
        for (Object[] c : cats) add("cats", row("id", c[0], "parent_id", c[1], "name", c[2], "icon", "/static/cat" + c[0] + ".png"));
        add("techan", row("id", 1, "name", "浙江特产", "icon", "/static/techan1.png"));
        add("techan", row("id", 2, "name", "广东特产", "icon", "/static/techan2.png"));
        shopTypes.addAll(Arrays.asList("汽配店", "维修店", "美容店", "轮胎店"));
        add("shops", row("id", 1, "uid", 1, "shop_name", "张三汽配", "pic", "/static/shop1.jpg", "level_icon", "/static/level1.png", "shop_type", "汽配店",
                "province", 1, "city", 11, "area", 111, "province_text", "浙江省", "city_text", "杭州市", "area_text", "西湖区", "address", "文三路1号",
                "contact", "张三", "mobile", "13800000001", "status", 1, "balance", "1000.00", "longitude", 120.13, "latitude", 30.27,
                "handheld_photo", "/static/idcard1.jpg", "add_time", now - 30 * day));
        add("shops", row("id", 2, "uid", 3, "shop_name", "王五车行", "pic", "", "level_icon", "", "shop_type", "维修店",
                "province", 2, "city", 21, "area", 211, "province_text", "广东省", "city_text", "广州市", "area_text", "天河区", "address", "天河路8号",
                "contact", "王五", "mobile", "13800000003", "status", 0, "balance", "0.00", "longitude", 0.0, "latitude", 0.0,
                "handheld_photo", "/static/idcard3.jpg", "add_time", now - 2 * day));
        // shop 3: open, its owner is no seed user
        add("shops", row("id", 3, "uid", 0, "shop_name", "宁波轮胎城", "pic", "/static/shop3.jpg", "level_icon", "", "shop_type", "轮胎店",
                "province", 1, "city", 12, "area", 121, "province_text", "浙江省", "city_text", "宁波市", "area_text", "海曙区", "address", "中山西路5号",
                "contact", "赵六", "mobile", "13800000004", "status", 1, "balance", "0.00", "longitude", 121.55, "latitude", 29.87,
                "handheld_photo", "", "add_time", now - 10 * day));
        add("brands", row("id", 1, "shop_id", 1, "name", "博世"));
        add("brands", row("id", 2, "shop_id", 1, "name", "米其林"));
        // goods of shop 1: {id, name, price, cid, city, status, sell_count, brand}
        Object[][] goods = {{1, "博世火花塞", "45.00", 101, 11, 1, 120, 1}, {2, "米其林轮胎 205/55R16", "520.00", 102, 11, 1, 36, 2},
                {3, "四季通用座垫", "199.00", 201, 21, 1, 80, 0}, {4, "防滑脚垫", "89.00", 202, 11, 2, 10, 0},
                {5, "扭力扳手", "150.00", 3, 11, 0, 0, 0}, {6, "仿冒机油滤芯", "20.00", 101, 11, 3, 0, 0}};
        for (Object[] g : goods) {
            Map<String, Object> m = add("goods", row("id", g[0], "goods_name", g[1], "goods_img", "/static/goods" + g[0] + ".jpg", "goods_pic", "/static/goods" + g[0] + "_big.jpg",
                    "price", g[2], "unit", "个", "type", "common", "sign_num", "0", "category_name", S(find("cats", "id", g[3]), "name"), "user_login", "13800000001",
                    "shop_id", 1, "sell_count", g[6], "view_num", 0, "cid", g[3], "city", g[4], "city_name", regionName((Integer) g[4]), "is_hot", 0,
                    "is_recommend", 1, "status", g[5], "brand_id", g[7], "add_time", now - (10 - (Integer) g[0]) * day,
                    "pics", Arrays.asList("/static/goods" + g[0] + ".jpg"), "video_url", "", "video_thumbnail", "", "content", "<p>" + g[1] + "，正品保证。</p>",
                    "params", "品牌：" + S(find("brands", "id", g[7]), "name"), "carstyles", new ArrayList<>()));
            for (String k : KINDS) m.putAll(row(k + "time_start", 0L, k + "time_end", 0L));
        }
        promote(find("goods", "id", 1), "urgent", 3 * day);
        add("stock", row("shop_id", 1, "goods_name", "博世火花塞", "num", 10, "price", "45.00"));
        add("stock", row("shop_id", 1, "goods_name", "四季通用座垫", "num", 2, "price", "199.00"));
        add("evaluations", row("id", 1, "goods_id", 1, "uid", 2, "score", 5, "content", "质量很好，发货快", "pics", Arrays.asList("/static/eva1.jpg"),
                "add_time", now - 3 * day, "desc_good", 1, "logistics_good", 1, "service_good", 1));
        add("evaluations", row("id", 2, "goods_id", 1, "uid", 3, "score", 3, "content", "一般", "pics", new ArrayList<>(),
                "add_time", now - 2 * day, "desc_good", 0, "logistics_good", 1, "service_good", 0));
        icons = row("icon_qijian", "/static/icon_qijian.png", "icon_sign", "/static/icon_sign.png", "icon_new", "/static/icon_new.png",
                "icon_union", "/static/icon_union.png", "icon_shoplist", "/static/icon_shoplist.png", "icon_jigou", "/static/icon_jigou.png",
                "icon_jishou", "/static/icon_jishou.png", "icon_qiugou", "/static/icon_qiugou.png", "icon_gongying", "/static/icon_gongying.png",
                "icon_quanzi", "/static/icon_quanzi.png", "login_bg", "/static/login_bg.jpg");
        add("banners", row("id", 1, "position_id", 1, "city", 0, "pic", "/static/banner1.jpg", "link_type", "1", "link", "1", "name", "火花塞特惠"));
        add("banners", row("id", 2, "position_id", 1, "city", 0, "pic", "/static/banner2.jpg", "link_type", "2", "link", "1", "name", "张三汽配"));
        add("banners", row("id", 3, "position_id", 1, "city", 11, "pic", "/static/banner3.jpg", "link_type", "3", "link", "http://127.0.0.1/about", "name", "关于我们"));
        add("groups", row("id", 1, "name", "热门配件", "pic", "/static/group1.jpg", "main_color", "#E53935", "cid", 1));
        add("groups", row("id", 2, "name", "汽车用品", "pic", "/static/group2.jpg", "main_color", "#1E88E5", "cid", 2));
        add("groups", row("id", 3, "name", "维修工具", "pic", "/static/group3.jpg", "main_color", "#43A047", "cid", 3));
        Object[][] posts = {{1, 1, "求购博世雨刮", "需要大众朗逸用雨刮两副", "张三", "13800000001"},
                {2, 2, "求购二手轮胎", "205/55R16 四条，八成新以上", "李四", "13800000002"},
                {3, 2, "急求电瓶", "今天要，杭州西湖区送货", "李四", "13800000002"}};
        for (Object[] p : posts) {
            Map<String, Object> m = add("posts", row("id", p[0], "uid", p[1], "title", p[2], "content", p[3], "contacts", p[4], "phone", p[5],
                    "add_time", now - (5 - (Integer) p[0]) * day, "browse_num", 0, "wants_gallery", new ArrayList<>()));
            for (String k : KINDS) m.putAll(row(k + "time_start", 0L, k + "time_end", 0L));
        }
        promote(find("posts", "id", 3), "urgent", 2 * day);
        add("comments", row("id", 1, "uid", 2, "buy_id", 1, "comment", "我有，私聊", "add_time", now - day));
        add("topics", row("id", 1, "user_nickname", "李四", "user_avatar", "/static/avatar2.png", "add_time", now - 4 * day, "title", "冬季保养心得",
                "content", "换防冻液、查电瓶。", "view_num", 12, "reply_num", 2, "praise_num", 5, "is_praise", 0, "pics", "/static/topic1.jpg", "video_thumbnail", "", "video_url", ""));
        add("topics", row("id", 2, "user_nickname", "张三", "user_avatar", "/static/avatar1.png", "add_time", now - 2 * day, "title", "轮胎怎么选",
                "content", "看花纹和生产日期。", "view_num", 3, "reply_num", 0, "praise_num", 1, "is_praise", 0, "pics", null, "video_thumbnail", "", "video_url", ""));
        toggle("goods", 1, 2);
        toggle("goods", 3, 1);
        toggle("shop", 2, 1);
        toggle("topic", 1, 1);
        toggle("post", 1, 2);
        add("carts", row("uid", 1, "goods_id", 2, "num", 1));
        add("carts", row("uid", 1, "goods_id", 3, "num", 2));
        add("messages", row("uid", 1, "title", "您的店铺已开通", "is_read", 0));
        for (String st : new String[]{"g0", "u0", "u1", "u1", "1", "2", "3", "3", "4"}) add("orders", row("uid", 1, "status", st));
        add("withdrawals", row("id", 1, "uid", 1, "type", "3", "money", "50.00", "status", 2, "note", "卡号有误", "add_time", now - 40 * day));
        add("withdrawals", row("id", 2, "uid", 1, "type", "2", "money", "100.00", "status", 0, "note", "", "add_time", now - 3 * day));
        add("packages", row("id", 1, "money", "10", "point", "100", "add_time", now - 90 * day));
        add("packages", row("id", 2, "money", "50", "point", "550", "add_time", now - 90 * day));
        add("packages", row("id", 3, "money", "100", "point", "1200", "add_time", now - 90 * day));
    }
}
