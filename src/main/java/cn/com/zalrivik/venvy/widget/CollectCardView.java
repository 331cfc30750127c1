/*
 * Builds a card-collecting badge: a stack of rounded card layers, an icon, and a theme-tinted card
 * image, with a two-line caption tab beside them. initView creates and adds the children, and
 * setSize sizes the card layers. layoutLeft or layoutRight then tilts the layers into a fan,
 * places the caption on the far side, enlarges the widget to fit and plays a scale-in. When that
 * ends, LeftSlideListener or RightSlideListener slides the caption out from behind the cards.
 * setTextBgColor uses the children without null checks, so it needs initView to have run.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.animation.animator.PropertyAnimator;
import cn.com.zalrivik.venvy.anim.view.PropertyAnimatorHelper;
import cn.com.zalrivik.venvy.anim.view.ViewPivotHelper;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.view.ColorMaskImageView;
import cn.com.zalrivik.venvy.widget.image.IconImageView;

/**
 * 卡牌收集
 */
public final class CollectCardView extends BaseWidget {

    /**
     * Base card layer, never rotated; setTextBgColor recolors it together with leftCardView.
     */
    private View frontCardView;
    private View shadowCardView;
    /**
     * leftCardView and rightCardView tilt half as far as the icon and image layers in layoutLeft
     * and layoutRight, which fans the stack.
     */
    private View leftCardView;
    private View rightCardView;
    private IconImageView roundedImageView;
    private ColorMaskImageView imageCardView;
    /**
     * Bitmap of the default card drawable, kept so setTextBgColor can apply the theme color mask
     * again.
     */
    private Bitmap cardBitmap;
    private FrameLayout titleContainer;
    /**
     * Package-private so the slide listeners can move it once the scale-in ends.
     */
    TextView titleView;

    public CollectCardView(Context context) {
        super(context);
    }

    /**
     * Empty URLs are ignored, and the null check skips loading while the icon view does not exist
     * yet.
     */
    @Override
    public void setIconUrl(String iconUrl) {
        super.setIconUrl(iconUrl);
        if (!TextUtils.isEmpty(iconUrl) && roundedImageView != null) {
            roundedImageView.setImageUrl(iconUrl);
        }
    }

    /**
     * bgColor must be a string Color.parseColor accepts, or it throws. One drawable, filled and
     * stroked in bgColor, is shared by the front and left cards, and the icon border takes the
     * same color. The image layer is masked with ThemeColor, not with bgColor.
     */
    @Override
    public void setTextBgColor(String bgColor) {
        super.setTextBgColor(bgColor);

        GradientDrawable roundShape = new GradientDrawable();
        int bgColors = Color.parseColor(bgColor);
        int color = Color.parseColor(bgColor);
        roundShape.setColor(bgColors);
        roundShape.setCornerRadius(10);
        roundShape.setStroke(1, color);
        frontCardView.setBackgroundDrawable(roundShape);

        leftCardView.setBackgroundDrawable(roundShape);

        roundedImageView.setBorderColor(Color.parseColor(bgColor));

        imageCardView.applyColorMask(cardBitmap,ThemeColor.getColor());
    }

    /**
     * viewHeight times the sine of a fixed angle, truncated; for viewHeight 100 the sine is about
     * 0.259, giving 25.
     */
    public int getSinOffset() {
        return (int) (viewHeight * Math.sin(0.26166666666666666));
    }

    /**
     * viewWidth times the tangent of a fixed angle, truncated; for viewWidth 100 this gives about
     * 21.
     */
    public int getTanOffset() {
        return (int) (viewWidth * Math.tan(0.20933333333333334));
    }

