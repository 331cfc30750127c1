/*
 * Builds Volley request objects for the shop's HTTP API, one static factory method per endpoint,
 * covering products, cart, orders, refunds, addresses, login, user profile, articles, identify
 * posts, shared pictures, football notes, coupons and balance. Each method assembles a URL, most
 * often the index.php host with g, m and a query parameters picking module and action, by
 * concatenation, StringBuilder or String.format, and, for POST calls, a body that is a fresh
 * HashMap or an object supplied by the caller. The method then returns a new LMRequest carrying
 * the HTTP method, that URL, the body if any, a class argument and the caller's success and error
 * listeners. The class keeps no mutable state; its only fields are ten package-private int
 * constants that choose branches in getProductList and getRegionByParent. A few methods pass
 * relative paths such as "orders/5" or "address" instead of full URLs.
 */
package com.li.mall.server;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.li.mall.activity.LmProductComment;
import com.li.mall.bean.Balance;
import com.li.mall.bean.BalanceList;
import com.li.mall.bean.CommentList;
import com.li.mall.bean.CouponList;
import com.li.mall.bean.LmACategory;
import com.li.mall.bean.LmAction;
import com.li.mall.bean.LmActivityShare;
import com.li.mall.bean.LmAddress;
import com.li.mall.bean.LmAddressUpdata;
import com.li.mall.bean.LmArticle;
import com.li.mall.bean.LmArticleComment;
import com.li.mall.bean.LmBanner;
import com.li.mall.bean.LmCategory;
import com.li.mall.bean.LmCharge;
import com.li.mall.bean.LmCollection;
import com.li.mall.bean.LmCouPon;
import com.li.mall.bean.LmCouponCount;
import com.li.mall.bean.LmDiscount;
import com.li.mall.bean.LmEvaluationCount;
import com.li.mall.bean.LmEvent;
import com.li.mall.bean.LmExpress;
import com.li.mall.bean.LmFilterResult;
import com.li.mall.bean.LmHelp;
import com.li.mall.bean.LmHelpContent;
import com.li.mall.bean.LmIdentify;
import com.li.mall.bean.LmIdentifyComment;
import com.li.mall.bean.LmIdentifyHelp;
import com.li.mall.bean.LmIndex;
import com.li.mall.bean.LmIndexHeader;
import com.li.mall.bean.LmIntegral;
import com.li.mall.bean.LmItemEvaluate;
import com.li.mall.bean.LmLimitTime;
import com.li.mall.bean.LmMoneyOff;
import com.li.mall.bean.LmMsgCount;
import com.li.mall.bean.LmMyCouPon;
import com.li.mall.bean.LmMyShareNew;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmOrderAdditional;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmOrderItemRefund;
import com.li.mall.bean.LmOrderTrack;
import com.li.mall.bean.LmPic;
import com.li.mall.bean.LmPicComment;
import com.li.mall.bean.LmProduct;
import com.li.mall.bean.LmRedPacket;
import com.li.mall.bean.LmRefundReason;
import com.li.mall.bean.LmRegion;
import com.li.mall.bean.LmReturnInfo;
import com.li.mall.bean.LmSaleIndex;
import com.li.mall.bean.LmSearch;
import com.li.mall.bean.LmShoppingCart;
import com.li.mall.bean.LmSortProductList;
import com.li.mall.bean.LmUnit;
import com.li.mall.bean.LmUpdate;
import com.li.mall.bean.LmUploadToken;
import com.li.mall.bean.LmUrl;
import com.li.mall.bean.LmUser;
import com.li.mall.bean.LmWebUrl;
import com.li.mall.bean.MyCommentList;
import com.li.mall.bean.Question;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.hx.entity.UserMsgEntity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Every member is static and no method reads or writes shared state, so the factory methods can be
 * called in any order, and each call builds an independent request.
 */
public class ServerUtils {

    /**
     * Sends a GET whose only variable part is orderitemid, appended as a decimal by string
     * concatenation; orderitemid 57 makes the query end in "a=cancelRefund&orderitemid=57".
     * String.class is the class argument, unlike getRefundDetail, which passes LmOrderItem.class
     * for the same module.
     */
    public static Request addCancelRefundDetail(int orderitemid, Response.Listener<Object> res, Response.ErrorListener err){
        String api = "http://api.ndsport.cn/index.php?g=API&m=order&a=cancelRefund&orderitemid=" + orderitemid;
        return new LMRequest(Request.Method.GET, api, String.class, res, err);
    }

