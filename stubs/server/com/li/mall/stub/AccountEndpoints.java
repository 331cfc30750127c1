package com.li.mall.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop backend's endpoints for the sign-in, the account pages, settings, feedback, help, collection, rewards, publications, on {@link ShopBackend}'s
 * dispatch and users. State in memory.
 */
public class AccountEndpoints {

    /** Points from which each level (1..5) starts. */
    private static final int[] LEVEL_FROM = {0, 100, 500, 2000, 5000};
    private static final String[] LEVEL_NAMES = {"青铜会员", "白银会员", "黄金会员", "铂金会员", "钻石会员"};

    private final ShopBackend shop;

    /** Feedback as sent: content, mobile, userId. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Help categories (id, name) and the questions (title, content) of each, by category id. */
    private final List<Map<String, Object>> helpCategories = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> helpContents = new LinkedHashMap<>();
    /** Reward entries of each user (by id), newest first. */
    private final Map<Object, List<Map<String, Object>>> rewardsOf = new LinkedHashMap<>();

    AccountEndpoints(ShopBackend shop) {
        this.shop = shop;
        help("1", "购物流程", "如何下单？", "选好商品的尺码和颜色后加入购物车或立即购买，确认地址后提交订单并付款。");
        help("1", "购物流程", "可以修改订单吗？", "订单付款前可以取消后重新下单；付款后请联系客服。");
        help("2", "配送与自提", "多久能发货？", "付款后48小时内发货，自提订单可凭提货码到店领取。");
        help("3", "退换货", "怎样申请退货？", "在我的订单中选择商品申请退货，审核通过后寄回商品。");
        shop.on("user", "loginOut", this::loginOut);
        shop.on("user", "getUserInfo", this::userInfo);
        shop.on("user", "getuserintegral", this::integral);
        shop.on("User", "editUser", this::editUser);
        shop.on("common", "feedback", this::feedback);
        shop.on("User", "getQa", this::qa);
        shop.on("User", "getQaDetail", this::qaDetail);
        shop.on("User", "getmyitems", this::myItems);
        shop.on("Football", "getMyList", this::myNotes);
        shop.on("Football", "myComment", c -> page(myComments(c, false), c));
        shop.on("Football", "myReply", c -> page(myComments(c, true), c));
        shop.on("user", "getmyidentifylist", c -> page(mine(c, shop.community.identifies.values()), c));
        shop.on("user", "getArticleList", this::followedArticles);
        shop.on("Bounty", "balance", this::balance);
        shop.on("Bounty", "balanceList", this::balanceList);
        shop.on("Bounty", "balanceQuestion", this::balanceQuestion);
    }

    private void help(String catid, String name, String title, String content) {
        if (!helpContents.containsKey(catid)) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", catid);
            category.put("name", name);
            helpCategories.add(category);
            helpContents.put(catid, new ArrayList<>());
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("title", title);
        entry.put("content", content);
        helpContents.get(catid).add(entry);
    }

    // ---------------------------------------------------------------- state set-up for tests/start

