/*
 * Builds the pages of a header pager as full-size, centre-cropped pictures whose URLs are built
 * once in the constructor. Both constructors fill mImages, and every page and the page count come
 * from it. Only the banner constructor fills mBanners, which a banner tap reads at the same index
 * as the picture. Each page's view is its own key object; instantiateItem adds it and destroyItem
 * removes it.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.activity.MainActivity;
import com.li.mall.activity.PhotoBrowseActivity;
import com.li.mall.bean.LmBanner;
import com.li.mall.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a header banner: the banners of the home page and of the football notes, or the
 * pictures of a product (type 1). With more than one page the pager may be moved on endlessly:
 * position modulo the number of pages picks the page. A banner opens its target; a product
 * picture opens the pictures full screen.
 */
public class HomepageHeadAdapter extends PagerAdapter {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_PRODUCT = 1;

    private final Context mContext;
    private final List<LmBanner> mBanners;
    private final ArrayList<String> mImages;
    private final int mType;

    public HomepageHeadAdapter(Context context, List<LmBanner> banners) {
        mContext = context;
        // A null banner list is treated as empty, which gives a pager with no pages.
        mBanners = banners == null ? new ArrayList<LmBanner>() : banners;
        mImages = new ArrayList<>();
        for (LmBanner banner : mBanners) {
            mImages.add(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_BANNER, banner.getImage(), false));
        }
        mType = TYPE_BANNER;
    }

    public HomepageHeadAdapter(Context context, List<String> thumbnails, int type) {
        mContext = context;
        mBanners = new ArrayList<>();
        mImages = new ArrayList<>();
        if (thumbnails != null) {
            for (String thumbnail : thumbnails) {
                mImages.add(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, thumbnail, false));
            }
        }
        // Any type other than TYPE_PRODUCT is stored as TYPE_BANNER.
        mType = type == TYPE_PRODUCT ? TYPE_PRODUCT : TYPE_BANNER;
    }

    @Override
    public int getCount() {
        // With two or more pictures the count is effectively unbounded, so the pager never reaches
        // an end. With one picture or none the real count is used, so a single picture does not
        // scroll.
        return mImages.size() > 1 ? Integer.MAX_VALUE : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, which is the object instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the unbounded position onto a real picture. With 3 pictures, position 7 gives 7 % 3
        // = 1, the second picture. This only runs when the count is at least 1, since a pager with
        // count 0 creates no pages.
        final int index = position % mImages.size();
        SimpleDraweeView image = new SimpleDraweeView(mContext);
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        image.setImageURI(mImages.get(index));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == TYPE_PRODUCT) {
                    PhotoBrowseActivity.showPhotos(mContext, mImages, index);
                } else {
                    LmBanner banner = mBanners.get(index);
                    MainActivity.startNewActivity(banner.getType(), banner.getDetail(), banner.getTypeId(), null);
                }
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
