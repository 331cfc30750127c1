/*
 * Shows a title in a pill beside a round 40 dp GifImageView icon, with a 26 dp image in iconView
 * sliding along the title. initView builds the views once. setIconUrl, setTextBgColor and setTitle
 * then fill them. layoutLeft or layoutRight puts the icon on one side, shapes the pill background
 * and starts the animations. Both layout methods read textBgColor and the title's measured width
 * when they are called, so the color and title should be set before them. setTitle refreshes
 * totalWidth, which is shared with BaseWidget.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ColorUtil;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class IvaTitleWidget extends BaseWidget {
	private FrameLayout titleContainer;

	private TextView titleView;

	private ImageView iconView;

	private GifImageView gifIcon;

	private Context mContext;
	private int index = 0;

	private boolean running = true;

	private int mIvaType = 1;

	private String textBgColor = null;


	/**
	 * By the time this body runs, BaseWidget's constructor has already called initView. type is
	 * read only later, by setIconUrl, to pick a default icon.
	 */
	public IvaTitleWidget(Context context, int type) {
		super(context);
		mIvaType = type;
	}


	public void initView(Context context) {
		super.initView(context);
		mContext = context;

		titleContainer = new FrameLayout(mContext);
		LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				DensityHelper.dpToPx(mContext, 26f));
		params.topMargin = DensityHelper.dpToPx(mContext, 7f);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.leftMargin = DensityHelper.dpToPx(mContext, 20f);
		titleContainer.setLayoutParams(params);

		titleView = new TextView(mContext);
		titleView.setMaxEms(15);
		titleView.setSingleLine();
		titleView.setGravity(Gravity.CENTER);
		titleView.setMinWidth(DensityHelper.dpToPx(mContext, 40f));
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(14f);
		// The 25 dp left padding plus the container's 20 dp left margin start the text at 45 dp,
		// just past the 40 dp icon that sits in the top-left corner.
		titleView.setPadding(DensityHelper.dpToPx(mContext, 25f), DensityHelper.dpToPx(mContext, 3f),
				DensityHelper.dpToPx(mContext, 10f), DensityHelper.dpToPx(mContext, 3f));
		LayoutParams params1 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleView.setLayoutParams(params1);
		titleContainer.addView(titleView);


		iconView = new ImageView(mContext);
		LayoutParams params2 = new LayoutParams(DensityHelper.dpToPx(context,25f), DensityHelper.dpToPx(mContext, 25));
		iconView.setLayoutParams(params2);

		gifIcon = new GifImageView(mContext);
		gifIcon.setOval(true);
		LayoutParams params3 = new LayoutParams(
				DensityHelper.dpToPx(context,40f),
				DensityHelper.dpToPx(mContext, 40)
		);
		gifIcon.setLayoutParams(params3);


		// FrameLayout draws children in the order they are added, so iconView draws over the title
		// and gifIcon over both.
		this.addView(titleContainer);
		this.addView(iconView);
		this.addView(gifIcon);
	}

	public final void setIconUrl(String iconUrl) {
		super.setIconUrl(iconUrl);

		// An empty URL or the literal string "null" falls back to a bundled drawable chosen by
		// mIvaType. Types 1 and 2 share one; 8, 101, 102 and 103 each have their own; any other
		// type keeps the current image.
		if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals("null") && gifIcon != null) {
			gifIcon.setImageUrl(iconUrl);
		} else {
			// 显示默认图标
			if (mIvaType == 1 && gifIcon != null) {
				gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext,
						"venvy_iva_sdk_icon_baike"));
			} else if (mIvaType == 8 && gifIcon != null) {
				gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext,
						"venvy_iva_sdk_icon_ad"));
			} else if (mIvaType == 2 && gifIcon != null) {
				gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext,
						"venvy_iva_sdk_icon_baike"));
				
			} else if (mIvaType == 101 && gifIcon != null) {
				gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext,
						"venvy_iva_sdk_icon_figure"));
				
			} else if (mIvaType == 102 && gifIcon != null) {
				gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext,
						"venvy_iva_sdk_icon_site"));
				
			} else if (mIvaType == 103 && gifIcon != null) {
				gifIcon.setImageResource(ResourceUtils.getDrawableId(mContext,
						"venvy_iva_sdk_icon_googs"));
			}
		}


	}

	public final void setTextBgColor(String bgColor) {
		super.setTextBgColor(bgColor);
		// An empty color keeps the previous value. The stored string is later passed to
		// Color.parseColor in the layout methods, which throws IllegalArgumentException for
		// anything it does not recognise.
		if (!TextUtils.isEmpty(bgColor)) {
			textBgColor = ColorUtil.formatColor(bgColor);
		}
	}


	public final void setTitle(String title) {

		super.setTitle(title);

		if (!TextUtils.isEmpty(title) && titleView != null) {

			// Titles longer than 15 characters get an end ellipsis, and this setting is not
			// cleared for later, shorter titles.
			if (title.length() > 15) {
				titleView.setMaxEms(15);
				titleView.setEllipsize(TruncateAt.valueOf("END"));
			}
			titleView.setText(title);

		}

		// Recomputed on every call, even for an empty title: 20 dp plus the title's measured
		// width. For example, at 2 px per dp this is 40 + 120 = 160 px.
		totalWidth = DensityHelper.dpToPx(mContext, 20f) + DensityHelper.measureWidth(titleView);
	}


	public final void layoutLeft() {
		super.layoutLeft();

		LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				DensityHelper.dpToPx(mContext, 26f));
		params.topMargin = DensityHelper.dpToPx(mContext, 7f);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.leftMargin = DensityHelper.dpToPx(mContext, 20f);
		titleContainer.setLayoutParams(params);

		// The 40 dp icon sits in the top-left corner, over the first 20 dp of the pill.
		LayoutParams params1 = new LayoutParams(DensityHelper.dpToPx(mContext, 40f), DensityHelper.dpToPx(mContext,40));
		params1.gravity = Gravity.LEFT|Gravity.TOP;
		gifIcon.setLayoutParams(params1);

		// The 26 dp image matches the pill's height and its 7 dp top margin, so it lines up over
		// the title.
		params = new LayoutParams(DensityHelper.dpToPx(mContext, 26f),
                DensityHelper.dpToPx(mContext, 26));
		params.topMargin = DensityHelper.dpToPx(mContext, 7f);
		params.gravity = Gravity.TOP|Gravity.LEFT;
		params.rightMargin = DensityHelper.dpToPx(mContext, 20f);
		iconView.setLayoutParams(params);
		iconView.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_animation_knifelight_left"));
		// Removes any sweep left by an earlier layout call before attaching the new one.
		iconView.clearAnimation();
		// Sweeps from x = 0 to the title width less 13 dp, measured now. A 120 px title at 2 px
		// per dp gives 0 to 94 px, and a later setTitle does not change this distance.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, DensityHelper.measureWidth(titleView) -
				 DensityHelper.dpToPx(mContext,	 13f), 0, 0);
		translateAnimation.setDuration(1000);
		translateAnimation.setStartOffset(500);
		// -1 is Animation.INFINITE, so after the 500 ms offset the 1000 ms sweep repeats until it
		// is cleared.
		translateAnimation.setRepeatCount(-1);
		translateAnimation.setFillAfter(true);
		translateAnimation.setFillEnabled(true);
		iconView.setAnimation(translateAnimation);

		// Falls back to defaultColor when no background color was set. The stroke uses the same
		// color, so the border blends in.
		int startColor = Color.parseColor(TextUtils.isEmpty(textBgColor) ? defaultColor : textBgColor);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(startColor);
		float f = DensityHelper.dpToPx(mContext, 13f);
		// The eight values are x/y radii for top-left, top-right, bottom-right and bottom-left.
		// The left corners stay square and the right ones get 13 dp, half the 26 dp height, so the
		// rounded end faces away from the icon.
		gradientDrawable.setCornerRadii(new float[]{ 0, 0, f, f, f, f, f, 0});
		gradientDrawable.setStroke(1, startColor);
		titleView.setBackgroundDrawable(gradientDrawable);
		titleView.setPadding(DensityHelper.dpToPx(mContext, 25f), DensityHelper.dpToPx(mContext, 3f),
				DensityHelper.dpToPx(mContext, 10f), DensityHelper.dpToPx(mContext, 3f));
		titleView.startAnimation(AnimationFactory.createLeftAnimation());
	}


	public final void layoutRight() {
		super.layoutRight();

		/**
		 * 设置右对齐
		 */
		LayoutParams params = new LayoutParams(
				DensityHelper.dpToPx(mContext, 40f), DensityHelper.dpToPx(mContext, 40));
		// Mirrors layoutLeft: the icon moves to the top-right corner and the pill's 20 dp margin
		// moves to the right side.
		params.gravity = Gravity.RIGHT | Gravity.TOP;
		/** 右对齐布局 */
		gifIcon.setLayoutParams(params);

		/**
		 * 设置右对齐
		 */
		params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				DensityHelper.dpToPx(mContext, 26f));
		params.topMargin = DensityHelper.dpToPx(mContext, 7f);
		params.gravity = Gravity.RIGHT | Gravity.TOP;
		params.rightMargin = DensityHelper.dpToPx(mContext, 20f);
		titleContainer.setLayoutParams(params);

		/**
		 * 设置右对齐
		 */
		params = new LayoutParams(DensityHelper.dpToPx(mContext, 26f),
				DensityHelper.dpToPx(mContext, 26));
		params.topMargin = DensityHelper.dpToPx(mContext, 7f);
		params.gravity = Gravity.RIGHT|Gravity.TOP;
		params.rightMargin = DensityHelper.dpToPx(mContext, 20f);
		iconView.setLayoutParams(params);
		iconView.setBackgroundResource(ResourceUtils.getDrawableId(mContext,"venvy_iva_sdk_animation_knifelight_right"));
		iconView.clearAnimation();
		// Relative to its resting spot flush with the pill's right edge, the image starts the
		// title width less 13 dp to the right and ends the width less 26 dp to the left. A 120 px
		// title at 2 px per dp gives +94 to -68 px.
		TranslateAnimation translateAnimation = new TranslateAnimation(DensityHelper.measureWidth(titleView) -
				DensityHelper.dpToPx(mContext, 13f), -DensityHelper.measureWidth(titleView) +
				 DensityHelper.dpToPx(mContext, 26f), 0, 0);
		translateAnimation.setDuration(1000);
		translateAnimation.setStartOffset(500);
		translateAnimation.setRepeatCount(-1);
		translateAnimation.setFillAfter(true);
		translateAnimation.setFillEnabled(true);
		iconView.setAnimation(translateAnimation);

		int startColor = Color.parseColor(TextUtils.isEmpty(textBgColor) ? defaultColor : textBgColor);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(startColor);
		float f = DensityHelper.dpToPx(mContext, 13f);
		// Mirrored radii: the right side stays square and the left corners get 13 dp, so the
		// rounded end again faces away from the icon.
		gradientDrawable.setCornerRadii(new float[]{ f, f, 0, f, 0, f, f, f});
		gradientDrawable.setStroke(1, startColor);
		titleView.setBackgroundDrawable(gradientDrawable);
		// Padding is mirrored as well: 25 dp on the right keeps the text clear of the icon, and 10
		// dp goes on the left.
		titleView.setPadding(DensityHelper.dpToPx(mContext, 10f), DensityHelper.dpToPx(mContext, 3f),
				 DensityHelper.dpToPx(mContext,25f), DensityHelper.dpToPx(mContext, 3f));
		titleView.startAnimation(AnimationFactory.createRightAnimation());
	}


	public final void onAttached() {
		super.onAttached();

	}

	/**
	 * Returns the value cached by the last setTitle, or 0 before the first call. The result of the
	 * super call is discarded.
	 */
	public final int getTotalWidth() {
		super.getTotalWidth();
		return totalWidth;
	}

	/**
	 * Measures the title on each call instead of using totalWidth, so the result leaves out the 20
	 * dp that setTitle adds.
	 */
	public final int getTextWidth() {
		super.getTextWidth();
		return DensityHelper.measureWidth(titleView);
	}




}
