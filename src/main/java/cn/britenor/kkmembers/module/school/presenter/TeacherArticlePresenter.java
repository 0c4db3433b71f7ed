/*
 * Loads one page of teacher articles for a school and hands it to the view. getModel supplies a
 * new TeaherArticleModel, and getListArticle requests the page through the scheduler transform and
 * the view's lifecycle binding. The observer shows a loading dialog at start, passes the list and
 * paging flags on success, shows the failure state on error, and dismisses the dialog in onFinish.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.school.GetListArticle;
import cn.britenor.kkmembers.module.school.contract.TeacherArticleContract;
import cn.britenor.kkmembers.module.school.model.TeaherArticleModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class TeacherArticlePresenter extends TeacherArticleContract.TeacherArticlePresenter {

    public static TeacherArticlePresenter newInstance() {
        return new TeacherArticlePresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public TeacherArticleContract.ITeacherArticleModel getModel() {
        return TeaherArticleModel.newInstance();
    }

    @Override
    public void getListArticle(String token, int page, String schoolId) {
        // With no model or view present, nothing is requested and the loading dialog never
        // appears.
        if (mIModel == null || mIView == null) return;
        // page and schoolId pass through to the model unchanged; schoolId stays a String here.
        mIModel.getListArticle(token, page, schoolId)
                .compose(RxScheduler.<BasePage<GetListArticle>>rxSchedulerTransform())
                .compose(mIView.bindToLife())
                .subscribe(new BaseObserver<BasePage<GetListArticle>>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(BasePage<GetListArticle> basePage) throws Exception {
                        // The list and its isRefresh and isCanLoadMore flags go to the view as
                        // three separate arguments rather than as the page object.
                        mIView.showGetListArticleSuccess(basePage.getList(), basePage.isRefresh(), basePage.isCanLoadMore());
                    }

                    @Override
                    protected void onError(String msg) throws Exception {
                        // Does not call super.onError, so only the view's failure callback runs
                        // and the error message is not used.
                        mIView.showGetListArticleFailed();
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }
}
