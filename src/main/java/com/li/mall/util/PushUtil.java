/*
 * Binds and unbinds the push service's alias, which is the user's id written as text; bindAlias
 * takes a dao User and unbindAlias an LmUser.
 */
package com.li.mall.util;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.li.dao.user.User;
import com.li.mall.bean.LmUser;

/**
 * 推送别名：登录后以用户id绑定，退出登录时解绑
 */
public class PushUtil {

    public static void bindAlias(Context context, User user) {
        PushManager.getInstance().bindAlias(context, String.valueOf(user.getId()));
    }

    public static void unbindAlias(Context context, LmUser user) {
        PushManager.getInstance().unBindAlias(context, String.valueOf(user.getId()), true);
    }
}
