// Stand-in for the shop's server, written for this project's tests and start: checkout and orders —
// pre-orders under an orderKey, price computing with coupons and points, order creation, payment by
// balance (WeChat/Alipay orders get their pay data and stay unpaid), cancel, take, delete, buy again,
// reviews, express tracking and refunds.
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.State.m;
import static shopserver.State.money;
import static shopserver.State.now;

final class OrderApi {

    private OrderApi() {
    }

    /** Prices of a pre-order for one choice of coupon and points. */
    static final class Calc {
        long total, postage, coupon, deduction, pay;
        int usedPoints;
        State.UserCoupon usedCoupon;
    }

    static void register(ShopServer s) {
        State st = s.state;

        s.post("/api/order/confirm", q -> {
            State.User u = q.user();
            List<Integer> ids = q.ints("cartId");
            if (ids.isEmpty()) {
                throw fail("请提交购买的商品");
            }
            State.PreOrder pre = new State.PreOrder();
            pre.key = State.hex(16);
            pre.uid = u.uid;
            pre.cartIds.addAll(ids);
            pre.time = now();
            List<State.Cart> lines = lines(st, u, pre);
            int activities = 0;
            for (State.Cart c : lines) {
                if (c.seckillId > 0 || c.bargainId > 0 || c.combinationId > 0) {
                    activities++;
                }
            }
            if (activities > 0 && lines.size() > 1) {
                throw fail("活动商品请单独下单");
            }
            for (State.Cart c : lines) {
                State.Sku k = st.product(c.productId).sku(c.unique);
                if (k == null || k.stock < c.num) {
                    throw fail(st.product(c.productId).name + "库存不足");
                }
            }
            st.preOrders.put(pre.key, pre);
            State.Cart first = lines.get(0);
            boolean activity = first.seckillId > 0 || first.bargainId > 0 || first.combinationId > 0;
            Calc calc = compute(st, u, pre, 0, false);
            List<Map<String, Object>> cartInfo = new ArrayList<>();
            List<Integer> inOrder = new ArrayList<>();
            for (State.Cart c : lines) {
                State.Product p = st.product(c.productId);
                State.Sku k = p.sku(c.unique);
                long unit = unitPrice(st, u, c);
                cartInfo.add(m("id", c.id, "product_id", p.id, "cart_num", c.num, "truePrice", money(unit),
                        "trueStock", k.stock, "productInfo", st.productInfo(p, k, unit)));
                if (c.redemptionId > 0) {
                    inOrder.add(c.redemptionId);
                }
            }
            List<Map<String, Object>> redemption = new ArrayList<>();
            if (!activity) {
                for (State.Redemption r : st.redemptions.values()) {
                    if (!inOrder.contains(r.id)) {
                        State.Product p = st.product(r.productId);
                        redemption.add(m("id", r.id, "product_id", p.id, "image", p.image, "title", r.title,
                                "price", money(r.price), "ot_price", money(p.price)));
                    }
                }
            }
            List<State.UserCoupon> usable = activity ? new ArrayList<>() : usableCoupons(st, u, lines, calc.total);
            State.Address def = null;
            for (State.Address a : st.addresses.values()) {
                if (a.uid == u.uid && a.isDefault) {
                    def = a;
                }
            }
            long ratio = State.cents(st.cfg("integral_ratio"));
            return m("orderKey", pre.key, "addressInfo", def == null ? null : st.address(def), "userInfo", st.userinfo(u),
                    "integralRatio", st.cfg("integral_ratio"), "deduction", !activity && ratio > 0,
                    "offlinePostage", "0", "offline_pay_status", 2, "store_self_mention", 0, "system_store", null,
                    "cartInfo", cartInfo,
                    "priceGroup", m("totalPrice", money(calc.total), "storePostage", money(calc.postage),
                            "costPrice", money(calc.total), "vipPrice", "0.00"),
                    "redemption", redemption, "usableCoupon", usable.isEmpty() ? null : ShopApi.userCoupon(usable.get(0)),
                    "seckill_id", first.seckillId, "bargain_id", first.bargainId, "combination_id", first.combinationId,
                    "redemption_id", 0);
        });

        s.post("/api/order/computed/{key}", q -> {
            State.User u = q.user();
            State.PreOrder pre = preOrder(st, u, q.varStr("key"));
            if (pre.orderId != null) {
                return new ShopServer.Reply(200, "订单已生成", m("status", "EXTEND_ORDER", "result", m("orderId", pre.orderId)));
            }
            Calc c = compute(st, u, pre, q.num("couponId", 0), q.flag("useIntegral"));
            return m("status", "NONE", "result", m("total_price", money(c.total), "pay_price", money(c.pay),
                    "pay_postage", money(c.postage), "coupon_price", money(c.coupon), "deduction_price", money(c.deduction),
                    "use_integral", c.usedPoints, "SurplusIntegral", String.valueOf(u.integral - c.usedPoints),
                    "surplusIntegral", String.valueOf(u.integral - c.usedPoints)));
        });

        s.post("/api/order/create/{key}", q -> {
            State.User u = q.user();
            State.PreOrder pre = preOrder(st, u, q.varStr("key"));
            if (pre.orderId != null) {
                return new ShopServer.Reply(200, "订单已生成", m("status", "EXTEND_ORDER", "result", m("orderId", pre.orderId, "key", pre.key)));
            }
            String payType = q.str("payType", q.str("from", ""));
            if (!"yue".equals(payType) && !"appwechatpay".equals(payType) && !"appalipay".equals(payType)) {
                throw fail("请选择支付方式");
            }
            State.Address addr = st.addresses.get(q.num("addressId", 0));
            if (addr == null || addr.uid != u.uid) {
                throw fail("请选择收货地址");
            }
            List<State.Cart> lines = lines(st, u, pre);
            State.Cart first = lines.get(0);
            for (State.Cart c : lines) {
                State.Sku k = st.product(c.productId).sku(c.unique);
                if (k == null || k.stock < c.num) {
                    throw fail(st.product(c.productId).name + "库存不足");
                }
            }
            State.Activity act = null;
            State.BargainUser bargainRecord = null;
            int pinkId = q.num("pinkId", 0);
            if (first.seckillId > 0) {
                act = ActivityApi.checkSeckill(st, u, first.seckillId, first.productId, first.num);
            } else if (first.combinationId > 0) {
                act = ActivityApi.checkCombination(st, u, first.combinationId, first.productId, first.num);
                if (pinkId > 0) {
                    ActivityApi.checkJoin(st, u, pinkId, first.combinationId);
                }
            } else if (first.bargainId > 0) {
                bargainRecord = ActivityApi.bargainReadyToPay(st, u, first.bargainId);
                act = st.bargains.get(first.bargainId);
            }
            Calc calc = compute(st, u, pre, q.num("couponId", 0), q.flag("useIntegral"));

            State.Order o = new State.Order();
            o.orderId = State.orderNo("wx");
            o.uid = u.uid;
            o.addTime = now();
            o.realName = addr.realName;
            o.userPhone = addr.phone;
            o.userAddress = addr.province + " " + addr.city + " " + addr.district + " " + addr.detail;
            o.mark = q.str("mark", "");
            o.totalPrice = calc.total;
            o.postage = calc.postage;
            o.couponPrice = calc.coupon;
            o.couponId = calc.usedCoupon == null ? 0 : calc.usedCoupon.id;
            o.deduction = calc.deduction;
            o.useIntegral = calc.usedPoints;
            o.payPrice = calc.pay;
            o.seckillId = first.seckillId;
            o.combinationId = first.combinationId;
            o.bargainId = first.bargainId;
            o.joinPinkId = pinkId;
            o.bargainUserId = bargainRecord == null ? 0 : bargainRecord.id;
            for (State.Cart c : lines) {
                State.Product p = st.product(c.productId);
                State.Sku k = p.sku(c.unique);
                State.Line l = new State.Line();
                l.lineUnique = o.orderId.substring(2) + "_" + (o.lines.size() + 1);
                l.productId = p.id;
                l.num = c.num;
                l.unique = k.unique;
                l.suk = k.suk;
                l.image = k.image;
                l.name = p.name;
                l.price = unitPrice(st, u, c);
                o.lines.add(l);
                k.stock -= c.num;
                if (act != null) {
                    act.stock -= c.num;
                }
                st.carts.remove(c.id);
            }
            if (calc.usedCoupon != null) {
                calc.usedCoupon.used = true;
                calc.usedCoupon.useTime = now();
            }
            if (calc.usedPoints > 0) {
                u.integral -= calc.usedPoints;
                st.integral(u.uid, "购买商品使用积分抵扣", calc.usedPoints, 0);
            }
            st.orders.put(o.orderId, o);
            pre.orderId = o.orderId;

            switch (payType) {
                case "yue":
                    if (u.money < o.payPrice) {
                        return new ShopServer.Reply(200, "余额不足", m("status", "PAY_DEFICIENCY", "result", m("orderId", o.orderId, "key", pre.key)));
                    }
                    pay(st, o, "yue");
                    return new ShopServer.Reply(200, "支付成功", m("status", "SUCCESS", "result", m("orderId", o.orderId, "key", pre.key)));
                case "appwechatpay":
                    if (o.payPrice == 0) {
                        pay(st, o, "weixin");
                        return new ShopServer.Reply(200, "支付成功", m("status", "SUCCESS", "result", m("orderId", o.orderId, "jsConfig", null)));
                    }
                    return new ShopServer.Reply(200, "订单创建成功", m("status", "WECHAT_PAY",
                            "result", m("orderId", o.orderId, "key", pre.key, "jsConfig", st.wechatPay(o.orderId, o.payPrice))));
                default:
                    if (o.payPrice == 0) {
                        pay(st, o, "alipay");
                        return new ShopServer.Reply(200, "支付成功", m("status", "SUCCESS", "result", m("orderId", o.orderId, "jsConfig", null)));
                    }
                    return new ShopServer.Reply(200, "订单创建成功", m("status", "ALIPAY_PAY",
                            "result", m("orderId", o.orderId, "key", pre.key, "jsConfig", st.alipay(o.orderId, o.payPrice, o.lines.get(0).name))));
            }
        });

        s.post("/api/order/pay", q -> {
            State.User u = q.user();
            State.Order o = order(st, u, q.need("uni", "参数错误"));
            if (o.cancelled) {
                throw fail("订单已取消");
            }
            if (o.paid) {
                throw fail("该订单已支付");
            }
            String type = q.str("paytype", "");
            switch (type) {
                case "yue":
                    if (u.money < o.payPrice) {
                        throw fail("余额不足");
                    }
                    if (o.combinationId > 0 && o.joinPinkId > 0) {
                        State.Pink p = st.pinks.get(o.joinPinkId);
                        if (p == null || p.status != 1 || p.members.size() >= p.people) {
                            o.joinPinkId = 0;
                        }
                    }
                    pay(st, o, "yue");
                    return new ShopServer.Reply(200, "支付成功", m("status", "SUCCESS", "result", m("orderId", o.orderId)));
                case "appwechatpay":
                    return new ShopServer.Reply(200, "订单待支付", m("status", "WECHAT_PAY",
                            "result", m("orderId", o.orderId, "config", st.wechatPay(o.orderId, o.payPrice))));
                case "appalipay":
                    return new ShopServer.Reply(200, "订单待支付", m("status", "ALIPAY_PAY",
                            "result", m("orderId", o.orderId, "config", st.alipay(o.orderId, o.payPrice, o.lines.get(0).name))));
                default:
                    throw fail("支付方式错误");
            }
        });

        s.get("/api/order/list", q -> {
            State.User u = q.user();
            int type = q.num("type", -100);
            List<Map<String, Object>> all = new ArrayList<>();
            List<State.Order> mine = new ArrayList<>(st.orders.values());
            java.util.Collections.reverse(mine);
            for (State.Order o : mine) {
                if (o.uid != u.uid || o.deleted || o.cancelled) {
                    continue;
                }
                int t = st.type(o);
                boolean fits = type == -100 || (type >= 0 && t == type) || (type < 0 && type != -100 && o.refundStatus > 0);
                if (fits) {
                    all.add(orderJson(st, o, false));
                }
            }
            return State.page(all, q.page(), q.limit(10));
        });

        s.get("/api/order/data", q -> {
            State.User u = q.user();
            int[] c = st.orderCounts(u.uid);
            return m("order_count", st.paidOrderCount(u.uid), "sum_price", State.yuan(st.consumed(u.uid)), "unpaid_count", c[0],
                    "unshipped_count", c[1], "received_count", c[2], "evaluated_count", c[3], "complete_count", c[4],
                    "refund_count", c[6]);
        });

        s.get("/api/order/detail/{id}", q -> orderJson(st, order(st, q.user(), q.varStr("id")), true));

        s.post("/api/order/cancel", q -> {
            State.User u = q.user();
            State.Order o = order(st, u, q.need("id", "参数错误"));
            if (o.paid || o.cancelled) {
                throw fail("该订单无法取消");
            }
            o.cancelled = true;
            st.restore(o);
            return new ShopServer.Reply(200, "取消成功", null);
        });

        s.post("/api/order/del", q -> {
            State.User u = q.user();
            State.Order o = order(st, u, q.need("uni", "参数错误"));
            if (!(o.paid && o.status == 3) && o.refundStatus != 2) {
                throw fail("该订单无法删除");
            }
            o.deleted = true;
            return new ShopServer.Reply(200, "删除成功", null);
        });

        s.post("/api/order/take", q -> {
            State.User u = q.user();
            State.Order o = order(st, u, q.need("uni", "参数错误"));
            if (st.type(o) != 2) {
                throw fail("订单状态错误");
            }
            o.status = 2;
            int points = 0;
            for (State.Line l : o.lines) {
                State.Product p = st.products.get(l.productId);
                if (p != null) {
                    points += p.giveIntegral * l.num;
                }
            }
            if (points > 0) {
                u.integral += points;
                o.gainIntegral = points;
                st.integral(u.uid, "购买商品赠送积分", points, 1);
            }
            return new ShopServer.Reply(200, "收货成功", m("gain_integral", String.valueOf(points), "gain_coupon", "0"));
        });

        s.post("/api/order/again", q -> {
            State.User u = q.user();
            State.Order o = order(st, u, q.need("uni", "参数错误"));
            List<String> ids = new ArrayList<>();
            for (State.Line l : o.lines) {
                State.Product p = st.products.get(l.productId);
                State.Sku k = p == null ? null : p.sku(l.unique);
                if (k == null || k.stock < l.num) {
                    throw fail(l.name + "库存不足");
                }
                State.Cart c = new State.Cart();
                c.id = st.nextId();
                c.uid = u.uid;
                c.productId = p.id;
                c.unique = k.unique;
                c.num = l.num;
                c.isNew = true;
                c.time = now();
                st.carts.put(c.id, c);
                ids.add(String.valueOf(c.id));
            }
            return m("cateId", String.join(",", ids));
        });

        s.post("/api/order/comment", q -> {
            State.User u = q.user();
            String unique = q.need("unique", "参数错误");
            String text = q.need("comment", "请填写评价内容");
            int score = q.num("product_score", 0), service = q.num("service_score", 0);
            if (score < 1 || score > 5 || service < 1 || service > 5) {
                throw fail("请为商品和服务评分");
            }
            for (State.Order o : st.orders.values()) {
                if (o.uid != u.uid) {
                    continue;
                }
                for (State.Line l : o.lines) {
                    if (!l.lineUnique.equals(unique)) {
                        continue;
                    }
                    if (st.type(o) != 3) {
                        throw fail("该订单还不能评价");
                    }
                    if (l.replied) {
                        throw fail("该商品已评价");
                    }
                    State.Review r = new State.Review();
                    r.uid = u.uid;
                    r.nickname = u.nickname;
                    r.avatar = u.avatar;
                    r.star = score;
                    r.serviceStar = service;
                    r.comment = text;
                    r.suk = l.suk;
                    r.pics.addAll(q.strs("pics"));
                    r.time = now();
                    State.Product p = st.products.get(l.productId);
                    if (p != null) {
                        p.reviews.add(r);
                    }
                    l.replied = true;
                    boolean all = true;
                    for (State.Line x : o.lines) {
                        all &= x.replied;
                    }
                    if (all) {
                        o.status = 3;
                    }
                    return new ShopServer.Reply(200, "评价成功", null);
                }
            }
            throw fail("评价的商品不存在");
        });

        s.get("/api/order/express/{id}", q -> {
            State.Order o = order(st, q.user(), q.varStr("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (o.shipTime > 0) {
                long t = o.shipTime;
                // Express tracking is not looked up with any courier in this stub: the steps are
                // made up from the ship time at fixed offsets of 0, 3600, 7200 and 14400 seconds.
                // Each step shows only once the current time has passed it, with the newest first,
                // and a signed-for step is put on top once the order status is 2 or higher. A real
                // shop server would give the parcel's actual tracking history from the carrier.
                String[][] steps = {{"0", "商家已发货，快递员已揽收"}, {"3600", "快件已到达【转运中心】"},
                        {"7200", "快件已从【转运中心】发出，正在运往目的地"}, {"14400", "快件正在派送中，请保持电话畅通"}};
                for (String[] step : steps) {
                    long at = t + Long.parseLong(step[0]);
                    if (at <= now()) {
                        list.add(0, m("status", step[1], "time", State.fmt(at, "yyyy-MM-dd HH:mm:ss")));
                    }
                }
                if (o.status >= 2) {
                    list.add(0, m("status", "快件已签收，签收人：本人", "time", State.fmt(Math.max(now() - 60, t), "yyyy-MM-dd HH:mm:ss")));
                }
            }
            return m("order", m("delivery_name", o.deliveryName, "delivery_id", o.deliveryId),
                    "express", m("result", m("list", list, "deliverystatus", o.status >= 2 ? 3 : 1)));
        });

        s.get("/api/order/refund/reason", q -> {
            q.user();
            return st.list("refund_reasons");
        });

        s.post("/api/order/refund/verify", q -> {
            State.User u = q.user();
            State.Order o = order(st, u, q.need("uni", "参数错误"));
            String reason = q.need("text", "请选择退款原因");
            if (!o.paid) {
                throw fail("未支付的订单无法申请退款");
            }
            if (o.refundStatus != 0) {
                throw fail("该订单已申请退款");
            }
            if (o.status == 3) {
                throw fail("已完成的订单无法申请退款");
            }
            o.refundStatus = 1;
            o.refundReason = reason;
            o.refundExplain = q.str("refund_reason_wap_explain", "");
            o.refundImg = q.str("refund_reason_wap_img", "");
            o.refundApplyTime = now();
            return new ShopServer.Reply(200, "申请成功", null);
        });
    }

    // ------------------------------------------------------------ life cycle

    /** Marks the order paid; balance payments take the money and write a bill. */
    static void pay(State st, State.Order o, String via) {
        State.User u = st.users.get(o.uid);
        if ("yue".equals(via)) {
            if (u.money < o.payPrice) {
                throw fail("余额不足");
            }
            u.money -= o.payPrice;
            st.bill(u.uid, "购买商品", o.payPrice, 0, "pay");
        }
        o.paid = true;
        o.payType = via;
        o.payTime = now();
        for (State.Line l : o.lines) {
            State.Product p = st.products.get(l.productId);
            if (p != null) {
                p.sales += l.num;
            }
        }
        if (o.combinationId > 0) {
            ActivityApi.joinOrOpenPink(st, o);
        }
        State.BargainUser b = st.bargainUsers.get(o.bargainUserId);
        if (b != null) {
            b.status = 3;
            b.orderId = o.orderId;
        }
        AccountApi.orderCommission(st, o);
    }

    static long unitPrice(State st, State.User u, State.Cart c) {
        if (c.seckillId > 0) {
            return st.seckills.get(c.seckillId).price;
        }
        if (c.combinationId > 0) {
            return st.combinations.get(c.combinationId).price;
        }
        if (c.bargainId > 0) {
            return st.bargains.get(c.bargainId).minPrice;
        }
        if (c.redemptionId > 0) {
            return st.redemptions.get(c.redemptionId).price;
        }
        return st.truePrice(u, st.product(c.productId).sku(c.unique));
    }

    static Calc compute(State st, State.User u, State.PreOrder pre, int couponId, boolean useIntegral) {
        List<State.Cart> lines = lines(st, u, pre);
        Calc c = new Calc();
        boolean activity = false;
        for (State.Cart x : lines) {
            c.total += unitPrice(st, u, x) * x.num;
            activity |= x.seckillId > 0 || x.bargainId > 0 || x.combinationId > 0;
        }
        c.postage = c.total >= State.cents(st.cfg("free_postage_over")) ? 0 : State.cents(st.cfg("postage"));
        if (couponId > 0 && !activity) {
            State.UserCoupon uc = st.userCoupons.get(couponId);
            if (uc == null || uc.uid != u.uid || uc.used || uc.end <= now() || !usableCoupons(st, u, lines, c.total).contains(uc)) {
                throw fail("该优惠券不可用");
            }
            c.usedCoupon = uc;
            c.coupon = Math.min(uc.price, c.total);
        }
        long perPoint = State.cents(st.cfg("integral_ratio"));
        if (useIntegral && !activity && perPoint > 0 && u.integral > 0) {
            c.deduction = Math.min(u.integral * perPoint, c.total - c.coupon);
            c.usedPoints = (int) ((c.deduction + perPoint - 1) / perPoint);
        }
        c.pay = c.total + c.postage - c.coupon - c.deduction;
        return c;
    }

    /** The user's unused coupons that fit these cart lines at this total, best first. */
    static List<State.UserCoupon> usableCoupons(State st, State.User u, List<State.Cart> lines, long total) {
        List<State.UserCoupon> out = new ArrayList<>();
        for (State.UserCoupon c : st.userCoupons.values()) {
            if (c.uid != u.uid || c.used || c.end <= now() || c.minPrice > total) {
                continue;
            }
            boolean fits = false;
            for (State.Cart l : lines) {
                if (l.seckillId > 0 || l.bargainId > 0 || l.combinationId > 0) {
                    return new ArrayList<>();
                }
                fits |= ShopApi.couponFits(st, c.type, c.categoryId, c.productId, l.productId);
            }
            if (fits) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Long.compare(b.price, a.price));
        return out;
    }

    private static List<State.Cart> lines(State st, State.User u, State.PreOrder pre) {
        List<State.Cart> out = new ArrayList<>();
        for (int id : pre.cartIds) {
            State.Cart c = st.carts.get(id);
            if (c == null || c.uid != u.uid) {
                throw fail("订单已过期，请刷新当前页面");
            }
            st.product(c.productId);
            out.add(c);
        }
        return out;
    }

    private static State.PreOrder preOrder(State st, State.User u, String key) {
        State.PreOrder pre = st.preOrders.get(key);
        if (pre == null || pre.uid != u.uid) {
            throw fail("订单已过期，请刷新当前页面");
        }
        return pre;
    }

    static State.Order order(State st, State.User u, String id) {
        State.Order o = st.orders.get(id);
        if (o == null || o.uid != u.uid || o.deleted) {
            throw fail("订单不存在");
        }
        return o;
    }

    static Map<String, Object> orderJson(State st, State.Order o, boolean detail) {
        int t = st.type(o);
        String msg, title;
        switch (t) {
            case 0:
                title = "未支付";
                msg = "请尽快完成支付";
                break;
            case 1:
                State.Pink p = st.pinks.get(o.pinkId);
                if (o.combinationId > 0 && p != null && p.status == 1) {
                    title = "拼团中";
                    msg = "拼团中，还差" + (p.people - p.members.size()) + "人";
                } else {
                    title = "未发货";
                    msg = "商家未发货，请耐心等待";
                }
                break;
            case 2:
                title = "待收货";
                msg = "商家已发货，请耐心等待";
                break;
            case 3:
                title = "待评价";
                msg = "已收货，快去评价一下吧";
                break;
            case 4:
                title = "交易完成";
                msg = "交易完成，感谢您的支持";
                break;
            case -1:
                title = "退款中";
                msg = "商家审核中，请耐心等待";
                break;
            default:
                title = "已退款";
                msg = "已为您退款，感谢您的支持";
        }
        String payType = !o.paid ? "未支付" : "yue".equals(o.payType) ? "余额支付" : "weixin".equals(o.payType) ? "微信支付" : "支付宝支付";
        List<Map<String, Object>> cartInfo = new ArrayList<>();
        int totalNum = 0;
        for (State.Line l : o.lines) {
            totalNum += l.num;
            State.Product p = st.products.get(l.productId);
            Map<String, Object> info = m("id", l.productId, "image", l.image, "store_name", l.name, "price", money(l.price),
                    "ot_price", p == null ? money(l.price) : money(p.otPrice), "unit_name", p == null ? "件" : p.unit,
                    "attrInfo", m("product_id", l.productId, "suk", l.suk, "unique", l.unique, "price", money(l.price), "image", l.image));
            cartInfo.add(m("cart_num", l.num, "unique", l.lineUnique, "product_id", l.productId, "is_reply", l.replied ? "1" : "0",
                    "truePrice", money(l.price), "productInfo", info, "order_id", o.orderId));
        }
        Map<String, Object> out = m("order_id", o.orderId, "_add_time", State.time(o.addTime), "add_time", State.time(o.addTime),
                "_status", m("_type", t, "_title", title, "_msg", msg, "_payType", payType, "_class", ""),
                "status", o.status, "paid", o.paid ? 1 : 0, "refund_status", o.refundStatus, "pay_price", money(o.payPrice),
                "total_num", totalNum, "total_price", money(o.totalPrice), "seckill_id", o.seckillId, "bargain_id", o.bargainId,
                "combination_id", o.combinationId, "pink_id", o.pinkId, "pay_type", o.payType, "cartInfo", cartInfo);
        if (detail) {
            out.put("status_pic", st.cfg("status_pic"));
            out.put("add_time_y", State.fmt(o.addTime, "yyyy-MM-dd"));
            out.put("add_time_h", State.fmt(o.addTime, "HH:mm:ss"));
            out.put("pay_time", o.paid ? State.time(o.payTime) : "");
            out.put("real_name", o.realName);
            out.put("user_phone", o.userPhone);
            out.put("user_address", o.userAddress);
            out.put("mark", o.mark);
            out.put("delivery_type", "express");
            out.put("delivery_name", o.deliveryName);
            out.put("delivery_id", o.deliveryId);
            out.put("pay_postage", money(o.postage));
            out.put("coupon_id", o.couponId);
            out.put("coupon_price", money(o.couponPrice));
            out.put("use_integral", String.valueOf(o.useIntegral));
            out.put("deduction_price", money(o.deduction));
            out.put("gain_integral", String.valueOf(o.gainIntegral));
            out.put("refund_reason_wap", o.refundReason);
            out.put("refund_reason_wap_explain", o.refundExplain);
            out.put("refund_reason_wap_img", o.refundImg == null || o.refundImg.isEmpty() ? new ArrayList<>() : List.of(o.refundImg.split(",")));
            out.put("refund_price", o.refundStatus == 2 ? money(o.payPrice) : "0.00");
        }
        return out;
    }
}
