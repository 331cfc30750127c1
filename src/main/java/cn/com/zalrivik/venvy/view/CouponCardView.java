/*
 * Builds a coupon card as one view tree in the constructor, then fills, sizes and switches it in a
 * fixed order. setHeight stores the height, derives scale as height / 375 and shows the loading
 * spinner. bind copies texts and image URLs from CardData and, once images are present, swaps the
 * spinner for the content. onCardEvent picks one of two layouts depending on whether a coupon code
 * arrived, sizes every child by scale and slides the card in. copyText and slideOut schedule the
 * helper runnables, which change the package-private fields directly.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.card.ImageInfo;
import cn.com.zalrivik.venvy.model.card.ImageData;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DeviceUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.network.NetworkImageView;
import cn.com.zalrivik.venvy.widget.image.IconImageView;

/**
 * Coupon card view.
 */
public final class CouponCardView extends BaseView {
    /**
     * Kept for creating child views and for the clipboard lookup in copyText.
     */
    private Context                       context;
    /**
     * Pixels per design unit, equal to height / 375 after setHeight. Every width, height and
     * margin in onCardEvent is a design value times this. It stays 1 until setHeight runs.
     */
    private float                         scale      = 1;
    /**
     * Zero until setHeight; while it is zero, bind ignores its data entirely.
     */
    private float                         height     = 0;
    private FrameLayout.LayoutParams      contentParams;
    /**
     * Holds every card element. setHeight hides it, and bind shows it again once the data carries
     * images.
     */
    private FrameLayout                   cardContentLayout;
    // UI Widgets
    private FrameLayout                   loadingLayout;
    private ImageView                     titleImageView;
    private ImageView                     couponBgImageView;
    private ImageView                     couponImageView;
    private ImageView                     couponTipImageView;
    private IconImageView                 authorIconImageView;
    private IconImageView                 authorLabelImageView;
    /**
     * The text views and copySuccessFrameLayout are package-private because ClearTextTask and
     * HideCopiedToastTask change them directly.
     */
    TextView                              titleTextView;
    TextView                              couponTextView;
    private FrameLayout                   actionTextFrameLayout;
    TextView                              priceTextView;
    TextView                              couponNumTextView;
    private NetworkImageView              couponRemindImageView;
    TextView                              actionTextView;
    TextView                              couponDetailTextView;
    TextView                              priceDetailTextView;
    TextView                              tipDetailTextView;
    /**
     * Translucent overlay over the full card width and height, shown by copyText. Its label gets
     * the same box as actionTextView, so it covers the button.
     */
    FrameLayout                           copySuccessFrameLayout;
    private TextView                      copySuccessText;
    /**
     * Its width is set to scale * 220 in onCardEvent; its height always matches the parent.
     */
    private RelativeLayout.LayoutParams   mCardRootLP;
    private FrameLayout                   mCardRootLayout;
    private ImageView                     loadingImageView;
    private FrameLayout.LayoutParams      loadingImageViewParams;
    private FrameLayout.LayoutParams      titleImageViewParams;
    private FrameLayout.LayoutParams      couponBgImageViewParams;
    private FrameLayout.LayoutParams      couponImageViewParams;
    // params
    private FrameLayout.LayoutParams      loadingLayoutParams;
    private FrameLayout.LayoutParams      authorIconParams;
    private FrameLayout.LayoutParams      authorLabelParams;
    private FrameLayout.LayoutParams      titleTextParams;
    private FrameLayout.LayoutParams      couponTextParams;
    private FrameLayout.LayoutParams      actionTextParams;
    private FrameLayout.LayoutParams      couponImgParams;
    private FrameLayout.LayoutParams      couponDetailParams;
    private FrameLayout.LayoutParams      priceTextParams;
    private FrameLayout.LayoutParams      couponNumParams;
    private FrameLayout.LayoutParams      priceDetailParams;
    private FrameLayout.LayoutParams      tipDetailParams;
    private FrameLayout.LayoutParams      couponRemindParams;
    private FrameLayout.LayoutParams      actionDetailParams;
    private FrameLayout.LayoutParams      copySuccessParams;
    private FrameLayout.LayoutParams      copySuccessTextParams;
    /**
     * True when the last onCardEvent brought no coupon code; it chooses between the copy layout
     * and the tip layout.
     */
    private boolean                       couponEmpty = false;
    /**
     * A single shared instance, so bind can cancel the delayed clear that slideOut posted.
     */
    private final ClearTextTask           clearTextTask = new ClearTextTask(this);

