/*
 * Shows a grid of picked local image paths plus a trailing add tile, holding up to mMaxSize
 * images. Tapping the add tile, or calling showGallery, starts GalleryActivity for the remaining
 * slots. Tapping a photo starts PhotoBrowseActivity with the whole list. Both are started for a
 * result through the context cast to Activity, so the context must be an Activity, and that
 * Activity must forward its results to onActivityResult here. Gallery results append paths; browse
 * results replace the list. The delete icon removes one path and refreshes the grid.
 */
package com.li.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.PhotoBrowseActivity;
import com.li.mall.gallery.GalleryActivity;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class PhotoSelectAdapter extends BaseAdapter {
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a browse result.
     */
    private static final int REQUEST_GALLERY = 19;
    private static final int REQUEST_DELETE = 23;
    private ArrayList<String> mImageList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Default cap for the first two constructors; the third constructor replaces it with its max
     * argument.
     */
    private int mMaxSize = 9; //允许图片最多数量

    public PhotoSelectAdapter(Context context) {
        init(context, new ArrayList<String>(), mMaxSize);
    }

    public PhotoSelectAdapter(Context context, ArrayList<String> list) {
        init(context, list, mMaxSize);
    }

    public PhotoSelectAdapter(Context context, ArrayList<String> list, int max) {
        init(context, list, max);
    }

    private void init(Context context, ArrayList<String> list, int max) {
        mContext = context;
        mImageList = Utils.getNotNullList(list);
        mInflater = LayoutInflater.from(mContext);
        mMaxSize = max;
    }

    /**
     * Appends rather than replaces, so replacing means clearing mImageList first, as the
     * REQUEST_DELETE branch does. A null list is ignored and causes no refresh.
     */
    public void setImageList(ArrayList<String> list) {
        if (list != null) {
            mImageList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Example with mMaxSize 9: four images give five cells, the fifth being the add tile,
        // while nine images give nine cells and no add tile.
        if (mImageList.size() == mMaxSize) {
            return mMaxSize;
        } else {
            return mImageList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String imgUrl = null;
        if (position < mImageList.size()) {
            imgUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_FILE, "file://" + mImageList.get(position), true);
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset to visible on every bind, because a recycled view may come from the add tile,
        // which hides the delete icon.
        holder.deleteImageVIew.setVisibility(View.VISIBLE);
        // The position equal to the list size is the add tile: it shows a fixed resource image and
        // opens the gallery when tapped.
        if (position == mImageList.size()) {
            holder.imgPhoto.setImageURI("res://com.li.mall/2131558650");
            holder.imgPhoto.setOnClickListener(onClickListener);
            holder.deleteImageVIew.setVisibility(View.GONE);
        } else {
            if (imgUrl != null) {
                holder.imgPhoto.setImageURI(imgUrl);
                // Each bind sets a new listener holding this position, so a recycled view does not
                // keep the previous row's index.
                holder.imgPhoto.setOnClickListener(new OnImageClickListener(position));
            }
        }
        // The listener captures this bind's position. Removing an item shifts the later paths down
        // by one, and notifyDataSetChanged rebinds the rows with their new positions.
        holder.deleteImageVIew.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImageList.remove(position);
                        notifyDataSetChanged();
                    }
                });

        return convertView;
    }

    /**
     * 显示相册
     */
    public void showGallery() {
        ((Activity) mContext).
                startActivityForResult(new Intent(mContext, GalleryActivity.class).
                                putExtra("maxNum", mMaxSize - mImageList.size()),
                        REQUEST_GALLERY);
    }

    /**
     * Shared listener for the add tile. maxNum is the number of free slots, for example 9 - 4 = 5.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((Activity) mContext).
                    startActivityForResult(new Intent(mContext, GalleryActivity.class).
                                    putExtra("maxNum", mMaxSize - mImageList.size()),
                            REQUEST_GALLERY);
        }
    };

    /**
     * The host Activity must call this with its own results; request codes other than the two here
     * are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GALLERY) {
            if (data != null) {
                // Gallery picks read from the imageList extra are appended to the paths already
                // held.
                setImageList(data.getStringArrayListExtra("imageList"));
            }
        }else if (requestCode == REQUEST_DELETE){
            if (data == null) {
                return;
            }
            ArrayList<String> reList = data.getStringArrayListExtra("imgresult");
            // The browse screen sends back the whole remaining list under imgresult, so the old
            // list is cleared before the new one is appended.
            mImageList.clear();
            setImageList(reList);
        }

    }

    static class ViewHolder {
        @BindView(R.id.img_photo)
        SimpleDraweeView imgPhoto;
        @BindView(R.id.img_delete)
        ImageView deleteImageVIew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 图片点击事件
     */
    private class OnImageClickListener implements View.OnClickListener {
        /**
         * Index fixed when the listener is created, sent as the starting position together with
         * the current path list.
         */
        private int mPosition;

        public OnImageClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
            intent.putExtra("position", mPosition);
            intent.putStringArrayListExtra("imglist", mImageList);
            ((Activity) mContext).startActivityForResult(intent, REQUEST_DELETE);
        }
    }
}
