/*
 * Adapts the Fresco image pipeline to the Unicorn image-loader interface. loadImageSync answers
 * only from Fresco's bitmap memory cache and returns null on a miss. loadImage runs a full decode
 * request and reports through the listener on the UI thread. Both hand out an RGB_565 copy rather
 * than the pipeline's own bitmap, because the pipeline reference is closed or released after the
 * callback and its bitmap may then be recycled.
 */
package com.li.mall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class FrescoImageLoader implements UnicornImageLoader {

    /**
     * Holds the application context, so an Activity passed to the constructor is not retained by
     * the loader.
     */
    private Context context;

    public FrescoImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // A cache miss skips the request entirely and falls through to return null; no disk or
        // network load is started here.
        if (imagePipeline.isInBitmapMemoryCache(Uri.parse(uri))) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
            // Resize is applied only when both sizes are positive; zero or a negative value
            // requests the image at full size.
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchImageFromBitmapCache(builder.build(), context);
            Bitmap local = null;
            // The bitmap-cache data source may hold no result, in which case nothing is copied and
            // null is returned.
            CloseableReference<CloseableImage> imageReference = dataSource.getResult();
            try {
                if (imageReference != null) {
                    CloseableImage image = imageReference.get();
                    if (image != null && (image instanceof CloseableBitmap)) {
                        Bitmap bm = ((CloseableBitmap) image).getUnderlyingBitmap();
                        if (bm == null || bm.isRecycled()) {
                            local = null;
                        } else {
                            // The copy is independent of the pipeline's bitmap, which must not be
                            // used after the reference below is closed.
                            local = bm.copy(Bitmap.Config.RGB_565, false);
                        }
                    }
                }
            } finally {
                // Runs on every path, including an exception from copy, so the data source and the
                // cache reference are both released.
                dataSource.close();
                CloseableReference.closeSafely(imageReference);
            }
            return local;
        }
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        // Unlike loadImageSync, this request may be served from disk or the network as well as
        // from the memory cache.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
        // The subscriber's callbacks run on the UI thread through
        // UiThreadImmediateExecutorService, so the AsyncTask below is created and executed there.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

                                 @Override
                                 protected void onNewResultImpl(@Nullable final Bitmap bitmap) {
                                     if (listener != null) {
                                         // The RGB_565 copy is made here, while the pipeline still
                                         // holds the bitmap (null when it is missing or recycled).
                                         // onPostExecute then reports back on the UI thread.
                                         new AsyncTask<Bitmap, Void, Bitmap>() {
                                             @Override
                                             protected Bitmap doInBackground(Bitmap... params) {
                                                 // Passes the copied bitmap straight through; the
                                                 // background step does no work.
                                                 return params[0];
                                             }

                                             @Override
                                             protected void onPostExecute(Bitmap bitmap) {
                                                 // A missing or recycled bitmap arrives here as null
                                                 // and is reported as a failure with no cause.
                                                 if (bitmap != null) {
                                                     listener.onLoadComplete(bitmap);  // 回调给用户的是拷贝
                                                 } else {
                                                     listener.onLoadFailed(null);
                                                 }
                                             }
                                         }.execute(bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.RGB_565, false));
                                     }
                                 }

                                 @Override
                                 protected void onFailureImpl(DataSource dataSource) {
                                     if (listener != null) {
                                         // Network or decode failures forward the pipeline's own
                                         // exception to the listener.
                                         listener.onLoadFailed(dataSource.getFailureCause());
                                     }
                                 }
                             }, UiThreadImmediateExecutorService.getInstance()
        );
    }
}
