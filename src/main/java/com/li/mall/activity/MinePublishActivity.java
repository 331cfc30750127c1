/*
 * Builds the 我的发布 screen on TabsActivity. setUpTabs is given six tab titles, and page(position)
 * returns a new fragment for the tab at that index.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.li.mall.fragment.FollowArticleFragment;
import com.li.mall.fragment.MineArticleFragment;
import com.li.mall.fragment.MyCommentFragment;
import com.li.mall.fragment.MyFootballFragment;
import com.li.mall.fragment.MyIdentifyListFragment;
import com.li.mall.fragment.MyReplyCommentFragment;

/**
 * 我的发布: my football notes, my comments, replies to me, my identify requests, my articles
 * and the articles I follow, one tab each.
 */
public class MinePublishActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTabs("我的发布", new String[]{"我的球记", "我的评论", "回复我的", "我的鉴定", "我的文章", "关注文章"}, true, 0);
    }

    @Override
    protected Fragment page(int position) {
        // Positions follow the title order in onCreate: 0 is 我的球记 and 5 is 关注文章. Any index outside
        // 0-4 falls to the default, so adding a tab needs a new title and a new case above the
        // default.
        switch (position) {
            case 0:
                return new MyFootballFragment();
            case 1:
                return new MyCommentFragment();
            case 2:
                return new MyReplyCommentFragment();
            case 3:
                return new MyIdentifyListFragment();
            case 4:
                return new MineArticleFragment();
            default:
                return new FollowArticleFragment();
        }
    }
}
