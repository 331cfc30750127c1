/*
 * Opens the mass popup below the tapped view unless the screen is locked. The popup is shifted 40
 * dp left, converted to pixels, and a popup is recorded as open.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

import cn.com.oblenex.venvy.util.DensityUtil;

final class MassPopupClickListener
		implements View.OnClickListener
{
	final VideoJjMediaContoller controller;

	MassPopupClickListener(VideoJjMediaContoller contoller)
	{
		this.controller = contoller;
	}

	public final void onClick(View view)
	{
		if (!this.controller.isLocked())
		{
			this.controller.mPopwindowIsShow = true;
			this.controller.mMassPopupWindow.showAsDropDown(view, -DensityUtil.dip2px(this.controller.mContext, 40.0F), 0);
		}
	}
}