    public CouponCardView(Context context) {
        super(context);
        this.context = context;
        // mCardRootLayout stacks loadingLayout under cardContentLayout. The two swap visibility
        // rather than being added or removed.
        mCardRootLayout = new FrameLayout(this.context);
        mCardRootLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);


        cardContentLayout = new FrameLayout(this.context);
        contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);


        loadingLayout = new FrameLayout(this.context);
        loadingLayout.setBackgroundColor(Color.parseColor("#1A1A1A"));
        loadingLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loadingImageView = new ImageView(context);
        loadingImageView.setBackgroundResource(
                ResourceUtils.getDrawableId(context,
                        "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageViewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingImageViewParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImageView, loadingImageViewParams);
        // The spinner animation starts here once, before any data arrives, and nothing in this
        // class stops it.
        loadingImageView.startAnimation(AnimationFactory.createLoadingAnimation());

        titleImageView = new ImageView(this.context);
        // The red block fills the whole content area; the narrower grey panel added next leaves it
        // visible as a frame.
        titleImageView.setBackgroundColor(Color.parseColor("#D84E43"));
        titleImageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleImageViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Children of cardContentLayout draw in the order they are added, so every later view sits
        // over this red header and the grey background.
        cardContentLayout.addView(titleImageView,titleImageViewParams);

        // Grey panel, sized in onCardEvent to 212 x 368 design units with a 4-unit top margin,
        // inside the 220-unit card. At scale 2 it is 424 px wide in a 440 px card, leaving 8 px of
        // red on each side and 8 px above.
        couponBgImageView = new ImageView(context);
        couponBgImageView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        couponBgImageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        couponBgImageViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(couponBgImageView,couponBgImageViewParams);

        // FIT_XY stretches the coupon artwork to whatever 212 x 75 box onCardEvent assigns,
        // ignoring its aspect ratio.
        couponImageView = new ImageView(context);
        couponImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        couponImageView.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_coupon_ad"));
        couponImageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        couponImageViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(couponImageView,couponImageViewParams);

        authorIconImageView = new IconImageView(context);
        authorIconImageView.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_redpackets_icon"));
        authorIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        authorIconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(authorIconImageView, authorIconParams);

        // The 42-unit label is added after the 44-unit icon. Both centres land 71 units down (49 +
        // 44/2 and 50 + 42/2), so the label is drawn over the icon, one unit inside its edge on
        // every side.
        authorLabelImageView = new IconImageView(context);
        authorLabelImageView.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_ad"));
        authorLabelImageView.setOval(true);
        authorLabelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        authorLabelParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(authorLabelImageView, authorLabelParams);

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.parseColor("#FFFFFF"));
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(titleTextView, titleTextParams);

        couponTextView = new TextView(context);
        couponTextView.setBackgroundColor(Color.parseColor("#E8E8E8"));
        couponTextView.setGravity(Gravity.CENTER);
        couponTextView.setTextColor(Color.parseColor("#7f7472"));
        couponTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        couponTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // scale is still 1 here, so these margins are fixed at 2 px; onCardEvent never changes
        // couponTextParams. They leave a strip of the gradient showing at the top, left and right
        // of the code box.
        couponTextParams.setMargins(((int) (scale * 2)), ((int) (scale * 2)), ((int) (scale * 2)), 0);

        actionTextFrameLayout = new FrameLayout(this.context);
        actionTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionTextParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#DDDDDD"), Color.parseColor("#E0E0E0"), Color.parseColor("#DDDDDD")});
        actionTextFrameLayout.setBackgroundDrawable(background);
        cardContentLayout.addView(actionTextFrameLayout,actionTextParams);
        // The code text fills this frame minus its margins, so its size follows actionTextParams,
        // 160 x 40 units in the copy layout.
        actionTextFrameLayout.addView(couponTextView,couponTextParams);

        couponTipImageView = new ImageView(context);
        couponTipImageView.setImageResource(ResourceUtils.getDrawableId(context,
                "venvy_iva_sdk_icon_coupon_tip"));
        // Hidden until onCardEvent sees an empty coupon code.
        couponTipImageView.setVisibility(View.INVISIBLE);
        couponImgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        couponImgParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(couponTipImageView, couponImgParams);

        couponDetailTextView = new TextView(context);
        couponDetailTextView.setGravity(Gravity.CENTER);
        couponDetailTextView.setTextColor(Color.parseColor("#888888"));
        // One line with END ellipsizing cuts a long title to a single line ending in an ellipsis.
        couponDetailTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        couponDetailTextView.setLines(1);
        couponDetailTextView.setVisibility(View.INVISIBLE);
        couponDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        couponDetailParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        couponDetailParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(couponDetailTextView,couponDetailParams);

        priceTextView = new TextView(context);
        // Fake bold draws a thicker stroke without needing a bold typeface.
        priceTextView.getPaint().setFakeBoldText(true);
        priceTextView.setVisibility(View.INVISIBLE);
        priceTextView.setGravity(Gravity.CENTER);
        priceTextView.setTextColor(Color.parseColor("#D84E43"));
        priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        priceTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceTextParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(priceTextView,priceTextParams);

        couponNumTextView = new TextView(context);
        couponNumTextView.getPaint().setFakeBoldText(true);
        couponNumTextView.setGravity(Gravity.CENTER);
        couponNumTextView.setTextColor(Color.parseColor("#e24c44"));
        couponNumTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        couponNumTextView.setLines(1);
        couponNumTextView.setVisibility(View.INVISIBLE);
        couponNumTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        couponNumParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        couponNumParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(couponNumTextView,couponNumParams);

        // bind loads its picture from the second image URL and makes a tap open the first link.
        couponRemindImageView = new NetworkImageView(context);
        couponRemindParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        couponRemindParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(couponRemindImageView, couponRemindParams);

        // Red button showing the action text. In the copy layout onCardEvent gives it a
        // CopyClickListener.
        actionTextView = new TextView(context);
        actionTextView.setLines(1);
        actionTextView.setGravity(Gravity.CENTER);
        actionTextView.setVisibility(View.INVISIBLE);
        actionTextView.setTextColor(Color.parseColor("#FFFFFF"));
        actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        actionTextView.setBackgroundColor(Color.parseColor("#D84E43"));
        actionDetailParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionDetailParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(actionTextView,actionDetailParams);

        priceDetailTextView = new TextView(context);
        priceDetailTextView.setGravity(Gravity.CENTER);
        priceDetailTextView.setTextColor(Color.parseColor("#cacaca"));
        priceDetailTextView.setVisibility(View.INVISIBLE);
        // Two lines fit the 12-character split that bind applies to the description.
        priceDetailTextView.setLines(2);
        priceDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        priceDetailParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceDetailParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(priceDetailTextView,priceDetailParams);

        tipDetailTextView = new TextView(context);
        tipDetailTextView.setGravity(Gravity.CENTER);
        tipDetailTextView.setTextColor(Color.parseColor("#cacaca"));
        tipDetailTextView.setLines(2);
        tipDetailTextView.setVisibility(View.INVISIBLE);
        tipDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tipDetailParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipDetailParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardContentLayout.addView(tipDetailTextView,tipDetailParams);

        copySuccessFrameLayout = new FrameLayout(context);
        // The leading A6 is the alpha byte, 166 of 255, or about 65 percent opaque, so the card
        // shows through the overlay.
        copySuccessFrameLayout.setBackgroundColor(Color.parseColor("#A6888888"));
        copySuccessFrameLayout.setVisibility(View.INVISIBLE);
        copySuccessParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cardContentLayout.addView(copySuccessFrameLayout, copySuccessParams);

        copySuccessText = new TextView(context);
        copySuccessText.setLines(1);
        copySuccessText.setGravity(Gravity.CENTER);
        copySuccessText.setText("复制成功");
        copySuccessText.setTextColor(Color.parseColor("#FFFFFF"));
        copySuccessText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        copySuccessText.setBackgroundColor(Color.parseColor("#888888"));
        copySuccessTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        copySuccessTextParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        copySuccessFrameLayout.addView(copySuccessText, copySuccessTextParams);

        // loadingLayout is added first, so cardContentLayout draws above it whenever both are
        // visible.
        mCardRootLayout.addView(loadingLayout, loadingLayoutParams);
        mCardRootLayout.addView(cardContentLayout, contentParams);
        setContent(mCardRootLayout, mCardRootLP);
    }

    @Override
    public final void slideIn() {
        super.slideIn();
    }

    @Override
    public final void slideOut() {
        super.slideOut();
        // The texts are cleared 500 ms later, not at once, unless a bind comes first.
        handler.postDelayed(clearTextTask, 500);
    }

    /**
     * Copies whatever couponTextView currently shows to the system clipboard: the code set by
     * onCardEvent, or an empty string after ClearTextTask ran. It then flashes the copy overlay
     * for one second.
     */
    @SuppressLint("NewApi")
    public final void copyText() {
        CharSequence copyText = couponTextView.getText().toString();
        // ClipData and the content ClipboardManager exist from API 11. Older devices fall back to
        // the text ClipboardManager, which is why NewApi is suppressed.
        if (DeviceUtils.isSdkAtLeast(11)){
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", copyText);
            clipboard.setPrimaryClip(clip);
        }else{
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(copyText);
        }
        copySuccessFrameLayout.setVisibility(View.VISIBLE);
        // A new Handler() binds to the looper of the calling thread, which is the main thread when
        // the click listener calls this. Each tap posts its own hide task, so after taps at 0 ms
        // and 800 ms the overlay disappears at 1000 ms.
        Handler mUiHandler = new Handler();
        mUiHandler.postDelayed(new HideCopiedToastTask(this), 1000);
    }

    /**
     * Does nothing until setHeight has set a non-zero height. Each text is written only when the
     * incoming value is non-empty. An empty value leaves what the view held before: the previous
     * card's text, or the empty string from ClearTextTask.
     */
    @Override
    public final void bind(CardData cardData) {
        // Cancels a clear still pending from slideOut, so a bind that arrives within 500 ms is not
        // wiped afterwards.
        handler.removeCallbacks(clearTextTask);
        if (height != 0) {
            if (!TextUtils.isEmpty(cardData.getCouponInfo().getTitleText())) {
                titleTextView.setText(cardData.getCouponInfo().getTitleText());
            }
            if (!TextUtils.isEmpty(cardData.getCouponInfo().getCouponNum())) {
                couponNumTextView.setText(cardData.getCouponInfo().getCouponNum());
            }
            if (!TextUtils.isEmpty(cardData.getCouponInfo().getActionText())) {
                actionTextView.setText(cardData.getCouponInfo().getActionText());
            }

            if (!TextUtils.isEmpty(cardData.getCouponInfo().getPriceText())) {
                priceTextView.setText(cardData.getCouponInfo().getPriceText());
            }

            // texts longer than 12 characters are split over two lines
            if (!TextUtils.isEmpty(cardData.getCouponInfo().getTipText())) {
                String tipText = cardData.getCouponInfo().getTipText();
                int length = tipText.length();
                // Example: a 16-character tip becomes its first 12 characters, a newline, then the
                // last 4.
                if (length > 12) {
                    tipDetailTextView.setText(tipText.subSequence(0, 12) + "\n" + tipText.subSequence(12, length));
                } else {
                    tipDetailTextView.setText(tipText);
                }
            }
            if (!TextUtils.isEmpty(cardData.getDescription())) {
                String description = cardData.getDescription();
                int length = description.length();
                if (length > 12) {
                    // A 20-character description likewise shows 12 characters on the first line
                    // and 8 on the second.
                    priceDetailTextView.setText(description.subSequence(0, 12) + "\n" + description.subSequence(12, length));
                } else {
                    priceDetailTextView.setText(cardData.getDescription());
                }
            }
            if (!TextUtils.isEmpty(cardData.getTitle())) {
                couponDetailTextView.setText(cardData.getTitle());
            }

            // The images list drives the swap from spinner to content; a null or empty list keeps
            // the spinner. Index 0 fills authorLabelImageView and index 1 fills
            // couponRemindImageView, but only when both exist. A single image shows the content
            // with the drawables set in the constructor.
            List<ImageInfo> resource = cardData.getCouponInfo().getImages();
            if (resource != null && resource.size() > 0) {
                if (resource.size() >= 2) {
                    couponRemindImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    couponRemindImageView.setImageUrl(resource.get(1).getUrl());
                    List<ImageData> links = cardData.getLinks();
                    if (links != null && links.size() > 0) {
                        String linkUrl = links.get(0).getUrl();
                        couponRemindImageView.setOnClickListener(new CouponRemindClickListener(this, linkUrl));
                    } else {
                        // Clearing the listener keeps a link from an earlier card from staying on
                        // the reused view.
                        couponRemindImageView.setOnClickListener(null);
                    }
                    authorLabelImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    authorLabelImageView.setImageUrl(resource.get(0).getUrl());
                }
                cardContentLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Must run before bind and onCardEvent, since it sets the height bind checks and the scale
     * onCardEvent uses. Example: height 750 gives scale 2, so the 220-unit card is 440 px; height
     * 300 gives scale 0.8 and 176 px. It also puts the card back into the loading state until the
     * next bind with images.
     */
    public final void setHeight(float height) {
        this.height = height;
        scale = height / 375;
        cardContentLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Picks and lays out one of two arrangements, then slides the card in. A non-empty couponCode
     * is shown in couponTextView and selects the copy layout. An empty or null code selects the
     * tip layout and leaves couponTextView's old text in place. Every size is a design value times
     * scale, truncated by the int cast: at scale 0.8 a 42-unit size gives 33 px.
     */
    @Override
    public final void onCardEvent(String cardDataType, String couponCode) {
        super.onCardEvent(cardDataType, couponCode);
        if (!TextUtils.isEmpty(couponCode)) {
            couponEmpty = false;
            couponTextView.setText(couponCode);
        } else {
            couponEmpty = true;
        }
        // All four widths use the same 220 units, so the root, content, spinner panel and copy
        // overlay line up.
        mCardRootLP.width = ((int) (scale * 220));
        mCardRootLayout.setLayoutParams(mCardRootLP);

        contentParams.width = ((int) (scale * 220));
        cardContentLayout.setLayoutParams(contentParams);

        // loadingLayout params
        loadingLayoutParams.width = ((int) (scale * 220));
        loadingLayout.setLayoutParams(loadingLayoutParams);


        copySuccessParams.width = (int) (scale * 220);
        copySuccessFrameLayout.setLayoutParams(copySuccessParams);


        // 4 + 368 = 372 units, so the grey panel ends 3 units above the bottom of a 375-unit card.
        couponBgImageViewParams.width = (int) (scale * 212);
        couponBgImageViewParams.height = (int) (scale * 368);
        couponBgImageViewParams.topMargin = (int) (scale * 4);
        couponBgImageView.setLayoutParams(couponBgImageViewParams);

        couponImageViewParams.width = (int) (scale * 212);
        couponImageViewParams.height = (int) (scale * 75);
        couponImageView.setLayoutParams(couponImageViewParams);

        // authorLabelImageView params
        authorLabelParams.width = (int) (scale * 42);
        authorLabelParams.height = (int) (scale * 42);
        authorLabelParams.topMargin = (int) (scale * 50);
        authorLabelImageView.setLayoutParams(authorLabelParams);
        // authorIconImageView params
        authorIconParams.width = (int) (scale * 44);
        authorIconParams.height = (int) (scale * 44);
        authorIconParams.topMargin = (int) (scale * 49);
        authorIconImageView.setLayoutParams(authorIconParams);

        // couponRemindImageView params
        couponRemindParams.width = (int) (scale * 208);
        couponRemindParams.height = (int) (scale * 64);
        // 306 + 64 = 370 units, so the remind image ends 5 units above the bottom of the card.
        couponRemindParams.topMargin = (int) (scale * 306);
        couponRemindImageView.setLayoutParams(couponRemindParams);

        // titleTextView params
        titleTextParams.height = (int) (scale * 50);
        titleTextParams.topMargin = (int) (scale * 5);
        // The title occupies 5 to 55 units down, over the 75-unit coupon artwork at the top.
        titleTextParams.width = (int) (scale * 160);
        titleTextView.setLayoutParams(titleTextParams);

        // a coupon code shows the copy layout, no code shows the tip layout
        if (!couponEmpty) {
            couponTipImageView.setVisibility(View.INVISIBLE);
            priceTextView.setVisibility(View.INVISIBLE);
            tipDetailTextView.setVisibility(View.INVISIBLE);

            // Copy layout, in design units from the top: detail title at 95, coupon number at 122,
            // code box at 160, action button at 210, description at 250.
            actionTextParams.topMargin = (int) (scale * 160);
            actionTextParams.width = (int) (scale * 160);
            actionTextParams.height = (int) (scale * 40);
            actionTextFrameLayout.setLayoutParams(actionTextParams);
            actionTextFrameLayout.setVisibility(View.VISIBLE);

            couponDetailParams.width = (int) (scale * 180);
            couponDetailParams.height = (int) (scale * 30);
            couponDetailParams.topMargin = (int) (scale * 95);
            couponDetailTextView.setLayoutParams(couponDetailParams);
            couponDetailTextView.setVisibility(View.VISIBLE);

            couponNumParams.width = (int) (scale * 160);
            couponNumParams.height = (int) (scale * 30);
            couponNumParams.topMargin = (int) (scale * 122);
            couponNumTextView.setLayoutParams(couponNumParams);
            couponNumTextView.setVisibility(View.VISIBLE);

            // The tip layout only hides this button, so a listener set by an earlier onCardEvent
            // stays attached.
            actionTextView.setOnClickListener(new CopyClickListener(this));
            actionDetailParams.width = (int) (scale * 160);
            actionDetailParams.height = (int) (scale * 40);
            actionDetailParams.topMargin = (int) (scale * 210);
            actionTextView.setLayoutParams(actionDetailParams);
            actionTextView.setVisibility(View.VISIBLE);


            // The overlay label gets the button's exact box (160 x 40 at 210), so after a copy it
            // covers the button.
            copySuccessTextParams.width = (int) (scale * 160);
            copySuccessTextParams.height = (int) (scale * 40);
            copySuccessTextParams.topMargin = (int) (scale * 210);
            copySuccessText.setLayoutParams(copySuccessTextParams);

            priceDetailParams.width = (int) (scale * 150);
            priceDetailParams.height = (int) (scale * 40);
            priceDetailParams.topMargin = (int) (scale * 250);
            priceDetailTextView.setLayoutParams(priceDetailParams);
            priceDetailTextView.setVisibility(View.VISIBLE);

        } else {
            // Each branch hides the other layout's views, so switching between a code and no code
            // leaves none of the previous arrangement visible.
            actionTextFrameLayout.setVisibility(View.INVISIBLE);
            couponDetailTextView.setVisibility(View.INVISIBLE);
            couponNumTextView.setVisibility(View.INVISIBLE);
            actionTextView.setVisibility(View.INVISIBLE);
            priceDetailTextView.setVisibility(View.INVISIBLE);

            // Tip layout, in design units from the top: a 56-unit icon at 115, the price at 180
            // and the tip detail at 230.
            couponImgParams.width = (int) (scale * 56);
            couponImgParams.height = (int) (scale * 56);
            couponImgParams.topMargin = (int) (scale * 115);
            couponTipImageView.setLayoutParams(couponImgParams);
            couponTipImageView.setVisibility(View.VISIBLE);

            priceTextParams.width = (int) (scale * 170);
            priceTextParams.height = (int) (scale * 50);
            priceTextParams.topMargin = (int) (scale * 180);
            priceTextView.setLayoutParams(priceTextParams);
            priceTextView.setVisibility(View.VISIBLE);

            tipDetailParams.width = (int) (scale * 150);
            tipDetailParams.height = (int) (scale * 40);
            tipDetailParams.topMargin = (int) (scale * 230);
            tipDetailTextView.setLayoutParams(tipDetailParams);
            tipDetailTextView.setVisibility(View.VISIBLE);
        }
        // Runs BaseView.slideIn at the end of every onCardEvent, after all layout params are set.
        super.slideIn();
    }
}
