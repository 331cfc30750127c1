/*
 * Builds a voting dialog over a translucent dark background. The left half is a scrollable
 * RadioGroupView for the options, and the right half holds a close button, a logo and a title.
 * Results are shown by VoteDialogHandler, which reads and writes optionViews, radioButtons,
 * currentView, currentIndex, totalVotes and maxWidth directly. It grows one option bar at a time
 * towards its share of the votes. The two lists are read at the same index, so they must stay
 * paired and the same length.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.ViewGroup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.view.RadioGroupView;

import java.util.ArrayList;
import java.util.List;

public final class VoteDialog extends BaseDialog {
    private String tagText = null;
    private String dialogId;
    private String mDgId = null;
    private TextView voteTitle;
    private RelativeLayout rightPanel;
    private RadioGroupView optionsLayout;
    private ScrollView scrollView;
    private int selectedIndex = -1;
    /**
     * Denominator for each bar's share; the handler divides every option's count by it.
     */
    int totalVotes;
    /**
     * Target width in pixels for the bar being grown. It starts at 30% of mScreenWidth, so 1000 px
     * gives 300, and the handler resets it for each option.
     */
    int maxWidth;

    /**
     * Each entry must be a TextView whose text is a plain String holding a decimal vote count, or
     * the handler's cast or parse throws.
     */
    List<View> optionViews = new ArrayList<>();
    List<RadioButton> radioButtons = new ArrayList<>();

    /**
     * The bar being grown now; while it is null, handler messages do nothing.
     */
    View currentView;
    int currentIndex = -1;

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so the dialog
     * must be built on a thread that has one, such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new VoteDialogHandler(this);

    /**
     * Pixels added to the current bar on each handler message; a bar with a 75 px target grows 0,
     * 20, 40, 60, then is clamped to 75.
     */
    static int widthStep = 20;

    public VoteDialog(Context context, int theme) {
        super(context, theme);

        // The new colour has alpha below full, so the content behind the dialog shows through.
        this.container.setBackgroundColor(Color.parseColor("#cd000000"));
        this.maxWidth = (int) (this.mScreenWidth * 0.3F);

        LinearLayout contentRow = new LinearLayout(this.mContext);
        RelativeLayout.LayoutParams cLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        contentRow.setLayoutParams(cLp);
        this.container.addView(contentRow);

        scrollView = new ScrollView(this.mContext);
        // Zero width with weight 1 on both this and rightPanel splits the row into equal halves;
        // -1 is MATCH_PARENT.
        LinearLayout.LayoutParams scrollParam = new LinearLayout.LayoutParams(0, -1, 1.0F);
        this.scrollView.setLayoutParams(scrollParam);
        contentRow.addView(this.scrollView);

        this.optionsLayout = new RadioGroupView(this.mContext);
        // Clickable so taps on the options are consumed here and do not reach the container's
        // dismiss listener.
        this.optionsLayout.setClickable(true);
        this.optionsLayout.setOrientation(LinearLayout.VERTICAL);
        this.optionsLayout.setPadding(DensityHelper.dip2px(this.mContext, 16.0F), 0, 0, 0);
        this.scrollView.addView(this.optionsLayout);

        this.rightPanel = new RelativeLayout(this.mContext);
        // Clickable for the same reason, so taps on the right half do not dismiss the dialog.
        this.rightPanel.setClickable(true);
        LinearLayout.LayoutParams rightPanelParam = new LinearLayout.LayoutParams(0, -1, 1.0F);
        this.rightPanel.setLayoutParams(rightPanelParam);
        contentRow.addView(this.rightPanel);

        TextView closeText = new TextView(this.mContext);
        closeText.setClickable(true);
        // The ids 401, 410 and 411 must be unique within rightPanel, because the title is placed
        // relative to the logo by its id.
        closeText.setId(401);
        closeText.setOnClickListener(new VoteDialogCloseListener(this));
        closeText.setBackgroundResource(ResourceUtils.getImageId(this.mContext, "venvy_iva_sdk_dg_close_bg"));
        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParam.rightMargin = DensityHelper.dip2px(this.mContext, 5.0F);
        closeParam.topMargin = DensityHelper.dip2px(this.mContext, 5.0F);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeText.setLayoutParams(closeParam);
        this.rightPanel.addView(closeText);

        ImageView voteImg = new ImageView(this.mContext);
        voteImg.setId(410);
        voteImg.setImageResource(ResourceUtils.getImageId(this.mContext, "venvy_iva_sdk_vote_logo"));
        RelativeLayout.LayoutParams voteParam = new RelativeLayout.LayoutParams(DensityHelper.dip2px(this.mContext, 30.0F), DensityHelper.dip2px(this.mContext, 30.0F));
        voteParam.setMargins(DensityHelper.dip2px(this.mContext, 24.0F), DensityHelper.dip2px(this.mContext, 16.0F), 0, DensityHelper.dip2px(this.mContext, 20.0F));
        voteImg.setLayoutParams(voteParam);
        this.rightPanel.addView(voteImg);

        this.voteTitle = new TextView(this.mContext);
        this.voteTitle.setTextColor(Color.WHITE);
        this.voteTitle.setTextSize(24.0F);
        this.voteTitle.setId(411);
        RelativeLayout.LayoutParams voteTitleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the title under the logo, which has id 410.
        voteTitleParam.addRule(RelativeLayout.BELOW, 410);
        voteTitleParam.setMargins(DensityHelper.dip2px(this.mContext, 24.0F), 0, DensityHelper.dip2px(this.mContext, 24.0F), DensityHelper.dip2px(this.mContext, 20.0F));
        this.voteTitle.setLayoutParams(voteTitleParam);
        this.rightPanel.addView(this.voteTitle);
    }

    @Override
    public final void setDialogId(String paramString) {
        super.setDialogId(paramString);
        this.dialogId = paramString;
    }
}
