// Stand-in for the yydcdut SlideAndDragListView library (served by no registry): one button of a
// row's slide menu.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

public class MenuItem {

    final int width;
    final Drawable background;
    final int direction;
    final String text;
    final int textColor;

    private MenuItem(Builder builder) {
        width = builder.width;
        background = builder.background;
        direction = builder.direction;
        text = builder.text;
        textColor = builder.textColor;
    }

    public static class Builder {
        private int width;
        private Drawable background;
        private int direction = -1;
        private String text;
        private int textColor;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        /** -1 puts the button at the row's right end (swipe left), 1 at its left end (swipe right). */
        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
