package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetAnnouncement;

import io.reactivex.Observable;

import java.util.List;

/**
 * Announcement list contract, filtered by school and month.
 */
public interface AnnouncementContract {

    interface IAnnouncementView extends IBaseView {
        void showGetAnnouncementFailed();

        void showGetAnnouncementSuccess(List<GetAnnouncement> list, boolean isRefresh, boolean isCanLoadMore);
    }

    interface IAnnouncementModel extends IBaseModel {
        /**
         * date and schoolId are Strings and page is an int. Presenter and model take them in
         * the same order, so keep the two signatures in step.
         */
        Observable<BaseResponse<BasePage<GetAnnouncement>>> getAnnouncementList(String token, String date, int page, String schoolId);
    }

    public abstract class AnnouncementPresenter extends BasePresenter<IAnnouncementModel, IAnnouncementView> {
        public abstract void getAnnouncementList(String token, String date, int page, String schoolId);
    }
}
