/*
 * Registers handlers on the shop backend's dispatch for football notes and their votes, identify
 * requests, articles, comments, user messages and the sale page, keeping their data in in-memory
 * maps seeded at construction. Records are plain maps; visible() copies one without keys starting
 * with an underscore, such as the liker and voter sets. Note and comment reads and the article
 * detail answer with such copies plus the reader's own like or vote flag. Comments share one map
 * keyed by kind prefix and target id. New ids come from one counter, lastId, starting above 100;
 * list replies are paged by pageIndex from 1 and pageSize, default 20.
 */
package com.li.mall.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop backend's endpoints for the football notes, identify requests, articles, messages, push, updates, offers, on {@link ShopBackend}'s
 * dispatch and users. State in memory.
 */
public class CommunityEndpoints {

    private final ShopBackend shop;
    private final Gson gson = new Gson();
    private int lastId = 100;
    private long clock;

    /** Football notes by id (the fields of FootballItem); "_zanBy" and "_lastReply" stay on the server. */
    final Map<String, Map<String, Object>> notes = new LinkedHashMap<>();
    /** Votes of the notes by voteId: the vote block of a note; "_voters" stays on the server. */
    private final Map<String, Map<String, Object>> votes = new LinkedHashMap<>();
    /** Identify requests by identifyid (the fields of LmIdentify). */
    final Map<String, Map<String, Object>> identifies = new LinkedHashMap<>();
    /** Articles by id (the fields of LmArticle). */
    final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
    /** Comments (the fields of CommentList) by what they comment on: "football:1", "identify:2", "articles:3". */
    final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    /** Each user's messages (the fields of UserMsgEntity), by user id. */
    final Map<Object, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final List<Map<String, Object>> limitSales = new ArrayList<>();

    CommunityEndpoints(ShopBackend shop) {
        this.shop = shop;
        shop.on("Football", "getBanner", c -> banners);
        shop.on("Football", "getList", this::footballList);
        shop.on("Football", "getDetail", this::footballDetail);
        shop.on("Football", "getCommentList", c -> commentPage(c, "football:" + c.require("footballId")));
        shop.on("Football", "footballZan", this::footballZan);
        shop.on("Football", "commentZan", c -> commentZan(c, "football:"));
        shop.on("Football", "reportComment", c -> report(c, "football:"));
        shop.on("Football", "vote", this::vote);
        shop.on("Football", "createComment", c -> comment(c, "football:", notes.get(c.require("footballId")), "commentNum", c.get("parentId"), c.get("content")));
        shop.on("Football", "createFootball", this::createFootball);
        shop.on("Football", "editFootball", this::editFootball);
        shop.on("identify", "getidentifylist", c -> page(c, new ArrayList<>(identifies.values())));
        shop.on("identify", "identifyhelp", this::identifyHelp);
        shop.on("identify", "createidentify", this::createIdentify);
        // the app reads the detail as a list of one
        shop.on("identify", "getidentifydetail", c -> Collections.singletonList(found(identifies.get(c.require("identifyid")), "鉴定不存在")));
        shop.on("identify", "getCommentListV2", c -> commentPage(c, "identify:" + c.require("IdentifyId")));
        shop.on("identify", "commentZanV2", c -> commentZan(c, "identify:"));
        shop.on("identify", "reportCommentV2", c -> report(c, "identify:"));
        shop.on("identify", "createcommentV2", c -> comment(c, "identify:", identifies.get(c.require("IdentifyId")), "commentnum", c.get("parentId"), c.get("content")));
        // the older comment form: text and an uploaded picture
        shop.on("identify", "createcomment", c -> comment(c, "identify:", identifies.get(c.require("identifyid")), "commentnum", c.get("atcommentid"), c.get("commentcontent")));
        shop.on("Articles", "getDetail", this::articleDetail);
        shop.on("Articles", "getCommentListV2", c -> commentPage(c, "articles:" + c.require("id")));
        shop.on("Articles", "articlesZan", this::articleZan);
        shop.on("Articles", "commentZan", c -> commentZan(c, "articles:"));
        shop.on("Articles", "reportComment", c -> report(c, "articles:"));
        shop.on("articles", "comments", c -> comment(c, "articles:", articles.get(c.require("id")), "commentNum", c.get("atcommentid"), c.get("content")));
        shop.on("articles", "getarticlelist", this::articleList);
        shop.onPath("homepage/articles", this::myArticles);
        shop.on("message", "get_list", c -> page(c, messagesOf(c)));
        shop.on("Message", "count_message", this::messageCount);
        shop.on("Message", "read", this::readMessage);
        shop.on("message", "clear", c -> {
            messagesOf(c).clear();
            return "";
        });
        shop.on("Sale", "index", this::saleIndex);
        shop.on("Sale", "webview", c -> map("url", "http://www.mall.example/sale"));
        shop.on("Sale", "limitTime", c -> page(c, limitSales));
        seed();
    }

