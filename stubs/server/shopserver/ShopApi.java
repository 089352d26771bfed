// Stand-in for the shop's server, written for this project's tests and start: the shop itself —
// home, categories, goods and their SKUs, reviews, promotions, search words, favourites, coupons,
// cart, addresses, regions and articles.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.State.m;
import static shopserver.State.money;
import static shopserver.State.now;
import static shopserver.State.time;

final class ShopApi {

    private ShopApi() {
    }

    static void register(ShopServer s) {
        State st = s.state;

        // ------------------------------------------------------------ home and catalogue

        s.get("/api/index", q -> {
            JsonObject home = st.catalog.getAsJsonObject("home");
            return m("banner", home.get("banner"), "menus", home.get("menus"), "activity", home.get("activity"),
                    "roll", st.list("hot_search"), "logoUrl", State.img("logo"));
        });

        s.get("/api/category", q -> st.list("categories"));

        s.get("/api/products", q -> {
            State.User u = q.userOrNull();
            String keyword = q.str("keyword", "");
            int cid = q.num("cid", 0);
            int sid = q.num("sid", q.num("cateId", 0));
            boolean news = q.flag("news");
            List<State.Product> list = new ArrayList<>();
            for (State.Product p : st.products.values()) {
                if (!keyword.isEmpty() && !p.name.contains(keyword)) {
                    continue;
                }
                if (cid > 0 && !p.inCategory(cid)) {
                    continue;
                }
                if (sid > 0 && !p.inCategory(sid)) {
                    continue;
                }
                if (news && !p.isNew) {
                    continue;
                }
                list.add(p);
            }
            String priceOrder = q.str("priceOrder", "");
            String salesOrder = q.str("salesOrder", "");
            if (!priceOrder.isEmpty()) {
                Comparator<State.Product> c = Comparator.comparingLong(p -> p.price);
                list.sort("desc".equals(priceOrder) ? c.reversed() : c);
            } else if (!salesOrder.isEmpty()) {
                Comparator<State.Product> c = Comparator.comparingInt(p -> p.sales);
                list.sort("desc".equals(salesOrder) ? c.reversed() : c);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Product p : State.page(list, q.page(), q.limit(20))) {
                out.add(st.searchGood(p, u));
            }
            return out;
        });

        s.get("/api/product/detail/{id}", q -> {
            State.User u = q.userOrNull();
            State.Product p = st.product(q.var("id"));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (State.Product o : st.products.values()) {
                if (o.id != p.id && goods.size() < 12) {
                    goods.add(st.searchGood(o, u));
                }
            }
            List<Map<String, Object>> activity = new ArrayList<>();
            for (State.Activity a : st.seckills.values()) {
                Long stop = ActivityApi.seckillStop(st, a);
                if (a.productId == p.id && stop != null && a.stock > 0) {
                    activity.add(m("type", "1", "id", a.id, "time", stop, "title", a.title));
                }
            }
            for (State.Activity a : st.bargains.values()) {
                if (a.productId == p.id && a.stock > 0 && now() < a.stop) {
                    activity.add(m("type", "2", "id", a.id, "time", a.stop, "title", a.title));
                }
            }
            for (State.Activity a : st.combinations.values()) {
                if (a.productId == p.id && a.stock > 0) {
                    activity.add(m("type", "3", "id", a.id, "time", 0, "title", a.title));
                }
            }
            State.Review last = p.reviews.isEmpty() ? null : p.reviews.get(p.reviews.size() - 1);
            Map<String, Object> info = m("id", p.id, "product_id", p.id, "store_name", p.name, "title", p.name,
                    "image", p.image, "slider_image", p.slider, "price", money(p.price), "vip_price", money(p.vipPrice),
                    "ot_price", money(p.otPrice), "hehuo_price", money(p.hehuo), "daili_price", money(p.daili),
                    "stock", p.stock(), "unit_name", p.unit, "sales", p.sales, "give_integral", String.valueOf(p.giveIntegral),
                    "description", p.description, "userCollect", st.collected(u, p.id), "cate_id", p.cateId);
            return m("storeInfo", info, "productAttr", st.attrs(p), "productValue", st.values(p, u, null, null, null),
                    "good_list", goods, "reply", last == null ? null : st.comment(last), "replyCount", p.reviews.size(),
                    "replyChance", st.replyChance(p), "activity", activity, "uid", u == null ? 0 : u.uid,
                    "priceName", u != null && !u.level.isEmpty() ? u.level + "价" : "", "mer_id", 0,
                    "similarity", new ArrayList<>(), "system_store", null, "mapKey", "", "store_self_mention", 0);
        });

        s.get("/api/product/hot", q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Product p : st.products.values()) {
                if (p.hot) {
                    all.add(m("id", p.id, "image", p.image, "store_name", p.name, "price", money(p.price),
                            "ot_price", money(p.otPrice), "hehuo_price", money(p.hehuo), "daili_price", money(p.daili),
                            "sales", p.sales, "unit_name", p.unit));
                }
            }
            return State.page(all, q.page(), q.limit(4));
        });

        s.get("/api/reply/config/{id}", q -> {
            State.Product p = st.product(q.var("id"));
            int good = 0, mid = 0, poor = 0, stars = 0;
            for (State.Review r : p.reviews) {
                stars += r.star;
                if (r.star >= 4) {
                    good++;
                } else if (r.star == 3) {
                    mid++;
                } else {
                    poor++;
                }
            }
            int n = p.reviews.size();
            return m("sum_count", n, "good_count", good, "in_count", mid, "poor_count", poor,
                    "reply_chance", String.valueOf(st.replyChance(p)),
                    "reply_star", String.valueOf(n == 0 ? 5 : Math.round((float) stars / n)));
        });

        s.get("/api/reply/list/{id}", q -> {
            State.Product p = st.product(q.var("id"));
            int type = q.num("type", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = p.reviews.size() - 1; i >= 0; i--) {
                State.Review r = p.reviews.get(i);
                if (type == 0 || (type == 1 && r.star >= 4) || (type == 2 && r.star == 3) || (type == 3 && r.star <= 2)) {
                    all.add(st.comment(r));
                }
            }
            return State.page(all, q.page(), q.limit(10));
        });

        s.get("/api/groom/list/{type}", q -> {
            State.User u = q.userOrNull();
            int type = q.var("type");
            List<Map<String, Object>> cate = new ArrayList<>();
            cate.add(m("text", "全部", "value", 0));
            for (JsonElement e : st.list("categories")) {
                cate.add(m("text", e.getAsJsonObject().get("cate_name").getAsString(), "value", e.getAsJsonObject().get("id").getAsInt()));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Product p : st.products.values()) {
                if ((type == 4 && p.benefit) || (type == 1 && p.hot) || (type == 2 && p.hot) || (type == 3 && p.isNew)) {
                    list.add(st.searchGood(p, u));
                }
            }
            return m("banner", st.list("promotion_banner"), "cate", cate, "list", list);
        });

        s.get("/api/search/keyword", q -> st.list("hot_search"));

        s.get("/api/user/activity", q -> m("is_bargin", !st.bargains.isEmpty(), "is_pink", !st.combinations.isEmpty(),
                "is_seckill", !st.seckills.isEmpty()));

        s.get("/api/redemption/attr/{id}", q -> {
            State.User u = q.user();
            State.Redemption r = st.redemptions.get(q.var("id"));
            if (r == null) {
                throw fail("换购商品不存在");
            }
            State.Product p = st.product(r.productId);
            Map<String, Object> info = m("id", r.id, "product_id", p.id, "title", r.title, "store_name", p.name,
                    "image", p.image, "price", money(r.price), "ot_price", money(p.price), "stock", p.stock(),
                    "unit_name", p.unit);
            return m("storeInfo", info, "productAttr", st.attrs(p), "productValue", st.values(p, u, r.price, null, null));
        });

        // ------------------------------------------------------------ favourites

        s.post("/api/collect/all", q -> {
            State.User u = q.user();
            List<Integer> ids = q.ints("id");
            if (ids.isEmpty()) {
                throw fail("请选择要收藏的商品");
            }
            for (int id : ids) {
                st.product(id);
            }
            st.favs(u.uid).addAll(ids);
            return new ShopServer.Reply(200, "收藏成功", null);
        });

        s.post("/api/collect/del", q -> {
            State.User u = q.user();
            List<Integer> ids = q.ints("id");
            if (ids.isEmpty()) {
                throw fail("请选择要取消收藏的商品");
            }
            st.favs(u.uid).removeAll(ids);
            return new ShopServer.Reply(200, "取消收藏成功", null);
        });

        s.get("/api/collect/user", q -> {
            State.User u = q.user();
            List<Integer> ids = new ArrayList<>(st.favs(u.uid));
            java.util.Collections.reverse(ids);
            List<Map<String, Object>> all = new ArrayList<>();
            for (int id : ids) {
                State.Product p = st.products.get(id);
                if (p != null) {
                    all.add(m("pid", p.id, "product_id", p.id, "image", p.image, "store_name", p.name,
                            "price", money(p.price), "ot_price", money(p.otPrice), "sales", p.sales, "is_show", 1));
                }
            }
            return State.page(all, q.page(), q.limit(15));
        });

        // ------------------------------------------------------------ coupons

        s.get("/api/coupons", q -> {
            State.User u = q.userOrNull();
            int productId = q.num("product_id", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.CouponTpl t : st.couponTpls.values()) {
                if (productId > 0 && !couponFits(st, t.type, t.categoryId, t.productId, productId)) {
                    continue;
                }
                boolean taken = false;
                if (u != null) {
                    for (State.UserCoupon c : st.userCoupons.values()) {
                        if (c.uid == u.uid && c.cid == t.id) {
                            taken = true;
                        }
                    }
                }
                long start = now();
                all.add(m("id", t.id, "title", t.title, "coupon_price", money(t.price), "use_min_price", money(t.minPrice),
                        "start_time", State.fmt(start, "yyyy.MM.dd"), "end_time", State.fmt(start + 86400L * t.days, "yyyy.MM.dd"),
                        "coupon_time", t.days, "type", t.type, "is_use", taken ? "true" : t.remaining <= 0 ? "2" : "false",
                        "remain_count", t.remaining));
            }
            return State.page(all, q.page(), q.limit(15));
        });

        s.post("/api/coupon/receive", q -> {
            State.User u = q.user();
            int id = q.num("couponId", 0);
            State.CouponTpl t = st.couponTpls.get(id);
            if (t == null) {
                throw fail("优惠券不存在");
            }
            for (State.UserCoupon c : st.userCoupons.values()) {
                if (c.uid == u.uid && c.cid == t.id) {
                    throw fail("已领过啦");
                }
            }
            if (t.remaining <= 0) {
                throw fail("来迟了，已领完");
            }
            t.remaining--;
            State.UserCoupon c = new State.UserCoupon();
            c.id = st.nextId();
            c.uid = u.uid;
            c.cid = t.id;
            c.title = t.title;
            c.price = t.price;
            c.minPrice = t.minPrice;
            c.type = t.type;
            c.categoryId = t.categoryId;
            c.productId = t.productId;
            c.start = now();
            c.end = now() + 86400L * t.days;
            st.userCoupons.put(c.id, c);
            return new ShopServer.Reply(200, "领取成功", null);
        });

        s.get("/api/coupons/user/{type}", q -> {
            State.User u = q.user();
            int type = q.var("type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.UserCoupon c : st.userCoupons.values()) {
                if (c.uid != u.uid) {
                    continue;
                }
                boolean expired = c.end <= now();
                boolean fits = type == 0 ? !c.used && !expired : type == 1 ? c.used : type == 2 ? !c.used && expired : true;
                if (fits) {
                    out.add(userCoupon(c));
                }
            }
            return out;
        });

        s.get("/api/coupons/order/{price}", q -> {
            State.User u = q.user();
            long total;
            try {
                total = State.cents(q.varStr("price"));
            } catch (ShopServer.ApiError e) {
                throw fail("订单金额错误");
            }
            List<State.Cart> lines = new ArrayList<>();
            for (int id : q.ints("cartId")) {
                State.Cart c = st.carts.get(id);
                if (c != null && c.uid == u.uid) {
                    lines.add(c);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.UserCoupon c : OrderApi.usableCoupons(st, u, lines, total)) {
                out.add(userCoupon(c));
            }
            return out;
        });

        // ------------------------------------------------------------ cart

        s.get("/api/cart/list", q -> {
            State.User u = q.user();
            List<Map<String, Object>> valid = new ArrayList<>(), invalid = new ArrayList<>();
            List<State.Cart> mine = new ArrayList<>();
            for (State.Cart c : st.carts.values()) {
                if (c.uid == u.uid && plain(c)) {
                    mine.add(c);
                }
            }
            java.util.Collections.reverse(mine);
            for (State.Cart c : mine) {
                State.Product p = st.products.get(c.productId);
                State.Sku k = p == null ? null : p.sku(c.unique);
                long price = k == null ? 0 : st.truePrice(u, k);
                Map<String, Object> line = m("id", c.id, "product_id", c.productId, "product_attr_unique", c.unique,
                        "cart_num", c.num, "trueStock", k == null ? 0 : k.stock, "truePrice", State.yuan(price),
                        "productInfo", p == null ? m("id", c.productId, "store_name", "商品已下架") : st.productInfo(p, k, price));
                (k == null || k.stock <= 0 ? invalid : valid).add(line);
            }
            return m("valid", valid, "invalid", invalid);
        });

        s.get("/api/cart/count", q -> {
            State.User u = q.user();
            boolean byNum = !"false".equals(q.str("numType", "true"));
            int n = 0;
            for (State.Cart c : st.carts.values()) {
                if (c.uid == u.uid && plain(c)) {
                    n += byNum ? c.num : 1;
                }
            }
            return m("count", n);
        });

        s.post("/api/cart/add", q -> {
            State.User u = q.user();
            State.Product p = st.product(q.num("productId", 0));
            int num = q.num("cartNum", 0);
            if (num <= 0) {
                throw fail("请提交购买的商品数量");
            }
            boolean isNew = q.flag("new") || q.flag("is_new");
            int seckillId = q.num("secKillId", q.num("seckill_id", 0));
            int bargainId = q.num("bargainId", 0);
            int combinationId = q.num("combinationId", 0);
            int redemptionId = q.num("redemptionId", q.num("redemption_id", 0));
            String unique = q.str("uniqueId", "");
            State.Sku sku;
            if (bargainId > 0) {
                State.Activity b = st.bargains.get(bargainId);
                if (b == null || b.productId != p.id) {
                    throw fail("砍价商品不存在");
                }
                sku = b.suk != null && p.skus.containsKey(b.suk) ? p.skus.get(b.suk) : p.sku("");
            } else {
                sku = p.sku(unique);
            }
            if (sku == null) {
                throw fail("请选择商品属性");
            }
            if (seckillId > 0) {
                ActivityApi.checkSeckill(st, u, seckillId, p.id, num);
                isNew = true;
            } else if (combinationId > 0) {
                ActivityApi.checkCombination(st, u, combinationId, p.id, num);
                isNew = true;
            } else if (bargainId > 0) {
                ActivityApi.bargainReadyToPay(st, u, bargainId);
                num = 1;
                isNew = true;
            } else if (redemptionId > 0) {
                State.Redemption r = st.redemptions.get(redemptionId);
                if (r == null || r.productId != p.id) {
                    throw fail("换购商品不存在");
                }
                num = 1;
            }
            if (sku.stock < num) {
                throw fail("该商品库存不足");
            }
            if (!isNew && seckillId == 0 && combinationId == 0 && bargainId == 0 && redemptionId == 0) {
                for (State.Cart c : st.carts.values()) {
                    if (c.uid == u.uid && plain(c) && c.productId == p.id && c.unique.equals(sku.unique)) {
                        if (c.num + num > sku.stock) {
                            throw fail("该商品库存不足");
                        }
                        c.num += num;
                        c.time = now();
                        return m("cartId", String.valueOf(c.id));
                    }
                }
            }
            State.Cart c = new State.Cart();
            c.id = st.nextId();
            c.uid = u.uid;
            c.productId = p.id;
            c.unique = sku.unique;
            c.num = num;
            c.isNew = isNew;
            c.seckillId = seckillId;
            c.bargainId = bargainId;
            c.combinationId = combinationId;
            c.redemptionId = redemptionId;
            c.time = now();
            st.carts.put(c.id, c);
            return m("cartId", String.valueOf(c.id));
        });

        s.post("/api/cart/num", q -> {
            State.User u = q.user();
            State.Cart c = st.carts.get(q.num("id", 0));
            if (c == null || c.uid != u.uid) {
                throw fail("购物车商品不存在");
            }
            int n = q.num("number", 0);
            if (n <= 0) {
                throw fail("商品数量不能小于1");
            }
            State.Product p = st.products.get(c.productId);
            State.Sku k = p == null ? null : p.sku(c.unique);
            if (k == null || k.stock < n) {
                throw fail("该商品库存不足");
            }
            c.num = n;
            return new ShopServer.Reply(200, "修改成功", null);
        });

        s.post("/api/cart/del", q -> {
            State.User u = q.user();
            List<Integer> ids = q.ints("ids");
            if (ids.isEmpty()) {
                throw fail("请选择要删除的商品");
            }
            for (int id : ids) {
                State.Cart c = st.carts.get(id);
                if (c != null && c.uid == u.uid) {
                    st.carts.remove(id);
                }
            }
            return new ShopServer.Reply(200, "删除成功", null);
        });

        // ------------------------------------------------------------ addresses

        s.get("/api/address/list", q -> {
            State.User u = q.user();
            List<State.Address> mine = new ArrayList<>();
            for (State.Address a : st.addresses.values()) {
                if (a.uid == u.uid) {
                    mine.add(a);
                }
            }
            mine.sort(Comparator.comparing((State.Address a) -> !a.isDefault).thenComparing(a -> -a.id));
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Address a : State.page(mine, q.page(), q.limit(15))) {
                out.add(st.address(a));
            }
            return out;
        });

        s.get("/api/address/detail/{id}", q -> st.address(address(st, q.user(), q.var("id"))));

        s.post("/api/address/edit", q -> {
            State.User u = q.user();
            int id = q.num("id", 0);
            State.Address a = id > 0 ? address(st, u, id) : new State.Address();
            String name = q.need("real_name", "请填写收货人姓名");
            String phone = q.need("phone", "请填写联系电话");
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            JsonObject area = q.json.has("address") && q.json.get("address").isJsonObject()
                    ? q.json.getAsJsonObject("address") : new JsonObject();
            String province = text(area, "province", q.str("province", ""));
            String city = text(area, "city", q.str("city", ""));
            String district = text(area, "district", q.str("district", ""));
            if (province.isEmpty() || city.isEmpty()) {
                throw fail("请选择所在地区");
            }
            String detail = q.need("detail", "请填写详细地址");
            a.realName = name;
            a.phone = phone;
            a.province = province;
            a.city = city;
            a.district = district;
            String cityId = text(area, "city_id", q.str("city_id", "0"));
            try {
                a.cityId = (int) Double.parseDouble(cityId.isEmpty() ? "0" : cityId);
            } catch (NumberFormatException e) {
                a.cityId = 0;
            }
            a.detail = detail;
            boolean first = true;
            for (State.Address o : st.addresses.values()) {
                if (o.uid == u.uid && o != a) {
                    first = false;
                }
            }
            if (id == 0) {
                a.id = st.nextId();
                a.uid = u.uid;
                a.time = now();
                st.addresses.put(a.id, a);
            }
            if (q.flag("is_default") || first) {
                setDefault(st, u, a);
            }
            return new ShopServer.Reply(200, id > 0 ? "修改成功" : "添加成功", m("id", a.id));
        });

        s.post("/api/address/default/set", q -> {
            State.User u = q.user();
            setDefault(st, u, address(st, u, q.num("id", 0)));
            return new ShopServer.Reply(200, "设置成功", null);
        });

        s.post("/api/address/del", q -> {
            State.User u = q.user();
            State.Address a = address(st, u, q.num("id", 0));
            st.addresses.remove(a.id);
            if (a.isDefault) {
                State.Address next = null;
                for (State.Address o : st.addresses.values()) {
                    if (o.uid == u.uid) {
                        next = o;
                    }
                }
                if (next != null) {
                    next.isDefault = true;
                }
            }
            return new ShopServer.Reply(200, "删除成功", null);
        });

        s.get("/api/city_list", q -> st.list("regions"));

        // ------------------------------------------------------------ articles

        s.get("/api/article/category/list", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(m("id", 0, "title", "热门"));
            for (JsonElement e : st.list("article_categories")) {
                out.add(m("id", e.getAsJsonObject().get("id").getAsInt(), "title", e.getAsJsonObject().get("title").getAsString()));
            }
            return out;
        });

        s.get("/api/article/hot/list", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : st.list("articles")) {
                if (e.getAsJsonObject().get("hot").getAsBoolean()) {
                    out.add(news(st, e.getAsJsonObject()));
                }
            }
            return out;
        });

        s.get("/api/article/list/{cid}", q -> {
            int cid = q.var("cid");
            List<Map<String, Object>> all = new ArrayList<>();
            for (JsonElement e : st.list("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (cid == 0 ? a.get("hot").getAsBoolean() : a.get("cid").getAsInt() == cid) {
                    all.add(news(st, a));
                }
            }
            return State.page(all, q.page(), q.limit(10));
        });

        s.get("/api/article/details/{id}", q -> {
            int id = q.var("id");
            for (JsonElement e : st.list("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("id").getAsInt() != id) {
                    continue;
                }
                Map<String, Object> out = news(st, a);
                String cate = "";
                for (JsonElement c : st.list("article_categories")) {
                    if (c.getAsJsonObject().get("id").getAsInt() == a.get("cid").getAsInt()) {
                        cate = c.getAsJsonObject().get("title").getAsString();
                    }
                }
                int pid = a.get("product_id").getAsInt();
                State.Product p = st.products.get(pid);
                out.put("cart_name", cate);
                out.put("content", a.get("content").getAsString());
                out.put("product_id", p == null ? 0 : pid);
                out.put("store_info", p == null ? null : m("id", p.id, "image", p.image, "store_name", p.name,
                        "price", money(p.price), "ot_price", money(p.otPrice)));
                return out;
            }
            throw fail("文章不存在");
        });
    }

    // ------------------------------------------------------------ helpers

    /** A cart line the user sees in the cart (not buy-now, not an activity or add-on line). */
    static boolean plain(State.Cart c) {
        return !c.isNew && c.seckillId == 0 && c.bargainId == 0 && c.combinationId == 0 && c.redemptionId == 0;
    }

    /** Coupon type 0 fits all goods, 1 fits a category (parent or child), 2 fits one product. */
    static boolean couponFits(State st, int type, int categoryId, int productId, int pid) {
        if (type == 0) {
            return true;
        }
        if (type == 1) {
            State.Product p = st.products.get(pid);
            return p != null && p.inCategory(categoryId);
        }
        return productId == pid;
    }

    static Map<String, Object> userCoupon(State.UserCoupon c) {
        return m("id", c.id, "cid", c.cid, "title", c.title, "coupon_title", c.title, "coupon_price", money(c.price),
                "use_min_price", money(c.minPrice), "start_time", State.fmt(c.start, "yyyy.MM.dd"),
                "end_time", State.fmt(c.end, "yyyy.MM.dd"), "type", c.type, "status", c.used ? 1 : 0,
                "_type", c.used || c.end <= now() ? 0 : 1,
                "_msg", c.used ? "已使用" : c.end <= now() ? "已过期" : "可使用", "is_use", c.used ? "true" : "false");
    }

    private static State.Address address(State st, State.User u, int id) {
        State.Address a = st.addresses.get(id);
        if (a == null || a.uid != u.uid) {
            throw fail("地址不存在");
        }
        return a;
    }

    private static void setDefault(State st, State.User u, State.Address a) {
        for (State.Address o : st.addresses.values()) {
            if (o.uid == u.uid) {
                o.isDefault = o == a;
            }
        }
    }

    private static String text(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? (def == null ? "" : def) : e.getAsString().trim();
    }

    private static Map<String, Object> news(State st, JsonObject a) {
        List<String> images = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("images")) {
            images.add(e.getAsString());
        }
        return m("id", a.get("id").getAsInt(), "cid", a.get("cid").getAsInt(), "title", a.get("title").getAsString(),
                "add_time", time(st.startTime - 86400L * a.get("id").getAsInt()), "image_input", images, "visit", 100);
    }
}
