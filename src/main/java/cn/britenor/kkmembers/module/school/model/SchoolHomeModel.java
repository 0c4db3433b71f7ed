/*
 * Fetches the school home page data for one school id. It returns the school home API's Observable
 * unsubscribed, so the presenter runs and binds the request.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetSchoolPage;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.SchoolHomeContract;

import io.reactivex.Observable;

public class SchoolHomeModel implements SchoolHomeContract.ISchoolHomeModel {

    /**
     * Returns a new instance each time; no state is held.
     */
    public static SchoolHomeModel newInstance(){
        return new SchoolHomeModel();
    }

    @Override
    public Observable<BaseResponse<GetSchoolPage>> getSchoolPage(String token, String schoolId) {
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .getSchoolPage(token,schoolId);
    }
}
