package cn.britenor.kkmembers.entity.home;

/**
 * interest/getInterest: a cover image and HTML content.
 */
public class GetInterest {

    private String cover;
    private String content;

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }
}
