/*
 * Builds a vote form with a title field and a growing set of answer rows. Each EditText has a
 * TextInputListener that copies its text into an Answer holder, so getVote reads the holders and
 * never the views. getVote checks the title and the answers, shows a warning and returns null when
 * input is missing, and otherwise packs them into an ElementBeanContent. The root view is built
 * once per instance and reused afterwards.
 */
package com.li.mall.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.R;
import com.li.mall.server.OnBtnClickM;
import com.li.mall.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import sun.bob.pooredit.beans.ElementBeanContent;

public class AddNewVoteFragment extends BaseFragment {

    @BindView(R.id.edit_vote_title)
    EditText editVoteTitle;
    @BindView(R.id.btn_add_answer)
    TextView btnAddAnswer;
    @BindView(R.id.lay_edit)
    LinearLayout layEdit;

    /**
     * Inflated only on the first onCreateView, so rows that were added and text that was typed
     * survive later view requests.
     */
    View mRootView;
    LayoutInflater mInflater;

    /**
     * Holds the title text mirrored by a listener; its content stays null until the user first
     * types.
     */
    private Answer mTitle;

    /**
     * Holds one Answer per answer row, in the same order as the rows in layEdit; entries are never
     * removed.
     */
    List<Answer> mAnswerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // allow the fragment to keep its state
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.addnewvote_fragment, null);
            // addContentView needs mInflater, so it has to be set before initView runs.
            mInflater = LayoutInflater.from(getContext());

            // Binding must come before initView, which uses editVoteTitle and layEdit.
            ButterKnife.bind(this, mRootView);

            initView();
        }

        return mRootView;
    }

    private void initView() {
        mTitle = new Answer();
        editVoteTitle.addTextChangedListener(new TextInputListener(mTitle));

        //默认有2个选项输入框
        addContentView();
        addContentView();
    }

    /**
     * 获取投票信息
     */
    public ElementBeanContent getVote() {

        // An untouched or cleared title warns and returns null, so callers must handle a null
        // result.
        if (TextUtils.isEmpty(mTitle.getContent())) {
            DialogUtils.warn(getContext(),"请输入投票标题", "温馨提示", new OnBtnClickM() {
                @Override
                public void onBtnClick(NormalDialog dialog) {

                }
            });
            return null;
        }

        List<String> answers = new ArrayList<>();
        // Keeps non-empty answers in row order and skips blank ones, e.g. rows "A", "", "B" give
        // [A, B]; whitespace alone counts as non-empty.
        for (int i = 0; i < mAnswerList.size(); i++) {
            Answer answer = mAnswerList.get(i);
            if (!TextUtils.isEmpty(answer.getContent())) {
                answers.add(answer.getContent());
            }
        }

        // A single filled answer is already enough to build a vote.
        if (answers.size() > 0) {
            ElementBeanContent content = new ElementBeanContent();
            content.setAnswer(answers);
            content.setTitle(mTitle.getContent());
            return content;
        }

        DialogUtils.warn(getContext(),"请输入投票选项内容", "温馨提示", new OnBtnClickM() {
            @Override
            public void onBtnClick(NormalDialog dialog) {

            }
        });

        return null;
    }

    /**
     * Requires onCreateView to have run, because it uses mInflater and layEdit; the Answer is
     * registered before the row is shown.
     */
    public void addContentView() {
        View view = mInflater.inflate(R.layout.view_vote_answer, null);
        EditText answer = (EditText) view.findViewById(R.id.edit_vote_content);

        Answer answerObj = new Answer();
        mAnswerList.add(answerObj);

        answer.addTextChangedListener(new TextInputListener(answerObj));

        layEdit.addView(view);
    }

    /**
     * Copies the field's whole current text on every change, so each Answer always matches its
     * field.
     */
    class TextInputListener implements TextWatcher {
        private Answer mAnswer;

        public TextInputListener(Answer answer) {
            this.mAnswer = answer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mAnswer.setContent(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class Answer {
        private String content;

        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each tap appends one more answer row, with no upper limit.
     */
    @OnClick(R.id.btn_add_answer)
    public void onClick() {
        addContentView();
    }
}
