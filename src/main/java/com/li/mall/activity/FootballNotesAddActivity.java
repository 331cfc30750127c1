/*
 * Editor screen for a football note, with a title field and a PoorEdit content area. onCreate
 * binds the views and calls init. init watches layout passes of the root view so the insert button
 * bar shows only while the soft keyboard is up and the title field is not focused. onClick is
 * wired through the binding's @OnClick and forwards the image, camera and vote buttons to
 * PoorEdit; results come back through onActivityResult.
 */
package com.li.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.li.mall.R;
import com.li.mall.util.logger.Logger;

import sun.bob.pooredit.PoorEdit;
import sun.bob.pooredit.beans.ElementBeanContent;

public class FootballNotesAddActivity extends BaseActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.tev_football_title)
    EditText tevFootballTitle;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.pooredit_content)
    PoorEdit pooreditContent;
    @BindView(R.id.lay_button)
    LinearLayout layButton;
    @BindView(R.id.btn_addimage)
    ImageView btnAddimage;
    @BindView(R.id.view_root)
    RelativeLayout viewRoot;

    /**
     * Passes no extras, so the screen always opens empty.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, FootballNotesAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footballnotesadd_activity);
        // Binding has to follow setContentView, and init has to follow binding, because init uses
        // viewRoot, tevFootballTitle and layButton.
        ButterKnife.bind(FootballNotesAddActivity.this);
        init();
    }

    private void init() {
        // This runs after every layout pass, so the bar is checked again each time the keyboard
        // opens or closes or the window resizes.
        viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // a large height difference means the soft keyboard is shown
                int rootViewHeight = viewRoot.getRootView().getHeight();
                int viewHeight = viewRoot.getHeight();
                // For example, a root height of 1920 and a view height of 1100 differ by 820,
                // above 100, so the keyboard branch runs; equal heights give 0 and hide the bar.
                if (rootViewHeight - viewHeight > 100) {
                    Logger.i("弹起");
                    // With the keyboard up, the bar stays hidden while the title field has focus
                    // and is shown otherwise.
                    if (tevFootballTitle.isFocused()) {
                        Logger.i("标题");
                        layButton.setVisibility(View.GONE);
                    } else {
                        layButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    Logger.i("不弹起");
                    layButton.setVisibility(View.GONE);
                }
            }
        });

        viewRoot.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.i(v.getTag() + "     " + hasFocus);
            }
        });

    }

    @OnClick({R.id.txt_action, R.id.btn_addimage, R.id.btn_addvote, R.id.btn_camera})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addimage:
                pooreditContent.addImage();
                break;
            case R.id.btn_camera:
                pooreditContent.addImageFromCamera();
                break;
            case R.id.btn_addvote:
                // The intent is handed to PoorEdit.addVote rather than started here.
                Intent intent = new Intent(this, AddNewVoteActivity.class);
                pooreditContent.addVote(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data returns early, so getParcelableExtra is only called on a non-null
        // intent.
        if (data == null) {
            return;
        }
        ElementBeanContent content = data.getParcelableExtra("votecontent");
    }
}
