/*
 * A BaseActivity subclass that only overrides getLayoutId, returning 0, and adds nothing else.
 */
package cn.britenor.kkmembers.module.home.activity;

import cn.britenor.kkmembers.base.BaseActivity;

public class MemberCouponActivityNew extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
