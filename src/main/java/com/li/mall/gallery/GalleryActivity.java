/*
 * Image picker screen backed by the MediaStore picture list and a grid whose cell 0 is the camera.
 * Grid taps toggle paths in selected, capped at maxNum, and each change refreshes the grid and the
 * done button's counter. A camera result is saved as a JPEG in the cache and returned alone,
 * bypassing the grid selection. In camera-only mode no grid is built and the screen closes after
 * the camera returns or when none exists.
 */
package com.li.mall.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.li.mall.R;
import com.li.mall.activity.BaseActivity;
import com.li.mall.util.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 相册: picks up to "maxNum" pictures (default 9) from the phone's pictures, or takes one with
 * the camera (the first cell; with "camera_only" the camera opens at once). The chosen file paths
 * go back as the "imageList" result.
 */
public class GalleryActivity extends BaseActivity {

    private static final int REQUEST_TAKE_PHOTO = 1;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.grid_gallery)
    GridView gridGallery;

    private int maxNum;
    private boolean cameraOnly;
    /**
     * Picture paths in grid order, newest first; grid position p shows images.get(p - 1) because
     * of the camera cell.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Chosen paths in tap order, which is also the order of the returned list.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Stays null in camera-only mode, where toggle is never reached.
     */
    private GalleryAdapter adapter;

    @Override
    protected void receiveIntentData(Intent intent) {
        maxNum = intent.getIntExtra("maxNum", 9);
        cameraOnly = intent.getBooleanExtra("camera_only", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        txtTitle.setText("相册");
        if (cameraOnly) {
            // Only on a fresh start, so recreating the activity while the camera is open does not
            // launch it twice.
            if (savedInstanceState == null) {
                takePhoto();
            }
            return;
        }
        loadImages();
        adapter = new GalleryAdapter();
        gridGallery.setAdapter(adapter);
        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    takePhoto();
                } else {
                    // Position 3 maps to images.get(2), the third-newest picture.
                    toggle(images.get(position - 1));
                }
            }
        });
        // Shows the starting counter, e.g. 完成(0/9) with the default limit.
        updateAction();
    }

    /** The phone's pictures, newest first. */
    private void loadImages() {
        // Asks only for the file path column; the query returns null when the provider is
        // unavailable, in which case the grid holds just the camera cell.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows whose file is gone, so the grid never tries to load a missing path.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
    }

    private void toggle(String path) {
        // String equality, so the same path tapped again deselects.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxNum) {
            T.showShort(this, "最多只能选择" + maxNum + "张图片");
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateAction();
    }

    private void updateAction() {
        txtAction.setText("完成(" + selected.size() + "/" + maxNum + ")");
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No app answers the capture intent, so there is no camera to open; camera-only mode has
        // nothing else to show and closes.
        if (intent.resolveActivity(getPackageManager()) == null) {
            T.showShort(this, "没有可用的相机");
            if (cameraOnly) {
                finish();
            }
            return;
        }
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        // Without an output file the camera returns a small bitmap in the data extra; a cancel or
        // missing extras gives null.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        String path = photo == null ? null : savePhoto(photo);
        // Success returns just this photo, ignoring any grid selection.
        if (path != null) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("imageList", result));
            finish();
        } else if (cameraOnly) {
            finish();
        }
    }

    /** Keeps the photo in the cache folder "tempPhoto", which MainActivity empties. */
    private String savePhoto(Bitmap photo) {
        File dir = new File(getCacheDir(), "tempPhoto");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The timestamp keeps names unique across captures.
        File file = new File(dir, "photo" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @OnClick({R.id.txt_back, R.id.txt_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_action:
                // Done with nothing chosen keeps the screen open.
                if (selected.isEmpty()) {
                    T.showShort(this, "请选择图片");
                    return;
                }
                // A copy, so the returned list does not share the live selection.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("imageList", new ArrayList<>(selected)));
                finish();
                break;
        }
    }

    private class GalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra count for the camera cell in front of the pictures.
            return images.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : images.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.gallery_item, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.img_gallery);
            TextView camera = (TextView) convertView.findViewById(R.id.txt_gallery_camera);
            TextView check = (TextView) convertView.findViewById(R.id.txt_gallery_check);
            if (position == 0) {
                // Cancels any pending load on a recycled picture cell, so an old picture cannot
                // land on the camera cell.
                Glide.clear(image);
                image.setImageDrawable(null);
                camera.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
            } else {
                String path = images.get(position - 1);
                camera.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);
                // Both the selected state and the mark are set each time, so a recycled cell never
                // keeps another picture's check.
                check.setSelected(selected.contains(path));
                check.setText(selected.contains(path) ? "✓" : "");
                Glide.with(GalleryActivity.this).load(new File(path)).centerCrop().into(image);
            }
            return convertView;
        }
    }
}
