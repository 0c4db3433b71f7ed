/*
 * Holds only the cover string that both endpoints return.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * memberCoupon/getInfo and kkStart/getInfo.
 */
public class GetDiscount {

    private String cover;

    public String getCover() {
        return cover;
    }
}
