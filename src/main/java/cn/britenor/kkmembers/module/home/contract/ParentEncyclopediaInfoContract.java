/*
 * Declares the types for one encyclopedia entry's details. The model returns an Observable of
 * BaseResponse<GetEncyclopediaInfo>, the presenter exposes a void call with the same id, and the
 * view gets the entry through a single success callback.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetEncyclopediaInfo;

import io.reactivex.Observable;

public interface ParentEncyclopediaInfoContract {
    interface IParentEncyclopediaInfoView extends IBaseView{
        /**
         * No failure callback is declared, so this view has no hook for a failed load.
         */
        void showGetParentEncyclopediaInfoSuccess(GetEncyclopediaInfo getParentEncyclopediaInfo);
    }
    interface IParentEncyclopediaInfoModel extends  IBaseModel{
        /**
         * Keyed by an int encyclopediaId.
         */
        Observable<BaseResponse<GetEncyclopediaInfo>> getEncyclopediaInfo(int encyclopediaId);
    }
    abstract class ParentEncyclopediaInfoPresenter extends BasePresenter<ParentEncyclopediaInfoContract.IParentEncyclopediaInfoModel,IParentEncyclopediaInfoView>{
        /**
         * The entry reaches the view through showGetParentEncyclopediaInfoSuccess, whose parameter
         * type matches the model's payload.
         */
        public abstract void getEncyclopediaInfo(int encyclopediaId);
    }
}