    /**
     * Left-facing layout: the cards pivot on their bottom-left corners and tilt counterclockwise,
     * and the caption sits to their right. It reads viewWidth and viewHeight, so these must hold
     * the card size before the call.
     */
    @Override
    public void layoutLeft() {
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        frameLayout.gravity = Gravity.BOTTOM;
        // The caption tab is 27% of the card height plus 6dp tall and 60% plus 10dp wide; for
        // viewHeight 100 that is 27px and 60px before the dp parts are added.
        int titleHeight = (int) (viewHeight * 0.27) + DensityHelper.dip2px(mContext, 6);
        int titleWidth = (int) (viewHeight * 0.6) + DensityHelper.dip2px(mContext, 10);
        FrameLayout.LayoutParams titleContainerLayout = new FrameLayout.LayoutParams(titleWidth, titleHeight);
        titleContainerLayout.gravity = Gravity.BOTTOM;
        // The text size follows the card height: 11px for a 100px card.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (viewHeight * 0.11));
        // Each pivot is set before its rotation starts, so the bottom-left corner stays fixed and
        // every layer fans out from the same base point.
        ViewPivotHelper.setPivotY(leftCardView, viewHeight);
        ViewPivotHelper.setPivotX(leftCardView, 0);
        PropertyAnimatorHelper.animate(leftCardView).rotation(-7.5F).build().start();
        ViewPivotHelper.setPivotY(rightCardView, viewHeight);
        ViewPivotHelper.setPivotX(rightCardView, 0);
        PropertyAnimatorHelper.animate(rightCardView).rotation(-7.5F).build().start();
        ViewPivotHelper.setPivotY(roundedImageView, viewHeight);
        ViewPivotHelper.setPivotX(roundedImageView, 0);
        PropertyAnimatorHelper.animate(roundedImageView).rotation(-15F).build().start();
        ViewPivotHelper.setPivotY(imageCardView, viewHeight);
        ViewPivotHelper.setPivotX(imageCardView, 0);
        PropertyAnimatorHelper.animate(imageCardView).rotation(-15F).build().start();
        // Rounded on the right end only, away from the cards. The radii go top-left, top-right,
        // bottom-right, bottom-left as x,y pairs, and the last pair has a y radius of 0, so that
        // corner stays square.
        GradientDrawable roundShape = new GradientDrawable();
        int bgColors = Color.parseColor("#C8000000");//背景颜色
        int color = Color.parseColor("#C8000000");//描边颜色
        roundShape.setColor(bgColors);
        roundShape.setCornerRadii(new float[]{0, 0, titleHeight / 2, titleHeight / 2, titleHeight / 2, titleHeight / 2, titleHeight / 2, 0});
        roundShape.setStroke(1, color);
        titleView.setBackgroundDrawable(roundShape);
        // The extra right padding of a quarter of the tab height keeps the text off the rounded
        // end.
        titleView.setPadding(DensityHelper.dip2px(mContext, 5), 3, DensityHelper.dip2px(mContext, 5) + titleHeight / 4, 3);
        int sinOffset = (int) (viewHeight * Math.sin(0.26166666666666666));
        int tanOffset = (int) (viewWidth * Math.tan(0.20933333333333334));
        // The widget is widened by the caption and sinOffset and made taller by tanOffset. For
        // example, 100x100 cards with a 60px caption give 25+100+60 = 185 by 121.
        int playerLayoutWidth = sinOffset + viewWidth + titleWidth;
        int playLayoutHeight = tanOffset + viewHeight;
        FrameLayout.LayoutParams playerLayout = new FrameLayout.LayoutParams(playerLayoutWidth, playLayoutHeight);
        // The caption begins right after the cards, lifted by a quarter of the card height. The
        // cards shift right by sinOffset to leave room for their tilted tops, which lean left of
        // the pivot.
        titleContainerLayout.leftMargin = viewWidth + sinOffset;
        titleContainerLayout.bottomMargin = (int) (viewHeight * 0.25);
        frameLayout.leftMargin = sinOffset;

        // All six layers share one params object, so they overlap exactly.
        frontCardView.setLayoutParams(frameLayout);
        shadowCardView.setLayoutParams(frameLayout);
        leftCardView.setLayoutParams(frameLayout);
        rightCardView.setLayoutParams(frameLayout);
        roundedImageView.setLayoutParams(frameLayout);
        imageCardView.setLayoutParams(frameLayout);
        titleContainer.setLayoutParams(titleContainerLayout);
        setLayoutParams(playerLayout);
        // This zero-duration animator moves the caption left by its own width, under the cards,
        // before the scale-in. The cards draw on top because they were added after the caption.
        PropertyAnimator.ofFloat(titleView, "translationX", new float[]{0, -titleWidth}).setDuration(0).start();
        // Both scales start together about the view's centre and the set composes them, so the
        // whole widget grows from a small point.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimationFirst = new ScaleAnimation(0.1f, 1.2f, 0.1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationFirst.setDuration(400);
        scaleAnimationFirst.setFillAfter(true);
        scaleAnimationFirst.setInterpolator(new AccelerateInterpolator());
        ScaleAnimation scaleAnimationSecond = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationSecond.setDuration(800);
        scaleAnimationSecond.setFillAfter(true);
        scaleAnimationSecond.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimationFirst);
        animationSet.addAnimation(scaleAnimationSecond);
        startAnimation(animationSet);
        // Once the set ends, the listener slides the caption from -titleWidth back to 0.
        animationSet.setAnimationListener(new LeftSlideListener(this, titleWidth));
    }

    /**
     * Mirror of layoutLeft: the cards pivot on their bottom-right corners and tilt clockwise. The
     * caption sits at the left edge, so the cards are pushed right by the caption width. The tab
     * height here uses 25% of the card height.
     */
    @Override
    public void layoutRight() {
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        frameLayout.gravity = Gravity.BOTTOM;
        int titleHeight = (int) (viewHeight * 0.25) + DensityHelper.dip2px(mContext, 6);
        int titleWidth = (int) (viewHeight * 0.6) + DensityHelper.dip2px(mContext, 10);
        FrameLayout.LayoutParams titleContainerLayout = new FrameLayout.LayoutParams(titleWidth, titleHeight);
        titleContainerLayout.gravity = Gravity.BOTTOM;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (viewHeight * 0.11));
        titleContainerLayout.bottomMargin = (int) (viewHeight * 0.25);
        frameLayout.leftMargin = titleWidth;
        ViewPivotHelper.setPivotY(leftCardView, viewHeight);
        ViewPivotHelper.setPivotX(leftCardView, viewWidth);
        PropertyAnimatorHelper.animate(leftCardView).rotation(7.5F).build().start();
        ViewPivotHelper.setPivotY(rightCardView, viewHeight);
        ViewPivotHelper.setPivotX(rightCardView, viewWidth);
        PropertyAnimatorHelper.animate(rightCardView).rotation(7.5F).build().start();
        ViewPivotHelper.setPivotY(roundedImageView, viewHeight);
        ViewPivotHelper.setPivotX(roundedImageView, viewWidth);
        PropertyAnimatorHelper.animate(roundedImageView).rotation(15F).build().start();
        ViewPivotHelper.setPivotY(imageCardView, viewHeight);
        ViewPivotHelper.setPivotX(imageCardView, viewWidth);
        PropertyAnimatorHelper.animate(imageCardView).rotation(15F).build().start();

        frontCardView.setLayoutParams(frameLayout);
        shadowCardView.setLayoutParams(frameLayout);
        leftCardView.setLayoutParams(frameLayout);
        rightCardView.setLayoutParams(frameLayout);
        roundedImageView.setLayoutParams(frameLayout);
        imageCardView.setLayoutParams(frameLayout);
        titleContainer.setLayoutParams(titleContainerLayout);
        //背景
        GradientDrawable roundShape = new GradientDrawable();
        int bgColors = Color.parseColor("#C8000000");//背景颜色
        int color = Color.parseColor("#C8000000");//描边颜色
        roundShape.setColor(bgColors);
        // Rounded on the left end only; both right-hand corners have an x radius of 0, so they
        // stay square against the cards.
        roundShape.setCornerRadii(new float[]{titleHeight / 2, titleHeight / 2, 0, titleHeight / 2, 0, titleHeight / 2, titleHeight / 2, titleHeight / 2});
        roundShape.setStroke(1, color);

        titleView.setBackgroundDrawable(roundShape);
        // The quarter-tab extra padding goes on the left, next to the rounded end.
        titleView.setPadding(DensityHelper.dip2px(mContext, 5) + titleHeight / 4, 3, DensityHelper.dip2px(mContext, 5), 3);
        int sinOffset = (int) (viewHeight * Math.sin(0.26166666666666666));
        int tanOffset = (int) (viewWidth * Math.tan(0.20933333333333334));
        // Same size as in layoutLeft, but the sinOffset space lies right of the cards, where their
        // tops lean from the bottom-right pivots.
        int measuredWidth = viewWidth + sinOffset + titleWidth;
        int measuredHeight = viewHeight + tanOffset;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(measuredWidth, measuredHeight);
        setLayoutParams(layoutParams);
        // The caption hides by shifting right under the cards, and RightSlideListener brings it
        // back from +titleWidth to 0.
        PropertyAnimator.ofFloat(titleView, "translationX", new float[]{0, titleWidth}).setDuration(0).start();
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimationFirst = new ScaleAnimation(0.1f, 1.2f, 0.1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationFirst.setDuration(400);
        scaleAnimationFirst.setFillAfter(true);
        scaleAnimationFirst.setInterpolator(new AccelerateInterpolator());
        ScaleAnimation scaleAnimationSecond = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationSecond.setDuration(800);
        scaleAnimationSecond.setFillAfter(true);
        scaleAnimationSecond.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimationFirst);
        animationSet.addAnimation(scaleAnimationSecond);
        startAnimation(animationSet);
        animationSet.setAnimationListener(new RightSlideListener(this, titleWidth));
    }

    /**
     * Cancels view animations left on the caption and on the widget, so a reattached widget does
     * not resume a scale-in partway through.
     */
    @Override
    public void onAttached() {
        super.onAttached();
        titleView.clearAnimation();
        clearAnimation();
    }

    /**
     * Same value as the caption width in layoutLeft and layoutRight, which is also the caption's
     * slide distance.
     */
    public int getOffset() {
        return (int) (viewHeight * 0.6) + DensityHelper.dip2px(mContext, 10);
    }

    /**
     * Children are added in drawing order: the caption container first, then the card layers with
     * the image last. Later views draw above earlier ones, so the caption stays hidden while it is
     * shifted under the cards.
     */
    @Override
    public void initView(Context context) {
        super.initView(context);
        frontCardView = new View(context);
        int color = Color.parseColor("#b74615");//描边颜色
        int bgColor = Color.parseColor("#b74615");//背景颜色
        GradientDrawable frontCardDrawable = new GradientDrawable();
        frontCardDrawable.setColor(bgColor);
        frontCardDrawable.setCornerRadius(10);
        frontCardDrawable.setStroke(1, color);
        frontCardView.setBackgroundDrawable(frontCardDrawable);

        shadowCardView = new View(context);
        int shadowColor = Color.parseColor("#4D000000");//描边颜色
        int bgShadowColor = Color.parseColor("#4D000000");//背景颜色
        GradientDrawable shadowCardDrawable = new GradientDrawable();
        shadowCardDrawable.setColor(bgShadowColor);
        shadowCardDrawable.setCornerRadius(10);
        shadowCardDrawable.setStroke(1, shadowColor);
        shadowCardView.setBackgroundDrawable(shadowCardDrawable);


        leftCardView = new View(mContext);
        int leftColor = Color.parseColor("#b74615");//描边颜色
        int bgLeftColor = Color.parseColor("#b74615");//背景颜色
        GradientDrawable leftCardDrawable = new GradientDrawable();
        leftCardDrawable.setColor(bgLeftColor);
        leftCardDrawable.setCornerRadius(10);
        leftCardDrawable.setStroke(1, leftColor);
        leftCardView.setBackgroundDrawable(leftCardDrawable);

        // A translucent dark layer, unlike the opaque front and left cards.
        rightCardView = new View(context);
        int rightColor = Color.parseColor("#33000000");//描边颜色
        int bgRightColor = Color.parseColor("#33000000");//背景颜色
        GradientDrawable rightCardDrawable = new GradientDrawable();
        rightCardDrawable.setColor(bgRightColor);
        rightCardDrawable.setCornerRadius(10);
        rightCardDrawable.setStroke(1, rightColor);
        rightCardView.setBackgroundDrawable(rightCardDrawable);

        roundedImageView = new IconImageView(mContext);
        roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        roundedImageView.setCornerRadius(10);
        roundedImageView.setBorderWidth(1);
        roundedImageView.setBorderColor(Color.parseColor("#b74615"));
        roundedImageView.mutateBackground(true);
        roundedImageView.setOval(false);

        // The default card drawable is the background, and applyColorMask adds the theme-tinted
        // bitmap.
        imageCardView = new ColorMaskImageView(mContext);
        imageCardView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageCardView.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), "venvy_iva_sdk_card_default"));

        // The cast requires this resource to load as a BitmapDrawable, otherwise it throws a
        // ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_card_default"));
        cardBitmap = bitmapDrawable.getBitmap();
        imageCardView.applyColorMask(cardBitmap,ThemeColor.getColor());

        titleContainer = new FrameLayout(mContext);
        titleView = new TextView(mContext);
        // Two fixed lines of text; setMaxLines(2) keeps the tab from growing taller.
        titleView.setText("收集卡牌\n获得奖励");
        titleView.setMaxEms(12);
        titleView.setMaxLines(2);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        titleContainer.addView(titleView);
        addView(titleContainer);
        addView(frontCardView);
        addView(shadowCardView);
        addView(leftCardView);
        addView(rightCardView);
        addView(roundedImageView);
        addView(imageCardView);
    }

    /**
     * Gives the six card layers the full size with no offsets. The caption container keeps its
     * params, and layoutLeft or layoutRight later replace all of these.
     */
    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        frontCardView.setLayoutParams(layoutParams);
        shadowCardView.setLayoutParams(layoutParams);
        leftCardView.setLayoutParams(layoutParams);
        rightCardView.setLayoutParams(layoutParams);
        roundedImageView.setLayoutParams(layoutParams);
        imageCardView.setLayoutParams(layoutParams);

    }
}
