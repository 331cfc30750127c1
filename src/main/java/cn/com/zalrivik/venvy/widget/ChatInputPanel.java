/*
 * Full-screen transparent overlay, hidden at first, that holds a bottom-anchored bubble list above
 * a clickable logo, plus a hidden input row made of a close button, a 20-character text field and
 * a send button. Tapping the logo (ChatLogoClickListener) shows the row, focuses the field, raises
 * the keyboard and notifies the OnChatClickListener. Tapping send (SendClickListener) hands
 * non-empty text to the OnSendListener, then clears the field and closes the row. hideInput is the
 * shared exit that hides the row and dismisses the keyboard, and it is reached from the close
 * button, after a send, on a switch to portrait, on detach and on touches. The listener classes
 * read the package-private fields directly, so those fields must keep package visibility.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.DensityHelper;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.view.BubbleContainerLayout;

public final class ChatInputPanel extends RelativeLayout {
    Context mContext;
    /**
     * Row holding the close, edit and send views; ChatLogoClickListener shows it and hideInput
     * hides it.
     */
    FrameLayout inputContainer;
    EditText inputEditText;
    private TextView closeButton;
    private TextView sendButton;
    private BubbleContainerLayout messageList;
    /**
     * Both callbacks start null and stay null until their setters run; every caller checks for
     * null before use.
     */
    OnSendListener sendListener;
    OnChatClickListener chatListener;

    public ChatInputPanel(Context context) {
        super(context);
        mContext = context;
        this.setBackgroundColor(Color.TRANSPARENT);
        // The same params instance is handed to inputContainer below, so the panel and the row
        // both fill their parent.
        RelativeLayout.LayoutParams outParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(outParams);
        // The panel starts GONE and none of its own methods make it visible.
        this.setVisibility(GONE);

        inputContainer = new FrameLayout(mContext);
        inputContainer.setLayoutParams(outParams);
        // The row stays hidden until the logo is tapped.
        inputContainer.setVisibility(GONE);

        closeButton = new TextView(mContext);
        closeButton.setClickable(true);
        closeButton.setBackgroundResource(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_close_keyboard"));
        // The button is a 50dp square with default FrameLayout gravity, so it sits at the row's
        // top-left.
        closeButton.setLayoutParams(new FrameLayout.LayoutParams(DensityHelper.dip2px(mContext, 50), DensityHelper.dip2px(mContext, 50)));
        closeButton.setOnClickListener(new CloseKeyboardClickListener(this));


        sendButton = new TextView(mContext);
        sendButton.setClickable(true);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setTextColor(Color.WHITE);
        sendButton.setTextSize(14);
        sendButton.setText("发送");
        int strokeColor = Color.parseColor("#333333");
        int fillColor = Color.parseColor("#333333");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(10);
        gd.setStroke(1, strokeColor);
        sendButton.setBackgroundDrawable(gd);
        FrameLayout.LayoutParams sendLayoutParams = new FrameLayout.LayoutParams(DensityHelper.dip2px(mContext, 100), DensityHelper.dip2px(mContext, 40));
        // The button is pinned top-right, 10dp down and 30dp in from the right edge.
        sendLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        sendLayoutParams.setMargins(0, DensityHelper.dip2px(mContext, 10), DensityHelper.dip2px(mContext, 30), 0);
        sendButton.setLayoutParams(sendLayoutParams);
        sendButton.setOnClickListener(new SendClickListener(this));

        inputEditText = new EditText(mContext);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(10);
        drawable.setStroke(1, Color.WHITE);
        // Without the no-extract flag, a landscape keyboard could open its full-screen editor and
        // cover the panel.
        inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputEditText.setBackgroundDrawable(drawable);
        inputEditText.setTextColor(Color.BLACK);
        inputEditText.setPadding(DensityHelper.dip2px(mContext, 10), 0, DensityHelper.dip2px(mContext, 10), 0);
        inputEditText.setHint("亲，来个云泡~(最多20个字)");
        // Typed or pasted text is cut to 20 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        inputEditText.setFilters(filters);
        inputEditText.setHintTextColor(Color.parseColor("#BEBEBE"));
        inputEditText.setTextSize(14);
        FrameLayout.LayoutParams inputParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityHelper.dip2px(mContext, 40));
        // The 90dp left margin clears the 50dp close button, and the 135dp right margin clears the
        // send button: 100dp width plus 30dp margin is 130dp, leaving a 5dp gap.
        inputParams.setMargins(DensityHelper.dip2px(mContext, 90), DensityHelper.dip2px(mContext, 10), DensityHelper.dip2px(mContext, 135), 0);
        inputEditText.setLayoutParams(inputParams);
        TextView logoView = new TextView(mContext);
        logoView.setId(7005);
        logoView.setClickable(true);
        logoView.setBackgroundDrawable(mContext.getResources().getDrawable(ResourceUtils.getDrawableId(mContext, "venvy_iva_sdk_chat_logo")));
        logoView.setGravity(Gravity.CENTER);
        // This id overrides the 7005 set above, so the ABOVE rule on messageList resolves against
        // 100.
        logoView.setId(100);
        logoView.setOnClickListener(new ChatLogoClickListener(this));
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The left margin is 30 raw pixels, while the bottom margin is 48dp converted for density.
        layoutParams.setMargins(30, 0, 0, DensityHelper.dip2px(mContext, 48));
        logoView.setLayoutParams(layoutParams);

        messageList = new BubbleContainerLayout(mContext);
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageList.setGravity(Gravity.BOTTOM);
        messageList.setMinimumWidth(80);
        messageList.setId(300);
        // The list fills the height up to the logo, and its BOTTOM gravity stacks bubbles just
        // above the logo.
        RelativeLayout.LayoutParams moveParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        moveParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        moveParams.addRule(RelativeLayout.ABOVE, logoView.getId());
        moveParams.setMargins(DensityHelper.dip2px(mContext, 5), 0, 0, DensityHelper.dip2px(mContext, 0));
        messageList.setLayoutParams(moveParams);
        inputContainer.addView(closeButton);
        inputContainer.addView(inputEditText);
        inputContainer.addView(sendButton);

        // inputContainer is added last so it draws over the list and the logo whenever it is
        // visible.
        addView(messageList);
        addView(logoView);
        addView(inputContainer);
    }

    /**
     * Hides the row first and then asks the input method service to close the keyboard tied to the
     * field's window.
     */
    final void hideInput() {
        inputContainer.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    public void setOnSendListener(OnSendListener listener) {
        sendListener = listener;
    }

    public void setOnChatClickListener(OnChatClickListener listener) {
        chatListener = listener;
    }



    /**
     * 清除消息
     */
    public void refreshMessages() {
        if (messageList != null) {
            // Delegates to BubbleContainerLayout.removeAllChildren to drop every bubble at once.
            messageList.removeAllChildren();
        }
    }

    /**
     * 横竖屏切换
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to portrait closes the input, so an open row survives a switch to
        // landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            hideInput();
        }
    }

    /**
     * 隐藏键盘
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the row and keyboard when the panel leaves its window.
        hideInput();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the container's visibility is ever toggled and the field itself stays VISIBLE, so
        // any touch that reaches the panel closes the input.
        if (inputEditText != null && inputEditText.getVisibility() == VISIBLE) {
            hideInput();
        }
        return super.onTouchEvent(event);
    }

    public void addMessage(View view) {
        // A null view is ignored; other views are appended at the end of the vertical list.
        if (messageList != null && view != null) {
            messageList.addView(view);
        }
    }

    public void removeMessage(View view) {
        if (messageList != null && view != null) {
            // Delegates to BubbleContainerLayout.removeChild; a null view is ignored.
            messageList.removeChild(view);
        }

    }
}
