package cn.com.zalrivik.venvy.dialog;

import android.content.Context;

/**
 * The dialog for id 4: the full-screen BaseDialog frame.
 */
public final class TypeFourDialog extends BaseDialog {
    public TypeFourDialog(Context context, int theme) {
        super(context, theme);
    }
}
