/*
 * Shows one article as a scrolling list: a header holding the article page in a WebView, a
 * sideways strip of linked products, like and comment counts and a sort toggle, followed by paged
 * comments. onCreate builds the header and starts a pull-to-refresh, whose reload() fetches page
 * one of the comments. Scrolling to the end then runs the load-more listener for later pages, and
 * both share mPageIndex, orderBy and commentLists. Article details arrive separately through
 * getHeaddata(), and lmArticle stays null until then, so the share and comment actions check it
 * first. A comment posted in the editor activity returns an OK result that bumps the shown count
 * and reloads the list.
 */
package com.li.mall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.ArticleItemsAdapter;
import com.li.mall.adapter.CommentListAdapter;
import com.li.mall.bean.CommentList;
import com.li.mall.bean.LmArticle;
import com.li.mall.bean.LmProduct;
import com.li.mall.server.ServerUtils;
import com.li.mall.socialize.ShareManager;
import com.li.mall.util.T;
import com.li.mall.util.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * Takes clicks both from ButterKnife-bound views (back, share, comment box) and from header views
 * it wires itself (like icon, sort label), plus comment-row callbacks from CommentListAdapter.
 */
public class ArticleTwoActivity extends BaseActivity implements View.OnClickListener, CommentListAdapter.OnCommentClickListener {
    @BindView(R.id.articleList)
    XListView articleList;
    /**
     * Inflated in initView and added to the list as a header, so the article scrolls together with
     * its comments.
     */
    private View head;

    private ImageView img_zan;
    private TextView tv_zan, tv_comment_num, textOrder;
    private WebView webView;
    RecyclerView products;
    private ArticleItemsAdapter articleItemsAdapter;
    /**
     * Products attached to the article, filled once the details response arrives and shown through
     * articleItemsAdapter.
     */
    private ArrayList<LmProduct> lmProducts = new ArrayList<>();
    /**
     * Sort order sent with every comment request; the sort label switches it between ASC and DESC
     * and then reloads from page one.
     */
    private String orderBy = ASC;
    /**
     * mPageIndex is the next page to fetch, counted from 1; a page shorter than mPageSize is taken
     * as the last one.
     */
    private int mPageIndex = 1, mPageSize = 20;
    /** Raised on every reload, so load-more responses from an earlier list are ignored. */
    private int mLoadGeneration = 0;
    private CommentListAdapter commentListAdapter;
    /**
     * The adapter is built on this same list object, so it is changed in place (cleared or
     * appended) and followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<CommentList> commentLists = new ArrayList<>();
    private LmArticle lmArticle;
    /**
     * Read from the "articleId" extra set by startActivity below; used for the details, comments
     * and like requests.
     */
    private String articleId;
    /**
     * Tracks the sort label: true means ascending is current and the next tap switches to
     * descending.
     */
    private boolean flag = true;

    /**
     * Entry point for other screens; the id travels as the "articleId" extra that initView reads.
     */
    public static void startActivity(Context mContext, String id) {
        mContext.startActivity(new Intent(mContext, ArticleTwoActivity.class).putExtra("articleId", id));
    }


    /**
     * Both pull-to-refresh and the startRefresh call in initView land here, always restarting from
     * page one.
     */
    private IXListViewRefreshListener refreshListener = new IXListViewRefreshListener() {

        @Override
        public void onRefresh() {
            reload();
        }
    };

    private IXListViewLoadMore loadMoreListener = new IXListViewLoadMore() {

        @Override
        public void onLoadMore() {
            // Snapshot of the generation when the request is sent; compared in the response so a
            // page fetched before a reload or sort change is not appended to the new list.
            final int generation = mLoadGeneration;
            addRequest(ServerUtils.getCommentListV2(mPageIndex, mPageSize,
                    articleId, orderBy, new Response.Listener<Object>() {

                        @Override
                        public void onResponse(Object response) {
                            // Checked so that a response arriving after the bound list field has
                            // been cleared does nothing.
                            if (articleList != null) {
                                // A null or stale response leaves the list and page index alone,
                                // but stopLoadMore below still runs, so the footer indicator
                                // always ends.
                                if (response != null && generation == mLoadGeneration) {
                                    // Advances only on success, so a failed page is requested
                                    // again on the next scroll. Example with page size 20: reload
                                    // leaves mPageIndex at 2; this request fetches page 2, gets 7
                                    // rows, the index moves to 3 and load-more is disabled because
                                    // 7 < 20.
                                    ++mPageIndex;
                                    List<CommentList> commentListss = (List<CommentList>) response;
                                    if (commentListss.size() < mPageSize) {
                                        articleList.disablePullLoad();
                                    }
                                    commentLists.addAll(commentListss);
                                    commentListAdapter.notifyDataSetChanged();

                                }
                                articleList.stopLoadMore();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (articleList != null) {
                                articleList.stopLoadMore();
                            }
                        }
                    }));
        }
    };


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Intercepts only when the article has a video URL and the clicked link equals it:
            // VideoUpActivity opens with that URL, and returning true keeps the WebView from
            // navigating.
            if (url != null && lmArticle.getVideoUrl() != null) {
                Logger.i("url====>" + url);
                if (lmArticle.getVideoUrl().equals(url)) {
                    startActivity(new Intent(ArticleTwoActivity.this, VideoUpActivity.class).putExtra("videourl", lmArticle.getVideoUrl()));
                    return true;

                }


            }
            // Any other link gets the default WebView handling.
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onLoadResource(WebView view, String url) {
        }


        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_two);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Order matters: the header views and commentListAdapter must exist before startRefresh
     * triggers reload, whose response uses the adapter. getHeaddata is sent before the adapter is
     * built, and its response, delivered later on the main thread, relies on it being there by
     * then.
     */
    private void initView() {
        articleId = getIntent().getStringExtra("articleId");
        head = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_article_two_head, null);
        webView = (WebView) head.findViewById(R.id.webView);
        webView.setWebViewClient(webViewClient);

