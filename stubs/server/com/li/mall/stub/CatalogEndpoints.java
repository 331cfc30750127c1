package com.li.mall.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop backend's endpoints for the home page, categories, search, products and their comments, collections, on {@link ShopBackend}'s
 * dispatch and users. State in memory.
 */
public class CatalogEndpoints {

    private final ShopBackend shop;

    CatalogEndpoints(ShopBackend shop) {
        this.shop = shop;
        seed();
        shop.on("Home", "index", this::homeIndex);
        shop.on("Home", "webview", this::homeWebview);
        shop.on("Home", "recommend", this::homeRecommend);
        shop.on("Home", "search", this::homeSearch);
        shop.on("common", "category", this::category);
        shop.on("Items", "getCategoryItemList", this::categoryItemList);
        shop.on("items", "getItemsById", this::itemById);
        shop.on("items", "getCommentList", this::commentList);
        shop.on("items", "followitem", this::followItem);
        shop.on("order", "checknum", this::checkNum);
        shop.on("Common", "shoes", call -> shoes);
        shop.on("Common", "sizehelper", this::sizeHelper);
    }

    /** The products on sale, by id (the fields of the app's LmProduct). */
    final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    /** The root category; its children are the parent categories of the side menu. */
    private final Map<String, Object> root = new LinkedHashMap<>();
    /** Product ids by category id (a parent category holds its children's products). */
    private final Map<Integer, List<String>> productsOfCategory = new HashMap<>();
    /** Product ids by banner id. */
    private final Map<Integer, List<String>> productsOfBanner = new HashMap<>();
    /** Colour ids (filter nodes) of each product. */
    private final Map<String, Set<String>> coloursOf = new HashMap<>();
    /** The comments on each product, newest first. */
    final Map<String, List<Map<String, Object>>> commentsOf = new HashMap<>();
    /** The product ids each user (by id) follows. */
    final Map<Object, Set<String>> followsOf = new HashMap<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final List<Map<String, Object>> navs = new ArrayList<>();
    private final List<Map<String, Object>> football = new ArrayList<>();
    private final List<String> hotKeywords = Arrays.asList("球鞋", "球衣", "足球");
    /** The shoes a buyer may say they wear (the app's LmUnit: id, unitName). */
    private final List<Map<String, Object>> shoes = new ArrayList<>();
    /** How many sizes each of those shoes (by id) runs larger than the shop's shoe sizes. */
    private final Map<Integer, Integer> fitOf = new HashMap<>();

    /** A product on sale, or null. */
    public Map<String, Object> product(String id) {
        return products.get(id);
    }

    // ---------------------------------------------------------------- seed data

    private void seed() {
        Map<String, Object> shoes = category(10, "球鞋", 0);
        Map<String, Object> wear = category(20, "服装", 0);
        addChild(shoes, category(11, "足球鞋", 10));
        addChild(shoes, category(12, "跑步鞋", 10));
        addChild(wear, category(21, "球衣", 20));
        addChild(wear, category(22, "训练服", 20));
        root.put("id", 0);
        root.put("categoryName", "全部");
        root.put("children", new ArrayList<>(Arrays.asList(shoes, wear)));

        product(1, "疾速足球鞋", 11, 699, 599, 120, "red", "black");
        product(2, "轻羽足球鞋", 11, 899, 899, 80, "white");
        product(3, "缓震跑步鞋", 12, 599, 499, 200, "black", "white");
        product(4, "主场球衣", 21, 399, 359, 300, "red");
        product(5, "客场球衣", 21, 399, 399, 150, "white");
        product(6, "训练套装", 22, 299, 259, 90, "black");
        // product coupons (the coupon centre's own coupons are the order side's)
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", "21");
        coupon.put("name", "球鞋券");
        coupon.put("desc", "满500减50");
        coupon.put("discountPrice", "50");
        coupon.put("rule", "500");
        coupon.put("startTime", "2026-01-01");
        coupon.put("expireTime", "2027-12-31");
        coupon.put("isReceive", 0);
        Map<String, Object> coupons = new LinkedHashMap<>();
        coupons.put("title", "领券");
        coupons.put("list", new ArrayList<>(Arrays.asList(coupon)));
        products.get("1").put("coupon", coupons);
        // a product that can be picked up at a shop
        Map<String, Object> shopOfItem = new LinkedHashMap<>();
        shopOfItem.put("id", "1");
        shopOfItem.put("name", "体育中心店");
        shopOfItem.put("specific", "体育中心东门");
        shopOfItem.put("address", "示例路1号");
        shopOfItem.put("lat", 30.27);
        shopOfItem.put("lng", 120.16);
        products.get("3").put("shop", shopOfItem);
        shoeSizes("1");
        shoe(1, "帆布鞋", 0);
        shoe(2, "篮球鞋", 1);
        productsOfBanner.put(1, new ArrayList<>(Arrays.asList("1", "2")));
        productsOfBanner.put(2, new ArrayList<>(Arrays.asList("4", "5")));

        comment("1", "球迷小王", "抓地很好，尺码正。", 5);
        comment("1", "老李", "颜色和图片一样。", 4);
        comment("4", "阿强", "面料透气。", 5);

        banners.add(link(999, 1, "新款足球鞋", "banner/shoes.jpg", "1"));
        banners.add(link(999, 2, "新赛季球衣", "banner/shirts.jpg", "2"));
        navs.add(link(999, 11, "足球鞋", "nav/shoes.png", "11"));
        navs.add(link(999, 21, "球衣", "nav/shirts.png", "21"));
        navs.add(link(1, 3, "跑步鞋", "nav/run.png", "3"));
        navs.add(link(997, 0, "领券", "nav/coupon.png", "0"));
        Map<String, Object> first = link(1, 1, "新鞋上脚评测", null, "1");
        first.put("label", "评测");
        football.add(first);
        Map<String, Object> second = link(1, 4, "主场球衣开箱", null, "4");
        second.put("label", "开箱");
        football.add(second);
    }

