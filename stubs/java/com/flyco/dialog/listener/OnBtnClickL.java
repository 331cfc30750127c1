// Stand-in for the flyco dialog library (served by no registry): a dialog button's callback.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
