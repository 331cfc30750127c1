/*
 * Lets the user file an identification request made of a set of photos, an identify id and a text
 * body. The photo grid's adapter and the activity share one list of chosen names, which validation
 * counts and the upload step turns into files. Submitting runs a fixed chain: verify, show
 * loading, batch-upload the images, and then send the request with the upload results joined by
 * commas once the upload listener reports all uploads done. Loading is hidden in either response
 * callback, and success returns RESULT_OK to the caller.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
import com.li.mall.server.ServerUtils;
import com.li.mall.util.BatchUploadUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.ImageUtils;
import com.li.mall.util.T;
import com.li.mall.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IdentifyApplyActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.grid_photo)
    GridView gridPhoto;
    @BindView(R.id.tev_identify_id)
    EditText tevIdentifyId;
    @BindView(R.id.tev_identify_content)
    EditText tevIdentifyContent;
    @BindView(R.id.txt_action)
    TextView txtAction;

    private PhotoSelectAdapter mAdapter;
    /**
     * Same instance handed to the adapter in init, so the names held here are what doVerify counts
     * and createImageFiles reads.
     */
    private ArrayList<String> mImgList;
    /**
     * Cap on selectable photos passed to the adapter; doVerify separately demands at least 4.
     */
    private int maxPhoto = 9;
    /**
     * Filled by uploadImage from addUploadItems and read only in publish, which runs after the
     * upload listener reports completion.
     */
    private List<String> mUploadResultList;
    private BatchUploadUtils uploadUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.applyidentify_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mImgList = new ArrayList<>();
        mAdapter = new PhotoSelectAdapter(this, mImgList, maxPhoto);
        gridPhoto.setAdapter(mAdapter);

        txtTitle.setText("申请鉴定");
        gridPhoto.setNumColumns(4);
        gridPhoto.setHorizontalSpacing(4);
        gridPhoto.setVerticalSpacing(10);
        uploadUtils = new BatchUploadUtils(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the adapter along with the request code, so the adapter
        // sees each result this activity receives.
        mAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.txt_back, R.id.txt_title, R.id.txt_action})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_action:
                if (doVerify()) {
                    // Block repeated submits for two seconds
                    view.setClickable(false);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setClickable(true);
                        }
                    }, 2000);
                    // Loading stays up across the whole upload and is hidden only in publish's
                    // response or error callback.
                    showLoading();
                    uploadImage();
                }
                break;
        }
    }

    /**
     * Rejects an empty body first, then fewer than 4 photos; for example a filled body with 3
     * photos shows the photo toast and returns false. A body of only spaces still passes.
     */
    private boolean doVerify() {
        if (TextUtils.isEmpty(tevIdentifyContent.getText().toString())) {
            Toast.makeText(this, "帖子内容不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mImgList.size() < 4) {
            Toast.makeText(this, "图片不能少于4张", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Publishing is chained here, so the request is sent only after the batch reports every upload
     * finished.
     */
    private BatchUploadUtils.UploadListener uploadListener = new BatchUploadUtils.UploadListener() {
        @Override
        public void onUploadAllComplete() {
            publish();
            Logger.i("图片上传成功！");
        }
    };

    private void uploadImage() {
        mUploadResultList = uploadUtils.addUploadItems(FileUtils.FileType.TYPE_IMAGE_IDENTIFY, createImageFiles());
        uploadUtils.startUpload(FileUtils.FileType.TYPE_IMAGE_IDENTIFY);
        uploadUtils.setUploadListener(uploadListener);
    }

    /**
     * Maps each selected name to its upload path in the identify image category, keeping the order
     * of mImgList; an image that can't be read or copied is left out.
     */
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
        // The first argument is an empty string here; upload results are joined with commas, so
        // results a and b are sent as a,b.
        addRequest(ServerUtils.createIdentify(
                "",
                tevIdentifyId.getText().toString(),
                tevIdentifyContent.getText().toString(),
                TextUtils.join(",", mUploadResultList.toArray()),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        hideLoading();
                        DialogUtils.infoDialog(IdentifyApplyActivity.this, "提交成功！", "确定", new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // RESULT_OK tells the starting screen the request went through,
                                // and finish runs only after the dialog button is pressed.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        // The Volley error message is shown as is; the form stays filled so the
                        // user can submit again.
                        T.showShort(IdentifyApplyActivity.this, error.getMessage());
                    }
                }));
    }
}
