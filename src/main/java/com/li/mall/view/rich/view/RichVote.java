/*
 * Shows a vote block in a rich editor: a title, a list of answers and a vote button, in one of
 * three modes. initData picks the mode. If the host RichView is enabled, the block is editable:
 * the answers are plain rows and the delete icon removes the block. If it is disabled and the user
 * has not voted, the user picks answers and the button passes their ids to the listener. If it is
 * disabled and the user has voted, each answer shows its count and share. The inner adapter reads
 * the shared type field, so every row uses the same layout.
 */
package com.li.mall.view.rich.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.bean.footballnotes.FootballContentAnswer;
import com.li.mall.view.rich.RichView;

import java.text.DecimalFormat;

import sun.bob.pooredit.views.ScrollListView;

public class RichVote extends RelativeLayout {

	/**
	 * These three values also serve as the adapter's view types 0 to 2, which is why
	 * getViewTypeCount returns 3.
	 */
	final private int TYPE_EDIT = 0;
	final private int TYPE_CHOOSE = 1;
	final private int TYPE_PROGRESS = 2;

	/**
	 * The adapter reads this for every row, so initData sets it before calling setAdapter.
	 */
	private int type = TYPE_EDIT;

	private FootballContent content;

	private LayoutInflater mInflater;

	/**
	 * True when the RichView was disabled at construction; it selects one of the two read-only
	 * modes.
	 */
	private boolean isOnlyRead;

	private TextView tevTitle;
	private ImageView imgDelete;
	private ScrollListView listVote;
	private TextView btnVote;
	
	private OnVoteClickListener listener;
	
	private RichView richView;

	public interface OnVoteClickListener {

		public void vote(RichVote item, String voteId, String[] answerIds);
	}

	/**
	 * Formats a fraction as a percent with one decimal, e.g. 0.256 becomes "25.6%".
	 */
	static final DecimalFormat decimalFormat = new DecimalFormat("##0.0%");

	public RichVote(Context context) {
		super(context);
		initView(context);
	}

	public RichVote(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RichVote(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public FootballContent getContent() {
		return content;
	}

	public void setListener(OnVoteClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The delete icon does nothing while richView is null, as it is after the three layout
	 * constructors.
	 */
	private void initView(Context context) {
		mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.rich_vote, this);
		setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setPadding(10, 10, 10, 10);

		imgDelete = (ImageView) findViewById(R.id.img_delete);
		listVote = (ScrollListView) findViewById(R.id.list_vote);
		tevTitle = (TextView) findViewById(R.id.tev_title);
		btnVote = (TextView) findViewById(R.id.btn_vote);


		imgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (richView != null) {
					richView.removeView(RichVote.this);
				}
			}
		});
	}

	/**
	 * Only this constructor sets content and calls initData, and initData reads content right
	 * away. richView must not be null here.
	 */
	public RichVote(Context context, RichView richView, FootballContent content, OnVoteClickListener listener) {
		this(context);
		this.content = content;
		this.richView = richView;
		isOnlyRead = !richView.isEnabled();
		this.listener = listener;
		initData();
	}

	/**
	 * NaN comes from 0.0/0.0, when the vote has no votes at all, so that case prints "0%".
	 */
	public static String getDoubleFormat(double number) {
		if (Double.isNaN(number)) {
			return "0%";
		}
		return decimalFormat.format(number);
	}

	public void initData() {
		tevTitle.setText(content.getTitle());
		// Drops any earlier handler, so calling initData again in another mode does not keep one.
		btnVote.setOnClickListener(null);
		if (!isOnlyRead) {
			type = TYPE_EDIT;
			// In edit mode the button stays disabled and no row can be selected.
			btnVote.setEnabled(false);
			listVote.setChoiceMode(ListView.CHOICE_MODE_NONE);
		} else {
			imgDelete.setVisibility(View.GONE);
			tevTitle.setTextColor(getResources().getColor(R.color.black_80));
			if (content.getIsVote() == 1) {
				type = TYPE_PROGRESS;
				btnVote.setEnabled(false);
			} else {
				btnVote.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							// The array holds positions with true or false values, and only true
							// entries are copied. With rows 0 and 2 checked, voteIds gets those
							// two answers' ids in ascending order.
							SparseBooleanArray selectArray = listVote.getCheckedItemPositions();
							String[] voteIds = new String[listVote.getCheckedItemCount()];

							int i1 = 0;
							for (int i = 0; i < selectArray.size(); i++) {
								if (selectArray.valueAt(i)) {
									voteIds[i1] = content.getAnswer().get(selectArray.keyAt(i)).getAnswerId();
									i1++;
								}
							}

							listener.vote(RichVote.this, content.getVoteId(), voteIds);
						}
					}
				});
				type = TYPE_CHOOSE;
				// isMore equal to 1 allows several answers; any other value allows one.
				if (content.getIsMore() == 1) {
					listVote.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				} else {
					listVote.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				}
			}
		}
		listVote.setAdapter(new VoteAdapter());
	}

	class VoteAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (content != null && content.getAnswer() != null) {
				return content.getAnswer().size();
			}
			return 0;
		}

		@Override
		public FootballContentAnswer getItem(int position) {
			return content.getAnswer().get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every row has the same type, so a recycled convertView always matches the layout it
			// needs.
			int type = getItemViewType(position);
			FootballContentAnswer item = getItem(position);
			if (convertView == null) {
				switch (type) {
					case TYPE_EDIT:
						convertView = mInflater.inflate(R.layout.rich_vote_item, null);
						break;
					case TYPE_CHOOSE:
						convertView = mInflater.inflate(R.layout.rich_vote_item_unchoose, null);
						break;
					case TYPE_PROGRESS:
						convertView = mInflater.inflate(R.layout.rich_vote_item_progress, null);
						break;
				}
			}
			switch (type) {
				case TYPE_PROGRESS:
					ProgressBar pgs = (ProgressBar) convertView.findViewById(R.id.pgs);
					TextView txt = (TextView) convertView.findViewById(R.id.txt_point);
					// The bar's maximum is the total vote count and its progress is this answer's
					// votes; 3 of 12 shows "3票  25.0%".
					pgs.setMax(content.getVoteCount());
					pgs.setProgress(item.getVoteNum());
					txt.setText(String.format("%d票  %s", item.getVoteNum(), getDoubleFormat((double) item.getVoteNum() / (double) content.getVoteCount())));
					// falls through: the progress item also shows the answer title
				case TYPE_EDIT:
				case TYPE_CHOOSE:
					TextView tevTitle = (TextView) convertView.findViewById(R.id.tev_vote);
					tevTitle.setText(item.getAnswerTitle());
					break;
			}
			return convertView;
		}

		@Override
		public int getItemViewType(int i) {
			return type;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}
	}

}
