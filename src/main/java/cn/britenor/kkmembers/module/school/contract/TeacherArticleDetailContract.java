/*
 * Defines the load of one teacher article by id and isDefault flag. TeacherArticleDetailActivity
 * is its view and calls the presenter's getArticleDetail.
 */
package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetArticleInfo;

import io.reactivex.Observable;

/**
 * 老师文章详情
 */
public interface TeacherArticleDetailContract {
    interface ITeacherArticleDetailView extends IBaseView{
        /**
         * Only a success callback exists, so a failed load has no method of its own here.
         */
        void showGetArticleInfoSuccess(GetArticleInfo info);

    }
    interface ITeacherArticleDetailModel extends IBaseModel{
        Observable<BaseResponse<GetArticleInfo>> getArticleInfo(String token, int id,int isDefault);
    }
    abstract class TeacherArticleDetailPresenter extends BasePresenter<ITeacherArticleDetailModel,ITeacherArticleDetailView>{
        /**
         * The presenter method is getArticleDetail while the model's is getArticleInfo. Both take
         * the token, id and isDefault in that order.
         */
        public abstract void getArticleDetail(String token, int id,int isDefault);
    }
}
