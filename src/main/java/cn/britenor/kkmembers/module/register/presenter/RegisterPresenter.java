/*
 * Backs the registration screen with verification codes, sign-up, the user agreement text and the
 * province list. The three network methods share one pattern. Each is skipped if the model or view
 * is null, applies RxScheduler's transform and the view's bindToLife, and reports each outcome
 * through a single view callback. getProvinceList instead reads province.json from the app assets
 * on a new thread and parses it with Gson.
 */
package cn.britenor.kkmembers.module.register.presenter;

import android.content.Context;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.register.CityInfo;
import cn.britenor.kkmembers.module.register.contract.RegisterContract;
import cn.britenor.kkmembers.module.register.model.RegisterModel;
import cn.britenor.kkmembers.rx.RxScheduler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;

public class RegisterPresenter extends RegisterContract.RegisterPresenter {


    public static RegisterPresenter newInstance(){
        return new RegisterPresenter();
    }
    @Override
    public RegisterContract.IRegisterModel getModel() {
        // Hands out a new RegisterModel each time it is asked.
        return RegisterModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getValidateCode(String phone) {

        if(mIModel != null && mIView != null ){
            mIModel.getValidateCode(phone)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<Object>() {

                        @Override
                        protected void onStart() {}

                        @Override
                        protected void onSuccess(Object data) throws Exception {
                              // A null payload on success produces no callback at all, neither
                              // onCodeSuccess nor onCodeFail.
                              if(data != null){
                                  mIView.onCodeSuccess();
                              }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error of the stream reports onCodeFail.
                            mIView.onCodeFail();
                        }

                        @Override
                        protected void onFinish() {}
                    });
        }
    }

    @Override
    public void register(String name, String mobile, String validateCode, String password, String kidsNum,
                         String relationship, String child, String email, String address, String detailedAddress){
          if(mIModel != null && mIView != null){
              mIModel.register(name,mobile,validateCode,password,kidsNum,relationship,child,email,address,detailedAddress)
                      .compose(RxScheduler.rxSchedulerTransform())
                      .compose(mIView.bindToLife())
                      .subscribe(new BaseObserver<Object>() {
                          @Override
                          protected void onStart() {

                          }

                          @Override
                          protected void onSuccess(Object data) throws Exception {
                              // The payload is passed on to onRegisterSuccess as a BaseResponse.
                              // There is no onError override in this observer, so failures go only
                              // through BaseObserver's handling and the view gets no
                              // register-specific callback.
                              mIView.onRegisterSuccess((BaseResponse<Object>)data);
                          }

                          @Override
                          protected void onFinish() {

                          }
                      });

          }
    }

    @Override
    public void getProvinceList(final Context context){
           // The asset read and the JSON parse run on a new plain thread, so onProvinceSuccess is
           // called from that thread and not from the caller's.
           new Thread(){

               @Override
               public void run() {
                   // Try-with-resources closes the reader and the stream even when parsing throws.
                   try (InputStream inputStream = context.getResources().getAssets().open("province.json");
                        Reader reader = new InputStreamReader(inputStream)) {
                       Gson gson = new Gson();
                       // The TypeToken keeps the generic List<CityInfo> type, so Gson builds
                       // CityInfo objects instead of generic maps.
                       List<CityInfo> data = gson.fromJson(reader, new TypeToken<List<CityInfo>>(){}.getType());
                       mIView.onProvinceSuccess(data);
                   } catch (Exception e) {
                         e.printStackTrace();
                   }
               }
           }.start();
    }

    @Override
    public void getUserProtocol(int type) {
        if(mIModel != null && mIView != null){
            mIModel.getUserProtocol(type)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<Object>() {

                        @Override
                        protected void onStart() {

                        }

                        @Override
                        protected void onSuccess(Object data) throws Exception {

                            // The payload arrives untyped, and only a Map reaches the view. Its
                            // "content" entry is passed on and may be null if the key is absent.
                            // Any other shape is dropped without a callback.
                            if(data instanceof Map){
                                   Map<String,String> map = (Map<String, String>) data;
                                   String content = map.get("content");
                                   mIView.onGetUserProtocolSuccess(content);

                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                             // Any error of the stream reports onGetUserProtocolFail.
                             mIView.onGetUserProtocolFail();
                        }

                        @Override
                        protected void onFinish() {

                        }
                    });
        }
    }


}
