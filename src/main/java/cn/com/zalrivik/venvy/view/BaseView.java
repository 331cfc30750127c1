/*
 * Hosts a slide-in panel: a full-size root layer, invisible at first, holds a content layer pinned
 * to the right edge, and subclasses fill that layer through setContent. slideIn and slideOut move
 * the content sideways by its own width over 500 ms and notify the show and hide listeners. They
 * share hideRunnable on one handler: slideOut posts it after the animation's length and slideIn
 * cancels it. onCloseCloudWindow clears autoShow, and after that slideIn does nothing.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.zalrivik.venvy.animation.animator.AnimatorGroup;
import cn.com.zalrivik.venvy.animation.animator.PropertyAnimator;
import cn.com.zalrivik.venvy.model.card.CardData;

public class BaseView extends RelativeLayout {
    protected Context mContext;
    protected LinkClickListener linkListener;
    protected ShowListener showListener;
    protected HideListener hideListener;
    protected StateListener stateListener;

    private RelativeLayout contentLayout;
    RelativeLayout rootLayout;

    boolean shown = false;
    /**
     * Gates slideIn. In this class only onCloseCloudWindow changes it, so once the window is
     * closed the panel stays hidden.
     */
    boolean autoShow = true;
    Handler handler = new Handler();

    /**
     * slideOut posts this with a 500 ms delay, the same as the slide animation. slideIn removes
     * it, so a pending one cannot run after the panel is shown again.
     */
    Runnable hideRunnable = new HideTask(this);

    public BaseView(Context context) {
        super(context);
        this.mContext = context;

        rootLayout=new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rootParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.setVisibility(View.INVISIBLE);
        rootLayout.setOnClickListener(new RootClickListener(this));

        contentLayout = new RelativeLayout(mContext);
        contentLayout.setBackgroundColor(Color.parseColor("#00000000"));

        // The content wraps its width, fills the height and aligns right, so the panel hugs the
        // right edge and its width is the distance it slides.
        RelativeLayout.LayoutParams contentParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        contentLayout.setOnClickListener(new PanelClickListener(this));
        rootLayout.addView(contentLayout,contentParams);
        addView(rootLayout,rootParams);
    }

    private void animateOffset(int start,int end){
        PropertyAnimator translateX = PropertyAnimator.ofFloat(contentLayout,"translationX",new float[]{start, end});
        translateX.setDuration(500);
        AnimatorGroup animatorSet = new AnimatorGroup();
        animatorSet.play(translateX);
        animatorSet.start();
    }

    /**
     * Shows the panel once a subclass has laid it out.
     */
    public void onShow() {
        slideIn();
    }

    public void onHide() {
        slideOut();
    }

    public void setSubtitle(String subtitle) {

    }

    public final void setContent(View view,LayoutParams contentParams) {
        this.contentLayout.removeAllViews();
        if(view != null){
            this.contentLayout.addView(view,contentParams);
        }

    }

    public void bindData(CardData data, int index) {

    }

    public final void setHideListener(HideListener hideListener) {
        this.hideListener = hideListener;
    }

    public final void setLinkListener(LinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    public final void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public final void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void slideIn(){
        if(autoShow){
            handler.removeCallbacks(hideRunnable);
            if(this.showListener != null){
                this.showListener.onShow();
            }
            // The panel starts one width to the right (for example 300 px) and moves to 0. Before
            // the first layout pass getWidth() is 0, so the panel does not move.
            this.animateOffset(contentLayout.getWidth(),0);

            rootLayout.setVisibility(View.VISIBLE);
            this.shown = true;
        }
    }
    /**
     * Runs whether or not autoShow is set, so onCloseCloudWindow can still hide the panel after
     * clearing the flag.
     */
    public void slideOut(){
        if(this.hideListener != null){
            this.hideListener.onHide();
        }

        this.animateOffset(0,contentLayout.getWidth());

        handler.postDelayed(hideRunnable,500);

    }

    public final boolean isShowing(){
        return this.shown;
    }

    public void onCardEvent(String action, String shareId) {

    }


    public void onReset(){

    }

    public void bind(CardData data) {
        // Passes -1 as the index, so TaskCardView.bindData reveals no thumbnail for a current
        // position.
        this.bindData(data, -1);
    }

    public final void onCloseCloudWindow(){
        autoShow = false;
        slideOut();
    }
}
