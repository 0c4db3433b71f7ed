/*
 * Declares what the children screens, their model and their presenter must provide. The presenter
 * calls the model's Observables and reports each outcome to the view through one success and one
 * failure callback.
 */
package cn.britenor.kkmembers.module.register.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.register.GetChild;

import io.reactivex.Observable;

import java.util.List;

/**
 * Groups the view, model and presenter contracts for adding, listing and editing children.
 */
public class ChildrenContract {

    /**
     * Paired callbacks: adding pairs with onAddChildSuccess and onAddChildFail, modifying with
     * onModifySuccess and onModifyChildFail, and listing with onChildrenSuccess and
     * onChildrenError.
     */
    public interface IChildrenView extends IBaseView {
        void onAddChildSuccess();

        void onAddChildFail();

        void onModifySuccess();

        void onModifyChildFail();

        /**
         * Receives a GetChild, while getChildren emits a list of GetChild.DataBean, so the
         * presenter converts between the two.
         */
        void onChildrenSuccess(GetChild children);

        void onChildrenError();
    }

    public interface IChildrenModel extends IBaseModel {
        /**
         * All arguments are Strings passed by position, so a swapped pair still compiles. Keep the
         * order identical here and in ChildrenPresenter.
         */
        Observable<BaseResponse<Object>> addChildren(String token, String childName, String childSex, String childAge,
                                                     String schoolAddress, String childVersion, String nickname, String familyId,
                                                     String schoolName, String className);

        Observable<BaseResponse<List<GetChild.DataBean>>> getChildren(String token);

        /**
         * Unlike addChildren, it takes childId, childReal and childDesc and has no nickname or
         * familyId.
         */
        Observable<BaseResponse<Object>> modifyChildren(String token, String childId, String childName, String childSex,
                                                        String childAge, String schoolAddress, String childVersion, String childReal,
                                                        String childDesc, String schoolName, String className);
    }

    public static abstract class ChildrenPresenter extends BasePresenter<IChildrenModel, IChildrenView> {
        public abstract void addChildren(String token, String childName, String childSex, String childAge, String schoolAddress,
                                         String childVersion, String nickname, String familyId, String schoolName, String className);

        public abstract void getChildren(String token);

        public abstract void modifyChildren(String token, String childId, String childName, String childSex, String childAge,
                                            String schoolAddress, String childVersion, String childReal, String childDesc,
                                            String schoolName, String className);
    }
}
