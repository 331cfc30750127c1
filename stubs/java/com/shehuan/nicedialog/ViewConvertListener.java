// Stand-in for the shehuan NiceDialog library (served by no registry): binds the dialog's views.
package com.shehuan.nicedialog;

public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
