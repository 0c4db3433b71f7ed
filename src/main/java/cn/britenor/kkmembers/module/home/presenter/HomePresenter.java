/*
 * Fetches the home page content for a location and passes it to the home view. getMainPage sends
 * the longitude and latitude to the model, applies the shared scheduler transform and the view's
 * lifecycle binding, and shows a loading dialog while the call is in flight. On success the whole
 * GetMainPage object goes to the view; on an error string the base handling runs before the view's
 * failure callback.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.module.home.contract.HomeContract;
import cn.britenor.kkmembers.module.home.model.HomeModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class HomePresenter extends HomeContract.HomePresenter{
    public static HomePresenter newInstance(){
        return new HomePresenter();
    }
    @Override
    public HomeContract.IHomeModel getModel() {
        return HomeModel.newInstance();
    }

    /**
     * 首页
     */
    @Override
    public void getMainPage(float lon, float lat) {
        // Returns without a request if the model or view is missing.
        if (mIModel == null || mIView == null) return;
        // Longitude comes first, then latitude, and the model receives them in that same order, so
        // callers must not swap them.
        mIModel.getMainPage(lon, lat)
                .compose(RxScheduler.<GetMainPage>rxSchedulerTransform())
                .compose(mIView.<GetMainPage>bindToLife())
                .subscribe(new BaseObserver<GetMainPage>() {
                               @Override
                               protected void onStart() {
                                   mIView.showLoadingDialog();
                               }

                               @Override
                               protected void onSuccess(GetMainPage mainPage) throws Exception {
                                   mIView.showSuccess(mainPage);
                               }

                               @Override
                               protected void onError(String errorMsg) throws Exception {
                                   super.onError(errorMsg);
                                   mIView.showFaild();
                               }

                               @Override
                               protected void onFinish() {
                                   mIView.dismissLoadingDialog();
                               }


                           }

                );
    }

    @Override
    public void onStart() {

    }
}
