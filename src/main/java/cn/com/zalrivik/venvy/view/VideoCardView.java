/*
 * Builds a fixed-width card view in code and fills it from a CardData. The constructor creates
 * every child once and stacks a loading layer under a content layer inside one root frame passed
 * to setContent. relayoutForScreen must run before bindData: it sets height and scale from the
 * screen width, sizes each child in a 375-unit design space, shows the loading layer and schedules
 * message 0 on hideHandler. bindData then fills titles, links, banner pages, up to three avatar
 * slots, like counts and like state, swaps the content layer in and re-arms the 3000 ms message.
 * slideOut clears the per-card lists and the bottom bar, then posts a delayed runnable.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.model.card.ImageData;
import cn.com.zalrivik.venvy.model.card.ImageInfo;
import cn.com.zalrivik.venvy.model.card.CardData;
import cn.com.zalrivik.venvy.model.extra.ExtraData;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.PreferenceStore;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *这里显示一个卡片样式的布局
 */
public final class VideoCardView extends BaseView {
	/**
	 * Context given to the constructor, used to build every child view and to resolve resource
	 * identifiers by name.
	 */
	Context context;
	/**
	 * Banner pages handed to the pager adapter; bindData and slideOut assign a new list rather
	 * than clearing this one.
	 */
	ArrayList<View> pageViews = new ArrayList<View>();

	/**
	 * Like overlay images of the filled avatar slots, in slot order, so index i matches avatar
	 * slot i.
	 */
	ArrayList<GifImageView> likeViews = new ArrayList<GifImageView>();
	/**
	 * Mask views of the filled avatar slots, in the same slot order as likeViews.
	 */
	ArrayList<ColorMaskImageView> avatarViews = new ArrayList<ColorMaskImageView>();

	/**
	 *头像图片地址列表
	 */
	List<String> imageUrls = new ArrayList<String>();
	/**
	 * One URL per entry of the card's links, in order, null URLs included so indexes stay aligned
	 * with the links.
	 */
	List<String> linkUrls = null;

	/**
	 * URL of the first link, or null when the card has no links.
	 */
	String firstLinkUrl = null;

	/**
	 * Ids of the card's extras in order; assigned only when a card has extras, so a later card
	 * without extras keeps the previous list.
	 */
	List<String> tagIds = null;

	/**
	 * Id of the first extra, kept under the same rule as tagIds.
	 */
	String firstTagId = null;

	/**
	 * Like counts parsed from the extras, index-aligned with tagIds; an entry whose count fails to
	 * parse stays 0.
	 */
	int[] likeCounts;
	/**
	 *适应屏幕比例
	 */
	private float scale = 1f;
	/**
	 * Screen width stored by relayoutForScreen; 0 means no layout has run yet, and bindData then
	 * returns without doing anything.
	 */
	private float height = 0f;

	/**
	 * Non-empty first, second and third titles of the last bound card, in that order, rebuilt on
	 * each bind.
	 */
	List<String> titleTexts = null;

	/**
	 * Non-empty subtitles of the last bound card, built the same way as titleTexts.
	 */
	List<String> subtitleTexts = null;

	/**
	 * Last string passed to setSubtitle; it is the first key of the PreferenceStore liked lookup
	 * in bindData.
	 */
	String dataKey = null;

	/**
	 * Tag id of the last bound card, combined with a suffix to form the liked lookup key.
	 */
	String mTagId = null;

	/**
	 * Set by setIconImage so bindData keeps the custom icon instead of picking one by tab type;
	 * slideOut resets it.
	 */
	private boolean customImageSet = false;

	/**
	 * Message 0 is sent 3000 ms after relayoutForScreen and after each bind, and removed by
	 * slideOut.
	 */
	final Handler hideHandler = new AutoHideHandler(this);

	/**
	 * Root frame given to setContent; it holds the loading layer and the content layer.
	 */
	private FrameLayout rootContainer;
	private RelativeLayout.LayoutParams rootParams;

	private FrameLayout cardContentLayout;
	private FrameLayout.LayoutParams contentParams;

	/**
	 * Loading layer holding only the centered rotating image.
	 */
	private FrameLayout loadingLayout;

	private FrameLayout.LayoutParams loadingParams;

	private ImageView loadingImage;
	private FrameLayout.LayoutParams loadingImageParams;

	private ImageView backgroundImage;
	private FrameLayout.LayoutParams backgroundParams;

	/**
	 * Pager showing one full-bleed image per banner URL of the bound card.
	 */
	ViewPager imagePager;
	private FrameLayout.LayoutParams pagerParams;

