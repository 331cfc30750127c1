/*
 * Red-packet widget made of an image, a dark label with rounded corners that slides in beside it,
 * and a small red round countdown badge. setSize sizes all three from the image size. layoutLeft
 * and layoutRight tuck one end of the label under the image and round the other end, reading
 * viewWidth and viewHeight from the base class, so setSize should come first. setDuration stores
 * the duration in milliseconds, and scheduleCountdown then starts a timer that covers at most the
 * final 60 seconds.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.CountdownTimer;
import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.widget.image.IconImageView;

public final class RedPacketView extends BaseWidget {
    private IconImageView imageView;
    private TextView textView;
    private FrameLayout titleContainer;
    /**
     * This badge is the TextView that the countdown timer writes into; it starts GONE.
     */
    TextView countdownView;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Milliseconds, matching the 60 * 1000 comparisons and the postDelayed delays.
     */
    private long duration;
    private CountdownTimer countdown;

    public RedPacketView(Context context) {
        super(context);
    }

    @Override
    public void setIconUrl(String iconUrl) {
        super.setIconUrl(iconUrl);
        if (!TextUtils.isEmpty(iconUrl) && imageView != null) {
            imageView.setImageUrl(iconUrl);
        }
    }

    @Override
    public void layoutLeft() {
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        imageView.setScaleType(ImageView.ScaleType.FIT_END);
        imageView.setLayoutParams(iconParams);

        // The text size is 15% of the image height in pixels; a 200px image gives 30px text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (viewHeight * 0.15));
        int height = DensityHelper.measureHeight(textView) + DensityHelper.dip2px(mContext, 3);
        // Label width is text width + half the image width + half the label height + 10dp. With
        // 90px text, a 200px image, a 60px label and 2x density: 90 + 100 + 30 + 20 = 240px.
        // height / 2 uses integer division.
        int width = (int) (DensityHelper.measureWidth(textView) + viewWidth * 0.5 + height / 2) + DensityHelper.dip2px(mContext, 10);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(width, height);
        // The label starts at the image's horizontal middle, so its left half sits under the
        // image.
        textParams.leftMargin = viewWidth / 2;
        textParams.gravity = Gravity.CENTER_VERTICAL;
        titleContainer.setLayoutParams(textParams);
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Right padding of 3dp plus half the height keeps the text clear of the rounded end.
        textView.setPadding(0, 0, DensityHelper.dip2px(mContext, 3) + height / 2, 0);
        int strokeColor = Color.parseColor("#C8000000");
        int fillColor = Color.parseColor("#C8000000");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        int radiusInt = height / 2;
        // The left corners have a zero component and stay square under the image; the right
        // corners use half the height, which gives a semicircular end.
        float[] radius = new float[]{0, 0, radiusInt, radiusInt, radiusInt, radiusInt, radiusInt, 0};
        gd.setCornerRadii(radius);
        gd.setStroke(1, strokeColor);
        textView.setBackgroundDrawable(gd);
        FrameLayout.LayoutParams countDownViewParams = new FrameLayout.LayoutParams(radiusInt, radiusInt);
        countDownViewParams.topMargin = -height / 2;
        // Because the label extends past the image, the right edge is the label's end. The
        // negative top margin of half the height lifts the badge onto that end's upper edge.
        countDownViewParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        countdownView.setLayoutParams(countDownViewParams);
        textView.startAnimation(AnimationFactory.leftAnimation());
    }

    @Override
    public void layoutRight() {
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);


        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (viewHeight * 0.15));
        int height = DensityHelper.measureHeight(textView) + DensityHelper.dip2px(mContext, 3);
        // This side pads with 5dp instead of the 10dp used on the left.
        int width = (int) (DensityHelper.measureWidth(textView) + viewWidth * 0.5 + height / 2) + DensityHelper.dip2px(mContext, 5);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(width, height);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textParams.leftMargin = height / 6;
        // The image is placed so it covers the last 20dp of the label; it is added after the
        // label, so it draws on top.
        iconParams.leftMargin = width - DensityHelper.dip2px(mContext, 20);
        imageView.setLayoutParams(iconParams);
        titleContainer.setLayoutParams(textParams);
        int strokeColor = Color.parseColor("#C8000000");
        int fillColor = Color.parseColor("#C8000000");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        int radiusInt = height / 2;
        // Mirrored radii: the left corners are round, and the right corners have a zero x radius
        // and stay square under the image.
        float[] radius = new float[]{radiusInt, radiusInt, 0, radiusInt, 0, radiusInt, radiusInt, radiusInt};
        gd.setCornerRadii(radius);
        gd.setStroke(1, strokeColor);
        textView.setBackgroundDrawable(gd);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The left padding equals the corner radius, keeping the text clear of the rounded left
        // end.
        textView.setPadding(radiusInt, 0, 0, 0);
        FrameLayout.LayoutParams countDownViewParams = new FrameLayout.LayoutParams(radiusInt, radiusInt);
        countDownViewParams.topMargin = -height / 2;
        // With vertical gravity only, the badge sits at the left edge, over the label's rounded
        // end, lifted by half the height.
        countDownViewParams.gravity = Gravity.CENTER_VERTICAL;
        countdownView.setLayoutParams(countDownViewParams);
        textView.startAnimation(AnimationFactory.rightAnimation());
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Stops the slide-in animation started by layoutLeft or layoutRight.
        textView.clearAnimation();
    }

    public void scheduleCountdown() {
        // A 90000ms duration, for example, waits 30000ms and then counts down 60000ms; anything at
        // or under 60000ms starts at once.
        if (duration <= 60 * 1000) {
            startCountdown(duration);
        } else {
            // A no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown(60 * 1000);
                }
            }, duration - 60 * 1000);
        }
    }

    public void startCountdown(long duration) {
        // The badge appears 500ms after the timer starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownView.setVisibility(VISIBLE);
            }
        }, 500);

        // Each call replaces the stored timer with a new one bound to the badge.
        countdown = new CountdownTimer(duration);
        countdown.setTextView(countdownView);
        countdown.start();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Durations of 6000ms or less hide the badge.
        if (this.duration <= 6000) {
            countdownView.setVisibility(GONE);
        }
    }

    public int getOffset() {
        // Returns 60% of the image height plus 10dp; a 200px image at 2x density gives 120 + 20 =
        // 140px.
        return (int) (viewHeight * 0.6) + DensityHelper.dip2px(mContext, 10);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        // Views here are built with the base-class mContext rather than the context parameter.
        imageView = new IconImageView(mContext);

        titleContainer = new FrameLayout(mContext);
        textView = new TextView(mContext);
        textView.setText("红包出现\n点击速抢");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        titleContainer.addView(textView);

        countdownView = new TextView(mContext);
        countdownView.setVisibility(GONE);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setGravity(Gravity.CENTER);
        // The label is added first, then the image over it, then the badge on top of both.
        addView(titleContainer);
        addView(imageView);
        addView(countdownView);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);


        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width, height);
        imageView.setLayoutParams(iconParams);
        // The label is 30% of the image height plus 6dp; a 200px image at 2x density gives 60 + 12
        // = 72px, and the badge is half of that, 36px.
        int textHeight = (int) (height * 0.3) + DensityHelper.dip2px(mContext, 6);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, textHeight);
        titleContainer.setLayoutParams(textParams);
        FrameLayout.LayoutParams countDownViewParams = new FrameLayout.LayoutParams(textHeight / 2, textHeight / 2);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.RED);
        gd.setShape(GradientDrawable.OVAL);
        gd.setCornerRadius(textHeight / 4);
        gd.setStroke(1, Color.RED);
        countdownView.setBackgroundDrawable(gd);
        // Badge text is 12% of the image height in pixels.
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (height * 0.12));
        countdownView.setLayoutParams(countDownViewParams);
        // The widget wraps its children, so the label and image offsets set during layout decide
        // its size.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // A null or empty title keeps the default two-line text.
        if (!TextUtils.isEmpty(title) && textView != null) {
            textView.setText(title);
        }
    }
}
