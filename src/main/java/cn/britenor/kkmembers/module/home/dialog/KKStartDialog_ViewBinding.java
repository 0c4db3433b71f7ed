/*
 * Binds KKStartDialog's seven view fields from the dialog window's decor view and wires
 * ll_favorite and ll_shared to onFavorite and onShared through debouncing listeners. It is created
 * by ButterKnife.bind in the dialog's onCreate, after setContentView, since every lookup here
 * throws when a required id is absent. unbind reverses the work: it clears the fields and both
 * listeners, and throws if called a second time.
 */
package cn.britenor.kkmembers.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public class KKStartDialog_ViewBinding implements Unbinder {
  private KKStartDialog target;

  private View llFavoriteView;
  private View llSharedView;

  @UiThread
  public KKStartDialog_ViewBinding(KKStartDialog target) {
    // The one-argument form searches the dialog's decor view, so any id in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KKStartDialog_ViewBinding(final KKStartDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivFavoriteStatus = Utils.findRequiredViewAsType(source, R.id.iv_favorite_status, "field 'ivFavoriteStatus'", ImageView.class);
    target.tvFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_favorite_count, "field 'tvFavoriteCount'", TextView.class);
    target.civCover = Utils.findRequiredViewAsType(source, R.id.civ_cover, "field 'civCover'", CircularImageView.class);
    target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tvStartName'", TextView.class);
    target.tvStartFrom = Utils.findRequiredViewAsType(source, R.id.tv_start_from, "field 'tvStartFrom'", TextView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_action, "field 'llBottomAction'", LinearLayout.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    llFavoriteView = Utils.findRequiredView(source, R.id.ll_favorite, "method 'onFavorite'");
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // reaches onFavorite only once.
    llFavoriteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavorite();
      }
    });
    llSharedView = Utils.findRequiredView(source, R.id.ll_shared, "method 'onShared'");
    llSharedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShared();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KKStartDialog target = this.target;
    // Copying the target to a local and nulling the field first makes a second unbind fail at this
    // check instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFavoriteStatus = null;
    target.tvFavoriteCount = null;
    target.civCover = null;
    target.tvStartName = null;
    target.tvStartFrom = null;
    target.llBottomAction = null;
    target.tvFavorite = null;

    // Clearing the listeners stops the views from holding the dialog through the anonymous
    // listener classes.
    llFavoriteView.setOnClickListener(null);
    llFavoriteView = null;
    llSharedView.setOnClickListener(null);
    llSharedView = null;
  }
}
