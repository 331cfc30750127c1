package com.li.mall.util;

import android.content.Context;

import com.li.mall.server.UploadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads several images one after another and tells the listener when all have gone up (a
 * failed one is skipped).
 */
public class BatchUploadUtils {

    public interface UploadListener {
        void onUploadAllComplete();
    }

    private final List<File> files = new ArrayList<>();
    private UploadListener uploadListener;

    public BatchUploadUtils(Context context) {
    }

    /**
     * Queues files; returns their names, which are the names they are stored under.
     */
    public List<String> addUploadItems(FileUtils.FileType type, List<File> items) {
        files.addAll(items);
        List<String> names = new ArrayList<>();
        for (File file : items) {
            names.add(file.getName());
        }
        return names;
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void startUpload(FileUtils.FileType type) {
        uploadNext(type, 0);
    }

    private void uploadNext(final FileUtils.FileType type, final int index) {
        if (index >= files.size()) {
            files.clear();
            if (uploadListener != null) {
                uploadListener.onUploadAllComplete();
            }
            return;
        }
        UploadUtils.uploadNewImg(files.get(index), type, new UploadUtils.UploadFinishEx2() {
            @Override
            public void onFinish(String key) {
                uploadNext(type, index + 1);
            }

            @Override
            public void onError() {
                uploadNext(type, index + 1);
            }
        });
    }
}
