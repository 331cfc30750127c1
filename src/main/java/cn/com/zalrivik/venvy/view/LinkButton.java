/*
 * Builds the background as a two-state drawable from the stored colours. Every setter stores its
 * value and rebuilds the whole background, so the setters can be called in any order. Until
 * setPressedColor is called, the pressed colour is derived from the fill colour.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

/**
 * A card's link button: a fill colour, a darker or given colour while pressed, a one-pixel border
 * and, once enabled, round corners.
 */
public class LinkButton extends Button {
    private int fillColor;
    private int pressedColor;
    private boolean pressedColorSet;
    private int borderColor;
    private boolean borderSet;
    /**
     * The radius is stored at once but drawn only after enableRoundCorners.
     */
    private int cornerRadius;
    private boolean roundCorners;

    public LinkButton(Context context) {
        super(context);
        setPadding(0, 0, 0, 0);
        setAllCaps(false);
        // No colour is set yet, so the fill is 0 and the button starts fully transparent.
        updateBackground();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        updateBackground();
    }

    /**
     * Same as setFillColor.
     */
    public void setButtonColor(int color) {
        setFillColor(color);
    }

    /**
     * Same as setFillColor.
     */
    public void setThemeColor(int color) {
        setFillColor(color);
    }

    public void setPressedColor(int color) {
        this.pressedColor = color;
        this.pressedColorSet = true;
        updateBackground();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        this.borderSet = true;
        updateBackground();
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        updateBackground();
    }

    public void enableRoundCorners() {
        this.roundCorners = true;
        updateBackground();
    }

    private void updateBackground() {
        int pressed = pressedColorSet ? pressedColor : darken(fillColor);
        StateListDrawable states = new StateListDrawable();
        // The pressed state goes first because StateListDrawable takes the first matching entry,
        // and the empty state set matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressed));
        states.addState(new int[0], shape(fillColor));
        setBackgroundDrawable(states);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (borderSet) {
            drawable.setStroke(1, borderColor);
        }
        if (roundCorners) {
            drawable.setCornerRadius(cornerRadius);
        }
        return drawable;
    }

    private static int darken(int color) {
        // Scales each channel to four fifths with integer division and keeps alpha: 0xFF6496C8
        // gives 100→80, 150→120 and 200→160, so 0xFF5078A0.
        int r = ((color >> 16) & 0xff) * 4 / 5;
        int g = ((color >> 8) & 0xff) * 4 / 5;
        int b = (color & 0xff) * 4 / 5;
        return (color & 0xff000000) | (r << 16) | (g << 8) | b;
    }
}
