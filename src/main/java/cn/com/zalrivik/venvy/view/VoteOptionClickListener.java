/*
 * Handles a tap on a vote option. It reports the option id to stateListener when one is set, swaps
 * the button to its pressed drawable and writes selectedValue onto the card's option at index. It
 * then persists index through PreferenceStore under prefsName and voteKey, hides listScroll and
 * calls slideList.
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

final class VoteOptionClickListener implements View.OnClickListener {
    final VoteView owner;
    private final VoteData voteData;
    private final int index;
    private final Button button;
    private final CardData card;
    private final String selectedValue;

    VoteOptionClickListener(VoteView owner, VoteData voteData, int index, Button button, CardData cardData, String selectedValue) {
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
        // The Handler is created on the clicking thread and uses that thread's looper. After 1000
        // ms, VoteOptionDismissRunnable shows the results for this card.
        new Handler().postDelayed(new VoteOptionDismissRunnable(this, card), 1000);
    }
}
