/*
 * Defines the load of one announcement by id. The presenter passes the token and announcement id
 * to the model and hands the info to the view.
 */
package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetAnnouncementInfo;

import io.reactivex.Observable;

public interface AnnouncementDetailContract {

    interface IAnnouncementDetailView extends IBaseView {
        /**
         * The view has only a success callback, so a failed request has no method of its own here.
         */
        void showAnnouncementInfoSuccess(GetAnnouncementInfo info);
    }

    interface IAnnouncementDetailModel extends IBaseModel {
        Observable<BaseResponse<GetAnnouncementInfo>> getAnnouncementInfo(String token, int announcementId);
    }

    public abstract class AnnouncementDetailPresenter extends BasePresenter<IAnnouncementDetailModel, IAnnouncementDetailView> {
        public abstract void getAnnouncementInfo(String token, int announcementId);
    }
}
