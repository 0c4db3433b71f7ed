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

    public interface IChildrenView extends IBaseView {
        void onAddChildSuccess();

        void onAddChildFail();

        void onModifySuccess();

        void onModifyChildFail();

        void onChildrenSuccess(GetChild children);

        void onChildrenError();
    }

    public interface IChildrenModel extends IBaseModel {
        Observable<BaseResponse<Object>> addChildren(String token, String childName, String childSex, String childAvater,
                                                     String childBirthday, String childVersion, String nickname, String familyId,
                                                     String version, String type);

        Observable<BaseResponse<List<GetChild.DataBean>>> getChildren(String token);

        Observable<BaseResponse<Object>> modifyChildren(String token, String childId, String childAvater, String childName,
                                                        String childSex, String childBirthday, String childVersion, String childReal,
                                                        String childDesc, String familyId, String version);
    }

    public static abstract class ChildrenPresenter extends BasePresenter<IChildrenModel, IChildrenView> {
        public abstract void addChildren(String token, String childName, String childSex, String childAvater, String childBirthday,
                                         String childVersion, String nickname, String familyId, String identity, String version);

        public abstract void getChildren(String familyId);

        public abstract void modifyChildren(String token, String childId, String childAvater, String childName, String childSex,
                                            String childBirthday, String childVersion, String childReal, String childDesc,
                                            String familyId, String version);
    }
}
