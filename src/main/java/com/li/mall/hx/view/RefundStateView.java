/*
 * Draws a horizontal progress bar: a rounded background, a coloured fill whose length is
 * currentStep out of totalStep, a ringed indicator dot, and two or three labels under it.
 * setCurrentStep posts a task that stores the colours, labels and step counts and recomputes the
 * fill rectangle from the current width. redraw then animates the dot from the bar's left inset to
 * the end of the fill. onSizeChanged also recomputes both rectangles from the stored step values
 * and resets the dot. onDraw draws nothing for the bar or labels until the colour and label arrays
 * are set.
 */
package com.li.mall.hx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 进度条,用于订单详细信息的订单状态的绘制
 */
public class RefundStateView extends View {

    /**
     * Colours meant for drawColorArray: this one for the background at index 0 and one of the two
     * below for the fill at index 1.
     */
    public static final int BG_COLOR = 0xFF888888;
    public static final int SUCCESS_COLOR = Color.parseColor("#1ABF9A");
    public static final int ERROR_COLOR = Color.parseColor("#EE363D");

    /**
     * 背景画笔
     */
    private Paint mBgPaint;

    /**
     * 是内圆小圆点
     */
    private Paint mDotPaint;

    /**
     * Grey disc drawn under the white dot; the 13dp outer radius against the 10dp inner radius
     * leaves a 3dp ring.
     */
    private Paint mDotMarginPaint;

    /**
     * 文字画笔
     */
    private Paint mTextPaint;

    /**
     * 文字的高度
     */
    private float mTextSizeHeight;

    /**
     * 订单进度
     */
    private int mStep = 2;

    /**
     * 当前订单进度
     */
    private float mCurrentStep = mStep;

    /**
     * 背景与进度条内部的间隙
     */
    private float innerPadding = dp2px(8);

    /**
     * 内部进度条圆角
     */
    private float innerCornerRadius = dp2px(12);

    /**
     * 背景条高度
     */
    private float mBgHeight = dp2px(8);

    /**
     * 进度条和顶部距离
     */
    private float mLinePaddingTop = dp2px(18);

    /**
     * 进度条和底部距离
     */
    private float mLinePaddingBottom = dp2px(18);

    /**
     * 文字和下面距离
     */
    private float mTextMarginTop = dp2px(4);

    /**
     * 指示器圆圈半径
     */
    private float mCircleRadius = dp2px(10);

    private float mOuterCircleRadius = dp2px(13);

    /**
     * 整个背景
     */
    private RectF mBgRectF = new RectF();

    /**
     * 进度条进度
     */
    private RectF mStepRectF = new RectF();

    /**
     * 动画的当前位置
     */
    private float mCurrentAnimationPosition = 0;

    /**
     * 动画属性
     */
    private ValueAnimator mValueAnimator;

    /**
     * 背景颜色
     */
    private int[] drawColorArray;

    /**
     * 文字提示
     */
    private String[] drawTextArray;

    public RefundStateView(Context context) {
        this(context, null);
    }

