/*
 * Shows a horizontal row of up to three picture thumbnails, each with a delete icon, followed by
 * an add button while fewer than three pictures are held. mFilePathList and the child views are
 * kept in step: each added path gets one RelativeLayout child tagged with that path, and a delete
 * removes both. Pixels are not loaded here; onImageLoad hands each new ImageView to the listener
 * to fill. onClick routes clicks by view tag to add, delete or preview, and add and preview are
 * passed on to the listener.
 */
package com.li.mall.hx.view;

import android.view.ViewGroup;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.li.mall.R;
import com.li.mall.hx.HxLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 图片列表,带删除图片与新增图片的按钮
 */
public class ImageLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Cap on held paths; addImage drops further paths, and once this many are held the add button
     * is not shown.
     */
    private static final int MAX_FILE_LENGTH = 3;

    /**
     * Tags let onClick tell the buttons apart; the add and delete tags contain no underscore, so
     * the split in onClick leaves them unchanged.
     */
    private static final String ADD_ITEM_TAG = "add+item";

    private static final String DELETE_ITEM_TAG = "delete+item";

    /**
     * Only a prefix: each preview view's tag appends an underscore, the time and a random float,
     * and onClick keeps the part before the first underscore.
     */
    private static final String REVIEW_ITEM_TAG = "review+item+tag";

    /**
     * Pixel sizes computed once at class load from the system display density.
     */
    private static final int VIEW_WIDTH = (int) dp2px(100);

    private static final int VIEW_MARGIN = (int) dp2px(8);

    private static final int VIEW_ICON_WIDTH = (int) dp2px(30);

    /**
     * Paths in display order; getImagePathList and onPreviewImage hand out this same list object.
     */
    private List<String> mFilePathList = new ArrayList<>();

    private Random mRandom = new Random();

    private onImageLinearLayoutListener mListener;

    public ImageLinearLayout(Context context) {
        this(context, null);
    }

    public ImageLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        this.setOrientation(HORIZONTAL);
        // initialize add item view
        addItemView();
    }

    /**
     * Removing any existing add button first means at most one exists and it always ends up as the
     * last child.
     */
    private void addItemView() {
        removeAddItemTag();

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.add_image);
        imageView.setTag(ADD_ITEM_TAG);
        imageView.setOnClickListener(this);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(VIEW_WIDTH, VIEW_WIDTH);
        if (getChildCount() > 0) {
            params.leftMargin = VIEW_MARGIN;
        }
        addView(imageView, params);
    }

    /**
     * add image list
     *
     * @param fileList images list
     */
    public void addImageList(List<String> fileList) {
        // Each path goes through addImage, so paths past the third are dropped with a warning
        // rather than failing.
        for (String s : fileList) {
            addImage(s);
        }
    }

    /**
     * add image, just max 3
     *
     * @param filePath file path
     */
    public void addImage(String filePath) {
        if (mFilePathList.size() >= MAX_FILE_LENGTH) {
            Log.w("addImage", "file path max count");
            return;
        }

        // The add button comes out before the image is appended and goes back after it, keeping it
        // last. With two pictures held, adding a third makes the size 3 and the check below skips
        // re-adding the button.
        removeAddItemTag();

        addNewImageView(filePath);

        if (mFilePathList.size() < MAX_FILE_LENGTH) {
            addItemView();
        }
    }


    /**
     * @param filePath file path
     */
    private void addNewImageView(String filePath) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // The container's tag is the path itself; deleteItem and previewImagePath read it from the
        // clicked icon's parent to learn which path was hit.
        relativeLayout.setTag(filePath);

        ImageView imageView = new ImageView(getContext());
        setImagePath(imageView, filePath);
        imageView.setOnClickListener(this);
        // The time and random suffix make each preview tag distinct, and onClick strips them off
        // again.
        imageView.setTag(REVIEW_ITEM_TAG + "_" + System.currentTimeMillis() + "_" + mRandom.nextFloat());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(imageView, layoutParams);

        ImageView deleteImageView = new ImageView(getContext());
        deleteImageView.setImageResource(R.mipmap.icon_image_delete);
        deleteImageView.setOnClickListener(this);
        deleteImageView.setTag(DELETE_ITEM_TAG);

        RelativeLayout.LayoutParams deleteLayoutParams = new RelativeLayout.LayoutParams
                (VIEW_ICON_WIDTH, VIEW_ICON_WIDTH);
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        deleteLayoutParams.topMargin = (int) dp2px(4);
        deleteLayoutParams.rightMargin = (int) dp2px(4);
        relativeLayout.addView(deleteImageView, deleteLayoutParams);

        LayoutParams params = new LayoutParams(VIEW_WIDTH, VIEW_WIDTH);
        // The add button was removed just before, so a margin is only added when an earlier
        // thumbnail precedes this one.
        if (getChildCount() > 0) {
            params.leftMargin = (int) dp2px(4);
        }
        addView(relativeLayout, params);
    }

    private void setImagePath(ImageView imageView, String filePath) {
        // The path is recorded before the listener runs, so onImageLoad already finds it in the
        // list; with no listener the ImageView stays empty.
        mFilePathList.add(filePath);
        if (mListener != null) {
            mListener.onImageLoad(filePath, imageView);
        }
    }

    private void removeAddItemTag() {
        // Stops at the first match, since addItemView never leaves more than one add button.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (ADD_ITEM_TAG.equals(childAt.getTag())) {
                removeView(childAt);
                break;
            }
        }
    }

    /**
     * Uses the system resources' density, not the density of this view's context.
     */
    public static float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        String tag = String.valueOf(v.getTag());
        HxLog.L("tag:" + tag);
        if (tag.contains("_")) {
            tag = tag.split("_")[0];
        }
        switch (tag) {
            case ADD_ITEM_TAG:
                if (mListener != null) {
                    mListener.onGotoLoadImage();
                }
                break;
            case DELETE_ITEM_TAG:
                deleteItem(v);
                break;
            case REVIEW_ITEM_TAG:
                previewImagePath(v);
                break;
            default:
                break;
        }
    }

    private void previewImagePath(View v) {
        View parent = (View) v.getParent();
        if (parent != null) {
            String tag = String.valueOf(parent.getTag());
            if (mListener != null) {
                mListener.onPreviewImage(tag, mFilePathList);
            }
        }
    }


    private void deleteItem(View v) {
        View parent = (View) v.getParent();
        if (parent != null) {
            String tag = String.valueOf(parent.getTag());
            // Removes the first equal string, so with duplicate paths the first entry goes even if
            // a later thumbnail was tapped.
            mFilePathList.remove(tag);
            removeView(parent);
            // After a removal the size is below the cap; addItemView removes any add button
            // already present before appending, so there is never a second one.
            if (mFilePathList.size() < MAX_FILE_LENGTH) {
                addItemView();
            }
        }
    }

    /**
     * get image path list
     *
     * @return file path list
     */
    public List<String> getImagePathList() {
        // Returns the live list, not a copy, so changes made by the caller show up here.
        return mFilePathList;
    }

    public void setListener(onImageLinearLayoutListener listener) {
        this.mListener = listener;
    }

    /**
     * loader listener
     */
    public interface onImageLinearLayoutListener {
        void onImageLoad(String filePath, ImageView imageView);

        void onGotoLoadImage();

        void onPreviewImage(String filePath, List<String> imageFileList);
    }
}
