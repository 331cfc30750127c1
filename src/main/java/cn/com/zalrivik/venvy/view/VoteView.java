/*
 * Builds a vote card that shows either one tappable button row per option or one result bar per
 * option. bind chooses between them from three inputs: the time onReset stored for the tag, the
 * schedule's end time and a time offset. setScreenHeight must run first, because it fixes the
 * scale, and bind builds nothing while the height is zero; it only swaps the loading layer for the
 * content layer. Each build clears cardContentLayout and fills it again, reusing the same gifImage
 * and goContainer. Result bars animate in, then AnimEndRunnable sets animDone, which onVoteUpdate
 * needs before it applies pushed counts for the matching channel and tag.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.card.ImageData;
import cn.com.zalrivik.venvy.model.card.ImageInfo;
import cn.com.zalrivik.venvy.model.message.VoteEvent;
import cn.com.zalrivik.venvy.model.vote.VoteData;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ColorUtil;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.PreferenceStore;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class VoteView extends BaseView {

	FrameLayout cardContentLayout; // 内容layout
	private FrameLayout cardRootLayout; // 外层layout
	private FrameLayout loadingLayout; // 加载layout

	private RelativeLayout.LayoutParams rootParams; // 外层layout的params
	private FrameLayout.LayoutParams contentParams; // 内容layout的params
	private FrameLayout.LayoutParams goParams; // vote_go的params
	private FrameLayout.LayoutParams loadingParams; // 加载layout的params
	private FrameLayout.LayoutParams loadingIconParams; // 加载图标的params
	private FrameLayout.LayoutParams gifParams; // gif的params

	private ImageView loadingIcon;
	private ImageView voteOnIcon;
	/**
	 * One instance kept for the view's life. Both builders re-add it after bind has removed all
	 * children, and bind loads the second image's URL into it.
	 */
	GifImageView gifImage;
	private GifImageView voteIcon;
	private TextView titleView;
	private TextView goLabel;
	/**
	 * Shared across binds until slideOut swaps in a new detached instance. bind empties its
	 * children, and its final visibility follows whether clickUrl is empty.
	 */
	FrameLayout goContainer;

	private LinearLayout listContainer;

	private ImageView coverView;

	Context context;

	/**
	 * Assigned only by showVotes and showButtonVotes, so slideList needs a build to have run
	 * first; it animates whichever instance the last build created.
	 */
	ScrollView listScroll;

	private int index = 0;

	/**
	 * Item from the last bind with a non-null item. onVoteUpdate matches its tag id and updates
	 * its vote data in place.
	 */
	CardData currentItem;

	private float scale = 1f; // 缩放比例
	/**
	 * Screen height from setScreenHeight; while it stays 0, bind skips building content.
	 */
	private float height = 0;

	/**
	 * Set true by AnimEndRunnable about 1000 ms after showVotes animates at least one bar, and set
	 * false once the button list is shown. onVoteUpdate drops events while it is false.
	 */
	boolean animDone = false;
	/**
	 * True when the adjusted clock is strictly past the vote's end time; it stops the stored
	 * choice from being highlighted in the results.
	 */
	private boolean timeLapsed = false;

	/**
	 * Set from the subtitle. It names the SharedPreferences file read for the stored choice, and
	 * it must equal an event's channel id for onVoteUpdate to accept the event.
	 */
	String prefsName = null;

	/**
	 * Tag id of the bound item, passed as both key arguments to PreferenceStore for the time
	 * written by onReset and read back by bind.
	 */
	private String mTagId = null;

	/**
	 * Key of the form tagId + "_vote", under which showVotes reads the chosen option index.
	 */
	String voteKey = null;
	/**
	 * First link URL of the bound item, reset to null at each bind; when it is empty, goContainer
	 * is hidden.
	 */
	String clickUrl = null;


	/**
	 * loadingLayout is added before cardContentLayout so the content draws on top of it. Widths
	 * stay at wrap content until setScreenHeight sets them; the loading icon starts rotating at
	 * once and goContainer starts invisible.
	 */
	public VoteView(Context context) {
		super(context);
		this.context = context;
		cardRootLayout = new FrameLayout(this.context);
		rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		cardContentLayout = new FrameLayout(this.context);
		contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		loadingLayout = new FrameLayout(this.context);
		loadingLayout.setBackgroundColor(Color.parseColor("#333333"));
		loadingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		loadingIcon = new ImageView(this.context);
		loadingIcon.setBackgroundResource(ResourceUtils.getDrawableId(this.context,
				"venvy_iva_sdk_loading_rotate_anim_img"));
		loadingIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		loadingIconParams.gravity = Gravity.CENTER;

		loadingLayout.addView(loadingIcon, loadingIconParams);
		loadingIcon.startAnimation(AnimationFactory.createRotateAnimation());

		gifImage = new GifImageView(this.context);
		gifImage.setBackgroundResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_vote_ad"));

		goContainer = new FrameLayout(this.context);
		goContainer.setVisibility(View.INVISIBLE);
		cardRootLayout.addView(loadingLayout, loadingParams);
		cardRootLayout.addView(cardContentLayout, contentParams);
		setContent(cardRootLayout, rootParams);
	}

	/**
	 * The eight radii are read as x/y pairs for top-left, top-right, bottom-right and bottom-left;
	 * the stroke has zero width, so only the fill shows.
	 */
	private static GradientDrawable createRoundedDrawable(int color, float[] sc) {
		GradientDrawable cardDrawable = new GradientDrawable();
		cardDrawable.setColor(color);
		cardDrawable.setCornerRadii(sc);
		cardDrawable.setStroke(0, color);

		return cardDrawable;
	}

	// 显示投票结果
	void showVotes(CardData item, boolean animation) {
		// Builds the result view with one bar per option, sized by that option's share.
		// cardContentLayout must be cleared first, since gifImage and goContainer are reused and a
		// view can have only one parent.
		VoteData voteData = item.getVoteData();
		// Dark backing panel 211 scaled units wide and inset 15, drawn under every child added
		// after it.
		coverView = new ImageView(context);
		coverView.setBackgroundColor(Color.parseColor("#1A1A1A"));

		FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams((int) (211 * scale), ViewGroup.LayoutParams.MATCH_PARENT);
		coverParams.leftMargin = (int) (15 * scale);
		coverParams.topMargin = 0;
		coverParams.gravity = Gravity.LEFT | Gravity.TOP;
		cardContentLayout.addView(coverView, coverParams);

		gifParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (84 * scale));
		gifParams.leftMargin = (int) (15 * scale);
		gifParams.topMargin = 0;
		cardContentLayout.addView(gifImage, gifParams);

		goParams = new FrameLayout.LayoutParams((int) (60 * scale), (int) (24 * scale));
		goParams.gravity = Gravity.RIGHT | Gravity.TOP;
		goParams.topMargin = (int) (40 * scale);
		cardContentLayout.addView(goContainer, goParams);
		int color = Color.parseColor("#a3000000");
		GradientDrawable drawable = new GradientDrawable();//创建drawable
		drawable.setColor(color);
		int[] alphas = new int[]{0x7f, 0xff, 0, 0xff};
		float radius = DensityHelper.dip2px(mContext, 13f);
		// The left corners get a 13 dp radius; both right corners have a zero x radius.
		drawable.setCornerRadii(new float[]{radius, radius, 0, radius, 0, radius, radius, radius});
		drawable.setStroke(1, color);
		goContainer.setBackgroundDrawable(drawable);
		// Cleared here as well, since each build adds a new icon and label to the same
		// goContainer.
		goContainer.removeAllViews();

		voteOnIcon = new ImageView(context);
		voteOnIcon.setBackgroundResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_vote_on"));
		FrameLayout.LayoutParams goOnParams = new FrameLayout.LayoutParams(
				(int)(10*scale), (int)(10*scale));
		goOnParams.rightMargin = (int)(10*scale);
		goOnParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		goContainer.addView(voteOnIcon, goOnParams);

		goLabel = new TextView(context);
		goLabel.setText("GO");

		FrameLayout.LayoutParams goLabelParams = new FrameLayout.LayoutParams((int) (30 * scale),
				(int) (23 * scale));
		goLabelParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		goLabelParams.leftMargin = (int)(10*scale);
		goContainer.addView(goLabel, goLabelParams);

		voteIcon = new GifImageView(context);
		voteIcon.setBackgroundResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_vote"));

		FrameLayout.LayoutParams voteParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (30 * scale));
		voteParams.leftMargin = 0;
		voteParams.topMargin = (int) (69 * scale);
		voteParams.gravity = Gravity.LEFT | Gravity.TOP;
		cardContentLayout.addView(voteIcon, voteParams);

		String content = item.getTitle();
		titleView = new TextView(context);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setText(content);
		titleView.setTextColor(Color.parseColor("#FFFFFF"));
		titleView.setMaxLines(2);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		// This local shadows the contentParams field, which holds the layout params of
		// cardContentLayout itself.
		FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams((int) (180 * scale), (int) (50 * scale));
		contentParams.leftMargin = (int) (32 * scale);
		contentParams.topMargin = (int) (100 * scale);
		contentParams.gravity = Gravity.LEFT | Gravity.TOP;
		cardContentLayout.addView(titleView, contentParams);

		listScroll = new ScrollView(context);
		listScroll.setVerticalScrollBarEnabled(false);
		FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (230 * scale));
		listParams.leftMargin = (int) (15 * scale);
		listParams.topMargin = (int) (130 * scale);
		// A title longer than 10 characters gets room for its second line, so the list starts 20
		// scaled units lower.
		if (content.length() > 10) {
			listParams.topMargin = (int) (150 * scale);
		}
		cardContentLayout.addView(listScroll, listParams);

		listContainer = new LinearLayout(context);
		listContainer.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listScroll.addView(listContainer, frameParams);

		int size = voteData.getOptions().size();
		// Index of the option stored for this tag; -1 when nothing is stored.
		int voteOption = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(voteKey, -1);
		// Total votes and the first option holding the highest count. Ties keep the earlier index
		// because the test is strict, and if every count is 0, maxPosi stays 0.
		int allNumbers = 0;
		int maxNum = 0;
		int maxPosi = 0;
		for (int i = 0; i < size; i++) {
			int number = 0;
			// A count that is null or not an integer counts as 0, both here and in the second
			// loop.
			try {
				number = Integer.parseInt(voteData.getOptions().get(i).getCount());
			} catch (Exception e) {
			}
			if (maxNum < number) {
				maxNum = number;
				maxPosi = i;
			}
			allNumbers += number;
		}
		// Running sum of the rounded shares handed out so far; the last option gets whatever
		// remains.
		float rates = 0;
		// Rounds a share to three decimals. Locale.US keeps the decimal separator a period, so
		// Float.parseFloat can read the text back.
		DecimalFormat decimalFormat = new DecimalFormat(".000", DecimalFormatSymbols.getInstance(Locale.US));
		for (int i = 0; i < size; i++) {
			FrameLayout frameLayout = new FrameLayout(context);
			int H = (int) (60 * scale);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					H);
			listContainer.addView(frameLayout, lp);

			float rate = 0;
			// With a total of 0, every rate stays 0, so each bar is 40 scaled units wide and shows
			// 0.
			if (allNumbers != 0) {
				int number = 0;
				try {
					number = Integer.parseInt(voteData.getOptions().get(i).getCount());
				} catch (Exception e) {
				}
				// Counts 1, 1, 1 give a total of 3. The first two shares format to .333 each, so
				// rates reaches 0.666, and the last option gets 1 - 0.666 = 0.334, so the shares
				// add up to 1 rather than 0.999.
				if (i == size - 1) {
					rate = 1 - rates;
				} else {
					rate = Float.parseFloat(decimalFormat.format((float) (number) / (allNumbers)));
					// 保证所有比例之和不超过1
					if (rates + rate <= 1) {
						rates += rate;
					} else {
						// If rounding would push the sum past 1, this option takes what is left
						// and every later option gets 0.
						rate = 1 - rates;
						rates = 1;
					}
				}
			}
			TextView titleView = new TextView(context);
			titleView.getPaint().setFakeBoldText(true);
			titleView.setText(voteData.getOptions().get(i).getTitle());
			titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			titleView.setTextColor(Color.parseColor("#EAEAEA"));
			titleView.setLines(1);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			// voteOption is -1 when nothing is stored, so no row is highlighted then.
			if (i == voteOption && !timeLapsed) {
				titleView.setTextColor(Color.parseColor("#FCEE21"));
			}
			FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(
					(int) (160 * scale), (int) (22 * scale));
			titleLp.leftMargin = (int) (7 * scale);
			titleLp.topMargin = 0;
			titleLp.gravity = Gravity.LEFT | Gravity.TOP;
			frameLayout.addView(titleView, titleLp);

			// Right corners are rounded with radius 15 scaled units and left corners are square.
			float r = 15 * scale;
			float[] sc = new float[]{0, 0, r, r, r, r, 0, 0};
			ImageView rundBg = new ImageView(context);
			rundBg.setBackgroundDrawable(createRoundedDrawable(Color.parseColor("#638DE0"), sc));

			float percent = rate * 100;
			// Width is the percentage plus a 40-unit base, all scaled: a 25% share at scale 2
			// gives (25 + 40) * 2 = 130 px.
			int barWidth = (int) ((percent + 40) * scale);
			int barHeight = (int) (26 * scale);

			FrameLayout.LayoutParams rundBgParams = new FrameLayout.LayoutParams(barWidth, barHeight);
			rundBgParams.leftMargin = 0;
			rundBgParams.topMargin = (int) (22 * scale);
			rundBgParams.gravity = Gravity.LEFT | Gravity.TOP;
			frameLayout.addView(rundBg, rundBgParams);

			// The slide starts barRealW to the left, which is rate * 80 scaled units and not the
			// full bar width. A 50% share at scale 1 starts 40 px left of its place.
			float barRealW = rate * 80 * scale;
			if (animation) {
				Animation animation2 = new TranslateAnimation((int) -barRealW, 0, 0, 0);
				animation2.setDuration(1000);
				AnimationSet mAnimationSet = new AnimationSet(true);
				mAnimationSet.addAnimation(animation2);
				mAnimationSet.setFillEnabled(true);
				rundBg.setAnimation(mAnimationSet);
				mAnimationSet.startNow();
				// One runnable is posted per option row, each with the same 1000 ms delay as the
				// animation. A Handler built with no looper argument posts to the calling thread's
				// looper.
				Handler handler = new Handler();
				handler.postDelayed(new AnimEndRunnable(this), 1000);
			}

			CountUpTextView tv = new CountUpTextView(context);
			// The counter gets the unrounded percentage, rate times 100.
			tv.setValue(percent);
			tv.useShortDuration();
			tv.start();

			tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			tv.setTextColor(Color.parseColor("#1A1A1A"));
			tv.setLines(1);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			FrameLayout.LayoutParams txtParams = new FrameLayout.LayoutParams(
					(int) (80 * scale), (int) (22 * scale));
			txtParams.leftMargin = (int) (7 * scale);
			txtParams.topMargin = (int) (25 * scale);
			txtParams.gravity = Gravity.LEFT | Gravity.TOP;
			frameLayout.addView(tv, txtParams);

			ImageView gouIcon = new ImageView(context);
			gouIcon.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_dim"));

			FrameLayout.LayoutParams gouParams = new FrameLayout.LayoutParams((int) (16 * scale), (int) (16 * scale));
			// The option title is measured without limits, so the icon sits 15 scaled units past
			// the end of its text rather than after the fixed 160-unit label width.
			titleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));
			int titleWidth = titleView.getMeasuredWidth();
			gouParams.leftMargin = (int) (15 * scale + titleWidth);
			gouParams.topMargin = (int) (2 * scale);
			gouParams.gravity = Gravity.LEFT | Gravity.TOP;

			// 只在票数最多的选项上显示图标
			if (maxPosi != i) {
				gouIcon.setVisibility(View.INVISIBLE);
			}
			frameLayout.addView(gouIcon, gouParams);
		}
	}

	// 显示可投票的按钮列表
	private void showButtonVotes(CardData item) {
		// Builds the voting view with one button row per option. As with showVotes, cardContentLayout
		// must be cleared before this runs.
		VoteData voteData = item.getVoteData();
		// Uses the same cover, gif, go button, vote icon and title layout as showVotes, but
		// goContainer is not emptied here; bind clears it before calling this.
		coverView = new ImageView(context);
		coverView.setBackgroundColor(Color.parseColor("#1A1A1A"));

		FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(
				(int) (211 * scale), ViewGroup.LayoutParams.MATCH_PARENT);
		coverParams.leftMargin = (int) (15 * scale);
		coverParams.topMargin = 0;
		coverParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(coverView, coverParams);

		gifParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (84 * scale));
		gifParams.leftMargin = (int) (15 * scale);
		gifParams.topMargin = 0;
		cardContentLayout.addView(gifImage, gifParams);

		goParams = new FrameLayout.LayoutParams((int) (60 * scale), (int) (24 * scale));
		goParams.gravity = Gravity.RIGHT | Gravity.TOP;
		goParams.topMargin = (int) (40 * scale);
		cardContentLayout.addView(goContainer, goParams);
		int color = Color.parseColor("#a3000000");
		GradientDrawable drawable = new GradientDrawable();//创建drawable
		drawable.setColor(color);
		int[] alphas = new int[]{0x7f, 0xff, 0, 0xff};
		float radius = DensityHelper.dip2px(mContext, 13f);
		drawable.setCornerRadii(new float[]{radius, radius, 0, radius, 0, radius, radius, radius});
		drawable.setStroke(1, color);
		goContainer.setBackgroundDrawable(drawable);

		voteOnIcon = new ImageView(context);
		voteOnIcon.setBackgroundResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_vote_on"));
		FrameLayout.LayoutParams goOnParams = new FrameLayout.LayoutParams(
				(int)(10*scale), (int)(10*scale));
		goOnParams.rightMargin = (int)(10*scale);
		goOnParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		goContainer.addView(voteOnIcon, goOnParams);

		goLabel = new TextView(context);
		goLabel.setText("GO");

		FrameLayout.LayoutParams goLabelParams = new FrameLayout.LayoutParams((int) (30 * scale),
				(int) (23 * scale));
		goLabelParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		goLabelParams.leftMargin = (int)(10*scale);
		goContainer.addView(goLabel, goLabelParams);

		voteIcon = new GifImageView(context);
		// Unlike showVotes, the vote icon is set as the image rather than as the background.
		voteIcon.setImageResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_icon_vote"));

		FrameLayout.LayoutParams voteParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (30 * scale));
		voteParams.leftMargin = 0;
		voteParams.topMargin = (int) (69 * scale);
		voteParams.gravity = Gravity.LEFT | Gravity.TOP;
		cardContentLayout.addView(voteIcon, voteParams);


		String content = item.getTitle();
		titleView = new TextView(context);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setText(content);
		titleView.setTextColor(Color.parseColor("#FFFFFF"));
		titleView.setMaxLines(2);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams((int) (180 * scale), (int) (50 * scale));
		contentParams.leftMargin = (int) (32 * scale);
		contentParams.topMargin = (int) (100 * scale);
		contentParams.gravity = Gravity.LEFT | Gravity.TOP;
		cardContentLayout.addView(titleView, contentParams);

		listScroll = new ScrollView(context);
		listScroll.setVerticalScrollBarEnabled(false);
		// The scroll area is 240 scaled units tall here, against 230 in showVotes.
		FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (240 * scale));
		listParams.leftMargin = (int) (15 * scale);
		listParams.topMargin = (int) (130 * scale);
		if (content.length() > 10) {
			listParams.topMargin = (int) (150 * scale);
		}
		cardContentLayout.addView(listScroll, listParams);

		listContainer = new LinearLayout(context);
		listContainer.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listScroll.addView(listContainer, frameParams);
		int size = voteData.getOptions().size();

		for (int i = 0; i < size; i++) {
			FrameLayout frameLayout = new FrameLayout(context);
			int H = (int) (55 * scale);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					H);
			listContainer.addView(frameLayout, lp);

			float r = 20 * scale;
			// Left corners are rounded with radius 20 scaled units and right corners are square,
			// the mirror image of the result bars.
			float[] sc = new float[]{r, r, 0, 0, 0, 0, r, r};
			ImageView rundBg = new ImageView(context);
			rundBg.setBackgroundDrawable(createRoundedDrawable(Color.parseColor("#000000"), sc));

			// The row background is 200 units wide and starts 15 in, so the 20-unit button at 25
			// and the title at 65 both sit on it.
			int barWidth = (int) (200 * scale);
			int barHeight = (int) (40 * scale);
			FrameLayout.LayoutParams rundBgParams = new FrameLayout.LayoutParams(barWidth, barHeight);
			rundBgParams.leftMargin = (int) (15 * scale);
			rundBgParams.topMargin = 0;
			rundBgParams.gravity = Gravity.LEFT | Gravity.TOP;
			frameLayout.addView(rundBg, rundBgParams);

			Button voteButton = new Button(context);
			FrameLayout.LayoutParams voteButtonParams = new FrameLayout.LayoutParams((int) (20 * scale), (int) (20 * scale));
			voteButtonParams.leftMargin = (int) (25 * scale);
			voteButtonParams.topMargin = (int) (10 * scale);
			voteButtonParams.gravity = Gravity.LEFT | Gravity.TOP;
			voteButton.setBackgroundResource(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_vote_btn_normal"));

			int alllNumbers = 0;

			try {
				// A count that fails to parse is taken as 0 before one is added.
				alllNumbers = Integer.parseInt(voteData.getOptions().get(i).getCount());
			} catch (Exception e) {

			}
			// 投票后该选项的票数
			String allNumbersStr = "" + (alllNumbers + 1);

			// allNumbersStr is fixed when the row is built, so a click passes that count, not a
			// later update. A count that fails to parse gives "1".
			// The round button and the row background both take the vote with the same arguments.
			voteButton.setOnClickListener(new VoteClickListener(this, voteData, i, voteButton, item, allNumbersStr));
			rundBg.setOnClickListener(new VoteOptionClickListener(this, voteData, i, voteButton, item, allNumbersStr));
			frameLayout.addView(voteButton, voteButtonParams);

			TextView titleView = new TextView(context);
			titleView.getPaint().setFakeBoldText(true);
			titleView.setText((voteData.getOptions().get(i).getTitle()));
			titleView.setTextColor(Color.parseColor("#EAEAEA"));
			titleView.setLines(1);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(
					(int) (160 * scale), (int) (22 * scale));
			titleLp.leftMargin = (int) (65 * scale);
			titleLp.topMargin = (int) (9 * scale);
			titleLp.gravity = Gravity.LEFT | Gravity.TOP;
			frameLayout.addView(titleView, titleLp);

		}
	}

	@Override
	public final void setSubtitle(String subtitle) {
		// Besides passing the subtitle to the base view, it keeps it as prefsName. showVotes reads
		// whatever value is set when it runs.
		super.setSubtitle(subtitle);
		this.prefsName = subtitle;
	}

	/**
	 * Applies pushed counts only after the result animation has ended, only for the bound channel
	 * and tag, and only when the number of options matches. updateOptions changes currentItem's
	 * data, then ResultDismissRunnable is posted to the main looper so it runs on the main thread
	 * whatever thread delivers the event.
	 */
	public final void onVoteUpdate(VoteEvent event) {
		if (!animDone) {
			return;
		}
		if (event.getChannelId().equals(prefsName) && event.getTagId().equals(currentItem.getTagId())) {
			if (currentItem.getVoteData().getOptions().size() == event.getVoteOptions().size()) {
				currentItem.getVoteData().updateOptions(event.getVoteOptions());
				Handler mainHandler = new Handler(mContext.getMainLooper());
				mainHandler.post(new ResultDismissRunnable(this));

			}
		}
	}

	@Override
	public final void slideIn() {
		super.slideIn();
	}

	/**
	 * goContainer is replaced by a new, detached, invisible layout, and the one already added to
	 * cardContentLayout is left as it is. HideVoteIconRunnable runs 500 ms later.
	 */
	@Override
	public final void slideOut() {
		super.slideOut();
		goContainer = new FrameLayout(context);
		goContainer.setVisibility(View.INVISIBLE);
		Handler handler = new Handler();
		handler.postDelayed(new HideVoteIconRunnable(this), 500);
	}

	@Override
	public final void onReset() {
		// Records the current time under the tag id once both the tag and prefsName are set; bind
		// later measures the interval from this time.
		super.onReset();
		if (!TextUtils.isEmpty(mTagId) && !TextUtils.isEmpty(prefsName))
			PreferenceStore.putLong(mContext, mTagId, mTagId, System.currentTimeMillis());
	}

	@Override
	public final void bind(CardData item) {
		// Until setScreenHeight gives a non-zero height, this only reveals the content layer.
		// Otherwise it clears the old views, builds results or buttons, then wires the image and
		// the go button.
		if (height != 0) {
			cardContentLayout.removeAllViews();
			goContainer.removeAllViews();
			clickUrl = null;
			if (item != null) {
				// Counts carried on the item replace those in its vote data before any view is
				// built.
				if (item.getVoteOptions().size() > 0) {
					item.getVoteData().updateOptions(item.getVoteOptions());
				}
				currentItem = item;
				mTagId = item.getTagId();
				voteKey = item.getTagId() + "_vote";
				// Time stored by onReset for this tag; its interval to now is one input to the
				// choice between results and buttons.
				long voteTime = PreferenceStore.getLong(mContext, mTagId, mTagId);
				long nowTime = System.currentTimeMillis();
				int difMin = ColorUtil.intervalBetween(new Date(voteTime), new Date(
						nowTime));
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
				long endTime = 0;
				try {
					String dateStr = item.getVoteData().getSchedule().getEndTime();
					// The trailing Z is rewritten to " UTC" so the " Z" zone field can parse it.
					// If parsing fails, endTime stays 0, and with any normal clock the results are
					// shown.
					dateStr = dateStr.replace("Z", " UTC");
					df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
					endTime = df.parse(dateStr).getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				long offset = ColorUtil.getTimeOffset(context);
				// Results show while the interval is under 4800 or once the adjusted time has
				// reached the end; buttons show only when both tests fail. At exactly the end time
				// the results show, but timeLapsed stays false, so the stored choice is still
				// highlighted.
				if (difMin < 4800 || (nowTime + offset) >= endTime) {
					if ((nowTime + offset) > endTime) {
						timeLapsed = true;
					} else {
						timeLapsed = false;
					}
					showVotes(item, true);
				} else {
					showButtonVotes(item);
					animDone = false;
					timeLapsed = false;
				}
			}
			// Only the second image is used: its URL goes into gifImage, and each of its non-empty
			// show and click monitor URLs is handed to a UrlPingTask on its own new thread at
			// every bind.
			List<ImageInfo> imageUrls = item != null ? item.getImages() : null;
			if (imageUrls != null && imageUrls.size() > 0) {
				if (imageUrls.size() >= 2) {
					String url = imageUrls.get(1).getUrl();
					if (imageUrls.get(1).getShowMonitor() != null && !imageUrls.get(1).getShowMonitor().getUrl().equals("")) {
						new Thread(
								new UrlPingTask(this, imageUrls.get(1).getShowMonitor().getUrl())).start();
					}
					if (imageUrls.get(1).getClickMonitor() != null && !imageUrls.get(1).getClickMonitor().getUrl().equals("")) {
						new Thread(
								new UrlPingTask(this, imageUrls.get(1).getClickMonitor().getUrl())).start();
					}

					gifImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					gifImage.setImageUrl(url);
					// This visibility is overridden below, where clickUrl alone decides it.
					goContainer.setVisibility(View.VISIBLE);

				}
			}
			List<ImageData> clickUrls = item != null ? item.getLinks() : null;
			if (clickUrls != null && clickUrls.size() > 0) {
				clickUrl = clickUrls.get(0).getUrl();
			}
			Log.v("VoteView", String.valueOf(clickUrl));
			// The gif gets a click listener even when clickUrl is null.
			gifImage.setOnClickListener(new LinkTextClickListener(this));
			if (!TextUtils.isEmpty(clickUrl)) {
				goContainer.setVisibility(View.VISIBLE);
				goContainer.setOnClickListener(new VoteGoClickListener(this));
			}else{
				goContainer.setVisibility(View.INVISIBLE);
			}
		}
		cardContentLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.INVISIBLE);
	}

	public final void slideList() {
		// Slides the current list 210 scaled units to the right over 1000 ms, the width of the gif
		// and list column.
		float x = 210 * scale;
		float y = 0f;
		Animation animation = new TranslateAnimation(0, x, y, 0);
		animation.setDuration(1000);
		AnimationSet mAnimationSet = new AnimationSet(true);
		mAnimationSet.addAnimation(animation);
		mAnimationSet.setFillEnabled(true);
		listScroll.setAnimation(mAnimationSet);
		mAnimationSet.startNow();
	}

	public final void setScreenHeight(float screenHeight) {
		height = screenHeight;
		// Scale is the height over 375: a height of 750 gives scale 2 and a 450 px wide card from
		// the 225 base width.
		scale = height / 375f;
		rootParams.width = (int) (225 * scale);
		cardRootLayout.setLayoutParams(rootParams);
		contentParams.width = (int) (225 * scale);
		cardContentLayout.setLayoutParams(contentParams);
		loadingParams.width = (int) (225 * scale);
		loadingLayout.setLayoutParams(loadingParams);
		// Shows the loading layer and hides the content until bind runs, then slides the card in.
		cardContentLayout.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		super.slideIn();
	}
}
