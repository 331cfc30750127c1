/*
 * Keeps a vertical list of content blocks, RichEditText text blocks mixed with other views such as
 * images and votes, and turns it back into FootballContent items. contentViews mirrors the child
 * order, and mapData holds the data for non-text views. In edit mode one empty edit text is
 * created first; addView inserts at the focused edit text and splits its text at the cursor, and
 * removeView joins two edit texts that end up next to each other. When the view is disabled it is
 * read-only: no edit text exists and addView just appends.
 */
package com.li.mall.view.rich;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.li.mall.R;
import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.view.rich.view.RichEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 具有编辑性质的富文本,当自定义view跟删除view的时候，可以自动处理中间的空的edittext
 */
public class RichView extends LinearLayout {
	/**
	 * Must stay in the same order as the layout's children; richAddView and richRemoveView change
	 * both together.
	 */
	private LinkedList<View> contentViews = new LinkedList<>();
	/**
	 * Follows focus through onFocusGeted; it stays null in read-only mode, because
	 * createNewRichEdit returns null there.
	 */
	protected RichEditText currentEditText;
	protected boolean isOnlyRead;
	private LayoutInflater inflater;
	private HashMap<View, FootballContent> mapData = new HashMap<>();

	public RichView(Context context) {
		super(context);
		initParentView(context);

	}

	public RichView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initParentView(context);

	}

	public RichView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RichView);
		// Reads the first RichView attribute, defaulting to true, and turns it into the enabled
		// state. This must happen before initParentView, which derives isOnlyRead from
		// isEnabled(); the other constructors leave the view enabled.
		boolean canEdit = ta.getBoolean(0, true);
		ta.recycle();
		setEnabled(canEdit);
		initParentView(context);
	}

	public void updateValue(View v, FootballContent content) {
		// Only views already tracked are updated; an unknown view is ignored rather than added.
		if (mapData.containsKey(v)) {
			mapData.put(v, content);
		}
	}

	private void initParentView(Context context) {
		setOrientation(VERTICAL);
		inflater = LayoutInflater.from(context);
		isOnlyRead = !isEnabled();
		currentEditText = createNewRichEdit(0, "");
		if (currentEditText != null) {
			currentEditText.setMinHeight(500);
		}
	}

	private RichEditText createNewRichEdit(int index, CharSequence text) {
		if (isOnlyRead) {
			return null;
		}
		// Inflated without a parent; richAddView attaches it and records it in contentViews.
		RichEditText editText = (RichEditText) inflater.inflate(R.layout.rich_edittext, null);
		editText.setOnEditedListener(new RichEditText.OnEditedListener() {
			@Override
			public void onBacked(RichEditText richEditText, String text) {
				// Backspace at the very start of a block removes the block above it, such as an
				// image. removeView then merges the two edit texts that become neighbours. Nothing
				// happens for the first block.
				int currentPosi = contentViews.indexOf(richEditText);
				if (currentPosi > 0) {
					removeView(contentViews.get(currentPosi - 1));
				}
			}

			@Override
			public void onFocusGeted(RichEditText richEditText) {
				currentEditText = richEditText;
			}
		});
		editText.setText(text);
		richAddView(editText, index, null);
		return editText;
	}

	private void richRemoveView(int index) {
		View v = this.contentViews.remove(index);
		super.removeView(v);
		mapData.remove(v);
	}

	private void richRemoveView(View v) {
		this.contentViews.remove(v);
		super.removeView(v);
		mapData.remove(v);
	}

	private void richAddView(View v, int index, FootballContent data) {
		super.addView(v, index);
		contentViews.add(index, v);
		if (data != null) {
			mapData.put(v, data);
		}
	}

	public void addView(View v, FootballContent data) {
		if (isOnlyRead) {
			super.addView(v);
			return;
		}
		// The cursor is read before insertion, because it decides whether the current text is
		// split.
		int cursorPosi = currentEditText.getSelectionStart();
		int tempPosi = contentViews.indexOf(currentEditText);
		// If the focused edit text is no longer in the list, for example after a merge removed it,
		// the last view becomes current and the new view goes at the end.
		if (tempPosi == -1) {
			currentEditText = (RichEditText) contentViews.getLast();
			tempPosi = contentViews.size();
		}
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(params);
		// The new view takes the edit text's index, pushing the edit text one place down.
		richAddView(v, tempPosi, data);
		// Example: list [E("abcdef")] with the cursor at 3 becomes [V, E] and then [E2("abc"), V,
		// E("def")]. The text before the cursor moves into a new edit text above V. With the
		// cursor at 0 there is no split and the result is [V, E].
		if (cursorPosi > 0) {
			CharSequence charSequence = currentEditText.getEditableText().subSequence(0, cursorPosi);
			CharSequence charSequence2 = currentEditText.getEditableText().subSequence(cursorPosi,
					currentEditText.getEditableText().length());
			currentEditText.setText(charSequence2);
			createNewRichEdit(tempPosi, charSequence);
		}

	}

	@Override
	public void removeView(View v) {
		int index = contentViews.indexOf(v);
		richRemoveView(index);
		// After the removal, the view now at index (called pre) and the one before it (called
		// next) were separated by the removed view. If both are edit texts, pre's text is appended
		// to next and pre is dropped.
		if (index > 0 && index < contentViews.size()) {
			View pre = contentViews.get(index);
			View next = contentViews.get(index - 1);
			if (next instanceof RichEditText && pre instanceof RichEditText) {
				RichEditText preRichEdit = (RichEditText) pre;
				RichEditText nextRichEdit = (RichEditText) next;
				int cursorPos = -1;
				// Example: next "abc", pre "def" with its cursor at 1 merge to "abcdef" with the
				// cursor at 1 + 3 = 4. Focus is requested again after 500 ms. If pre was not
				// focused, next keeps its own cursor.
				if (preRichEdit == currentEditText) {
					cursorPos = preRichEdit.getSelectionStart() + nextRichEdit.getText().length();
					currentEditText = nextRichEdit;
					currentEditText.postDelayed(new Runnable() {
						@Override
						public void run() {
							currentEditText.requestFocusFromTouch();
						}
					}, 500);
				} else {
					cursorPos = nextRichEdit.getSelectionStart();
				}
				richRemoveView(pre);
				nextRichEdit.append(preRichEdit.getText());
				nextRichEdit.setSelection(cursorPos);
			}
		}
	}

	public ArrayList<FootballContent> getAllData() {
		ArrayList<FootballContent> list = new ArrayList<>();
		int length = contentViews.size();
		for (int i = 0; i < length; i++) {
			View v = contentViews.get(i);
			if (v instanceof RichEditText) {
				String content = ((RichEditText) v).getText().toString();
				// Empty text blocks are skipped; each non-empty one becomes a type 1 item.
				if (!TextUtils.isEmpty(content)) {
					FootballContent d = new FootballContent(1, content);
					list.add(d);
				}
			} else {
				// A non-text view added without data has no entry, so a null item goes into the
				// list.
				FootballContent data = mapData.get(v);
				list.add(data);
			}
		}
		return list;
	}
}
