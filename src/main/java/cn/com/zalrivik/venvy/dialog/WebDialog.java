/*
 * Builds a two-pane dialog. The left half is an auto-scrolling banner pager with a page indicator.
 * The right half, sidePanel, holds a close button at the top right, a link-style title button near
 * the bottom with a shadow band behind it, and between them a column with a tag icon, a title of
 * at most two lines and a scrollable description. Separately, a full-size webContainer with a thin
 * progress bar over a JavaScript-enabled WebView is added to container on top of contentRow, and
 * starts hidden. WebDialogChromeClient drives the progress bar while pages load. The close button
 * dismisses the dialog through WebDialogCloseListener.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.DeviceUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.view.AutoScrollPager;
import cn.com.zalrivik.venvy.view.CirclePageIndicator;
import cn.com.zalrivik.venvy.view.LinkButton;

public final class WebDialog extends BaseDialog {
    /**
     * Field initializers run after super() returns, so mContext is already set by BaseDialog when
     * this LinearLayout is created.
     */
    private LinearLayout contentRow = new LinearLayout(mContext);
    private RelativeLayout sidePanel;
    private AutoScrollPager bannerView;
    private CirclePageIndicator pageIndicator;
    private LinkButton titleView;
    private ImageView tagIcon;
    private TextView titleText;
    private TextView descriptionText;
    private LinearLayout webContainer;
    private WebView webView;
    /**
     * Package-private so WebDialogChromeClient can show, hide and update it.
     */
    ProgressBar progressBar;

    /**
     * Deprecation is suppressed for the Resources.getDrawable call that is used below API 21.
     */
    @SuppressWarnings("deprecation")
    public WebDialog(Context paramContext, int paramInt) {
        super(paramContext, paramInt);

        // Turns off baseline alignment, so the two weighted panels are placed by weight alone.
        this.contentRow.setBaselineAligned(false);
        this.contentRow.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams cLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.contentRow.setLayoutParams(cLp);
        this.container.addView(this.contentRow);

        RelativeLayout leftPanel = new RelativeLayout(this.mContext);
        // Clickable so taps on the banner side are consumed and do not dismiss the dialog through
        // the container listener.
        leftPanel.setClickable(true);
        // Zero width with weight 1, matched by sidePanel, gives each panel half of the row; -1 is
        // MATCH_PARENT.
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(0, -1, 1.0F);
        leftPanel.setLayoutParams(lParam);
        this.contentRow.addView(leftPanel);

        this.sidePanel = new RelativeLayout(this.mContext);
        this.sidePanel.setBackgroundColor(-16776961);
        // Clickable for the same reason as leftPanel.
        this.sidePanel.setClickable(true);
        LinearLayout.LayoutParams sLp = new LinearLayout.LayoutParams(0, -1, 1.0F);
        this.sidePanel.setLayoutParams(sLp);
        this.contentRow.addView(this.sidePanel);

        this.bannerView = new AutoScrollPager(this.mContext);
        RelativeLayout.LayoutParams bLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.bannerView.setLayoutParams(bLp);
        leftPanel.addView(this.bannerView);

        this.pageIndicator = new CirclePageIndicator(this.mContext);
        this.pageIndicator.bP();
        this.pageIndicator.setPadding(DensityHelper.dip2px(this.mContext, 10.0F), DensityHelper.dip2px(this.mContext, 10.0F), DensityHelper.dip2px(this.mContext, 10.0F), DensityHelper.dip2px(this.mContext, 10.0F));
        // Wraps its width, fills the panel's height, and sits against the left edge with 15dp
        // margins on both sides.
        RelativeLayout.LayoutParams lpParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpParams.leftMargin = DensityHelper.dip2px(this.mContext, 15.0F);
        lpParams.rightMargin = DensityHelper.dip2px(this.mContext, 15.0F);
        this.pageIndicator.setLayoutParams(lpParams);
        leftPanel.addView(this.pageIndicator);

        View shadowPanel = new View(this.mContext);
        shadowPanel.setBackgroundResource(ResourceUtils.getImageId(this.mContext, "venvy_iva_sdk_shadow_link_bg"));
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityHelper.dip2px(this.mContext, 73f));
        viewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        viewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Lines up the shadow's left edge with titleView (id 200), so it starts at the button's
        // 50dp inset. RelativeLayout resolves sibling ids at layout time, so adding the button
        // later still works.
        viewParam.addRule(RelativeLayout.ALIGN_LEFT, 200);
        shadowPanel.setLayoutParams(viewParam);
        this.sidePanel.addView(shadowPanel);

        this.titleView = new LinkButton(this.mContext);
        this.titleView.setBorderColor(-1);
        this.titleView.setFillColor(0);
        this.titleView.enableRoundCorners();
        this.titleView.setPressedColor(Color.parseColor("#f3f3f3"));
        this.titleView.setCornerRadius(5);
        // Id 200 is referenced by the shadow's ALIGN_LEFT and by the text column's ABOVE rule, so
        // it must not change alone.
        this.titleView.setId(200);
        this.titleView.setSingleLine();
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setTextSize(15.0F);
        this.titleView.setShadowLayer(2.0F, 1.0F, 1.0F, Color.parseColor("#111111"));
        // 43dp tall, inset 50dp from each side and lifted 30dp off the bottom of sidePanel.
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityHelper.dip2px(this.mContext, 43.0F));
        titleParam.leftMargin = DensityHelper.dip2px(this.mContext, 50.0F);
        titleParam.rightMargin = DensityHelper.dip2px(this.mContext, 50.0F);
        titleParam.bottomMargin = DensityHelper.dip2px(this.mContext, 30.0F);
        titleParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.titleView.setLayoutParams(titleParam);
        this.sidePanel.addView(this.titleView);

        ImageButton closeButton = new ImageButton(this.mContext);
        // Id 201 anchors the text column below the close button.
        closeButton.setId(201);
        // View.setBackground exists only from API 16; on older versions a zero resource clears the
        // default button background, so only the image shows.
        if (DeviceUtils.isApiAtLeast(16)) {
            closeButton.setBackground(null);
        } else {
            closeButton.setBackgroundResource(0);
        }
        closeButton.setImageResource(ResourceUtils.getImageId(this.mContext, "venvy_iva_sdk_dg_close_bg"));
        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParam.rightMargin = DensityHelper.dip2px(this.mContext, 8.0F);
        closeParam.topMargin = DensityHelper.dip2px(this.mContext, 8.0F);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(closeParam);
        this.sidePanel.addView(closeButton);
        closeButton.setOnClickListener(new WebDialogCloseListener(this));

        LinearLayout linearLayout = new LinearLayout(this.mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The column fills the gap between the close button (BELOW 201) and the link button (ABOVE
        // 200). The negative top margin pulls it 20dp up into the close button's row, and the
        // bottom margin keeps 20dp clear above the link button.
        contentParam.bottomMargin = DensityHelper.dip2px(this.mContext, 20.0F);
        contentParam.topMargin = DensityHelper.dip2px(this.mContext, -20.0F);
        contentParam.addRule(RelativeLayout.BELOW, 201);
        contentParam.addRule(RelativeLayout.ABOVE, 200);
        linearLayout.setLayoutParams(contentParam);
        this.sidePanel.addView(linearLayout);

        this.tagIcon = new ImageView(this.mContext);
        this.tagIcon.setImageResource(ResourceUtils.getImageId(this.mContext, "venvy_iva_sdk_dg_shop_tag"));
        LinearLayout.LayoutParams tagParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParam.leftMargin = DensityHelper.dip2px(this.mContext, 20.0F);
        this.tagIcon.setLayoutParams(tagParam);
        linearLayout.addView(this.tagIcon);

        this.titleText = new TextView(this.mContext);
        this.titleText.setTextColor(Color.WHITE);
        this.titleText.setTextSize(24.0F);
        this.titleText.setShadowLayer(2.0F, 1.0F, 1.0F, Color.parseColor("#111111"));
        this.titleText.setMaxLines(2);
        this.titleText.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams textTitleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textTitleParam.topMargin = DensityHelper.dip2px(this.mContext, 15.0F);
        textTitleParam.bottomMargin = DensityHelper.dip2px(this.mContext, 20.0F);
        textTitleParam.leftMargin = DensityHelper.dip2px(this.mContext, 20.0F);
        textTitleParam.rightMargin = DensityHelper.dip2px(this.mContext, 20.0F);
        this.titleText.setLayoutParams(textTitleParam);
        linearLayout.addView(this.titleText);

        this.descriptionText = new TextView(this.mContext);
        this.descriptionText.setTextColor(Color.WHITE);
        this.descriptionText.setTextSize(13.0F);
        this.descriptionText.setShadowLayer(2.0F, 1.0F, 1.0F, Color.parseColor("#111111"));
        // Adds 1.2 px and multiplies by 1.2, so each line is 1.2 times the normal height plus 1.2
        // px.
        this.descriptionText.setLineSpacing(1.2F, 1.2F);
        // Lets the description scroll inside its box when the text is longer than the space left
        // under the title.
        this.descriptionText.setMovementMethod(ScrollingMovementMethod.getInstance());
        LinearLayout.LayoutParams textDescriptionParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textDescriptionParam.bottomMargin = DensityHelper.dip2px(this.mContext, 20.0F);
        textDescriptionParam.leftMargin = DensityHelper.dip2px(this.mContext, 20.0F);
        textDescriptionParam.rightMargin = DensityHelper.dip2px(this.mContext, 20.0F);
        this.descriptionText.setLayoutParams(textDescriptionParam);
        linearLayout.addView(this.descriptionText);

        this.webContainer = new LinearLayout(this.mContext);
        this.webContainer.setClickable(true);
        this.webContainer.setOrientation(LinearLayout.VERTICAL);
        // Starts hidden. It is added to container after contentRow, so once visible it is drawn
        // over both panels, and being clickable keeps taps from reaching the dismiss listener.
        this.webContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams webParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.webContainer.setLayoutParams(webParam);
        this.container.addView(this.webContainer);

        // Passing the horizontal style as the default style attribute gives a flat bar instead of
        // a spinner.
        this.progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        // Context.getDrawable exists only from API 21; older versions fall back to the deprecated
        // Resources lookup.
        if (DeviceUtils.isApiAtLeast(21)) {
            progressBar.setProgressDrawable(mContext.getDrawable(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_webview_load_bg")));
        } else {
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_webview_load_bg")));
        }
        // A 3dp strip above the WebView, which takes the rest of the column.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityHelper.dip2px(mContext, 3.0F));
        progressBar.setLayoutParams(progressParams);
        webContainer.addView(progressBar);

        this.webView = new WebView(this.mContext);
        LinearLayout.LayoutParams webViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.webView.setLayoutParams(webViewParam);
        this.webContainer.addView(this.webView);

        WebSettings webSettings = this.webView.getSettings();
        // Pages get JavaScript and zoom support.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        this.webView.requestFocus();
        // The view client only forwards onPageStarted, and the chrome client reports load progress
        // to progressBar.
        this.webView.setWebViewClient(new WebDialogViewClient(this));
        this.webView.setWebChromeClient(new WebDialogChromeClient(this));
    }
}
