/*
 * Maps player level titles to image levels and supplies a fallback nickname.
 */
package com.li.mall.util;

import android.text.TextUtils;
import android.widget.ImageView;

public class UserUtils {
    private static final String LEVEL5_NAME = "超级球员";
    private static final String LEVEL4_NAME = "顶级球员";
    private static final String LEVEL3_NAME = "职业球员";
    private static final String LEVEL2_NAME = "专业球员";
    private static final String LEVEL1_NAME = "业余球员";

    public static void setLevel(String level, ImageView levelView) {
        // An exact match on one of the top four titles gives levels 5 down to 2. Any other string,
        // null included, falls to level 1.
        int levelInt = TextUtils.equals(LEVEL5_NAME, level) ? 5 :
                TextUtils.equals(LEVEL4_NAME, level) ? 4 :
                        TextUtils.equals(LEVEL3_NAME, level) ? 3 :
                                TextUtils.equals(LEVEL2_NAME, level) ? 2 : 1;
        levelView.setImageLevel(levelInt);
    }

    public static String getNickName(String nickname) {
        // A null or empty name is replaced by a fixed placeholder.
        return TextUtils.isEmpty(nickname) ? "匿名用户" : nickname;
    }
}
