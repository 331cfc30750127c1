/*
 * A TextureView-backed video view. Sizing and rotation go to a MeasureHelper that sets the
 * measured size in onMeasure, while a TextureListener tracks the texture and notifies registered
 * render callbacks. Unlike the surface-based view, it supports rotation.
 */
package cn.com.oblenex.venvy.play;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

@TargetApi(14)
public class TextureRenderView
		extends TextureView
		implements VideoView
{
	private MeasureHelper measureHelper;
	/**
	 * Package-visible so SurfaceTextureTarget can reach the listener when binding.
	 */
	TextureListener textureListener;

	public TextureRenderView(Context context)
	{
		super(context);
		this.measureHelper = new MeasureHelper(this);
		this.textureListener = new TextureListener(this);
		setSurfaceTextureListener(this.textureListener);
	}

	public final boolean isSurfaceView()
	{
		return false;
	}

	public final RenderTarget getRenderTarget()
	{
		// A new target is built on every call, wrapping whatever texture the listener holds at
		// that moment.
		SurfaceTextureTarget surfaceTextureTarget = new SurfaceTextureTarget(this, this.textureListener.mSurfaceTexture);
		return surfaceTextureTarget;
	}

	public final void setDisplayRotation(int degrees)
	{
		// Both the measurement and the view itself rotate by the given degrees.
		this.measureHelper.setVideoRotation(degrees);
		setRotation(degrees);
	}

	public final void setVideoSize(int width, int height)
	{
		// Non-positive sizes are ignored. With no holder buffer to fix, only the measure helper
		// and the layout change.
		if ((width > 0) && (height > 0))
		{
			this.measureHelper.setVideoSize(width, height);
			requestLayout();
		}
	}

	public final void setVideoSizeHint(int width, int height)
	{
		if ((width > 0) && (height > 0))
		{
			this.measureHelper.setVideoSizeHint(width, height);
			requestLayout();
		}
	}

	public final void addRenderCallback(RenderCallback callback)
	{
		this.textureListener.addRenderCallback(callback);
	}

	public final void removeRenderCallback(RenderCallback callback)
	{
		this.textureListener.removeRenderCallback(callback);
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

	public void onInitializeAccessibilityEvent(AccessibilityEvent event)
	{
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(TextureRenderView.class.getName());
	}

	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
	{
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(TextureRenderView.class.getName());
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		this.measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(this.measureHelper.getMeasuredWidth(), this.measureHelper.getMeasuredHeight());
	}
}
