/*
 * Hosts AddNewVoteFragment in lay_vote and, on the done tap, asks it for the vote; a non-null vote
 * goes back to the caller with RESULT_OK, and the screen then closes.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.li.mall.R;
import com.li.mall.fragment.AddNewVoteFragment;

import sun.bob.pooredit.beans.ElementBeanContent;

/**
 * 添加投票: the vote form of AddNewVoteFragment. "完成" hands the vote back as the "votecontent"
 * extra; a form without title or options stays open with the fragment's hint.
 */
public class AddNewVoteActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    private AddNewVoteFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_vote);
        ButterKnife.bind(this);
        txtTitle.setText("添加投票");
        // After a restore the fragment manager already holds the fragment, so it is looked up
        // first; adding it every time would stack a second form.
        mFragment = (AddNewVoteFragment) getSupportFragmentManager().findFragmentById(R.id.lay_vote);
        if (mFragment == null) {
            mFragment = new AddNewVoteFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.lay_vote, mFragment).commit();
        }
    }

    @OnClick(R.id.txt_back)
    public void onBack() {
        // Closes without setResult, so the caller receives RESULT_CANCELED and no vote.
        finish();
    }

    @OnClick(R.id.txt_action)
    public void onDone() {
        ElementBeanContent content = mFragment.getVote();
        if (content != null) {
            setResult(RESULT_OK, new Intent().putExtra("votecontent", content));
            finish();
        }
    }
}
