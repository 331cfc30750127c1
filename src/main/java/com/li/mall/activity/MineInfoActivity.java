/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender and birthday, with the
 * phone number shown read-only. onCreate fills the views from the user held by dbManager. Each
 * edit is sent through ServerUtils.userNChangeInfo, which is passed to addRequest. Only the
 * success callback writes the new value into that user and calls update(), so the local record
 * changes only after the server accepts the edit. An avatar change runs in two stages: a gallery
 * pick returned in onActivityResult, then an upload through UploadUtils, and only then the profile
 * call. Nickname and avatar successes post a PersonalInfoChangeEvent on the default EventBus.
 */
package com.li.mall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.li.mall.R;
import com.li.mall.event.PersonalInfoChangeEvent;
import com.li.mall.gallery.GalleryActivity;
import com.li.mall.hx.HxLog;
import com.li.mall.server.ServerUtils;
import com.li.mall.server.UploadUtils;
import com.li.mall.util.DateUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.ImageUtils;
import com.li.mall.util.T;
import com.li.mall.view.LoadingDialog;
import com.li.mall.view.UpdateNickNameDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 个人资料界面
 */

public class MineInfoActivity extends BaseActivity implements View.OnClickListener, OnDateSetListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.boy)
    CheckedTextView boy;
    @BindView(R.id.girl)
    CheckedTextView girl;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.lay_avatar)
    LinearLayout layAvatar;
    @BindView(R.id.img_action)
    ImageView imgAction;

    @BindView(R.id.img_name_next)
    ImageView imgNameNext;

    /**
     * Non-cancelable loading dialog that onDateSet shows while the birthday request is in flight;
     * both of that request's callbacks dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_info);
        // Binding must come after setContentView because it looks the views up in the inflated
        // layout; every bound field is null until this line.
        ButterKnife.bind(this);

        txtTitle.setText("个人资料");
        imgBack.setOnClickListener(this);
        avatar.setOnClickListener(this);
        layAvatar.setOnClickListener(this);
        txtAction.setOnClickListener(this);
        boy.setOnClickListener(this);
        girl.setOnClickListener(this);
        birthday.setOnClickListener(this);
        txtName.setOnClickListener(this);

        dialog = LoadingDialog.createLoadingDialog(this, 0L, null);
        dialog.setCancelable(false);

        // Without a stored user the views keep their layout defaults and neither gender view is
        // checked.
        if (dbManager.getUser() != null) {
            phoneNumber.setText(dbManager.getUser().getMobile());
            txtName.setText(dbManager.getUser().getNickname());
            // The arrow beside the name shows only while the nickname is empty, which is the only
            // state in which tapping the name opens the edit dialog.
            imgNameNext.setVisibility(TextUtils.isEmpty(dbManager.getUser().getNickname())?View.VISIBLE:View.GONE);

            // Gender 0 checks girl; null or any other value checks boy, so exactly one of the two
            // starts checked.
            if (dbManager.getUser().getGender() != null && dbManager.getUser().getGender() == 0) {
                girl.setChecked(true);
            } else {
                boy.setChecked(true);
            }

            // Both null and 0 mean no birthday, which leaves the field at its layout text.
            if (dbManager.getUser().getBirthday() != null &&
                    dbManager.getUser().getBirthday() != 0) {
                birthday.setText(DateUtils.getFormatTime(dbManager.getUser().getBirthday(), "yyyy-MM-dd"));
            }

            if (dbManager.getUser().getAvatar() != null && !TextUtils.isEmpty(dbManager.getUser().getAvatar())) {
                // The stored avatar is a file name; FileUtils.getQiniuUrl turns it into a loadable
                // URL for the avatar image type.
                avatar.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, dbManager.getUser().getAvatar(), false));
            }
        }

    }

    /**
     * Routes the clicks registered in onCreate by view id; ids without a case fall to default and
     * do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lay_avatar:
                Intent intent = new Intent(MineInfoActivity.this, GalleryActivity.class);
                // maxNum 1 limits the gallery to one image, and onActivityResult reads it as the
                // first entry of imageList.
                intent.putExtra("maxNum", 1);
                // REQUEST_GALLERY must match the check in onActivityResult.
                startActivityForResult(intent, REQUEST_GALLERY);
                break;
            case R.id.birthday:
                chooseBirthday();
                break;
            case R.id.boy:
                // Both gender views stay locked until the request answers, so a second tap can't
                // send a competing change; each callback unlocks them.
                boy.setClickable(false);
                girl.setClickable(false);

                // A tap always requests the gender opposite to the one shown: if boy is checked
                // the value sent is 0 (girl), otherwise 1. The checked states toggle only on
                // success, so after a failure the previous choice is still shown.
                final int iBoy = boy.isChecked() ? 0 : 1;
                // For gender the string argument is empty and the choice travels in the int
                // argument.
                addRequest(ServerUtils.userNChangeInfo("gender", "", iBoy, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        dbManager.getUser().setGender(iBoy);
                        dbManager.getUser().update();
                        boy.toggle();
                        girl.toggle();
                        boy.setClickable(true);
                        girl.setClickable(true);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(MineInfoActivity.this, "修改失败");
                        boy.setClickable(true);
                        girl.setClickable(true);
                    }
                }));
                break;
            case R.id.girl:
                boy.setClickable(false);
                girl.setClickable(false);

                // Mirrors the boy case: if girl is checked the value sent is 1 (boy), otherwise 0.
                final int iGirl = girl.isChecked() ? 1 : 0;
                addRequest(ServerUtils.userNChangeInfo("gender", "", iGirl, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        dbManager.getUser().setGender(iGirl);
                        dbManager.getUser().update();
                        boy.toggle();
                        girl.toggle();
                        boy.setClickable(true);
                        girl.setClickable(true);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(MineInfoActivity.this, "修改失败");
                        boy.setClickable(true);
                        girl.setClickable(true);
                    }
                }));
                break;
            case R.id.txt_name:
                // the nickname can only be set while it is still empty
                if(!TextUtils.isEmpty(txtName.getText().toString())){
                    return;
                }
                // The dialog is seeded with the stored nickname, and the request is sent only when
                // its right button is pressed.
                new UpdateNickNameDialog(this, dbManager.getUser().getNickname(), new UpdateNickNameDialog.OnClick() {
                    @Override
                    public void onRightClick(final UpdateNickNameDialog dialog, final String nickName) {
                        // Here the new name travels in the string argument, with 1 as the int
                        // argument.
                        addRequest(ServerUtils.userNChangeInfo("nickName", nickName, 1, new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                T.showShort(MineInfoActivity.this, "修改成功");
                                // On success the label, the arrow, the stored user and any
                                // EventBus listeners are all updated. Because the label is no
                                // longer empty, later taps on it return early.
                                txtName.setText(nickName);
                                imgNameNext.setVisibility(View.GONE);
                                dbManager.getUser().setNickname(nickName);
                                dbManager.getUser().update();
                                EventBus.getDefault().post(new PersonalInfoChangeEvent());
                                dialog.dismiss();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // HTTP 410 means the name is already taken. A missing
                                // networkResponse, such as when no connection is made, falls to
                                // the general failure message. The dialog closes either way, so
                                // retrying means tapping the name again.
                                if (error.networkResponse != null && error.networkResponse.statusCode == 410) {
                                    T.showShort(MineInfoActivity.this, "该昵称已被占用，换一个试试吧");
                                    dialog.dismiss();
                                } else {
                                    T.showShort(MineInfoActivity.this, "修改失败");
                                    dialog.dismiss();
                                }
                            }
                        }));
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    private void chooseBirthday() {
        // The picker runs from 100 years ago up to now and opens on the stored birthday or on
        // today. It reports the choice to onDateSet through setCallBack(this).
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setMaxMillseconds(System.currentTimeMillis())
                .setMinMillseconds(getDefaultMinTime())
                .setCurrentMillseconds(getCurrentSettingTime(dbManager.getUser().getBirthday()))
                .setCyclic(false)
                .setTitleStringId(getString(R.string.str_birthday_choose))
                .setThemeColor(getResources().getColor(R.color.rb_bg))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.rb_bg))
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "yearMonthDay");
    }

    /**
     * A null birthday opens the picker on the current time; any stored value is used as it is.
     */
    private long getCurrentSettingTime(Long birthday) {
        if (birthday == null) {
            return System.currentTimeMillis();
        }
        return birthday;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any other result code are ignored, which leaves the avatar
        // untouched.
        if (resultCode == RESULT_OK) {
            // REQUEST_GALLERY is the single-image gallery pick started from lay_avatar.
            if (requestCode == REQUEST_GALLERY) {
                ArrayList<String> selectedPic = data.getStringArrayListExtra("imageList");

                // The picked image is shown at once as a local file URI, before any upload, so the
                // change is visible while it is being sent.
                avatar.setImageURI("file://" + selectedPic.get(0));

                final File file = ImageUtils.getUploadImagePath(FileUtils.FileType.TYPE_IMAGE_AVATAR, selectedPic.get(0));
                // Without an upload file, the local preview stays on screen and nothing is sent.
                if (file == null) {
                    return;
                }
                //上传
                UploadUtils.uploadImg(file, FileUtils.FileType.TYPE_IMAGE_AVATAR, new UploadUtils.UploadFinishEx() {
                    @Override
                    public void onFinish(String url) {
                        HxLog.L("onFinish:" + url);
                        // The server is told the file name, not the upload URL, which is only
                        // logged. The same name is stored locally and later turned into a URL by
                        // getQiniuUrl.
                        addRequest(ServerUtils.userNChangeInfo("avatar", file.getName(), 0, new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                dbManager.getUser().setAvatar(file.getName());
                                dbManager.getUser().update();
                                T.showShort(MineInfoActivity.this, "修改成功");
                                EventBus.getDefault().post(new PersonalInfoChangeEvent());
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                T.showShort(MineInfoActivity.this, "修改失败");
                                // On failure the preview reverts to the stored avatar; if no
                                // avatar is stored, the local image stays shown.
                                if (dbManager.getUser().getAvatar() != null && !TextUtils.isEmpty(dbManager.getUser().getAvatar())) {
                                    avatar.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, dbManager.getUser().getAvatar(), false));
                                }
                            }
                        }));
                    }
                });
            }
        }
    }

    /**
     * Lower bound for the birthday picker. Calendar subtracts whole calendar years, giving the
     * same day and time a century ago with leap years taken into account.
     */
    private long getDefaultMinTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -100);
        return calendar.getTimeInMillis();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, final long millseconds) {
        // Shown before the request starts and closed in both callbacks; because it is
        // non-cancelable, it blocks input until the server answers.
        if (dialog != null) {
            dialog.show();
        }
        addRequest(ServerUtils.userNChangeInfo("birthday", String.valueOf(millseconds), 1, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // millseconds is the picker's chosen time. It is saved and shown as yyyy-MM-dd
                // only after the server accepts it, so a failure leaves the old date on screen.
                dbManager.getUser().setBirthday(millseconds);
                dbManager.getUser().update();
                if (birthday != null) {
                    birthday.setText(DateUtils.getFormatTime(millseconds, "yyyy-MM-dd"));
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No message is shown on failure; the field simply keeps its previous text.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }));
    }

}
