package com.li.mall.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop backend's endpoints for the cart, settlement and payment, orders, reviews, returns, coupons, invoices, addresses, on {@link ShopBackend}'s
 * dispatch and users. State in memory. Order status: 0 to pay, 1 to ship, 2 shipped, 3 received,
 * 4 reviewed, 6 return applied, 9 closed. A payment charge is made for the app's payment SDK, which
 * answers unpaid, so an order stays at status 0 until a test says it was paid ({@link #paid}).
 */
public class OrderEndpoints {

    private final ShopBackend shop;
    private final Gson gson = new Gson();

    private int lastId;
    /** Cart lines, addresses and orders, each with "userId". */
    private final List<Map<String, Object>> carts = new ArrayList<>();
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    /** The reviews posted (Items/addComment), each with "userId". */
    private final List<Map<String, Object>> comments = new ArrayList<>();
    /** Regions: id, name, parentId (0 for a province). */
    private final List<Map<String, Object>> regions = new ArrayList<>();
    /** The coupon centre: category name to its coupons. */
    private final Map<String, List<Map<String, Object>>> couponCentre = new LinkedHashMap<>();
    /** The reasons a single item may be returned for: id, reason. */
    private final List<Map<String, Object>> refundReasons = new ArrayList<>();

    OrderEndpoints(ShopBackend shop) {
        this.shop = shop;
        region(1, "广东省", 0);
        region(2, "深圳市", 1);
        region(3, "南山区", 2);
        region(4, "北京市", 0);
        region(5, "北京市", 4);
        region(6, "海淀区", 5);
        List<Map<String, Object>> centre = new ArrayList<>();
        centre.add(coupon("11", "足球鞋", "满300减30", "30", "2026-01-01", "2027-12-31"));
        centre.add(coupon("12", "足球鞋", "满500减60", "60", "2026-01-01", "2027-12-31"));
        couponCentre.put("足球鞋", centre);
        for (String reason : new String[]{"尺码不合适", "质量问题", "不想要了"}) {
            Map<String, Object> refundReason = new LinkedHashMap<>();
            refundReason.put("id", refundReasons.size() + 1);
            refundReason.put("reason", reason);
            refundReasons.add(refundReason);
        }
        shop.on("order", "addShoppingcart", this::addCart);
        shop.on("order", "shoppingCartList", this::cartList);
        shop.on("order", "UpdateShoppingCart", this::updateCart);
        shop.on("order", "delShoppingcart", this::deleteCart);
        shop.on("User", "address", this::usualAddress);
        shop.on("User", "addressLists", this::addressList);
        shop.on("User", "addAddress", this::addAddress);
        shop.on("User", "deleteAddress", this::deleteAddress);
        shop.on("common", "provinces", call -> regionsOf(0));
        shop.on("common", "cities", call -> regionsOf(call.getInt("parentId", -1)));
        shop.on("common", "regions", call -> regionsOf(call.getInt("parentId", -1)));
        shop.on("order", "getOrderCartAdditional", this::additional);
        shop.on("order", "getOrderAdditional", this::additional);
        shop.on("order", "getExpress", this::expressList);
        shop.on("Order", "getUserDiscount", this::discount);
        shop.on("order", "getPayInfo", call -> new LinkedHashMap<>());
        shop.on("order", "cartOrder", this::cartOrder);
        shop.on("order", "order", this::productOrder);
        shop.on("pay", "pay", this::pay);
        shop.on("order", "getOrderList", this::orderList);
        shop.on("order", "getOrderDetail", call -> order(call, call.getInt("orderid", -1)));
        shop.on("order", "countOrder", this::countOrder);
        shop.on("order", "cancelOrder", call -> setStatus(call, call.getInt("id", -1), 0, 9));
        shop.on("order", "received", call -> setStatus(call, call.getInt("orderId", -1), 2, 3));
        shop.on("order", "deliverOrder", this::deliverOrder);
        shop.on("order", "delete", this::deleteOrder);
        shop.on("order", "getExpressMessage", this::track);
        shop.on("Items", "addComment", this::addComment);
        shop.on("order", "applyReturnChoose", this::returnChoose);
        shop.on("order", "postReturnInfo", this::returnInfo);
        shop.on("order", "postReturn", this::postReturn);
        shop.on("order", "refundList", this::refundList);
        shop.on("order", "getOrderRefundDetail", this::refundDetail);
        shop.on("order", "cancelRefund", this::cancelRefund);
        shop.onPath("refundreasons", call -> refundReasons);
        shop.onPath("orders/{orderId}/orderitems/{orderItemId}/refund", this::refundItem);
        shop.on("Coupon", "userCoupon", this::userCoupons);
        shop.on("Coupon", "getCouponCount", this::couponCount);
        shop.on("Coupon", "getList", this::couponList);
        shop.on("Coupon", "reveiceCoupon", this::receiveCoupon);
    }

    // ---------------------------------------------------------------- state set-up for tests

    /** What the payment service reports once a user has paid: the order moves on to be shipped. */
    public synchronized void paid(int orderId) {
        Map<String, Object> order = byId(orders, orderId);
        if (order != null && ((Integer) order.get("status")) == 0) {
            order.put("status", 1);
        }
    }

    /** The shop ships an order (status 1 to 2). */
    public synchronized void shipped(int orderId) {
        Map<String, Object> order = byId(orders, orderId);
        order.put("status", 2);
        order.put("expressName", "顺丰快递");
    }

    /** The orders of every user, newest last. */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    /** The reviews posted, oldest first. */
    public synchronized List<Map<String, Object>> comments() {
        return new ArrayList<>(comments);
    }

    // ---------------------------------------------------------------- cart

    private Object addCart(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        Map<String, Object> product = product(call.require("itemId"));
        int quantity = call.getInt("quantity", 1);
        if (quantity < 1) {
            throw new ShopBackend.Failure("数量不正确");
        }
        for (Map<String, Object> cart : ofUser(carts, user)) {
            if (cart.get("itemId").equals(product.get("id")) && String.valueOf(call.get("units")).equals(cart.get("unitsKey"))) {
                cart.put("quantity", (Integer) cart.get("quantity") + quantity);
                return null;
            }
        }
        Map<String, Object> cart = owned(user);
        cart.put("itemId", product.get("id"));
        cart.put("quantity", quantity);
        cart.put("item", product);
        cart.put("thumbnail", thumbnail(product));
        cart.put("unitsKey", String.valueOf(call.get("units")));
        cart.put("units", units(product, call.get("units")));
        cart.put("itemUnitDetail", unitDetail(product, (List<Map<String, Object>>) cart.get("units")));
        carts.add(cart);
        return null;
    }

    private Object cartList(ShopBackend.Call call) {
        return ofUser(carts, call.loggedInUser());
    }

    private Object updateCart(ShopBackend.Call call) {
        Map<String, Object> cart = mine(carts, call, call.getInt("cartId", -1), "购物车商品不存在");
        int quantity = call.getInt("quantity", 0);
        if (quantity < 1) {
            throw new ShopBackend.Failure("数量不正确");
        }
        cart.put("quantity", quantity);
        return null;
    }

    /** shoppingCartId: one id, or several joined by commas. */
    private Object deleteCart(ShopBackend.Call call) {
        for (String id : call.require("shoppingCartId").split(",")) {
            carts.remove(mine(carts, call, Integer.parseInt(id.trim()), "购物车商品不存在"));
        }
        return "";
    }

    // ---------------------------------------------------------------- addresses and regions

    private Object usualAddress(ShopBackend.Call call) {
        List<Map<String, Object>> mine = ofUser(addresses, call.loggedInUser());
        for (Map<String, Object> address : mine) {
            if (((Integer) address.get("usual")) == 1) {
                return address;
            }
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    private Object addressList(ShopBackend.Call call) {
        return ofUser(addresses, call.loggedInUser());
    }

    /** Adds an address, or with addressId changes that one. The first address becomes the usual one. */
    private Object addAddress(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        int id = call.getInt("addressId", 0);
        Map<String, Object> address;
        if (id != 0) {
            address = mine(addresses, call, id, "地址不存在");
        } else {
            address = owned(user);
            address.put("usual", ofUser(addresses, user).isEmpty() ? 1 : 0);
            address.put("expressFee", "10");
            address.put("sfExpressFee", "20");
        }
        address.put("consignee", call.require("consignee"));
        address.put("phone", call.require("phone"));
        address.put("region", call.require("region"));
        address.put("regionId", call.getInt("regionId", 0));
        address.put("address", call.require("address"));
        if (id == 0) {
            addresses.add(address);
        }
        return "";
    }

    private Object deleteAddress(ShopBackend.Call call) {
        Map<String, Object> address = mine(addresses, call, call.getInt("addressId", -1), "地址不存在");
        addresses.remove(address);
        List<Map<String, Object>> left = ofUser(addresses, call.loggedInUser());
        if (((Integer) address.get("usual")) == 1 && !left.isEmpty()) {
            left.get(0).put("usual", 1);
        }
        return left;
    }

    private Object regionsOf(int parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> region : regions) {
            if (region.get("parentId").equals(parentId)) {
                list.add(region);
            }
        }
        return list;
    }

    private void region(int id, String name, int parentId) {
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("id", id);
        region.put("name", name);
        region.put("parentId", parentId);
        regions.add(region);
    }

    // ---------------------------------------------------------------- settlement and payment

    /** The coupons the user holds that are still usable (status 0), for the settlement screen. */
    private Object additional(ShopBackend.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> usable = new ArrayList<>();
        for (Map<String, Object> coupon : couponsOf(call.loggedInUser())) {
            if (((Integer) coupon.get("status")) == 0) {
                usable.add(coupon);
            }
        }
        data.put("coupons", usable);
        data.put("items", new ArrayList<>());
        data.put("premiums", new ArrayList<>());
        return data;
    }

    /** The member discount: no user here has a member level, so the goods are paid in full (ratio 1). */
    private Object discount(ShopBackend.Call call) {
        Map<String, Object> discount = new LinkedHashMap<>();
        discount.put("levelscaleNum", 1);
        return discount;
    }

    private Object expressList(ShopBackend.Call call) {
        return expresses();
    }

    private static List<Map<String, Object>> expresses() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(express("1", "普通快递", "10", 1));
        list.add(express("2", "顺丰快递", "20", 0));
        return list;
    }

    private static Map<String, Object> express(String id, String name, String fee, int isDefault) {
        Map<String, Object> express = new LinkedHashMap<>();
        express.put("expressid", id);
        express.put("expressname", name);
        express.put("expressfee", fee);
        express.put("defaulttype", isDefault);
        return express;
    }

    /** An order of the cart lines shoppingCartIdList (a JSON list); they leave the cart. */
    private Object cartOrder(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        Map<String, Object> address = mine(addresses, call, call.getInt("addressId", -1), "请选择收货地址");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(call.require("shoppingCartIdList")).getAsJsonArray()) {
            lines.add(mine(carts, call, id.getAsInt(), "购物车商品不存在"));
        }
        if (lines.isEmpty()) {
            throw new ShopBackend.Failure("请选择商品");
        }
        Map<String, Object> order = newOrder(user, call, address);
        for (Map<String, Object> line : lines) {
            addItem(order, (Map<String, Object>) line.get("item"), (Integer) line.get("quantity"), (List<Map<String, Object>>) line.get("units"));
            carts.remove(line);
        }
        return finish(order, call);
    }

    /** An order of one product (itemId, quantity), sent to userAddressId or picked up (expressType 2). */
    private Object productOrder(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        int quantity = call.getInt("quantity", 0);
        if (quantity < 1) {
            throw new ShopBackend.Failure("数量不正确");
        }
        Map<String, Object> product = product(call.require("itemId"));
        boolean pickup = call.getInt("expressType", 0) == 2;
        Map<String, Object> address = pickup ? pickupShop(product, call.get("userAddressId"))
                : mine(addresses, call, call.getInt("userAddressId", -1), "请选择收货地址");
        Map<String, Object> order = newOrder(user, call, address);
        addItem(order, product, quantity, units(product, call.get("units")));
        if (pickup) {
            order.put("expressType", 9999);
        }
        return finish(order, call);
    }

    private Map<String, Object> newOrder(Map<String, Object> user, ShopBackend.Call call, Map<String, Object> address) {
        Map<String, Object> order = owned(user);
        order.put("orderCode", String.format("LM%08d", order.get("id")));
        order.put("status", 0);
        order.put("channel", "alipay"); // until the user picks another on paying
        order.put("expressType", call.getInt("expressType", 0));
        order.put("expressFee", 0.0);
        for (Map<String, Object> express : expresses()) {
            if (express.get("expressid").equals(call.get("expressId"))) {
                order.put("expressName", express.get("expressname"));
                order.put("expressFee", Double.parseDouble((String) express.get("expressfee")));
            }
        }
        order.put("invoiceTitle", call.get("invoiceTitle"));
        order.put("remark", call.get("remark"));
        order.put("createTime", System.currentTimeMillis());
        order.put("address", address);
        order.put("orderItems", new ArrayList<Map<String, Object>>());
        order.put("payAmount", 0.0);
        return order;
    }

    /** The units chosen (JSON list of unitDefId and unitId, or none), each with its definition's name. */
    private static List<Map<String, Object>> units(Map<String, Object> product, String json) {
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (JsonElement select : json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray()) {
            for (Map<String, Object> itemUnit : (List<Map<String, Object>>) product.get("itemUnits")) {
                for (Map<String, Object> unit : (List<Map<String, Object>>) itemUnit.get("units")) {
                    if (itemUnit.get("id").equals(select.getAsJsonObject().get("unitDefId").getAsInt())
                            && unit.get("id").equals(select.getAsJsonObject().get("unitId").getAsInt())) {
                        Map<String, Object> named = new LinkedHashMap<>(unit);
                        named.put("unitDefTxt", itemUnit.get("unitDefName"));
                        chosen.add(named);
                    }
                }
            }
        }
        return chosen;
    }

    /**
     * The product's detail (prices, stock) of the units chosen, keyed as the app keys it: the
     * product id, then each unit id, each followed by "-". With no units, the product's own prices.
     */
    private static Map<String, Object> unitDetail(Map<String, Object> product, List<Map<String, Object>> units) {
        String key = product.get("id") + "-";
        for (Map<String, Object> unit : units) {
            key += unit.get("id") + "-";
        }
        if (!units.isEmpty()) {
            return (Map<String, Object>) ((Map<String, Object>) product.get("detailMap")).get(key);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("itemId", product.get("id"));
        detail.put("productPrice", product.get("productPrice"));
        detail.put("discountPrice", product.get("discountPrice"));
        return detail;
    }

    private void addItem(Map<String, Object> order, Map<String, Object> product, int quantity, List<Map<String, Object>> units) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", ++lastId);
        item.put("orderId", order.get("id"));
        item.put("itemId", product.get("id"));
        item.put("quantity", quantity);
        item.put("status", 0);
        item.put("payAmount", price(product) * quantity);
        item.put("thumbnail", thumbnail(product));
        item.put("item", product);
        item.put("units", units);
        item.put("itemUnitDetail", unitDetail(product, units));
        ((List<Map<String, Object>>) order.get("orderItems")).add(item);
        order.put("payAmount", (Double) order.get("payAmount") + price(product) * quantity);
    }

    /** Takes off the coupon couponid the user holds (it is then used) and keeps the order. */
    private Object finish(Map<String, Object> order, ShopBackend.Call call) {
        String couponId = call.get("couponid");
        if (couponId != null && !couponId.isEmpty()) {
            Map<String, Object> coupon = null;
            for (Map<String, Object> held : couponsOf(call.loggedInUser())) {
                if (couponId.equals(String.valueOf(held.get("id"))) && ((Integer) held.get("status")) == 0) {
                    coupon = held;
                }
            }
            if (coupon == null) {
                throw new ShopBackend.Failure("优惠券不可用");
            }
            coupon.put("status", 1);
            order.put("payAmount", Math.max(0, (Double) order.get("payAmount") - Double.parseDouble(String.valueOf(coupon.get("discountPrice")))));
        }
        order.put("orderQrcode", "http://shop.store.example/order/" + order.get("orderCode"));
        Map<String, Object> chargeapply = new LinkedHashMap<>();
        chargeapply.put("amount", String.valueOf(total(order)));
        order.put("chargeapply", chargeapply);
        orders.add(order);
        return order;
    }

    /** A charge for the payment SDK of an order still to pay. */
    private Object pay(ShopBackend.Call call) {
        Map<String, Object> order = mine(orders, call, call.getInt("orderId", -1), "订单不存在");
        if (((Integer) order.get("status")) != 0) {
            throw new ShopBackend.Failure("订单不需要支付");
        }
        String channel = call.require("channel");
        order.put("channel", channel);
        Map<String, Object> charge = new LinkedHashMap<>();
        charge.put("order_no", order.get("orderCode"));
        charge.put("channel", channel);
        charge.put("amount", Math.round(total(order) * 100));
        charge.put("subject", call.get("subject"));
        charge.put("body", call.get("body"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("charge", gson.toJson(charge));
        data.put("amount", String.valueOf(total(order)));
        return data;
    }

    /** What the order costs: its payAmount (the goods less the coupon, as the order list reads it) and the delivery's fee. */
    private static double total(Map<String, Object> order) {
        return (Double) order.get("payAmount") + (Double) order.get("expressFee");
    }

    // ---------------------------------------------------------------- orders

    /** status: 0 all, else the orders whose status is one less; pages of pageSize from pageIndex 1. */
    private Object orderList(ShopBackend.Call call) {
        int filter = call.getInt("status", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : ofUser(orders, call.loggedInUser())) {
            if (filter == 0 || ((Integer) order.get("status")) == filter - 1) {
                list.add(0, order);
            }
        }
        return page(list, call);
    }

    private Object order(ShopBackend.Call call, int id) {
        return mine(orders, call, id, "订单不存在");
    }

    /** The counts of the "mine" grid by status: orders to pay, to ship, to receive, to review; refunds under "6", the key its fifth cell reads. */
    private Object countOrder(ShopBackend.Call call) {
        Map<String, Object> count = new LinkedHashMap<>();
        for (int status = 0; status < 4; status++) {
            count.put(String.valueOf(status), 0);
        }
        for (Map<String, Object> order : ofUser(orders, call.loggedInUser())) {
            String key = String.valueOf(order.get("status"));
            if (count.containsKey(key)) {
                count.put(key, (Integer) count.get(key) + 1);
            }
        }
        count.put("6", refunds(call).size());
        return count;
    }

    private Object setStatus(ShopBackend.Call call, int orderId, int from, int to) {
        Map<String, Object> order = mine(orders, call, orderId, "订单不存在");
        if (((Integer) order.get("status")) != from) {
            throw new ShopBackend.Failure("订单状态已改变");
        }
        order.put("status", to);
        return "";
    }

    /** The shop hands over a paid order, scanned from its pickup code: orderId is the order's code. */
    private Object deliverOrder(ShopBackend.Call call) {
        String code = call.require("orderId");
        for (Map<String, Object> order : orders) {
            if (order.get("orderCode").equals(code)) {
                if (((Integer) order.get("status")) != 1) {
                    throw new ShopBackend.Failure("订单状态已改变");
                }
                order.put("status", 2);
                return "";
            }
        }
        throw new ShopBackend.Failure("订单不存在");
    }

    private Object deleteOrder(ShopBackend.Call call) {
        Map<String, Object> order = mine(orders, call, call.getInt("orderId", -1), "订单不存在");
        int status = (Integer) order.get("status");
        if (status != 3 && status != 4 && status != 9) {
            throw new ShopBackend.Failure("订单未完成，不能删除");
        }
        orders.remove(order);
        return "";
    }

    private Object track(ShopBackend.Call call) {
        Map<String, Object> order = mine(orders, call, call.getInt("orderId", -1), "订单不存在");
        Map<String, Object> track = new LinkedHashMap<>();
        track.put("expressid", order.get("orderCode"));
        track.put("expressname", order.get("expressName"));
        track.put("expresstime", new ArrayList<>());
        return track;
    }

    // ---------------------------------------------------------------- reviews

    /** list: the JSON list of the reviews of one received order's items; the order is then reviewed. */
    private Object addComment(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        List<Map<String, Object>> list = gson.fromJson(call.require("list"), List.class);
        Map<String, Object> order = null;
        for (Map<String, Object> comment : list) {
            int orderId = ((Number) comment.get("orderId")).intValue();
            order = mine(orders, call, orderId, "订单不存在");
            if (((Integer) order.get("status")) != 3) {
                throw new ShopBackend.Failure("订单不能评价");
            }
        }
        if (order == null) {
            throw new ShopBackend.Failure("请填写评价");
        }
        for (Map<String, Object> comment : list) {
            comment.put("userId", user.get("id"));
            comment.put("nickname", user.get("nickname"));
            comments.add(comment);
            shop.catalog.comment(String.valueOf(((Number) comment.get("itemId")).intValue()), (String) user.get("nickname"),
                    (String) user.get("avatar"), (String) comment.get("comment"), ((Number) comment.get("score")).intValue());
        }
        order.put("status", 4);
        return "";
    }

    // ---------------------------------------------------------------- returns

    /** The order with only the chosen items (orderitems: JSON list of orderitemid and quantity). */
    private Object returnChoose(ShopBackend.Call call) {
        Map<String, Object> order = mine(orders, call, call.getInt("orderid", -1), "订单不存在");
        Map<String, Object> chosen = new LinkedHashMap<>(order);
        List<Map<String, Object>> items = chosenItems(order, call.require("orderitems"));
        chosen.put("orderItems", items);
        double payAmount = 0;
        for (Map<String, Object> item : items) {
            payAmount += (Double) item.get("payAmount");
        }
        chosen.put("payAmount", payAmount);
        return chosen;
    }

    private List<Map<String, Object>> chosenItems(Map<String, Object> order, String json) {
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (JsonElement select : JsonParser.parseString(json).getAsJsonArray()) {
            int id = select.getAsJsonObject().get("orderitemid").getAsInt();
            Map<String, Object> item = byId((List<Map<String, Object>>) order.get("orderItems"), id);
            if (item == null) {
                throw new ShopBackend.Failure("订单商品不存在");
            }
            chosen.add(item);
        }
        if (chosen.isEmpty()) {
            throw new ShopBackend.Failure("请选择退货商品");
        }
        return chosen;
    }

    private Object returnInfo(ShopBackend.Call call) {
        Map<String, Object> info = new LinkedHashMap<>();
        List<Map<String, Object>> companies = new ArrayList<>();
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("deliverycompanyid", "1");
        company.put("deliverycompanyname", "顺丰快递");
        companies.add(company);
        info.put("deliverycompany", companies);
        info.put("deliverymessage", "请将商品寄回：广东省深圳市南山区科技园1号 售后部");
        return info;
    }

    /** A return of the chosen items of a paid order (refund_type 1 refund only, 2 goods sent back): the items and the order become "return applied". */
    private Object postReturn(ShopBackend.Call call) {
        Map<String, Object> order = paidOrder(call, call.getInt("orderid", -1));
        for (Map<String, Object> item : chosenItems(order, call.require("orderitems"))) {
            refund(order, item, (Integer) item.get("quantity"), call.get("reason"), item.get("payAmount"), call.get("refund_type"));
        }
        return returnInfo(call);
    }

    /** A return of quantity of one item of a paid order (ReturnProductActivity), for the reason refundReasonId, the user's words added. */
    private Object refundItem(ShopBackend.Call call) {
        Map<String, Object> order = paidOrder(call, call.getInt("orderId", -1));
        Map<String, Object> item = byId((List<Map<String, Object>>) order.get("orderItems"), call.getInt("orderItemId", -1));
        Map<String, Object> reason = byId(refundReasons, call.getInt("refundReasonId", -1));
        int quantity = call.getInt("quantity", 0);
        if (item == null) {
            throw new ShopBackend.Failure("订单商品不存在");
        }
        if (quantity < 1 || quantity > (Integer) item.get("quantity")) {
            throw new ShopBackend.Failure("数量不正确");
        }
        if (reason == null) {
            throw new ShopBackend.Failure("请选择退货原因");
        }
        String words = call.get("reason");
        return refund(order, item, quantity, reason.get("reason") + (words == null || words.isEmpty() ? "" : "，" + words),
                (Double) item.get("payAmount") * quantity / (Integer) item.get("quantity"), "2");
    }

    private Map<String, Object> paidOrder(ShopBackend.Call call, int orderId) {
        Map<String, Object> order = mine(orders, call, orderId, "订单不存在");
        int status = (Integer) order.get("status");
        if (status == 0 || status == 9) {
            throw new ShopBackend.Failure("订单未支付，不能退货");
        }
        return order;
    }

    /**
     * Records a refund of item (type "1" refund only, "2" goods sent back); the item is then refunding
     * and the order "return applied". The refund's status is its kind as the refund screens read it:
     * 1 refund only of goods not shipped, 2 refund only of shipped goods, 3 goods sent back.
     */
    private Map<String, Object> refund(Map<String, Object> order, Map<String, Object> item, int quantity, String reason, Object fee, String type) {
        Map<String, Object> refund = new LinkedHashMap<>();
        refund.put("id", ++lastId);
        refund.put("refundOrderNo", String.format("TK%08d", refund.get("id")));
        refund.put("orderItemId", item.get("id"));
        refund.put("quantity", quantity);
        refund.put("reason", reason);
        refund.put("refundFee", fee);
        refund.put("createTime", System.currentTimeMillis() / 1000);
        refund.put("refundType", type);
        refund.put("status", "2".equals(type) ? 3 : ((Integer) order.get("status")) == 1 ? 1 : 2);
        item.put("status", 1);
        item.put("orderItemRefund", refund);
        order.put("status", 6);
        return refund;
    }

    /** The refunds, each row's status the kind of its refund (the list reads the row's status). */
    private Object refundList(ShopBackend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> item : page(refunds(call), call)) {
            Map<String, Object> row = new LinkedHashMap<>(item);
            row.put("status", ((Map<?, ?>) item.get("orderItemRefund")).get("status"));
            rows.add(row);
        }
        return rows;
    }

    /** The caller's order items with a refund. */
    private List<Map<String, Object>> refunds(ShopBackend.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : ofUser(orders, call.loggedInUser())) {
            for (Map<String, Object> item : (List<Map<String, Object>>) order.get("orderItems")) {
                if (item.get("orderItemRefund") != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    private Object refundDetail(ShopBackend.Call call) {
        Map<String, Object> order = mine(orders, call, call.getInt("orderid", -1), "订单不存在");
        Map<String, Object> item = byId((List<Map<String, Object>>) order.get("orderItems"), call.getInt("orderitemid", -1));
        if (item == null || item.get("orderItemRefund") == null) {
            throw new ShopBackend.Failure("退款不存在");
        }
        return item;
    }

    private Object cancelRefund(ShopBackend.Call call) {
        int id = call.getInt("orderitemid", -1);
        for (Map<String, Object> order : ofUser(orders, call.loggedInUser())) {
            Map<String, Object> item = byId((List<Map<String, Object>>) order.get("orderItems"), id);
            if (item != null && item.get("orderItemRefund") != null) {
                item.put("orderItemRefund", null);
                item.put("status", 0);
                return "";
            }
        }
        throw new ShopBackend.Failure("退款不存在");
    }

    // ---------------------------------------------------------------- coupons

    /** status 1 usable, 2 used, 3 expired (the coupon's own status is one less). */
    private Object userCoupons(ShopBackend.Call call) {
        int status = call.getInt("status", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : couponsOf(call.loggedInUser())) {
            if (((Integer) coupon.get("status")) == status - 1) {
                list.add(coupon);
            }
        }
        return page(list, call);
    }

    private Object couponCount(ShopBackend.Call call) {
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("cnt", String.valueOf(((List<?>) userCoupons(call)).size()));
        return count;
    }

    private Object couponList(ShopBackend.Call call) {
        Map<String, Object> user = call.user();
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : couponCentre.entrySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> coupon : entry.getValue()) {
                Map<String, Object> shown = new LinkedHashMap<>(coupon);
                shown.remove("status");
                shown.put("isReceive", user != null && held(user, coupon.get("id")) != null ? 1 : 0);
                list.add(shown);
            }
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("categoryName", entry.getKey());
            category.put("coupon", list);
            categories.add(category);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coupon", categories);
        data.put("image", "banner/coupon_centre.jpg");
        return data;
    }

    private Object receiveCoupon(ShopBackend.Call call) {
        Map<String, Object> user = call.loggedInUser();
        String id = call.require("couponId");
        for (List<Map<String, Object>> list : offers()) {
            for (Map<String, Object> coupon : list) {
                if (coupon.get("id").equals(id)) {
                    if (held(user, id) != null) {
                        throw new ShopBackend.Failure("您已领取过该优惠券");
                    }
                    couponsOf(user).add(new LinkedHashMap<>(coupon));
                    return "";
                }
            }
        }
        throw new ShopBackend.Failure("优惠券不存在");
    }

    /** The coupons on offer: the coupon centre's and those the product pages show. */
    private List<List<Map<String, Object>>> offers() {
        List<List<Map<String, Object>>> offers = new ArrayList<>(couponCentre.values());
        for (Map<String, Object> product : shop.catalog.products.values()) {
            Map<String, Object> coupons = (Map<String, Object>) product.get("coupon");
            if (coupons != null) {
                offers.add((List<Map<String, Object>>) coupons.get("list"));
            }
        }
        return offers;
    }

    private Map<String, Object> held(Map<String, Object> user, Object couponId) {
        for (Map<String, Object> coupon : couponsOf(user)) {
            if (String.valueOf(coupon.get("id")).equals(String.valueOf(couponId))) {
                return coupon;
            }
        }
        return null;
    }

    /** The coupons the user holds (the welcome packet's among them), each with a status (0 usable). */
    private List<Map<String, Object>> couponsOf(Map<String, Object> user) {
        List<Map<String, Object>> list = shop.couponsOf.computeIfAbsent(user.get("id"), id -> new ArrayList<>());
        for (Map<String, Object> coupon : list) {
            coupon.putIfAbsent("status", 0);
            coupon.putIfAbsent("categoryName", coupon.get("name"));
        }
        return list;
    }

    private static Map<String, Object> coupon(String id, String category, String desc, String discountPrice, String start, String expire) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", id);
        coupon.put("categoryName", category);
        coupon.put("desc", desc);
        coupon.put("discountPrice", discountPrice);
        coupon.put("startTime", start);
        coupon.put("expireTime", expire);
        coupon.put("status", 0);
        return coupon;
    }

    // ---------------------------------------------------------------- helpers

    /** For a pickup order, the product's shop shopId stands as the order's address (name, address). */
    private static Map<String, Object> pickupShop(Map<String, Object> product, String shopId) {
        Map<String, Object> shop = (Map<String, Object>) product.get("shop");
        if (shop == null || !String.valueOf(shop.get("id")).equals(shopId)) {
            throw new ShopBackend.Failure("请选择自提门店");
        }
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("name", shop.get("name"));
        address.put("address", shop.get("specific") + " " + shop.get("address"));
        return address;
    }

    private Map<String, Object> product(String id) {
        Map<String, Object> product = shop.catalog.product(id);
        if (product == null) {
            throw new ShopBackend.Failure("商品不存在");
        }
        return product;
    }

    /** A product's first picture (the product holds a list of them). */
    private static Object thumbnail(Map<String, Object> product) {
        Object thumbnail = product.get("thumbnail");
        return thumbnail instanceof List ? ((List<?>) thumbnail).get(0) : thumbnail;
    }

    private static double price(Map<String, Object> product) {
        Object price = product.get("discountPrice");
        return Double.parseDouble(String.valueOf(price == null ? product.get("productPrice") : price));
    }

    private Map<String, Object> owned(Map<String, Object> user) {
        Map<String, Object> thing = new LinkedHashMap<>();
        thing.put("id", ++lastId);
        thing.put("userId", user.get("id"));
        return thing;
    }

    private static List<Map<String, Object>> ofUser(List<Map<String, Object>> all, Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> thing : all) {
            if (thing.get("userId").equals(user.get("id"))) {
                mine.add(thing);
            }
        }
        return mine;
    }

    /** The caller's thing of this id, or a Failure with message. */
    private static Map<String, Object> mine(List<Map<String, Object>> all, ShopBackend.Call call, int id, String message) {
        Map<String, Object> thing = byId(all, id);
        if (thing == null || !thing.get("userId").equals(call.loggedInUser().get("id"))) {
            throw new ShopBackend.Failure(message);
        }
        return thing;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> all, int id) {
        for (Map<String, Object> thing : all) {
            if (((Integer) thing.get("id")) == id) {
                return thing;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, ShopBackend.Call call) {
        int size = call.getInt("pageSize", 10);
        int from = (call.getInt("pageIndex", 1) - 1) * size;
        return from < 0 || from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }
}
