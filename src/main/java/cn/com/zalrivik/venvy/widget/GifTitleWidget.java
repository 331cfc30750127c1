/*
 * Shows a GIF with a white caption placed directly below it; the caption stays hidden until
 * showTitle is called. initView creates both views, setSize sizes the GIF and positions the
 * caption, and setIconUrl and setTitle load data into them, skipping empty values.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class GifTitleWidget extends BaseWidget{
    private GifImageView gifView;
    private TextView titleView;

    public GifTitleWidget(Context context) {
        super(context);
    }

    @Override
    public void setIconUrl(String iconUrl) {
        super.setIconUrl(iconUrl);
        if (!TextUtils.isEmpty(iconUrl) && gifView != null) {
            gifView.setImageUrl(iconUrl);
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Cancels any view animation left on the GIF view when the widget is attached.
        gifView.clearAnimation();
    }
    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // An empty title is ignored, so the earlier text remains.
        if(!TextUtils.isEmpty(title) && titleView != null){
            titleView.setText(title);
        }
    }

    public void showTitle() {
        if(titleView != null){
            titleView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        gifView = new GifImageView(mContext);
        titleView = new TextView(mContext);
        // GONE until showTitle, so the hidden caption takes no layout space.
        titleView.setVisibility(GONE);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        // A plain float size is in sp, so this is 9sp.
        titleView.setTextSize(9.0F);
        addView(titleView);
        addView(gifView);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        FrameLayout.LayoutParams layoutParams  = new FrameLayout.LayoutParams(width,height);
        gifView.setLayoutParams(layoutParams);

        // title sits directly below the gif
        FrameLayout.LayoutParams button= new FrameLayout.LayoutParams(width,FrameLayout.LayoutParams.WRAP_CONTENT);
        // The caption is as wide as the GIF and wraps its height; for an 80px-tall GIF, topMargin
        // is 80.
        button.topMargin = height;
        titleView.setLayoutParams(button);
    }
}
