/*
 * Builds and positions a tip bubble. The bubble has a rounded text label, an icon with wave images
 * behind it, a separate ring at the anchor point and a WaveImageView strip between them. Callers
 * set the title, colour and icon, then call updateLayout with the anchor and bounds, which picks a
 * left or right layout and sets every margin. startAnimation then locks the layout through running
 * and queues timed messages to SwitchHandler. stopAnimation releases the lock, drops those
 * messages, hides parts of the bubble and cancels the wave animations.
 */
package cn.com.zalrivik.venvy.view;

import android.view.ViewGroup;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.callback.ActionCallback;
import cn.com.zalrivik.venvy.animation.animator.AnimatorGroup;
import cn.com.zalrivik.venvy.animation.animator.PropertyAnimator;
import cn.com.zalrivik.venvy.constant.ArrowSide;
import cn.com.zalrivik.venvy.util.ColorUtil;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class TipBubbleView extends FrameLayout {
    /**
     * Fallback colour string for the label background, parsed by Color.parseColor in updateLayout
     * whenever bgColorText is null or empty.
     */
    protected String defaultBgColor;
    TextView textView;
    GifImageView iconView;
    WaveImageView tagView;
    ImageView ringOne;
    ImageView ringTwo;
    ImageView ringNormal;
    AnimatorGroup ringOneAnimation;
    AnimatorGroup ringTwoAnimation;
    ImageView secondWaveOne;
    ImageView secondWaveTwo;
    AnimatorGroup secondWaveOneAnimation;
    AnimatorGroup secondWaveTwoAnimation;
    /**
     * Layout side chosen by updateLayout. It stays null until a call gets past the bounds check.
     */
    ArrowSide side;
    private Context context;
    /**
     * Holds the ColorUtil result from setBgColor. Null means updateLayout uses defaultBgColor.
     */
    private String bgColorText;
    /**
     * Taken from the constructor argument and read only there, to pick the icon drawable.
     */
    private int style;
    private FrameLayout root;
    private FrameLayout.LayoutParams rootParams;
    private FrameLayout bubbleContainer;
    private FrameLayout.LayoutParams bubbleParams;
    private FrameLayout textHolder;
    private FrameLayout.LayoutParams textHolderParams;

    private FrameLayout.LayoutParams textParams;

    private FrameLayout waveHolder;
    private FrameLayout.LayoutParams waveParams;
    private FrameLayout waveRing;
    private FrameLayout.LayoutParams waveRingParams;
    /**
     * Grow-in animation for ringNormal, started by startAnimation.
     */
    private AnimatorGroup pulseAnimation;

    private FrameLayout.LayoutParams tagParams;

    /**
     * True from startAnimation until stopAnimation. While it is set, updateLayout ignores every
     * call, so the bubble cannot move during the timed sequence.
     */
    boolean running;
    /**
     * Last inputs to updateLayout, in pixels. anchorY is stored after the 30 dp lift applied
     * there.
     */
    private float anchorX;
    private float anchorY;
    private float lastX;
    private float lastY;
    private float boundRight;

    private float boundBottom;

    private float iconWidth;

    private float iconHeight;

    /**
     * Horizontal offset added to every left margin that updateLayout sets, so the whole layout
     * shifts right by the same amount.
     */
    private float marginX;

    private float maxWidth;

    private boolean shown;

    /**
     * SwitchHandler built with a reference to this view. It receives messages 1 to 6 from
     * startAnimation.
     */
    private Handler mFirstHandler;


    /**
     * Builds the whole view tree once. updateLayout later changes only the margins, gravities and
     * sizes of these views.
     */
    public TipBubbleView(Context context, int style) {
        super(context);
        this.bgColorText = null;
        this.defaultBgColor = "#C8000000";
        this.style = 1;
        this.running = false;
        this.anchorX = 0.0F;
        this.anchorY = 0.0F;
        this.lastX = 0.0F;
        this.lastY = 0.0F;
        this.boundRight = 0.0F;
        this.boundBottom = 0.0F;
        this.iconWidth = 0.0F;
        this.iconHeight = 0.0F;
        this.marginX = 0.0F;
        this.maxWidth = 0.0F;
        this.shown = false;
        this.mFirstHandler = new SwitchHandler(this);

        this.context = context;
        this.style = style;

        // root fills this view and holds three siblings: bubbleContainer, waveRing and tagView.
        // tagView is added last, so it draws above the other two.
        this.root = new FrameLayout(this.context);
        this.rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.root.setBackgroundColor(Color.parseColor("#00000000"));
        this.addView(this.root, this.rootParams);
        this.bubbleContainer = new FrameLayout(this.context);
        // The bubble is a fixed 300 by 60 dp box. updateLayout's right-side case subtracts the
        // same 300 dp so that the bubble's right edge lines up.
        this.bubbleParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 300.0F), DensityHelper.dpToPx(this.context, 60.0F));
        // The margins set in updateLayout place the bubble from the top-left corner.
        this.bubbleParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.root.addView(this.bubbleContainer, this.bubbleParams);
        this.textHolder = new FrameLayout(this.context);
        this.textHolderParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 240.0F), DensityHelper.dpToPx(this.context, 60.0F));
        this.bubbleContainer.addView(this.textHolder, this.textHolderParams);
        // Single line, at most 15 ems, ellipsized at the end, so long titles are cut instead of
        // wrapped. The label starts invisible.
        this.textView = new TextView(this.context);
        this.textView.setSingleLine();
        this.textView.setTextSize(14.0F);
        this.textView.setMaxEms(15);
        this.textView.setEllipsize(TextUtils.TruncateAt.END);
        this.textView.setVisibility(INVISIBLE);
        this.textView.setTextColor(Color.parseColor("#FFFFFF"));
        this.textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.textHolder.addView(this.textView, this.textParams);
        // waveHolder takes the 60 dp left over beside the 240 dp textHolder. It stacks the two 40
        // dp second-wave images and then the icon, all centred, so the icon draws over the waves.
        this.waveHolder = new FrameLayout(this.context);
        this.waveParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 60.0F),
                DensityHelper.dpToPx(this.context, 60.0F));
        this.bubbleContainer.addView(this.waveHolder, this.waveParams);
        this.secondWaveOne = new ImageView(this.context);
        this.secondWaveOne.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_wave_second")));
        LayoutParams secondWaveOneParams =
                new LayoutParams(DensityHelper.dpToPx(this.context, 40.0F), DensityHelper.dpToPx(this.context, 40.0F));
        this.secondWaveOne.setVisibility(INVISIBLE);
        secondWaveOneParams.gravity = Gravity.CENTER;
        this.waveHolder.addView(this.secondWaveOne, secondWaveOneParams);

        this.secondWaveTwo = new ImageView(this.context);
        this.secondWaveTwo.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_wave_second")));
        LayoutParams secondWaveTwoParams =
                new LayoutParams(DensityHelper.dpToPx(this.context, 40.0F), DensityHelper.dpToPx(this.context, 40.0F));
        this.secondWaveTwo.setVisibility(View.INVISIBLE);
        secondWaveTwoParams.gravity = Gravity.CENTER;
        this.waveHolder.addView(this.secondWaveTwo, secondWaveTwoParams);

        // The drawable chosen below is only the starting image; setIconUrl can load one from a URL
        // in its place.
        this.iconView = new GifImageView(this.context);
        this.iconView.setOval(true);
        this.iconView.setVisibility(INVISIBLE);
        // For example, style 102 picks the site icon. Any value other than 1, 8, 101, 102 or 103
        // sets no drawable.
        if (this.style == 8) {
            this.iconView.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_ad"));
        } else if (this.style == 1) {
            this.iconView.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_baike"));
        } else if (this.style == 101) {
            this.iconView.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_figure"));
        } else if (this.style == 102) {
            this.iconView.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_site"));
        } else if (this.style == 103) {
            this.iconView.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_googs"));
        }

        LayoutParams iconParams =
                new LayoutParams(DensityHelper.dpToPx(this.context, 40.0F), DensityHelper.dpToPx(this.context, 40.0F));
        iconParams.gravity = Gravity.CENTER;
        this.waveHolder.addView(this.iconView, iconParams);
        // waveRing is a second 60 dp box in root, separate from the bubble, so it can sit at the
        // anchor point itself. It holds ringOne, ringTwo and ringNormal, each 30 dp and centred.
        this.waveRing = new FrameLayout(this.context);
        this.waveRingParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 60.0F),
                DensityHelper.dpToPx(this.context, 60.0F));
        this.root.addView(this.waveRing, this.waveRingParams);

        this.ringOne = new ImageView(this.context);
        this.ringOne.setBackgroundDrawable(this.context.getResources()
                .getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_wave")));
        LayoutParams ringOneParams =
                new LayoutParams(DensityHelper.dpToPx(this.context, 30.0F), DensityHelper.dpToPx(this.context, 30.0F));
        this.ringOne.setVisibility(INVISIBLE);
        ringOneParams.gravity = Gravity.CENTER;
        this.waveRing.addView(this.ringOne, ringOneParams);
        this.ringTwo = new ImageView(this.context);
        this.ringTwo.setBackgroundDrawable(this.context.getResources()
                .getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_wave")));
        LayoutParams ringTwoParams =
                new LayoutParams(DensityHelper.dpToPx(this.context, 30.0F), DensityHelper.dpToPx(this.context, 30.0F));
        this.ringTwo.setVisibility(INVISIBLE);
        ringTwoParams.gravity = Gravity.CENTER;
        this.waveRing.addView(this.ringTwo, ringTwoParams);
        this.ringNormal = new ImageView(this.context);
        this.ringNormal.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_wave_normal")));
        LayoutParams ringNormalParams =
                new LayoutParams(DensityHelper.dpToPx(this.context, 30.0F), DensityHelper.dpToPx(this.context, 30.0F));
        this.ringNormal.setVisibility(INVISIBLE);
        ringNormalParams.gravity = Gravity.CENTER;
        this.waveRing.addView(this.ringNormal, ringNormalParams);
        // ringNormal scales from 0 to full size over 1500 ms while its alpha goes from 0 to 1.
        PropertyAnimator scaleXAnim = PropertyAnimator.ofFloat(this.ringNormal, "scaleX", new float[]{0.0F, 1.0F});
        scaleXAnim.setDuration(1500);
        PropertyAnimator scaleYAnim = PropertyAnimator.ofFloat(this.ringNormal, "scaleY", new float[]{0.0F, 1.0F});
        scaleYAnim.setDuration(1500);
        PropertyAnimator alphaAnim = PropertyAnimator.ofFloat(this.ringNormal, "alpha", new float[]{0.0F, 1.0F});
        // Both with calls hang off scaleXAnim, grouping the two scale animators and the alpha
        // animator to start together.
        AnimatorGroup animatorSet = new AnimatorGroup();
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.play(scaleXAnim).with(alphaAnim);
        this.pulseAnimation = animatorSet;

        // Each wave view gets its own group of animators bound to it, so stopAnimation can cancel
        // each one separately.
        this.ringOneAnimation = createPulseAnimation(this.ringOne);
        this.ringTwoAnimation = createPulseAnimation(this.ringTwo);

        // tagView keeps wrap-content size until updateLayout sets its width, height and margins.
        this.tagView = new WaveImageView(this.context);
        this.tagParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.tagParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.root.addView(this.tagView, this.tagParams);

        this.secondWaveOneAnimation = createPulseAnimation(this.secondWaveOne);
        this.secondWaveTwoAnimation = createPulseAnimation(this.secondWaveTwo);

    }

    /**
     * Measures the label with unspecified specs, giving its natural one-line width within the
     * 15-em cap regardless of the parent's size, then adds 24 px. updateLayout uses the result as
     * the slide distance. For example, a label measured at 300 px slides 324 px. The result
     * reflects whatever text is set at the time of the call.
     */
    final int measureTextWidth() {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.textView.measure(w, h);
        return this.textView.getMeasuredWidth() + 24;
    }

    /**
     * Scales the view from 1 to 1.5 on both axes over 1500 ms while alpha falls from 1 to 0 over
     * 2000 ms. The view therefore finishes fading 500 ms after it stops growing.
     */
    private static AnimatorGroup createPulseAnimation(View view) {
        PropertyAnimator scaleXAnim = PropertyAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 1.5F});
        scaleXAnim.setDuration(1500);
        PropertyAnimator scaleYAnim = PropertyAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 1.5F});
        scaleYAnim.setDuration(1500);
        PropertyAnimator alphaAnim = PropertyAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F});
        alphaAnim.setDuration(2000);
        AnimatorGroup animatorSet = new AnimatorGroup();
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.play(scaleYAnim).with(alphaAnim);
        return animatorSet;
    }

    /**
     * Single-colour fill with a 45 px corner radius and a zero-width stroke. updateLayout makes a
     * new drawable on each call.
     */
    private static GradientDrawable createBubbleBackground(int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(45.0F);
        drawable.setStroke(0, bgColor);
        return drawable;
    }

    /**
     * Stores the inputs, then chooses the side: LEFT when anchorX is less than half of iconWidth,
     * otherwise RIGHT. It then sets the margins, the label background and slide, and the size of
     * the tag strip. For example, anchorX 200 with iconWidth 600 is below 300, so the left layout
     * is used.
     */
    public final void updateLayout(float anchorX, float anchorY, float boundRight, float boundBottom, float iconWidth, float iconHeight) {
        if (!this.running) {
            float paddingSpeak;
            this.anchorX = anchorX;
            // Lifts the anchor by 30 dp when it is larger than that, which centres the 60 dp tall
            // bubble on the anchor. Smaller values are kept, so the top margin never goes
            // negative.
            this.anchorY = anchorY > DensityHelper.dpToPx(this.context, 30.0F) ? anchorY - DensityHelper.dpToPx(this.context, 30.0F) : anchorY;
            this.boundRight = boundRight;
            this.boundBottom = boundBottom;
            this.iconWidth = iconWidth;
            this.iconHeight = iconHeight;
            // With boundRight 1080 and iconWidth 600, marginX is 240. An iconWidth wider than
            // boundRight clamps it to 0.
            this.marginX = (this.boundRight - this.iconWidth) / 2.0F;
            if (this.marginX < 0.0F) {
                this.marginX = 0.0F;
            }

            // An anchor at or past the right bound leaves the previous layout and side in place,
            // although the new inputs have already been stored.
            if (!(this.boundRight > this.anchorX)) {
                return;
            }

            this.side = this.anchorX < this.iconWidth / 2.0F ? ArrowSide.LEFT : ArrowSide.RIGHT;
            this.shown = true;
            if (this.shown) {
                if (this.side == ArrowSide.LEFT) {
                    // Left layout: the bubble starts at marginX, the label sits 33 dp in from the
                    // bubble's left edge, and waveHolder keeps the icon at the top-left.
                    this.bubbleParams.leftMargin = (int) this.marginX;
                    this.bubbleParams.topMargin = (int) this.anchorY;
                    this.bubbleContainer.setLayoutParams(this.bubbleParams);
                    this.textHolderParams.leftMargin = DensityHelper.dpToPx(this.context, 33.0F);
                    this.textHolderParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    this.textHolder.setLayoutParams(this.textHolderParams);
                    // The colour is parsed here, not in setBgColor, so setBgColor must be called
                    // before updateLayout to affect the label. Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse.
                    if (!TextUtils.isEmpty(this.bgColorText)) {
                        this.textView.setBackgroundDrawable(createBubbleBackground(Color.parseColor(this.bgColorText)));
                    } else {
                        this.textView.setBackgroundDrawable(createBubbleBackground(Color.parseColor(this.defaultBgColor)));
                    }

                    this.textView.setPadding(DensityHelper.dpToPx(this.context, 20.0F), 8, 25, 8);
                    this.textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                    // Animates translationX from 0 to minus the measured width, sliding the label
                    // left. The right-side case slides it right by the same amount.
                    PropertyAnimator textAnimate = PropertyAnimator.ofFloat(this.textView, "translationX", new float[]{0.0F, (float) -this.measureTextWidth()});
                    textAnimate.start();
                    this.textView.setLayoutParams(this.textParams);
                    this.waveParams.gravity = Gravity.TOP | Gravity.LEFT;
                    this.waveHolder.setLayoutParams(this.waveParams);
                    this.waveRingParams.leftMargin = (int) this.anchorX + (int) this.marginX;
                    this.waveRingParams.topMargin = (int) this.anchorY;
                    this.waveRingParams.gravity = Gravity.TOP | Gravity.LEFT;
                    this.waveRing.setLayoutParams(this.waveRingParams);
                    // The strip width is anchorX minus 30 dp, truncated to int. A negative result
                    // is made positive and zero becomes 1. If 30 dp is 90 px, anchorX 200 gives
                    // 110 and anchorX 50 gives 40.
                    paddingSpeak = (int) this.anchorX - DensityHelper.dpToPx(this.context, 30.0F);
                    float speakRectWidth;
                    if ((int) paddingSpeak < 0) {
                        speakRectWidth = (float) (-(int) paddingSpeak);
                    } else {
                        speakRectWidth = ((int) paddingSpeak) == 0 ? 1.0F :((int) paddingSpeak);
                    }

                    this.tagParams.width = (int) speakRectWidth;
                    this.tagParams.height = DensityHelper.dpToPx(this.context, 60.0F);
                    // The strip starts 45 dp plus marginX from the left and shares the bubble's
                    // top. configure receives the same width, a 50 dp height and the side.
                    this.tagParams.leftMargin = DensityHelper.dpToPx(this.context, 45.0F) + (int) this.marginX;
                    this.tagParams.topMargin = (int) this.anchorY;
                    this.tagView.setLayoutParams(this.tagParams);
                    this.tagView.configure((int) speakRectWidth, DensityHelper.dpToPx(this.context, 50.0F), this.side);
                } else {
                    // Right layout: the bubble's right edge ends marginX short of boundRight, and
                    // the label is held 33 dp from that edge.
                    this.bubbleParams.leftMargin = (int) this.boundRight - DensityHelper.dpToPx(this.context, 300.0F) - (int) this.marginX;
                    this.bubbleParams.topMargin = (int) this.anchorY;
                    this.bubbleContainer.setLayoutParams(this.bubbleParams);
                    this.textHolderParams.rightMargin = DensityHelper.dpToPx(this.context, 33.0F);
                    this.textHolderParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    this.textHolder.setLayoutParams(this.textHolderParams);
                    if (!TextUtils.isEmpty(this.bgColorText)) {
                        this.textView.setBackgroundDrawable(createBubbleBackground(Color.parseColor(this.bgColorText)));
                    } else {
                        this.textView.setBackgroundDrawable(createBubbleBackground(Color.parseColor(this.defaultBgColor)));
                    }

                    this.textView.setPadding(25, 8, DensityHelper.dpToPx(this.context, 20.0F), 8);
                    this.textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    PropertyAnimator textAnimate = PropertyAnimator.ofFloat(this.textView, "translationX",
                            new float[]{0.0F, (float) this.measureTextWidth()});
                    textAnimate.start();
                    this.textView.setLayoutParams(this.textParams);
                    // This moves the icon to the bubble's right end.
                    this.waveParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    this.waveHolder.setLayoutParams(this.waveParams);
                    this.waveRingParams.leftMargin = (int) this.anchorX + (int) this.marginX;
                    this.waveRingParams.topMargin = (int) this.anchorY;
                    this.waveRingParams.gravity = Gravity.TOP | Gravity.LEFT;
                    this.waveRing.setLayoutParams(this.waveRingParams);
                    // The width is boundRight minus anchorX minus twice marginX minus 85 dp, with
                    // the same sign flip and zero-to-1 rule. With boundRight 1080, anchorX 400,
                    // marginX 240 and 85 dp as 255 px, 200 minus 255 gives -55, so the width is
                    // 55.
                    float speakRectWidth = (this.boundRight - this.anchorX - 2.0F * this.marginX);
                    speakRectWidth = (int) speakRectWidth - DensityHelper.dpToPx(this.context, 85.0F);
                    if ((int) speakRectWidth < 0) {
                        speakRectWidth = (float) (-(int) speakRectWidth);
                    } else if ((int) speakRectWidth == 0) {
                        speakRectWidth = 1.0F;
                    }

                    this.tagParams.width = (int) speakRectWidth;
                    this.tagParams.height = DensityHelper.dpToPx(this.context, 60.0F);
                    this.tagParams.leftMargin = (int) this.anchorX + DensityHelper.dpToPx(this.context, 35.0F) + (int) this.marginX;
                    this.tagParams.topMargin = (int) this.anchorY;
                    this.tagView.setLayoutParams(this.tagParams);
                    this.tagView.configure((int) speakRectWidth, DensityHelper.dpToPx(this.context, 50.0F), this.side);
                }

                return;

            }
        }

    }

    /**
     * Sets the label text and makes it clickable, replacing any earlier listener with a new
     * ActionClickListener. The slide distance in updateLayout is measured from this text, so call
     * this first.
     */
    public final void setTitle(String actionTitle, ActionCallback actionCallback) {
        this.textView.setText(actionTitle);
        this.textView.setClickable(true);
        this.textView.setOnClickListener(new ActionClickListener(this, actionCallback));
    }

    /**
     * Null or empty input is ignored, which keeps any earlier colour. Otherwise the converted
     * string is stored and read only by the next updateLayout.
     */
    public final void setBgColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            this.bgColorText = ColorUtil.toColorString(color);
        }
    }

    /**
     * Switches the icon to centre-crop. The URL is loaded only when it is non-empty and not the
     * literal text "null", so those inputs keep the style drawable. The DismissClickListener is
     * installed in every case.
     */
    public final void setIconUrl(String iconUrl, ActionCallback actionCallback) {
        this.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals("null")) {
            this.iconView.setImageUrl(iconUrl);
        }

        this.iconView.setOnClickListener(new DismissClickListener(this, actionCallback));

    }

    /**
     * Sets running first, so updateLayout ignores calls until stopAnimation. ringNormal is shown
     * and grows in, and six messages are queued at 1500, 2000, 3000, 4500, 5000 and 7000 ms.
     * Calling this again without stopAnimation queues a second set.
     */
    public final void startAnimation() {
        this.running = true;
        this.ringNormal.setVisibility(VISIBLE);
        this.pulseAnimation.start();
        this.mFirstHandler.sendEmptyMessageDelayed(1, 1500L);
        this.mFirstHandler.sendEmptyMessageDelayed(2, 2000L);
        this.mFirstHandler.sendEmptyMessageDelayed(3, 3000L);
        this.mFirstHandler.sendEmptyMessageDelayed(4, 4500L);
        this.mFirstHandler.sendEmptyMessageDelayed(5, 5000L);
        this.mFirstHandler.sendEmptyMessageDelayed(6, 7000L);
    }

    public final void stopAnimation() {
        // Clearing running lets updateLayout reposition the bubble again. Pending messages 1 to 6
        // are dropped.
        this.running = false;
        this.mFirstHandler.removeMessages(1);
        this.mFirstHandler.removeMessages(2);
        this.mFirstHandler.removeMessages(3);
        this.mFirstHandler.removeMessages(4);
        this.mFirstHandler.removeMessages(5);
        this.mFirstHandler.removeMessages(6);
        // Only secondWaveOne, the icon and the label are hidden. The four wave views each have
        // their view animation cleared and their animator cancelled.
        this.secondWaveOne.setVisibility(View.INVISIBLE);
        this.iconView.setVisibility(View.INVISIBLE);
        this.textView.setVisibility(INVISIBLE);
        this.ringOne.clearAnimation();
        this.ringTwo.clearAnimation();
        this.secondWaveOne.clearAnimation();
        this.secondWaveTwo.clearAnimation();
        this.ringOneAnimation.animator().cancel();
        this.ringTwoAnimation.animator().cancel();
        this.secondWaveOneAnimation.animator().cancel();
        this.secondWaveTwoAnimation.animator().cancel();
    }

}
