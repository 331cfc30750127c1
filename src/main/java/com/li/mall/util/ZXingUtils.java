/*
 * Renders a string as a QR code bitmap of the requested pixel size, and returns null when encoding
 * fails.
 */
package com.li.mall.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class ZXingUtils {

    public static Bitmap createBitmap(String content, int widthPix, int heightPix) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap = null;
        // A WriterException is printed and leaves bitmap null, while an IllegalArgumentException
        // returns null directly; either way the caller gets null.
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix);
            BarcodeEncoder encoder = new BarcodeEncoder();
            bitmap = encoder.createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException illegalArgumentException) {
            return null;
        }
        return bitmap;
    }
}
