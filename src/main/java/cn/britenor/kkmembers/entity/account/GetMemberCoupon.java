package cn.britenor.kkmembers.entity.account;

import cn.britenor.kkmembers.entity.home.GetHaveFunInfo;
import cn.britenor.kkmembers.entity.home.GetMineLesson;

import java.util.List;

/**
 * user/memberCoupon: shop coupons and lesson coupons.
 */
public class GetMemberCoupon {

    public static class DataBean {

        private List<GetHaveFunInfo.StoreBean> shopCoupon;
        private List<LessonBean> lesson;

        public List<GetHaveFunInfo.StoreBean> getShopCoupon() {
            return shopCoupon;
        }

        public List<LessonBean> getLesson() {
            return lesson;
        }

        /**
         * A lesson coupon; opened in LessonActivity as a GetMineLesson.ListBean.
         */
        public static class LessonBean extends GetMineLesson.ListBean {
        }
    }
}
