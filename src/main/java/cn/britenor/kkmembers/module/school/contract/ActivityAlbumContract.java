/*
 * Defines the paged album list of a school. The view asks the presenter with a token, page number
 * and school id, the model returns a page of albums, and the view gets either the list or a
 * failure call.
 */
package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.ActivityAlbum;

import io.reactivex.Observable;

import java.util.List;

public interface ActivityAlbumContract {

    interface IActivityAlbumView extends IBaseView{
        void showListAlbumFailed();
        /**
         * The model returns a BasePage, while the view gets a plain list and two flags. The
         * presenter must therefore derive isRefresh and isCanLoadMore from the request and the
         * page.
         */
        void showListAlbumSuccess(List<ActivityAlbum> list,boolean isRefresh,boolean isCanLoadMore);
    }

    interface IActivityAlbumModel extends IBaseModel{
        Observable<BaseResponse<BasePage<ActivityAlbum>>> listAlbum(String token,int page,String schoolId);
    }

    public abstract class ActivityAlbumPresenter
            extends BasePresenter<IActivityAlbumModel,IActivityAlbumView> {
         public abstract void listAlbum(String token,int page,String schoolId);
    }
}
