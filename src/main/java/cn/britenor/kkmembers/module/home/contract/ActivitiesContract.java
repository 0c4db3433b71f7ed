/*
 * Declares the view, model and presenter types for a paged activity list. The model emits a
 * BaseResponse around a BasePage of GetActivity for an int page index, the view takes a plain
 * List, and the presenter is typed on both interfaces through BasePresenter.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetActivity;

import io.reactivex.Observable;

import java.util.List;

public interface ActivitiesContract {
    interface IActivitiesView extends IBaseView{
        /**
         * Takes a List rather than the BasePage the model emits, and two flags tell a refresh from
         * an appended page.
         */
        void showGetActivityListSuccess(List<GetActivity> list,boolean isLoadRefresh,boolean isLoadMore);
        void showGetActivityListFailed();
    }
    interface IActivitiesModel extends IBaseModel{
        Observable<BaseResponse<BasePage<GetActivity>>> getActivityList(int pageIndex);
    }
    abstract class ActivitiesPresenter extends BasePresenter<IActivitiesModel,IActivitiesView>{
        public abstract void getActivityList(int pageIndex);
    }
}
