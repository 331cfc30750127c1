/*
 * Relays SurfaceHolder lifecycle events for a SurfaceRenderView to any number of registered render
 * callbacks, wrapping the holder in a new SurfaceHolderTarget each time. It caches the latest
 * holder, format and size. A callback added after the surface exists is brought up to date at once
 * with a created event and, if a size is known, a changed event.
 */
package cn.com.oblenex.venvy.play;

import android.support.annotation.NonNull;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SurfaceCallback
		implements SurfaceHolder.Callback
{
	/**
	 * Held weakly; once the view has been collected, targets are built with a null view.
	 */
	private WeakReference<SurfaceRenderView> renderViewRef;
	private boolean surfaceReady;
	/**
	 * Used as a concurrent set keyed by the callback, so registering the same callback twice keeps
	 * one entry. Events can be dispatched while callbacks are added or removed.
	 */
	private Map<RenderCallback, Object> callbacks = new ConcurrentHashMap<>();

	private int mWidth;

	private int mHeight;

	private SurfaceHolder mSurfaceHolder;

	public SurfaceCallback(@NonNull SurfaceRenderView renderView)
	{
		this.renderViewRef = new WeakReference<>(renderView);
	}

	public final void addRenderCallback(@NonNull RenderCallback callback)
	{
		this.callbacks.put(callback, callback);
		SurfaceHolderTarget holderTarget = null;
		if (this.mSurfaceHolder != null)
		{
			holderTarget = new SurfaceHolderTarget(this.renderViewRef.get(), this.mSurfaceHolder);
			callback.onSurfaceCreated(holderTarget);
			int width = this.mWidth;
			int height = this.mHeight;
		}
		// Only surfaceChanged sets surfaceReady, and create and destroy clear it. A late callback
		// therefore gets a changed event only once a real size has arrived.
		if (this.surfaceReady)
		{
			SurfaceHolderTarget surfaceHolderTarget = holderTarget;
			if (holderTarget == null) {
				surfaceHolderTarget = new SurfaceHolderTarget(this.renderViewRef.get(), this.mSurfaceHolder);
			}
			int surfaceFormat = this.format;
			callback.onSurfaceChanged(surfaceHolderTarget, this.mWidth, this.mHeight);
		}
	}

	private int format;


	public final void removeRenderCallback(@NonNull RenderCallback callback)
	{
		this.callbacks.remove(callback);
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		this.mSurfaceHolder = holder;
		this.surfaceReady = true;
		this.format = format;
		this.mWidth = width;
		this.mHeight = height;
		SurfaceHolderTarget target = new SurfaceHolderTarget(this.renderViewRef.get(), this.mSurfaceHolder);
		Iterator<RenderCallback> iterator = this.callbacks.keySet().iterator();
		while (iterator.hasNext()) {
			iterator.next().onSurfaceChanged(target, width, height);
		}
	}

	public final void surfaceCreated(SurfaceHolder holder)
	{
		this.mSurfaceHolder = holder;
		// A new surface has no size yet; the cached size stays zero until surfaceChanged reports
		// one.
		this.surfaceReady = false;
		this.format = 0;
		this.mHeight = 0;
		this.mWidth = 0;
		SurfaceHolderTarget target = new SurfaceHolderTarget(this.renderViewRef.get(), this.mSurfaceHolder);
		Iterator<RenderCallback> iterator = this.callbacks.keySet().iterator();
		while (iterator.hasNext()) {
			iterator.next().onSurfaceCreated(target);
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder)
	{
		this.mSurfaceHolder = null;
		this.surfaceReady = false;
		this.format = 0;
		this.mHeight = 0;
		this.mWidth = 0;
		// Callbacks still get a target, but its holder is null.
		SurfaceHolderTarget target = new SurfaceHolderTarget(this.renderViewRef.get(), this.mSurfaceHolder);
		Iterator<RenderCallback> iterator = this.callbacks.keySet().iterator();
		while (iterator.hasNext()) {
			iterator.next().onSurfaceDestroyed(target);
		}
	}
}
