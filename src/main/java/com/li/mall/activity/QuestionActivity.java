/*
 * Shows the question layout and binds its expandable list into questions through ButterKnife,
 * after the content view is set.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.questions)
    ExpandableListView questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_activity);
        ButterKnife.bind(this);
    }

}
