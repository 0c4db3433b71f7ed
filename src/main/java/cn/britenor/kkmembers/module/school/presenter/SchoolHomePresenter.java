/*
 * Fetches a school's home page for a given school id and shows it. getModel supplies a new
 * SchoolHomeModel, and getSchoolHomePage runs its request through the scheduler transform and the
 * view's lifecycle binding. The callbacks show a loading dialog at start, hand the whole
 * GetSchoolPage object to the view on success, and dismiss the dialog in onFinish.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.school.GetSchoolPage;
import cn.britenor.kkmembers.module.school.contract.SchoolHomeContract;
import cn.britenor.kkmembers.module.school.model.SchoolHomeModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class SchoolHomePresenter extends SchoolHomeContract.SchoolPresenter {

    public static SchoolHomePresenter newInstance() {
        return new SchoolHomePresenter();
    }

    @Override
    public void onStart() {
    }

    @Override
    public SchoolHomeContract.ISchoolHomeModel getModel() {
        return SchoolHomeModel.newInstance();
    }

    @Override
    public void getSchoolHomePage(String token, String schoolId) {
        // No request is made unless both the model and the view are present.
        if (mIModel == null || mIView == null) return;
        mIModel.getSchoolPage(token, schoolId)
                .compose(RxScheduler.<GetSchoolPage>rxSchedulerTransform())
                .compose(mIView.bindToLife())
                .subscribe(new BaseObserver<GetSchoolPage>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetSchoolPage schoolPage) throws Exception {
                        // The page object is passed through unchanged, so the view reads every
                        // field it needs itself.
                        mIView.showGetSchoolHomeSuccess(schoolPage);
                    }

                    @Override
                    protected void onError(String msg) throws Exception {
                        // Overrides the error handler without calling super, so only the view's
                        // failure callback runs and the message is dropped.
                        mIView.showGetSchoolHomeFailed();
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }
}
