/*
 * Shows a full-screen dialog built on one RelativeLayout container, which the web, vote and other
 * typed dialogs fill with their own views; the static create factory picks the type by number. The
 * constructor sizes the container to the screen and wires two listeners: DialogShowListener plays
 * the entry animation on the container once the dialog is shown, and DialogClickListener dismisses
 * it when a tap lands on the container itself and dismissOnClick is set. Subclasses add their
 * views to container after super() returns, and size them from mScreenWidth and contentHeight.
 * show and dismiss wrap the platform calls and then notify the optional ShowCallback and
 * DismissCallback. setAnimation and setLongDuration only take effect if they are called before the
 * show listener fires.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.ViewGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.ResourceUtils;

public class BaseDialog extends Dialog implements DialogInterface {

    protected Context mContext;
    protected RelativeLayout container;

    /**
     * Usable height: the full screen height, or on large screens the screen height minus 160dp of
     * padding.
     */
    protected int contentHeight;
    /**
     * Usable width, worked out the same way as contentHeight; VoteDialog scales its result bars
     * from it.
     */
    protected int mScreenWidth;
    protected ShowCallback showCallback;
    protected DismissCallback dismissCallback;
    /**
     * Stays null until setAnimation is called; DialogShowListener puts Flipv in its place at show
     * time.
     */
    AnimationStyle animation = null;

    /**
     * -1 keeps the animator's own duration; any other value is applied as its absolute value.
     */
    int mDuration = -1;
    boolean dismissOnClick = true;
    /**
     * The last dialog that create stored, shared by every instance.
     */
    private static volatile BaseDialog currentDialog;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        container = new RelativeLayout(mContext);
        container.setClickable(true);
        int height;
        // Large screens get a padded frame, smaller ones a plain background
        boolean flag = (0xf & context.getResources().getConfiguration().screenLayout) >= 3;
        if (flag) {
            container.setPadding(DensityHelper.dip2px(mContext, 80f), DensityHelper.dip2px(mContext, 80f), DensityHelper.dip2px(mContext, 80f), DensityHelper.dip2px(mContext, 80f));
            // The padding is 80dp on each side, so 160dp in total is taken off the width, and the
            // same again off the height.
            mScreenWidth = DensityHelper.getScreenWidth(context) - DensityHelper.dip2px(mContext, 160f);
            height = DensityHelper.getScreenHeight(context) - DensityHelper.dip2px(mContext, 160f);
        } else {
            container.setBackgroundColor(Color.parseColor("#F0F0F0"));
            mScreenWidth = DensityHelper.getScreenWidth(mContext);
            height = DensityHelper.getScreenHeight(mContext);
        }
        contentHeight = height;
        RelativeLayout.LayoutParams cLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(cLp);
        setContentView(container);
        setOnShowListener(new DialogShowListener(this));
        // Only taps that land on container and not on a clickable child reach this listener, which
        // is why subclasses mark their panels clickable.
        container.setOnClickListener(new DialogClickListener(this));
    }

    /**
     * Ids 1 and 2 both build a WebDialog, and 3, 4 and 5 build the other types. Any other id
     * leaves currentDialog unchanged, so the result is the dialog from the previous call, or null
     * if there was none.
     */
    public static BaseDialog create(Context context, int id) {
        BaseDialog dialog = null;
        switch (id) {
            case 1:
            case 2:
                dialog = new WebDialog(context, ResourceUtils.getStyleId(context, "venvy_iva_sdk_dialog_dg_style"));
                currentDialog = dialog;
                break;
            case 3:
                dialog = new TypeThreeDialog(context, ResourceUtils.getStyleId(context, "venvy_iva_sdk_dialog_dg_style"));
                currentDialog = dialog;
                break;
            case 4:
                dialog = new TypeFourDialog(context, ResourceUtils.getStyleId(context, "venvy_iva_sdk_dialog_dg_style"));
                currentDialog = dialog;
                break;
            case 5:
                dialog = new VoteDialog(context, ResourceUtils.getStyleId(context, "venvy_iva_sdk_dialog_dg_style"));
                currentDialog = dialog;
                break;
        }
        return currentDialog;
    }

    /**
     * Empty hook; VoteDialog overrides it to keep the id.
     */
    public void setDialogId(String dialogId) {
    }

    public final BaseDialog setAnimation(AnimationStyle animation) {
        this.animation = animation;
        return this;
    }

    public final void setShowCallback(ShowCallback showCallBack) {
        showCallback = showCallBack;
    }

    public final void setDismissCallback(DismissCallback dismissCallBack) {
        dismissCallback = dismissCallBack;
    }

    public final BaseDialog setLongDuration() {
        mDuration = 300;
        return this;
    }

    @Override
    public void dismiss() {
        // The callback runs only after the platform dismiss has been asked for, so it sees a
        // dialog that is already closing.
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window fills the screen in both directions, so the container's padding and
        // background cover the whole display.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
         super.show();
        if (showCallback != null) {
            showCallback.onShow();
        }
    }
}
