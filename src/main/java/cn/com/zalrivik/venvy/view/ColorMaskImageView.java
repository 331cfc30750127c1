/*
 * ImageView that paints a solid color through a mask bitmap. applyColorMask fills a pixel array
 * with the parsed color and ANDs each pixel with the matching mask pixel. It writes the result
 * into a reusable bitmap and, when both bitmaps are usable, draws that onto a new bitmap that
 * becomes the displayed image. setBitmap instead shows a bitmap unchanged. baseBitmap and
 * resultBitmap persist between calls and are rebuilt only when missing or when the mask size
 * differs.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

public final class ColorMaskImageView extends ImageView {
    /**
     * A fresh bitmap is created on each applyColorMask call, and it is what the view ends up
     * displaying.
     */
    private Bitmap composedBitmap;
    private Bitmap baseBitmap;
    private Bitmap maskBitmap;
    private Bitmap resultBitmap;

    public ColorMaskImageView(Context context) {
        super(context);
    }

    public final void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);

    }

    public final void applyColorMask(Bitmap maskBitmap, String colorValue) {
        this.maskBitmap = maskBitmap;
        if (this.maskBitmap != null) {
            int width = this.maskBitmap.getWidth();
            int height = this.maskBitmap.getHeight();
            // Both work bitmaps are kept across calls and created again from the mask when its
            // size changes.
            if (this.baseBitmap == null || this.baseBitmap.isRecycled()
                    || this.baseBitmap.getWidth() != width || this.baseBitmap.getHeight() != height) {
                this.baseBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            if (this.resultBitmap == null
                    || this.resultBitmap.getWidth() != width || this.resultBitmap.getHeight() != height) {
                this.resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            int[] base = new int[width * height];
            int[] src = new int[width * height];
            this.baseBitmap.getPixels(base, 0, width, 0, 0, width, height);
            this.maskBitmap.getPixels(src, 0, width, 0, 0, width, height);
            // colorValue goes through Color.parseColor, which throws IllegalArgumentException for
            // a string it does not recognise.
            for (int i = 0; i < src.length; i++) {
                base[i] = Color.parseColor(colorValue);
            }
            // keep the color only where the mask has pixels
            for (int i = 0; i < src.length; i++) {
                if(src[i] == 0){
                    base[i] = 0;
                } else{
                    // A bitwise AND of the two ARGB ints keeps only the bits set in both. Color
                    // 0xFFFF0000 with mask pixel 0x80FFFFFF gives 0x80FF0000, so the mask's alpha
                    // and channels limit the color.
                    base[i] = base[i] & src[i];
                }
            }
            this.resultBitmap.setPixels(base, 0, width, 0, 0, width, height);
        }
        this.composedBitmap = Bitmap.createBitmap(this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (this.composedBitmap != null && ! this.composedBitmap.isRecycled()) {
            if (this.resultBitmap != null && ! this.resultBitmap.isRecycled()) {
                Canvas canvas = new Canvas(this.composedBitmap);
                canvas.drawBitmap(this.resultBitmap, 0.0f, 0.0f, null);
                canvas.save(31);
                canvas.restore();
                setImageBitmap(this.composedBitmap);
            } else {
                Log.e("", "compose ERROR: resultBitmap is not valuable");
            }
        } else {
            Log.e("", "compose ERROR: composedBitmap is not valuable");
        }
    }
}
