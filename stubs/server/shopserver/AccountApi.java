// Stand-in for the shop's server, written for this project's tests and start: accounts and money —
// SMS and WeChat sign-in, phone binding, profile, menus, member levels, uploads, check-in and points,
// balance, recharge and bills, agents, team, commission and withdrawals.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.State.m;
import static shopserver.State.money;
import static shopserver.State.now;
import static shopserver.State.time;

final class AccountApi {

    private AccountApi() {
    }

    static void register(ShopServer s) {
        State st = s.state;

        // ------------------------------------------------------------ sign-in

        s.get("/api/verify_code", q -> {
            String key = State.hex(16);
            st.smsKeys.put(key, now());
            return m("key", key, "expire_time", 300);
        });

        s.post("/api/register/verify", q -> {
            String phone = q.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            String key = q.str("key", "");
            Long issued = st.smsKeys.get(key);
            if (issued == null || now() - issued > 600) {
                throw fail("验证码key已失效，请重新获取");
            }
            State.Sms sms = new State.Sms();
            sms.phone = phone;
            sms.code = String.format("%06d", State.RANDOM.nextInt(1000000));
            sms.time = now();
            st.smsByPhone.put(phone, sms);
            // The verification code is only printed to standard output and never sent, whereas the
            // shop's real server delivers it to the phone by SMS, so a tester must read the code
            // from this server's console.
            System.out.println("[shop] SMS to " + phone + " (" + q.str("type", "") + "): 验证码 " + sms.code);
            System.out.flush();
            return new ShopServer.Reply(200, "发送成功", null);
        });

        s.post("/api/login/mobile", q -> {
            String phone = q.need("phone", "请输入手机号");
            checkSms(st, phone, q.need("captcha", "请输入验证码"), true);
            State.User u = null;
            for (State.User x : st.users.values()) {
                if (phone.equals(x.phone)) {
                    u = x;
                }
            }
            if (u == null) {
                u = st.newUser(phone, null);
            }
            return m("token", st.newToken(u), "expires_time", time(now() + 30L * 86400), "uid", u.uid);
        });

        // The WeChat code (SendAuth.Resp.code) names the WeChat account: the code string is its openid.
        s.get("/api/wechat/app_auth", q -> {
            String openid = q.str("code", "");
            if (openid.isEmpty()) {
                throw fail("微信授权失败，请重试");
            }
            State.User u = null;
            for (State.User x : st.users.values()) {
                if (openid.equals(x.openid)) {
                    u = x;
                }
            }
            if (u == null) {
                u = st.newUser(null, openid);
            }
            return m("token", st.newToken(u), "phone", u.phone, "uid", u.uid, "expires_time", time(now() + 30L * 86400));
        });

        s.post("/api/binding", q -> {
            State.User u = q.user();
            String phone = q.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            String captcha = q.need("captcha", "请输入验证码");
            if (!u.phone.isEmpty()) {
                return new ShopServer.Reply(200, "您已绑定手机号，无法多次绑定", null);
            }
            checkSms(st, phone, captcha, false);
            State.User owner = null;
            for (State.User x : st.users.values()) {
                if (phone.equals(x.phone)) {
                    owner = x;
                }
            }
            boolean merge = "1".equals(q.str("step", "0")) || q.flag("merge");
            if (owner != null && owner != u) {
                if (owner.openid != null && !owner.openid.isEmpty()) {
                    return new ShopServer.Reply(200, "该手机号已绑定其他微信，无法多次绑定", null);
                }
                if (!merge) {
                    return new ShopServer.Reply(200, "该手机号已注册，是否将微信绑定到该账号？", m("is_bind", 1));
                }
                // Merge: the phone account takes the WeChat account; this token now names it.
                owner.openid = u.openid;
                u.openid = null;
                for (Map.Entry<String, Integer> t : st.tokens.entrySet()) {
                    if (t.getValue() == u.uid) {
                        t.setValue(owner.uid);
                    }
                }
                checkSms(st, phone, captcha, true);
                return new ShopServer.Reply(200, "绑定成功", null);
            }
            checkSms(st, phone, captcha, true);
            u.phone = phone;
            return new ShopServer.Reply(200, "绑定成功", null);
        });

        // ------------------------------------------------------------ user

        s.get("/api/user", q -> st.userinfo(q.user()));

        s.post("/api/user/edit", q -> {
            State.User u = q.user();
            String nickname = q.str("nickname");
            String avatar = q.str("avatar");
            if (nickname == null && avatar == null) {
                throw fail("请填写要修改的资料");
            }
            if (nickname != null) {
                if (nickname.trim().isEmpty()) {
                    throw fail("请输入昵称");
                }
                if (nickname.trim().length() > 20) {
                    throw fail("昵称不能超过20个字");
                }
                u.nickname = nickname.trim();
            }
            if (avatar != null && !avatar.trim().isEmpty()) {
                u.avatar = avatar.trim();
            }
            return new ShopServer.Reply(200, "修改成功", null);
        });

        s.get("/api/menu/user", q -> {
            q.user();
            return m("routine_my_menus", st.list("user_menus"));
        });

        s.get("/api/user/level/grade", q -> {
            State.User u = q.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Level l : st.levels) {
                List<Map<String, Object>> tasks = new ArrayList<>();
                for (JsonObject t : l.tasks) {
                    tasks.add(m("real_name", taskName(t), "number", t.get("number").getAsInt()));
                }
                list.add(m("id", l.id, "name", l.name, "image", l.image, "icon", l.image,
                        "discount", l.discount, "is_clear", st.levelCleared(u, l), "task_list", tasks));
            }
            return m("list", list, "level_info", m("uid", u.uid, "vip", st.vip(u)));
        });

