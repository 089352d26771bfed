/*
 * Shows a poster image for one group-buy entry and lets the user save it to the device. goIntent
 * puts the id into the Intent, getIntentData reads it back, and loadData creates the presenter and
 * sends the request. The presenter answers through onGetPinkPosterCallback with the poster URL.
 * That URL is kept in the ImageView's content description, which onClick later reads as the
 * download source, so saving works only once a non-empty URL has arrived.
 */
package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravan.rebate.R;
import com.velravan.rebate.constant.Constant;
import com.velravan.rebate.presenter.IPinkPosterPresenter;
import com.velravan.rebate.presenter.impl.PinkPosterPresenterImpl;
import com.velravan.rebate.utils.DownloadManager;
import com.velravan.rebate.utils.FileUtil;
import com.velravan.rebate.view.activity.iview.IPinkPosterView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Title：PinkPosterActivity
 * <p>
 * Description：拼团海报
 * <p>
 */
public class PinkPosterActivity extends BaseActivity implements IPinkPosterView {

    /**
     * Intent extra key shared by goIntent, which writes it, and getIntentData, which reads it.
     */
    private static final String EXTRA_PINK_ID = "extra_pink_id";
    private IPinkPosterPresenter mPresenter;
    /**
     * Defaults to 0 when the extra is absent, and 0 is then sent to the presenter as the id.
     */
    private int pinkId;

    @BindView(R.id.image_poster)
    ImageView mImagePosterIv;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_poster);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean getIntentData() {
        pinkId = getIntent().getIntExtra(EXTRA_PINK_ID, 0);
        return true;
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("拼团海报")
                .builder();
    }

    @Override
    protected void loadData() {
        // The presenter is created here, so it stays null until loadData runs; loadPinkPoster
        // depends on this order.
        mPresenter = new PinkPosterPresenterImpl(this);
        loadPinkPoster();
    }

    @OnClick(R.id.save_image)
    public void onClick(View v) {
        if (v.getId() == R.id.save_image) {
            // No URL has been stored yet, either because loading failed or has not finished.
            if (TextUtils.isEmpty(mImagePosterIv.getContentDescription())) {
                showToast("海报加载中，请稍候");
                return;
            }
            showDialog();
            // The file goes under Constant.FILE_APPLICATION, named by FileUtil.getFileName() plus
            // .jpeg; the dialog shown above is dismissed in the finish callback.
            DownloadManager.download(mImagePosterIv.getContentDescription().toString(), Constant.FILE_APPLICATION,
                    FileUtil.getFileName() + ".jpeg", new DownloadManager.OnDownLoadListener() {
                        @Override
                        public void onDownloadFinish(String filePath) {
                            dismiss();
                            showToast("保存成功");
                            // Registers the saved file with the media scanner as image/jpeg, so
                            // gallery apps can list it without waiting for a rescan.
                            MediaScannerConnection.scanFile(PinkPosterActivity.this,
                                    new String[]{filePath}, new String[]{"image/jpeg"}, null);
                        }
                    });
        }
    }

    @Override
    public void onGetPinkPosterCallback(String data) {
        // A null or empty URL closes the screen, since there is nothing to show or save.
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        // The URL is stored before Glide starts, so the save button can find it even while the
        // image is still loading.
        mImagePosterIv.setContentDescription(data);
        Glide.with(this)
                .load(data)
                .into(mImagePosterIv);
    }

    private void loadPinkPoster() {
        // Request parameters are the poster id and a fixed from value of routine.
        Map<String, Object> param = new HashMap<>();
        param.put("id", pinkId);
        param.put("from", "routine");
        mPresenter.loadPinkPoster(param);
    }


    /**
     * Entry point for other screens; the id passed here becomes the id in the poster request.
     */
    public static void goIntent(Context context, int pinkId) {
        Intent intent = new Intent(context, PinkPosterActivity.class);
        intent.putExtra(EXTRA_PINK_ID, pinkId);
        context.startActivity(intent);
    }
}
