/*
 * The box's text holds each picture as its file path covered by an ImageSpan showing the decoded
 * image. insertBitmap loads and scales the file and puts it at the cursor between line breaks.
 * getmContentList reads the text back, splitting it at the spans into trimmed text parts and
 * picture paths.
 */
package com.li.mall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Text box that mixes text with pictures: a picture is inserted at the cursor as an image in the
 * text, on its own line. The content list holds the text parts and picture paths in their order.
 */
public class PictureAndTextEditorView extends AppCompatEditText {

    /**
     * Rebuilt from the text on every getmContentList call; it is not kept up to date while
     * editing.
     */
    private List<String> mContentList = new ArrayList<>();

    public PictureAndTextEditorView(Context context) {
        super(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list given here is the one that the next getmContentList clears and refills.
     */
    public void setmContentList(List<String> contentList) {
        mContentList = contentList;
    }

    /** The text parts and picture paths, in the order they stand in the box. */
    public List<String> getmContentList() {
        // Cleared first so repeated calls don't append the same content twice.
        mContentList.clear();
        Editable text = getText();
        if (text == null) {
            return mContentList;
        }
        // getSpans doesn't promise the spans in position order, so they are sorted by start to
        // keep the content in reading order.
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        final Spanned spanned = text;
        Arrays.sort(spans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return spanned.getSpanStart(a) - spanned.getSpanStart(b);
            }
        });
        // last marks the end of the previous picture; the text between two pictures becomes one
        // part. Example: "ab\n[pic]\n cd" gives ["ab", path, "cd"].
        int last = 0;
        for (ImageSpan span : spans) {
            int start = text.getSpanStart(span);
            addText(text.subSequence(last, start).toString());
            // The ImageSpan's source is the path it was inserted with.
            mContentList.add(span.getSource());
            last = text.getSpanEnd(span);
        }
        // The text after the last picture, or all of it when there are no pictures.
        addText(text.subSequence(last, text.length()).toString());
        return mContentList;
    }

    private void addText(String part) {
        String trimmed = part.trim();
        // Text that is empty or only spaces and line breaks adds nothing, so the line breaks
        // around pictures don't become parts.
        if (trimmed.length() > 0) {
            mContentList.add(trimmed);
        }
    }

    /** Inserts the picture at the given file path at the cursor, scaled to the box's width. */
    public void insertBitmap(String path) {
        Bitmap bitmap = loadBitmap(path);
        if (bitmap == null) {
            return;
        }
        // The image covers the path's own characters, so the underlying text keeps the path where
        // the picture is.
        SpannableString picture = new SpannableString(path);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        picture.setSpan(new ImageSpan(drawable, path), 0, path.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = getText();
        // With no cursor the selection is -1, so the picture goes at the start.
        int start = Math.max(getSelectionStart(), 0);
        // A line break goes before the picture only when it would otherwise follow other text on
        // the same line.
        String before = start > 0 && text.charAt(start - 1) != '\n' ? "\n" : "";
        text.insert(start, before);
        text.insert(start + before.length(), picture);
        text.insert(start + before.length() + picture.length(), "\n");
        // Example: "hello" with the cursor at 5 and a path of length 10 inserts "\n" at 5, the
        // picture at 6–16 and "\n" at 16, then the cursor goes to 17.
        setSelection(start + before.length() + picture.length() + 1);
    }

    private Bitmap loadBitmap(String path) {
        // Before layout the width is 0, so the screen width is used instead.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = getResources().getDisplayMetrics().widthPixels;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image size; a width of 0 or less means the file couldn't
        // be read, and no picture is inserted.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample size while halving again still stays at least maxWidth: for 4000 px
        // and a maxWidth of 1000 it goes 1, 2, 4 and stops, decoding at 1000 px.
        while (options.outWidth / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        // Multiplying before dividing keeps the ratio in integer math: a 1500×1200 bitmap at
        // maxWidth 1000 becomes 1000×800.
        int height = bitmap.getHeight() * maxWidth / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
    }
}
