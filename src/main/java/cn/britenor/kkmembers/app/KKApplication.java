package cn.britenor.kkmembers.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

import cn.britenor.kkmembers.util.AppUtil;
import cn.britenor.kkmembers.util.LogUtil;

/**
 * Application: sets the global context read through AppUtil.getContext(), and the libraries
 * that need one.
 */
public class KKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.init(this);
        Utils.init(this);
        LogUtil.init((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