        s.get("/api/user/level/task/{id}", q -> {
            State.User u = q.user();
            int id = q.var("id");
            State.Level level = null;
            for (State.Level l : st.levels) {
                if (l.id == id) {
                    level = l;
                }
            }
            if (level == null) {
                throw fail("会员等级不存在");
            }
            List<Map<String, Object>> tasks = new ArrayList<>();
            List<Map<String, Object>> list = new ArrayList<>();
            int reach = 0;
            for (JsonObject t : level.tasks) {
                int number = t.get("number").getAsInt();
                int have = st.taskProgress(u, t);
                boolean done = have >= number;
                if (done) {
                    reach++;
                }
                tasks.add(m("name", taskName(t), "task_type_title", t.get("name").getAsString(),
                        "new_number", Math.min(have, number), "number", number, "finish", done ? 1 : 0,
                        "speed", Math.min(100, have * 100 / number)));
                list.add(m("real_name", taskName(t), "number", number));
            }
            return m("list", list, "reach_count", reach, "task", tasks);
        });

        s.post("/api/upload/image", q -> {
            q.user();
            Req.FilePart f = q.files.get("file");
            if (f == null || f.bytes.length == 0) {
                throw fail("请选择要上传的图片");
            }
            String ext = "png";
            int dot = f.filename.lastIndexOf('.');
            if (dot >= 0 && dot < f.filename.length() - 1) {
                ext = f.filename.substring(dot + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
            }
            String name = State.hex(10) + "." + (ext.isEmpty() ? "png" : ext);
            State.Upload up = new State.Upload();
            up.bytes = f.bytes;
            up.contentType = f.contentType.startsWith("image/") ? f.contentType
                    : "jpg".equals(ext) || "jpeg".equals(ext) ? "image/jpeg" : "image/" + ("png".equals(ext) ? "png" : ext);
            st.uploads.put(name, up);
            String url = "https://www.shop.example/uploads/" + name;
            return m("url", url, "name", f.filename, "size", f.bytes.length);
        });

        // ------------------------------------------------------------ check-in and points

        s.get("/api/sign/config", q -> {
            q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < st.signDays.size(); i++) {
                out.add(m("day", "第" + (i + 1) + "天", "sign_num", st.signDays.get(i)));
            }
            return out;
        });

        s.post("/api/sign/user", q -> {
            State.User u = q.user();
            boolean today = State.today().equals(u.lastSign);
            boolean yesterday = State.fmt(now() - 86400, "yyyy-MM-dd").equals(u.lastSign);
            long sum = 0, spent = 0, todayPts = 0;
            String day = State.today();
            for (State.Log l : st.integralLogs) {
                if (l.uid != u.uid) {
                    continue;
                }
                if (l.pm == 1) {
                    sum += l.number;
                    if (State.fmt(l.time, "yyyy-MM-dd").equals(day)) {
                        todayPts += l.number;
                    }
                } else {
                    spent += l.number;
                }
            }
            return m("uid", u.uid, "avatar", u.avatar, "nickname", u.nickname, "integral", String.valueOf(u.integral),
                    "sign_num", today || yesterday ? u.signNum : 0, "sum_sgin_day", u.signDays,
                    "is_day_sgin", today, "is_YesterDay_sgin", yesterday,
                    "sum_integral", String.valueOf(sum), "deduction_integral", String.valueOf(spent),
                    "today_integral", String.valueOf(todayPts), "now_money", money(u.money));
        });

