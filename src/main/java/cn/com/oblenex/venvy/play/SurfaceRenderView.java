/*
 * A SurfaceView-backed video view. Sizing calls go to a MeasureHelper that supplies the measured
 * size in onMeasure. Surface lifecycle events go through a SurfaceCallback to the registered
 * render callbacks. Rotation isn't supported and is only logged.
 */
package cn.com.oblenex.venvy.play;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public class SurfaceRenderView
		extends SurfaceView
		implements VideoView
{
	private MeasureHelper measureHelper;
	private SurfaceCallback callbackManager;

	public SurfaceRenderView(Context context)
	{
		super(context);
		this.measureHelper = new MeasureHelper(this);
		this.callbackManager = new SurfaceCallback(this);
		getHolder().addCallback(this.callbackManager);
		// 3 is SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS, the legacy surface type; newer platforms
		// ignore it and set the type themselves.
		getHolder().setType(3);
	}

	public final boolean isSurfaceView()
	{
		return true;
	}

	public final void setDisplayRotation(int degrees)
	{
		Log.e("", "SurfaceView doesn't support rotation (" + degrees + ")!\n");
	}

	public final void setVideoSize(int width, int height)
	{
		// Non-positive sizes are ignored. The holder's buffer is fixed to the video size, while
		// the view's own size comes from the measure helper.
		if ((width > 0) && (height > 0))
		{
			this.measureHelper.setVideoSize(width, height);
			getHolder().setFixedSize(width, height);
			requestLayout();
		}
	}

	public final void setVideoSizeHint(int width, int height)
	{
		// Non-positive sizes are ignored here as well; unlike setVideoSize, the holder's buffer
		// size is left alone.
		if ((width > 0) && (height > 0))
		{
			this.measureHelper.setVideoSizeHint(width, height);
			requestLayout();
		}
	}

	public final void addRenderCallback(RenderCallback callback)
	{
		this.callbackManager.addRenderCallback(callback);
	}

	public final void removeRenderCallback(RenderCallback callback)
	{
		this.callbackManager.removeRenderCallback(callback);
	}

	public final void setAspectRatio(int aspectRatio)
	{
		this.measureHelper.setAspectRatio(aspectRatio);
		requestLayout();
	}

	public final View getView()
	{
		return this;
	}

	@SuppressLint({"NewApi"})
	public void onInitializeAccessibilityEvent(AccessibilityEvent event)
	{
		super.onInitializeAccessibilityEvent(event);
		// Reports this class name to accessibility services in place of the SurfaceView name.
		event.setClassName(SurfaceRenderView.class.getName());
	}

	@TargetApi(14)
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
	{
		super.onInitializeAccessibilityNodeInfo(info);
		if (Build.VERSION.SDK_INT >= 14) {
			info.setClassName(SurfaceRenderView.class.getName());
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		this.measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(this.measureHelper.getMeasuredWidth(), this.measureHelper.getMeasuredHeight());
	}
}
