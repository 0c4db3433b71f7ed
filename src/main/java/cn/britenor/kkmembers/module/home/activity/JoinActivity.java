/*
 * Shows a screen with a title bar and two tappable entries, tv_join_apply and tv_store_join, which
 * open JoinApplyActivity and StoreJoinActivity respectively.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseActivity;

public class JoinActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_join;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "");
    }

    @OnClick({R.id.tv_join_apply, R.id.tv_store_join})
    public void onViewClicked(View view) {
        // Both ids share one handler, so the switch picks the screen to open by id; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_join_apply:
                startActivity(JoinApplyActivity.class);
                break;
            case R.id.tv_store_join:
                startActivity(StoreJoinActivity.class);
                break;
        }
    }

}
