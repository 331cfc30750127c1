/*
 * Shows a title pill beside a round 40 dp GifImageView icon that rocks between -45° and 45°.
 * setIconUrl loads the icon and restarts a daemon Timer. The timer's RotateTask ticks pass index
 * to handler, and RotateHandler applies each swing on the thread that built the widget. Attaching
 * the view to a window restarts the timer; detaching cancels it. layoutLeft and layoutRight place
 * the icon, shape the pill background and animate the title, reading textBgColor and the title's
 * width at call time, so the color and title should be set before them.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ColorUtil;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.Timer;

public final class RotatingIconWidget extends BaseWidget {

	private FrameLayout titleContainer;
	private TextView titleView;
	/**
	 * Package-visible so RotateHandler can animate it.
	 */
	GifImageView gifIcon;

	private Context mContext;
	/**
	 * Shared with RotateTask, which cycles it 1, 2, 1, 2. It is not reset when the timer restarts,
	 * so rocking continues in the next direction.
	 */
	int index = 0;

	/**
	 * Read by RotateTask on the timer thread; ticks are skipped while this is false.
	 */
	boolean running = true;

	private int mIvaType = 1;

	private String textBgColor = null;

	/**
	 * By now BaseWidget's constructor has called initView and the field initializers, including
	 * handler, have run. type is read only later, by setIconUrl.
	 */
	public RotatingIconWidget(Context context, int type) {
		super(context);
		mIvaType = type;
	}

	public void initView(Context context) {
		super.initView(context);
		mContext=context;
		// The 20 dp container margin plus the 25 dp left text padding start the text at 45 dp,
		// just past the 40 dp icon in the top-left corner.
		titleContainer = new FrameLayout(mContext);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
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
		titleView.setPadding(DensityHelper.dpToPx(mContext, 25f), DensityHelper.dpToPx(mContext, 3f),
				DensityHelper.dpToPx(mContext, 10f), DensityHelper.dpToPx(mContext, 3f));
		LayoutParams params1 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleView.setLayoutParams(params1);
		titleContainer.addView(titleView);
		
		gifIcon = new GifImageView(mContext);
		gifIcon.setOval(true);
		LayoutParams params3 = new LayoutParams(
				DensityHelper.dpToPx(mContext, 40f),
				DensityHelper.dpToPx(mContext, 40)
				);
		gifIcon.setLayoutParams(params3);
		
		
		this.addView(titleContainer);
		this.addView(gifIcon);
	}

	public final void setIconUrl(String iconUrl) {
		super.setIconUrl(iconUrl);

		// An empty URL or the literal "null" falls back to a bundled drawable chosen by mIvaType.
		// Types 1 and 2 share one; 8, 101, 102 and 103 each have their own; other types keep the
		// current image. The rotation restarts either way.
		if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals("null") && gifIcon != null) {
			gifIcon.setImageUrl(iconUrl);
		} else {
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


		// Every call replaces the daemon Timer with a new one, firing at once and then every
		// 1500 ms. The 1500 ms period outlasts the 1000 ms swing, leaving a 500 ms hold on the end
		// angle.
		restartRotation();
	}

	/**
	 * A cancelled Timer cannot accept new tasks, so a fresh Timer is created each time. Its thread
	 * is a daemon thread.
	 */
	private void restartRotation() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer(true);
		RotateTask rotateTask = new RotateTask(this);
		timer.schedule(rotateTask, 0, 1500);
	}
	
	public final void setTextBgColor(String bgColor){
		super.setTextBgColor(bgColor);
		// An empty color keeps the previous value. The stored string must parse with
		// Color.parseColor in the layout methods, which throws on anything it does not recognise.
		if(!TextUtils.isEmpty(bgColor))
			textBgColor= ColorUtil.formatColor(bgColor);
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

		// The 40 dp icon goes in the top-left corner, over the first 20 dp of the pill.
		params = new LayoutParams(DensityHelper.dpToPx(mContext, 40f),
				DensityHelper.dpToPx(mContext, 40));
		params.gravity = Gravity.LEFT|Gravity.TOP;
		gifIcon.setLayoutParams(params);




		int startColor = Color.parseColor(TextUtils.isEmpty(textBgColor) ? defaultColor : textBgColor);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(startColor);
		float f = DensityHelper.dpToPx(mContext, 13f);
		// Per-corner x/y radii, from top-left going clockwise. The left corners stay square and
		// the right ones get 13 dp, half the 26 dp height, so the rounded end faces away from the
		// icon.
		gradientDrawable.setCornerRadii(new float[]{ 0, 0, f, f, f, f, f, 0});
		gradientDrawable.setStroke(1, startColor);
		titleView.setBackgroundDrawable(gradientDrawable);
		titleView.setPadding(DensityHelper.dpToPx(mContext, 25f), DensityHelper.dpToPx(mContext, 3f),
				DensityHelper.dpToPx(mContext, 10f), DensityHelper.dpToPx(mContext, 3f));
		titleView.startAnimation(AnimationFactory.createLeftAnimation());


	}
	
	
	
	public final void layoutRight() {
		super.layoutRight();
		
		/** 设置右对齐 */
		LayoutParams params = new LayoutParams(
				DensityHelper.dpToPx(mContext, 40f),
				DensityHelper.dpToPx(mContext, 40)
				);
		params.gravity = Gravity.RIGHT | Gravity.TOP;
		gifIcon.setLayoutParams(params);

		// Unlike layoutLeft, the container width is fixed to the title width measured now, so a
		// later setTitle with longer text will not widen it.
		params = new LayoutParams(DensityHelper.measureWidth(titleView),
				DensityHelper.dpToPx(mContext, 26f));
		params.topMargin = DensityHelper.dpToPx(mContext, 7f);
		params.gravity = Gravity.RIGHT | Gravity.TOP;
		params.rightMargin = DensityHelper.dpToPx(mContext, 20f);
		titleContainer.setLayoutParams(params);



		int startColor = Color.parseColor(TextUtils.isEmpty(textBgColor) ? defaultColor : textBgColor);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(startColor);
		float f = DensityHelper.dpToPx(mContext, 13f);
		// Mirrored radii: the right side stays square and the left corners get 13 dp, again
		// rounding the end away from the icon.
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

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only if setIconUrl has created a timer before. A timer cancelled on detach is
		// replaced, because it cannot be rescheduled.
		if (timer != null) {
			restartRotation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the ticks while off-window but keeps the reference, which onAttachedToWindow uses
		// as its cue to restart.
		if (timer != null) {
			timer.cancel();
		}
	}
	
	public final int getTotalWidth() {
		super.getTotalWidth();
		// Cached by the last setTitle; 0 before the first call.
		return totalWidth;
	}
	
	public final int getTextWidth() {
		super.getTextWidth();
		// Measured on each call, without the 20 dp that setTitle adds to totalWidth.
		return DensityHelper.measureWidth(titleView);
	}
	
	public final void setTitle(String title) {
		super.setTitle(title);

		if (!TextUtils.isEmpty(title) && titleView != null) {
			if (title.length() > 15) {
				titleView.setMaxEms(15);// 设置文字的最大长度为15
				titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END")); // 设置文字的间隔为最后去点3个
			}
			titleView.setText(title);
		}

		// 20 dp plus the measured title width, recomputed even when the title is empty. For
		// example, at 2 px per dp this is 40 + 120 = 160 px.
		totalWidth = DensityHelper.dpToPx(mContext, 20f) + DensityHelper.measureWidth(titleView);
	}
	
	private Timer timer;
	/**
	 * Created during construction, so it binds to the constructing thread's Looper. RotateTask
	 * posts to it from the timer thread.
	 */
	public Handler handler = new RotateHandler(this);


}