        products = (RecyclerView) head.findViewById(R.id.footer);
        // One span laid out horizontally, so the products scroll sideways in a single row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        products.setLayoutManager(layoutManager);

        img_zan = (ImageView) head.findViewById(R.id.img_zan);
        tv_zan = (TextView) head.findViewById(R.id.tv_zan);
        tv_comment_num = (TextView) head.findViewById(R.id.tv_comment_num);
        textOrder = (TextView) head.findViewById(R.id.text_order);
        // These views come from the separately inflated header, so they are wired to onClick by
        // hand rather than by ButterKnife.
        img_zan.setOnClickListener(this);
        textOrder.setOnClickListener(this);

        getHeaddata();


        commentListAdapter = new CommentListAdapter(this, (ArrayList<CommentList>) commentLists, this);

        articleList.setHeadDrawable(getApplicationContext().getResources().getDrawable(R.drawable.anim_football));

        articleList.addHeaderView(head);

        articleList.setAdapter(commentListAdapter);

        articleList.setPullRefreshEnable(refreshListener);
        // Shows the refresh indicator and triggers the first comment load through refreshListener.
        articleList.startRefresh();
    }


    /**
     * Restarts the comments from page one for pull-to-refresh, sort changes and new comments;
     * bumping mLoadGeneration makes any load-more still in flight drop its result.
     */
    private void reload() {
        mPageIndex = 1;
        mLoadGeneration++;
        addRequest(ServerUtils.getCommentListV2(mPageIndex, mPageSize,
                articleId, orderBy, new Response.Listener<Object>() {

                    @Override
                    public void onResponse(Object response) {
                        if (articleList != null) {
                            if (response != null) {
                                // Page one is now shown, so the next load-more asks for page 2.
                                mPageIndex = 2;
                                List<CommentList> commentListss = (List<CommentList>) response;
                                // A full first page means more may exist, so load-more is switched
                                // on; a short one (say 12 of 20) disables it. The old comments are
                                // cleared only here, so they stay visible until the new page
                                // arrives.
                                if (commentListss.size() >= mPageSize) {
                                    articleList.setPullLoadEnable(loadMoreListener);
                                } else {
                                    articleList.disablePullLoad();
                                }
                                commentLists.clear();
                                commentLists.addAll(commentListss);
                                commentListAdapter.notifyDataSetChanged();

                            }
                            // Runs on a null response too, so the refresh header always stops; the
                            // date is shown as the last refresh time.
                            articleList.stopRefresh(new Date());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (articleList != null) {
                            // On failure the comments already shown stay as they were.
                            articleList.stopRefresh(new Date());
                        }
                    }
                }));
    }

    @Override
    @OnClick({R.id.img_back, R.id.img_share, R.id.content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                // Sharing waits until the article details have loaded.
                if (lmArticle != null) {
                    ShareManager.share(this, lmArticle.getShareUrl(), lmArticle.getArticleTitle(), lmArticle.getIntro35(),null);
                }
                break;
            case R.id.img_zan:
                if (dbManager.isLogined()) {
                    // Liking is one-way and optimistic: icon, count text and is_like change
                    // locally before the request is sent. Example: likeNum "41" shows "42人赞过"; a
                    // second tap does nothing because is_like is now 1.
                    if (lmArticle != null && lmArticle.getIs_like() == 0) {

                        Drawable drawable = getResources().getDrawable(R.mipmap.zan_big);

                        img_zan.setImageDrawable(drawable);
                        int twoZan = Integer.parseInt(lmArticle.getLikeNum());
                        tv_zan.setText(twoZan + 1 + "人赞过");
                        lmArticle.setIs_like(1);
                        setZan(articleId);

                    }

                } else {
                    T.showShort(getAct(), "请先登录再操作");
                    startActivity(new Intent(getAct(), LoginActivity.class));
                }

                break;

            case R.id.text_order:

                // Each tap flips flag and orderBy, swaps the arrow drawable and reloads page one
                // in the new order.
                if (flag) {
                    Drawable drawable_text = getResources().getDrawable(R.mipmap.filter_arrow_down);

                    // 这一步必须要做,否则不会显示.
                    drawable_text.setBounds(0, 0, drawable_text.getMinimumWidth(), drawable_text.getMinimumHeight());
                    textOrder.setCompoundDrawables(null, null, drawable_text, null);
                    orderBy = DESC;
                    flag = false;
                    reload();

                } else {
                    Drawable drawable_text = getResources().getDrawable(R.mipmap.filter_arrow_up);
                    // 这一步必须要做,否则不会显示.
                    drawable_text.setBounds(0, 0, drawable_text.getMinimumWidth(), drawable_text.getMinimumHeight());
                    textOrder.setCompoundDrawables(null, null, drawable_text, null);
                    orderBy = ASC;
                    flag = true;
                    reload();
                }


                break;
            // The comment box opens the editor for a top-level comment (null parent); logged-out
            // users are sent to LoginActivity instead.
            case R.id.content:
                if (dbManager.isLogined()) {
                    showCommentRichEdit(null);
                } else {
                    T.showShort(getAct(), "请先登录再操作");
                    startActivity(new Intent(getAct(), LoginActivity.class));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Fetches the article details into lmArticle and fills the header: WebView page, liked icon,
     * products, like and comment counts; it also hands the article's user id to the comment
     * adapter. Errors are ignored, leaving lmArticle null and the actions that depend on it inert.
     */
    public void getHeaddata() {
        addRequest(ServerUtils.getNArticleDetails(articleId, new Response.Listener<Object>() {

            @Override
            public void onResponse(Object response) {
                lmArticle = (LmArticle) response;
                commentListAdapter.setCreaterId(String.valueOf(lmArticle.getUserId()));
                webView.loadUrl(lmArticle.getWebViewURL());
                if (lmArticle.getIs_like() == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.zan_big);
                    img_zan.setImageDrawable(drawable);
                }
                // Products are appended to lmProducts; with none, the strip is hidden.
                if (lmArticle.getArticleItems() != null && lmArticle.getArticleItems().size() > 0) {
                    lmProducts.addAll(lmArticle.getArticleItems());
                    articleItemsAdapter = new ArticleItemsAdapter(ArticleTwoActivity.this, lmProducts);
                    products.setAdapter(articleItemsAdapter);
                } else {
                    products.setVisibility(View.GONE);
                }
                tv_zan.setText(lmArticle.getLikeNum() + "人赞过");
                tv_comment_num.setText("(" + lmArticle.getCommentNum() + ")");

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }


    /**
     * Fire-and-forget: onClick has already updated the UI, and neither success nor failure changes
     * it back.
     */
    private void setZan(String articleId) {
        addRequest(ServerUtils.articlesZan(articleId, new Response.Listener<Object>() {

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
     * Same fire-and-forget pattern for a comment like; the views passed to onZanClicked are not
     * touched.
     */
    private void setCommentZan(String commentId) {
        addRequest(ServerUtils.ArticlesCommentZan(commentId, new Response.Listener<Object>() {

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
     * Only success gives feedback, a short toast; failures stay silent.
     */
    private void reportComment(String commentId) {
        addRequest(ServerUtils.reportComment(commentId, new Response.Listener<Object>() {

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
    public void onZanClicked(ImageView img, TextView tv, CommentList commentList) {
        setCommentZan(commentList.getId());
    }

    @Override
    public void onReportClicked(CommentList commentList) {
        reportComment(commentList.getId());
    }

    @Override
    public void onCommentClicked(CommentList commentList) {
        showCommentRichEdit(commentList);
    }

    /**
     * Opens the comment editor with "type" "articles" and the article id; a non-null commentList
     * adds "parentId", making it a reply. Request code 3000 is matched in onActivityResult. Does
     * nothing before the details load.
     */
    private void showCommentRichEdit(CommentList commentList) {
        if (lmArticle == null) {
            return;
        }
        Intent intent = new Intent(ArticleTwoActivity.this, CommentRichEditActivity.class);
        intent.putExtra("type", "articles");
        intent.putExtra("id", lmArticle.getId().toString());
        if (commentList != null) {
            intent.putExtra("parentId", commentList.getId());
        }
        startActivityForResult(intent, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A posted comment raises the header count by one locally, then the list reloads so the
        // new comment appears in the current sort order.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            lmArticle.setCommentNum(lmArticle.getCommentNum() + 1);
            tv_comment_num.setText("(" + lmArticle.getCommentNum() + ")");
            reload();
        }
    }
}
