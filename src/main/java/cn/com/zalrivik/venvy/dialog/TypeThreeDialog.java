package cn.com.zalrivik.venvy.dialog;

import android.content.Context;

/**
 * The dialog for id 3: the full-screen BaseDialog frame.
 */
public final class TypeThreeDialog extends BaseDialog {
    public TypeThreeDialog(Context context, int theme) {
        super(context, theme);
    }
}
