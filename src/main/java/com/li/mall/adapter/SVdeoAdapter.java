package com.li.mall.adapter;

import android.content.Context;

import com.li.mall.bean.LmArticle;

import java.util.ArrayList;

/**
 * The article list of SVideoFragment: the same rows as EvaluationAdapter, which VideoFragment
 * uses for the same list.
 */
public class SVdeoAdapter extends EvaluationAdapter {

    public SVdeoAdapter(Context context, ArrayList<LmArticle> lmArticles) {
        super(context, lmArticles);
    }
}
