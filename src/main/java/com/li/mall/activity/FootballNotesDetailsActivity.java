/*
 * Shows one football note's detail screen: a header view with the author, title, like count,
 * comment count and rich content, placed above a pull-to-refresh comment list. getData requests
 * the note details, and its response fills the header and only then attaches the share, like and
 * sort click handlers. reload and the load-more listener share mPageIndex, mPageSize, orderBy and
 * mLoadGeneration: reload fetches page 1 and a non-null response sets mPageIndex to 2, while each
 * accepted load-more advances it by one. Writing or replying to a comment opens
 * CommentRichEditActivity with request code 3000, and a successful result raises the comment count
 * and reloads the list.
 */
package com.li.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.adapter.CommentListAdapter;
import com.li.mall.bean.CommentList;
import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.bean.footballnotes.FootballContentAnswer;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.server.ServerUtils;
import com.li.mall.socialize.ShareManager;
import com.li.mall.util.FileUtils;
import com.li.mall.util.T;
import com.li.mall.util.UserUtils;
import com.li.mall.view.rich.view.MyRichView;
import com.li.mall.view.rich.view.RichVote;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * Acts as the click listener for the back, share, like and sort views, and as the adapter's
 * callback for liking, reporting and replying to a comment.
 */
public class FootballNotesDetailsActivity extends BaseActivity implements View.OnClickListener, CommentListAdapter.OnCommentClickListener {

    /**
     * Set by ButterKnife.bind in onCreate and cleared by the binding's unbind, so this field is
     * null before bind and after unbind.
     */
    @BindView(R.id.commentList)
    XListView commentListview;
    @BindView(R.id.content)
    TextView editContent;

    private ImageView imgBack;
    private ImageView imgShare;
    private View head;
    private ImageView imgZan;
    private TextView tevPicNickname;
    private SimpleDraweeView imgPicAvatar;
    private SimpleDraweeView imgBadge;
    private ImageView imgLevel;
    private TextView tevTime;
    private TextView tvZan;
    private TextView tv_comment_num;
    private TextView textView;
    private CommentListAdapter commentListAdapter;
    private MyRichView richView;
    private TextView tevPicTitle;
    /**
     * Either "asc" or "desc"; the sort view's click toggles it, and every comment request sends
     * the current value.
     */
    private String orderBy = "asc";
    /**
     * Next 1-based page to request. Example with mPageSize 20: the first page returns 20 items, so
     * mPageIndex becomes 2 and load-more is on; the next page returns 7, so mPageIndex becomes 3
     * and load-more is turned off.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Raised on every reload, so load-more responses from an earlier list are ignored.
     */
    private int mLoadGeneration = 0;
    /**
     * Starts as an empty item and is replaced as a whole by the details response; the like and
     * comment counts are then changed in place without refetching.
     */
    private FootballItem footballNoteListses = new FootballItem();
    /**
     * The adapter is given this same list instance, so the code clears and refills it instead of
     * reassigning it, and calls notifyDataSetChanged after each change.
     */
    private List<CommentList> commentLists = new ArrayList<>();
    /**
     * True pairs with "asc" and the up arrow; false pairs with "desc" and the down arrow.
     */
    private boolean flag = true;
    private String id;

