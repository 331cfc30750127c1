package cn.com.zalrivik.venvy.view;

/**
 * Receives what the user does in a card: a like, a vote for an option, another action.
 */
public interface StateListener {
    void onLikeClick(String id);

    void onVoteOptionClick(String optionId);

    void onAction(String id);
}
