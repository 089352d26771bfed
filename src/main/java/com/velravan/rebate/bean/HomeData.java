/*
 * Groups three lists: banners, menus and activity entries. Any of them reads null if it was never
 * set, so check before iterating; each getter returns the stored list itself.
 */
package com.velravan.rebate.bean;

import java.util.List;

public class HomeData {

    private List<HomeBanner> banner;
    private List<HomeMenu> menus;
    private List<ActivityEntry> activity;

    public List<HomeBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<HomeBanner> banner) {
        this.banner = banner;
    }

    public List<HomeMenu> getMenus() {
        return menus;
    }

    public void setMenus(List<HomeMenu> menus) {
        this.menus = menus;
    }

    public List<ActivityEntry> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityEntry> activity) {
        this.activity = activity;
    }

    /**
     * ActivityEntry has the same two fields as HomeBanner but is a separate type, so code written
     * for one does not accept the other.
     */
    public static class ActivityEntry {

        private String pic;
        private String android_url;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(String android_url) {
            this.android_url = android_url;
        }
    }
}
