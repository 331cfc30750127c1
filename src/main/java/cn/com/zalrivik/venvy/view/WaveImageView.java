/*
 * Draws a wave-line bitmap but shows only a vertical band of it, and the band moves with progress
 * to make a sweep. configure must be called first. startAnimation starts WaveRunnable on a new
 * thread, which steps progress and sends messages to RedrawHandler. Each redraw builds the mask
 * again from the current progress. canStart blocks a second sweep until the running one ends, and
 * progress is written by that thread and read in onDraw.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.zalrivik.venvy.constant.ArrowSide;
import cn.com.zalrivik.venvy.util.ResourceUtils;

public final class WaveImageView extends ImageView {

    /**
     * DST_IN keeps the drawn wave only where the mask is opaque, cutting it down to the band.
     */
    private static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Context context;
    private Bitmap maskBitmap;
    private Paint maskPaint;
    ArrowSide direction;
    /**
     * Left edge of the band as a percent of width, moving between -20 and 100; since the band is
     * 20 wide, those ends put it just off either edge.
     */
    float progress = 100;
    private int width = 0, height = 0;
    private boolean configured = false;
    boolean canStart = true;

    Handler handler = new RedrawHandler(this);

    public WaveImageView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The opaque band covers progress to progress+20 percent of the width, clipped to the view.
     * For width 200: progress 30 gives x 60 to 100, -10 gives 0 to 20, and 90 gives 180 to 200.
     */
    private Bitmap createMaskBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = null;
        if (progress < 0) {
            rectF = new RectF(0, 0, width * ((progress + 20) / 100), height);
        } else if (progress > 80) {
            rectF = new RectF(width * (progress / 100), 0, width, height);
        } else {
            rectF = new RectF(width * (progress / 100), 0, width * ((progress + 20) / 100), height);
        }
        canvas.drawRect(rectF, paint);
        return bitmap;
    }

    /**
     * onDraw does nothing until this has run, and width and height size the layer, the drawable
     * and the mask.
     */
    public void configure(int width, int height, ArrowSide direction) {
        this.width = width;
        this.height = height;
        this.configured = true;
        this.direction = direction;
    }

    /**
     * RIGHT sweeps up from -20 and LEFT down from 100, while any other direction keeps the current
     * progress; synchronized checking of canStart means simultaneous calls start only one thread.
     */
    public synchronized void startAnimation() {
        if (!canStart)
            return;
        canStart = false;
        if (direction == ArrowSide.RIGHT) {
            progress = -20;
        } else if (direction == ArrowSide.LEFT) {
            progress = 100;
        }
        Thread thread = new Thread(new WaveRunnable(this));
        thread.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!configured)
            return;
        Bitmap waveImg = null;
        // RIGHT mirrors the wave with an x scale of -1; LEFT uses it unchanged.
        if (direction == ArrowSide.RIGHT) {
            Bitmap map = ((BitmapDrawable) context.getResources().getDrawable(
                    ResourceUtils.getDrawableId(context, "venvy_iva_sdk_waveline"))).getBitmap();
            Matrix matrix = new Matrix(); // 创建操作图片用的矩阵对象
            matrix.preScale(-1, 1);
            waveImg = Bitmap.createBitmap(map, 0, 0, map.getWidth(), map.getHeight(), matrix, false);
        } else if (direction == ArrowSide.LEFT) {
            waveImg = ((BitmapDrawable) context.getResources().getDrawable(
                    ResourceUtils.getDrawableId(context, "venvy_iva_sdk_waveline"))).getBitmap();
        }

        Drawable bitmapDrawable = new BitmapDrawable(waveImg);
        if (bitmapDrawable instanceof NinePatchDrawable)
            return;
        // Built on the first draw and reused afterwards.
        if (null == maskPaint) {
            maskPaint = new Paint();
            maskPaint.setFilterBitmap(false);
            maskPaint.setAntiAlias(true);
            maskPaint.setXfermode(DST_IN_XFERMODE);
        }
        // The offscreen layer limits DST_IN to the wave drawn inside it, so the mask does not
        // erase what is already on the canvas beneath.
        int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        bitmapDrawable.setBounds(0, 0, width, height);
        bitmapDrawable.draw(canvas);

        // The previous frame's mask is recycled before each draw builds a new one.
        if (null != maskBitmap && !maskBitmap.isRecycled())
            maskBitmap.recycle();
        maskBitmap = createMaskBitmap(width, height);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(sc);
    }
}
