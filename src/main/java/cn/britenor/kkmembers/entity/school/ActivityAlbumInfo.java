/*
 * Holds an activity album's image value as a single string, plus a separate static URL string,
 * both set through plain setters.
 */
package cn.britenor.kkmembers.entity.school;

public class ActivityAlbumInfo {

    private String imgs;
    private String staticUrl;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }
}