    // ---------------------------------------------------------------- seed data

    private void seed() {
        banners.add(map("id", "1", "image", "banner/football1.jpg", "type", 8, "typeId", "1", "detail", null));
        Map<String, Object> seedUser = map("id", 0, "nickname", "小李子");
        Map<String, Object> first = newNote(seedUser, "周末五人制比赛记录", new ArrayList<>(Arrays.asList(
                map("type", 1, "content", "今天的比赛踢得很过瘾，三比二逆转取胜。"),
                map("type", 3, "voteContent", map("title", "谁是全场最佳？", "isMore", 0, "answer", Arrays.asList("前锋", "门将"))))));
        first.put("isBest", 1);
        newNote(seedUser, "新球鞋上脚体验", new ArrayList<>(Collections.singletonList(
                map("type", 1, "content", "草地抓地很好，鞋面偏窄。"))));
        Map<String, Object> identify = map("identifyid", "1", "identifytitle", "球衣真假鉴定", "identifycontent", "朋友送的主场球衣，请帮忙看看。",
                "identifyimages", new ArrayList<>(Arrays.asList("identify/shirt1.jpg", "identify/shirt2.jpg", "identify/shirt3.jpg", "identify/shirt4.jpg")),
                "identifystate", 2, "identifyresult", "正品", "creater", creater(seedUser), "judger", map("userId", "0", "nickname", "鉴定师"),
                "identifydate", now(), "commentnum", 0, "shareurl", "http://www.mall.example/identify/1");
        identifies.put("1", identify);
        articles.put("1", map("id", 1, "articleTitle", "如何挑选一双合适的足球鞋", "articleType", 1, "userId", 0, "createTime", now(),
                "content", "<p>先看场地，再看脚型。</p>", "thumbnail", "article/boots.jpg", "webViewURL", "http://www.mall.example/articles/1",
                "intro", "场地与脚型", "intro35", "场地与脚型", "videoUrl", "", "articleItems", new ArrayList<>(), "shareUrl", "http://www.mall.example/articles/1",
                "likeNum", "0", "is_like", 0, "followNum", 0, "viewNum", 0, "commentNum", 0, "followed", 0));
        limitSales.add(map("id", "1", "title", "球袜限时特价", "image", "sale/socks.jpg", "price", "19.9", "originalPrice", "39.9"));
    }

    /** A message to a user (the id the shop gave it), as the server sends when something happens. */
    public synchronized void addMessage(Object userId, String title, String html, int code, int codeId) {
        List<Map<String, Object>> list = messages.computeIfAbsent(userId, k -> new ArrayList<>());
        list.add(0, map("msgid", String.valueOf(++lastId), "memberid", String.valueOf(userId), "msgtype", "1", "msgtitle", title,
                "msgtargehtml", html, "msgdate", now(), "code", code, "codeid", codeId, "image", "", "isLook", 0, "url", ""));
    }

    /** An article the shop publishes under a user's name (the id the shop gave the user). */
    public synchronized void addArticle(Object userId, String title, String intro) {
        int id = ++lastId;
        articles.put(String.valueOf(id), map("id", id, "articleTitle", title, "articleType", 1, "userId", userId, "createTime", now(),
                "content", "<p>" + intro + "</p>", "intro", intro, "intro35", intro, "likeNum", "0", "viewNum", 0, "commentNum", 0));
    }

    // ---------------------------------------------------------------- football notes

    private Map<String, Object> newNote(Map<String, Object> user, String title, List<Map<String, Object>> blocks) {
        String id = String.valueOf(++lastId);
        Map<String, Object> note = map("id", id, "title", title, "createTime", now(), "creater", creater(user),
                "commentNum", 0, "zanNum", 0, "isZan", 0, "isTop", 0, "isHot", 0, "isBest", 0,
                "shareUrl", "http://www.mall.example/football/" + id, "sharecontent", title);
        note.put("_zanBy", new HashSet<>());
        note.put("_lastReply", ++clock);
        fill(note, blocks);
        notes.put(id, note);
        return note;
    }

