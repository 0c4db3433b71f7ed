package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetListArticle;

import io.reactivex.Observable;

import java.util.List;

/**
 * 老师列表
 */
public interface TeacherArticleContract {
    /**
     * Teacher article list of one school, with paging.
     */
    interface ITeacherArticleView extends IBaseView{
        void showGetListArticleSuccess(List<GetListArticle> list, boolean isRefresh, boolean isCanLoadMore);
        void showGetListArticleFailed();
    }
    interface ITeacherArticleModel extends IBaseModel{
        /**
         * The school id goes with every page request, so every page of one list must use the same
         * school id.
         */
        Observable<BaseResponse<BasePage<GetListArticle>>> getListArticle(String token, int page, String schoolId);
    }
    abstract class TeacherArticlePresenter extends BasePresenter<ITeacherArticleModel,ITeacherArticleView>{
        public abstract void getListArticle(String token, int page, String schoolId);
    }
}
