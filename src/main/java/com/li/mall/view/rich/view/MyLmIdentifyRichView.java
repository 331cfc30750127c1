/*
 * Shows one text block followed by a series of images as read-only content. setContentAndImages
 * resets the items and children, turns each image name into a URL through FileUtils.getQiniuUrl
 * with the identify image type, and then initView builds a TextView or RichImage for each item in
 * order.
 */
package com.li.mall.view.rich.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.util.FileUtils;
import com.li.mall.view.rich.RichView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 富文本,不具备编辑性质的富文本
 */
public class MyLmIdentifyRichView extends RichView {

	ArrayList<FootballContent> contentList = new ArrayList<>();
	String content;
	ArrayList<String> images;

	public MyLmIdentifyRichView(Context context) {
		super(context);
	}

	public MyLmIdentifyRichView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyLmIdentifyRichView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContentAndImages(String content, ArrayList<String> images) {
		// Both are cleared first, so repeated calls replace the content instead of adding to it.
		this.contentList.clear();
		this.removeAllViews();
		this.content = content;
		this.images = images;

		// The text item is added even when empty. images must not be null, because its size is
		// read.
		this.contentList.add(new FootballContent(1, content));
		for (int i = 0; i < images.size(); i++) {
			FootballContent footballContent = new FootballContent(2,
					FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_IDENTIFY, images.get(i), false));
			this.contentList.add(footballContent);
		}

		this.initView();
	}

	private void initView() {
		ArrayList<String> allImage = new ArrayList<>();
		Iterator<FootballContent> iterator = this.contentList.iterator();
		while (iterator.hasNext()) {
			FootballContent data = iterator.next();
			switch (data.getType()) {
			case 1:
				TextView richText = new TextView(getContext());
				richText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				// Padding is in raw pixels here, not converted from dp.
				richText.setPadding(20, 10, 20, 10);
				richText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.value_14dp));
				richText.setTextColor(getResources().getColor(R.color.text_color));
				richText.setText(data.getContent());
				// Plain LinearLayout addView, so the block is not tracked by RichView.
				this.addView(richText);
				break;
			case 2:
				allImage.add(data.getContent());
				RichImage image = null;
				// All images share the same URL list, which lets the photo browser page through
				// every image.
				image = new RichImage(getContext(), this, data, allImage);
				this.addView(image);
				break;

			default:
				break;
			}
		}
	}
}
