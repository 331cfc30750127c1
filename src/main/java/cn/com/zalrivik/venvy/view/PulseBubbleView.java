/*
 * Draws a floating bubble pinned to a point over content of a given width: a round icon with
 * pulsing waves and a pill-shaped title that slides out beside it. The constructor builds the
 * whole view tree once, and updateLayout places the bubble and chooses the side the title opens
 * on. bindTitle, bindIcon and setTitleBackgroundColor supply content, color and tap callbacks, and
 * scheduleAnimations posts a timed sequence that BubbleMessageHandler plays. The playing flag is
 * shared with that handler: scheduleAnimations sets it, and the last message or cancelAnimations
 * clears it. While it is set, updateLayout does nothing. Call updateLayout before
 * scheduleAnimations so bubbleSide and the title's start offset are ready.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public final class PulseBubbleView extends FrameLayout {

    private Context context;
    /**
     * Null until setTitleBackgroundColor gives a value; while it is empty, updateLayout falls back
     * to defaultBackgroundColor.
     */
    private String titleBackgroundColor = null;
    /**
     * Translucent black in Color.parseColor's #AARRGGBB form, with alpha 0xC8.
     */
    protected String defaultBackgroundColor = "#C8000000";
    /**
     * Chooses the built-in icon in the constructor. The values 8, 1, 101, 102 and 103 each name a
     * drawable, and any other value leaves the icon empty until bindIcon loads a URL.
     */
    private int iconType = 1;
    /**
     * True from scheduleAnimations until message 6 or cancelAnimations; updateLayout reads it and
     * BubbleMessageHandler clears it.
     */
    boolean playing = false;

    private FrameLayout rootLayout;
    private LayoutParams rootParams;

    private FrameLayout bubbleLayout;
    private LayoutParams bubbleParams;

    private FrameLayout iconContainer;
    private LayoutParams iconContainerParams;
    GifImageView iconView;

    private FrameLayout outerWaveContainer;
    private LayoutParams outerWaveParams;
    ImageView outerWaveA;
    ImageView outerWaveB;
    AnimatorGroup outerWaveAnimA;
    AnimatorGroup outerWaveAnimB;

    ImageView innerWaveA;
    ImageView innerWaveB;
    AnimatorGroup innerWaveAnimA;
    AnimatorGroup innerWaveAnimB;

    private FrameLayout titleContainer;
    private LayoutParams titleContainerParams;
    TextView titleView;
    private LayoutParams titleTextParams;

    /**
     * Null until updateLayout runs with anchorRight greater than anchorX.
     */
    ArrowSide bubbleSide;
    /**
     * Anchor and size values in pixels as last accepted by updateLayout; anchorY is already lifted
     * by 30 dp when the result stays positive.
     */
    private float anchorX = 0;
    private float anchorY = 0;
    private float targetWidth = 0;
    private float targetHeight = 0;
    private float anchorRight = 0;
    private float anchorBottom = 0;
    private float contentWidth = 0;
    private float contentHeight = 0;
    /**
     * Half the horizontal space left over when the content is narrower than the screen, clamped at
     * 0; both the bubble and the waves are shifted by it.
     */
    private float sideOffset = 0;
    private float extraOffset = 0;

    /**
     * Set just before it is tested inside updateLayout.
     */
    private boolean layoutReady = false;
    /**
     * Created with no Looper argument, so messages run on the looper of the thread that constructs
     * this view, and that thread must have a looper.
     */
    private Handler firstHandler = new BubbleMessageHandler(this);

    /**
     * Instantiates a new pulse bubble view.
     *
     * @param context  the context
     * @param iconType the icon type
     */
    public PulseBubbleView(Context context, int iconType) {
        super(context);

        this.context = context;
        this.iconType = iconType;

        // Transparent root filling this view. The bubble and the outer waves are separate children
        // of it so they can be positioned apart.
        rootLayout = new FrameLayout(this.context);
        rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        addView(rootLayout, rootParams);

        bubbleLayout = new FrameLayout(this.context);
        // The bubble is a fixed 300 x 60 dp box at the top left; the right-side placement in
        // updateLayout subtracts this same 300 dp.
        bubbleParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 300), DensityHelper.dpToPx(this.context, 60));
        bubbleParams.gravity = Gravity.LEFT | Gravity.TOP;
        rootLayout.addView(bubbleLayout, bubbleParams);

        titleContainer = new FrameLayout(this.context);
        // The title area is 240 dp wide, so with its 33 dp margin it ends at 273 dp, inside the
        // 300 dp bubble.
        titleContainerParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 240), DensityHelper.dpToPx(this.context, 60));
        bubbleLayout.addView(titleContainer, titleContainerParams);

        titleView = new TextView(this.context);
        // The title is one line of at most 15 ems, cut with an ellipsis at the end, and stays
        // hidden until message 5 shows it.
        titleView.setSingleLine();
        titleView.setTextSize(14);
        titleView.setMaxEms(15);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setVisibility(View.INVISIBLE);
        titleView.setTextColor(Color.parseColor("#FFFFFF"));
        titleTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleContainer.addView(titleView, titleTextParams);

        iconContainer = new FrameLayout(this.context);
        iconContainerParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 60), DensityHelper.dpToPx(this.context, 60));
        bubbleLayout.addView(iconContainer, iconContainerParams);

        // The inner waves are centered in the icon container and added before iconView, so
        // FrameLayout draws them under the icon.
        innerWaveA = new ImageView(this.context);
        innerWaveA.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_wave")));
        FrameLayout.LayoutParams innerWaveAParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 30), DensityHelper.dpToPx(this.context, 30));
        innerWaveA.setVisibility(View.INVISIBLE);
        innerWaveAParams.gravity = Gravity.CENTER;
        iconContainer.addView(innerWaveA, innerWaveAParams);

        innerWaveB = new ImageView(this.context);
        innerWaveB.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_wave")));
        FrameLayout.LayoutParams innerWaveBParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 30), DensityHelper.dpToPx(this.context, 30));
        innerWaveB.setVisibility(View.INVISIBLE);
        innerWaveBParams.gravity = Gravity.CENTER;
        iconContainer.addView(innerWaveB, innerWaveBParams);

        iconView = new GifImageView(this.context);
        iconView.setOval(true);
        iconView.setVisibility(View.INVISIBLE);
        if (iconType == 8) {
            iconView.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_ad"));
        } else if (iconType == 1) {
            iconView.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_baike"));
        } else if (iconType == 101) {
            iconView.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_figure"));
        } else if (iconType == 102) {
            iconView.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_site"));
        } else if (iconType == 103) {
            iconView.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_googs"));
        }
        // The 40 dp icon sits centered in the 60 dp container, so it spans 10 to 50 dp from the
        // container's edge and leaves room for the waves around it.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 40), DensityHelper.dpToPx(this.context, 40));
        iconParams.gravity = Gravity.CENTER;
        iconContainer.addView(iconView, iconParams);

        // The outer waves live in their own 60 dp container in the root, which updateLayout moves
        // to the anchor separately from the bubble.
        outerWaveContainer = new FrameLayout(this.context);
        outerWaveParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 60), DensityHelper.dpToPx(this.context, 60));
        rootLayout.addView(outerWaveContainer, outerWaveParams);

        outerWaveA = new ImageView(this.context);
        outerWaveA.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_wave")));
        FrameLayout.LayoutParams outerWaveAParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 30), DensityHelper.dpToPx(this.context, 30));
        outerWaveA.setVisibility(View.INVISIBLE);
        outerWaveAParams.gravity = Gravity.CENTER;
        outerWaveContainer.addView(outerWaveA, outerWaveAParams);

        outerWaveB = new ImageView(this.context);
        outerWaveB.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_wave")));
        FrameLayout.LayoutParams outerWaveBParams = new FrameLayout.LayoutParams(DensityHelper.dpToPx(this.context, 30), DensityHelper.dpToPx(this.context, 30));
        outerWaveB.setVisibility(View.INVISIBLE);
        outerWaveBParams.gravity = Gravity.CENTER;
        outerWaveContainer.addView(outerWaveB, outerWaveBParams);

        // set animations
        outerWaveAnimA = createPulseAnimator(outerWaveA);
        outerWaveAnimB = createPulseAnimator(outerWaveB);
        innerWaveAnimA = createPulseAnimator(innerWaveA);
        innerWaveAnimB = createPulseAnimator(innerWaveB);
    }

    /**
     * Measures with UNSPECIFIED width and height, so the result is the full single-line text width
     * plus padding, unclipped by the container, and then adds 24 px; a 180 px measure gives 204.
     * updateLayout and message 5 both slide the title by this distance.
     */
    final int measureTitleWidth() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        titleView.measure(widthSpec, heightSpec);

        return titleView.getMeasuredWidth() + 24;
    }

    /**
     * Builds one pulse for a wave: scaleX 1 to 2 over 1500 ms, scaleY 1 to 2 over 1500 ms and
     * alpha 1 to 0 over 2000 ms, linked in that order with before().
     */
    private static AnimatorGroup createPulseAnimator(View view) {
        PropertyAnimator scaleXAnim = PropertyAnimator.ofFloat(view, "scaleX", new float[]{1, 2});
        scaleXAnim.setDuration(1500);
        PropertyAnimator scaleYAnim = PropertyAnimator.ofFloat(view, "scaleY", new float[]{1, 2});
        scaleYAnim.setDuration(1500);
        PropertyAnimator alphaAnim = PropertyAnimator.ofFloat(view, "alpha", new float[]{1, 0});
        alphaAnim.setDuration(2000);

        AnimatorGroup animatorGoup = new AnimatorGroup();
        animatorGoup.play(scaleXAnim).before(scaleYAnim);
        animatorGoup.play(scaleYAnim).before(alphaAnim);
        return animatorGoup;
    }

    /**
     * Fills with one color and rounds the corners by 45 px; the stroke has zero width, so no
     * border is drawn.
     */
    private static GradientDrawable createRoundBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(45);
        background.setStroke(0, color);
        return background;
    }

    /**
     * 更新View位置
     *
     * @param directionX    the direction x
     * @param directionY    the direction y
     * @param maxScreenX    the max screen x
     * @param maxScreenY    the max screen y
     * @param targetWidth   the target width
     * @param targetHeight  the target height
     */
    public final void updateLayout(float directionX, float directionY, float maxScreenX, float maxScreenY, float targetWidth, float targetHeight) {
        // Positions are frozen while playing, so the bubble does not jump during its timeline.
        if (!playing) {
            anchorX = directionX;
            // Lifts the anchor by 30 dp, half the 60 dp bubble height, unless the result would be
            // 0 or below, in which case the raw value is kept. At density 3, 100 becomes 10, while
            // 80 stays 80 because 80 - 90 is negative.
            anchorY = directionY - DensityHelper.dpToPx(context, 30) > 0 ? directionY - DensityHelper.dpToPx(context, 30) : directionY;
            anchorRight = maxScreenX;
            anchorBottom = maxScreenY;
            contentWidth = targetWidth;
            contentHeight = targetHeight;
            // With maxScreenX 1920 and targetWidth 1440 this is 240, the gap on each side of the
            // centered content.
            sideOffset = (anchorRight - contentWidth) / 2;
            if (sideOffset < 0) {
                sideOffset = 0;
            }
            // An anchor at or beyond the right edge leaves the layout and bubbleSide unchanged.
            if (anchorRight > anchorX) {
                // The title opens to the right of the icon when the anchor lies in the left half
                // of the content; with width 1440, an anchorX of 600 is under 720 and gives LEFT.
                bubbleSide = anchorX < (contentWidth / 2) ? ArrowSide.LEFT : ArrowSide.RIGHT;
                layoutReady = true;
                if (layoutReady) {
                    if (bubbleSide == ArrowSide.LEFT) {
                        // LEFT puts the bubble's left edge at the content's left edge, sideOffset
                        // from the screen edge, and its top at the lifted anchor.
                        bubbleParams.leftMargin = (int) sideOffset;
                        bubbleParams.topMargin = (int) anchorY;
                        bubbleLayout.setLayoutParams(bubbleParams);

                        // The title container starts 33 dp in, under the icon that spans 10 to 50
                        // dp, and the 20 dp left padding below puts the text at 53 dp, just past
                        // the icon.
                        titleContainerParams.leftMargin = DensityHelper.dpToPx(context, 33);
                        titleContainerParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        titleContainer.setLayoutParams(titleContainerParams);
                        GradientDrawable titleBackground = null;
                        if (!TextUtils.isEmpty(titleBackgroundColor)) {
                            titleBackground = createRoundBackground(Color.parseColor(titleBackgroundColor));
                        } else {
                            titleBackground = createRoundBackground(Color.parseColor(defaultBackgroundColor));
                        }

                        titleView.setBackgroundDrawable(titleBackground);
                        // Only the padding on the icon side is converted from dp; the 8, 25 and 8
                        // are raw pixels.
                        titleView.setPadding(DensityHelper.dpToPx(context, 20), 8, 25, 8);
                        titleTextParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        // Moves the still hidden title one measured width toward the icon, so
                        // message 5 can slide it back from that same negative offset to 0.
                        PropertyAnimator animator = PropertyAnimator.ofFloat(titleView, "translationX", new float[]{0, -measureTitleWidth()});
                        animator.start();
                        titleView.setLayoutParams(titleTextParams);

                        iconContainerParams.gravity = Gravity.LEFT | Gravity.TOP;
                        iconContainer.setLayoutParams(iconContainerParams);

                        // In both branches the outer waves go to the anchor itself, shifted by
                        // sideOffset into screen coordinates.
                        outerWaveParams.leftMargin = (int) anchorX + (int) sideOffset;
                        outerWaveParams.topMargin = (int) anchorY;
                        outerWaveParams.gravity = Gravity.LEFT | Gravity.TOP;
                        outerWaveContainer.setLayoutParams(outerWaveParams);
                    } else {
                        // RIGHT puts the bubble's right edge sideOffset in from maxScreenX; at
                        // density 3, with 1920 and 240, the left margin is 1920 - 900 - 240 = 780.
                        bubbleParams.leftMargin = (int) anchorRight - DensityHelper.dpToPx(context, 300) - (int) sideOffset;
                        bubbleParams.topMargin = (int) anchorY;
                        bubbleLayout.setLayoutParams(bubbleParams);

                        // Mirrors the LEFT case: the title sits 33 dp from the bubble's right
                        // edge, the dp padding goes on the right, the slide distance is positive
                        // and the icon is pinned top-right.
                        titleContainerParams.rightMargin = DensityHelper.dpToPx(context, 33);
                        titleContainerParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                        titleContainer.setLayoutParams(titleContainerParams);
                        GradientDrawable titleBackground = null;
                        if (!TextUtils.isEmpty(titleBackgroundColor)) {
                            titleBackground = createRoundBackground(Color.parseColor(titleBackgroundColor));
                        } else {
                            titleBackground = createRoundBackground(Color.parseColor(defaultBackgroundColor));
                        }
                        titleView.setBackgroundDrawable(titleBackground);
                        titleView.setPadding(25, 8, DensityHelper.dpToPx(context, 20), 8);
                        titleTextParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                        PropertyAnimator animator = PropertyAnimator.ofFloat(titleView, "translationX", new float[]{0, measureTitleWidth()});
                        animator.start();
                        titleView.setLayoutParams(titleTextParams);

                        iconContainerParams.gravity = Gravity.RIGHT | Gravity.TOP;
                        iconContainer.setLayoutParams(iconContainerParams);

                        outerWaveParams.leftMargin = (int) anchorX + (int) sideOffset;
                        outerWaveParams.topMargin = (int) anchorY;
                        outerWaveParams.gravity = Gravity.LEFT | Gravity.TOP;
                        outerWaveContainer.setLayoutParams(outerWaveParams);
                    }
                }

            }
        }

    }

    /**
     * 绑定Title
     *
     * @param content  the content
     * @param callback the cb
     */
    public final void bindTitle(String content, ActionCallback callback) {
        // Each call replaces the title's tap listener. TitleClickListener calls onAction without a
        // null check, so a null callback fails on tap, not here.
        titleView.setText(content);
        titleView.setClickable(true);
        titleView.setOnClickListener(new TitleClickListener(this, callback));
    }

    /**
     * 设置背景颜色
     *
     * @param color = 颜色
     */
    public final void setTitleBackgroundColor(String color) {
        // Null or empty input keeps the previous color. The normalized string is parsed only at
        // the next updateLayout, where Color.parseColor must accept it.
        if (!TextUtils.isEmpty(color)) {
            this.titleBackgroundColor = ColorUtil.normalizeColor(color);
        }
    }

    /**
     * 绑定icon
     *
     * @param url      the url
     * @param callback the cb
     */
    public final void bindIcon(String url, ActionCallback callback) {
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty URL or the literal text null keeps the built-in icon chosen by iconType.
        if (!TextUtils.isEmpty(url) && !url.equals("null")) {
            iconView.setImageUrl(url);
        }
        // The same rule as in bindTitle applies: the callback is called unchecked on tap.
        iconView.setOnClickListener(new IconClickListener(this, callback));
    }

    /**
     * Animations.
     */
    public final void scheduleAnimations() {
        // playing is set first so updateLayout stops moving the bubble. The outer waves start at
        // 500 and 1000 ms and the inner waves at 2500 and 3000 ms. The icon and title appear at
        // 5000 ms, and playing is cleared at 7000 ms.
        playing = true;
        firstHandler.sendEmptyMessageDelayed(1, 500);
        firstHandler.sendEmptyMessageDelayed(2, 1000);
        firstHandler.sendEmptyMessageDelayed(3, 2500);
        firstHandler.sendEmptyMessageDelayed(4, 3000);
        firstHandler.sendEmptyMessageDelayed(5, 5000);
        firstHandler.sendEmptyMessageDelayed(6, 7000);
    }

    /**
     * Removes pending messages 1–6, hides the icon, the title and inner wave A, and clears playing
     * at once so updateLayout applies again.
     */
    public final void cancelAnimations() {
        playing = false;
        firstHandler.removeMessages(1);
        firstHandler.removeMessages(2);
        firstHandler.removeMessages(3);
        firstHandler.removeMessages(4);
        firstHandler.removeMessages(5);
        firstHandler.removeMessages(6);
        innerWaveA.setVisibility(INVISIBLE);
        iconView.setVisibility(INVISIBLE);
        titleView.setVisibility(INVISIBLE);
        outerWaveA.clearAnimation();
        outerWaveB.clearAnimation();
        innerWaveA.clearAnimation();
        innerWaveB.clearAnimation();
        // Cancels each wave's pulse group through animator(); clearAnimation above only clears
        // android.view.animation animations attached to the views.
        outerWaveAnimA.animator().cancel();
        outerWaveAnimB.animator().cancel();
        innerWaveAnimA.animator().cancel();
        innerWaveAnimB.animator().cancel();
    }
}
