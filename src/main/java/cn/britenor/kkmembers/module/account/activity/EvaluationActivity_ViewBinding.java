/*
 * Connects EvaluationActivity's fields to views in its layout by id and routes taps on the confirm
 * view to onViewClicked. The one-argument constructor uses the window's decor view as the search
 * root. Each lookup fails with the quoted field description if the id is missing or the view has
 * the wrong type. unbind clears the fields and the click listener, and can run only once.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.azhong.ratingbar.RatingBar;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Holds the confirm view so that unbind can remove its click listener.
   */
  private View view2131296837;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Binding can run only after the activity's content view is set, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.tvEvaluationInput = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_input, "field 'tvEvaluationInput'", EditText.class);
    target.rvRvPickImage = Utils.findRequiredViewAsType(source, R.id.rv_rv_pick_image, "field 'rvRvPickImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluation_confirm, "field 'tvEvaluationConfirm' and method 'onViewClicked'");
    target.tvEvaluationConfirm = Utils.castView(view, R.id.tv_evaluation_confirm, "field 'tvEvaluationConfirm'", TextView.class);
    view2131296837 = view;
    // The debouncing listener passes each accepted tap on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbEvaluationScore = Utils.findRequiredViewAsType(source, R.id.rb_evaluation_score, "field 'rbEvaluationScore'", RatingBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEvaluationInput = null;
    target.rvRvPickImage = null;
    target.tvEvaluationConfirm = null;
    target.rbEvaluationScore = null;
    target.toolbar = null;

    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}
