/*
 * Shows a comment string as read-only text and image blocks. createData cuts the string at each
 * img tag into text items (type 1) and image-URL items (type 2), and initView rebuilds the
 * children from those items on each setCommentList call. For a parent comment, images are limited
 * to screen width minus 10dp; otherwise RichImage uses its own default width. All images share one
 * URL list, so tapping any image can browse them all.
 */
package com.li.mall.view.rich.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.util.Utils;
import com.li.mall.view.rich.RichView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本,不具备编辑性质的富文本
 */
public class MyCommentRichView extends RichView {

	ArrayList<FootballContent> contentList = new ArrayList<>();
	String content;

	private boolean isParent;

	public MyCommentRichView(Context context) {
		super(context);
	}

	public MyCommentRichView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyCommentRichView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCommentList(String comment, boolean isParent) {
		this.content = comment;
		this.isParent = isParent;

		// The parent flag must be set before initView, because it controls the image width.
		initView();
	}

	private void initView() {
		// Views are cleared first, so an empty comment leaves nothing shown.
		this.removeAllViews();

		if (TextUtils.isEmpty(content)) {
			return;
		}

		// 0 leaves the width to RichImage, which then uses the full screen width.
		int imageLimitWidth = 0;
		if (this.isParent) {
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			int padding = Utils.dip2px(getContext(), 10);
			imageLimitWidth = wm.getDefaultDisplay().getWidth() - padding;
		}

		this.createData();
		ArrayList<String> allImage = new ArrayList<>();
		Iterator<FootballContent> iterator = this.contentList.iterator();
		while (iterator.hasNext()) {
			FootballContent data = iterator.next();
			switch (data.getType()) {
			case 1:
				TextView richText = new TextView(getContext());
				int padding = Utils.dip2px(getContext(), 10);
				richText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				richText.setPadding(padding, padding, padding, padding);
				richText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.value_14dp));
				richText.setTextColor(getResources().getColor(R.color.text_color));
				richText.setText(data.getContent());
				// The one-argument LinearLayout addView is used, so these blocks are not tracked
				// in RichView's contentViews or mapData.
				this.addView(richText);
				break;
			case 2:
				// Each RichImage keeps a reference to this growing list, so by the end every image
				// sees all URLs.
				allImage.add(data.getContent());
				RichImage image = null;
				if (this.isParent) {
					image = new RichImage(getContext(), this, data, allImage, imageLimitWidth);
				} else {
					image = new RichImage(getContext(), this, data, allImage);
				}
				this.addView(image);
				break;

			default:
				break;
			}
		}
	}

	public void createData() {
		this.contentList.clear();

		int start = 0;
		// The lazy quantifiers keep each match to a single tag and capture the quoted src value.
		// Example: "hi<img src='a.jpg'>there" gives text "hi", image "a.jpg" and text "there".
		Pattern pattern = Pattern.compile("<img.*?src=[\\'\"](.*?)[\\'\"].*?>");
		Matcher matcher = pattern.matcher(this.content);

		while (matcher.find()) {
			// The text between the previous tag and this one is trimmed, and whitespace-only gaps
			// are dropped.
			String text = this.content.substring(start, matcher.start()).trim();
			if (!TextUtils.isEmpty(text)) {
				FootballContent textData = new FootballContent(1, text);
				this.contentList.add(textData);
			}

			String imgUrl = matcher.group(1).trim();
			if (!TextUtils.isEmpty(imgUrl)) {
				FootballContent imageData = new FootballContent(2, imgUrl);
				this.contentList.add(imageData);
			}
			start = matcher.end();
		}
		// Any text after the last tag, or the whole string when there are no tags, becomes the
		// final text item.
		if (start < this.content.length()) {
			String text = this.content.substring(start).trim();
			if (!TextUtils.isEmpty(text)) {
				FootballContent textData = new FootballContent(1, text);
				this.contentList.add(textData);
			}
		}
	}
}
