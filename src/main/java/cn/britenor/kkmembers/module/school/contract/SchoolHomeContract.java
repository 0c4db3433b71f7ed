/*
 * Defines the school home load. The presenter passes the token and school id to the model's
 * getSchoolPage and hands the whole GetSchoolPage to the view, or reports a failure.
 */
package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetSchoolPage;

import io.reactivex.Observable;

public interface SchoolHomeContract {
    interface ISchoolHomeView extends IBaseView{
        void showGetSchoolHomeSuccess(GetSchoolPage page);
        void showGetSchoolHomeFailed();
    }
    interface ISchoolHomeModel extends IBaseModel{
        /**
         * The school id is a String. The presenter method is named getSchoolHomePage, while the
         * model method is getSchoolPage.
         */
        Observable<BaseResponse<GetSchoolPage>> getSchoolPage(String token,String schoolId);
    }
    /**
     * The presenter type is named SchoolPresenter, not SchoolHomePresenter, so implementations
     * refer to it by that name.
     */
    abstract class SchoolPresenter extends BasePresenter<ISchoolHomeModel,ISchoolHomeView>{
        public abstract void getSchoolHomePage(String token,String schoolId);
    }
}
