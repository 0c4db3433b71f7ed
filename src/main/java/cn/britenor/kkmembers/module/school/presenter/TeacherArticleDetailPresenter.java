/*
 * Loads one article's details by id and an isDefault flag, and shows them. getModel supplies a new
 * TeacherArticleDetailModel, and getArticleDetail sends the request through the scheduler
 * transform and the view's lifecycle binding. A loading dialog is shown at start and dismissed in
 * onFinish.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.school.GetArticleInfo;
import cn.britenor.kkmembers.module.school.contract.TeacherArticleDetailContract;
import cn.britenor.kkmembers.module.school.model.TeacherArticleDetailModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class TeacherArticleDetailPresenter extends TeacherArticleDetailContract.TeacherArticleDetailPresenter {

    public static TeacherArticleDetailPresenter newInstance() {
        return new TeacherArticleDetailPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public TeacherArticleDetailContract.ITeacherArticleDetailModel getModel() {
        return TeacherArticleDetailModel.newInstance();
    }

    @Override
    public void getArticleDetail(String token, int id, int isDefault) {
        // Skips the request entirely if either the model or the view has not been set.
        if (mIModel == null || mIView == null) return;
        // token, id and isDefault reach the model unchanged.
        mIModel.getArticleInfo(token, id, isDefault)
                .compose(RxScheduler.<GetArticleInfo>rxSchedulerTransform())
                .compose(mIView.bindToLife())
                .subscribe(new BaseObserver<GetArticleInfo>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetArticleInfo getArticleInfo) throws Exception {
                        // Hands the complete GetArticleInfo object to the view.
                        mIView.showGetArticleInfoSuccess(getArticleInfo);
                    }

                    // This observer overrides no error handler, so failures go to BaseObserver's
                    // own onError.
                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }
}
