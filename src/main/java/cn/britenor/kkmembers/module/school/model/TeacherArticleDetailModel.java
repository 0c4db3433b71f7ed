/*
 * Fetches the detail of one teacher article by id and isDefault flag from the school home API. It
 * returns the Observable without subscribing, so scheduling is left to the caller.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetArticleInfo;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.TeacherArticleDetailContract;

import io.reactivex.Observable;

public class TeacherArticleDetailModel implements TeacherArticleDetailContract.ITeacherArticleDetailModel {

    /**
     * Each call creates a new, stateless model.
     */
    public static TeacherArticleDetailModel newInstance() {
        return new TeacherArticleDetailModel();
    }

    @Override
    public Observable<BaseResponse<GetArticleInfo>> getArticleInfo(String token,int id,int isDefault) {
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .getArticleInfo(token,id,isDefault);
    }
}
