/*
 * Connects EvaluationResultActivity's toolbar, cover image, title, rating bar and content view to
 * their ids in the activity's layout. This screen has no click handlers, so binding only assigns
 * fields. Each lookup fails with the quoted field description if the id is missing or the view has
 * the wrong type. unbind sets the same five fields back to null and can run only once.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.azhong.ratingbar.RatingBar;
import com.github.siyamed.shapeimageview.CircularImageView;

public class EvaluationResultActivity_ViewBinding implements Unbinder {
  private EvaluationResultActivity target;

  @UiThread
  public EvaluationResultActivity_ViewBinding(EvaluationResultActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationResultActivity_ViewBinding(EvaluationResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.civEvaluation = Utils.findRequiredViewAsType(source, R.id.civ_evaluation, "field 'civEvaluation'", CircularImageView.class);
    target.tvEvaluationTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_title, "field 'tvEvaluationTitle'", TextView.class);
    target.rbEvaluationScore = Utils.findRequiredViewAsType(source, R.id.rb_evaluation_score, "field 'rbEvaluationScore'", RatingBar.class);
    target.tvEvaluationContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_content, "field 'tvEvaluationContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationResultActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.civEvaluation = null;
    target.tvEvaluationTitle = null;
    target.rbEvaluationScore = null;
    target.tvEvaluationContent = null;
  }
}