	/**
	 * First avatar slot image, drawn as an oval; each avatar image sits in its avatarLayout above
	 * the mask view and below the like image.
	 */
	private GifImageView avatarImage1;
	private FrameLayout.LayoutParams avatarImageParams1;
	private GifImageView avatarImage2;
	private FrameLayout.LayoutParams avatarImageParams2;
	private GifImageView avatarImage3;
	private FrameLayout.LayoutParams avatarImageParams3;

	/**
	 * Like overlay for slot one, placed on top of the avatar image in the same layout.
	 */
	private GifImageView likeImage1;
	private FrameLayout.LayoutParams likeImageParams1;
	private GifImageView likeImage2;
	private FrameLayout.LayoutParams likeImageParams2;
	private GifImageView likeImage3;
	private FrameLayout.LayoutParams likeImageParams3;

	/**
	 * Mask view under avatar one; it is sized 26 units against the avatar's 24, so both centered
	 * leave a 1-unit rim on each side.
	 */
	private ColorMaskImageView avatarView1;

	private FrameLayout.LayoutParams avatarViewParams1;
	private ColorMaskImageView avatarView2;

	private FrameLayout.LayoutParams avatarViewParams2;
	private ColorMaskImageView avatarView3;

	private FrameLayout.LayoutParams avatarViewParams3;

	/**
	 * Frame for slot one; the three slot frames are attached to bottomBar only by bindData, and
	 * slideOut detaches them.
	 */
	private FrameLayout avatarLayout1;

	private FrameLayout.LayoutParams avatarLayoutParams1;

	private FrameLayout avatarLayout2;

	private FrameLayout.LayoutParams avatarLayoutParams2;

	private FrameLayout avatarLayout3;

	private FrameLayout.LayoutParams avatarLayoutParams3;

	/**
	 * Category icon at the pager's lower left; bindData picks it by tab type unless setIconImage
	 * has set a custom one.
	 */
	GifImageView iconImage;
	private FrameLayout.LayoutParams iconParams;

	TextView titleView;
	private FrameLayout.LayoutParams titleParams;

	TextView subtitleView;
	private FrameLayout.LayoutParams subtitleParams;

	private LinkButton moreButton;
	private FrameLayout.LayoutParams moreParams;

	/**
	 * Static like background, drawn beneath likeButton at the same position because it is added
	 * first.
	 */
	private ImageView likeIcon;
	private FrameLayout.LayoutParams likeIconParams;

	ColorMaskImageView likeButton;
	private FrameLayout.LayoutParams likeButtonParams;

	/**
	 * Like count text, made visible only when bindData finds the card already liked.
	 */
	TextView likeCountView;
	private FrameLayout.LayoutParams likeCountParams;

	/**
	 * Fixed "+1" text that playPlusOneAnimation animates; it starts invisible.
	 */
	TextView plusOneView;
	private FrameLayout.LayoutParams plusOneParams;

	/**
	 * Dark bar at the bottom of the content layer that receives the avatar slot frames.
	 */
	private ViewGroup bottomBar;
	private FrameLayout.LayoutParams bottomBarParams;