    /** Sets a note's content from the blocks the app sends; desc and images are drawn from them. */
    private void fill(Map<String, Object> note, List<Map<String, Object>> blocks) {
        List<Map<String, Object>> content = new ArrayList<>();
        StringBuilder desc = new StringBuilder();
        List<String> images = new ArrayList<>();
        for (Map<String, Object> block : blocks) {
            int type = ((Number) block.get("type")).intValue();
            Map<String, Object> item = map("id", block.get("id") != null ? block.get("id") : String.valueOf(++lastId), "type", type);
            if (type == 3) {
                @SuppressWarnings("unchecked")
                Map<String, Object> vote = (Map<String, Object>) block.get("voteContent");
                List<Map<String, Object>> answers = new ArrayList<>();
                for (Object title : (List<?>) vote.get("answer")) {
                    answers.add(map("answerId", String.valueOf(++lastId), "answerTitle", title, "voteNum", 0));
                }
                item.put("title", vote.get("title"));
                item.put("isMore", vote.get("isMore"));
                item.put("voteId", String.valueOf(++lastId));
                item.put("voteCount", 0);
                item.put("isVote", 0);
                item.put("answer", answers);
                item.put("_voters", new HashSet<>());
                votes.put((String) item.get("voteId"), item);
            } else {
                item.put("content", block.get("content"));
                if (type == 1 && desc.length() == 0) {
                    desc.append(block.get("content"));
                } else if (type == 2) {
                    images.add((String) block.get("content"));
                    item.put("width", block.get("width"));
                    item.put("height", block.get("height"));
                }
            }
            content.add(item);
        }
        note.put("content", content);
        note.put("desc", desc.toString());
        note.put("images", String.join(",", images));
    }

    /** type 1: the latest replied first; 2: the latest released first; 3: the best notes only. */
    private Object footballList(ShopBackend.Call call) {
        int type = call.getInt("type", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> note : notes.values()) {
            if (type != 3 || Integer.valueOf(1).equals(note.get("isBest"))) {
                list.add(note);
            }
        }
        String key = type == 1 ? "_lastReply" : "id";
        list.sort(Comparator.comparingLong((Map<String, Object> n) -> Long.parseLong(String.valueOf(n.get(key)))).reversed());
        List<Map<String, Object>> page = new ArrayList<>();
        for (Object note : page(call, list)) {
            page.add(forUser(call, (Map<String, Object>) note));
        }
        return page;
    }

    private Object footballDetail(ShopBackend.Call call) {
        return forUser(call, found(notes.get(call.require("id")), "帖子不存在"));
    }

    /** A copy of a note as its reader sees it: whether they liked it and voted in it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> forUser(ShopBackend.Call call, Map<String, Object> note) {
        Object me = call.user() == null ? null : call.user().get("id");
        Map<String, Object> copy = visible(note);
        copy.put("isZan", ((Set<Object>) note.get("_zanBy")).contains(me) ? 1 : 0);
        List<Map<String, Object>> content = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) note.get("content")) {
            Map<String, Object> block = visible(item);
            if (item.containsKey("_voters")) {
                block.put("isVote", ((Set<Object>) item.get("_voters")).contains(me) ? 1 : 0);
            }
            content.add(block);
        }
        copy.put("content", content);
        return copy;
    }

    @SuppressWarnings("unchecked")
    private Object footballZan(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        Map<String, Object> note = found(notes.get(call.require("footballId")), "帖子不存在");
        if (!((Set<Object>) note.get("_zanBy")).add(user.get("id"))) {
            throw new ShopBackend.Failure("已经赞过了");
        }
        note.put("zanNum", (Integer) note.get("zanNum") + 1);
        return "";
    }

    /** answerId holds the chosen answers, comma-separated; a vote of one choice takes one. */
    @SuppressWarnings("unchecked")
    private Object vote(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        Map<String, Object> vote = found(votes.get(call.require("voteId")), "投票不存在");
        List<String> chosen = Arrays.asList(call.require("answerId").split(","));
        if (!Integer.valueOf(1).equals(vote.get("isMore")) && chosen.size() > 1) {
            throw new ShopBackend.Failure("只能选择一项");
        }
        List<Map<String, Object>> answers = (List<Map<String, Object>>) vote.get("answer");
        for (String id : chosen) {
            if (answers.stream().noneMatch(a -> id.equals(a.get("answerId")))) {
                throw new ShopBackend.Failure("选项不存在");
            }
        }
        if (!((Set<Object>) vote.get("_voters")).add(user.get("id"))) {
            throw new ShopBackend.Failure("已经投过票了");
        }
        for (Map<String, Object> answer : answers) {
            if (chosen.contains(answer.get("answerId"))) {
                answer.put("voteNum", (Integer) answer.get("voteNum") + 1);
            }
        }
        vote.put("voteCount", (Integer) vote.get("voteCount") + 1);
        return "";
    }

