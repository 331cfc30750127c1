/*
 * Carries three lists, banners, football and nav. Without annotations, any JSON mapping uses the
 * field names exactly as written, and each list is null until it is set.
 */
package com.li.mall.bean;

import java.util.List;

public class LmIndexHeader {

    private List<LmBanner> banners;
    private List<LmFootBall> football;
    private List<LmNav> nav;

    public List<LmBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<LmBanner> banners) {
        this.banners = banners;
    }

    public List<LmFootBall> getFootball() {
        return football;
    }

    public void setFootball(List<LmFootBall> football) {
        this.football = football;
    }

    public List<LmNav> getNav() {
        return nav;
    }

    public void setNav(List<LmNav> nav) {
        this.nav = nav;
    }
}