	/**
	 * Creates every child once with WRAP_CONTENT sizes; real sizes and margins come later from
	 * relayoutForScreen.
	 */
	public VideoCardView(Context context) {
		super(context);
		this.context = context;

		rootContainer = new FrameLayout(this.context);
		rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		cardContentLayout = new FrameLayout(this.context);
		contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		loadingLayout = new FrameLayout(this.context);
		loadingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		loadingImage = new ImageView(this.context);
		loadingImage.setBackgroundResource(ResourceUtils.getIdentifier(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
		loadingImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		loadingImageParams.gravity = Gravity.CENTER;
		loadingLayout.addView(loadingImage, loadingImageParams);
		// The spinner animation starts at construction, so it already runs whenever the loading
		// layer is shown.
		loadingImage.startAnimation(AnimationFactory.getRotateAnimation());

		backgroundImage = new ImageView(this.context);
		backgroundImage.setBackgroundColor(Color.parseColor("#333333"));
		backgroundParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		backgroundParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(backgroundImage, backgroundParams);

		imagePager = new ViewPager(this.context);
		pagerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pagerParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(imagePager, pagerParams);

		// Each avatar slot stacks three children in add order, mask, avatar and like image, so the
		// like image draws on top.
		avatarImage1 = new GifImageView(this.context);
		avatarImageParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		avatarImageParams1.gravity = Gravity.CENTER;
		avatarImage1.setOval(true);

		avatarImage2 = new GifImageView(this.context);
		avatarImageParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		avatarImageParams2.gravity = Gravity.CENTER;
		avatarImage2.setOval(true);

		avatarImage3 = new GifImageView(this.context);
		avatarImageParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		avatarImageParams3.gravity = Gravity.CENTER;
		avatarImage3.setOval(true);

		likeImage1 = new GifImageView(this.context);
		likeImageParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		likeImageParams1.gravity = Gravity.CENTER;
		likeImage1.setOval(true);

		likeImage2 = new GifImageView(this.context);
		likeImageParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		likeImageParams2.gravity = Gravity.CENTER;
		likeImage2.setOval(true);

		likeImage3 = new GifImageView(this.context);
		likeImageParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		likeImageParams3.gravity = Gravity.CENTER;
		likeImage3.setOval(true);

		avatarView1 = new ColorMaskImageView(this.context);
		avatarViewParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		avatarViewParams1.gravity = Gravity.CENTER;

		avatarView2 = new ColorMaskImageView(this.context);
		avatarViewParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		avatarViewParams2.gravity = Gravity.CENTER;

		avatarView3 = new ColorMaskImageView(this.context);
		avatarViewParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		avatarViewParams3.gravity = Gravity.CENTER;

		// Slot frames sit vertically centered in the bottom bar, with the horizontal position set
		// only through leftMargin in bindData.
		avatarLayout1 = new FrameLayout(this.context);
		avatarLayoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		avatarLayoutParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		avatarLayout1.addView(avatarView1, avatarViewParams1);
		avatarLayout1.addView(avatarImage1, avatarImageParams1);
		avatarLayout1.addView(likeImage1, likeImageParams1);

		avatarLayout2 = new FrameLayout(this.context);
		avatarLayoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		avatarLayoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		avatarLayout2.addView(avatarView2, avatarViewParams2);
		avatarLayout2.addView(avatarImage2, avatarImageParams2);
		avatarLayout2.addView(likeImage2, likeImageParams2);

		avatarLayout3 = new FrameLayout(this.context);
		avatarLayoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		avatarLayoutParams3.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		avatarLayout3.addView(avatarView3, avatarViewParams3);
		avatarLayout3.addView(avatarImage3, avatarImageParams3);
		avatarLayout3.addView(likeImage3, likeImageParams3);

		iconImage = new GifImageView(this.context);
		// Default icon; bindData replaces it for tab types 101, 102 and 103 and leaves it for any
		// other value.
		iconImage.setBackgroundResource(ResourceUtils.getIdentifier(this.context, "venvy_iva_sdk_icon_baike"));
		iconImage.setOval(true);
		iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		iconParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(iconImage, iconParams);

		titleView = new TextView(this.context);
		titleView.getPaint().setFakeBoldText(true);
		// The title is limited to one line and a width of 10 ems.
		titleView.setMaxEms(10);
		titleView.setLines(1);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(titleView, titleParams);

		subtitleView = new TextView(this.context);
		// The subtitle always reserves two lines and is at most 14 ems wide.
		subtitleView.setLines(2);
		subtitleView.setMaxEms(14);
		subtitleView.setTextColor(Color.parseColor("#F0FFFFFF"));
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		subtitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		subtitleParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(subtitleView, subtitleParams);

		moreButton = new LinkButton(this.context);
		moreButton.setCornerRadius(5);
		moreButton.setText("查看更多");
		moreButton.setLines(1);
		moreButton.setTextColor(Color.parseColor("#FFFFFF"));
		moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		moreParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		moreParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(moreButton, moreParams);

		likeIcon = new ImageView(this.context);
		likeIcon.setImageResource(ResourceUtils.getIdentifier(this.context, "venvy_iva_sdk_icon_like_bg"));
		likeIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		likeIconParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(likeIcon, likeIconParams);

		likeButton = new ColorMaskImageView(this.context);
		likeButtonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		likeButtonParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(likeButton, likeButtonParams);

		likeCountView = new TextView(this.context);
		likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		// Hidden until a bind finds the card liked; slideOut hides it again.
		likeCountView.setVisibility(View.INVISIBLE);
		likeCountParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		likeCountParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(likeCountView, likeCountParams);

		plusOneView = new TextView(this.context);
		plusOneView.setText("+1");
		plusOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		plusOneView.setVisibility(View.INVISIBLE);
		plusOneParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		plusOneParams.gravity = Gravity.TOP | Gravity.LEFT;
		cardContentLayout.addView(plusOneView, plusOneParams);

		bottomBar = new FrameLayout(this.context);
		bottomBar.setBackgroundColor(Color.parseColor("#2b2b2b"));
		bottomBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Bottom gravity pins the bar to the bottom of the content layer; its width, height and
		// left margin are set in relayoutForScreen.
		bottomBarParams.gravity = Gravity.BOTTOM;
		bottomBarParams.bottomMargin = 0;
		bottomBar.setLayoutParams(bottomBarParams);
		cardContentLayout.addView(bottomBar, bottomBarParams);

		// loadingLayout is added first so cardContentLayout draws above it. relayoutForScreen shows
		// the loading layer, and bindData swaps the content layer back in.
		rootContainer.addView(loadingLayout, loadingParams);
		rootContainer.addView(cardContentLayout, contentParams);
		// The root frame becomes the base view's content with WRAP_CONTENT width until
		// relayoutForScreen sets 215 units.
		setContent(rootContainer, rootParams);
	}

	@Override
	public final void setSubtitle(String metaData) {
		super.setSubtitle(metaData);
		dataKey = metaData;
	}

	@Override
	public final void bindData(CardData data, int tabType) {
		// Without a layout, scale is still its initial 1, so binding is skipped entirely and the
		// card stays as it was.
		if (height == 0) {
			return;
		}

		if (!customImageSet) {
			if (tabType == 101) {
				iconImage.setBackgroundResource(
						ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_figure"));
			} else if (tabType == 102) {
				iconImage.setBackgroundResource(
						ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_site"));
			} else if (tabType == 103) {
				iconImage.setBackgroundResource(
						ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_googs"));
			}
		}

		// Title lists are rebuilt on each bind; only the first title and subtitle are shown, and
		// empty ones are skipped, so indexes shift: an empty first title and a second title "B"
		// give titleTexts ["B"] and leave titleView unchanged.
		titleTexts = new ArrayList<String>();
		subtitleTexts = new ArrayList<String>();
		mTagId = data.getTagId();

		if (!TextUtils.isEmpty(data.getTitle())) {
			titleView.setText(data.getTitle());
			titleTexts.add(data.getTitle());
		}
		if (!TextUtils.isEmpty(data.getSecondTitle())) {
			titleTexts.add(data.getSecondTitle());
		}
		if (!TextUtils.isEmpty(data.getThirdTitle())) {
			titleTexts.add(data.getThirdTitle());
		}

		final List<ImageData> url = data.getLinks();

		linkUrls = new ArrayList<String>();
		firstLinkUrl = null;
		// Null URLs are added too, which keeps linkUrls index-aligned with data.getLinks().
		if (url != null) {
			for (ImageData linkUrl : url) {
				linkUrls.add(linkUrl.getUrl());
			}
		}
		if (url != null && url.size() > 0) {
			firstLinkUrl = url.get(0).getUrl();
		}

		if (!TextUtils.isEmpty(data.getSubtitle())) {
			subtitleView.setText(data.getSubtitle());
			subtitleTexts.add(data.getSubtitle());
		}
		if (!TextUtils.isEmpty(data.getSecondSubtitle())) {
			subtitleTexts.add(data.getSecondSubtitle());
		}
		if (!TextUtils.isEmpty(data.getThirdSubtitle())) {
			subtitleTexts.add(data.getThirdSubtitle());
		}

		List<ImageInfo> images = data.getImages();

		// Bottom bar, avatar slots and pager are rebuilt only when the card has images; with none,
		// the previous slots and pages stay in place.
		if (images != null && images.size() > 0) {
			bottomBar.removeAllViews();
			likeViews.clear();
			avatarViews.clear();
			imageUrls.clear();
			List<String> bannerUrls = new ArrayList<String>();

			// Images are read in pairs, the even index a banner and the odd index an avatar, at
			// most three pairs; a pair counts only when both entries exist, so 5 images use pairs
			// 0-1 and 2-3 and ignore index 4, and empty URLs shrink the lists further.
			if (images.size() >= 2) {
				String bannerUrl = images.get(0).getUrl();
				if (!TextUtils.isEmpty(bannerUrl) && bannerUrl != null) {
					bannerUrls.add(bannerUrl);
				}
				String avatarUrl = images.get(1).getUrl();
				if (!TextUtils.isEmpty(avatarUrl) && avatarUrl != null) {
					imageUrls.add(avatarUrl);
				}
			}
			if (images.size() >= 4) {
				String bannerUrl = images.get(2).getUrl();
				if (!TextUtils.isEmpty(bannerUrl) && bannerUrl != null) {
					bannerUrls.add(bannerUrl);
				}

				String avatarUrl = images.get(3).getUrl();
				if (!TextUtils.isEmpty(avatarUrl) && avatarUrl != null) {
					imageUrls.add(avatarUrl);
				}
			}
			if (images.size() >= 6) {
				String bannerUrl = images.get(4).getUrl();
				if (!TextUtils.isEmpty(bannerUrl) && bannerUrl != null) {
					bannerUrls.add(bannerUrl);
				}

				String avatarUrl = images.get(5).getUrl();
				if (!TextUtils.isEmpty(avatarUrl) && avatarUrl != null) {
					imageUrls.add(avatarUrl);
				}
			}

			// With exactly two avatars and three links whose middle URL is null, the third link's
			// URL is copied into index 1: links [a, null, c] become [a, c, c].
			if (imageUrls.size() == 2 && linkUrls.size() == 3 && linkUrls.get(1) == null) {
				linkUrls.set(1, linkUrls.get(2));
			}

			// One ring bitmap is shared by all slots and tinted with the theme color in each mask
			// view.
			Bitmap bitmap = ((BitmapDrawable) context.getResources()
					.getDrawable(ResourceUtils.getIdentifier(context, "venvy_iva_sdk_mixed_circle"))).getBitmap();
			// Slots are 26 units wide, left margins by avatar count: 85 for one; 55 and 115 for
			// two; 35, 85 and 135 for three, each times scale. With no avatar URLs, no slot is
			// added and the bar is shown empty.
			if (imageUrls.size() == 1) {
				likeImageParams1.width = (int) (24 * scale);
				likeImageParams1.height = (int) (24 * scale);
				avatarImageParams1.width = (int) (24 * scale);
				avatarImageParams1.height = (int) (24 * scale);
				avatarViewParams1.width = (int) (26 * scale);
				avatarViewParams1.height = (int) (26 * scale);
				avatarLayoutParams1.width = (int) (26 * scale);
				avatarLayoutParams1.height = (int) (26 * scale);
				avatarLayoutParams1.leftMargin = (int) (85 * scale);
				avatarViews.add(avatarView1);
				bottomBar.addView(avatarLayout1, avatarLayoutParams1);
				avatarImage1.setImageUrl(imageUrls.get(0));
				avatarView1.applyColorMask(bitmap, ThemeColor.getColor());
				avatarView1.setVisibility(View.VISIBLE);
				likeImage1.setVisibility(View.INVISIBLE);
				likeViews.add(likeImage1);
				likeImage1.setImageResource(ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_like_bg"));
			} else if (imageUrls.size() == 2) {
				likeImageParams1.width = (int) (24 * scale);
				likeImageParams1.height = (int) (24 * scale);
				likeImage1.setVisibility(View.INVISIBLE);
				likeImage1.setImageResource(ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_like_bg"));
				likeViews.add(likeImage1);
				avatarImageParams1.width = (int) (24 * scale);
				avatarImageParams1.height = (int) (24 * scale);
				avatarViewParams1.width = (int) (26 * scale);
				avatarViewParams1.height = (int) (26 * scale);
				avatarLayoutParams1.width = (int) (26 * scale);
				avatarLayoutParams1.height = (int) (26 * scale);
				avatarLayoutParams1.leftMargin = (int) (55 * scale);
				avatarViews.add(avatarView1);
				bottomBar.addView(avatarLayout1, avatarLayoutParams1);
				avatarImage1.setImageUrl(imageUrls.get(0));
				avatarView1.applyColorMask(bitmap, ThemeColor.getColor());
				avatarView1.setVisibility(View.VISIBLE);

				likeImageParams2.width = (int) (24 * scale);
				likeImageParams2.height = (int) (24 * scale);
				// In the multi-slot layouts, slot one shows its mask and hides its like image,
				// while later slots hide their mask and show their like image.
				likeImage2.setVisibility(View.VISIBLE);
				likeImage2.setImageResource(ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_like_bg"));
				likeViews.add(likeImage2);
				avatarImageParams2.width = (int) (24 * scale);
				avatarImageParams2.height = (int) (24 * scale);
				avatarViewParams2.width = (int) (26 * scale);
				avatarViewParams2.height = (int) (26 * scale);
				avatarLayoutParams2.width = (int) (26 * scale);
				avatarLayoutParams2.height = (int) (26 * scale);
				avatarLayoutParams2.leftMargin = (int) (115 * scale);
				avatarViews.add(avatarView2);
				bottomBar.addView(avatarLayout2, avatarLayoutParams2);
				avatarImage2.setImageUrl(imageUrls.get(1));
				avatarView2.applyColorMask(bitmap, ThemeColor.getColor());
				avatarView2.setVisibility(View.INVISIBLE);
			} else if (imageUrls.size() == 3) {
				likeImageParams1.width = (int) (24 * scale);
				likeImageParams1.height = (int) (24 * scale);
				likeImage1.setVisibility(View.INVISIBLE);
				likeImage1.setImageResource(ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_like_bg"));
				likeViews.add(likeImage1);
				avatarImageParams1.width = (int) (24 * scale);
				avatarImageParams1.height = (int) (24 * scale);
				avatarViewParams1.width = (int) (26 * scale);
				avatarViewParams1.height = (int) (26 * scale);
				avatarLayoutParams1.width = (int) (26 * scale);
				avatarLayoutParams1.height = (int) (26 * scale);
				avatarLayoutParams1.leftMargin = (int) (35 * scale);
				avatarViews.add(avatarView1);
				bottomBar.addView(avatarLayout1, avatarLayoutParams1);
				avatarImage1.setImageUrl(imageUrls.get(0));
				avatarView1.applyColorMask(bitmap, ThemeColor.getColor());
				avatarView1.setVisibility(View.VISIBLE);

				likeImageParams2.width = (int) (24 * scale);
				likeImageParams2.height = (int) (24 * scale);
				likeImage2.setVisibility(View.VISIBLE);
				likeImage2.setImageResource(ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_like_bg"));
				likeViews.add(likeImage2);
				avatarImageParams2.width = (int) (24 * scale);
				avatarImageParams2.height = (int) (24 * scale);
				avatarViewParams2.width = (int) (26 * scale);
				avatarViewParams2.height = (int) (26 * scale);
				avatarLayoutParams2.width = (int) (26 * scale);
				avatarLayoutParams2.height = (int) (26 * scale);
				avatarLayoutParams2.leftMargin = (int) (85 * scale);
				avatarViews.add(avatarView2);
				bottomBar.addView(avatarLayout2, avatarLayoutParams2);
				avatarImage2.setImageUrl(imageUrls.get(1));
				avatarView2.applyColorMask(bitmap, ThemeColor.getColor());
				avatarView2.setVisibility(View.INVISIBLE);

				likeImageParams3.width = (int) (24 * scale);
				likeImageParams3.height = (int) (24 * scale);
				likeImage3.setVisibility(View.VISIBLE);
				likeImage3.setImageResource(ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_like_bg"));
				likeViews.add(likeImage3);
				avatarImageParams3.width = (int) (24 * scale);
				avatarImageParams3.height = (int) (24 * scale);
				avatarViewParams3.width = (int) (26 * scale);
				avatarViewParams3.height = (int) (26 * scale);
				avatarLayoutParams3.width = (int) (26 * scale);
				avatarLayoutParams3.height = (int) (26 * scale);
				avatarLayoutParams3.leftMargin = (int) (135 * scale);
				avatarViews.add(avatarView3);
				bottomBar.addView(avatarLayout3, avatarLayoutParams3);
				avatarImage3.setImageUrl(imageUrls.get(2));
				avatarView3.applyColorMask(bitmap, ThemeColor.getColor());
				avatarView3.setVisibility(View.INVISIBLE);
			}

			// A fresh page-change listener replaces the previous one on each bind.
			imagePager.setOnPageChangeListener(new PagerChangeListener(this));

			bottomBar.setVisibility(View.VISIBLE);

			// One stretched GifImageView per banner URL; the adapter is replaced and the pager
			// returns to page 0.
			pageViews = new ArrayList<View>();
			for (String urlStr : bannerUrls) {
				GifImageView image = new GifImageView(context);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageUrl(urlStr);
				pageViews.add(image);
			}
			PageListAdapter adapter = new PageListAdapter(pageViews);
			imagePager.setAdapter(adapter);
			imagePager.setCurrentItem(0);
			// For the first avatar entry, a primary or secondary image with a non-empty URL is
			// handed to a new thread each.
			if (images.size() >= 2) {
				if (images.get(1).getPrimaryImage() != null && !images.get(1).getPrimaryImage().getUrl().equals("")) {
					new Thread(new UrlPrefetchRunnable(this, images.get(1).getPrimaryImage().getUrl())).start();
				}
				if (images.get(1).getSecondaryImage() != null && !images.get(1).getSecondaryImage().getUrl().equals("")) {
					new Thread(new UrlPrefetchRunnable(this, images.get(1).getSecondaryImage().getUrl())).start();
				}
			}
		}

		// Listeners are attached to all three avatar images on every bind, whether or not their
		// slots are in the bar.
		avatarImage1.setOnClickListener(new FirstAvatarClickListener(this));

		avatarImage2.setOnClickListener(new SecondAvatarClickListener(this));

		avatarImage3.setOnClickListener(new ThirdAvatarClickListener(this));

		moreButton.setOnClickListener(new MoreClickListener(this));

		// Like counts and tag ids are replaced only when the card has extras; otherwise the
		// previous arrays stay.
		List<ExtraData> extraDataList = data.getExtras();
		if (extraDataList != null && extraDataList.size() > 0) {
			likeCounts = new int[extraDataList.size()];
			tagIds = new ArrayList<String>();
			for (int i = 0; i < extraDataList.size(); i++) {
				tagIds.add(extraDataList.get(i).getId());
				try {
					likeCounts[i] = Integer.parseInt(extraDataList.get(i).getCount());
				} catch (Exception ignore) {

				}
			}
			firstTagId = extraDataList.get(0).getId();
		}

		// The key is mTagId with "0" appended by string concatenation, so tag "t5" becomes "t50"
		// and a null tag becomes "null0". A liked card shows the first count, or 0 when no extras
		// were ever read, and gets a disabled, tinted button; otherwise the plain icon is set with
		// a click listener.
		if (PreferenceStore.isLiked(mContext, dataKey, mTagId + 0)) {
			likeCountView.setText((likeCounts != null ? likeCounts[0] : 0) + "");
			likeCountView.setVisibility(View.VISIBLE);
			likeButton.setEnabled(false);
			Bitmap bitmap = ((BitmapDrawable) context.getResources()
					.getDrawable(ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_like"))).getBitmap();
			likeButton.applyColorMask(bitmap, ThemeColor.getColor());
		} else {
			likeCountView.setVisibility(View.INVISIBLE);
			Bitmap bitmap = ((BitmapDrawable) context.getResources()
					.getDrawable(ResourceUtils.getIdentifier(context, "venvy_iva_sdk_icon_like"))).getBitmap();
			likeButton.setBitmap(bitmap);
			likeButton.setEnabled(true);
			likeButton.setOnClickListener(new LikeClickListener(this));
		}

		// The content layer replaces the loading layer only after all views are filled.
		cardContentLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.INVISIBLE);

		// Removing first leaves a single pending message 0, due 3000 ms after the latest bind.
		hideHandler.removeMessages(0);
		hideHandler.sendEmptyMessageDelayed(0, 3000);
	}

	/**
	 *设置自定义图标的地址
	 */
	public final void setIconImage(String url) {
		// The URL image is cropped to the icon's box, and the flag keeps bindData from swapping in
		// a tab icon until slideOut resets it.
		iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iconImage.setImageUrl(url);
		customImageSet = true;
	}

	@Override
	public final void slideIn() {
		super.slideIn();
	}

	/**
	 * Builds a 500 ms set that moves the "+1" up 20 pixels, unscaled, while fading it to 30
	 * percent opacity.
	 */
	public final void playPlusOneAnimation() {
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -20);
		translateAnimation.setDuration(500);

		Animation alphaAnimation = new AlphaAnimation(1, 0.3f);
		alphaAnimation.setDuration(500);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillEnabled(true);
		// setAnimation only attaches the set, so it runs when the view next draws; its visibility
		// is not changed here.
		plusOneView.setAnimation(animationSet);
	}

	@Override
	public final void slideOut() {
		super.slideOut();
		likeCountView.setVisibility(View.INVISIBLE);
		hideHandler.removeMessages(0);
		pageViews = new ArrayList<View>();
		avatarViews.clear();
		imageUrls.clear();
		bottomBar.removeAllViews();
		customImageSet = false;
		// The new Handler posts to the calling thread's looper, so the runnable runs there 500 ms
		// later.
		new Handler().postDelayed(new SlideOutRunnable(this), 500);
	}

	/**
	 * Sizes the card for the current screen: scale is screen width over 375, so a 1080 px wide
	 * screen gives 2.88 and a card width of (int)(215 × 2.88) = 619 px.
	 */
	public final void relayoutForScreen() {
		height = DensityHelper.getScreenWidth(context);
		scale = height / 375f;

		// The loading layer stays visible until bindData swaps the content layer back in.
		cardContentLayout.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);

		rootParams.width = (int) (215 * scale);
		rootContainer.setLayoutParams(rootParams);
		contentParams.width = (int) (215 * scale);
		cardContentLayout.setLayoutParams(contentParams);
		loadingParams.width = (int) (215 * scale);
		loadingLayout.setLayoutParams(loadingParams);

		// Theme colors are reapplied on each layout, so ThemeColor.getColor() must return a string
		// Color.parseColor accepts.
		titleView.setTextColor(Color.parseColor(ThemeColor.getColor()));
		moreButton.setButtonColor(Color.parseColor(ThemeColor.getColor()));
		plusOneView.setTextColor(Color.parseColor(ThemeColor.getColor()));
		likeCountView.setTextColor(Color.parseColor(ThemeColor.getColor()));

		backgroundImage = new ImageView(context);
		backgroundParams.width = (int) (200 * scale);
		backgroundParams.leftMargin = (int) (15 * scale);
		backgroundParams.topMargin = 0;
		backgroundImage.setLayoutParams(backgroundParams);

		// The pager is 200 by 210 units, 15 units from the left, matching the bottom bar below it.
		pagerParams.width = (int) (200 * scale);
		pagerParams.height = (int) (210 * scale);
		pagerParams.leftMargin = (int) (15 * scale);
		pagerParams.topMargin = 0;
		imagePager.setLayoutParams(pagerParams);


		// The 30-unit icon starts at 195, so it overlaps the pager's lower 15 units at the card's
		// left edge.
		iconParams.width = (int) (30 * scale);
		iconParams.height = (int) (30 * scale);
		iconParams.leftMargin = 0;
		iconParams.topMargin = (int) (195 * scale);
		iconImage.setLayoutParams(iconParams);

		// Text blocks stack at 213 (title) and 240 (subtitle), 25 units in, just below the icon's
		// top.
		titleParams.width = (int) (180 * scale);
		titleParams.height = (int) (26 * scale);
		titleParams.leftMargin = (int) (25 * scale);
		titleParams.topMargin = (int) (213 * scale);
		titleView.setLayoutParams(titleParams);

		subtitleParams.width = (int) (180 * scale);
		subtitleParams.height = (int) (45 * scale);
		subtitleParams.leftMargin = (int) (25 * scale);
		subtitleParams.topMargin = (int) (240 * scale);
		subtitleView.setLayoutParams(subtitleParams);

		// The more button sits at 25 units and the like controls at 135 units, both at top 290 on
		// the same row.
		moreParams.width = (int) (100 * scale);
		moreParams.height = (int) (35 * scale);
		moreParams.leftMargin = (int) (25 * scale);
		moreParams.topMargin = (int) (290 * scale);
		moreButton.setLayoutParams(moreParams);

		likeIconParams.width = (int) (35 * scale);
		likeIconParams.height = (int) (35 * scale);
		likeIconParams.leftMargin = (int) (135 * scale);
		likeIconParams.topMargin = (int) (290 * scale);
		likeIcon.setLayoutParams(likeIconParams);

		likeButtonParams.width = (int) (35 * scale);
		likeButtonParams.height = (int) (35 * scale);
		likeButtonParams.leftMargin = (int) (135 * scale);
		likeButtonParams.topMargin = (int) (290 * scale);
		likeButton.setLayoutParams(likeButtonParams);

		// The count goes right of the like button at 170; the "+1" starts at 145, 285, just above
		// it.
		likeCountParams.width = (int) (40 * scale);
		likeCountParams.height = (int) (35 * scale);
		likeCountParams.leftMargin = (int) (170 * scale);
		likeCountParams.topMargin = (int) (300 * scale);
		likeCountView.setLayoutParams(likeCountParams);

		plusOneParams.width = (int) (40 * scale);
		plusOneParams.height = (int) (35 * scale);
		plusOneParams.leftMargin = (int) (145 * scale);
		plusOneParams.topMargin = (int) (285 * scale);
		plusOneView.setLayoutParams(plusOneParams);

		// The bar is 40 units tall and 200 wide, aligned with the pager's left edge at 15 units.
		bottomBarParams.width = (int) (200 * scale);
		bottomBarParams.height = (int) (40 * scale);
		bottomBarParams.leftMargin = (int) (15 * scale);
		bottomBar.setLayoutParams(bottomBarParams);

		super.slideIn();

		// Schedules message 0 after 3000 ms; bindData later removes it and sends a new one.
		hideHandler.sendEmptyMessageDelayed(0, 3000);
	}
}
