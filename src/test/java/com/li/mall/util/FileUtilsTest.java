/*
 * Checks that getQiniuUrl gives product images an imageView2 width of a quarter of the stored
 * screen width, and that a width already on the URL is replaced rather than kept.
 */
package com.li.mall.util;

import static org.junit.Assert.assertEquals;

import com.li.mall.dao.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void anImageKeyGetsTheWidthOfItsTypeInPlaceOfAnyItHad() {
        // The suffix uses the same DBManager value the code reads, so it holds for any screen; a
        // width of 1080, for example, gives w/270.
        String small = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth() / 4;
        assertEquals("http://img.example/a.jpg" + small,
                FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, "http://img.example/a.jpg", true));
        assertEquals("http://img.example/a.jpg" + small,
                FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, "http://img.example/a.jpg?imageView2/2/w/640", true));
    }
}
