package com.li.mall.server;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.li.mall.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app (bound by UpdateManager), tells the progress in percent on
 * the main thread, and hands the finished APK to the package installer.
 */
public class UpdateService extends Service {

    public interface OnProgressUpdateListener {
        void onProgress(int progress);
    }

    public class MsgBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressUpdateListener listener;
    private volatile boolean stopped;

    @Override
    public IBinder onBind(Intent intent) {
        return new MsgBinder();
    }

    public void setOnPregressListener(OnProgressUpdateListener listener) {
        this.listener = listener;
    }

    public void startDownLoad(final String url) {
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "update.apk");
                try {
                    download(url, apk);
                } catch (IOException e) {
                    L.e("UpdateService", "download failed: " + e);
                    return;
                }
                if (!stopped) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                }
            }
        }).start();
    }

    public void stopDownLoad() {
        stopped = true;
    }

    private void download(String url, File to) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(to)) {
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            for (int n; !stopped && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onProgress(percent);
                            }
                        }
                    });
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
