/*
 * Parses a layout style string into image cells whose pixel widths are fractions of the screen
 * width. A style is space-separated "id,value" pairs: the pair with id 0 sets how many units the
 * screen is split into, and each other pair is a cell spanning value units. setStyle stores the
 * string, then init builds the cells using the screen width held by DBManager.
 */
package com.li.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.li.mall.dao.DBManager;

import java.util.ArrayList;
import java.util.List;

public class CustomStyleGroup extends LinearLayout {
    private List<StyleImageItem> mImageItemList = new ArrayList<>();
    private String mStyle;
    /**
     * Three units across, then cells 1, 2 and 3 of one unit each: three equal columns.
     */
    public static final String HOME_STYLE_1 = "0,3 1,1 2,1 3,1";

    public CustomStyleGroup(Context context) {
        super(context);
    }

    public CustomStyleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStyleGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyle(String style, List<StyleImageItem> list) {
        mStyle = style;
        init(list);
    }

    private void init(List<StyleImageItem> list) {
        // Replaces the cell list on every call; mStyle must already be set, which setStyle
        // guarantees.
        mImageItemList = createItemsByStyle(DBManager.getInstance().getScreenWidth());
        for (int i = 0; i < list.size(); i++) {

        }
    }

    private List<StyleImageItem> createItemsByStyle(int screenWidth) {
        List<StyleImageItem> list = new ArrayList<>();
        int standId = 0;
        // The "0" pair must come before any cell; otherwise standId is still 0 and setScale
        // divides by zero.
        String[] ids = mStyle.split(" ");
        for (int i = 0; i < ids.length; i++) {
            // Each token needs a comma, since item[1] is read for every token.
            String[] item = ids[i].split(",");
            if (item[0].equals("0")) {
                standId = Integer.valueOf(item[1]);
            } else {
                StyleImageItem si = new StyleImageItem();
                si.setId(Integer.valueOf(item[0]));
                // Trace with HOME_STYLE_1 and a 1080 px screen: each cell gets 1080 * 1 / 3 = 360.
                // The source size is not set here, so the scaled height stays 0.
                si.setScale(Integer.valueOf(item[1]), standId, screenWidth);
                list.add(si);
            }
        }
        return list;
    }

    /**
     * One cell: its id, image source, source width and height, and the scaled size derived from
     * them.
     */
    public static class StyleImageItem {
        private int mId;
        private String mImageSrc;
        private int mWidth;
        private int mHeight;
        private int mScaleWidth;
        private int mScaleHeight;

        public void setHeight(int height) {
            this.mHeight = height;
        }

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            this.mId = id;
        }

        public String getImageSrc() {
            return mImageSrc;
        }

        public void setImageSrc(String imageSrc) {
            this.mImageSrc = imageSrc;
        }

        public void setWidth(int width) {
            this.mWidth = width;
        }

        /**
         * Call setWidth and setHeight first; while mWidth is zero the scaled height is left at 0.
         * Integer division truncates. Example: screen 1080, width 1, standWidth 3 gives 360; a
         * 200x300 source then gives a height of 540.
         */
        public void setScale(int width, int standWidth, int screenWidth) {
            mScaleWidth = screenWidth * width / standWidth;
            mScaleHeight = mWidth == 0 ? 0 : mHeight * mScaleWidth / mWidth;
        }

        public int getScaleHeight() {
            return mScaleHeight;
        }

        public int getScaleWidth() {
            return mScaleWidth;
        }
    }
}
