package com.velravan.rebate.view.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velravan.rebate.R;
import com.velravan.rebate.constant.Constant;
import com.velravan.rebate.presenter.IBargainPosterPresenter;
import com.velravan.rebate.presenter.impl.BargainPosterPresenterImpl;
import com.velravan.rebate.utils.DownloadManager;
import com.velravan.rebate.utils.FileUtil;
import com.velravan.rebate.view.activity.iview.IBargainPosterView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Title：BargainPosterActivity
 * <p>
 * Description：砍价海报
 * <p>
 */
public class BargainPosterActivity extends BaseActivity implements IBargainPosterView, View.OnClickListener {

    /**
     * Intent extra key shared by goIntent, which writes it, and getIntentData, which reads it
     * back.
     */
    private static final String EXTRA_BARGAIN_ID = "extra_bargain_id";
    private IBargainPosterPresenter mPresenter;
    /**
     * Id of the bargain whose poster is shown. It is 0 when the screen was started without the
     * extra.
     */
    private int bargainId;

    /**
     * After a successful load, the content description of this view holds the poster URL. The save
     * button reads it back from there.
     */
    private ImageView mImagePosterIv;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_bargain_poster);
    }

    @Override
    protected boolean getIntentData() {
        bargainId = getIntent().getIntExtra(EXTRA_BARGAIN_ID, 0);
        return true;
    }

    @Override
    protected void initView() {
        mImagePosterIv = findViewById(R.id.image_poster);
        findViewById(R.id.save_image).setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("砍价海报")
                .builder();
    }

    @Override
    protected void loadData() {
        mPresenter = new BargainPosterPresenterImpl(this);
        loadBargainPoster();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_image) {
            // No URL has been stored yet, either because loading failed or has not finished.
            if (TextUtils.isEmpty(mImagePosterIv.getContentDescription())) {
                showToast("海报加载中，请稍候");
                return;
            }
            showDialog();
            DownloadManager.download(mImagePosterIv.getContentDescription().toString(), Constant.FILE_APPLICATION,
                    FileUtil.getFileName() + ".jpeg", new DownloadManager.OnDownLoadListener() {
                        @Override
                        public void onDownloadFinish(String filePath) {
                            dismiss();
                            showToast("保存成功");
                            // Registers the saved file with the media store so it shows up in the
                            // gallery.
                            MediaScannerConnection.scanFile(BargainPosterActivity.this,
                                    new String[]{filePath}, new String[]{"image/jpeg"}, null);
                        }
                    });
        }
    }

    @Override
    public void onGetBargainPosterCallback(String url) {
        // No poster (the presenter has already told the user why) closes the screen.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mImagePosterIv.setContentDescription(url);
        Glide.with(this)
                .load(url)
                .into(mImagePosterIv);
    }

    private void loadBargainPoster() {
        Map<String, Object> param = new HashMap<>();
        param.put("bargainId", bargainId);
        param.put("from", "routine");
        mPresenter.loadBargainPoster(param);
    }

    /**
     * Entry point for this screen. The id given here becomes bargainId through EXTRA_BARGAIN_ID.
     */
    public static void goIntent(Context context, int bargainId) {
        Intent intent = new Intent(context, BargainPosterActivity.class);
        intent.putExtra(EXTRA_BARGAIN_ID, bargainId);
        context.startActivity(intent);
    }
}
