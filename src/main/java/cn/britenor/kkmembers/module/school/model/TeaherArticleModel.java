/*
 * Requests one page of teacher articles for a school from the school home API. It returns the
 * Observable unsubscribed, so the presenter owns the threading, lifecycle and result handling.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetListArticle;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.TeacherArticleContract;

import io.reactivex.Observable;

public class TeaherArticleModel implements TeacherArticleContract.ITeacherArticleModel{

    /**
     * Returns a new instance on each call; the model keeps no fields.
     */
    public static TeaherArticleModel newInstance(){
        return new TeaherArticleModel();
    }

    /**
     * The third argument is fixed at 20, so callers cannot change it; pageNo and schoolId pass
     * through.
     */
    @Override
    public Observable<BaseResponse<BasePage<GetListArticle>>> getListArticle(String token, int pageNo, String schoolId) {
        // The API takes four values in the order token, pageNo, the fixed value, schoolId, which
        // differs from this method's own parameter list.
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .listArticle(token, pageNo, 20, schoolId);
    }
}
