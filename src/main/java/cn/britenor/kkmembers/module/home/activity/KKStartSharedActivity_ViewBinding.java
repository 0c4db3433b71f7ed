/*
 * Finds the six views of a KKStartSharedActivity by resource id and assigns them to its fields,
 * then nulls them on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument constructor does the lookups. unbind may be called once; a second call throws.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public class KKStartSharedActivity_ViewBinding implements Unbinder {
  private KKStartSharedActivity target;

  @UiThread
  public KKStartSharedActivity_ViewBinding(KKStartSharedActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KKStartSharedActivity_ViewBinding(KKStartSharedActivity target, View source) {
    this.target = target;

    // Any id that is missing or bound to a different view type makes the lookup throw, using the
    // quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivFavoriteStatus = Utils.findRequiredViewAsType(source, R.id.iv_favorite_status, "field 'ivFavoriteStatus'", ImageView.class);
    target.tvFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_favorite_count, "field 'tvFavoriteCount'", TextView.class);
    target.civCover = Utils.findRequiredViewAsType(source, R.id.civ_cover, "field 'civCover'", CircularImageView.class);
    target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tvStartName'", TextView.class);
    target.tvStartFrom = Utils.findRequiredViewAsType(source, R.id.tv_start_from, "field 'tvStartFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKStartSharedActivity target = this.target;
    // Guards against a repeated unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivFavoriteStatus = null;
    target.tvFavoriteCount = null;
    target.civCover = null;
    target.tvStartName = null;
    target.tvStartFrom = null;
  }
}