    /** A reward for userId: a share that earned amount, settled (in the balance) or not yet. */
    public synchronized void reward(Object userId, String title, double amount, boolean settled) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("title", title);
        entry.put("amount", String.format("%.2f", amount));
        entry.put("status", settled ? 1 : 0);
        entry.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        rewardsOf.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, entry);
    }

    // ---------------------------------------------------------------- endpoints

    /** The signed-in user's token stops working; the device's own (anonymous) user comes back. */
    private Object loginOut(ShopBackend.Call call) {
        shop.signOut(call.loggedInUser());
        return shop.loginDsn(call);
    }

    private Object userInfo(ShopBackend.Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            throw new ShopBackend.Failure("请先登录");
        }
        return user;
    }

    private Object integral(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        int points = user.get("integral") instanceof Integer ? (Integer) user.get("integral") : 0;
        int level = 1;
        while (level < LEVEL_FROM.length && points >= LEVEL_FROM[level]) {
            level++;
        }
        Map<String, Object> integral = new LinkedHashMap<>();
        integral.put("integral", points);
        integral.put("levelid", level);
        integral.put("levelname", LEVEL_NAMES[level - 1]);
        if (level < LEVEL_FROM.length) {
            int from = LEVEL_FROM[level - 1];
            int next = LEVEL_FROM[level];
            integral.put("nextintegral", next);
            integral.put("proportion", (points - from) / (double) (next - from));
            integral.put("message", "再获得" + (next - points) + "积分升级为" + LEVEL_NAMES[level]);
        } else {
            integral.put("nextintegral", points);
            integral.put("proportion", 1.0);
            integral.put("message", "您已是最高等级");
        }
        return integral;
    }

    /** Changes what the request names: avatar, nickname, gender (0/1/2) or birthday (ms). */
    private Object editUser(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        if (call.get("nickname") != null) {
            String nickname = call.get("nickname").trim();
            if (nickname.isEmpty()) {
                throw new ShopBackend.Failure("昵称不能为空");
            }
            if (shop.isNicknameTaken(nickname)) {
                throw new ShopBackend.Failure("该昵称已被占用", 410);
            }
            user.put("nickname", nickname);
        }
        if (call.get("avatar") != null) {
            user.put("avatar", call.require("avatar"));
        }
        if (call.get("gender") != null) {
            user.put("gender", call.getInt("gender", 0));
        }
        if (call.get("birthday") != null) {
            user.put("birthday", Long.parseLong(call.require("birthday")));
        }
        return user;
    }

    private Object feedback(ShopBackend.Call call) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("content", call.require("content"));
        entry.put("mobile", call.require("mobile"));
        Map<String, Object> user = call.user();
        entry.put("userId", user == null ? null : user.get("id"));
        feedback.add(entry);
        return "";
    }

    private Object qa(ShopBackend.Call call) {
        return helpCategories;
    }

    private Object qaDetail(ShopBackend.Call call) {
        List<Map<String, Object>> contents = helpContents.get(call.require("catid"));
        return contents == null ? new ArrayList<>() : contents;
    }

    private Object balance(ShopBackend.Call call) {
        double settled = 0;
        double pending = 0;
        for (Map<String, Object> entry : rewardsOf(call)) {
            double amount = Double.parseDouble((String) entry.get("amount"));
            if ((Integer) entry.get("status") == 1) {
                settled += amount;
            } else {
                pending += amount;
            }
        }
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("account", String.format("%.2f", settled + pending));
        balance.put("frozenBalance", String.format("%.2f", pending));
        balance.put("balance", String.format("%.2f", settled));
        return balance;
    }

    private Object balanceList(ShopBackend.Call call) {
        return page(rewardsOf(call), call);
    }

    /** The page that tells how rewards are earned: an image the WebView shows. */
    private Object balanceQuestion(ShopBackend.Call call) {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("image", "http://images.cdn.example/bounty/question.png");
        return question;
    }

    /** The products the user follows (followed on the product page). */
    private Object myItems(ShopBackend.Call call) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : shop.catalog.followsOf.getOrDefault(call.loggedInUser().get("id"), new HashSet<>())) {
            Map<String, Object> product = shop.catalog.product(id);
            if (product != null) {
                Map<String, Object> item = new LinkedHashMap<>(product);
                item.put("saleNumber", product.get("sales"));
                items.add(item);
            }
        }
        return page(items, call);
    }

    /** The user's own football notes, the newest first. */
    private Object myNotes(ShopBackend.Call call) {
        List<Map<String, Object>> notes = mine(call, shop.community.notes.values());
        Collections.reverse(notes);
        return page(notes, call);
    }

    /** What the user created (its "creater" is the user), as the app sees it. */
    private static List<Map<String, Object>> mine(ShopBackend.Call call, Collection<Map<String, Object>> all) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> thing : all) {
            if (isBy(call.loggedInUser(), thing)) {
                list.add(visible(thing));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static boolean isBy(Map<String, Object> user, Map<String, Object> thing) {
        Map<String, Object> creater = thing == null ? null : (Map<String, Object>) thing.get("creater");
        return creater != null && String.valueOf(user.get("id")).equals(creater.get("userId"));
    }

    /**
     * The user's comments on articles, notes and identify requests (replies: the comments that
     * answer one of the user's), the newest first, each with what it was made on.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> myComments(ShopBackend.Call call, boolean replies) {
        Map<String, Object> user = call.loggedInUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : shop.community.comments.entrySet()) {
            String kind = e.getKey().substring(0, e.getKey().indexOf(':'));
            String id = e.getKey().substring(kind.length() + 1);
            for (Map<String, Object> comment : e.getValue()) {
                if (replies ? isBy(user, (Map<String, Object>) comment.get("parent")) : isBy(user, comment)) {
                    Map<String, Object> mine = visible(comment);
                    mine.put("articleId", id);
                    if (kind.equals("articles")) {
                        mine.put("type", 1);
                        mine.put("typeName", "文章");
                        mine.put("articleName", shop.community.articles.get(id).get("articleTitle"));
                    } else if (kind.equals("football")) {
                        mine.put("type", 2);
                        mine.put("typeName", "球记");
                        mine.put("articleName", shop.community.notes.get(id).get("title"));
                    } else {
                        mine.put("type", 4);
                        mine.put("typeName", "鉴定");
                        mine.put("articleName", shop.community.identifies.get(id).get("identifytitle"));
                    }
                    list.add(mine);
                }
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> c) -> Long.parseLong((String) c.get("id"))).reversed());
        return list;
    }

    /** The articles the user follows. */
    @SuppressWarnings("unchecked")
    private Object followedArticles(ShopBackend.Call call) {
        Object me = call.loggedInUser().get("id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> article : shop.community.articles.values()) {
            Set<Object> followers = (Set<Object>) article.get("_followedBy");
            if (followers != null && followers.contains(me)) {
                Map<String, Object> copy = visible(article);
                copy.put("followed", 1);
                list.add(copy);
            }
        }
        return page(list, call);
    }

    /** A copy without the fields that stay on the server (those starting with '_'). */
    private static Map<String, Object> visible(Map<String, Object> thing) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : thing.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.put(e.getKey(), e.getValue());
            }
        }
        return copy;
    }

    private List<Map<String, Object>> rewardsOf(ShopBackend.Call call) {
        List<Map<String, Object>> rewards = rewardsOf.get(call.loggedInUser().get("id"));
        return rewards == null ? new ArrayList<>() : rewards;
    }

    /** The page (pageIndex from 1, pageSize) of list that the call asks for. */
    static <T> List<T> page(List<T> list, ShopBackend.Call call) {
        int size = call.getInt("pageSize", 10);
        int from = (call.getInt("pageIndex", 1) - 1) * size;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }
}
