/*
 * Fetches one page of the contacts a user can message from the school home API. It returns the
 * Observable without subscribing, leaving threading and lifetime to the presenter.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetContactPeople;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.SMSContract;

import io.reactivex.Observable;

public class SMSModel implements SMSContract.ISMSModel{
    /**
     * Builds a new, stateless model on each call.
     */
    public static SMSModel  newInstance(){
        return new SMSModel();
    }
    @Override
    public Observable<BaseResponse<BasePage<GetContactPeople>>> getContactPeoplePage(String token, int pageNo) {
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .getContactPeoplePage(token, pageNo);
    }
}
