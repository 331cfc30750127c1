package com.li.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J20 settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void settingsOpenAndClose() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", ((TextView) settings.findViewById(R.id.txt_title)).getText().toString());
        settings.findViewById(R.id.img_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
