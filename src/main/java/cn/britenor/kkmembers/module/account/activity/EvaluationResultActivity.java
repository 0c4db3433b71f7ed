/*
 * Shows a submitted evaluation as a read-only card: the lesson cover in a circular image, the
 * lesson title, the score and the review text. All of it comes from the
 * GetLessonEvaluation.DataBean that EvaluationActivity passes under INTENT_RESULT.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.home.GetLessonEvaluation;
import cn.britenor.kkmembers.util.GlideUtil;

import com.azhong.ratingbar.RatingBar;
import com.github.siyamed.shapeimageview.CircularImageView;

public class EvaluationResultActivity extends BaseActivity {
    @BindView(R.id.civ_evaluation)
    CircularImageView civEvaluation;
    @BindView(R.id.tv_evaluation_title)
    TextView tvEvaluationTitle;
    @BindView(R.id.rb_evaluation_score)
    RatingBar rbEvaluationScore;
    @BindView(R.id.tv_evaluation_content)
    TextView tvEvaluationContent;

    public static final String INTENT_RESULT = "intent_result";
    GetLessonEvaluation.DataBean mResult;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_result;
    }

    @Override    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar,"评价完成");
        // The launching intent must carry this serializable extra. Without it, getExtras or
        // mResult is null and every line below fails.
        mResult= (GetLessonEvaluation.DataBean) getIntent().getExtras().getSerializable(INTENT_RESULT);
        GlideUtil.loadImage(this,mResult.getCover(),civEvaluation);
        tvEvaluationTitle.setText(mResult.getLesson());
        rbEvaluationScore.setStar(mResult.getScore());
        // Disabling the bar keeps the shown score from being changed.
        rbEvaluationScore.setEnabled(false);
        tvEvaluationContent.setText(mResult.getContent());
    }
}
