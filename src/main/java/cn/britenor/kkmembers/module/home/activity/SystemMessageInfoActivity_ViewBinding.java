/*
 * Binds SystemMessageInfoActivity's toolbar, title, time and web-view content fields to views in
 * the layout. It wires no click handlers, so unbind only clears the target and fields, and it
 * throws if called a second time.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class SystemMessageInfoActivity_ViewBinding implements Unbinder {

    private SystemMessageInfoActivity target;

    /**
     * Searches the activity's decor view, which covers its whole window.
     */
    @UiThread
    public SystemMessageInfoActivity_ViewBinding(SystemMessageInfoActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMessageInfoActivity_ViewBinding(SystemMessageInfoActivity target, View source) {
        this.target=target;
        // A missing id or a mismatched view type ends in an exception that names the field.
        target.mToolbar=Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'mToolbar'",Toolbar.class);
        target.tv_title=Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tv_title'", TextView.class);
        target.tv_time=Utils.findRequiredViewAsType(source,R.id.tv_time,"field 'tv_time'",TextView.class);
        target.tv_content=Utils.findRequiredViewAsType(source,R.id.tv_content,"field 'tv_content'",WebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageInfoActivity activity=this.target;
        if (activity==null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Set to null before the fields are cleared, which marks the binding as spent so a repeat
        // call throws.
        this.target=null;

        activity.mToolbar=null;
        activity.tv_title=null;
        activity.tv_time=null;
        activity.tv_content=null;

    }
}
