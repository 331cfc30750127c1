/*
 * One vote answer with its title and count. It is Serializable so it can go into a Bundle or
 * Intent.
 */
package com.li.mall.bean.footballnotes;

import java.io.Serializable;

/**
 * Answer of a vote in a football note.
 */
public class FootballContentAnswer implements Serializable {
    private String answerId;
    private String answerTitle;
    private int voteNum;

    public FootballContentAnswer() {
    }

    /**
     * Title-only answer: answerId stays null and voteNum 0 until set.
     */
    public FootballContentAnswer(String answerTitle) {
        this.answerTitle = answerTitle;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswerTitle() {
        return answerTitle;
    }

    public int getVoteNum() {
        return voteNum;
    }

    /**
     * Lets the vote count change locally after a vote.
     */
    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
