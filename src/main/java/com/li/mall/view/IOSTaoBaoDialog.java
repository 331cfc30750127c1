/*
 * Bottom sheet built on BottomBaseDialog that shows three share icons and a cancel label.
 * onCreateView inflates the layout and looks up the views. setUiBeforShow then wires each icon to
 * one OnClick callback followed by dismiss. The base class asks getWindowInAs and getWindowOutAs
 * for the animator sets it plays on the view passed to the two-argument constructor as the sheet
 * opens and closes. Only the three-argument constructor stores a callback.
 */
package com.li.mall.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.li.mall.R;
import com.li.mall.util.ViewFindUtils;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * IOS对话框
 */
@Deprecated
public class IOSTaoBaoDialog extends BottomBaseDialog<IOSTaoBaoDialog> {

    /**
     * Created lazily and cached, so every show after the first reuses the same animator set.
     */
    private BaseAnimatorSet windowInAs, windowOutAs;

    private OnClick onClick;
    public IOSTaoBaoDialog(Context context, View animateView, OnClick onClick) {
        super(context, animateView);

        this.onClick = onClick;

    }

    public IOSTaoBaoDialog(Context context) {
        super(context);

    }

    private ImageView imgSina;
    private ImageView imgCircle;
    private ImageView imgWx;
    private TextView txtCancel;

    /**
     * The numbering follows the click wiring in setUiBeforShow, not the layout order: onOneClick
     * fires for imgWx, onTwoClick for imgCircle, and onThreeClick for imgSina.
     */
    public interface OnClick{
        void onOneClick();
        void onTwoClick();
        void onThreeClick();
    }

    @Override
    public View onCreateView() {
        View ios_taobao = View.inflate(context, R.layout.dialog_ios_taobao, null);

        imgSina = ViewFindUtils.find(ios_taobao,R.id.img_sina);
        imgCircle = ViewFindUtils.find(ios_taobao,R.id.img_circle);
        imgWx = ViewFindUtils.find(ios_taobao,R.id.img_wx);
        txtCancel = ViewFindUtils.find(ios_taobao,R.id.txt_cancel);

        return ios_taobao;
    }

    @Override
    public void setUiBeforShow() {
        // The callback runs before dismiss, so the listener is called while the sheet is still
        // showing.
        imgWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onOneClick();
                dismiss();
            }
        });

        imgCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onTwoClick();
                dismiss();
            }
        });

        imgSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onThreeClick();
                dismiss();
            }
        });

        // Cancel only dismisses; none of the three callbacks fire.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected BaseAnimatorSet getWindowInAs() {
        if (windowInAs == null) {
            windowInAs = new WindowsInAs();
        }
        return windowInAs;
    }

    @Override
    protected BaseAnimatorSet getWindowOutAs() {
        if (windowOutAs == null) {
            windowOutAs = new WindowsOutAs();
        }
        return windowOutAs;
    }

    /**
     * Opening animation for the animate view. Over 350 ms it scales to 80% and rises by a tenth of
     * dm.heightPixels. Meanwhile it tilts to 10 degrees on X over 200 ms and, after a 200 ms
     * delay, tilts back to 0 over 150 ms.
     */
    class WindowsInAs extends BaseAnimatorSet {

        @Override
        public void setAnimation(View view) {
            ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotationX", 10, 0).setDuration(150);
            rotation.setStartDelay(200);

            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 1, 0.8f).setDuration(350),
                    ObjectAnimator.ofFloat(view, "scaleY", 1, 0.8f).setDuration(350),
                    ObjectAnimator.ofFloat(view, "rotationX", 0, 10).setDuration(200),
                    rotation, ObjectAnimator.ofFloat(view, "translationY", 0, -0.1f * dm.heightPixels).setDuration(350)
            );
        }
    }

    /**
     * Closing counterpart of WindowsInAs. The view grows from 80% back to full size and drops from
     * the raised offset to 0, with the same tilt and return.
     */
    class WindowsOutAs extends BaseAnimatorSet {

        @Override
        public void setAnimation(View view) {
            ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotationX", 10, 0).setDuration(150);
            rotation.setStartDelay(200);

            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1).setDuration(350),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1).setDuration(350),
                    ObjectAnimator.ofFloat(view, "rotationX", 0, 10).setDuration(200),
                    rotation, ObjectAnimator.ofFloat(view, "translationY", -0.1f * dm.heightPixels, 0).setDuration(350)
            );
        }

    }

}
