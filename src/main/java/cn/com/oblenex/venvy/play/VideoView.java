/*
 * Common interface over the surface and texture video views, covering render callback
 * registration, the backing View, and sizing, rotation and aspect ratio hints.
 */
package cn.com.oblenex.venvy.play;

import android.support.annotation.NonNull;
import android.view.View;

public interface VideoView
{
	boolean isSurfaceView();

	void addRenderCallback(@NonNull RenderCallback callback);

	void removeRenderCallback(@NonNull RenderCallback callback);

	View getView();

	void setDisplayRotation(int degrees);

	void setVideoSize(int width, int height);

	void setVideoSizeHint(int width, int height);

	void setAspectRatio(int aspectRatio);
}
