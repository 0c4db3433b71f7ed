/*
 * Binds StoreJoinActivity's toolbar and join-apply list from the layout and routes clicks on the
 * save-now view to onSave. unbind clears these links once and throws if called again.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class StoreJoinActivity_ViewBinding implements Unbinder {

    private StoreJoinActivity target;

    private View tvSaveNowView;

    /**
     * Looks views up from the activity's decor view, the root of its window.
     */
    @UiThread
    public StoreJoinActivity_ViewBinding(StoreJoinActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public StoreJoinActivity_ViewBinding(final StoreJoinActivity target, View source) {
        this.target=target;
        // Fails with an exception naming the field when the id is absent or the view has the wrong
        // type.
        target.toolbar= Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'",Toolbar.class);
        target.rvJoinApply=Utils.findRequiredViewAsType(source,R.id.rv_join_apply,"field 'rvJoinApply'",RecyclerView.class);

        tvSaveNowView=Utils.findRequiredView(source,R.id.tv_save_now,"method 'onSave'");
        // Clicks are debounced, so rapid repeats do not reach onSave several times.
        tvSaveNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreJoinActivity activity=this.target;
        if (activity==null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw.
        this.target=null;

        activity.toolbar=null;
        activity.rvJoinApply=null;
        // Detaching the listener releases its reference to the activity.
        tvSaveNowView.setOnClickListener(null);
        tvSaveNowView=null;
    }
}
