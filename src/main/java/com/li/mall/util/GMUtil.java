/*
 * Connects the app's user and product data to the Unicorn customer-service SDK. showGM opens a
 * service session only for a logged-in user; otherwise it sends the user to LoginActivity. When a
 * product is given, it attaches a product card to the session. setUserInfo sends the user's
 * profile as a JSON array string, or logs out of the SDK when the user is null.
 */
package com.li.mall.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.li.dao.user.User;
import com.li.mall.activity.LoginActivity;
import com.li.mall.bean.LmProduct;
import com.li.mall.dao.DBManager;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

public class GMUtil {
    public static void showGM(Context context, String groupName, String item, String problem, LmProduct product) {
        if (!DBManager.getInstance().isLogined()) {
            T.showShort(context, "请先登录再操作");
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        ConsultSource source = new ConsultSource(groupName, item, problem);
        if (product != null) {
            ProductDetail.Builder builder = new ProductDetail.Builder();
            builder.setTitle(product.getItemName());
            builder.setShow(1);
            // Uses the first thumbnail at full width, so the product must have at least one
            // thumbnail.
            builder.setPicture(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, product.getThumbnail().get(0), false));
            builder.setDesc(product.getItemDesc());
            builder.setNote("￥" + product.getDiscountPrice());
            builder.setUrl(product.getShareUrl());
            source.productDetail = builder.create();
        }
        Unicorn.openServiceActivity(context, "小二", source);
    }

    public static void setUserInfo(Context context, User user) {
        if (user == null) {
            Unicorn.logout();
            return;
        }
        YSFUserInfo userInfo = new YSFUserInfo();
        // String concatenation turns the id into its text form.
        userInfo.userId = user.getId() + "";

        String rn = user.getNickname();
        rn = TextUtils.isEmpty(rn) ? "匿名用户" : rn;

        // Built by hand; each user-entered value goes through escapeJson so quotes or backslashes
        // cannot end a JSON string early. The avatar URL comes from getQiniuUrl, so an empty
        // avatar yields the default avatar resource.
        userInfo.data = "[{\"key\":\"real_name\", \"value\":\"" + escapeJson(rn) + "\"},"
                + "{\"key\":\"mobile_phone\",\"value\":\"" + escapeJson(user.getMobile()) + "\",\"hidden\":false},"
                + "{\"key\":\"email\", \"value\":\"" + escapeJson(user.getEmail()) + "\"},"
                + "{\"key\":\"avatar\", \"value\":\"" + FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, user.getAvatar(), false) + "\"}]";
        Unicorn.setUserInfo(userInfo);

        YSFOptions ysfOption = new YSFOptions();
        UICustomization uiCustom = new UICustomization();
        uiCustom.rightAvatar = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, user.getAvatar(), false);
        ysfOption.uiCustomization = uiCustom;
        Unicorn.updateOptions(ysfOption);
    }

    // 转义用户填写的内容，避免破坏JSON结构
    private static String escapeJson(Object value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again; null becomes the text "null". Example: a"b\c becomes a\"b\\c.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
