/*
 * Lets the user compose a comment of text and picked images, uploads any local images one at a
 * time, then posts the whole comment to one of three endpoints chosen by the "type" extra. Picked
 * image paths come back through onActivityResult; setScroll writes each one to an upload file and
 * adds it to the RichView as a type-2 item holding that file path. Tapping share collects the
 * pending image items and hands them to uploadUnHttpFile, which swaps each path for an img tag
 * after its upload and calls submit once none are left. submit joins all item contents and sends
 * them with id and parentId; on success it sets RESULT_OK and closes.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.gallery.GalleryActivity;
import com.li.mall.server.ServerUtils;
import com.li.mall.server.UploadUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.ImageUtils;
import com.li.mall.util.T;
import com.li.mall.view.rich.RichView;

import java.io.File;
import java.util.ArrayList;

public class CommentRichEditActivity extends BaseActivity {
    public static final int COMMENT_REQUEST = 3000;
    @BindView(R.id.scroll)
    RichView scroll;
    /**
     * type, id and parentId are read once from the launching intent in initView, and each is null
     * if its extra is absent.
     */
    private String type;
    private String id;
    private String parentId;
    /**
     * Rebuilt from an empty string at the start of every submit, so repeated submits do not
     * accumulate text.
     */
    private String commentText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_rich_edit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        parentId = getIntent().getStringExtra("parentId");
    }

    /**
     * Images are added in the order the picker returned them; a null list, meaning no "imageList"
     * extra, adds nothing.
     */
    private void setImageList(ArrayList<String> mGalleryModelsImage) {
        if (mGalleryModelsImage == null) {
            return;
        }
        for (int i = 0; i < mGalleryModelsImage.size(); i++) {
            setScroll(mGalleryModelsImage.get(i));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GALLERY:
                // A null result, for example when the user leaves the picker without choosing,
                // leaves the editor unchanged.
                if (data == null) {
                    return;
                }
                setImageList(data.getStringArrayListExtra("imageList"));
                break;
            default:
                break;
        }
    }

    /**
     * If the bitmap cannot be decoded or copied, the image is skipped. The view and the item both
     * use the file from getUploadImagePath, not the picked path.
     */
    private void setScroll(String critical_path) {
        ImageView man = new ImageView(this);
        man.setScaleType(ImageView.ScaleType.FIT_XY);
        man.setAdjustViewBounds(true);
        Bitmap bitmap = ImageUtils.getBitmapByPath(critical_path);
        if (bitmap == null) {
            return;
        }
        File upLoad_Image_file = ImageUtils.getUploadImagePath(FileUtils.FileType.TYPE_IMAGE_COMMENT, bitmap);
        if (upLoad_Image_file == null) {
            return;
        }
        String upLoad_Image_path = upLoad_Image_file.getPath();

        // Type 2 marks an image item, and its content stays a local path until uploadUnHttpFile
        // rewrites it to an img tag; setQiuniuImg uses this difference to tell pending images from
        // uploaded ones.
        FootballContent manData = new FootballContent(2, upLoad_Image_path);
        // The preview is decoded again from the saved upload file named in the item, not from the
        // picked bitmap.
        man.setImageBitmap(BitmapFactory.decodeFile(manData.getContent()));
        scroll.addView(man, manData);
    }

    /**
     * 递归上传到七牛
     *
     * @param source 原数据
     */
    private void uploadUnHttpFile(final ArrayList<FootballContent> source) {
        // An empty list ends the recursion. With images A and B, the first call uploads A, and A's
        // callback recurses to upload B. B's callback then recurses with an empty list and submit
        // runs. With no images at all, submit runs at once.
        if (source.isEmpty()) {
            submit();
            return;
        }
        // remove(0) consumes the private list built by setQiuniuImg, so each recursive call takes
        // the next image and the RichView's own list is not shortened.
        final FootballContent item = source.remove(0);
        File file = new File(item.getContent());
        UploadUtils.uploadImg(file, FileUtils.FileType.TYPE_IMAGE_COMMENT, new UploadUtils.UploadFinishEx() {
            @Override
            public void onFinish(String key) {
                // Builds a full-width img tag from the key returned by the upload, with the
                // current time in milliseconds as alt text; the item's content then starts with
                // "<img", which marks it as uploaded.
                String str = "<img width=100% src=\"http://images.shop.example/" + key + "\" alt=\"" + System.currentTimeMillis() + "\">";
                item.setContent(str);
                // The next upload starts only from inside this callback, so uploads run strictly
                // one after another and submit follows the last one.
                uploadUnHttpFile(source);
            }
        });
    }

    private void setQiuniuImg(ArrayList<FootballContent> unuploaded) {
        // This loading indicator is hidden at the end of submit.
        showLoading();
        ArrayList<FootballContent> source = new ArrayList<>();
        for (int i = 0; i < unuploaded.size(); i++) {
            FootballContent item = unuploaded.get(i);
            // Only type-2 items whose content does not yet begin with "<img" are queued; text
            // items and images that are already tags pass through untouched.
            if (item.getType() == 2 && !item.getContent().startsWith("<img")) {
                source.add(item);
            }
        }
        uploadUnHttpFile(source);
    }

    private void submit() {
        commentText = "";
        // Reads the items from the RichView again instead of using the list that setQiuniuImg was
        // given.
        ArrayList<FootballContent> allData = scroll.getAllData();
        for (int i = 0; i < allData.size(); i++) {
            FootballContent allData1 = allData.get(i);
            // Each item's content is followed by a newline, so the text "Nice" and one uploaded
            // image give "Nice\n<img ...>\n".
            commentText += allData1.getContent() + "\n";
        }

        // Any other type value, including null, sends no request, but the loading indicator is
        // still hidden below.
        if ("football".equals(type)) {
            setFootballComment(commentText);
        } else if ("articles".equals(type)) {
            setArticlesComment(commentText);
        } else if ("identify".equals(type)) {
            setIdentifyComment(commentText);
        }

        // Runs right after the request is queued, not when its response arrives.
        hideLoading();
    }

    private void setArticlesComment(String commentText) {
        addRequest(ServerUtils.createArticlesComment(id, commentText, parentId, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // The caller receives RESULT_OK and this screen closes; on an error a long toast
                // shows the message and the user keeps the editor content.
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	T.showLong(CommentRichEditActivity.this, error.getMessage());
            }
        }));
    }

    private void setFootballComment(String commentText) {
        // Same success and error flow as setArticlesComment, but it goes through createComment for
        // the "football" type.
        addRequest(ServerUtils.createComment(id, commentText, parentId, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	T.showLong(CommentRichEditActivity.this, error.getMessage());
            }
        }));
    }

    private void setIdentifyComment(String commentText) {
        // Same flow again, through createIdentifyCommentV2 for the "identify" type.
        addRequest(ServerUtils.createIdentifyCommentV2(id, commentText, parentId, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	T.showLong(CommentRichEditActivity.this, error.getMessage());
            }
        }));
    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.add_image, R.id.add_camera})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                // Share is disabled for 2000 ms and then re-enabled, so a second tap in that
                // window cannot start another upload-and-submit run.
                view.setClickable(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, 2000);
                setQiuniuImg(scroll.getAllData());

                break;
            case R.id.add_image:
                // Both the gallery (up to 5 images) and the camera-only picker use REQUEST_GALLERY,
                // so both results land in the same branch.
                Intent intent = new Intent(this, GalleryActivity.class).putExtra("maxNum", 5);
                startActivityForResult(intent, REQUEST_GALLERY);
                break;
            case R.id.add_camera:
                Intent intent1 = new Intent(this, GalleryActivity.class).putExtra("camera_only", true);
                startActivityForResult(intent1, REQUEST_GALLERY);
                break;
        }
    }
}
