/*
 * Builds the network calls for adding, listing and editing children. Each method gets a
 * RegisterApi from RetrofitFactory's shared instance and returns that api's Observable as it is,
 * without subscribing or choosing threads. Callers such as ChildrenPresenter add schedulers and
 * subscribe.
 */
package cn.britenor.kkmembers.module.register.model;

import cn.britenor.kkmembers.api.RegisterApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.register.GetChild;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.register.contract.ChildrenContract;

import io.reactivex.Observable;

import java.util.List;

public class ChildrenModel implements ChildrenContract.IChildrenModel{


    public static ChildrenModel newInstance(){
        return new ChildrenModel();
    }

    @Override
    public Observable<BaseResponse<Object>> addChildren(String token, String childName, String childSex, String childAge,
                                                        String schoolAddress, String childVersion, String nickname,String familyId,String schoolName,String className) {
        // Only the token, child name, sex, age, school address, school name and class name go to
        // the api. All of them are Strings passed by position, so their order must match
        // RegisterApi.addChildren. A swap would still compile.
        return RetrofitFactory.getInstance().createApi(RegisterApi.class).addChildren(token,childName,childSex,childAge,
                schoolAddress,schoolName,className);
    }

    @Override
    public Observable<BaseResponse<List<GetChild.DataBean>>> getChildren(String token) {
        return RetrofitFactory.getInstance().createApi(RegisterApi.class).getChildren(token);
    }

    @Override
    public Observable<BaseResponse<Object>> modifyChildren(String token, String childId, String childName, String childSex, String childAge,
                                                           String schoolAddress, String childVersion, String childReal,
                                                           String childDesc, String schoolName,String className) {
        // Here childId comes right after the token. The other forwarded values keep the same
        // positional order as RegisterApi.modifyChildren.
        return RetrofitFactory.getInstance().createApi(RegisterApi.class).modifyChildren(token,childId,childName,childSex,childAge,
        schoolAddress,schoolName,className);
    }

}
