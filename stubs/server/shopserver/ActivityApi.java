// Stand-in for the shop's server, written for this project's tests and start: activities —
// seckill sessions (four daily sessions from the catalogue, one always running), group buys (pink
// groups opened and joined by paid orders) and bargains (records, helpers, cuts, payment).
package shopserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.State.m;
import static shopserver.State.money;
import static shopserver.State.now;
import static shopserver.State.time;

final class ActivityApi {

    private ActivityApi() {
    }

    static void register(ShopServer s) {
        State st = s.state;

        // ------------------------------------------------------------ seckill

        s.get("/api/seckill/index", q -> {
            List<Map<String, Object>> times = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < st.seckillTimes.size(); i++) {
                State.SeckillTime t = st.seckillTimes.get(i);
                long start = sessionStart(t), stop = start + t.hours * 3600L;
                int status = now() < start ? 2 : now() < stop ? 1 : 0;
                if (status == 1) {
                    index = i;
                }
                times.add(m("id", t.id, "time", t.time, "state", status == 1 ? "抢购中" : status == 2 ? "即将开始" : "已结束",
                        "status", status, "start", start, "stop", stop));
            }
            return m("lovely", st.cfg("seckill_banner"), "seckillTime", times, "seckillTimeIndex", index);
        });

        s.get("/api/seckill/list/{timeId}", q -> {
            int timeId = q.var("timeId");
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Activity a : st.seckills.values()) {
                if (a.timeIds.contains(timeId)) {
                    State.Product p = st.product(a.productId);
                    all.add(m("id", a.id, "product_id", p.id, "image", p.image, "title", a.title, "price", money(a.price),
                            "ot_price", money(p.price), "stock", a.stock, "quota", a.stock, "unit_name", p.unit,
                            "num", a.num, "percent", a.total == 0 ? 100 : (a.total - a.stock) * 100 / a.total));
                }
            }
            return State.page(all, q.page(), q.limit(20));
        });

        s.get("/api/seckill/detail/{id}", q -> {
            State.User u = q.userOrNull();
            State.Activity a = st.seckills.get(q.var("id"));
            if (a == null) {
                throw fail("秒杀商品不存在");
            }
            State.Product p = st.product(a.productId);
            Long stop = seckillStop(st, a);
            if (stop == null) {
                stop = nextSeckillStop(st, a);
            }
            int left = u == null ? a.num : Math.max(0, a.num - bought(st, u, a, true));
            State.Review last = p.reviews.isEmpty() ? null : p.reviews.get(p.reviews.size() - 1);
            Map<String, Object> info = m("id", a.id, "product_id", p.id, "title", a.title, "store_name", p.name, "image", p.image,
                    "images", p.slider, "price", money(a.price), "ot_price", money(p.price), "total", a.total,
                    "quota", Math.min(left, a.stock), "num", a.num, "stock", a.stock, "unit_name", p.unit,
                    "stop_time", String.valueOf(stop), "description", p.description, "userCollect", st.collected(u, p.id),
                    "sales", a.total - a.stock, "uid", u == null ? 0 : u.uid);
            return m("storeInfo", info, "reply", last == null ? null : st.comment(last), "replyCount", p.reviews.size(),
                    "replyChance", st.replyChance(p), "productAttr", st.attrs(p),
                    "productValue", st.values(p, u, a.price, a.stock, null));
        });

        // ------------------------------------------------------------ group buy

        s.get("/api/combination/list", q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Activity a : st.combinations.values()) {
                all.add(pinkGood(st, a));
            }
            return State.page(all, q.page(), q.limit(20));
        });

        s.get("/api/combination/detail/{id}", q -> {
            State.User u = q.userOrNull();
            State.Activity a = st.combinations.get(q.var("id"));
            if (a == null) {
                throw fail("拼团商品不存在");
            }
            State.Product p = st.product(a.productId);
            List<String> okList = new ArrayList<>();
            List<Map<String, Object>> open = new ArrayList<>();
            for (State.Pink k : st.pinks.values()) {
                if (k.combinationId != a.id) {
                    continue;
                }
                State.User leader = st.users.get(k.leaderUid);
                if (k.status == 2) {
                    okList.add(leader.nickname + "拼团成功");
                } else if (k.status == 1) {
                    open.add(m("id", k.id, "uid", leader.uid, "nickname", leader.nickname, "avatar", leader.avatar,
                            "people", k.people, "count", k.people - k.members.size(), "stop_time", String.valueOf(k.stopTime)));
                }
            }
            State.Review last = p.reviews.isEmpty() ? null : p.reviews.get(p.reviews.size() - 1);
            Map<String, Object> info = m("id", a.id, "product_id", p.id, "title", a.title, "store_name", p.name, "image", p.image,
                    "images", p.slider, "price", money(a.price), "product_price", money(p.price), "people", a.people,
                    "total", a.total, "quota", a.stock, "num", a.num, "stock", a.stock, "unit_name", p.unit,
                    "description", p.description, "userCollect", st.collected(u, p.id), "sales", a.total - a.stock,
                    "stop_time", String.valueOf(now() + a.hours * 3600L));
            return m("storeInfo", info, "pink_ok_list", okList, "pink_ok_sum", okList.size(), "pink", open,
                    "pindAll", new ArrayList<>(), "reply", last == null ? null : st.comment(last), "replyCount", p.reviews.size(),
                    "replyChance", st.replyChance(p), "productAttr", st.attrs(p),
                    "productValue", st.values(p, u, a.price, a.stock, null));
        });

        s.get("/api/combination/pink/{pinkId}", q -> {
            State.User u = q.user();
            State.Pink k = st.pinks.get(q.var("pinkId"));
            if (k == null) {
                throw fail("拼团不存在");
            }
            State.Activity a = st.combinations.get(k.combinationId);
            State.Product p = st.product(a.productId);
            String myOrder = "";
            for (String id : k.orderIds) {
                State.Order o = st.orders.get(id);
                if (o != null && o.uid == u.uid) {
                    myOrder = id;
                }
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (int uid : k.members) {
                if (uid != k.leaderUid) {
                    all.add(pinkPeople(st, k, uid));
                }
            }
            List<Map<String, Object>> hosts = new ArrayList<>();
            for (State.Activity o : st.combinations.values()) {
                if (o.id != a.id) {
                    hosts.add(pinkGood(st, o));
                }
            }
            return m("is_ok", k.status == 1 ? 0 : 1, "userBool", k.members.contains(u.uid) ? 1 : 0,
                    "pinkBool", k.status == 2 ? 1 : k.status == 3 ? -1 : 0, "count", k.people - k.members.size(),
                    "current_pink_order", myOrder, "userInfo", m("uid", u.uid, "avatar", u.avatar, "nickname", u.nickname),
                    "pinkT", pinkPeople(st, k, k.leaderUid), "pinkAll", all,
                    "store_combination", m("id", a.id, "product_id", p.id, "image", p.image, "title", a.title,
                            "price", money(a.price), "product_price", money(p.price), "people", a.people, "num", a.num,
                            "stock", a.stock, "unit_name", p.unit, "productAttr", st.attrs(p),
                            "productValue", st.values(p, u, a.price, a.stock, null)),
                    "store_combination_host", hosts);
        });

        s.post("/api/combination/remove", q -> {
            State.User u = q.user();
            State.Pink k = st.pinks.get(q.num("id", 0));
            if (k == null || k.combinationId != q.num("cid", k.combinationId)) {
                throw fail("拼团不存在");
            }
            if (k.leaderUid != u.uid) {
                throw fail("只有团长可以取消拼团");
            }
            if (k.status != 1) {
                throw fail("拼团已结束，无法取消");
            }
            if (k.members.size() > 1) {
                throw fail("已有好友参团，无法取消");
            }
            k.status = 3;
            for (String id : k.orderIds) {
                State.Order o = st.orders.get(id);
                if (o != null && o.paid && o.refundStatus == 0) {
                    o.refundReason = "取消拼团";
                    st.refund(o, "取消拼团退款");
                }
            }
            return new ShopServer.Reply(200, "取消成功", null);
        });

        s.post("/api/combination/poster", q -> {
            q.user();
            State.Pink k = st.pinks.get(q.num("id", 0));
            if (k == null) {
                throw fail("拼团不存在");
            }
            return m("url", State.img("poster_pink_" + k.id));
        });

        // ------------------------------------------------------------ bargain

        s.get("/api/bargain/list", q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (State.Activity a : st.bargains.values()) {
                State.Product p = st.product(a.productId);
                int people = 0;
                for (State.BargainUser b : st.bargainUsers.values()) {
                    if (b.bargainId == a.id) {
                        people++;
                    }
                }
                all.add(m("id", a.id, "product_id", p.id, "image", p.image, "title", a.title, "price", money(a.price),
                        "min_price", money(a.minPrice), "people", people, "stock", a.stock, "stop_time", a.stop));
            }
            return State.page(all, q.page(), q.limit(20));
        });

        s.get("/api/bargain/detail/{id}", q -> {
            State.User u = q.userOrNull();
            State.Activity a = bargain(st, q.var("id"));
            State.Product p = st.product(a.productId);
            State.User owner = st.users.get(q.num("bargainUserUid", q.num("uid", 0)));
            if (owner == null) {
                owner = u;
            }
            State.BargainUser rec = owner == null ? null : record(st, owner.uid, a.id, false);
            int success = 0;
            for (State.BargainUser b : st.bargainUsers.values()) {
                if (b.bargainId == a.id && (b.status == 3 || (b.status == 1 && b.remaining() == 0))) {
                    success++;
                }
            }
            int userStatus;
            if (owner != null && u != null && owner.uid != u.uid) {
                userStatus = rec != null && rec.status == 1 && rec.remaining() > 0 && !helped(rec, u.uid) ? 1 : 0;
            } else {
                userStatus = rec == null ? 1 : 0;
            }
            int quota = a.num;
            if (owner != null) {
                for (State.BargainUser b : st.bargainUsers.values()) {
                    if (b.uid == owner.uid && b.bargainId == a.id && b.status == 3) {
                        quota--;
                    }
                }
            }
            State.Sku sku = a.suk != null && p.skus.containsKey(a.suk) ? p.skus.get(a.suk) : p.sku("");
            Map<String, Object> bargain = m("id", a.id, "product_id", p.id, "title", a.title, "image", p.image,
                    "images", p.slider, "price", money(a.price), "min_price", money(a.minPrice), "description", p.description,
                    "rule", a.rule, "people", a.people, "stop_time", rec != null && rec.status == 1 ? rec.stopTime : a.stop,
                    "attr", m("suk", sku.suk, "unique", sku.unique, "product_stock", Math.min(a.stock, sku.stock), "quota", Math.max(0, quota)));
            return m("userInfo", owner == null ? m("uid", 0, "avatar", st.cfg("default_avatar"), "nickname", "")
                            : m("uid", owner.uid, "avatar", owner.avatar, "nickname", owner.nickname),
                    "bargain", bargain, "bargainSumCount", success, "userBargainStatus", userStatus);
        });

        s.post("/api/bargain/start", q -> {
            State.User u = q.user();
            State.Activity a = bargain(st, q.num("bargainId", 0));
            if (now() >= a.stop) {
                throw fail("砍价活动已结束");
            }
            State.BargainUser rec = record(st, u.uid, a.id, true);
            if (rec != null && rec.status == 1) {
                throw fail(rec.remaining() > 0 ? "您已发起过砍价，快去邀请好友帮砍吧" : "砍价已完成，请去支付");
            }
            if (a.stock <= 0) {
                throw fail("砍价商品已售罄");
            }
            int paid = 0;
            for (State.BargainUser b : st.bargainUsers.values()) {
                if (b.uid == u.uid && b.bargainId == a.id && b.status == 3) {
                    paid++;
                }
            }
            if (paid >= a.num) {
                throw fail("您已达到该商品的砍价次数上限");
            }
            State.BargainUser b = new State.BargainUser();
            b.id = st.nextId();
            b.uid = u.uid;
            b.bargainId = a.id;
            b.startPrice = a.price;
            b.minPrice = a.minPrice;
            b.addTime = now();
            b.stopTime = Math.min(a.stop, now() + st.cfgInt("bargain_hours") * 3600L);
            st.bargainUsers.put(b.id, b);
            return new ShopServer.Reply(200, "参与成功", m("id", b.id));
        });

        s.post("/api/bargain/help", q -> {
            State.User u = q.user();
            State.BargainUser rec = openRecord(st, q);
            Long cut = cut(st, rec, u);
            if (cut == null) {
                throw fail("您已经砍过了，不能再砍了");
            }
            return new ShopServer.Reply(200, "砍价成功", m("price", money(cut)));
        });

        s.post("/api/bargain/help/price", q -> {
            State.User u = q.user();
            State.Activity a = bargain(st, q.num("bargainId", 0));
            int ownerUid = q.num("bargainUserUid", u.uid);
            State.BargainUser rec = record(st, ownerUid, a.id, false);
            if (rec == null) {
                throw fail("砍价不存在");
            }
            for (State.Help h : rec.helps) {
                if (h.uid == u.uid) {
                    return m("price", money(h.price));
                }
            }
            if (rec.status != 1 || rec.remaining() == 0) {
                throw fail("砍价已结束");
            }
            Long cut = cut(st, rec, u);
            return m("price", money(cut == null ? 0 : cut));
        });

        s.post("/api/bargain/help/count", q -> {
            q.user();
            State.Activity a = bargain(st, q.num("bargainId", 0));
            State.BargainUser rec = record(st, q.num("bargainUserUid", 0), a.id, false);
            long span = a.price - a.minPrice;
            if (rec == null) {
                return m("price", State.yuan(span), "alreadyPrice", 0.0, "pricePercent", 0, "count", 0,
                        "userBargainStatus", true, "status", 0);
            }
            return m("price", State.yuan(rec.remaining()), "alreadyPrice", State.yuan(rec.cut),
                    "pricePercent", span == 0 ? 100 : (int) (rec.cut * 100 / span), "count", rec.helps.size(),
                    "userBargainStatus", rec.status == 2, "status", rec.status);
        });

        s.post("/api/bargain/help/list", q -> {
            q.user();
            State.Activity a = bargain(st, q.num("bargainId", 0));
            State.BargainUser rec = record(st, q.num("bargainUserUid", 0), a.id, false);
            List<Map<String, Object>> out = new ArrayList<>();
            if (rec != null) {
                for (int i = rec.helps.size() - 1; i >= 0; i--) {
                    State.Help h = rec.helps.get(i);
                    State.User x = st.users.get(h.uid);
                    out.add(m("uid", h.uid, "avatar", x.avatar, "nickname", x.nickname, "add_time", time(h.time), "price", money(h.price)));
                }
            }
            int offset = Math.max(0, q.num("offset", 1) - 1);
            int limit = q.limit(1000);
            return offset >= out.size() ? new ArrayList<>() : out.subList(offset, Math.min(out.size(), offset + limit));
        });

        s.post("/api/bargain/share", q -> {
            q.user();
            State.Activity a = bargain(st, q.num("bargainId", 0));
            a.looks++;
            int users = 0;
            for (State.BargainUser b : st.bargainUsers.values()) {
                if (b.bargainId == a.id) {
                    users += 1 + b.helps.size();
                }
            }
            return m("lookCount", a.looks, "shareCount", a.shares, "userCount", users);
        });

        s.get("/api/bargain/user/list", q -> {
            State.User u = q.user();
            List<Map<String, Object>> all = new ArrayList<>();
            List<State.BargainUser> mine = new ArrayList<>(st.bargainUsers.values());
            java.util.Collections.reverse(mine);
            for (State.BargainUser b : mine) {
                if (b.uid != u.uid) {
                    continue;
                }
                State.Activity a = st.bargains.get(b.bargainId);
                State.Product p = st.product(a.productId);
                all.add(m("id", b.id, "bargain_id", a.id, "image", p.image, "title", a.title,
                        "residue_price", money(b.startPrice - b.cut), "bargain_price_min", money(b.minPrice),
                        "price", money(b.cut), "datatime", b.stopTime, "is_del", b.deleted ? 1 : 0, "status", b.status,
                        "order_id", b.orderId));
            }
            return State.page(all, q.page(), q.limit(20));
        });

        s.post("/api/bargain/user/cancel", q -> {
            State.User u = q.user();
            int recordId = q.num("id", 0);
            State.BargainUser rec = recordId > 0 ? st.bargainUsers.get(recordId) : record(st, u.uid, q.num("bargainId", 0), true);
            if (rec == null || rec.uid != u.uid || rec.status != 1) {
                throw fail("没有进行中的砍价");
            }
            rec.status = 2;
            // A cancelled record stays in the list with is_del 1 (the app shows it as cancelled).
            rec.deleted = true;
            return new ShopServer.Reply(200, "取消成功", null);
        });

        s.post("/api/bargain/poster", q -> {
            State.User u = q.user();
            State.Activity a = bargain(st, q.num("bargainId", q.num("id", 0)));
            a.shares++;
            return m("url", State.img("poster_bargain_" + a.id + "_" + u.uid));
        });
    }

    // ------------------------------------------------------------ seckill helpers

    private static long sessionStart(State.SeckillTime t) {
        String[] hm = t.time.split(":");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, hm.length > 1 ? Integer.parseInt(hm[1]) : 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000L;
    }

    /** The end of the running session this seckill belongs to, or null when none runs now. */
    static Long seckillStop(State st, State.Activity a) {
        for (State.SeckillTime t : st.seckillTimes) {
            long start = sessionStart(t), stop = start + t.hours * 3600L;
            if (a.timeIds.contains(t.id) && now() >= start && now() < stop) {
                return stop;
            }
        }
        return null;
    }

    private static long nextSeckillStop(State st, State.Activity a) {
        long best = Long.MAX_VALUE;
        for (State.SeckillTime t : st.seckillTimes) {
            long start = sessionStart(t);
            if (a.timeIds.contains(t.id)) {
                long s = start > now() ? start : start + 86400L;
                best = Math.min(best, s + t.hours * 3600L);
            }
        }
        return best == Long.MAX_VALUE ? now() : best;
    }

    /** Units of an activity this user has ordered (not cancelled or refunded). */
    private static int bought(State st, State.User u, State.Activity a, boolean seckill) {
        int n = 0;
        for (State.Order o : st.orders.values()) {
            if (o.uid == u.uid && !o.cancelled && o.refundStatus != 2
                    && (seckill ? o.seckillId == a.id : o.combinationId == a.id)) {
                for (State.Line l : o.lines) {
                    n += l.num;
                }
            }
        }
        return n;
    }

    static State.Activity checkSeckill(State st, State.User u, int id, int productId, int num) {
        State.Activity a = st.seckills.get(id);
        if (a == null || a.productId != productId) {
            throw fail("秒杀商品不存在");
        }
        if (seckillStop(st, a) == null) {
            throw fail("秒杀活动未开始或已结束");
        }
        if (a.stock < num) {
            throw fail("秒杀商品库存不足");
        }
        if (bought(st, u, a, true) + num > a.num) {
            throw fail("每人限购" + a.num + "件");
        }
        return a;
    }

    // ------------------------------------------------------------ group-buy helpers

    static State.Activity checkCombination(State st, State.User u, int id, int productId, int num) {
        State.Activity a = st.combinations.get(id);
        if (a == null || a.productId != productId) {
            throw fail("拼团商品不存在");
        }
        if (a.stock < num) {
            throw fail("拼团商品库存不足");
        }
        if (num > a.num) {
            throw fail("每人限购" + a.num + "件");
        }
        return a;
    }

    static void checkJoin(State st, State.User u, int pinkId, int combinationId) {
        State.Pink k = st.pinks.get(pinkId);
        if (k == null || k.combinationId != combinationId) {
            throw fail("拼团不存在");
        }
        if (k.status != 1) {
            throw fail("该团已结束");
        }
        if (k.members.contains(u.uid)) {
            throw fail("您已在该团中");
        }
        if (k.members.size() >= k.people) {
            throw fail("该团已满员");
        }
    }

    /** A paid group-buy order joins the group it named (if still open) or opens a new one. */
    static void joinOrOpenPink(State st, State.Order o) {
        State.Pink k = st.pinks.get(o.joinPinkId);
        if (k == null || k.status != 1 || k.members.size() >= k.people || k.members.contains(o.uid)
                || k.combinationId != o.combinationId) {
            State.Activity a = st.combinations.get(o.combinationId);
            k = new State.Pink();
            k.id = st.nextId();
            k.combinationId = a.id;
            k.leaderUid = o.uid;
            k.people = a.people;
            k.addTime = now();
            k.stopTime = now() + a.hours * 3600L;
            st.pinks.put(k.id, k);
        }
        k.members.add(o.uid);
        k.orderIds.add(o.orderId);
        o.pinkId = k.id;
        if (k.members.size() >= k.people) {
            k.status = 2;
            k.doneTime = now();
        }
    }

    private static Map<String, Object> pinkGood(State st, State.Activity a) {
        State.Product p = st.product(a.productId);
        return m("id", a.id, "product_id", p.id, "image", p.image, "title", a.title, "people", a.people,
                "price", money(a.price), "product_price", money(p.price), "stock", a.stock, "sales", a.total - a.stock);
    }

    private static Map<String, Object> pinkPeople(State st, State.Pink k, int uid) {
        State.User x = st.users.get(uid);
        return m("id", k.id, "uid", uid, "avatar", x.avatar, "nickname", x.nickname, "stop_time", String.valueOf(k.stopTime),
                "k_id", k.leaderUid == uid ? 0 : k.id);
    }

    // ------------------------------------------------------------ bargain helpers

    private static State.Activity bargain(State st, int id) {
        State.Activity a = st.bargains.get(id);
        if (a == null) {
            throw fail("砍价商品不存在");
        }
        return a;
    }

    /** The user's current record for a bargain: the open one, else (unless openOnly) the latest one. */
    private static State.BargainUser record(State st, int uid, int bargainId, boolean openOnly) {
        State.BargainUser latest = null;
        for (State.BargainUser b : st.bargainUsers.values()) {
            if (b.uid == uid && b.bargainId == bargainId && !b.deleted) {
                if (b.status == 1) {
                    return b;
                }
                latest = b;
            }
        }
        if (openOnly || latest == null) {
            return null;
        }
        // A closed record is shown only while its goods may not be bargained again.
        if (latest.status == 2) {
            return null;
        }
        int paid = 0;
        for (State.BargainUser b : st.bargainUsers.values()) {
            if (b.uid == uid && b.bargainId == bargainId && b.status == 3) {
                paid++;
            }
        }
        return paid >= st.bargains.get(bargainId).num ? latest : null;
    }

    private static State.BargainUser openRecord(State st, Req q) {
        State.Activity a = bargain(st, q.num("bargainId", 0));
        State.BargainUser rec = record(st, q.num("bargainUserUid", 0), a.id, true);
        if (rec == null) {
            throw fail("砍价不存在或已结束");
        }
        if (rec.remaining() == 0) {
            throw fail("已砍到最低价，不能再砍了");
        }
        return rec;
    }

    private static boolean helped(State.BargainUser rec, int uid) {
        for (State.Help h : rec.helps) {
            if (h.uid == uid) {
                return true;
            }
        }
        return false;
    }

    /** One cut by this user: the remaining span shared evenly over the cuts still expected; null if already cut. */
    private static Long cut(State st, State.BargainUser rec, State.User u) {
        if (helped(rec, u.uid)) {
            return null;
        }
        State.Activity a = st.bargains.get(rec.bargainId);
        int cutsLeft = Math.max(1, a.people - rec.helps.size());
        long amount = rec.remaining() / cutsLeft;
        if (cutsLeft == 1 || amount <= 0) {
            amount = rec.remaining();
        }
        State.Help h = new State.Help();
        h.uid = u.uid;
        h.price = amount;
        h.time = now();
        rec.helps.add(h);
        rec.cut += amount;
        return amount;
    }

    static State.BargainUser bargainReadyToPay(State st, State.User u, int bargainId) {
        State.Activity a = bargain(st, bargainId);
        State.BargainUser rec = record(st, u.uid, bargainId, true);
        if (rec == null || rec.remaining() > 0) {
            throw fail("请先完成砍价");
        }
        if (a.stock <= 0) {
            throw fail("砍价商品已售罄");
        }
        for (State.Order o : st.orders.values()) {
            if (o.bargainUserId == rec.id && !o.cancelled && !o.paid) {
                throw fail("该砍价已下单，请到订单中支付");
            }
        }
        return rec;
    }
}