    public RefundStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.FILL);
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.WHITE);

        mDotMarginPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotMarginPaint.setStyle(Paint.Style.FILL);
        mDotMarginPaint.setColor(Color.parseColor("#e2e2e2"));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(dp2px(13));
        mTextPaint.setColor(Color.parseColor("#828282"));
        // Text height is descent minus ascent (ascent is negative); onMeasure reserves two of
        // these and drawText places labels with it.
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        mTextSizeHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever the mode; height is fixed at 18+8+18+4 dp plus two text
        // heights.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (mLinePaddingTop + mBgHeight + mLinePaddingBottom + mTextMarginTop + mTextSizeHeight * 2);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mBgRectF.set(innerPadding * 4, mLinePaddingTop, w - innerPadding * 4,
                mLinePaddingTop + mBgHeight);
        // The fill's right edge scales the width between both insets by currentStep/totalStep,
        // measured from the left inset. With w = 332px at density 1, totalStep 2 and currentStep 1,
        // right is 32 + 268 / 2 * 1 = 166, the bar's centre. When currentStep equals totalStep, it
        // meets the background's right edge.
        this.mStepRectF.set(innerPadding * 4, mLinePaddingTop,
                innerPadding * 4 + (w - innerPadding * 8) / mStep * mCurrentStep,
                mLinePaddingTop + mBgHeight);
        // A resize puts the indicator back at the left inset, where it stays until setCurrentStep
        // or redraw moves it.
        this.mCurrentAnimationPosition = innerPadding * 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBg(canvas);
        drawText(canvas);
    }

    /**
     * 绘制进度条
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        // Needs index 0 for the background and index 1 for the fill; extra entries are ignored.
        if (drawColorArray == null || drawColorArray.length < 2) {
            return;
        }

        mBgPaint.setColor(drawColorArray[0]);
        canvas.drawRoundRect(mBgRectF, innerCornerRadius, innerCornerRadius, mBgPaint);
        mBgPaint.setColor(drawColorArray[1]);
        canvas.drawRoundRect(mStepRectF, innerCornerRadius, innerCornerRadius, mBgPaint);
        // The dot is centred vertically on the bar, and the grey disc is drawn first so the
        // smaller white one covers its middle.
        canvas.drawCircle(mCurrentAnimationPosition, mStepRectF.top + mStepRectF.height() / 2,
                mOuterCircleRadius,
                mDotMarginPaint);
        canvas.drawCircle(mCurrentAnimationPosition, mStepRectF.top + mStepRectF.height() / 2, mCircleRadius,
                mDotPaint);
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        if (drawTextArray == null) {
            return;
        }
        // Only two or three labels are laid out; any other length draws no text.
        if (drawTextArray.length == 2) {
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            // Labels sit 16dp (innerPadding * 2) from the edges, outside the bar's 32dp inset,
            // with their baseline half a text height above the height minus mLinePaddingTop.
            canvas.drawText(drawTextArray[0], innerPadding * 2,
                    getHeight() - mLinePaddingTop - mTextSizeHeight / 2, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(drawTextArray[1], getWidth() - innerPadding * 2,
                    getHeight() - mLinePaddingTop - mTextSizeHeight / 2, mTextPaint);
        } else if (drawTextArray.length == 3) {

            //第一阶段
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(drawTextArray[0], innerPadding * 2,
                    getHeight() - mLinePaddingTop - mTextSizeHeight / 2, mTextPaint);

            //第二阶段
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(drawTextArray[1], getWidth() / 2.0F,
                    getHeight() - mLinePaddingTop - mTextSizeHeight / 2, mTextPaint);

            //第三阶段
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(drawTextArray[2], getWidth() - innerPadding * 2,
                    getHeight() - mLinePaddingTop - mTextSizeHeight / 2, mTextPaint);
        }
    }

    /**
     * set current step
     *
     * @param drawColorArray 进度条背景颜色, drawColorArray.length == 2  {BG_COLOR,SUCCESS_COLOR} 、{BG_COLOR,ERROR_COLOR}
     * @param drawTextArray  文字提示数据,length == 2,3
     * @param totalStep      数据总个数
     * @param currentStep    当前进度
     * @param isAnimation    是否将指示器直接放在末端
     */
    public void setCurrentStep(final int[] drawColorArray, final String[] drawTextArray, final int totalStep,
                               final float currentStep, final boolean isAnimation) {
        // Posted so the work runs on the UI thread after any pending layout, when getWidth() is
        // known; the fields only change then, so reading them right after this call still gives
        // the old values.
        post(new Runnable() {
            @Override
            public void run() {
                RefundStateView.this.drawColorArray = drawColorArray;
                RefundStateView.this.drawTextArray = drawTextArray;
                RefundStateView.this.mStep = totalStep;
                RefundStateView.this.mCurrentStep = currentStep;
                // Same formula as onSizeChanged, but with the live width. With width 400px at
                // density 2, totalStep 3 and currentStep 2: inset 64, span 400 - 128 = 272, right
                // = 64 + 272 / 3 * 2 ≈ 245.33.
                RefundStateView.this.mStepRectF.set(innerPadding * 4, mLinePaddingTop,
                        innerPadding * 4 + (getWidth() - innerPadding * 8) / mStep * mCurrentStep,
                        mLinePaddingTop + mBgHeight);
                // Math.max keeps the dot from going left of the inset, for example when
                // currentStep is negative.
                RefundStateView.this.mCurrentAnimationPosition = Math.max(innerPadding * 4, mStepRectF.right);
                if (isAnimation) {
                    //指示器放在进度条末端
                    mCurrentAnimationPosition = getWidth() - innerPadding * 4;
                }

                invalidate();
            }
        });
    }

    /**
     * Passes false, so the dot stays at the end of the fill.
     */
    public void setCurrentStep(int[] colorArray, String[] textArray, int step, float v) {
        setCurrentStep(colorArray, textArray, step, v, false);
    }

    /**
     * 进行重绘
     */
    public void redraw() {
        // Any running animator is cancelled first so that two animators never both write
        // mCurrentAnimationPosition.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        // Runs from the left inset to the fill's right edge as it is at this call, over 2000 ms
        // and slowing near the end. Because setCurrentStep posts its update, the end point only
        // reflects the new step once that task has run.
        mValueAnimator = ValueAnimator.ofFloat(innerPadding * 4,
                mStepRectF.right).setDuration(2000);
        mValueAnimator.setInterpolator(new DecelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves only the dot; the fill rectangle is already at its final length
                // throughout.
                mCurrentAnimationPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator.start();
    }

    /**
     * Same conversion as ImageLinearLayout.dp2px: it takes an int and uses the system density.
     */
    private static float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().getDisplayMetrics());
    }
}
