package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetMainPage;

import io.reactivex.Observable;

public interface HomeContract {
    interface IHomeView extends IBaseView{
        void showSuccess(GetMainPage mainPage);
        void showFaild();
    }
    interface IHomeModel extends IBaseModel{
        /**
         * Longitude comes before latitude, and both are float, so a swapped pair still compiles.
         * Near 100 degrees a float steps by about 0.0000076 degrees, which is under a metre.
         */
        Observable<BaseResponse<GetMainPage>> getMainPage(float longitude, float latitude);
    }
    abstract class HomePresenter extends BasePresenter<IHomeModel,IHomeView>{
        public abstract void getMainPage(float longitude,float latitude);
    }
}
