/*
 * Lets a user rate a lesson order, write a review and attach photos, then submits it. Picked photo
 * paths sit in mImageData ahead of a trailing "Add" entry, which the grid shows as the picker
 * tile. Confirming copies those paths into mSelectImage and starts one upload per path. Each
 * upload success stores its URLs, and the upload that leaves no entry without a URL calls commit.
 * commit joins the URLs in list order and posts the evaluation; on success it opens
 * EvaluationResultActivity with the server's reply and finishes.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.EvaluationPickImageAdapter;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.account.GetUpload;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetLessonEvaluation;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.event.RefreshOrderListEvent;
import cn.britenor.kkmembers.help.TakePhotoHelper;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.model.AccountInfoModel;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.widget.SpanItemDecoration;

import com.azhong.ratingbar.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.model.TResult;
import com.ttsea.jrxbus2.RxBus2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluationActivity extends BaseActivity {

    @BindView(R.id.tv_evaluation_input)
    EditText tvEvaluationInput;
    @BindView(R.id.rv_rv_pick_image)
    RecyclerView rvRvPickImage;
    @BindView(R.id.tv_evaluation_confirm)
    TextView tvEvaluationConfirm;
    @BindView(R.id.rb_evaluation_score)
    RatingBar rbEvaluationScore;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private EvaluationPickImageAdapter mAdapter;
    /**
     * Photo paths, newest first, with "Add" kept last: takeSuccess inserts at index 0. The adapter
     * is built on this same list, so each change here needs a matching notify call.
     */
    private List<String> mImageData;

    /**
     * Extra key under which the launching code passes the order id; initData reads it.
     */
    public static final String INTENT_ORDER_ID = "intent_order_id";
    private String mOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "评价");

        mImageData = new ArrayList<>();
        // The "Add" entry must be the only non-photo item and sit last: the item click listener
        // and checkInfo both depend on this.
        mImageData.add("Add");
        mAdapter = new EvaluationPickImageAdapter(mImageData);
        rvRvPickImage.setLayoutManager(new GridLayoutManager(this, 4));
        rvRvPickImage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mAdapter.setOnItemChildClickListener(mChildClickListener);

        // The decoration is given 15dp, converted to pixels by DisplayUtil.
        rvRvPickImage.addItemDecoration(new SpanItemDecoration(DisplayUtil.dp2px(15), true, false, false, false) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        // The rating starts at five stars; commit sends whatever getStar returns at submit time.
        rbEvaluationScore.setStar(5);
    }

    @Override
    protected void initData() {
        super.initData();
        // The launching intent must carry extras with INTENT_ORDER_ID, because getExtras returns
        // null for an intent without extras.
        mOrderId = getIntent().getExtras().getString(INTENT_ORDER_ID);
    }

    final BaseQuickAdapter.OnItemClickListener mItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only a tap on the last item, the "Add" tile, opens the album. The count passed is 3
            // minus the list size including "Add": with no photos it is 3 - 1 = 2, and with one
            // photo 3 - 2 = 1.
            if (position == mImageData.size() - 1) {
                new TakePhotoHelper().takePhotoAlbum(mContext, getTakePhoto(), false, true, 3 - mImageData.size());
            }
        }
    };

    final BaseQuickAdapter.OnItemChildClickListener mChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.iv_image_delete:
                    // The adapter shows this same list, so the clicked position indexes it
                    // directly.
                    mImageData.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Index 0 keeps "Add" at the end. The compressed path is the file that uploadImage later
        // sends.
        mImageData.add(0, result.getImage().getCompressPath());
        mAdapter.notifyItemInserted(0);
    }

    /**
     * Maps each photo path to its upload record, in list order. A path picked twice shares one
     * entry, so it is uploaded only once.
     */
    private LinkedHashMap<String, GetUpload> mSelectImage = new LinkedHashMap<>();

    @OnClick(R.id.tv_evaluation_confirm)
    public void onViewClicked() {
        if(!checkInfo()){
            return;
        }
        // Paths of an earlier, failed submission go, so only the photos shown now are awaited.
        mSelectImage.clear();
        for (int i = 0; i < mImageData.size(); i++) {
            if (!mImageData.get(i).equals("Add")) {
                mSelectImage.put(mImageData.get(i), new GetUpload(mImageData.get(i)));
            }
        }
        // All uploads start at once, with no wait between them. commit runs from whichever upload
        // completes the set.
        for (String s : mSelectImage.keySet()) {
            uploadImage(s);
        }
    }

    /**
     * Checks run in this order: empty text first, then photos. A size below 2 means the list holds
     * only "Add", so at least one photo is required.
     */
    private boolean checkInfo() {
        if(TextUtils.isEmpty(tvEvaluationInput.getText().toString())){
            Toast.makeText(this,"请输入评价内容",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(mImageData.size()<2){
            Toast.makeText(this,"请选择图片",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void commit(){
        // The saved user's token authenticates the request.
        final Login user = SPAppUtil.getUser(this);

        String content = tvEvaluationInput.getText().toString();
        // The star count is sent as text; for example, 5 becomes "5".
        String score=rbEvaluationScore.getStar()+"";

        // Built from the URLs stored in mSelectImage, in list order. Every photo path must already
        // be a key there, which onViewClicked ensures before uploading. Commas go between URLs.
        String picture="";
        // With photos a and b uploaded to u1 and u2, picture becomes "u1,u2". A path listed twice
        // adds its URL twice.
        for (int i = 0; i < mImageData.size(); i++) {
            if (!mImageData.get(i).equals("Add")) {
                if (!picture.isEmpty()) {
                    picture += ",";
                }
                picture += mSelectImage.get(mImageData.get(i)).getFileUrl();
            }
        }

        RetrofitFactory.getInstance().createApi(HomeApi.class).lessonEvaluate(mOrderId,score,content,picture,user.getToken())
                .compose(RxScheduler.<GetLessonEvaluation.DataBean>rxSchedulerTransform()).subscribe(new BaseObserver<GetLessonEvaluation.DataBean>() {
            @Override protected void onStart() {

            }

            // Closes the dialog opened by the uploads' onStart. Successful uploads leave it
            // showing until this request ends.
            @Override protected void onFinish() {
                dismissLoadingDialog();
            }

            @Override protected void onSuccess(final GetLessonEvaluation.DataBean data) throws Exception {
                // The result screen receives the server's evaluation data. RefreshOrderListEvent
                // goes out on RxBus2 to its subscribers, and finish closes the submitted form.
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        Bundle bundle=new Bundle();
                        bundle.putSerializable(EvaluationResultActivity.INTENT_RESULT,data);
                        startActivity(EvaluationResultActivity.class,bundle);
                        RxBus2.getInstance().post(new RefreshOrderListEvent());
                        finish();
                    }
                });
            }
        });

    }

    /**
     * Sends one file as a multipart form part named "imgfile", under the file's own name. The
     * returned URLs are stored under path in mSelectImage.
     */
    private void uploadImage(final String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(path);

        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), photo);

        List<MultipartBody.Part> parts = builder.build().parts();
        AccountInfoModel.newInstance().uploads(parts).compose(RxScheduler.<GetUpload>rxSchedulerTransform())
                .subscribe(new BaseObserver<GetUpload>() {
                    @Override
                    protected void onStart() {
                        // This runs once for each upload started.
                        showLoadingDialog();
                    }

                    @Override
                    protected void onFinish() {

                    }

                    // A failed upload ends the submission: the dialog goes and the user may retry.
                    @Override
                    protected void onError(String msg) throws Exception {
                        super.onError(msg);
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetUpload image) throws Exception {
                        if (image != null) {
                            Log.d("uploads", image.getLast_fileUrl());
                            // The lock covers both the write of one entry and the scan of all
                            // entries, so the scan sees a consistent map.
                            synchronized (mSelectImage) {
                                mSelectImage.get(path).setFileUrl(image.getFileUrl());
                                mSelectImage.get(path).setLast_fileUrl(image.getLast_fileUrl());

                                // allUploaded stays true only when no selected image lacks a file URL.
                                // Only then does commit run.
                                boolean allUploaded = true;
                                for (String s : mSelectImage.keySet()) {
                                    if(TextUtils.isEmpty(mSelectImage.get(s).getFileUrl())){
                                        allUploaded=false;
                                    }
                                }
                                if(allUploaded){
                                    commit();
                                }

                            }
                        }
                    }
                });


    }

}
