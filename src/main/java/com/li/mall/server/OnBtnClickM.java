package com.li.mall.server;

import com.flyco.dialog.widget.NormalDialog;

/**
 * A dialog button's action; gets the dialog so it can dismiss it.
 */
public interface OnBtnClickM {
    void onBtnClick(NormalDialog dialog);
}
