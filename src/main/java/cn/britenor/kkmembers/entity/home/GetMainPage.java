/*
 * Home-page payload bundling every section: shop and school lists, banners, interest tiles, one
 * comic card, one goods card and three section cover strings. SchoolBean and GoodsBean extend
 * ShopBean and ComicBean without adding fields, so code written for the parent reads them
 * unchanged. ShopBean, and through it SchoolBean, is Serializable, so a selected shop or school
 * can be passed whole in an Intent.
 */
package cn.britenor.kkmembers.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * user/getMainPage.
 */
public class GetMainPage {

    /**
     * Each list is null when its key is missing from the response.
     */
    private List<ShopBean> shop;
    private List<SchoolBean> school;
    private List<BannerBean> banner;
    private List<InterestBean> interest;
    /**
     * comic and goods are single cards, not lists.
     */
    private ComicBean comic;
    private GoodsBean goods;
    /**
     * These three are standalone cover strings for sections whose content is loaded elsewhere.
     */
    private String lessonCover;
    private String interactionCover;
    private String playCover;

    public List<ShopBean> getShop() {
        return shop;
    }

    public List<SchoolBean> getSchool() {
        return school;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<InterestBean> getInterest() {
        return interest;
    }

    public ComicBean getComic() {
        return comic;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public String getLessonCover() {
        return lessonCover;
    }

    public String getInteractionCover() {
        return interactionCover;
    }

    public String getPlayCover() {
        return playCover;
    }

    /**
     * A partner shop. distance in metres; introduce HTML; banner a JSON-array string of URLs.
     */
    public static class ShopBean implements Serializable {

        private int id;
        private String name;
        private String address;
        private String cover;
        /**
         * A double, so fractional metres are kept.
         */
        private double distance;
        private String introduce;
        /**
         * Stored as raw text; it must be parsed before its URLs can be used.
         */
        private String banner;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCover() {
            return cover;
        }

        public double getDistance() {
            return distance;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getBanner() {
            return banner;
        }
    }

    /**
     * A partner school, same shape as ShopBean.
     */
    public static class SchoolBean extends ShopBean {
    }

    /**
     * A banner entry pairs an image with a link string.
     */
    public static class BannerBean {

        private String cover;
        private String link;

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }
    }

    public static class InterestBean {

        /**
         * A raw int code; nothing here maps it to a name.
         */
        private int type;
        private String cover;

        public int getType() {
            return type;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * Unlike ShopBean, this class is not Serializable.
     */
    public static class ComicBean {

        private String title;
        private String link;
        private String cover;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * The goods card, same shape as the comic card.
     */
    public static class GoodsBean extends ComicBean {
    }
}
