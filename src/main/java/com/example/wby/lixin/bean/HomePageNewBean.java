package com.example.wby.lixin.bean;

import java.util.List;

/**
 * Reply of /Views/index: banners, platform totals, recommended and newcomer products.
 */
public class HomePageNewBean {

    private List<BannerBean> notices;
    private SystemInfoBean systemInfo;
    private List<ProductBean> indexPros;
    private List<ProductBean> freshPros;

    public List<BannerBean> getNotices() {
        return notices;
    }

    public SystemInfoBean getSystemInfo() {
        return systemInfo;
    }

    public List<ProductBean> getIndexPros() {
        return indexPros;
    }

    public List<ProductBean> getFreshPros() {
        return freshPros;
    }

    public static class BannerBean {
        private String title;
        /** Image address without scheme; may end in ";". */
        private String titleUrl;
        /** The page the banner opens. */
        private String hdUrl;

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getHdUrl() {
            return hdUrl;
        }
    }

    /** Platform totals, already formatted for display. */
    public static class SystemInfoBean {
        private String inMoneyOpenStr;
        private String usernumberOpenStr;

        public String getInMoneyOpenStr() {
            return inMoneyOpenStr;
        }

        public String getUsernumberOpenStr() {
            return usernumberOpenStr;
        }
    }
}
