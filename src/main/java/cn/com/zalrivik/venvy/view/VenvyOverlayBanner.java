/*
 * Shows a red-packet coupon card as an overlay, with a dark loading layer and a content layer
 * stacked in one frame. The constructor builds every child view with only colours, text and
 * gravity. setHeight then sizes and places them against a 375-unit design height, shows the
 * loading layer and calls super.onShow. bind fills the text and images from CardData only after
 * setHeight has stored a nonzero height, and then swaps loading for content. onHide posts
 * clearTextTask on the inherited handler 500 ms later, and the next bind cancels it, so data bound
 * quickly after a hide is not wiped.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.model.card.ImageInfo;
import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.card.ImageData;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DeviceUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.image.IconImageView;
import cn.com.zalrivik.venvy.widget.network.NetworkImageView;

import java.util.List;

public final class VenvyOverlayBanner extends BaseView {

    /**
     * Kept so child views can be created and so copyDescription can look up the clipboard service.
     */
    private Context context;
    /**
     * Ratio of the given height to the 375-unit design height. setHeight multiplies every design
     * width, height and margin by it and truncates to int, so height 750 gives scale 2 and a root
     * width of 440.
     */
    private float scale = 1.0f;
    /**
     * Stays 0 until setHeight runs. While it is 0, bind changes nothing but still cancels a
     * pending clear.
     */
    private float height = 0.0f;

    private FrameLayout rootLayout;
    /**
     * Height matches the parent. Its width is only set in setHeight, as 220 design units.
     */
    private RelativeLayout.LayoutParams rootParams;

    /**
     * Holds every card view. All children are top-centred and placed only by topMargin, and later
     * addView calls draw above earlier ones.
     */
    private FrameLayout contentLayout;
    private FrameLayout.LayoutParams contentParams;

    /**
     * Shown by setHeight and hidden by bind once data arrives. It is added to rootLayout before
     * contentLayout, so it sits underneath.
     */
    private FrameLayout loadingLayout;
    private FrameLayout.LayoutParams loadingParams;

    private ImageView loadingImage;
    private FrameLayout.LayoutParams loadingImageParams;

    private ImageView redBackground;
    private FrameLayout.LayoutParams redBackgroundParams;

    private ImageView whiteImage;
    private FrameLayout.LayoutParams whiteImageParams;

    private ImageView couponImage;
    private FrameLayout.LayoutParams couponImageParams;

    private IconImageView redPacketIcon;
    private FrameLayout.LayoutParams redPacketIconParams;

    private ImageView redPacketContentImage;
    private FrameLayout.LayoutParams redPacketContentParams;

    private IconImageView adIcon;
    private FrameLayout.LayoutParams adIconParams;

    TextView titleText;
    private FrameLayout.LayoutParams titleParams;

    TextView descText;
    private FrameLayout.LayoutParams descParams;

    private NetworkImageView bannerImage;
    private FrameLayout.LayoutParams bannerParams;

    TextView claimButton;
    private FrameLayout.LayoutParams claimButtonParams;

    TextView subText;
    private FrameLayout.LayoutParams subTextParams;

    /**
     * Translucent grey layer, the full card width and height, that shows the copy confirmation. It
     * is added last so it draws over the rest of the card.
     */
    FrameLayout copyToastLayout;
    private FrameLayout.LayoutParams copyToastParams;
    /**
     * A single instance, so bind's removeCallbacks can cancel exactly the runnable that onHide
     * posted.
     */
    private final ClearTextTask clearTextTask = new ClearTextTask();
    private TextView copyToastText;
    private FrameLayout.LayoutParams copyToastTextParams;

    /**
     * Only creates and stacks the views. Sizes and margins stay at WRAP_CONTENT or MATCH_PARENT
     * until setHeight is called.
     */
    public VenvyOverlayBanner(Context context) {
        super(context);

        this.context = context;

        rootLayout = new FrameLayout(this.context);
        rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout = new FrameLayout(this.context);
        contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loadingLayout = new FrameLayout(this.context);
        loadingLayout.setBackgroundColor(Color.parseColor("#1A1A1A"));
        loadingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loadingImage = new ImageView(this.context);
        loadingImage.setBackgroundResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImage, loadingImageParams);
        // The rotation starts here, when the view is constructed, and nothing in this class stops
        // it. Hiding loadingLayout only hides it.
        loadingImage.startAnimation(AnimationFactory.createRotateAnimation());


        // Fills contentLayout. The narrower white panel on top (212 of 220 units, top margin 4)
        // leaves a red border of about 4 units on each side at scale 1.
        redBackground = new ImageView(this.context);
        redBackground.setBackgroundColor(Color.parseColor("#D84E43"));
        redBackgroundParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        redBackgroundParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(redBackground, redBackgroundParams);

        whiteImage = new ImageView(this.context);
        whiteImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
        whiteImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        whiteImageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(whiteImage, whiteImageParams);

        couponImage = new ImageView(this.context);
        couponImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches the drawable to the 212 x 75 box that setHeight assigns.
        couponImage.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_coupon_ad"));
        couponImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        couponImageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(couponImage, couponImageParams);

        redPacketIcon = new IconImageView(this.context);
        redPacketIcon.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_redpackets_icon"));
        redPacketIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        redPacketIconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(redPacketIcon, redPacketIconParams);

        redPacketContentImage = new ImageView(this.context);
        redPacketContentImage.setScaleType(ImageView.ScaleType.FIT_XY);
        redPacketContentImage.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_redpackets_contant"));
        redPacketContentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        redPacketContentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(redPacketContentImage, redPacketContentParams);

        adIcon = new IconImageView(this.context);
        adIcon.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_ad"));
        adIcon.setOval(true);
        adIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adIconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(adIcon, adIconParams);

        titleText = new TextView(this.context);
        titleText.setTextColor(Color.parseColor("#FFFFFF"));
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(titleText, titleParams);

        descText = new TextView(this.context);
        descText.setGravity(Gravity.CENTER);
        descText.setLines(2);
        // Stays INVISIBLE until setHeight makes it visible. The claim button and the subtitle
        // follow the same rule.
        descText.setVisibility(View.INVISIBLE);
        descText.setTextColor(Color.parseColor("#D84E43"));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        descParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(descText, descParams);

        bannerImage = new NetworkImageView(this.context);
        bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(bannerImage, bannerParams);

        claimButton = new TextView(this.context);
        claimButton.setLines(1);
        // The default label. bind replaces it only when the card supplies button text, and
        // ClearTextTask restores it.
        claimButton.setText("领取红包");
        claimButton.setGravity(Gravity.CENTER);
        claimButton.setVisibility(View.INVISIBLE);
        claimButton.setTextColor(Color.parseColor("#FFFFFF"));
        claimButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        claimButton.setBackgroundColor(Color.parseColor("#D84E43"));
        claimButtonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        claimButtonParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(claimButton, claimButtonParams);

        subText = new TextView(this.context);
        subText.setGravity(Gravity.CENTER);
        subText.setTextColor(Color.parseColor("#cacaca"));
        subText.setVisibility(View.INVISIBLE);
        subText.setLines(2);
        subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(subText, subTextParams);

        copyToastLayout = new FrameLayout(this.context);
        copyToastLayout.setBackgroundColor(Color.parseColor("#A6888888"));
        copyToastLayout.setVisibility(View.INVISIBLE);
        copyToastParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Starts INVISIBLE. copyDescription shows it, and HideToastTask or ClearTextTask hides it
        // again.
        contentLayout.addView(copyToastLayout, copyToastParams);
        copyToastText = new TextView(this.context);
        copyToastText.setLines(1);
        copyToastText.setGravity(Gravity.CENTER);
        copyToastText.setText("复制成功");
        copyToastText.setTextColor(Color.parseColor("#FFFFFF"));
        copyToastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        copyToastText.setBackgroundColor(Color.parseColor("#888888"));
        copyToastTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        copyToastTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        copyToastLayout.addView(copyToastText, copyToastTextParams);

        // The order matters: loading first, content second, so that content covers loading
        // whenever both are visible.
        rootLayout.addView(loadingLayout, loadingParams);
        rootLayout.addView(contentLayout, contentParams);
        // Hands the assembled frame to BaseView with rootParams. Its width is still unset until
        // setHeight runs.
        setContent(rootLayout, rootParams);
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    /**
     * The clear is delayed 500 ms rather than run at once. A bind inside that window cancels it,
     * so fresh data is kept.
     */
    @Override
    public void onHide() {
        super.onHide();
        //所有信息置为空
        handler.postDelayed(clearTextTask, 500);

    }

    /**
     * The lint warning is suppressed because the newer clipboard API is only reached behind the
     * API-level check below.
     */
    @SuppressLint("NewApi")
    public void copyDescription() {
        // Copies exactly what descText shows. When bind split the copy text after 10 characters,
        // the clipboard text contains that inserted newline.
        String text = descText.getText().toString();
        // API 11 and later use android.content.ClipboardManager with ClipData. Older levels fall
        // back to the legacy android.text.ClipboardManager.setText.
        if (DeviceUtils.isSdkAtLeast(11)) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
        copyToastLayout.setVisibility(View.VISIBLE);
        // The new Handler binds to the calling thread's looper, so this must run on a looper
        // thread such as the UI thread. Each tap posts its own HideToastTask, so after repeated
        // taps an earlier task can hide the toast less than one second after the last tap.
        new Handler().postDelayed(new HideToastTask(), 1000);
    }


    /**
     * Must follow setHeight, because while height is 0 nothing is bound and the loading layer
     * stays visible.
     */
    @Override
    public void bind(CardData data) {
        // Stops a clear that onHide scheduled, so it cannot wipe the text about to be bound.
        handler.removeCallbacks(clearTextTask);
        if (height != 0) {
            // An empty title leaves the previous text in place instead of clearing it. The other
            // fields behave the same way.
            if (!TextUtils.isEmpty(data.getTitle())) {
                titleText.setText(data.getTitle());
            }
            // getRedPacket() is dereferenced without a null check here and again below, so the
            // card must always carry a red packet.
            if (!TextUtils.isEmpty(data.getRedPacket().getCopyText())) {
                String text = data.getRedPacket().getCopyText();
                int len = text.length();
                // Copy text longer than 10 characters is split over descText's two lines. A
                // 14-character text becomes its first 10 characters, a newline, then the last 4.
                if (len > 10) {
                    descText.setText(text.subSequence(0, 10) + "\n" + text.subSequence(10, len));
                } else {
                    descText.setText(data.getRedPacket().getCopyText());
                }


            }
            if (!TextUtils.isEmpty(data.getRedPacket().getButtonText())) {
                claimButton.setText(data.getRedPacket().getButtonText());
            }
            if (!TextUtils.isEmpty(data.getSubtitle())) {
                String text = data.getSubtitle();
                int len = text.length();
                // The subtitle uses the same rule with 12 as the break point. A 20-character
                // subtitle becomes 12 characters, a newline, then 8.
                if (len > 12) {
                    subText.setText(text.subSequence(0, 12) + "\n" + text.subSequence(12, len));
                } else {
                    subText.setText(data.getSubtitle());
                }
            }
            // Images are used only when there are at least two. Index 1 goes to the banner and
            // index 0 to the ad icon, so a single image changes neither view.
            List<ImageInfo> venvyBGList = data.getRedPacket().getImages();
            if (venvyBGList != null && venvyBGList.size() > 0) {
                List<ImageData> mVenvyDgLink;
                if (venvyBGList.size() >= 2) {
                    bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // CENTER_CROP fills the 208 x 64 banner box without distortion, trimming
                    // whatever overflows.
                    bannerImage.setImageUrl(venvyBGList.get(1).getUrl());
                    mVenvyDgLink = data.getLinks();
                    Log.v("overlay_debug", "mVenvyDgLink" + (mVenvyDgLink == null ? 0 : mVenvyDgLink.size()));
                    // Only the first link is wired to the banner. With no links, any listener from
                    // an earlier bind is removed.
                    if (mVenvyDgLink != null && mVenvyDgLink.size() > 0) {
                        String url = mVenvyDgLink.get(0).getUrl();
                        LinkClickListener clickListener = new LinkClickListener(url);
                        bannerImage.setOnClickListener(clickListener);
                    } else {
                        bannerImage.setOnClickListener(null);
                    }
                    adIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    adIcon.setImageUrl(venvyBGList.get(0).getUrl());
                }
            }

            // Content is revealed only when height is set. It replaces the loading layer that
            // setHeight showed.
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Resets the card to its loading state and lays out every view for the given height. For
     * example, height 375 gives scale 1, where design units equal pixels.
     */
    public void setHeight(float height) {
        this.height = height;
        // The float height makes this a float division, so height 500 gives scale 1.333. The root
        // width then comes out as (int)(220 * 1.333) = 293 rather than 293.3.
        scale = height / 375;
        contentLayout.setVisibility(View.INVISIBLE);
        // Loading is shown until the next bind with a nonzero height swaps the layers back.
        loadingLayout.setVisibility(View.VISIBLE);

        rootParams.width = (int) (220 * scale);
        rootLayout.setLayoutParams(rootParams);

        contentParams.width = (int) (220 * scale);
        contentLayout.setLayoutParams(contentParams);

        loadingParams.width = (int) (220 * scale);
        loadingLayout.setLayoutParams(loadingParams);

        copyToastParams.width = (int) (220 * scale);
        copyToastLayout.setLayoutParams(copyToastParams);

        // The panel spans design rows 4 to 372 of 375, just inside the red background.
        whiteImageParams.width = (int) (212 * scale);
        whiteImageParams.height = (int) (368 * scale);
        whiteImageParams.topMargin = (int) (4 * scale);
        whiteImage.setLayoutParams(whiteImageParams);


        couponImageParams.width = (int) (212 * scale);
        couponImageParams.height = (int) (75 * scale);
        couponImage.setLayoutParams(couponImageParams);


        adIconParams.width = (int) (42 * scale);
        adIconParams.height = (int) (42 * scale);
        // The ad icon (42 units at margin 50) and the red-packet icon (44 units at margin 49)
        // share a centre, so the icon sits one unit inside the larger image on every side.
        adIconParams.topMargin = (int) (50 * scale);
        adIcon.setLayoutParams(adIconParams);

        redPacketIconParams.width = (int) (44 * scale);
        redPacketIconParams.height = (int) (44 * scale);
        redPacketIconParams.topMargin = (int) (49 * scale);
        redPacketIcon.setLayoutParams(redPacketIconParams);

        bannerParams.width = (int) (208 * scale);
        bannerParams.height = (int) (64 * scale);
        // The banner runs from 306 to 370 design units, which is the bottom of the white panel
        // area.
        bannerParams.topMargin = (int) (306 * scale);
        bannerImage.setLayoutParams(bannerParams);

        titleParams.height = (int) (50 * scale);
        titleParams.topMargin = (int) (5 * scale);
        titleText.setLayoutParams(titleParams);

        redPacketContentParams.width = (int) (200 * scale);
        redPacketContentParams.height = (int) (70 * scale);
        redPacketContentParams.topMargin = (int) (110 * scale);
        redPacketContentImage.setLayoutParams(redPacketContentParams);

        // The two-line description (margin 120, height 40) sits inside the red-packet content
        // image, which spans 110 to 180.
        descParams.topMargin = (int) (120 * scale);
        descParams.width = (int) (150 * scale);
        descParams.height = (int) (40 * scale);
        descText.setLayoutParams(descParams);
        descText.setVisibility(View.VISIBLE);

        // A fresh listener is attached on every call. It only copies the description and never
        // follows a link.
        claimButton.setOnClickListener(new ClaimClickListener());
        claimButtonParams.width = (int) (150 * scale);
        claimButtonParams.height = (int) (40 * scale);
        claimButtonParams.topMargin = (int) (190 * scale);
        claimButton.setLayoutParams(claimButtonParams);
        claimButton.setVisibility(View.VISIBLE);

        // Same size and margin as the claim button (150 x 40 at 190), so the confirmation text
        // lies exactly over the button.
        copyToastTextParams.width = (int) (150 * scale);
        copyToastTextParams.height = (int) (40 * scale);
        copyToastTextParams.topMargin = (int) (190 * scale);
        copyToastText.setLayoutParams(copyToastTextParams);

        subTextParams.width = (int) (150 * scale);
        subTextParams.height = (int) (40 * scale);
        // Placed at 230, directly below the button, which ends at 190 + 40.
        subTextParams.topMargin = (int) (230 * scale);
        subText.setLayoutParams(subTextParams);

        subText.setVisibility(View.VISIBLE);
        // Calls the BaseView version directly, which is also all this class's own onShow override
        // does.
        super.onShow();
    }



    /**
     * Wired to the claim button in setHeight. It copies the description and shows the confirmation
     * toast.
     */
    private class ClaimClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            copyDescription();
        }
    }

    /**
     * Created in bind with the first link's URL captured at that moment, so later changes to the
     * card do not affect it.
     */
    private class LinkClickListener implements View.OnClickListener {

        private final String url;

        LinkClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            // An empty URL or an unset inherited linkListener makes the click do nothing.
            if (!TextUtils.isEmpty(url) && linkListener != null) {
                linkListener.onLinkClick(url);
            }
        }
    }


    /**
     * Empties the bound text, restores the default button label and hides the copy toast, so a
     * later show does not display the previous card's data.
     */
    class ClearTextTask implements Runnable {
        @Override
        public void run() {
            titleText.setText("");
            descText.setText("");
            // Matches the label set in the constructor, so a cleared card reads the same as a
            // fresh one.
            claimButton.setText("领取红包");
            subText.setText("");
            subText.setText("");
            // Also ends any copy toast still showing when the card was hidden.
            copyToastLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Posted by copyDescription to hide the copy toast one second after the copy.
     */
    class HideToastTask implements Runnable {
        @Override
        public void run() {
            copyToastLayout.setVisibility(View.INVISIBLE);
        }
    }
}
