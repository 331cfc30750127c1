/*
 * Lets the user compose a titled note in a rich editor from text, picked or camera images and
 * votes, then uploads local images and submits the note as new or as an edit. The static
 * footballItem is the draft. initView fills it from editFootball, from a saved temp draft or with
 * a new item, and finish stores it back through DBManager. Sharing runs setQiuniuImg, which queues
 * local image blocks for uploadUnHttpFile; that method uploads them one at a time and calls submit
 * only after the last. submit chooses create or edit by whether the draft has an id, and on
 * confirmation it clears the draft and returns RESULT_OK.
 */
package com.li.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.listener.OnBtnClickL;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.li.mall.R;
import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.bean.footballnotes.FootballContentAnswer;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.dao.DBManager;
import com.li.mall.gallery.GalleryActivity;
import com.li.mall.server.ServerUtils;
import com.li.mall.server.UploadUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.ImageUtils;
import com.li.mall.util.T;
import com.li.mall.view.rich.view.MyRichView;
import com.li.mall.view.rich.view.RichImage;
import com.li.mall.view.rich.view.RichVote;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import sun.bob.pooredit.beans.ElementBeanContent;

public class ReleaseActivity extends BaseActivity {

  /**
   * A draft shared across instances. editFootball sets it before starting the activity, and null
   * means initView restores the saved temp draft or starts empty. It is cleared after a successful
   * submit and in onDestroy when the screen closes (not when it is recreated, e.g. on rotation).
   */
  private static FootballItem footballItem = null;
  @BindView(R.id.ed_title)
  EditText edTitle;
  @BindView(R.id.richview)
  MyRichView richView;
  @BindView(R.id.add_image)
  ImageView addImage;
  @BindView(R.id.add_camera)
  ImageView addCamera;
  @BindView(R.id.add_option)
  ImageView addOption;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_release);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    // Only a missing draft is replaced here. An item handed in by editFootball, or one kept across
    // a recreation, is shown as it is.
    if (footballItem == null) {
      String tempFootball = DBManager.getInstance().getTempFootball();
      if (!TextUtils.isEmpty(tempFootball)) {
        try {
          footballItem = new Gson().fromJson(tempFootball, FootballItem.class);
        } catch (JsonSyntaxException e) {
          // A temp draft that isn't valid JSON for FootballItem is dropped in favour of an empty
          // item.
          footballItem = new FootballItem();
        }
      } else {
        footballItem = new FootballItem();
      }
    }
    // A missing title is shown as empty text.
    edTitle.setText(footballItem.getTitle() == null ? "" : footballItem.getTitle());
    richView.setFootballItem(footballItem, null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // REQUEST_GALLERY is the gallery result and is handled whatever the resultCode, as long as
    // data is present. Code 3 is a new vote and is taken only on RESULT_OK.
    if (requestCode == REQUEST_GALLERY) {
      if (data != null) {
        ArrayList<String> result = data.getStringArrayListExtra("imageList");
        setImageList(result);
      }
    } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
      // Each answer string from the vote screen becomes one FootballContentAnswer in the same
      // order, and isMore is copied unchanged.
      ElementBeanContent elementBeanContent = data.getParcelableExtra("votecontent");

      FootballContent footballContent = new FootballContent();
      footballContent.setTitle(elementBeanContent.getTitle());
      List<String> answer = elementBeanContent.getAnswer();
      ArrayList<FootballContentAnswer> answers = new ArrayList<>();
      for (int i = 0; i < answer.size(); i++) {
        FootballContentAnswer footballContentAnswer = new FootballContentAnswer(answer.get(i));
        answers.add(footballContentAnswer);
      }
      footballContent.setAnswer(answers);
      footballContent.setIsMore(elementBeanContent.getIsMore());
      // 3: vote content
      footballContent.setType(3);
      RichVote emptyVote = new RichVote(this, richView, footballContent, null);
      richView.addView(emptyVote, footballContent);

    }

  }

  /**
   * 设置图片列表
   *
   * @param localImgList 本地图片列表
   */
  private void setImageList(ArrayList<String> localImgList) {
    // A null list, as getStringArrayListExtra gives when imageList is absent, adds nothing;
    // otherwise each path is appended in pick order.
    if (localImgList != null) {
      for (int i = 0; i < localImgList.size(); i++) {
        setScroll(localImgList.get(i));
      }
    }
  }

  /**
   * 七牛上传单图片上传
   *
   * @param localImgList 本地图片列表
   */
  private void setQiuniuImg(ArrayList<FootballContent> localImgList) {
    // The loading indicator shown here is hidden only in submit's response or error callbacks.
    showLoading();
    ArrayList<FootballContent> richContents = new ArrayList<>();
    for (int i = 0; i < localImgList.size(); i++) {
      FootballContent footballContent = localImgList.get(i);
      // 2: image content
      if (footballContent.getType() == 2) {
        if (!footballContent.getContent().startsWith("http")) {
          richContents.add(footballContent);
        }
      }
    }
    uploadUnHttpFile(richContents);
  }

  /**
   * Uploads the queued blocks one after another. It takes the head of path, and the finish
   * callback rewrites that block's content with the URL from FileUtils.getQiniuUrl before
   * recursing on the shorter list. Three blocks give three uploads and then one submit, and an
   * empty queue submits at once.
   */
  private void uploadUnHttpFile(final ArrayList<FootballContent> path) {
    if (path.isEmpty()) {
      submit();
      return;
    }
    // Removing the head shrinks the queue list itself, which is what lets the recursion end.
    final FootballContent item = path.remove(0);
    UploadUtils.uploadImg(new File(item.getContent()), FileUtils.FileType.TYPE_IMAGE_COMMENT, new UploadUtils.UploadFinishEx() {
      @Override
      public void onFinish(String result) {
        final String qiniuUrl = FileUtils.getQiniuUrl(result);
        item.setContent(qiniuUrl);
        uploadUnHttpFile(path);
      }
    });
  }


  private void submit() {
    // Reads the blocks from the editor again and sends each block's getJson form as one entry of a
    // JSONArray.
    ArrayList<FootballContent> contents = richView.getAllData();
    ArrayList contentStr = new ArrayList<>();
    for (int k = 0; k < contents.size(); k++) {
      FootballContent content = contents.get(k);
      contentStr.add(content.getJson());
    }
    // A draft with no id is created as a new note; a draft with an id is sent as an edit of that
    // note.
    if (footballItem.getId() == null) {
      addRequest(ServerUtils.createFootballNote(edTitle.getText().toString(), new JSONArray(contentStr), new Response.Listener() {
        @Override
        public void onResponse(Object response) {
          hideLoading();
          DialogUtils.infoDialog(ReleaseActivity.this, "提交成功！", "确定", new OnBtnClickL() {
            @Override
            public void onBtnClick() {

              // Clearing the draft before finish means updateFootballItem does nothing, and
              // setTempFootball receives null.
              footballItem = null;
              setResult(Activity.RESULT_OK);
              finish();
            }
          });
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          hideLoading();
          // On failure the draft is left as it is, and the Volley error message is shown briefly.
          T.showShort(ReleaseActivity.this, error.getMessage());

        }
      }));

    } else {
      addRequest(ServerUtils.editFootballNote(footballItem.getId(), edTitle.getText().toString(), new JSONArray(contentStr), new Response.Listener() {
        @Override
        public void onResponse(Object response) {
          hideLoading();
          DialogUtils.infoDialog(ReleaseActivity.this, "提交成功！", "确定", new OnBtnClickL() {
            @Override
            public void onBtnClick() {

              // Same completion as the create branch.
              footballItem = null;
              setResult(Activity.RESULT_OK);
              finish();
            }
          });
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          hideLoading();
          T.showShort(ReleaseActivity.this, error.getMessage());

        }
      }));
    }
  }

  /**
   * Copies the picked image to an upload path, reads the copy's width and height without decoding
   * its pixels, and appends it to the editor as a type 2 image block. An image that can't be read
   * or copied is skipped.
   */
  private void setScroll(String localImgPath) {
    File upload = ImageUtils.getUploadImagePath(FileUtils.FileType.TYPE_IMAGE_COMMENT, ImageUtils.getBitmapByPath(localImgPath));
    if (upload == null) {
      return;
    }
    // Type 2 marks an image block; setQiuniuImg later uploads blocks of this type whose path is
    // local.
    FootballContent richContent = new FootballContent(2, upload.getPath());
    // decode only the bounds to read the image size
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(richContent.getContent(), options);
    richContent.setContent(richContent.getContent());
    richContent.setWidth(options.outWidth);
    richContent.setHeight(options.outHeight);
    richContent.setType(2);
    RichImage emptyImg = new RichImage(this, richView, richContent, null);
    richView.addView(emptyImg, richContent);
  }


  @OnClick({R.id.img_back, R.id.img_share, R.id.add_image, R.id.add_camera, R.id.add_option})
  public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.img_share:
        // Sharing needs a non-empty title and at least one editor block. If either check fails, a
        // toast is shown and nothing is uploaded.
        if (TextUtils.isEmpty(edTitle.getText().toString())) {
          T.showLong(ReleaseActivity.this, "请填写标题");
          return;
        }
        final ArrayList<FootballContent> localImgList = richView.getAllData();
        if (localImgList.isEmpty()) {
          T.showLong(ReleaseActivity.this, "请编辑内容");
          return;
        }
        // The share view stays unclickable for 2000 ms, so a second tap within that time can't
        // start another upload and submit.
        view.setClickable(false);
        view.postDelayed(new Runnable() {
          @Override
          public void run() {
            view.setClickable(true);
          }
        }, 2000);
        setQiuniuImg(localImgList);
        break;
      case R.id.add_image:
        // Both buttons return through REQUEST_GALLERY. The gallery is limited to 5 images per pick.
        startActivityForResult(new Intent(this, GalleryActivity.class).putExtra("maxNum", 5), REQUEST_GALLERY);
        break;
      case R.id.add_camera:
        startActivityForResult(new Intent(this, GalleryActivity.class).putExtra("camera_only", true), REQUEST_GALLERY);
        break;
      case R.id.add_option:
        // Code 3 is the request code that onActivityResult checks for a new vote.
        startActivityForResult(new Intent(this, AddNewVoteActivity.class), 3);
        break;
    }
  }

  private void updateFootballItem() {
    if (footballItem != null) {
      // Clearing the id makes the saved draft a new note. When initView later restores it, submit
      // takes the create branch even if the draft began as an edit.
      footballItem.setId(null);
      footballItem.setTitle(edTitle.getText().toString());
      footballItem.setContent(richView.getAllData());
    }
  }

  @Override
  public void finish() {
    // Runs on every finish, including the back button and a confirmed submit, so the draft is
    // saved each time the screen closes this way.
    updateFootballItem();
    DBManager.getInstance().setTempFootball(footballItem);
    super.finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (isFinishing()) {
      footballItem = null;
    }
  }

  public static void editFootball(Activity activity, FootballItem footballItem) {
    // Sets the static draft before starting, so the new instance's initView shows this item
    // instead of the temp draft; the result comes back under request code 4000.
    ReleaseActivity.footballItem = footballItem;
    activity.startActivityForResult(new Intent(activity, ReleaseActivity.class), 4000);
  }

  public static void editFootball(Fragment fragment, FootballItem footballItem) {
    // Fragment variant: the result is delivered to the fragment under the same code 4000.
    ReleaseActivity.footballItem = footballItem;
    fragment.startActivityForResult(new Intent(fragment.getActivity(), ReleaseActivity.class), 4000);
  }
}
