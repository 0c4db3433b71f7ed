/*
 * Data for the school home page: three lists for the banner strip, articles and albums. Articles
 * and albums reuse GetListArticle and ActivityAlbum, so they keep those classes' Parcel layouts.
 * Each list is null, not empty, when its key is absent.
 */
package cn.britenor.kkmembers.entity.school;

import java.util.List;

/**
 * school/getSchoolPage. The key ablumList is spelt so.
 */
public class GetSchoolPage {

    private List<BannerListBean> bannerList;
    private List<GetListArticle> articleList;
    private List<ActivityAlbum> ablumList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<GetListArticle> getArticleList() {
        return articleList;
    }

    public List<ActivityAlbum> getAblumList() {
        return ablumList;
    }

    /**
     * A banner pairs a cover image with a link string; both are read-only.
     */
    public static class BannerListBean {

        private String cover;
        private String link;

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }
    }
}