    private static Map<String, Object> category(int id, String name, int parentId) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", id);
        category.put("categoryName", name);
        category.put("parentId", parentId);
        category.put("imageUrl", "category/" + id + ".png");
        category.put("children", new ArrayList<>());
        return category;
    }

    @SuppressWarnings("unchecked")
    private static void addChild(Map<String, Object> parent, Map<String, Object> child) {
        ((List<Object>) parent.get("children")).add(child);
    }

    private void product(int id, String name, int categoryId, double price, double discountPrice, int stock, String... colours) {
        String key = String.valueOf(id);
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", id);
        product.put("itemName", name);
        product.put("itemDesc", name);
        product.put("categoryId", categoryId);
        product.put("productPrice", price);
        product.put("discountPrice", discountPrice);
        product.put("stock", stock);
        product.put("sales", 10 * id);
        product.put("thumbnail", new ArrayList<>(Arrays.asList("item/" + id + "-1.jpg", "item/" + id + "-2.jpg")));
        product.put("detailURL", "http://www.mall.example/item/" + id + "/detail");
        product.put("question", "http://www.mall.example/item/" + id + "/question");
        product.put("shareUrl", "http://www.mall.example/item/" + id);
        product.put("expressFee", "0");
        product.put("tag1", "正品");

        // One unit definition (size) with two units; each size has its own stock and price.
        List<Object> units = new ArrayList<>();
        Map<String, Object> details = new LinkedHashMap<>();
        int[] sizes = {41, 42};
        for (int i = 0; i < sizes.length; i++) {
            int unitId = id * 100 + i + 1;
            Map<String, Object> unit = new LinkedHashMap<>();
            unit.put("id", unitId);
            unit.put("unitDefId", 1);
            unit.put("unitName", String.valueOf(sizes[i]));
            unit.put("unitTxt", String.valueOf(sizes[i]));
            units.add(unit);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", unitId);
            detail.put("itemId", id);
            detail.put("unit1", unitId);
            detail.put("productPrice", price);
            detail.put("discountPrice", discountPrice);
            detail.put("stock", stock / 2);
            detail.put("key", id + "-" + unitId + "-");
            details.put(id + "-" + unitId + "-", detail);
        }
        Map<String, Object> itemUnit = new LinkedHashMap<>();
        itemUnit.put("id", 1);
        itemUnit.put("unitDefName", "尺码");
        itemUnit.put("type", 1);
        itemUnit.put("units", units);
        product.put("itemUnits", new ArrayList<>(Arrays.asList(itemUnit)));
        product.put("detailMap", details);

        products.put(key, product);
        coloursOf.put(key, new HashSet<>(Arrays.asList(colours)));
        productsOfCategory.computeIfAbsent(categoryId, k -> new ArrayList<>()).add(key);
        productsOfCategory.computeIfAbsent(categoryId / 10 * 10, k -> new ArrayList<>()).add(key);
    }

    /** The product's sizes become shoe sizes (unit definition 3), for which its units dialog offers the size helper. */
    @SuppressWarnings("unchecked")
    private void shoeSizes(String productId) {
        Map<String, Object> product = products.get(productId);
        product.put("sizeHelp", 1);
        for (Map<String, Object> itemUnit : (List<Map<String, Object>>) product.get("itemUnits")) {
            itemUnit.put("id", 3);
            for (Map<String, Object> unit : (List<Map<String, Object>>) itemUnit.get("units")) {
                unit.put("unitDefId", 3);
            }
        }
    }

    private void shoe(int id, String name, int fit) {
        Map<String, Object> shoe = new LinkedHashMap<>();
        shoe.put("id", id);
        shoe.put("unitName", name);
        shoes.add(shoe);
        fitOf.put(id, fit);
    }

    private void comment(String productId, String nickname, String text, int score) {
        comment(productId, nickname, "avatar/" + nickname.length() + ".png", text, score);
    }

    /** A comment on the product by the user of that nickname and avatar, as its newest. */
    void comment(String productId, String nickname, String avatar, String text, int score) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("nickname", nickname);
        user.put("avatar", avatar);
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("user", user);
        comment.put("comment", text);
        comment.put("createTime", System.currentTimeMillis());
        comment.put("score", score);
        commentsOf.computeIfAbsent(productId, k -> new ArrayList<>()).add(0, comment);
    }

    /** A banner, nav item or football entry: type and typeId pick the screen, detail describes it. */
    private static Map<String, Object> link(int type, int typeId, String title, String image, String relationId) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("relationId", relationId);
        detail.put("title", title);
        detail.put("image", image);
        detail.put("url", "http://www.mall.example/event/" + typeId);
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("type", type);
        link.put("typeId", typeId);
        link.put("title", title);
        link.put("image", image);
        link.put("detail", detail);
        return link;
    }

    // ---------------------------------------------------------------- endpoints

    private Object homeIndex(ShopBackend.Call call) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("banners", banners);
        header.put("nav", navs);
        header.put("football", football);
        return header;
    }

    private Object homeWebview(ShopBackend.Call call) {
        Map<String, Object> web = new LinkedHashMap<>();
        web.put("url", "http://www.mall.example/home");
        return web;
    }

    /** Recommended products, best sellers first, one page of them. */
    private Object homeRecommend(ShopBackend.Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> product : products.values()) {
            all.add(summary(product));
        }
        all.sort(Comparator.comparing((Map<String, Object> p) -> (Integer) p.get("sales")).reversed());
        return page(all, call.getInt("pageIndex", 1), call.getInt("pageSize", 16));
    }

    private Object homeSearch(ShopBackend.Call call) {
        List<Map<String, Object>> keywords = new ArrayList<>();
        for (String word : hotKeywords) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("keyword", word);
            keywords.add(item);
        }
        Map<String, Object> search = new LinkedHashMap<>();
        search.put("first", keywords.get(0));
        search.put("keyword", keywords);
        return search;
    }

    private Object category(ShopBackend.Call call) {
        return root;
    }

    /**
     * Products of a banner, of a category, or whose name holds itemName; narrowed by the screen
     * (JSON [{"type":1,"id":"min-max"},{"type":2,"id":"colour,colour"}]), sorted by orderField
     * (id, sales, discount_price) in orderType, one page; with the filters (screen) that apply.
     */
    private Object categoryItemList(ShopBackend.Call call) {
        List<String> ids;
        if (notEmpty(call.get("banner"))) {
            ids = productsOfBanner.getOrDefault(Integer.parseInt(call.get("banner")), new ArrayList<>());
        } else if (notEmpty(call.get("category"))) {
            ids = productsOfCategory.getOrDefault(Integer.parseInt(call.get("category")), new ArrayList<>());
        } else {
            ids = new ArrayList<>(products.keySet());
        }
        String keyword = call.get("itemName");
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> product = products.get(id);
            if (notEmpty(keyword) && !((String) product.get("itemName")).contains(keyword)) {
                continue;
            }
            if (matchesScreen(id, product, call.get("screen"))) {
                found.add(summary(product));
            }
        }
        String field = call.get("orderField");
        String key = "sales".equals(field) ? "sales" : "discount_price".equals(field) ? "discountPrice" : "id";
        Comparator<Map<String, Object>> order = Comparator.comparingDouble(p -> ((Number) p.get(key)).doubleValue());
        found.sort("asc".equals(call.get("orderType")) ? order : order.reversed());

        Map<String, Object> list = new LinkedHashMap<>();
        list.put("screen", screens());
        list.put("list", page(found, call.getInt("pageIndex", 1), call.getInt("pageSize", 20)));
        return list;
    }

    private boolean matchesScreen(String id, Map<String, Object> product, String screen) {
        if (!notEmpty(screen)) {
            return true;
        }
        JsonArray picks = new Gson().fromJson(screen, JsonArray.class);
        for (JsonElement element : picks) {
            JsonObject pick = element.getAsJsonObject();
            String[] values = pick.get("id").getAsString().split(",");
            if (pick.get("type").getAsInt() == 1) {
                String[] range = values[0].split("-");
                double price = ((Number) product.get("discountPrice")).doubleValue();
                if (price < Double.parseDouble(range[0]) || price > Double.parseDouble(range[1])) {
                    return false;
                }
            } else if (!coloursOf.get(id).stream().anyMatch(Arrays.asList(values)::contains)) {
                return false;
            }
        }
        return true;
    }

    private static List<Map<String, Object>> screens() {
        List<Map<String, Object>> screens = new ArrayList<>();
        screens.add(screen("价格", "1", "0-300", "0-300", "300-600", "300-600", "600-1000", "600-1000"));
        screens.add(screen("颜色", "2", "red", "红色", "black", "黑色", "white", "白色"));
        return screens;
    }

    private static Map<String, Object> screen(String name, String type, String... idsAndNames) {
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("id", idsAndNames[i]);
            node.put("categoryName", idsAndNames[i + 1]);
            nodes.add(node);
        }
        Map<String, Object> screen = new LinkedHashMap<>();
        screen.put("categoryName", name);
        screen.put("type", type);
        screen.put("node", nodes);
        return screen;
    }

    /** The product page: the product, whether the caller follows it, its newest comment and count. */
    private Object itemById(ShopBackend.Call call) {
        String id = call.require("itemId");
        Map<String, Object> product = products.get(id);
        if (product == null) {
            throw new ShopBackend.Failure("商品不存在");
        }
        Map<String, Object> page = new LinkedHashMap<>(product);
        Map<String, Object> user = call.user();
        page.put("follow", user != null && followsOf.getOrDefault(user.get("id"), new HashSet<>()).contains(id) ? 1 : 0);
        List<Map<String, Object>> comments = commentsOf.getOrDefault(id, new ArrayList<>());
        page.put("commentNum", String.valueOf(comments.size()));
        if (!comments.isEmpty()) {
            page.put("itemEvaluate", comments.get(0));
        }
        return page;
    }

    private Object commentList(ShopBackend.Call call) {
        String id = call.require("itemId");
        return page(commentsOf.getOrDefault(id, new ArrayList<>()), call.getInt("pageIndex", 1), call.getInt("pageSize", 20));
    }

    /** Follows the product, or stops following it when the user already does. */
    private Object followItem(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        String id = call.require("id");
        if (!products.containsKey(id)) {
            throw new ShopBackend.Failure("商品不存在");
        }
        Set<String> follows = followsOf.computeIfAbsent(user.get("id"), k -> new HashSet<>());
        if (!follows.remove(id)) {
            follows.add(id);
        }
        return null;
    }

    /** Whether the product has quantity in stock. */
    private Object checkNum(ShopBackend.Call call) {
        Map<String, Object> product = products.get(call.require("itemid"));
        if (product == null) {
            throw new ShopBackend.Failure("商品不存在");
        }
        if (call.getInt("quantity", 1) > (Integer) product.get("stock")) {
            throw new ShopBackend.Failure("库存不足");
        }
        return "";
    }

    /**
     * The shoe size (unit) of the category's products for a buyer who wears size in the shoe unitId:
     * that size less how many sizes the shoe runs larger.
     */
    @SuppressWarnings("unchecked")
    private Object sizeHelper(ShopBackend.Call call) {
        Integer fit = fitOf.get(call.getInt("unitId", 0));
        if (fit == null) {
            throw new ShopBackend.Failure("请选择常穿的鞋");
        }
        String size = String.valueOf(Integer.parseInt(call.require("size")) - fit);
        for (String id : productsOfCategory.getOrDefault(call.getInt("categoryId", 0), new ArrayList<>())) {
            for (Map<String, Object> itemUnit : (List<Map<String, Object>>) products.get(id).get("itemUnits")) {
                for (Map<String, Object> unit : (List<Map<String, Object>>) itemUnit.get("units")) {
                    if (Integer.valueOf(3).equals(unit.get("unitDefId")) && size.equals(unit.get("unitName"))) {
                        return unit;
                    }
                }
            }
        }
        throw new ShopBackend.Failure("暂无" + size + "码");
    }

    // ---------------------------------------------------------------- helpers

    /** The fields a product list shows. */
    private static Map<String, Object> summary(Map<String, Object> product) {
        Map<String, Object> summary = new LinkedHashMap<>();
        for (String field : new String[]{"id", "itemName", "itemDesc", "categoryId", "productPrice", "discountPrice", "stock", "sales", "thumbnail"}) {
            summary.put(field, product.get(field));
        }
        return summary;
    }

    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
