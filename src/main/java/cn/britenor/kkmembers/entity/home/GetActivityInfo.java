package cn.britenor.kkmembers.entity.home;

/**
 * education/activityInfo. pics is a JSON-array string of paths relative to staticUrl.
 */
public class GetActivityInfo {

    private String pics;
    private String staticUrl;

    public String getPics() {
        return pics;
    }

    public String getStaticUrl() {
        return staticUrl;
    }
}