        s.get("/api/sign/list", q -> {
            State.User u = q.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = st.signLogs.size() - 1; i >= 0; i--) {
                State.Log l = st.signLogs.get(i);
                if (l.uid == u.uid) {
                    all.add(m("title", l.title, "add_time", time(l.time), "number", (int) l.number));
                }
            }
            return State.page(all, q.page(), q.limit(3));
        });

        s.post("/api/sign/integral", q -> {
            State.User u = q.user();
            String today = State.today();
            if (today.equals(u.lastSign)) {
                throw fail("您今日已签到!");
            }
            boolean yesterday = State.fmt(now() - 86400, "yyyy-MM-dd").equals(u.lastSign);
            u.signNum = yesterday && u.signNum < st.signDays.size() ? u.signNum + 1 : 1;
            u.lastSign = today;
            u.signDays++;
            int points = st.signDays.get(u.signNum - 1);
            u.integral += points;
            State.Log l = new State.Log();
            l.uid = u.uid;
            l.title = "签到奖励";
            l.number = points;
            l.pm = 1;
            l.time = now();
            st.signLogs.add(l);
            st.integral(u.uid, "签到奖励", points, 1);
            return new ShopServer.Reply(200, "签到获得" + points + "积分", m("integral", String.valueOf(points)));
        });

        s.get("/api/sign/month", q -> {
            State.User u = q.user();
            List<State.Log> mine = new ArrayList<>();
            for (int i = st.signLogs.size() - 1; i >= 0; i--) {
                if (st.signLogs.get(i).uid == u.uid) {
                    mine.add(st.signLogs.get(i));
                }
            }
            List<State.Log> page = State.page(mine, q.page(), q.limit(15));
            return groupByMonth(page, "month", l -> m("title", l.title, "add_time", time(l.time), "number", (int) l.number));
        });

        s.get("/api/integral/list", q -> {
            State.User u = q.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = st.integralLogs.size() - 1; i >= 0; i--) {
                State.Log l = st.integralLogs.get(i);
                if (l.uid == u.uid) {
                    all.add(m("mark", l.title, "title", l.title, "add_time", time(l.time), "number", (int) l.number, "pm", l.pm));
                }
            }
            return State.page(all, q.page(), q.limit(20));
        });

        // ------------------------------------------------------------ balance and recharge

        s.get("/api/recharge/index", q -> {
            q.user();
            return m("recharge_quota", st.list("recharge_quota"), "recharge_attention", st.list("recharge_attention"));
        });

        s.post("/api/recharge/app_wechat", q -> recharge(st, q, "weixin"));
        s.post("/api/recharge/app_ali", q -> recharge(st, q, "alipay"));

        s.get("/api/spread/commission/{type}", q -> {
            State.User u = q.user();
            int type = q.var("type");
            List<State.Log> mine = new ArrayList<>();
            for (int i = st.bills.size() - 1; i >= 0; i--) {
                State.Log b = st.bills.get(i);
                if (b.uid != u.uid) {
                    continue;
                }
                boolean consume = "pay".equals(b.kind);
                boolean recharge = "recharge".equals(b.kind);
                if (type == 0 || (type == 1 && consume) || (type == 2 && recharge)) {
                    mine.add(b);
                }
            }
            List<State.Log> page = State.page(mine, q.page(), q.limit(20));
            return groupByMonth(page, "time", b -> m("title", b.title, "add_time", time(b.time),
                    "number", money(b.number), "pm", b.pm));
        });

        // ------------------------------------------------------------ agents

        s.get("/api/agent/get_price", q -> {
            q.user();
            return st.list("agent_levels");
        });

        s.post("/api/agent/register", q -> {
            State.User u = q.user();
            String level = q.need("level", "请选择代理等级");
            long price = -1;
            for (JsonElement e : st.list("agent_levels")) {
                if (level.equals(e.getAsJsonObject().get("level").getAsString())) {
                    price = State.cents(e.getAsJsonObject().get("price").getAsString());
                }
            }
            if (price < 0) {
                throw fail("代理等级不存在");
            }
            if (level.equals(u.level) || ("合伙人".equals(u.level))) {
                throw fail("您已是" + u.level + "，无需重复开通");
            }
            State.RechargeOrder fee = null;
            for (State.RechargeOrder r : st.recharges.values()) {
                if (r.uid == u.uid && r.mealId == 0 && r.price == price && r.paid && !r.usedForAgent) {
                    fee = r;
                }
            }
            if (fee == null) {
                throw fail("请先支付代理费用");
            }
            fee.usedForAgent = true;
            u.level = level;
            int pid = q.num("pid", 0);
            State.User inviter = st.users.get(pid);
            if (inviter != null && pid != u.uid && u.spreadUid == 0) {
                u.spreadUid = pid;
                if (!inviter.level.isEmpty()) {
                    long reward = Math.round(price * Double.parseDouble(st.cfg("commission_rate_agent")));
                    addIncome(st, inviter, "邀请" + u.nickname + "开通" + level, reward);
                    if ("合伙人".equals(inviter.level)) {
                        State.TeamPrize t = new State.TeamPrize();
                        t.uid = inviter.uid;
                        t.price = price;
                        t.teamPrice = Math.round(price * Double.parseDouble(st.cfg("team_prize_rate")));
                        t.time = now();
                        st.teamPrizes.add(t);
                        addIncome(st, inviter, "团队奖励", t.teamPrice);
                    }
                }
            }
            return new ShopServer.Reply(200, "开通成功", null);
        });

        s.get("/api/agent/user_info", q -> {
            State.User u = q.user();
            int team = 0;
            for (State.User x : st.users.values()) {
                if (x.spreadUid == u.uid) {
                    team++;
                }
            }
            return m("uid", u.uid, "avatar", u.avatar, "nickname", u.nickname, "user_level", u.level,
                    "team_sum", team, "brokerage_price", money(u.brokerage), "sum_brokerage_price", money(u.sumBrokerage));
        });

        s.get("/api/agent/list", q -> {
            State.User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.User x : st.users.values()) {
                if (x.spreadUid == u.uid) {
                    out.add(m("uid", x.uid, "avatar", x.avatar, "nickname", x.nickname, "add_time", time(x.addTime),
                            "style", x.level.isEmpty() ? "会员" : "直推" + x.level, "level", x.level,
                            "consume", money(st.consumed(x.uid))));
                }
            }
            return out;
        });

        s.get("/api/agent/earnings", q -> {
            State.User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.incomes.size() - 1; i >= 0; i--) {
                State.Income in = st.incomes.get(i);
                if (in.uid == u.uid) {
                    out.add(m("mark", in.mark, "add_time", time(in.time), "price", money(in.price), "type", in.type));
                }
            }
            return out;
        });

        s.get("/api/agent/extracts/{offset}/{limit}", q -> {
            State.User u = q.user();
            int offset = Math.max(0, q.var("offset"));
            int limit = Math.max(1, q.var("limit"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = st.withdrawals.size() - 1; i >= 0; i--) {
                State.Withdrawal w = st.withdrawals.get(i);
                if (w.uid == u.uid) {
                    all.add(m("id", w.id, "status", w.status == 1 ? "提现成功" : w.status == 0 ? "提现审核中" : "提现失败",
                            "add_time", time(w.time), "extract_price", money(w.money), "extract_type", "alipay"));
                }
            }
            return offset >= all.size() ? new ArrayList<>() : all.subList(offset, Math.min(all.size(), offset + limit));
        });

        s.get("/api/agent/team_prize", q -> {
            State.User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.teamPrizes.size() - 1; i >= 0; i--) {
                State.TeamPrize t = st.teamPrizes.get(i);
                if (t.uid == u.uid) {
                    // The app shows team_price as the team's turnover (团队业绩) and price as the reward (奖励).
                    out.add(m("add_time", time(t.time), "price", money(t.teamPrice), "team_price", money(t.price)));
                }
            }
            return out;
        });

        s.get("/api/agent/random_user_info/{uid}", q -> {
            q.user();
            State.User x = st.users.get(q.var("uid"));
            if (x == null) {
                throw fail("邀请人不存在");
            }
            return m("uid", x.uid, "avatar", x.avatar, "nickname", x.nickname, "user_level", x.level);
        });

        s.post("/api/extract/cash", q -> {
            State.User u = q.user();
            String name = q.need("name", "请输入真实姓名");
            String account = q.need("alipay_code", "请输入支付宝账号");
            String moneyText = q.need("money", "请输入提现金额");
            long amount = State.cents(moneyText);
            if (amount <= 0) {
                throw fail("提现金额必须大于0");
            }
            if (amount > u.brokerage) {
                throw fail("提现金额不能大于可提现佣金");
            }
            u.brokerage -= amount;
            State.Withdrawal w = new State.Withdrawal();
            w.id = st.nextId();
            w.uid = u.uid;
            w.money = amount;
            w.name = name;
            w.account = account;
            w.time = now();
            st.withdrawals.add(w);
            State.Income in = new State.Income();
            in.uid = u.uid;
            in.mark = "佣金提现";
            in.price = amount;
            in.type = "-";
            in.time = now();
            st.incomes.add(in);
            return new ShopServer.Reply(200, "申请成功，等待审核", null);
        });

        s.get("/api/spread/banner", q -> {
            State.User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            int i = 0;
            for (JsonElement e : st.list("spread_posters")) {
                out.add(m("id", ++i, "title", "分销海报" + i, "poster", e.getAsString(),
                        "wap_poster", e.getAsString(), "spread_uid", u.uid));
            }
            return out;
        });
    }

    // ------------------------------------------------------------ helpers

    private static void checkSms(State st, String phone, String code, boolean consume) {
        State.Sms sms = st.smsByPhone.get(phone);
        if (sms == null || sms.used || !sms.code.equals(code.trim())) {
            throw fail("验证码不正确");
        }
        if (now() - sms.time > 600) {
            throw fail("验证码已过期，请重新获取");
        }
        if (consume) {
            sms.used = true;
        }
    }

    private static String taskName(JsonObject t) {
        return t.get("name").getAsString() + t.get("number").getAsInt() + t.get("unit").getAsString();
    }

    private static Object recharge(State st, Req q, String channel) {
        State.User u = q.user();
        int mealId = q.num("rechar_id", 0);
        long price, give = 0;
        if (mealId > 0) {
            JsonObject meal = null;
            for (JsonElement e : st.list("recharge_quota")) {
                if (e.getAsJsonObject().get("id").getAsInt() == mealId) {
                    meal = e.getAsJsonObject();
                }
            }
            if (meal == null) {
                throw fail("充值套餐不存在");
            }
            price = State.cents(meal.get("price").getAsString());
            give = State.cents(meal.get("give_money").getAsString());
        } else {
            price = State.cents(q.need("price", "请输入充值金额"));
        }
        if (price < 1) {
            throw fail("充值金额不能低于0.01");
        }
        State.RechargeOrder r = new State.RechargeOrder();
        r.orderNo = State.orderNo("re");
        r.uid = u.uid;
        r.mealId = mealId;
        r.price = price;
        r.give = give;
        r.payType = channel;
        r.time = now();
        st.recharges.put(r.orderNo, r);
        Object pay = "weixin".equals(channel) ? st.wechatPay(r.orderNo, price) : st.alipay(r.orderNo, price, "账户充值");
        return m("data", pay, "order_id", r.orderNo, "type", channel);
    }

    private static long addIncome(State st, State.User u, String mark, long amount) {
        if (amount <= 0) {
            return 0;
        }
        u.brokerage += amount;
        u.sumBrokerage += amount;
        State.Income in = new State.Income();
        in.uid = u.uid;
        in.mark = mark;
        in.price = amount;
        in.type = "+";
        in.time = now();
        st.incomes.add(in);
        return amount;
    }

    /** Commission for the inviter (agents only) when a team member pays an order. */
    static void orderCommission(State st, State.Order o) {
        State.User buyer = st.users.get(o.uid);
        State.User inviter = st.users.get(buyer.spreadUid);
        if (inviter == null || inviter.level.isEmpty() || o.payPrice <= 0) {
            return;
        }
        String rateKey = "合伙人".equals(inviter.level) ? "commission_rate_partner" : "commission_rate_agent";
        o.commissionUid = inviter.uid;
        o.commission += addIncome(st, inviter, buyer.nickname + "购买商品返佣", Math.round(o.payPrice * Double.parseDouble(st.cfg(rateKey))));
        if ("合伙人".equals(inviter.level)) {
            State.TeamPrize t = new State.TeamPrize();
            t.uid = inviter.uid;
            t.price = o.payPrice;
            t.teamPrice = Math.round(o.payPrice * Double.parseDouble(st.cfg("team_prize_rate")));
            t.time = now();
            if (t.teamPrice > 0) {
                st.teamPrizes.add(t);
                o.commission += addIncome(st, inviter, "团队奖励", t.teamPrice);
            }
        }
    }

    private interface Shape<T> {
        Map<String, Object> of(T t);
    }

    private static <T extends State.Log> List<Map<String, Object>> groupByMonth(List<T> logs, String monthKey, Shape<T> shape) {
        LinkedHashMap<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (T l : logs) {
            groups.computeIfAbsent(State.fmt(l.time, "yyyy-MM"), k -> new ArrayList<>()).add(shape.of(l));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            out.add(m(monthKey, g.getKey(), "list", g.getValue()));
        }
        out.sort(Comparator.comparing((Map<String, Object> x) -> (String) x.get(monthKey)).reversed());
        return out;
    }
}
