/*
 * Handles a choice in the more menu. Item 0 pauses and opens the guide dialog; items 1 and 2 show
 * a one-second notice, then enable or disable gestures through handler messages 16 and 15.
 * Whatever the item, the menu is dismissed and the controls and system UI are updated.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;
import android.widget.AdapterView;

import cn.com.oblenex.venvy.dialog.DialogEffect;
import cn.com.oblenex.venvy.util.ResourceUtil;

final class MorePopupItemClickListener
		implements AdapterView.OnItemClickListener
{
	final VideoJjMediaContoller controller;

	MorePopupItemClickListener(VideoJjMediaContoller contoller)
	{
		this.controller = contoller;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		this.controller.mPopwindowIsShow = false;
		switch (position) {
			case 0:
				this.controller.hide();
				this.controller.mPlayer.pause();
				this.controller.mBuilder.setCustomView(ResourceUtil.getLayoutId(this.controller.mContext, "venvy_video_media_controller_guide_sdk"), this.controller.mContext).withDefaultStyle().withEffect(DialogEffect.Slidetop).show();
				break;
			case 1:
				this.controller.setOperationInfo(this.controller.mContext.getString(ResourceUtil.getStringId(this.controller.mContext, "sdk_video_open_gesture_string")), 1000L);
				// Delayed by the same 1000 ms the notice is shown for, so the switch follows the
				// notice.
				this.controller.mHandler.sendEmptyMessageDelayed(16, 1000L);
				break;
			case 2:
				this.controller.setOperationInfo(this.controller.mContext.getString(ResourceUtil.getStringId(this.controller.mContext, "sdk_video_close_gesture_string")), 1000L);
				this.controller.mHandler.sendEmptyMessageDelayed(15, 1000L);
		}
		this.controller.mMorePopupWindow.dismiss();
		// Marks the controls as showing right before hide(), whatever their state was.
		this.controller.mShowing = true;
		this.controller.hide();
		this.controller.showSystemUi(true);
	}
}
