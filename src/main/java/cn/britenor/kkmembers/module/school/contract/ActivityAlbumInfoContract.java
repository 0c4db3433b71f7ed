package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.ActivityAlbumInfo;

import io.reactivex.Observable;

public interface ActivityAlbumInfoContract {
    interface IActivityAlbumInfoView extends IBaseView {
        void showAlbumInfoFailed();

        /**
         * The model returns one ActivityAlbumInfo, not a BasePage. The refresh and load-more flags
         * are therefore not taken from a page type.
         */
        void showAlbumInfoSuccess(ActivityAlbumInfo info, boolean isRefresh, boolean isCanLoadMore);
    }

    interface IActivityALbumInfoModel extends IBaseModel {
        /**
         * Takes the isDefault flag as an int; the result is a single info object.
         */
        Observable<BaseResponse<ActivityAlbumInfo>> albumInfo(String token, int albumId, int isDefault);
    }

    public abstract class ActivityAlbumInfoPresenter
            extends BasePresenter<IActivityALbumInfoModel, IActivityAlbumInfoView> {
        public abstract void albumInfo(String token,int albumId,int isDefault);
    }
}
