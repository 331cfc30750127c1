/*
 * Posts a comment on an identification, optionally with one photo and optionally as a reply to an
 * existing comment. The identification id comes from the "id" extra and the replied-to comment
 * from the ATCOMMENT extra, which also sets the input hint. On submit the text is checked; without
 * a photo the comment is sent at once, otherwise the photo is uploaded first and the upload
 * listener sends it. The request carries the first upload result or an empty string, and the
 * replied-to creator's user id or an empty string.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.listener.OnBtnClickL;
import com.li.mall.R;
import com.li.mall.adapter.PhotoSelectAdapter;
import com.li.mall.bean.LmCreater;
import com.li.mall.bean.LmIdentifyComment;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.BatchUploadUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.ImageUtils;
import com.li.mall.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IdentifyCommentAddActivity extends BaseActivity {
    /**
     * Intent extra key for a parcelable LmIdentifyComment; when present, the new comment is sent
     * as a reply to it.
     */
    public static final String ATCOMMENT = "atcomment";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.grid_photo)
    GridView gridPhoto;
    @BindView(R.id.edit_talk)
    EditText editTalk;

    private PhotoSelectAdapter mAdapter;
    private ArrayList<String> mImgList;
    /**
     * Limits the grid to a single photo, which is why publish reads only the first upload result.
     */
    private int maxPhoto = 1;
    private BatchUploadUtils uploadUtils;
    /**
     * Starts empty rather than null so publish works when no upload ran, sending an empty upload
     * value.
     */
    private List<String> mUploadResultList = new ArrayList<>();
    private String mIdentifyId;
    private LmIdentifyComment mAtIdentifyComment;

    private BatchUploadUtils.UploadListener uploadListener = new BatchUploadUtils.UploadListener() {
        @Override
        public void onUploadAllComplete() {
            publish();
            Logger.i("图片上传成功！");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identifycommentadd_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mImgList = new ArrayList<>();
        mAdapter = new PhotoSelectAdapter(this, mImgList, maxPhoto);
        gridPhoto.setAdapter(mAdapter);

        txtTitle.setText("发表评论");
        gridPhoto.setNumColumns(4);
        gridPhoto.setHorizontalSpacing(4);
        gridPhoto.setVerticalSpacing(10);
        uploadUtils = new BatchUploadUtils(this);

        mIdentifyId = getIntent().getStringExtra("id");
        // Null when the screen is opened without ATCOMMENT, which makes this a top-level comment.
        mAtIdentifyComment = getIntent().getParcelableExtra(ATCOMMENT);
        if (mAtIdentifyComment != null) {
            LmCreater creater = mAtIdentifyComment.getCreater();
            // Reads the creator without a null check, so a replied-to comment is expected to carry
            // one; the hint reads as a reply to that nickname.
            editTalk.setHint("回复 " + creater.getNickname() + ":");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_back, R.id.txt_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_action:
                publishComment();
                break;
        }
    }

    /**
     * Loading is shown before either branch and hidden only in publish's callbacks.
     */
    private void publishComment() {
        if (doVerify()) {
            showLoading();
            if (mImgList.size() == 0) {
                publish();
            } else {
                uploadImage();
            }
        }
    }

    private boolean doVerify() {
        // Checks the Editable's length only, so a body of only spaces still passes.
        if (TextUtils.isEmpty(editTalk.getText())) {
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void uploadImage() {
        // Replaces the empty starting list with the one returned for this upload batch.
        mUploadResultList = uploadUtils.addUploadItems(FileUtils.FileType.TYPE_IMAGE_IDENTIFY, createImageFiles());
        uploadUtils.startUpload(FileUtils.FileType.TYPE_IMAGE_IDENTIFY);
        uploadUtils.setUploadListener(uploadListener);
    }

    private List<File> createImageFiles() {
        List<File> fileList = new ArrayList<>();
        for (String filename : mImgList) {
            File file = ImageUtils.getUploadImagePath(FileUtils.FileType.TYPE_IMAGE_IDENTIFY, filename);
            if (file != null) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    private void publish() {
        String content, upload;
        content = editTalk.getText().toString();
        // With one result x, upload is x; with none, it is an empty string.
        upload = (mUploadResultList.size() > 0) ? mUploadResultList.get(0) : "";
        // When this is not a reply, the replied-to user id is sent as an empty string.
        String replayUserId = mAtIdentifyComment != null ? mAtIdentifyComment.getCreater().getUserId() : "";
        addRequest(ServerUtils.createIdentifyComment(mIdentifyId, content, upload, replayUserId, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                hideLoading();
                DialogUtils.infoDialog(IdentifyCommentAddActivity.this, "提交成功！", "确定", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Closes without setting a result, so the caller receives the default
                        // canceled code.
                        finish();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the loading indicator is cleared; no message is shown and the text stays
                // for another try.
                hideLoading();
            }
        }));
    }
}
