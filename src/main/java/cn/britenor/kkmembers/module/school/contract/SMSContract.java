/*
 * Defines the paged contact list. The presenter asks the model for one page with the token and
 * page number, and the view gets the page's items with refresh and load-more flags, or a failure
 * call.
 */
package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetContactPeople;

import io.reactivex.Observable;

import java.util.List;

/**
 * 短信list
 */
public interface SMSContract {
    interface ISMSView extends IBaseView{
        void showGetContactPeoplePageSuccess(List<GetContactPeople> list, boolean isRefresh, boolean isCanLoadMore);
        void showGetContactPeoplePageFail();
    }
    interface ISMSModel extends IBaseModel{
        /**
         * Only the token and page number select the page. No school or other id is sent.
         */
        Observable<BaseResponse<BasePage<GetContactPeople>>> getContactPeoplePage(String token, int page);
    }
    abstract class SMSPresenter extends BasePresenter<ISMSModel,ISMSView>{
        public abstract void getContactPeoplePage(String token, int page);
    }
}
