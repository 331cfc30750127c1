/*
 * Loads a picture from a URL through Glide and, at draw time, clips it to an oval or rounded
 * rectangle and strokes a border. clipShape saves and clips the canvas, and the method that called
 * it restores it. mutateBackground chooses whether the clip wraps draw, which covers background
 * and content, or only onDraw, which covers the content. The setters only store values and
 * invalidate, so a new shape shows on the next frame.
 */
package cn.com.zalrivik.venvy.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that loads its picture from a URL and can be drawn as an oval or with rounded
 * corners and a border; with mutateBackground the background is clipped to the same shape.
 */
public class IconImageView extends ImageView {
    private boolean oval;
    private int cornerRadius;
    private int borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mutateBackground;
    private final Path clipPath = new Path();
    /**
     * Reused by clipping and by border drawing on every frame, so drawing allocates no new
     * rectangle.
     */
    private final RectF bounds = new RectF();

    public IconImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * An empty URL clears the picture.
     */
    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void mutateBackground(boolean mutate) {
        this.mutateBackground = mutate;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // clipShape returns false without saving for a plain rectangle, so restore only ever
        // follows a save; Canvas.restore with no matching save throws.
        if (mutateBackground && clipShape(canvas)) {
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mutateBackground && clipShape(canvas)) {
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half its width keeps the border
            // inside the view: width 4 on a 100×100 view gives bounds from 2,2 to 98,98.
            float inset = borderWidth / 2f;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            if (oval) {
                canvas.drawOval(bounds, borderPaint);
            } else {
                // With cornerRadius 0 this draws a plain rectangular border.
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    /**
     * Saves the canvas and clips it to the shape; false (nothing saved) for a plain rectangle.
     */
    private boolean clipShape(Canvas canvas) {
        if (!oval && cornerRadius <= 0) {
            return false;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        return true;
    }
}