    /**
     * Puts the note id under "id", which initView reads before any request is made.
     */
    public static void startAct(Context context, String id) {
        Intent intent = new Intent(context, FootballNotesDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football_notes_details_acivity);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * The header is inflated and its views are looked up before getData runs, because the details
     * response writes into them; id is also read first, since both the details and the comment
     * requests send it.
     */
    private void initView() {
        head = LayoutInflater.from(this).inflate(R.layout.activity_football_notes_details_acivity_head, null);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgShare = (ImageView) findViewById(R.id.img_share);
        imgZan = (ImageView) head.findViewById(R.id.img_zan);
        tevPicNickname = (TextView) head.findViewById(R.id.tev_username);
        imgPicAvatar = (SimpleDraweeView) head.findViewById(R.id.img_user_avatar);
        imgBadge = (SimpleDraweeView) head.findViewById(R.id.img_badge);
        imgLevel = (ImageView) head.findViewById(R.id.img_level);
        tevTime = (TextView) head.findViewById(R.id.tev_time);
        tvZan = (TextView) head.findViewById(R.id.tv_zan);
        tv_comment_num = (TextView) head.findViewById(R.id.tv_comment_num);
        textView = (TextView) head.findViewById(R.id.textView);
        richView = (MyRichView) head.findViewById(R.id.richview);
        tevPicTitle = (TextView) head.findViewById(R.id.tev_pic_title);
        imgBack.setOnClickListener(this);
        id = getIntent().getStringExtra("id");//足记id
        getData();
        commentListAdapter = new CommentListAdapter(this, (ArrayList<CommentList>) commentLists, this);
        commentListview.setHeadDrawable(getApplicationContext().getResources().getDrawable(
                R.drawable.anim_football));
        // The header is added before the adapter is set, so the note content sits above the
        // comments in the same scrolling list.
        commentListview.addHeaderView(head);
        commentListview.setAdapter(commentListAdapter);
        commentListview.setPullRefreshEnable(refreshListener);
        commentListview.startRefresh();
        //点击输入框弹出
        editContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dbManager.isLogined()) {
                    showCommentRichEdit(null);

                } else {
                    T.showShort(getAct(), "请先登录再操作");
                    startActivity(new Intent(getAct(), LoginActivity.class));
                }
            }
        });

    }


    /**
     * Code 3000 matches showCommentRichEdit. The count is raised by one locally instead of
     * refetching the details, and reload brings in the new comment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            footballNoteListses.setCommentNum(footballNoteListses.getCommentNum() + 1);
            tv_comment_num.setText("(" + footballNoteListses.getCommentNum() + ")");
            reload();
        }
    }

    /**
     * A pull-down always restarts paging through reload.
     */
    private IXListViewRefreshListener refreshListener = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {
            reload();
        }
    };


    /**
     * Resets to page 1 and raises mLoadGeneration before sending, so any load-more still in flight
     * is dropped when it answers. A full page (for example 20 of 20) turns load-more on and a
     * short one (12) turns it off; the new page replaces the list's whole contents.
     */
    private void reload() {
        mPageIndex = 1;
        mLoadGeneration++;
        addRequest(ServerUtils.getCommentList(mPageIndex, mPageSize, id, orderBy, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // unbind sets commentListview to null, so a response that arrives after the
                // bindings are cleared touches nothing.
                if (commentListview != null) {
                    if (response != null) {
                        // The first page is now shown, so the next load-more asks for page 2.
                        mPageIndex = 2;
                        List<CommentList> list = (List<CommentList>) response;
                        if (list.size() >= mPageSize) {
                            commentListview.setPullLoadEnable(loadMoreListener);
                        } else {
                            commentListview.disablePullLoad();
                        }
                        commentLists.clear();
                        commentLists.addAll(list);
                        commentListAdapter.notifyDataSetChanged();
                    }
                    // Runs whether or not data came, so the refresh indicator always closes.
                    commentListview.stopRefresh(new Date());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure only the indicator is closed; the comments already shown stay.
                if (commentListview != null) {
                    commentListview.stopRefresh(new Date());
                }
            }
        }));
    }

    //加载更多
    private IXListViewLoadMore loadMoreListener = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {
            // Snapshots the generation and the page being requested. Example: a load-more for page
            // 3 is in flight when the user pulls to refresh, so mLoadGeneration goes from 1 to 2
            // and mPageIndex from 3 to 1; the page-3 response fails both checks and is dropped.
            final int generation = mLoadGeneration;
            final int page = mPageIndex;
            addRequest(ServerUtils.getCommentList(mPageIndex, mPageSize, id, orderBy, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    if (commentListview != null) {
                        if (response != null && generation == mLoadGeneration && page == mPageIndex) {
                            // The page advances only when a response is accepted, so a dropped or
                            // failed response asks for the same page again next time.
                            mPageIndex++;
                            List<CommentList> list = (List<CommentList>) response;
                            // A page shorter than mPageSize is taken as the last one; a full page
                            // leaves load-more on.
                            if (list.size() < mPageSize) {
                                commentListview.disablePullLoad();
                            }
                            commentLists.addAll(list);
                            commentListAdapter.notifyDataSetChanged();
                        }
                        // Runs even for a dropped response, so the load-more indicator always
                        // closes.
                        commentListview.stopLoadMore();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (commentListview != null) {
                        commentListview.stopLoadMore();
                    }
                }
            }));

        }
    };


    /**
     * Share, like and sort get this listener only after the details arrive, so those cases always
     * see a filled footballNoteListses; back is attached in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                ShareManager.share(this, footballNoteListses.getShareUrl(), footballNoteListses.getTitle(), footballNoteListses.getSharecontent(), null);
                break;
            case R.id.img_zan:
                if (dbManager.isLogined()) {
                    // isZan 0 means not yet liked. The icon and count change at once (5 becomes 6)
                    // before setZan sends the request, and isZan is set to 1, so later taps do
                    // nothing.
                    if (footballNoteListses.getIsZan() == 0) {
                        Drawable drawable = getResources().getDrawable(
                                R.mipmap.zan_big);
                        imgZan.setImageDrawable(drawable);
                        int zan = footballNoteListses.getZanNum() + 1;
                        footballNoteListses.setZanNum(zan);
                        tvZan.setText(footballNoteListses.getZanNum() + "人赞过");
                        setZan(footballNoteListses.getId());
                        footballNoteListses.setIsZan(1);
                    }
                } else {
                    T.showShort(getAct(), "请先登录再操作");
                    startActivity(new Intent(getAct(), LoginActivity.class));
                }
                break;
            case R.id.textView:
                // Each tap flips the order and arrow and reloads from page 1. setBounds is needed
                // because setCompoundDrawables draws a drawable at its own bounds.
                if (flag) {
                    Drawable drawable = getResources().getDrawable(
                            R.mipmap.filter_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                    orderBy = "desc";
                    flag = false;
                    reload();
                } else {
                    Drawable drawable = getResources().getDrawable(
                            R.mipmap.filter_arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                    orderBy = "asc";
                    flag = true;
                    reload();
                }
                break;
        }
    }


    /**
     * When the response is null nothing happens, so the header stays empty and the share, like and
     * sort views stay without a click handler. Author fields are filled only when a creator is
     * present; the badge is hidden when its path is empty, and the author's user id is passed to
     * the adapter.
     */
    public void getData() {
        addRequest(ServerUtils.getFootballNoteDetailsList(id, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    textView.setOnClickListener(FootballNotesDetailsActivity.this);
                    imgShare.setOnClickListener(FootballNotesDetailsActivity.this);
                    imgZan.setOnClickListener(FootballNotesDetailsActivity.this);
                    footballNoteListses = (FootballItem) response;
                    if (footballNoteListses.getCreater() != null) {
                        tevPicNickname.setText(UserUtils.getNickName(footballNoteListses.getCreater().getNickname()));
                        String thumbPath = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, footballNoteListses.getCreater().getAvatar(), true);
                        imgPicAvatar.setImageURI(thumbPath);
                        if (!TextUtils.isEmpty(footballNoteListses.getCreater().getBadge())) {
                            imgBadge.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_BADGE, footballNoteListses.getCreater().getBadge(), true));
                            imgBadge.setVisibility(View.VISIBLE);
                        } else {
                            imgBadge.setVisibility(View.GONE);
                        }
                        UserUtils.setLevel(footballNoteListses.getCreater().getLevelname(), imgLevel);
                        commentListAdapter.setCreaterId(footballNoteListses.getCreater().getUserId());
                    }
                    tevTime.setText(footballNoteListses.getCreateTime());
                    tevPicTitle.setText(footballNoteListses.getTitle());
                    tvZan.setText(footballNoteListses.getZanNum() + "人赞过");
                    tv_comment_num.setText("(" + footballNoteListses.getCommentNum() + ")");
                    // Only the liked state changes the icon; otherwise the layout's own like icon
                    // stays.
                    if (footballNoteListses.getIsZan() == 1) {
                        Drawable drawable = getResources().getDrawable(
                                R.mipmap.zan_big);
                        imgZan.setImageDrawable(drawable);
                    }
                    richView.setFootballItem(footballNoteListses, new RichVote.OnVoteClickListener() {
                        @Override
                        public void vote(RichVote view, String id, String[] answerIds) {
                            // Here id is the callback's parameter, which hides the note id field.
                            // The chosen answer ids are sent as one comma-joined string.
                            addRequest(ServerUtils.postVote(id, TextUtils.join(",", answerIds), new Response.Listener<Object>() {
                                @Override
                                public void onResponse(Object o) {
                                    // After a successful vote the content is marked as voted and
                                    // counted locally. Example: answerIds {a, c} adds one to a and
                                    // to c and two to voteCount; an id that matches no answer
                                    // changes nothing. initData then redraws the vote.
                                    FootballContent footballContent = view.getContent();
                                    footballContent.setIsVote(1);

                                    for (String answerId : answerIds) {
                                        for (FootballContentAnswer item : footballContent.getAnswer()) {
                                            if (TextUtils.equals(item.getAnswerId(), answerId)) {
                                                item.setVoteNum(item.getVoteNum() + 1);
                                                footballContent.setVoteCount(footballContent.getVoteCount() + 1);
                                                // Stops at the first matching answer, so each chosen
                                                // id counts at most once.
                                                break;
                                            }
                                        }
                                    }
                                    view.initData();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    T.showShort(getAct(), "投票失败，请重试");
                                }
                            }));

                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only a toast is shown; the header stays empty and has no click handlers.
                T.showShort(getAct(), "加载失败，请检查网络后重试");
            }
        }));
    }

    /**
     * The local like state is already updated by the caller; both the success and the error of
     * this request are ignored.
     */
    private void setZan(String id) {
        addRequest(ServerUtils.footballZan(id, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object o) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));
    }

    /**
     * Sends a comment like and ignores the outcome; onZanClicked does not update the icon or count
     * views it receives.
     */
    private void setCommentZan(String id) {
        addRequest(ServerUtils.commentZan(id, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object o) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    /**
     * The success toast uses the application context; a failed report shows nothing.
     */
    private void reportComment(String id) {
        addRequest(ServerUtils.reportFootballComment(id, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object o) {
                Toast.makeText(getApplicationContext(), "举报成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    @Override
    public void onZanClicked(ImageView zanIcon, TextView zanCount, CommentList data) {
        setCommentZan(data.getId());
    }

    @Override
    public void onReportClicked(CommentList data) {
        reportComment(data.getId());
    }

    /**
     * Tapping a comment opens the editor as a reply to that comment.
     */
    @Override
    public void onCommentClicked(CommentList data) {
        showCommentRichEdit(data);
    }

    /**
     * The editor gets type "football" and the note id; parentId is added only for a reply, so a
     * null target starts a top-level comment. Request code 3000 is what onActivityResult checks.
     */
    private void showCommentRichEdit(CommentList replyTarget) {
        Intent intent = new Intent(this, CommentRichEditActivity.class);
        intent.putExtra("type", "football");
        intent.putExtra("id", id);
        if (replyTarget != null) {
            intent.putExtra("parentId", replyTarget.getId());
        }
        startActivityForResult(intent, 3000);
    }


}
