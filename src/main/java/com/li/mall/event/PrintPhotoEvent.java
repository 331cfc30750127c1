/*
 * Wraps one picture object that is set and read through plain accessors.
 */
package com.li.mall.event;

import com.li.mall.bean.LmPic;

public class PrintPhotoEvent {
    private LmPic lmPic;

    public LmPic getLmPic() {
        return lmPic;
    }

    public void setLmPic(LmPic lmPic) {
        this.lmPic = lmPic;
    }
}