    private Object createFootball(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        return newNote(user, title(call), blocks(call)).get("id");
    }

    private Object editFootball(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        Map<String, Object> note = found(notes.get(call.require("id")), "帖子不存在");
        if (!String.valueOf(user.get("id")).equals(((Map<?, ?>) note.get("creater")).get("userId"))) {
            throw new ShopBackend.Failure("只能编辑自己的帖子");
        }
        note.put("title", title(call));
        fill(note, blocks(call));
        return note.get("id");
    }

    private static String title(ShopBackend.Call call) {
        String title = call.get("title");
        if (title == null || title.trim().isEmpty()) {
            throw new ShopBackend.Failure("请填写标题");
        }
        return title;
    }

    private List<Map<String, Object>> blocks(ShopBackend.Call call) {
        List<Map<String, Object>> blocks = gson.fromJson(call.require("content"), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        if (blocks.isEmpty()) {
            throw new ShopBackend.Failure("请填写内容");
        }
        return blocks;
    }

    // ---------------------------------------------------------------- identify

    private Object identifyHelp(ShopBackend.Call call) {
        return map("imageurl", "identify/help.jpg");
    }

    private Object createIdentify(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        String title = call.require("identifytitle");
        List<String> images = new ArrayList<>(Arrays.asList(call.require("identifyimages").split(",")));
        if (images.size() < 4) {
            throw new ShopBackend.Failure("请至少上传4张图片");
        }
        String id = String.valueOf(++lastId);
        Map<String, Object> identify = map("identifyid", id, "identifytitle", title, "identifycontent", call.get("identifycontent"),
                "identifyimages", images, "identifystate", 0, "identifyresult", "", "creater", creater(user), "judger", null,
                "identifydate", now(), "commentnum", 0, "shareurl", "http://www.mall.example/identify/" + id);
        // the newest request first
        Map<String, Map<String, Object>> older = new LinkedHashMap<>(identifies);
        identifies.clear();
        identifies.put(id, identify);
        identifies.putAll(older);
        return id;
    }

    // ---------------------------------------------------------------- articles

    private Object articleDetail(ShopBackend.Call call) {
        Map<String, Object> article = found(articles.get(call.require("id")), "文章不存在");
        article.put("viewNum", (Integer) article.get("viewNum") + 1);
        Map<String, Object> copy = visible(article);
        Object me = call.user() == null ? null : call.user().get("id");
        copy.put("is_like", likedBy(article).contains(me) ? 1 : 0);
        return copy;
    }

    private Object articleZan(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        Map<String, Object> article = found(articles.get(call.require("articlesId")), "文章不存在");
        if (!likedBy(article).add(user.get("id"))) {
            throw new ShopBackend.Failure("已经赞过了");
        }
        article.put("likeNum", String.valueOf(Integer.parseInt((String) article.get("likeNum")) + 1));
        return "";
    }

    @SuppressWarnings("unchecked")
    private static Set<Object> likedBy(Map<String, Object> article) {
        return (Set<Object>) article.computeIfAbsent("_likedBy", k -> new HashSet<>());
    }

    private Object articleList(ShopBackend.Call call) {
        String type = call.get("artypeid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> article : articles.values()) {
            if (type == null || type.isEmpty() || type.equals(String.valueOf(article.get("articleType")))) {
                list.add(visible(article));
            }
        }
        return page(call, list);
    }

    /** The signed-in user's articles. */
    private Object myArticles(ShopBackend.Call call) {
        Object me = call.loggedInUser().get("id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> article : articles.values()) {
            if (me.equals(article.get("userId"))) {
                list.add(visible(article));
            }
        }
        return page(call, list);
    }

    // ---------------------------------------------------------------- comments

    /** orderBy asc: oldest first (floor 1 first); desc: newest first. */
    private Object commentPage(ShopBackend.Call call, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        Object me = call.user() == null ? null : call.user().get("id");
        for (Map<String, Object> comment : comments.getOrDefault(key, Collections.emptyList())) {
            Map<String, Object> copy = visible(comment);
            copy.put("iszan", zanBy(comment).contains(me) ? 1 : 0);
            list.add(copy);
        }
        if ("desc".equalsIgnoreCase(call.get("orderBy"))) {
            Collections.reverse(list);
        }
        return page(call, list);
    }

    private Object comment(ShopBackend.Call call, String kind, Map<String, Object> target, String countField, String parentId, String content) {
        Map<String, Object> user = call.loggedInUser();
        if (target == null) {
            throw new ShopBackend.Failure("内容不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new ShopBackend.Failure("请填写评论内容");
        }
        String key = kind + (kind.equals("identify:") ? target.get("identifyid") : target.get("id"));
        List<Map<String, Object>> list = comments.computeIfAbsent(key, k -> new ArrayList<>());
        Map<String, Object> parent = null;
        if (parentId != null && !parentId.isEmpty() && !"0".equals(parentId)) {
            parent = list.stream().filter(c -> parentId.equals(c.get("id"))).findFirst()
                    .orElseThrow(() -> new ShopBackend.Failure("回复的评论不存在"));
        }
        Map<String, Object> comment = map("id", String.valueOf(++lastId), "content", content, "image", call.get("commeentimage"), "creater", creater(user),
                "parentId", parent == null ? "0" : parentId, "parent", parent == null ? null : visible(parent), "createTime", now(),
                "floors", String.valueOf(list.size() + 1), "zanMun", 0, "iszan", 0, "reportNum", "0");
        list.add(comment);
        target.put(countField, ((Number) target.get(countField)).intValue() + 1);
        if (kind.equals("football:")) {
            target.put("_lastReply", ++clock);
        }
        return visible(comment);
    }

    private Object commentZan(ShopBackend.Call call, String kind) {
        Map<String, Object> user = call.loggedInUser();
        Map<String, Object> comment = findComment(kind, call.require("commentId"));
        if (!zanBy(comment).add(user.get("id"))) {
            throw new ShopBackend.Failure("已经赞过了");
        }
        comment.put("zanMun", (Integer) comment.get("zanMun") + 1);
        return "";
    }

    private Object report(ShopBackend.Call call, String kind) {
        call.loggedInUser();
        Map<String, Object> comment = findComment(kind, call.require("commentId"));
        comment.put("reportNum", String.valueOf(Integer.parseInt((String) comment.get("reportNum")) + 1));
        return "";
    }

    private Map<String, Object> findComment(String kind, String id) {
        for (Map.Entry<String, List<Map<String, Object>>> e : comments.entrySet()) {
            if (e.getKey().startsWith(kind)) {
                for (Map<String, Object> comment : e.getValue()) {
                    if (id.equals(comment.get("id"))) {
                        return comment;
                    }
                }
            }
        }
        throw new ShopBackend.Failure("评论不存在");
    }

    @SuppressWarnings("unchecked")
    private static Set<Object> zanBy(Map<String, Object> comment) {
        return (Set<Object>) comment.computeIfAbsent("_zanBy", k -> new HashSet<>());
    }

    // ---------------------------------------------------------------- messages, sale page

    private List<Map<String, Object>> messagesOf(ShopBackend.Call call) {
        return messages.computeIfAbsent(call.loggedInUser().get("id"), k -> new ArrayList<>());
    }

    private Object messageCount(ShopBackend.Call call) {
        if (call.user() == null || "".equals(call.user().get("mobile"))) {
            return map("num", 0);
        }
        return map("num", (int) messagesOf(call).stream().filter(m -> Integer.valueOf(0).equals(m.get("isLook"))).count());
    }

    private Object readMessage(ShopBackend.Call call) {
        String id = call.require("msgid");
        Map<String, Object> message = messagesOf(call).stream().filter(m -> id.equals(m.get("msgid"))).findFirst()
                .orElseThrow(() -> new ShopBackend.Failure("消息不存在"));
        message.put("isLook", 1);
        return "";
    }

    private Object saleIndex(ShopBackend.Call call) {
        return map("banners", banners);
    }

    // ---------------------------------------------------------------- helpers

    private static List<Object> page(ShopBackend.Call call, List<?> all) {
        int size = call.getInt("pageSize", 20);
        int from = (call.getInt("pageIndex", 1) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + size, all.size())));
    }

    private static <T> T found(T thing, String otherwise) {
        if (thing == null) {
            throw new ShopBackend.Failure(otherwise);
        }
        return thing;
    }

    private static Map<String, Object> creater(Map<String, Object> user) {
        Object nickname = user.get("nickname");
        return map("userId", String.valueOf(user.get("id")), "nickname", nickname != null ? nickname : "用户" + user.get("id"),
                "avatar", user.get("avatar") != null ? user.get("avatar") : "", "badge", "", "levelname", "");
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

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