    /**
     * Both ids are concatenated in the order orderid then orderitemid; orderid 12 and orderitemid
     * 57 give "...&orderid=12&orderitemid=57". Negative ints would be written with a leading minus
     * sign, because concatenation uses Integer.toString.
     */
    public static Request getRefundDetail(int orderid, int orderitemid, Response.Listener<Object> res, Response.ErrorListener err) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=order&a=getOrderRefundDetail&orderid=" + orderid + "&orderitemid=" + orderitemid;
        return new LMRequest(Request.Method.GET, api, LmOrderItem.class, res, err);
    }

    /**
     * A fixed URL with no parameters; LmMsgCount.class is the class argument.
     */
    public static Request getUserMsgCount(Response.Listener<Object> res, Response.ErrorListener err) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=Message&a=count_message";
        return new LMRequest(Request.Method.GET, api, LmMsgCount.class, res, err);
    }

    /**
     * msgid is joined into the query exactly as given, so a null msgid produces the literal text
     * "msgid=null", because Java string concatenation renders null that way.
     */
    public static Request clearMsgReadCount(String msgid, Response.Listener<Object> res, Response.ErrorListener err) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=Message&a=read&msgid=" + msgid;
        return new LMRequest(Request.Method.GET, api, String.class, res, err);
    }


    /**
     * The two paging ints are concatenated in the order pageIndex then pageSize; pageIndex 2 and
     * pageSize 20 give "&pageIndex=2&pageSize=20". The class argument is UserMsgEntity.class, from
     * the hx.entity package rather than the bean package the other methods use.
     */
    public static Request getUserMsgList(int pageIndex, int pageSize, Response.Listener<Object> res, Response.ErrorListener err) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=message&a=get_list&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        return new LMRequest(Request.Method.GET, api, UserMsgEntity.class, res, err);
    }

    /**
     * A parameterless GET to the message module's clear action, with String.class as the class
     * argument.
     */
    public static Request clearUserMsgList(Response.Listener<Object> res, Response.ErrorListener err) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=message&a=clear";
        return new LMRequest(Request.Method.GET, api, String.class, res, err);
    }

    /**
     * Unlike getCategoryByParentId, this call takes no parentId and uses the lower-case "common"
     * module name.
     */
    public static Request getCategory(Response.Listener<Object> res, Response.ErrorListener err) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=common&a=category";
        return new LMRequest(Request.Method.GET, api, LmCategory.class, res, err);
    }

    /**
     * This is the only GET call here that passes an extra string argument, "homepage", in the
     * position where POST calls put their body; every other GET call omits that argument.
     */
    public static Request getIndex(Response.Listener<Object> res, Response.ErrorListener err) {
        String memKey = "homepage";
        String api = "http://api.ndsport.cn/index.php?g=API&m=Items&a=homepage";
        return new LMRequest(Request.Method.GET, api, memKey, LmIndex.class, res, err);
    }

    /**
     * A fixed GET to the Football module's getBanner action with LmBanner.class.
     */
    public static Request getFootballNotesbaBanner(Response.Listener<Object> res, Response.ErrorListener err) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=Football&a=getBanner";
        return new LMRequest(Request.Method.GET, api, LmBanner.class, res, err);
    }


    /**
     * Package-private selector values for the filterType argument of getProductList, so only code
     * in com.li.mall.server can refer to them by name. Values run 1 to 7; any other int makes
     * getProductList return null.
     */
    final static int FILTER_BY_CATEGORY_ID = 1;
    final static int FILTER_BY_BANNER = 2;
    final static int FILTER_BY_DIS = 3;
    final static int FILTER_BY_KEY_WORD = 4;
    final static int FILTER_BY_COLUMN = 5;
    final static int FILTER_BY_NEWEST = 6;
    final static int FILTERY_BY_GROUP= 7;

    /**
     * Picks one query template per filterType and fills it with String.format. Only the category,
     * banner and column branches use id (as parentId, banner and columnId); only the keyword
     * branch uses keyWord (as itemName); all branches carry pageIndex, pageSize, orderType and
     * orderField. Ints go through %d and strings through %s, so a null orderType or orderField
     * appears as the literal "null". Example: filterType 1, id 12, pageIndex 1, pageSize 20,
     * orderType "desc", orderField "price" yields
     * "...m=common&a=getcategory&parentId=12&pageIndex=1&pageSize=20&orderType=desc&orderField=price".
     */
    public static Request getProductList(int filterType, int id, String keyWord, int pageIndex, int pageSize, String orderType, String orderField, Response.Listener<Object> success, Response.ErrorListener err) {
        // Starting from null lets an unmatched filterType fall through to the final return without
        // building anything.
        Request result = null;
        String api = "http://api.ndsport.cn/index.php";
        switch (filterType) {
            case FILTER_BY_CATEGORY_ID:
                // Uses the same common/getcategory action as getCategoryByParentId, but with
                // paging and sort parameters and LmProduct.class as the class argument instead of
                // LmCategory.class.
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=common&a=getcategory&parentId=%d&pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", api, id, pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                break;
            case FILTER_BY_BANNER:
                // id becomes the banner parameter here; with id 4 the query contains "banner=4".
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=Items&a=banneritems&banner=%d&pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", api, id, pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                break;
            case FILTER_BY_DIS:
                // Discount listing ignores both id and keyWord; only paging and sort fields reach
                // the URL.
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=items&a=discount&pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", api, pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                break;
            case FILTER_BY_KEY_WORD:
                // keyWord is placed last as itemName through %s with no encoding step in this
                // method, so any characters it holds go into the URL exactly as passed.
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=Items&a=getitemslist&pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s&itemName=%s", api, pageIndex, pageSize, orderType, orderField, keyWord), LmProduct.class, success, err);
                break;
            case FILTER_BY_COLUMN:
                // id is sent as columnId; with id 9 the query contains "columnId=9".
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=items&a=column&columnId=%d&pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", api, id, pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                break;
            case FILTER_BY_NEWEST:
                // Newest and group listings, like the discount branch, take neither id nor
                // keyWord.
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=items&a=newest&pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", api, pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                break;
            case FILTERY_BY_GROUP:
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=items&a=group&pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", api, pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                break;
            default:
                // relative REST paths; no case here can match once the outer switch has fallen through
                switch (filterType) {
                    case FILTER_BY_CATEGORY_ID:
                        result = new LMRequest(Request.Method.GET, String.format("categories/%d/items?pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", id, pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                        break;
                    case FILTER_BY_BANNER:
                        result = new LMRequest(Request.Method.GET, String.format("banners/%d/items?pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", id, pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                        break;
                    case FILTER_BY_DIS:
                        result = new LMRequest(Request.Method.GET, String.format("items/discount?pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                        break;
                    case FILTER_BY_KEY_WORD:
                        result = new LMRequest(Request.Method.GET, String.format("items/search?pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s&itemName=%s", pageIndex, pageSize, orderType, orderField, keyWord), LmProduct.class, success, err);
                        break;
                    case FILTER_BY_COLUMN:
                        result = new LMRequest(Request.Method.GET, String.format("columns/%d/items?pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", id, pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                        break;
                    case FILTER_BY_NEWEST:
                        result = new LMRequest(Request.Method.GET, String.format("items/newest?pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                        break;
                    case FILTERY_BY_GROUP:
                        result = new LMRequest(Request.Method.GET, String.format("items/group?pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s", pageIndex, pageSize, orderType, orderField), LmProduct.class, success, err);
                        break;
                }
                break;
        }
        // For any filterType outside 1 to 7, neither switch assigns result, so null is returned
        // and callers must check for it before using the request.
        return result;
    }

    /**
     * A separate overload for the getItemsList action. cetagroyId goes in as categoryId through
     * %d, while dis and colors go in through %s, so a null string becomes "null". Example:
     * cetagroyId 3, pageIndex 1, pageSize 10, orderType "asc", orderField "price", dis "1", colors
     * "red" gives
     * "...categoryId=3&pageIndex=1&pageSize=10&orderType=asc&orderField=price&dis=1&colors=red".
     */
    public static Request getProductList(int cetagroyId, int pageIndex, int pageSize, String orderType, String orderField, String dis, String colors, Response.Listener<Object> success, Response.ErrorListener err) {
        Request result = null;
        String api = "http://api.ndsport.cn/index.php";
        // The initial null in result is always overwritten here; the method has no branch that can
        // return null.
        result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=items&a=getItemsList&categoryId=%d&pageIndex=%d&pageSize=%d&orderType=%s&orderField=%s&dis=%s&colors=%s", api, cetagroyId, pageIndex, pageSize, orderType, orderField, dis, colors), LmProduct.class, success, err);
        return result;
    }

    /**
     * The template holds a single %d that String.format fills with proId; proId 305 yields
     * "...a=getItemsById&itemId=305".
     */
    public static Request getNProduct(int proId, Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=items&a=getItemsById&itemId=%d";
        Request result = new LMRequest(Request.Method.GET, String.format(api, proId), LmProduct.class, success, error);
        return result;
    }

    //order & cart ================================================================================

    public static Request updateShoppingCart(int cardId, int quantity, Response.Listener<Object> success,Response.ErrorListener error){
        // The body map carries quantity and the cardId argument under the key "cartId". The URL
        // template contains no format specifier, so String.format returns it unchanged and ignores
        // the extra host argument, as java.util.Formatter does with surplus arguments.
        // LmIndex.class is the class argument.
        Map<String, Object> params = new HashMap<>();
        params.put("quantity", quantity);
        params.put("cartId", cardId);
        String api = "http://api.ndsport.cn/index.php?g=API&m=order&a=UpdateShoppingCart";
        return new LMRequest(Request.Method.POST, String.format(api, "http://api.ndsport.cn/index.php"), params, LmIndex.class, success, error);
    }

    //order & cart ================================================================================

    //order ===========================================================================================
    public static Request getOrder(int orderId, Response.Listener<Object> success, Response.ErrorListener error) {
        // Builds the relative path "orders/<id>", for example "orders/42", rather than a full URL;
        // compare getNOrder, which targets the index.php getOrderDetail action.
        Request result = new LMRequest(Request.Method.GET, String.format("orders/%d", orderId), LmOrder.class, success, error);
        return result;
    }

    public static Request loginOut(String dsn, Response.Listener<Object> success, Response.ErrorListener error) {
        // Posts only the dsn value. As in updateShoppingCart, the format call has no specifier to
        // fill, so the URL passes through unchanged; LmUser.class is the class argument.
        Map<String, Object> params = new HashMap<>();
        params.put("dsn", dsn);
        String api = "http://api.ndsport.cn/index.php?g=API&m=user&a=loginOut";
        return new LMRequest(Request.Method.POST, String.format(api, "http://api.ndsport.cn/index.php"), params, LmUser.class, success, error);
    }

    //order ===========================================================================================



    //address ================================
    public static Request getAddress(Response.Listener<Object> success, Response.ErrorListener error) {
        // Passes the bare relative path "address" with LmAddress.class; getNUsualAddress and
        // getNAddress are the full-URL address calls.
        Request result = new LMRequest(Request.Method.GET, "address", LmAddress.class, success, error);
        return result;
    }

    /**
     * Package-private selector values for getRegionByParent: 0 for provinces, 1 for cities, 2 for
     * counties.
     */
    final static int REGION_BY_PROVINCES = 0;
    final static int REGION_BY_CITY = 1;
    final static int REGION_BY_COUNTY = 2;

    /**
     * Chooses the region level from regionType. The province branch ignores parentId, while the
     * city and county branches send it through %d. Example: regionType 1 with parentId 7 gives
     * "...a=cities&parentId=7", and regionType 2 with the same parent gives
     * "...a=regions&parentId=7".
     */
    public static Request getRegionByParent(int regionType, int parentId, Response.Listener<Object> success, Response.ErrorListener error){
        Request result = null;
        String api = "http://api.ndsport.cn/index.php";
        switch (regionType){
            case REGION_BY_PROVINCES:
            // Sharing the body with REGION_BY_PROVINCES means any regionType other than 1 or 2,
            // such as -1 or 5, also fetches the province list, so this method never returns null.
            default:
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=common&a=provinces", api), LmRegion.class, success, error);
                break;
            case REGION_BY_CITY:
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=common&a=cities&parentId=%d", api, parentId), LmRegion.class, success, error);
                break;
            case REGION_BY_COUNTY:
                result = new LMRequest(Request.Method.GET, String.format("%s?g=API&m=common&a=regions&parentId=%d", api, parentId), LmRegion.class, success, error);
                break;

        }
        return result;
    }

    /**
     * The single %d in the template takes orderId; orderId 88 gives "...a=received&orderId=88".
     */
    public static Request orderReceived(int orderId, Response.Listener<Object> success, Response.ErrorListener error){
        String api = "http://api.ndsport.cn/index.php?g=API&m=order&a=received&orderId=%d";
        return new LMRequest(Request.Method.GET, String.format(api, orderId), String.class, success, error);
    }

    /**
     * The template starts with %s for the host, so String.format fills the host first and orderId
     * second; orderId 88 gives "index.php?g=API&m=order&a=delete&orderId=88" after the host.
     */
    public static Request deleteOrder(int orderId, Response.Listener<Object> success, Response.ErrorListener error){
        String api = "%s?g=API&m=order&a=delete&orderId=%d";
        return new LMRequest(Request.Method.GET, String.format(api, "http://api.ndsport.cn/index.php", orderId), String.class, success, error);
    }

    /**
     * Uses the relative path "items/followed" with LmCollection.class.
     */
    public static Request getCollection(Response.Listener<Object> success, Response.ErrorListener error){
        Request result = new LMRequest(Request.Method.GET, "items/followed", LmCollection.class, success, error);
        return result;
    }

    /**
     * The body is a single-entry map whose "list" key holds the caller's ArrayList of
     * LmProductComment as passed, not a copy made here.
     */
    public static Request orderComment(int orderId, ArrayList<LmProductComment> commentList, Response.Listener<Object> success, Response.ErrorListener error){
        Map<String,Object> postParams = new HashMap<>();
        postParams.put("list", commentList);
        String api = "http://api.ndsport.cn/index.php?g=API&m=Items&a=addComment";
        return new LMRequest(Request.Method.POST, api, postParams, String.class, success, error);
    }

    /**
     * A fixed GET to the Identify module's getToken action; LmUploadToken.class is the class
     * argument.
     */
    public static Request getUploadToken(Response.Listener<Object> success, Response.ErrorListener error){
        String api = "http://api.ndsport.cn/index.php?g=API&m=Identify&a=getToken";
        return new LMRequest(Request.Method.GET, api, LmUploadToken.class, success, error);
    }

    /**
     * articleId is sent under "id" and articleCommentId under "commentid", both as boxed Integers
     * in the POST body.
     */
    public static Request deleteArticleComment(int articleId, int articleCommentId, Response.Listener<Object> success, Response.ErrorListener error){
        Map<String,Object> postParams = new HashMap<>();
        postParams.put("id", articleId);
        postParams.put("commentid", articleCommentId);
        String api = "http://api.ndsport.cn/index.php?g=API&m=articles&a=delComment";
        return new LMRequest(Request.Method.POST, api, postParams, String.class, success, error);

    }

    /**
     * The three body fields are quantity, reason and refundReasonId, while the two ids go only
     * into the relative path; orderId 5 and orderItemId 9 give "orders/5/orderitems/9/refund".
     */
    public static Request refund(int orderId, int orderItemId, int quantity, String reason, int refundReasonId, Response.Listener<Object> success, Response.ErrorListener error){
        Map<String,Object> postParams = new HashMap<>();
        postParams.put("quantity", quantity);
        postParams.put("reason", reason);
        postParams.put("refundReasonId", refundReasonId);
        return new LMRequest(Request.Method.POST, String.format("orders/%d/orderitems/%d/refund", orderId, orderItemId), postParams, LmOrderItemRefund.class, success, error);
    }

    /**
     * A relative path with paging; pageIndex 1 and pageSize 10 give
     * "homepage/articles?pageIndex=1&pageSize=10".
     */
    public static Request getMyArticle(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error){
        return new LMRequest(Request.Method.GET, String.format("homepage/articles?pageIndex=%d&pageSize=%d", pageIndex, pageSize), LmArticle.class, success, error);
    }





    /**
     * A parameterless GET on the relative path "refundreasons".
     */
    public static Request getRefundReasons(Response.Listener<Object> success, Response.ErrorListener error){
        Request result = new LMRequest(Request.Method.GET, "refundreasons", LmRefundReason.class, success, error);
        return result;
    }

    @Deprecated
    public static Request getRefunds(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error){
        Request result = new LMRequest(Request.Method.GET, String.format("orderitems/refund?pageIndex=%d&pageSize=%d", pageIndex, pageSize), LmOrderItem.class, success, error);
        return result;
    }

    /**
     * Fills %s with the host and %d with parentId; parentId 6 gives
     * "...m=Common&a=getcategory&parentId=6". The module is written "Common" here but "common" in
     * getCategory.
     */
    public static Request getCategoryByParentId(int parentId,Response.Listener<Object> success, Response.ErrorListener error){
        String api = "%s?g=API&m=Common&a=getcategory&parentId=%d";
        return new LMRequest(Request.Method.GET, String.format(api, "http://api.ndsport.cn/index.php", parentId), LmCategory.class, success, error);
    }

    /**
     * POSTs the caller's data object as the body without changing it; the format call has no
     * specifier, so the URL stays as written.
     */
    public static Request sizeHelper(Object data, Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=Common&a=sizehelper";
        return new LMRequest(Request.Method.POST, String.format(api, "http://api.ndsport.cn/index.php"), data, LmUnit.class, success, error);
    }

    /**
     * Same format-with-no-specifier pattern as sizeHelper, but as a GET with no body; LmUnit.class
     * is the class argument for both.
     */
    public static Request getShoesUnits(Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=Common&a=shoes";
        return new LMRequest(Request.Method.GET, String.format(api, "http://api.ndsport.cn/index.php"), LmUnit.class, success, error);
    }

    /**
     * A fixed GET to the user module's getuserintegral action with LmIntegral.class.
     */
    public static Request getUserIntegral(Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=user&a=getuserintegral";
        return new LMRequest(Request.Method.GET, api, LmIntegral.class, success, error);
    }

    //order ===========================================================================================


    // 评论 ===============================================================================================
    public static Request getProComments(int proId, Response.Listener<Object> res, Response.ErrorListener err){
        // The single-argument form sends only itemId, with no paging; the overload below adds
        // pageIndex and pageSize to the same getCommentList action.
        String api = "http://api.ndsport.cn/index.php?g=API&m=items&a=getCommentList&itemId=" + proId;
        return new LMRequest(Request.Method.GET, api, LmItemEvaluate.class, res, err);
    }

    /**
     * proId 7, page 2 and pageSize 15 give "...itemId=7&pageIndex=2&pageSize=15". Both overloads
     * use LmItemEvaluate.class.
     */
    public static Request getProComments(int proId, final int page, final int pageSize, Response.Listener<Object> res, Response.ErrorListener err){
        String api = "http://api.ndsport.cn/index.php?g=API&m=items&a=getCommentList&itemId=" + proId + "&pageIndex=" + page + "&pageSize=" + pageSize;
        return new LMRequest(Request.Method.GET, api, LmItemEvaluate.class, res, err);
    }

    // 评论 ===============================================================================================


    // 话题 ===============================================================================================
    public static Request getArticleCategory(Response.Listener<Object> res, Response.ErrorListener err){
        // A fixed GET to the articles module's getarticlescategory action with LmACategory.class.
        String api = "http://api.ndsport.cn/index.php?g=API&m=articles&a=getarticlescategory";
        return new LMRequest(Request.Method.GET, api, LmACategory.class, res, err);
    }

    /**
     * categoryId is concatenated straight after the trailing "categoryId=" of the base string;
     * categoryId 3 gives "...a=getunitlist&categoryId=3".
     */
    public static Request getFilterCategory(int categoryId, Response.Listener<Object> res, Response.ErrorListener err) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=items&a=getunitlist&categoryId=";
        return new LMRequest(Request.Method.GET, api + categoryId, LmFilterResult.class, res, err);
    }

    /**
     * The base URL already ends in "&", so the first appended pair needs no separator. artypeid is
     * a String joined as is, so a null becomes "artypeid=null".
     */
    public static Request getArticleList(String artypeid, int pageIndex, int pageSize, Response.Listener<Object> res, Response.ErrorListener err){
        String api = "http://api.ndsport.cn/index.php?g=API&m=articles&a=getarticlelist&";
        return new LMRequest(Request.Method.GET, api + "artypeid=" + artypeid + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, LmArticle.class, res, err);
    }
    // 话题 ===============================================================================================

    // 优惠券 ===============================================================================================
    public static Request getCouPonList(int couponState, int pageIndex, int pageSize, Response.Listener<Object> res, Response.ErrorListener err) {
        // couponState is sent under the lower-case key "couponstate" before the paging pair;
        // couponState 1, pageIndex 1, pageSize 10 give "couponstate=1&pageIndex=1&pageSize=10".
        String api = "http://api.ndsport.cn/index.php?g=API&m=user&a=getusercouponlist&";
        return new LMRequest(Request.Method.GET, api + "couponstate=" + couponState + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, LmCouPon.class, res, err);
    }

    /**
     * couType is sent as status against the Coupon module's userCoupon action, with
     * LmMyCouPon.class rather than the LmCouPon.class used by getCouPonList.
     */
    public static Request getMyCouPonList(int couType,int pageindex ,int pageSize,Response.Listener<Object> res, Response.ErrorListener error){
        String api = "http://api.ndsport.cn/index.php?g=API&m=Coupon&a=userCoupon&";
        return new LMRequest(Request.Method.GET, api + "status=" + couType + "&pageIndex=" + pageindex + "&pageSize=" + pageSize, LmMyCouPon.class, res, error);
    }
    // 优惠券 ===============================================================================================

    // 退换货 ===============================================================================================
    public static Request getReturnInfo(Response.Listener<Object> res, Response.ErrorListener err){
        // A GET with no parameters to the postReturnInfo action; postReturn below POSTs to
        // postReturn, and both use LmReturnInfo.class.
        String api = "http://api.ndsport.cn/index.php?g=API&m=order&a=postReturnInfo";
        return new LMRequest(Request.Method.GET, api, LmReturnInfo.class, res, err);
    }

    /**
     * The caller's map is used directly as the POST body; nothing is added to or removed from it
     * here.
     */
    public static Request postReturn(Map<String, Object> params, Response.Listener<Object> res, Response.ErrorListener err){
        String api = "http://api.ndsport.cn/index.php?g=API&m=order&a=postReturn";
        return new LMRequest(Request.Method.POST, api, params, LmReturnInfo.class, res, err);
    }

    /**
     * itemIdStr is URL-encoded before it is appended, using the one-argument URLEncoder.encode,
     * which relies on the platform default charset. For example "1,2" becomes "1%2C2", and spaces
     * become "+".
     */
    public static Request getOrderAdditional(String itemIdStr, Response.Listener<Object> res, Response.ErrorListener err) {
        String strItems = URLEncoder.encode(itemIdStr);
        String api = "http://api.ndsport.cn/index.php?g=API&m=order&a=getOrderCartAdditional&";
        return new LMRequest(Request.Method.GET, api + "itemids=" + strItems, LmOrderAdditional.class, res, err);
    }

    /**
     * Builds the query in the order itemid, quantity, unitinfo, where unitinfo is the JSONArray
     * serialised by toString and then URL-encoded. A null itemunit throws NullPointerException
     * before any request is created. The finished URL is written to the error log under tag "tag".
     */
    public static Request getOrderAdditional(int itemsid, int quantity, JSONArray itemunit, Response.Listener<Object> res, Response.ErrorListener err) {
        StringBuilder itemCount = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=getOrderAdditional");
        itemCount.append("&itemid=").append(itemsid).append("&quantity=").append(quantity).append("&unitinfo=").append(URLEncoder.encode(itemunit.toString()));
        Log.e("tag", itemCount.toString() + " ");
        return new LMRequest(Request.Method.GET, itemCount.toString(), LmOrderAdditional.class, res, err);
    }
    // 退换货 ===============================================================================================


    //order & cart new ================================================================================

    public static Request createNOrder(Object postData, Response.Listener<Object> success, Response.ErrorListener error) {
        // The StringBuilder only wraps a constant URL; postData is sent as the POST body
        // unchanged, with LmOrder.class as the class argument.
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=order");
        return new LMRequest(Request.Method.POST, url.toString(), postData, LmOrder.class, success, error);
    }

    /**
     * Same pattern as createNOrder, but to the cartOrder action.
     */
    public static Request createSNOrder(Object postData, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=cartOrder");
        return new LMRequest(Request.Method.POST, url.toString(), postData, LmOrder.class, success, error);
    }

    /**
     * fliter is sent as status, ahead of the paging pair; fliter 2, pageIndex 1, pageSize 10 give
     * "status=2&pageIndex=1&pageSize=10" after the trailing "&" of the base.
     */
    public static Request getNOrderList(int pageIndex, int pageSize, int fliter, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=getOrderList&");
        String data = String.format("status=%d&pageIndex=%d&pageSize=%d", fliter, pageIndex, pageSize);
        url.append(data);
        return new LMRequest(Request.Method.GET, url.toString(), LmOrder.class, success, error);
    }

    /**
     * orderId is appended straight after "orderid="; 42 gives "...a=getOrderDetail&orderid=42".
     */
    public static Request getNOrder(int orderId, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=getOrderDetail&orderid=");
        url.append(String.valueOf(orderId));
        return new LMRequest(Request.Method.GET, url.toString(), LmOrder.class, success, error);
    }

    /**
     * The host and query are joined before String.format fills the two %d slots; pageIndex 1 and
     * pageSize 20 give "...a=refundList&pageIndex=1&pageSize=20".
     */
    public static Request getRefundList(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php";
        StringBuilder url = new StringBuilder(String.format(api + "?g=API&m=order&a=refundList&pageIndex=%d&pageSize=%d", pageIndex, pageSize));
        return new LMRequest(Request.Method.GET, url.toString(), LmOrderItem.class, success, error);
    }

    /**
     * postData must be a Map<String, Object>, otherwise the cast throws ClassCastException. The
     * map is changed in place: itemId is put into the caller's own map, replacing any existing
     * "itemId" entry, and that same map is then sent as the body.
     */
    public static Request addNShoppingCart(int itemId, Object postData, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = (Map<String, Object>) postData;
        params.put("itemId", itemId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=order&a=addShoppingcart", postData, LmOrder.class, success, error);
    }

    /**
     * shoppingCartId is a String appended without encoding, so a caller can pass one id or any
     * text the server accepts for that key.
     */
    public static Request deleteNShoppingCart(String shoppingCartId, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=delShoppingcart&");
        url.append("shoppingCartId=").append(shoppingCartId);
        return new LMRequest(Request.Method.GET, url.toString(), String.class, success, error);
    }

    /**
     * A fixed GET to the shoppingCartList action with LmShoppingCart.class.
     */
    public static Request getNShoppingCart(Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=shoppingCartList");
        return new LMRequest(Request.Method.GET, url.toString(), LmShoppingCart.class, success, error);
    }

    /**
     * payAmount is appended with StringBuilder.append(double), which uses Double.toString: 99.5
     * gives "payAmount=99.5", while 100 gives "payAmount=100.0".
     */
    public static Request getUserDiscount(double payAmount, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Order&a=getUserDiscount&payAmount=");
        url.append(payAmount);
        return new LMRequest(Request.Method.GET, url.toString(), LmDiscount.class, success, error);
    }

    /**
     * A fixed GET to the getPayInfo action, with LmMoneyOff.class as the class argument.
     */
    public static Request getUserMoneyOff(Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=getPayInfo");
        return new LMRequest(Request.Method.GET, url.toString(), LmMoneyOff.class, success, error);
    }

    /**
     * postData must be a Map<String, Object>; orderId is added to it in place before sending.
     * String.valueOf turns a missing channel into the text "null", which matches neither name, so
     * only an explicit "mi_pay" or "huawei_pay" is rewritten.
     */
    public static Request getNChargeApply(int orderId, Object postData, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = (Map<String, Object>) postData;
        params.put("orderId", orderId);
        String channel = String.valueOf(params.get("channel"));
        // Example: a map with channel "huawei_pay" is posted with channel "upacp"; a map with
        // channel "upacp" or "alipay" goes through untouched.
        if ("mi_pay".equals(channel) || "huawei_pay".equals(channel)) {
            params.put("channel", "upacp");
        }
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=pay&a=pay", postData, LmCharge.class, success, error);
    }

    /**
     * Posts the caller's object unchanged to applyReturnChoose, with LmOrder.class as the class
     * argument.
     */
    public static Request postSelectReturn(Object postData, Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=order&a=applyReturnChoose";
        return new LMRequest(Request.Method.POST, api, postData, LmOrder.class, success, error);
    }    //order & cart ================================================================================

    /**
     * A fixed GET to the Push module's getEvent action with LmAction.class.
     */
    public static Request getAction(Response.Listener<Object> success, Response.ErrorListener error){
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Push&a=getEvent");
        return new LMRequest(Request.Method.GET, url.toString(), LmAction.class, success, error);
    }



    /**
     * The order is identified by the key "id", not "orderId"; orderId 42 gives
     * "...a=cancelOrder&id=42".
     */
    public static Request cancelNOrder(int orderId, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=cancelOrder&");
        url.append("id=").append(orderId);
        return new LMRequest(Request.Method.GET, url.toString(), String.class, success, error);
    }

    /**
     * A fixed GET to the Coupon module's getCouponCount action with LmCouponCount.class.
     */
    public static Request getCouponCount(Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Coupon&a=getCouponCount");
        return new LMRequest(Request.Method.GET, url.toString(), LmCouponCount.class, success, error);
    }



    // address new ================================
    public static Request getNUsualAddress(Response.Listener<Object> success, Response.ErrorListener error) {
        // Targets the User module's "address" action; getNAddress below uses "addressLists". Both
        // pass LmAddress.class.
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=User&a=address");
        return new LMRequest(Request.Method.GET, url.toString(), LmAddress.class, success, error);
    }
    public static Request getNAddress(Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=User&a=addressLists");
        return new LMRequest(Request.Method.GET, url.toString(), LmAddress.class, success, error);
    }


    /**
     * addressId travels in the POST body, not the URL, and LmAddress.class is the class argument
     * even though this is a delete.
     */
    public static Request deleteNAddress(int addressId, final Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=User&a=deleteAddress");
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        return new LMRequest(Request.Method.POST, url.toString(), params, LmAddress.class, success, error);
    }

    /**
     * The caller's address object is posted as is, with String.class as the class argument.
     */
    public static Request addNAddress(Object address, final Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=User&a=addAddress");
        return new LMRequest(Request.Method.POST, url.toString(), address, String.class, success, error);
    }

    /**
     * address must be an LmAddress, or the cast throws ClassCastException. It is wrapped together
     * with addressId in an LmAddressUpdata and posted to the same addAddress action that
     * addNAddress uses.
     */
    public static Request updateNAddress(int addressId, Object address, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=User&a=addAddress");
        LmAddressUpdata updata = new LmAddressUpdata((LmAddress) address, addressId);
        return new LMRequest(Request.Method.POST, url.toString(), updata, String.class, success, error);
    }
    //address new ================================


    public static Request getOrderTrack(int orderId,Response.Listener<Object> success, Response.ErrorListener error) {
        // orderId is turned into text with String.valueOf and appended; 42 gives
        // "...a=getExpressMessage&orderId=42".
        StringBuilder urls = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=getExpressMessage&orderId=").append(String.valueOf(orderId));
        return new LMRequest(Request.Method.GET, urls.toString(), LmOrderTrack.class, success, error);
    }

    /**
     * A fixed GET to the getExpress action with LmExpress.class.
     */
    public static Request getExpressList(Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder urls = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=getExpress");
        return new LMRequest(Request.Method.GET, urls.toString(), LmExpress.class, success, error);
    }

    /**
     * index picks the one field to send: "gender" posts nativeNum and ignores value, "avatar"
     * posts value, "nickName" posts value under the lower-case key "nickname", and "birthday"
     * posts value parsed as a long. Any other index, or null, leaves the map empty, and an empty
     * body is still posted.
     */
    public static Request userNChangeInfo(String index, String value, int nativeNum, final Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        if ("gender".equals(index)) {
            params.put("gender", nativeNum);
        }
        if ("avatar".equals(index)) {
            params.put("avatar", value);
        }
        if ("nickName".equals(index)) {
            params.put("nickname", value);
        }
        if ("birthday".equals(index)) {
            // A birthday value that is not a decimal long, such as "" or "1990-01-01", throws
            // NumberFormatException here, before any request is built; "631152000" becomes the
            // Long 631152000.
            long temp_int = Long.parseLong(value);
            params.put("birthday", temp_int);
        }
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=User&a=editUser", params, LmUser.class, success, error);
    }

    /**
     * A fixed GET to the Articles module's getNewCount action with LmEvaluationCount.class.
     */
    public static Request getEvaluationState(Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder urls = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Articles&a=getNewCount");
        return new LMRequest(Request.Method.GET, urls.toString(), LmEvaluationCount.class, success, error);
    }

    // 帮助中心  ===========================================================

    public static Request getQa(Response.Listener<Object> success, Response.ErrorListener error) {
        // A fixed GET to the User module's getQa action; getQaDetail below adds a catid and uses
        // LmHelpContent.class.
        StringBuilder urls = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=User&a=getQa");
        return new LMRequest(Request.Method.GET, urls.toString(), LmHelp.class, success, error);
    }

    /**
     * catid is appended as given after the trailing "&"; catid "3" gives
     * "...a=getQaDetail&catid=3".
     */
    public static Request getQaDetail(String catid, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder urls = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=User&a=getQaDetail&");
        urls.append("catid=").append(catid);
        return new LMRequest(Request.Method.GET, urls.toString(), LmHelpContent.class, success, error);
    }

    // login ===================================================================================

    //验证码接口
    public static Request sendNMobileCaptcha(final String mobile , final Response.Listener<Object> success, final Response.ErrorListener error) {
        // Posts only the mobile number; the class argument is String.class.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=user&a=mobilesCaptcha", params, String.class, success, error);
    }

    /**
     * The code argument is sent under the key "captcha", next to dsn and mobile, to the loginV2
     * action, with LmUser.class.
     */
    public static Request loginNByMobile(final String dsn, final String mobile, final String code,  final Response.Listener<Object> success, final Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("dsn", dsn);
        params.put("mobile", mobile);
        params.put("captcha", code);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=user&a=loginV2", params, LmUser.class, success, error);
    }

    //用户登录接口
    public static Request loginNByDsn(final String dsn, final Response.Listener<Object> success, final Response.ErrorListener error) {
        // Posts dsn alone to the loginDsn action, with the same LmUser.class used by
        // loginNByMobile and loginOut.
        Map<String, Object> params = new HashMap<>();
        params.put("dsn", dsn);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=user&a=loginDsn", params, LmUser.class, success, error);
    }

    // user new ===============================================================================
    public static Request getNUserInfo(Response.Listener<Object> success, Response.ErrorListener error) {
        // A fixed GET to the user module's getUserInfo action with LmUser.class.
        StringBuilder urls = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=user&a=getUserInfo");
        return new LMRequest(Request.Method.GET, urls.toString(), LmUser.class, success, error);
    }

    public static Request getUpdateInfo(Response.Listener<Object> success, Response.ErrorListener error) {
        // A fixed GET to the user module's init action, with LmUpdate.class as the class argument.
        StringBuilder urls = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=user&a=init");
        return new LMRequest(Request.Method.GET, urls.toString(), LmUpdate.class, success, error);
    }

    /**
     * Passes the raw HashMap.class as the class argument instead of a bean type.
     */
    public static Request getNOrdersCount(Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder urls = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=order&a=countOrder");
        return new LMRequest(Request.Method.GET, urls.toString(), HashMap.class, success, error);
    }

    /**
     * Sends only the article id, as "id", to the followArticles action; the class argument is
     * LmArticleComment.class.
     */
    public static Request articleNFollowCancel(int articleId,final int cType,final Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=articles&a=followArticles&");
        url.append("id=").append(articleId);
        return new LMRequest(Request.Method.GET, url.toString(), LmArticleComment.class, success, error);
    }

    //favourite  start =============================================================
    public static Request followNProduct(int proId, Response.Listener<Object> success, Response.ErrorListener error) {
        // Passes null as the class argument. unNFollowProduct below builds the identical
        // followitem URL for the same proId.
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=items&a=followitem&");
        url.append("id=").append(proId);
        return new LMRequest(Request.Method.GET, url.toString(), null, success, error);
    }

    /**
     * The URL matches followNProduct exactly, so the two methods produce equivalent requests for
     * the same proId.
     */
    public static Request unNFollowProduct(int proId, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=items&a=followitem&");
        url.append("id=").append(proId);
        return new LMRequest(Request.Method.GET, url.toString(), null, success, error);
    }

    // ndarticle start =========================================================

    public static Request getNArticleDetails(String id, Response.Listener<Object> success, Response.ErrorListener error) {
        // id is a String appended after "id="; null becomes "id=null".
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Articles&a=getDetail&");
        url.append("id=").append(id);
        return new LMRequest(Request.Method.GET, url.toString(), LmArticle.class, success, error);
    }

    /**
     * Posts content, id and atcommentid; a null atCommentId is stored as a null value, since
     * HashMap accepts null values.
     */
    public static Request articleNComment(int articleId, String content,String atCommentId, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        params.put("id", articleId);
        params.put("atcommentid", atCommentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=articles&a=comments", params, LmArticleComment.class, success, error);
    }

    /**
     * start and count become pageIndex and pageSize in the URL, ahead of id; start 1, count 20,
     * articleId 9 give "pageIndex=1&pageSize=20&id=9".
     */
    public static Request getNArticleComments(int articleId, int start, int count, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageIndex", start);
        params.put("pageSize", count);
        params.put("id", articleId);
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=articles&a=getCommentList&");
        url.append("pageIndex=").append(start)
                .append("&").append("pageSize=").append(count).append("&").append("id=").append(articleId);
        Request request = new LMRequest(Request.Method.GET, url.toString(), LmArticleComment.class, success, error);
        return request;
    }

    /**
     * pageIndex 2 and pageSize 10 give "...a=getidentifylist&pageIndex=2&pageSize=10".
     */
    public static Request getIdentifyList(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=identify&a=getidentifylist&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize);
        return new LMRequest(Request.Method.GET, url.toString(), LmIdentify.class, success, error);
    }

    /**
     * The articleId argument is sent as identifyid, after the paging pair.
     */
    public static Request getIdentifyComment(String articleId, int start, int count, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=identify&a=getidentifycomment&");
        url.append("pageIndex=").append(start)
                .append("&").append("pageSize=").append(count).append("&identifyid=").append(articleId);
        Request request = new LMRequest(Request.Method.GET, url.toString(), LmIdentifyComment.class, success, error);
        return request;
    }

    /**
     * The identify id is sent under the capitalised key "IdentifyId", first in the query, then
     * paging and orderBy; the full URL is logged at error level under tag "tag".
     */
    public static Request getIdentifyCommentV2(int start, int count,String identifyId,String orderBy,Response.Listener<Object> success, Response.ErrorListener error){
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=identify&a=getCommentListV2");
        url.append("&IdentifyId=").append(identifyId)
                .append("&pageIndex=").append(start)
                .append("&pageSize=").append(count)
                .append("&orderBy=").append(orderBy);
        Log.e("tag",url.toString());
        return new LMRequest(Request.Method.GET, url.toString(), CommentList.class, success, error);
    }


    /**
     * The arguments map to keys out of step with their names: identifyimages is posted as
     * "identifyid", and identifyimagesdata is posted as "identifyimages".
     */
    public static Request createIdentify(String identifyimages,String identifytitle,String identifycontent,String identifyimagesdata, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("identifyid",identifyimages);
        params.put("identifytitle",identifytitle);
        params.put("identifycontent",identifycontent);
        params.put("identifyimages",identifyimagesdata);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=identify&a=createidentify", params, String.class, success, error);
    }

    /**
     * Posts four string fields, including the key spelled "commeentimage", to the identify
     * module's createcomment action.
     */
    public static Request createIdentifyComment(String identifyid,String commentcontent,String commeentimage,String atcommentid, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("identifyid", identifyid);
        params.put("commentcontent",commentcontent);
        params.put("commeentimage",commeentimage);
        params.put("atcommentid",atcommentid);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=identify&a=createcomment", params, String.class, success, error);
    }



    /**
     * The V2 call posts "IdentifyId" with a capital I, plus content and parentId, to
     * createcommentV2.
     */
    public static Request createIdentifyCommentV2(String identifyId,String content,String parentId, Response.Listener<Object> success, Response.ErrorListener error){
        Map<String, Object> params = new HashMap<>();
        params.put("IdentifyId", identifyId);
        params.put("content",content);
        params.put("parentId",parentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=identify&a=createcommentV2", params, String.class, success, error);
    }

    /**
     * Posts a single commentId to reportCommentV2; commentIdentifyZan below uses the same one-key
     * body for commentZanV2.
     */
    public static Request reportIdentifyComment(String commentId, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=identify&a=reportCommentV2", params, String.class, success, error);
    }

    /**
     * Same body shape as reportIdentifyComment, but aimed at the commentZanV2 action.
     */
    public static Request commentIdentifyZan(String commentId, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=identify&a=commentZanV2", params, String.class, success, error);
    }


    /**
     * commentid is appended after the trailing "&"; the delete is sent as a GET, not a POST.
     */
    public static Request delIdentifycomment(String commentid,Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=identify&a=delcomment&");
        url.append("commentid=").append(commentid);
        return new LMRequest(Request.Method.GET, url.toString(), String.class, success, error);
    }

    /**
     * Like delIdentifycomment, a GET carrying only identifyid.
     */
    public static Request delidentify(String identifyid,Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=identify&a=delidentify&");
        url.append("identifyid=").append(identifyid);
        return new LMRequest(Request.Method.GET, url.toString(), String.class, success, error);
    }


    /**
     * A fixed GET to the identifyhelp action with LmIdentifyHelp.class.
     */
    public static Request getIdentifyhelp(Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=identify&a=identifyhelp");
        return new LMRequest(Request.Method.GET, url.toString(), LmIdentifyHelp.class, success, error);
    }
    //ndarticlc end   =========================================================

    // ndpic start ===========================================================

    public static Request getEvents(Response.Listener<Object> success, Response.ErrorListener error) {
        // A fixed GET to the sharepic module's getevents action with LmEvent.class.
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=sharepic&a=getevents");
        return new LMRequest(Request.Method.GET, url.toString(), LmEvent.class, success, error);
    }

    /**
     * Query order is pageIndex, pageSize, label; label is appended unencoded, so label "run" with
     * page 1 and size 20 gives "pageIndex=1&pageSize=20&label=run".
     */
    public static Request getPiclist(String label, int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=sharepic&a=getpiclist&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize).append("&").append("label=").append(label);
        return new LMRequest(Request.Method.GET, url.toString(), LmPic.class, success, error);
    }

    /**
     * Same as the label-only overload, with state appended last; state 0 adds "&state=0".
     */
    public static Request getPiclist(int state,String label, int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=sharepic&a=getpiclist&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize).append("&").append("label=").append(label).append("&").append("state=").append(state);
        return new LMRequest(Request.Method.GET, url.toString(), LmPic.class, success, error);
    }

    /**
     * The base URL has no trailing "&", so every pair starts with one. The order is pageIndex,
     * pageSize, label, state, type, and the URL is logged under tag "tag".
     */
    public static Request getFootballNoteList(int state,String label, int pageIndex, int pageSize, int type,Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Football&a=getList");
        url.append("&pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize)
                .append("&").append("label=").append(label)
                .append("&").append("state=").append(state)
                .append("&").append("type=").append(type);
        Log.e("tag",url.toString());
        return new LMRequest(Request.Method.GET, url.toString(), FootballItem.class, success, error);
    }

    /**
     * id is appended after "&id=" and the URL is logged; FootballItem.class matches
     * getFootballNoteList.
     */
    public static Request getFootballNoteDetailsList(String id, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Football&a=getDetail");
        url.append("&id=").append(id);
        Log.e("tag",url.toString());
        return new LMRequest(Request.Method.GET, url.toString(), FootballItem.class, success, error);
    }

    /**
     * footballId comes first, then paging and orderBy; the CommentList.class argument is shared
     * with getCommentListV2 and getIdentifyCommentV2.
     */
    public static Request getCommentList(int pageIndex, int pageSize,String footballId, String orderBy,Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Football&a=getCommentList");
        url.append("&footballId=").append(footballId)
        .append("&pageIndex=").append(pageIndex)
                .append("&pageSize=").append(pageSize)
                .append("&orderBy=").append(orderBy);
        Log.e("tag",url.toString());
        return new LMRequest(Request.Method.GET, url.toString(), CommentList.class, success, error);
    }

    /**
     * Same query shape as getCommentList, with the article key "id" against the Articles module's
     * getCommentListV2 action.
     */
    public static Request getCommentListV2(int pageIndex, int pageSize,String id, String orderBy,Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Articles&a=getCommentListV2");
        url.append("&id=").append(id)
                .append("&pageIndex=").append(pageIndex)
                .append("&pageSize=").append(pageSize)
                .append("&orderBy=").append(orderBy);
        Log.e("tag",url.toString());
        return new LMRequest(Request.Method.GET, url.toString(), CommentList.class, success, error);
    }


    /**
     * The JSONArray is turned back into a List of Map through Gson, so the body's "content" holds
     * plain Java lists and maps instead of org.json objects.
     */
    public static Request createFootballNote(String title,JSONArray jsonArray, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("title", title);
        Gson gson = new Gson();
        // With Map<String, Object> as the target, Gson reads JSON numbers as Double, so a value 3
        // in the array becomes 3.0 in the posted content.
        List<Map<String, Object>> userList = gson.fromJson(jsonArray.toString(), new TypeToken<List<Map<String, Object>>>(){}.getType());
        params.put("content",userList);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=Football&a=createFootball", params, String.class, success, error);
    }

    /**
     * Same conversion as createFootballNote, with id added so the editFootball action receives id,
     * title and content.
     */
    public static Request editFootballNote(String id,String title,JSONArray jsonArray, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("title", title);
        Gson gson = new Gson();
        List<Map<String, Object>> userList = gson.fromJson(jsonArray.toString(), new TypeToken<List<Map<String, Object>>>(){}.getType());
        params.put("content",userList);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=Football&a=editFootball", params, String.class, success, error);
    }

    /**
     * A fixed GET, logged under tag "tag", with CouponList.class as the class argument.
     */
    public static Request getCouponList(Response.Listener<Object> success, Response.ErrorListener error){
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Coupon&a=getList");
        Log.e("tag",url.toString());
        return new LMRequest(Request.Method.GET, url.toString(), CouponList.class, success, error);
    }

    /**
     * couponId is appended after "&couponId=", and the request is logged before it is built.
     */
    public static Request reveiceCoupon(String couponId, Response.Listener<Object> success, Response.ErrorListener error){
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Coupon&a=reveiceCoupon");
        url.append("&couponId=").append(couponId);
        Log.e("tag",url.toString());
        return new LMRequest(Request.Method.GET, url.toString(), String.class, success, error);
    }

    /**
     * Posts commentId to the Football module's commentZan action; ArticlesCommentZan sends the
     * same key to the Articles module.
     */
    public static Request commentZan(String commentId, final Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("commentId",commentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=Football&a=commentZan", params, String.class, success, error);
    }

    /**
     * Posts commentId to Football's reportComment; reportComment below sends the same key to
     * Articles.
     */
    public static Request reportFootballComment(String commentId, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("commentId",commentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=Football&a=reportComment", params, String.class, success, error);
    }

    /**
     * The Articles counterpart of reportFootballComment, using the same single-key body.
     */
    public static Request reportComment(String commentId, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("commentId",commentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=Articles&a=reportComment", params, String.class, success, error);
    }

    /**
     * Logs the target URL plus the articlesId before posting the single "articlesId" field.
     */
    public static Request articlesZan(String articlesId, final Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("articlesId",articlesId);
        Log.e("tag","http://api.ndsport.cn/index.php?g=API&m=Articles&a=articlesZan".toString() + " articlesId = " + articlesId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=Articles&a=articlesZan", params, String.class, success, error);
    }

    /**
     * Same pattern as articlesZan, using the key "footballId" against the Football module.
     */
    public static Request footballZan(String footballId, final Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("footballId",footballId);
        Log.e("tag","http://api.ndsport.cn/index.php?g=API&m=Football&a=footballZan".toString() + " footballId = " + footballId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=Football&a=footballZan", params, String.class, success, error);
    }

    /**
     * Logs the URL and commentId, then posts commentId to the Articles module's commentZan action.
     */
    public static Request ArticlesCommentZan(String commentId, final Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("commentId",commentId);
        Log.e("tag","http://api.ndsport.cn/index.php?g=API&m=Articles&a=commentZan".toString() + " commentId = " + commentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=Articles&a=commentZan", params, String.class, success, error);
    }

    /**
     * Posts footballId, content and parentId to the Football module's createComment action.
     */
    public static Request createComment(String footballId,String content, String parentId, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("footballId", footballId);
        params.put("content",content);
        params.put("parentId",parentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=Football&a=createComment", params, String.class, success, error);
    }

    /**
     * Hits the same comments action and keys as articleNComment, but takes id as a String and
     * passes CommentList.class instead of LmArticleComment.class.
     */
    public static Request createArticlesComment(String id,String content, String atCommentId, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("content",content);
        params.put("atcommentid",atCommentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=articles&a=comments", params, CommentList.class, success, error);
    }

    /**
     * Query order is pageIndex, pageSize, picid; picid "12" with page 1 and size 20 gives
     * "pageIndex=1&pageSize=20&picid=12".
     */
    public static Request getPiccomment(String picid, int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=sharepic&a=getpiccomment&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize).append("&").append("picid=").append(picid);
        return new LMRequest(Request.Method.GET, url.toString(), LmPicComment.class, success, error);
    }

    /**
     * Posts picid, commentcontent and atcommentid to sharepic's createcomment action.
     */
    public static Request createPicComment(String picid, String commentcontent, String atcommentId, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("picid", picid);
        params.put("commentcontent",commentcontent);
        params.put("atcommentid",atcommentId);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=sharepic&a=createcomment", params, String.class, success, error);
    }

    /**
     * A GET carrying commentid to sharepic's delcomment action.
     */
    public static Request delPiccomment(String commentid,Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=sharepic&a=delcomment&");
        url.append("commentid=").append(commentid);
        return new LMRequest(Request.Method.GET, url.toString(), String.class, success, error);
    }

    /**
     * Posts four string fields, picid, piccontent, picimages and piclabels, to the createpic
     * action.
     */
    public static Request createPic(String picid,String piccontent, String picimages, String piclabels, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<>();
        params.put("picid", picid);
        params.put("piccontent",piccontent);
        params.put("picimages",picimages);
        params.put("piclabels",piclabels);
        return new LMRequest(Request.Method.POST, "http://api.ndsport.cn/index.php?g=API&m=sharepic&a=createpic", params, String.class, success, error);
    }

    /**
     * A GET carrying picid to the delpic action.
     */
    public static Request delPic(String picid, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=sharepic&a=delpic&");
        url.append("picid=").append(picid);
        return new LMRequest(Request.Method.GET, url.toString(), String.class, success, error);
    }

    /**
     * picid is filled through %s and favorite through %d; picid "12" with favorite 1 gives
     * "...a=picfavorite&picid=12&favorite=1".
     */
    public static Request picFavorite(String picid,int favorite,Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php";
        return new LMRequest(Request.Method.GET, String.format("%s?g=API&m=sharepic&a=picfavorite&picid=%s&favorite=%d", api, picid, favorite), String.class, success, error);
    }

    /**
     * Paged GET to the user module's getmypiclist action with LmPic.class.
     */
    public static Request getMyPiclist(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=user&a=getmypiclist&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize);
        return new LMRequest(Request.Method.GET, url.toString(), LmPic.class, success, error);
    }

    /**
     * Same paging shape as getMyPiclist, against the getfavpiclist action.
     */
    public static Request getMyCollectPiclist(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=user&a=getfavpiclist&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize);
        return new LMRequest(Request.Method.GET, url.toString(), LmPic.class, success, error);
    }

    /**
     * Paged GET to Football's getMyList action, with FootballItem.class.
     */
    public static Request getMyFootballlist(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Football&a=getMyList&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize);
        return new LMRequest(Request.Method.GET, url.toString(), FootballItem.class, success, error);
    }

    /**
     * Paged GET to Football's myComment action; getMyReply below uses myReply with the same
     * MyCommentList.class.
     */
    public static Request getMyCommentlist(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Football&a=myComment&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize);
        return new LMRequest(Request.Method.GET, url.toString(), MyCommentList.class, success, error);
    }

    /**
     * Same paging shape as getMyCommentlist, targeting the myReply action.
     */
    public static Request getMyReply(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Football&a=myReply&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize);
        return new LMRequest(Request.Method.GET, url.toString(), MyCommentList.class, success, error);
    }

    /**
     * Paged GET to User's getmyitems action, with LmProduct.class.
     */
    public static Request getMyCollectProlist(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=User&a=getmyitems&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize);
        return new LMRequest(Request.Method.GET, url.toString(), LmProduct.class, success, error);
    }

    /**
     * Paged GET to user's getmyidentifylist action, with LmIdentify.class.
     */
    public static Request getMyIdentifyList(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=user&a=getmyidentifylist&");
        url.append("pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize);
        return new LMRequest(Request.Method.GET, url.toString(), LmIdentify.class, success, error);
    }

    /**
     * identifyid is appended as is; LmIdentify.class matches the identify list calls.
     */
    public static Request getIntentifyDetail(String identifyid, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=identify&a=getidentifydetail&");
        url.append("identifyid=").append(identifyid);
        return new LMRequest(Request.Method.GET, url.toString(), LmIdentify.class, success, error);
    }
    // ndpic end ===========================================================
    public static Request getFollowArticle(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error){
        // Both paging ints are filled by %d; pageIndex 1 and pageSize 10 give
        // "...a=getArticleList&pageIndex=1&pageSize=10".
        String url = String.format("http://api.ndsport.cn/index.php?g=API&m=user&a=getArticleList&pageIndex=%d&pageSize=%d", pageIndex, pageSize);
        return new LMRequest(Request.Method.GET, url, LmArticle.class, success, error);
    }

    /**
     * picId is sent under the plain key "id", not "picid" as in the other sharepic calls.
     */
    public static Request getPicDetail(String picId, Response.Listener<Object> success, Response.ErrorListener error){
        String url = "http://api.ndsport.cn/index.php?g=API&m=sharepic&a=getpicdetail&";
        return new LMRequest(Request.Method.GET, url + "id=" + picId, LmPic.class, success, error);
    }


    /**
     * A GET to sharepic's piczan action with picid taken from the id argument.
     */
    public static Request toZan(String id, Response.Listener<Object> success, Response.ErrorListener error){
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=sharepic&a=piczan&");
        url.append("picid=").append(id);
        Request request = new LMRequest(Request.Method.GET,url.toString(),String.class, success,error);
        return request;
    }


    /**
     * A fixed GET to User's countPublish action with LmMyShareNew.class.
     */
    public static Request getmysharenew(Response.Listener<Object> success, Response.ErrorListener error){
        String url = "http://api.ndsport.cn/index.php?g=API&m=User&a=countPublish";
        return new LMRequest(Request.Method.GET, url, LmMyShareNew.class, success, error);
    }

    /**
     * A fixed GET to the Event module's getevent action with LmActivityShare.class.
     */
    public static Request getActivityEvent(Response.Listener<Object> success, Response.ErrorListener error){
        String url = "http://api.ndsport.cn/index.php?g=API&m=Event&a=getevent";
        return new LMRequest(Request.Method.GET, url, LmActivityShare.class, success, error);
    }

    // 下单前库存检测
    public static Request checkNum(String itemid, int quantity, Response.Listener<Object> success, Response.ErrorListener error){
        // The stock check goes out as a GET with both values in the query: itemid through %s and
        // quantity through %d; itemid "A12" and quantity 3 give
        // "...a=checknum&itemid=A12&quantity=3".
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("itemid", itemid);
        postParams.put("quantity", quantity);
        String url = "http://api.ndsport.cn/index.php?g=API&m=order&a=checknum&";
        String api = String.format(url + "itemid=%s&quantity=%d", itemid, quantity);
        return new LMRequest(Request.Method.GET, api, String.class, success, error);
    }

    /**
     * Posts content and mobile to the common module's feedback action.
     */
    public static Request feedBack(String content,String mobile,Response.Listener<Object> success, Response.ErrorListener error){
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("content", content);
        postParams.put("mobile", mobile);
        String url = "http://api.ndsport.cn/index.php?g=API&m=common&a=feedback";
        return new LMRequest(Request.Method.POST, url, postParams, String.class, success, error);
    }

    /**
     * Uses g=home rather than g=API, and sends a POST with no body argument, so gameId and userId
     * travel only in the query, in that order; gameId "5" and userId "9" give "gameId=5&userId=9".
     */
    public static Request addPower(String userId, String gameId,Response.Listener<Object> success, Response.ErrorListener error){
        String api = "http://api.ndsport.cn/index.php?g=home&m=Game&a=getsharephysical&";
        return new LMRequest(Request.Method.POST, String.format(api + "gameId=%s&userId=%s", gameId, userId), String.class, success, error);
    }

    /**
     * A fixed GET to the Home module's index action, with LmIndexHeader.class.
     */
    public static Request getIndexHeader(Response.Listener<Object> success, Response.ErrorListener error) {
        Request result = null;
        String api = "http://api.ndsport.cn/index.php?g=API&m=Home&a=index";
        result = new LMRequest(Request.Method.GET, api, LmIndexHeader.class, success, error);
        return result;
    }

    /**
     * A fixed GET to Home's webview action; getSaleIndexWeb uses the same LmWebUrl.class for the
     * Sale module.
     */
    public static Request getIndexWeb(Response.Listener<Object> success, Response.ErrorListener error) {
        Request result = null;
        String api = "http://api.ndsport.cn/index.php?g=API&m=Home&a=webview";
        result = new LMRequest(Request.Method.GET, api, LmWebUrl.class, success, error);
        return result;
    }

    /**
     * The signature takes pageSize before pageIndex, but the template puts pageIndex first, so the
     * arguments are swapped when passed to String.format. Calling with pageSize 20 and pageIndex 1
     * yields "pageIndex=1&pageSize=20".
     */
    public static Request getIndexRecommend(int pageSize, int pageIndex, Response.Listener<Object> success, Response.ErrorListener error) {
        Request result = null;
        String api = "%s?g=API&m=Home&a=recommend&pageIndex=%d&pageSize=%d";
        result = new LMRequest(Request.Method.GET, String.format(api, "http://api.ndsport.cn/index.php", pageIndex, pageSize), LmProduct.class, success, error);
        return result;
    }

    /**
     * A fixed GET to the Sale module's index action with LmSaleIndex.class.
     */
    public static Request getSaleIndex(Response.Listener<Object> success, Response.ErrorListener error) {
        Request result = null;
        String api = "http://api.ndsport.cn/index.php?g=API&m=Sale&a=index";
        result = new LMRequest(Request.Method.GET, api, LmSaleIndex.class, success, error);
        return result;
    }

    /**
     * A fixed GET to the Sale module's webview action, with LmWebUrl.class.
     */
    public static Request getSaleIndexWeb(Response.Listener<Object> success, Response.ErrorListener error) {
        Request result = null;
        String api = "http://api.ndsport.cn/index.php?g=API&m=Sale&a=webview";
        result = new LMRequest(Request.Method.GET, api, LmWebUrl.class, success, error);
        return result;
    }

    /**
     * Like getIndexRecommend, the signature order is pageSize then pageIndex, while the URL lists
     * pageIndex first; pageSize 10 and pageIndex 2 give "pageIndex=2&pageSize=10".
     */
    public static Request getSaleLimit(int pageSize, int pageIndex, Response.Listener<Object> success, Response.ErrorListener error) {
        Request result = null;
        String api = "%s?g=API&m=Sale&a=limitTime&pageIndex=%d&pageSize=%d";
        result = new LMRequest(Request.Method.GET, String.format(api, "http://api.ndsport.cn/index.php", pageIndex, pageSize), LmLimitTime.class, success, error);
        return result;
    }

    /**
     * A fixed GET to Home's search action with LmSearch.class.
     */
    public static Request getSearchKeyWord(Response.Listener<Object> success, Response.ErrorListener error) {
        Request result = null;
        String api = "http://api.ndsport.cn/index.php?g=API&m=Home&a=search";
        result = new LMRequest(Request.Method.GET, api, LmSearch.class, success, error);
        return result;
    }

    /**
     * Every argument is a String. The six always-present values fill the template's %s slots in
     * the order screen, pageSize, pageIndex, orderField, orderType, keyword, so a null among them
     * becomes the literal "null". banner and category are added only when non-empty.
     */
    public static Request getCategoryItemList(
            String banner, String category, String screen, String pageSize,
            String pageIndex, String orderField, String orderType, String keyword,
            Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "%s?g=API&m=Items&a=getCategoryItemList&screen=%s&pageSize=%s&pageIndex=%s&orderField=%s&orderType=%s&itemName=%s";
        // TextUtils.isEmpty is true for both null and "", so those banner or category values add
        // nothing. Because these pieces are joined to the template before String.format runs,
        // their text is read as part of the format string, so a value holding '%' would be treated
        // as a format specifier.
        if (!TextUtils.isEmpty(banner))api  = api + "&banner=" + banner;
        if (!TextUtils.isEmpty(category))api  = api + "&category=" + category;
        // Example: screen "0", pageSize "20", pageIndex "1", orderField "price", orderType "desc",
        // keyword "ball", banner "3" and empty category give
        // "...screen=0&pageSize=20&pageIndex=1&orderField=price&orderType=desc&itemName=ball&banner=3".
        Request request = new LMRequest(Request.Method.GET, String.format(api, "http://api.ndsport.cn/index.php",
                        screen, pageSize, pageIndex, orderField, orderType, keyword),
                LmSortProductList.class, success, error
        );
        return request;
    }

    /**
     * The data argument is posted under the key "answerId" next to voteId; the template's single
     * %s receives the host.
     */
    public static Request postVote(String voteId, String data, Response.Listener<Object> success, Response.ErrorListener error) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("voteId",voteId);
        params.put("answerId",data);
        String api = "%s?g=API&m=Football&a=vote";
        return new LMRequest(Request.Method.POST, String.format(api, "http://api.ndsport.cn/index.php"), params, String.class, success, error);
    }

    /**
     * A fixed GET to Common's getBadgeInfo action, with LmUrl.class.
     */
    public static Request getBadgeInfo(Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=Common&a=getBadgeInfo";
        return new LMRequest(Request.Method.GET, api, LmUrl.class, success, error);
    }

    /**
     * A fixed GET to the Bounty module's balance action with Balance.class; getBalanceList below
     * pages through its entries.
     */
    public static Request getBalance(Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=Bounty&a=balance";
        return new LMRequest(Request.Method.GET, api, Balance.class, success, error);
    }

    /**
     * The paging pair is appended after balanceList and logged; pageIndex 1 and pageSize 20 give
     * "&pageIndex=1&pageSize=20".
     */
    public static Request getBalanceList(int pageIndex, int pageSize, Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=Bounty&a=balanceList");
        url.append("&pageIndex=").append(pageIndex)
                .append("&").append("pageSize=").append(pageSize);
        Log.e("tag",url.toString());
        return new LMRequest(Request.Method.GET, url.toString(), BalanceList.class, success, error);
    }

    /**
     * A fixed GET to the Bounty module's balanceQuestion action with Question.class.
     */
    public static Request getBalanceQuestion(Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php?g=API&m=Bounty&a=balanceQuestion";
        return new LMRequest(Request.Method.GET, api, Question.class, success, error);
    }


    /**
     * isFirstLogin is appended as an int, so 1 gives "...a=loginCoupon&isFirstLogin=1".
     */
    public static Request getRedPacket(int isFirstLogin,Response.Listener<Object> success, Response.ErrorListener error) {
        StringBuilder url = new StringBuilder("http://api.ndsport.cn/index.php?g=API&m=coupon&a=loginCoupon");
        url.append("&").append("isFirstLogin=").append(isFirstLogin);
        return new LMRequest(Request.Method.GET, url.toString(), LmRedPacket.class, success, error);
    }

    /**
     * The base string stops at "m" and the appended part begins with "=order", so the two halves
     * join into "m=order&a=deliverOrder&orderId=...". orderId "42" ends the URL with "orderId=42",
     * and the class argument is Object.class.
     */
    public static Request getDeliverOrder(String orderId,Response.Listener<Object> success, Response.ErrorListener error) {
        String api = "http://api.ndsport.cn/index.php?g=API&m";
        StringBuilder url = new StringBuilder(api).append("=order&a=deliverOrder&orderId=").append(orderId);
        return new LMRequest(Request.Method.GET, url.toString(), Object.class, success, error);
    }
}
