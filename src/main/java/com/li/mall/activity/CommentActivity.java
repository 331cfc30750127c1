/*
 * Lets the user compose a reply in a PictureAndTextEditorView that mixes text and images. Images
 * come either from the camera, which writes to a file whose Uri is held in imageUri and saved
 * across recreation, or from the gallery; either result becomes a plain path inserted into the
 * editor. The "id" and "name" extras are read from the launching intent, and the name is used only
 * in the hint.
 */
package com.li.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.li.mall.R;
import com.li.mall.util.GetPicPath;
import com.li.mall.view.PictureAndTextEditorView;

import java.io.File;
import java.util.ArrayList;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.edit_text)
    PictureAndTextEditorView mEditText;
    @BindView(R.id.add_camera)
    ImageView addCamera;
    @BindView(R.id.add_image)
    ImageView addImage;
    private String id;
    private String name;
    /**
     * Camera output location; kept in saved state because this activity may be recreated before
     * the camera result comes back.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored here so that the REQUEST_CAMERA result in onActivityResult still finds the
            // file location.
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // Without a "name" extra, string concatenation puts the word null into the hint.
        mEditText.setHint("回复" + name + "的评论");
        ArrayList<String> mContentList = new ArrayList<>();
        // The editor starts with an empty content list; the watcher below logs that list on every
        // text change.
        mEditText.setmContentList(mContentList);

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("EditActivity", mEditText.getmContentList().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // 获取选中图片的路径
                        String img_path = GetPicPath.getPath(this, data.getData());
                        String imagePath = Uri.parse("" + img_path).toString().replace("file://", "");
                        mEditText.insertBitmap(imagePath);

                    }
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // imageUri was built with Uri.fromFile, so removing the scheme leaves the
                    // file's absolute path.
                    String imagePath = imageUri.toString().replace("file://", "");
                    mEditText.insertBitmap(imagePath);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.add_camera, R.id.add_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.add_camera:
                // The current time in milliseconds makes each shot a separate file in the external
                // storage root.
                String fileName = "pic" + String.valueOf(System.currentTimeMillis()) + ".png";
                File outputImage = new File(Environment.getExternalStorageDirectory(), fileName);
                imageUri = Uri.fromFile(outputImage);
                Intent intentCamara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCamara.putExtra("orientation", 0);
                // EXTRA_OUTPUT makes the camera save the full image to that file, which is why the
                // camera result reads imageUri and not the returned intent.
                intentCamara.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intentCamara, REQUEST_CAMERA);
                break;
            case R.id.add_image:
                // Picks any image from external media storage.
                Intent intent = new Intent("android.intent.action.PICK", null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
                break;
            default:
                break;
        }
    }
}
