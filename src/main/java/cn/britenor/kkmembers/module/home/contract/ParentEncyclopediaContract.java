/*
 * Declares the types for a paged parenting encyclopedia list. The model emits a BaseResponse
 * around a BasePage of GetEncyclopedia for an int page index, and the view's success callback
 * takes a List with refresh and load-more flags.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetEncyclopedia;

import io.reactivex.Observable;

import java.util.List;

public interface ParentEncyclopediaContract {
    interface IParentEncyclopediaView extends IBaseView {
        void showGetEncyclopediaListSuccess(List<GetEncyclopedia> list, boolean isLoadRefresh, boolean isLoadMore);

        void showGetEncyclopediaListFailed();
    }

    interface IParentEncyclopediaModel extends IBaseModel {
        /**
         * Only the page index is passed; page size is not a parameter of this call.
         */
        Observable<BaseResponse<BasePage<GetEncyclopedia>>> getEncyclopediaList(int pageIndex);
    }

    abstract class ParentEncyclopediaPresenter extends BasePresenter<ParentEncyclopediaContract.IParentEncyclopediaModel, IParentEncyclopediaView> {
        public abstract void getEncyclopediaList(int pageIndex);
    }

}
