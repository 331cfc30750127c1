/*
 * Handles a tap on one vote option button. It reports the option's id to the owner's stateListener
 * if one is set, shows the button as pressed, and records selectedValue on the card's option at
 * the same index. It then saves that index in preferences under prefsName and voteKey, hides the
 * option list and calls slideList. One second later, a VoteDismissRunnable rebuilds the card
 * content. The Handler posts to the looper of the thread handling the click.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.extra.ExtraData;
import cn.com.zalrivik.venvy.model.vote.VoteData;
import cn.com.zalrivik.venvy.util.PreferenceStore;
import cn.com.zalrivik.venvy.util.ResourceUtils;

final class VoteClickListener implements View.OnClickListener {
    final VoteView owner;
    private final VoteData voteData;
    private final int index;
    private final Button button;
    private final CardData card;
    private final String selectedValue;

    VoteClickListener(VoteView owner, VoteData voteData, int index, Button button, CardData cardData, String selectedValue) {
        this.owner = owner;
        this.voteData = voteData;
        this.index = index;
        this.button = button;
        this.card = cardData;
        this.selectedValue = selectedValue;
    }

    @Override
    public final void onClick(View view) {
        if (owner.stateListener != null) {
            owner.stateListener.onVoteOptionClick(voteData.getOptions().get(index).getId());
        }

        button.setBackgroundResource(ResourceUtils.getDrawableId(owner.context, "venvy_iva_sdk_vote_btn_pressed"));
        card.getVoteData().getOptions().get(index).setSelectedValue(selectedValue);
        PreferenceStore.saveVoteIndex(owner.mContext, owner.prefsName, owner.voteKey, index);
        owner.listScroll.setVisibility(View.INVISIBLE);
        owner.slideList();
        new Handler().postDelayed(new VoteDismissRunnable(this, card), 1000);
    }
}
