/*
 * Shows one entry, chosen by the "id" extra, as a header above a paged comment list. The header
 * holds the title, creator, judger, state icon, rich content and comment count. refreshListener
 * fetches the detail (getData, which calls initData) and the first comment page (reload), and
 * loadMoreListener appends later pages by advancing mPageIndex. Tapping the order label flips
 * orderBy between asc and desc and reloads. Adapter callbacks send zan and report requests or open
 * CommentRichEditActivity, and an OK result from that editor raises the count and reloads.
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
import android.widget.LinearLayout;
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
import com.li.mall.bean.LmCreater;
import com.li.mall.bean.LmIdentify;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.T;
import com.li.mall.util.UserUtils;
import com.li.mall.view.rich.view.MyLmIdentifyRichView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

public class IdentifyDetail2Activity extends BaseActivity implements View.OnClickListener, CommentListAdapter.OnCommentClickListener {
    /**
     * The fields from here through textOrder, plus llJudger, are looked up in the inflated header
     * inside initView rather than bound by ButterKnife, so they stay null until initView has run.
     */
    TextView txtItemName;

    SimpleDraweeView imgUserAvatar;

    TextView tevUsername;

    SimpleDraweeView imgBadge;

    ImageView imgLevel;

    ImageView imgState;

    TextView tevTime;

    TextView tevPicTitle;

    MyLmIdentifyRichView richview;

    SimpleDraweeView imgJudgerAvatar;

    TextView tevJudgerName;

    SimpleDraweeView imgJudgerBadge;

    ImageView imgJudgerState;

    TextView tvCommentNum;

    TextView textOrder;

    /**
     * Sort direction sent with every comment request; it only ever holds "asc" or "desc" and is
     * switched together with flag in onClick.
     */
    private String orderBy = "asc";


    @BindView(R.id.commentList)
    XListView commentListview;

    @BindView(R.id.content)
    TextView editContent;

    private CommentListAdapter commentListAdapter;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.img_delete)
    ImageView imgDelete;

    /**
     * Next comment page to request, counted from 1: reload asks for page 1 and sets it to 2 on
     * success, and each accepted load-more raises it by one, so after reload and one load-more it
     * is 3.
     */
    private int mPageIndex = 1;

    private int mPageSize = 20;

    /** Raised on every reload, so load-more responses from an earlier list are ignored. */
    private int mLoadGeneration = 0;

    /**
     * Entry id from the intent; used for the detail request, every comment request and the comment
     * editor.
     */
    private String id;

    private View head;

    /**
     * Starts as an empty LmIdentify so onActivityResult has something to update, and is replaced
     * by the first item of each detail response.
     */
    private LmIdentify mIdentify = new LmIdentify();

    /**
     * Backing list handed to commentListAdapter; it is only cleared and refilled in place,
     * followed by notifyDataSetChanged, so the adapter keeps seeing the same list.
     */
    private ArrayList<CommentList> commentLists = new ArrayList<>();

    /**
     * True while orderBy is "asc"; onClick flips both at once.
     */
    private boolean flag = true;

    public static void startAct(Context context, String id) {
        Intent intent = new Intent(context, IdentifyDetail2Activity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_details_acivity);
        ButterKnife.bind(this);

        // Read before initView so the requests started from the list refresh already have the id.
        id = getIntent().getStringExtra("id");

        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);

        // Inflated without a parent because addHeaderView below attaches it to the list.
        head = LayoutInflater.from(this).inflate(R.layout.activity_identify_details_acivity_head, null);
        txtItemName = ButterKnife.findById(head, R.id.txt_item_name);
        imgUserAvatar = ButterKnife.findById(head, R.id.img_user_avatar);
        tevUsername = ButterKnife.findById(head, R.id.tev_username);
        imgBadge = ButterKnife.findById(head, R.id.img_badge);
        imgLevel = ButterKnife.findById(head, R.id.img_level);
        imgState = ButterKnife.findById(head, R.id.img_state);
        tevTime = ButterKnife.findById(head, R.id.tev_time);
        tevPicTitle = ButterKnife.findById(head, R.id.tev_pic_title);
        richview = ButterKnife.findById(head, R.id.richview);
        imgJudgerAvatar = ButterKnife.findById(head, R.id.img_judger_avatar);
        tevJudgerName = ButterKnife.findById(head, R.id.tev_judger_name);
        imgJudgerBadge = ButterKnife.findById(head, R.id.img_judger_badge);
        imgJudgerState = ButterKnife.findById(head, R.id.img_judger_state);
        tvCommentNum = ButterKnife.findById(head, R.id.tv_comment_num);

        textOrder = ButterKnife.findById(head, R.id.text_order);

        // Row holding the judger views; initData hides it when there is no judger or the state is
        // 0.
        llJudger = ButterKnife.findById(head, R.id.ll_judger);
        textOrder.setOnClickListener(this);
        // Passing this as the listener routes zan, report and comment taps to onZanClicked,
        // onReportClicked and onCommentClicked.
        commentListAdapter = new CommentListAdapter(this, commentLists, this);
        commentListview.setHeadDrawable(getApplicationContext().getResources().getDrawable(R.drawable.anim_football));
        commentListview.addHeaderView(head);
        commentListview.setAdapter(commentListAdapter);
        commentListview.setPullRefreshEnable(refreshListener);
        // startRefresh is the only load begun in initView; getData and reload are reached only
        // through refreshListener, onActivityResult and the order toggle.
        commentListview.startRefresh();
        editContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get a top-level comment editor; otherwise a toast is shown and
                // LoginActivity opens instead.
                if (dbManager.isLogined()) {
                    showCommentRichEdit(null);
                } else {
                    T.showShort(getAct(), "请先登录再操作");
                    startActivity(new Intent(getAct(), LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3000 is the request code showCommentRichEdit uses, and only an OK result counts. The
        // count is raised locally so the header updates without refetching the detail, then reload
        // replaces the list with a fresh page 1.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            mIdentify.setCommentnum(mIdentify.getCommentnum() + 1);
            tvCommentNum.setText("(" + mIdentify.getCommentnum() + ")");
            reload();
        }
    }

    /**
     * Resets paging to page 1 and replaces the whole list in the current orderBy, so it serves
     * both a new sort and a new comment.
     */
    private void reload() {
        mPageIndex = 1;
        mLoadGeneration++;
        addRequest(ServerUtils.getIdentifyCommentV2(mPageIndex, mPageSize, id, orderBy, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // Skips all UI work if commentListview has been set to null, as the ViewBinding's
                // unbind does.
                if (commentListview != null) {
                    if (response != null) {
                        // Page 1 is in, so the next load-more asks for page 2.
                        mPageIndex = 2;
                        List<CommentList> comments = (List<CommentList>) response;
                        // A full page means more may follow, so load-more is enabled. With
                        // mPageSize 20, a reply of 20 enables it and a reply of 7 disables it.
                        if (comments.size() >= mPageSize) {
                            commentListview.setPullLoadEnable(loadMoreListener);
                        } else {
                            commentListview.disablePullLoad();
                        }
                        commentLists.clear();
                        commentLists.addAll(comments);
                        commentListAdapter.notifyDataSetChanged();
                    }
                    // Runs whether or not the response was null, so the refresh indicator always
                    // ends.
                    commentListview.stopRefresh(new Date());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (commentListview != null) {
                    commentListview.stopRefresh(new Date());
                }
            }
        }));
    }

    /**
     * Pull-to-refresh sends two independent requests, one for the header detail and one for the
     * first comment page.
     */
    private IXListViewRefreshListener refreshListener = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {
            getData();
            reload();
        }
    };

    private IXListViewLoadMore loadMoreListener = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {
            // Captures the generation when the request is sent. For example, a load-more sent at
            // generation 1 and followed by an order flip to generation 2 has its page dropped and
            // mPageIndex left unchanged.
            final int generation = mLoadGeneration;
            addRequest(ServerUtils.getIdentifyCommentV2(mPageIndex, mPageSize, id, orderBy, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    if (commentListview != null) {
                        if (response != null && generation == mLoadGeneration) {
                            mPageIndex++;
                            List<CommentList> comments = (List<CommentList>) response;
                            // A short page means the end was reached, so load-more is turned off;
                            // a full page leaves it on.
                            if (comments.size() < mPageSize) {
                                commentListview.disablePullLoad();
                            }
                            commentLists.addAll(comments);
                            commentListAdapter.notifyDataSetChanged();
                        }
                        // Called for dropped and null responses too, so the load-more indicator
                        // never stays spinning.
                        commentListview.stopLoadMore();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (commentListview != null) {
                        commentListview.stopLoadMore();
                    }

                }
            }));
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:

                break;
            case R.id.text_order:
                // setBounds is required because setCompoundDrawables draws with the drawable's own
                // bounds. Going from asc shows the down arrow and sets desc, and going from desc
                // does the reverse, each followed by a reload.
                if (flag == true) {
                    Drawable topIcon = getResources().getDrawable(R.mipmap.filter_arrow_down);
                    topIcon.setBounds(0, 0, topIcon.getMinimumWidth(), topIcon.getMinimumHeight());
                    textOrder.setCompoundDrawables(null, null, topIcon, null);
                    orderBy = "desc";
                    flag = false;
                    reload();
                } else {
                    Drawable topIcon = getResources().getDrawable(R.mipmap.filter_arrow_up);
                    topIcon.setBounds(0, 0, topIcon.getMinimumWidth(), topIcon.getMinimumHeight());
                    textOrder.setCompoundDrawables(null, null, topIcon, null);
                    orderBy = "asc";
                    flag = true;
                    reload();
                }
                break;
        }
    }

    LinearLayout llJudger;

    /**
     * 鉴定详情
     */
    public void getData() {
        // The response is read as a list and only its first item is used. A null or empty list
        // leaves mIdentify and the header as they were, and an error only shows a toast.
        addRequest(ServerUtils.getIntentifyDetail(id, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                List<LmIdentify> identifies = (ArrayList<LmIdentify>) response;
                if (identifies != null && identifies.size() > 0) {
                    mIdentify = identifies.get(0);
                    initData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(getAct(), "加载失败，请下拉刷新");
            }
        }));

    }

    private void initData() {
        if (mIdentify != null) {
            txtItemName.setText(mIdentify.getIdentifytitle());
            // The same state icon goes on both the creator row and the judger row.
            setStateImgAndTextView(mIdentify.getIdentifystate(),imgJudgerState,imgState);
            tevTime.setText(mIdentify.getIdentifydate());
            LmCreater createUserBean = mIdentify.getCreater();
            commentListAdapter.setCreaterId(createUserBean.getUserId());
            tevUsername.setText(UserUtils.getNickName(createUserBean.getNickname()));
            UserUtils.setLevel(createUserBean.getLevelname(), imgLevel);
            // Avatar key turned into a full image URL by FileUtils with the avatar file type.
            String url = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, createUserBean.getAvatar(), true);
            imgUserAvatar.setImageURI(url);
            // The badge is shown only for a non-empty value; otherwise it is set to GONE, so a
            // badge from an earlier load does not linger.
            if (!TextUtils.isEmpty(createUserBean.getBadge())) {
                imgBadge.setImageURI(createUserBean.getBadge());
                imgBadge.setVisibility(View.VISIBLE);
            } else {
                imgBadge.setVisibility(View.GONE);
            }

            LmCreater judger = mIdentify.getJudger();
            if (judger == null||mIdentify.getIdentifystate()==0) {
                llJudger.setVisibility(View.GONE);
            }else{
                tevJudgerName.setText(UserUtils.getNickName(judger.getNickname()));
                String judgerUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, judger.getAvatar(), true);
                imgJudgerAvatar.setImageURI(judgerUrl);
                if (!TextUtils.isEmpty(judger.getBadge())) {
                    imgJudgerBadge.setImageURI(judger.getBadge());
                    imgJudgerBadge.setVisibility(View.VISIBLE);
                } else {
                    imgJudgerBadge.setVisibility(View.GONE);
                }
            }
            // Shown in brackets, e.g. 12 becomes "(12)"; onActivityResult uses the same format.
            tvCommentNum.setText("(" + mIdentify.getCommentnum() + ")");
            richview.setContentAndImages(mIdentify.getIdentifycontent(), mIdentify.getIdentifyimages());
        }
    }

    /**
     * Maps state -2, 0, 1 or 2 to one of four icons and sets it on both views; any other value
     * leaves both views unchanged.
     */
    private void setStateImgAndTextView(int status, ImageView judgerStatus, ImageView status1) {
        switch (status) {
            case -2://假货
                status1.setImageResource(R.mipmap.identify_fake);
                judgerStatus.setImageResource(R.mipmap.identify_fake);
                break;
            case 0://待鉴定
                status1.setImageResource(R.mipmap.identify_not_identify);
                judgerStatus.setImageResource(R.mipmap.identify_not_identify);
                break;
            case 1://待更新
                status1.setImageResource(R.mipmap.identify_not_update);
                judgerStatus.setImageResource(R.mipmap.identify_not_update);
                break;
            case 2://真货
                status1.setImageResource(R.mipmap.identify_true);
                judgerStatus.setImageResource(R.mipmap.identify_true);
                break;

        }
    }


    /**
     * Sends the zan request for one comment id; neither callback changes anything on screen.
     */
    private void setCommentZan(String commentId) {
        addRequest(ServerUtils.commentIdentifyZan(commentId, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * Shows a toast only on success; a failed report gives no feedback.
     */
    private void reportComment(String commentId) {
        addRequest(ServerUtils.reportIdentifyComment(commentId, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                Toast.makeText(getApplicationContext(), "举报成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    @Override
    public void onZanClicked(ImageView imgState, TextView tevZan, CommentList comment) {
        // Only the comment id is used; the passed views are not touched here.
        setCommentZan(comment.getId());
    }

    @Override
    public void onReportClicked(CommentList comment) {
        reportComment(comment.getId());
    }

    @Override
    public void onCommentClicked(CommentList comment) {
        // A tapped comment opens the editor as a reply to that comment.
        showCommentRichEdit(comment);
    }

    /**
     * A null comment starts a top-level comment, and a non-null one adds parentId to make a reply.
     * The post id comes from the id extra, so it is set before the detail has loaded. The result
     * returns to onActivityResult with request code 3000.
     */
    private void showCommentRichEdit(CommentList comment) {
        Intent intent = new Intent(this, CommentRichEditActivity.class);
        intent.putExtra("type", "identify");
        intent.putExtra("id", id);
        if (comment != null) {
            intent.putExtra("parentId", comment.getId());
        }
        startActivityForResult(intent, 3000);
    }


}
