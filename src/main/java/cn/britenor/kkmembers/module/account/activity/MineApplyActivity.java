/*
 * Lists the signed-in user's applications. initView creates an empty list, hands it to one adapter
 * and sets up the RecyclerView. initData then requests the applications with the stored token and
 * appends the result. Because mData is the list the adapter holds, adding to it and then calling
 * notifyDataSetChanged is what makes rows appear.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.MineApplyAdapter;
import cn.britenor.kkmembers.api.AccountApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.account.GetMineApplyList;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.widget.SpanItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MineApplyActivity extends BaseActivity {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.rv_mine_apply) RecyclerView rvMineApply;

  /**
   * The adapter was given this same instance, so new data has to be added to it; a replacement
   * list would not be seen by the adapter.
   */
  private List<GetMineApplyList.DataBean.ListBean> mData;
  private MineApplyAdapter mAdapter;

  @Override protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    initTitleBar(toolbar, "我的申请");
    mData = new ArrayList<>();
    mAdapter = new MineApplyAdapter(mData);
    rvMineApply.setLayoutManager(new LinearLayoutManager(this));
    rvMineApply.addItemDecoration(new SpanItemDecoration(DisplayUtil.dp2px(20), true, true, false, false) {
      // super runs first, and its top and bottom values are then overwritten, so only the other
      // sides keep what SpanItemDecoration sets. Example: position 0 gets 10dp top and 10dp
      // bottom, position 3 gets 1px top and 10dp bottom, so neighbouring items are 10dp plus 1px
      // apart.
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent.getChildAdapterPosition(view)==0){
          outRect.top=DisplayUtil.dp2px(10);
        }else{
          outRect.top=1;
        }
        outRect.bottom=DisplayUtil.dp2px(10);
      }
    });
    rvMineApply.setAdapter(mAdapter);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_mine_apply;
  }

  @Override protected void initData() {
    super.initData();
    Login user = SPAppUtil.getUser(this);
    // The token comes from the user saved at login; the scheduler transform is applied before
    // subscribing.
    RetrofitFactory.getInstance().createApi(AccountApi.class).applyList(user.getToken())
        .compose(RxScheduler.rxSchedulerTransform())
        .subscribe(new BaseObserver<GetMineApplyList.DataBean>() {
          @Override protected void onStart() {

          }

          @Override protected void onFinish() {

          }

          @Override protected void onSuccess(final GetMineApplyList.DataBean data) throws Exception {
            // The list change and the adapter notification are posted to the UI thread, so the
            // RecyclerView sees the data and the notification together.
            runOnUiThread(new Runnable() {
              @Override public void run() {
                // When the response has no list, mData keeps its contents, but the adapter is
                // still notified.
                if (data.getList()!=null){
                  mData.addAll(data.getList());
                }
                mAdapter.notifyDataSetChanged();
              }
            });
          }
        });
  }
}
