/*
 * Loads paged encyclopedia lists for the parent encyclopedia view. getEncyclopediaList requests
 * the page at the given index from the model, applies the scheduler transform and lifecycle
 * binding, and brackets the call with the loading dialog. The BasePage result is unpacked into its
 * list, refresh flag and load-more flag for the view. On an error string the base handling runs
 * before the view's failure callback.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.home.GetEncyclopedia;
import cn.britenor.kkmembers.module.home.contract.ParentEncyclopediaContract;
import cn.britenor.kkmembers.module.home.model.ParentEncyclopediaModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class ParentEncyclopediaPresenter extends ParentEncyclopediaContract.ParentEncyclopediaPresenter{
    public static ParentEncyclopediaPresenter newInstance(){
        return new ParentEncyclopediaPresenter();
    }
    @Override
    public ParentEncyclopediaContract.IParentEncyclopediaModel getModel() {
        return ParentEncyclopediaModel.newInstance();
    }

    @Override
    public void getEncyclopediaList(int index) {
        // Dropped silently if the view or model is not attached.
        if(mIView==null || mIModel==null)
            return;
        mIModel.getEncyclopediaList(index)
                .compose(RxScheduler.<BasePage<GetEncyclopedia>>rxSchedulerTransform())
                .compose(mIView.<BasePage<GetEncyclopedia>>bindToLife())
                .subscribe(new BaseObserver<BasePage<GetEncyclopedia>>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(BasePage<GetEncyclopedia> getEncyclopediaBasePage) throws Exception {
                        // The three arguments come from one BasePage, so the list, the refresh
                        // state and the load-more state always describe the same response.
                        mIView.showGetEncyclopediaListSuccess(getEncyclopediaBasePage.getList(),getEncyclopediaBasePage.isRefresh(),getEncyclopediaBasePage.isCanLoadMore());
                    }

                    @Override
                    protected void onError(String errorMsg) throws Exception {
                        super.onError(errorMsg);
                        mIView.showGetEncyclopediaListFailed();
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
