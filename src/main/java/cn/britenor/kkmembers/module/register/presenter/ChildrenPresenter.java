/*
 * Drives the children screens. Each public method first checks that both the model and the view
 * are present. It then takes the model's Observable, applies RxScheduler's transform and the
 * view's bindToLife, and turns the outcome into one view callback. Add and modify report through
 * paired success and fail callbacks. getChildren wraps the returned list in a GetChild before
 * handing it over.
 */
package cn.britenor.kkmembers.module.register.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.register.GetChild;
import cn.britenor.kkmembers.module.register.contract.ChildrenContract;
import cn.britenor.kkmembers.module.register.model.ChildrenModel;
import cn.britenor.kkmembers.rx.RxScheduler;

import java.util.List;

public class ChildrenPresenter extends ChildrenContract.ChildrenPresenter {

    @Override
    public void addChildren(String token, String childName, String childSex, String childAge, String schoolAddress, String childVersion, String nickname, String familyId, String schoolName, String className) {
            // If either the model or the view is null, the request is skipped and the view gets no
            // callback at all.
            if(mIModel != null && mIView != null){
                mIModel.addChildren(token, childName, childSex, childAge, schoolAddress, childVersion, nickname, familyId, schoolName, className)
                        .compose(RxScheduler.rxSchedulerTransform())
                        .compose(mIView.bindToLife())
                        .subscribe(new BaseObserver<Object>() {

                            @Override
                            protected void onStart() {

                            }

                            @Override
                            protected void onSuccess(Object data) throws Exception {
                                mIView.onAddChildSuccess();
                            }

                            @Override
                            protected void onError(String errorMsg) throws Exception {
                                // BaseObserver's own error handling runs first, and then the view
                                // is told that the add failed.
                                super.onError(errorMsg);
                                mIView.onAddChildFail();
                            }

                            @Override
                            protected void onFinish() {

                            }
                        });

            }
    }

    @Override
    public void getChildren(String token) {
          if(mIModel != null && mIView != null){
              mIModel.getChildren(token)
                      .compose(RxScheduler.rxSchedulerTransform())
                      .compose(mIView.bindToLife())
                      .subscribe(new BaseObserver<List<GetChild.DataBean>>() {

                          @Override
                          protected void onStart() {

                          }

                          @Override
                          protected void onSuccess(List<GetChild.DataBean> data) throws Exception {
                                // A null list counts as failure, so the view gets onChildrenError.
                                // An empty list is still passed on as a success.
                                if(data != null){
                                    GetChild myChild = new GetChild();
                                    // The wrapper is filled with code 0 and the list, so the view
                                    // receives a whole GetChild rather than the bare list.
                                    myChild.setCode(0);
                                    myChild.setData(data);
                                    mIView.onChildrenSuccess(myChild);
                                }else{
                                    mIView.onChildrenError();
                                }

                          }

                          @Override
                          public void onError(Throwable e) {
                              mIView.onChildrenError();
                          }

                          @Override
                          protected void onFinish() {

                          }
                      });
          }
    }

    @Override
    public void modifyChildren(String token, String childId, String childName, String childSex, String childAge, String schoolAddress, String childVersion, String childReal, String childDesc, String schoolName, String className) {
             if(mIModel != null && mIView != null){
                 mIModel.modifyChildren(token,childId,childName,childSex,childAge,schoolAddress,childVersion,childReal,childDesc,schoolName,className)
                         .compose(RxScheduler.rxSchedulerTransform())
                         .compose(mIView.bindToLife())
                         .subscribe(new BaseObserver<Object>() {

                             @Override
                             protected void onStart() {

                             }

                             @Override
                             protected void onSuccess(Object data) throws Exception {
                                 mIView.onModifySuccess();
                             }

                             @Override
                             protected void onError(String errorMsg) throws Exception {
                                 // As in addChildren, the base handling runs before the view is
                                 // told that the modify failed.
                                 super.onError(errorMsg);
                                 mIView.onModifyChildFail();
                             }

                             @Override
                             protected void onFinish() {

                             }
                         });
             }
    }

    @Override
    public void onStart() {

    }


    /**
     * Returns a new ChildrenModel on every call.
     */
    @Override
    public ChildrenContract.IChildrenModel getModel() {
        return new ChildrenModel();
    }
}
