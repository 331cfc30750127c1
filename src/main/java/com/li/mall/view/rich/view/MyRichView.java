/*
 * Fills a RichView from a FootballItem, turning each content entry into a text, image or vote
 * block. It uses RichView's addView(View, FootballContent), so the blocks are tracked and
 * getAllData can return them. In edit mode, a text entry in the last position goes into the
 * editable text that RichView already created.
 */
package com.li.mall.view.rich.view;

import android.content.Context;
import android.util.AttributeSet;

import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.view.rich.RichView;

import java.util.ArrayList;

/**
 * 富文本,不具备编辑性质的富文本
 */
public class MyRichView extends RichView {

	FootballItem footballItem;

	public MyRichView(Context context) {
		super(context);
	}

	public MyRichView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyRichView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFootballItem(FootballItem footballItem, RichVote.OnVoteClickListener listener) {
		this.footballItem = footballItem;

		this.initView(listener);
	}

	private void initView(RichVote.OnVoteClickListener listener) {
		if (this.footballItem == null) {
			return;
		}

		ArrayList<FootballContent> contentList = this.footballItem.getContent();
		// Missing content is treated as an empty list, which adds nothing.
		if (contentList == null) {
			contentList = new ArrayList<>();
		}

		RichEditText editText;
		RichImage image;
		RichVote vote;
		ArrayList<String> allImage = new ArrayList<>();
		for (int i = 0; i < contentList.size(); i++) {
			FootballContent data = contentList.get(i);
			switch (data.getType()) {
			case 1:
				// New blocks go in just before currentEditText, which starts empty with its cursor
				// at 0, so it stays last and is never split. That is why only a final text entry
				// can be placed in it.
				if (!this.isOnlyRead && i == (contentList.size() - 1)) {
					this.currentEditText.setText(data.getContent());
				} else {
					editText = new RichEditText(getContext(), this, data);
					this.addView(editText, data);
				}
				break;
			case 2:
				// The list is shared and grows, so each image can browse all images found in the
				// item.
				allImage.add(data.getContent());
				image = new RichImage(getContext(), this, data, allImage);
				this.addView(image, data);
				break;
			case 3:
				vote = new RichVote(getContext(), this, data, listener);
				this.addView(vote, data);
				break;

			default:
				break;
			}
		}
	}
}
