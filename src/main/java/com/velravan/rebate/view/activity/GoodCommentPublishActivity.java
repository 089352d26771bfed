/*
 * Lets the user rate and review one purchased order item: it shows the item's image, name,
 * attribute, price and quantity, then collects two star ratings, review text and up to MAX_CHOOSE
 * photos, and submits them through the presenter. Photos live in mImageList, which the grid
 * adapter displays, the picture selector appends to and the preview screen replaces on return.
 * Publishing takes one of two paths: with photos, uploadImages hands the list to the presenter and
 * onImageUploadCallback then publishes the returned list; without photos, publishComment runs at
 * once with null pics. A successful publish posts an EventBus event and closes the screen.
 */
package com.velravan.rebate.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.imagepreview.ImagePreviewAndEditActivity;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.OrderGoodInfo;
import com.velravan.rebate.bean.ShoppingCarGoodInfo;
import com.velravan.rebate.presenter.IGoodCommentPublishPresenter;
import com.velravan.rebate.presenter.impl.GoodCommentPublishPresenterImpl;
import com.velravan.rebate.utils.GlideEngine;
import com.velravan.rebate.view.activity.iview.IGoodCommentPublishView;
import com.velravan.rebate.view.adapter.RefundImageAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class GoodCommentPublishActivity extends BaseActivity implements IGoodCommentPublishView {

    /**
     * Intent key shared by goIntent, which stores the order item, and getIntentData, which reads
     * it back.
     */
    private static final String EXTRA_ORDER_GOOD = "extra_order_good";
    /**
     * Request code for the preview/edit screen; onActivityResult only acts on results that carry
     * this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_IMAGE_PREVIEW = 0x11;  // 展示图片
    /** 最多能选择的图片数量**/
    private static final int MAX_CHOOSE = 8;
    private static final int RC_CAMERA_AND_EXTERNAL = 0x22;

    private IGoodCommentPublishPresenter mPresenter;

    @BindView(R.id.good_image)
    ImageView mGoodImageIv;
    @BindView(R.id.good_name)
    TextView mGoodNameTv;
    @BindView(R.id.price)
    TextView mGoodPriceTv;
    @BindView(R.id.attr)
    TextView mGoodAttrTv;
    @BindView(R.id.sale_number)
    TextView mSaleNumberTv;
    @BindView(R.id.quality_rating_bar)
    ScaleRatingBar mQualitySrb;
    @BindView(R.id.service_rating_bar)
    ScaleRatingBar mServiceSrb;
    @BindView(R.id.content)
    EditText mContentEt;
    @BindView(R.id.image_recycler_view)
    RecyclerView mImageRv;
    @BindView(R.id.quality_score)
    TextView mQualityScoreTv;
    @BindView(R.id.service_score)
    TextView mServiceScoreTv;

    /**
     * Order item passed in by goIntent; fillPage and publishComment both dereference it, so the
     * screen assumes it is present.
     */
    private OrderGoodInfo good;

    private RefundImageAdapter mImageAdapter;
    /**
     * Holds local file paths, not upload results; the adapter holds this same list instance, so
     * every change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<String> mImageList;     // 评价图片

    // 请求的权限--拍照和读写文件
    private String[] perms = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_comment_publish);
    }

    @Override
    protected boolean getIntentData() {
        // The cast assumes the extra was stored as a Serializable OrderGoodInfo; the method
        // returns true whether or not it was found.
        good = (OrderGoodInfo) getIntent().getSerializableExtra(EXTRA_ORDER_GOOD);
        return true;
    }

    @Override
    protected void initView() {
        // Four columns, matching the selector's imageSpanCount; with nested scrolling off, the
        // grid does not scroll on its own inside the page.
        mImageRv.setLayoutManager(new GridLayoutManager(this, 4));
        mImageRv.setNestedScrollingEnabled(false);
        mImageList = new ArrayList<>();
        // The adapter gets this very list plus the cap, and reports each cell as either a photo
        // (TYPE_NORMAL) or the add tile (TYPE_ADD).
        mImageAdapter = new RefundImageAdapter(this, mImageList, MAX_CHOOSE);
        mImageAdapter.setOnItemClickListener(new RefundImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a photo opens the preview/edit screen on the whole list at that
                // position; the edited list comes back through onActivityResult.
                if (mImageAdapter.getItemViewType(position) == RefundImageAdapter.TYPE_NORMAL) {
                    // 点击浏览图片
                    ImagePreviewAndEditActivity.goIntent(GoodCommentPublishActivity.this, ImagePreviewAndEditActivity.INDICATOR_NUMBER,
                            mImageList, position, true, REQUEST_CODE_IMAGE_PREVIEW);
                } else if (mImageAdapter.getItemViewType(position) == RefundImageAdapter.TYPE_ADD) {
                    // Tapping the add tile goes through the permission check in chooseImage.
                    chooseImage();
                }
            }
        });
        mImageRv.setAdapter(mImageAdapter);

        mQualitySrb.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Only a full five-star rating shows the word label; anything lower shows the
                // truncated whole number, so 3.5 stars reads as 3 points.
                if(rating >= 5){
                    mQualityScoreTv.setText("非常好");
                } else {
                    mQualityScoreTv.setText((int)rating + "分");
                }
            }
        });

        mServiceSrb.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Same labelling rule as the quality bar.
                if(rating >= 5){
                    mServiceScoreTv.setText("非常好");
                } else {
                    mServiceScoreTv.setText((int)rating + "分");
                }
            }
        });

        // fillPage reads good, so getIntentData must already have run by this point.
        fillPage();
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(GoodCommentPublishActivity.this, true);
        new NavigationBar.Builder(this)
                .setTitle("商品评价")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        // The presenter exists only after loadData, and both the upload and the publish path call
        // it.
        mPresenter = new GoodCommentPublishPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the picture selector's image cache and then all of its cache directories when the
        // screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE_PREVIEW && resultCode == RESULT_OK) {
            if (data != null) {
                // The preview screen returns the photos that remain after editing; the local list
                // is replaced wholesale, so deletions made there show up here.
                mImageList.clear();
                mImageList.addAll(data.getStringArrayListExtra("extra_surplus_photo_index"));
                mImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onImageUploadCallback(List<String> pics) {
        // Second step of the photo path: the list the presenter returns from the upload becomes
        // the pics parameter.
        publishComment(pics);
    }

    @Override
    public void onPublishCommentCallback() {
        showToast("发表成功");
        // Subscribers have to compare against this exact text, because the event is a plain String
        // rather than a typed event object.
        EventBus.getDefault().post("event_name_refresh_order");
        finish();
    }

    @OnClick(R.id.publish_comment)
    public void onClick(View v) {
        if (v.getId() == R.id.publish_comment) {
            // Only the text is validated; ratings and photos are optional here.
            if(TextUtils.isEmpty(mContentEt.getText())){
                showToast("请输入评价内容");
                return;
            }
            // With photos, publishing waits for the upload callback; without any, it publishes at
            // once with null pics.
            if (mImageList.size() > 0) {
                uploadImages();
            } else {
                publishComment(null);
            }
        }
    }

    // 上传图片
    private void uploadImages() {
        mPresenter.uploadImages(mImageList);
    }

    // 发表评价
    private void publishComment(List<String> pics) {
        // pics is null when no photos were chosen, and both scores are truncated to ints, so a
        // 4.5-star rating is sent as 4.
        Map<String, Object> params = new HashMap<>();
        params.put("comment", mContentEt.getText().toString());
        params.put("pics", pics);
        params.put("product_score", (int)mQualitySrb.getRating());
        params.put("service_score", (int)mServiceSrb.getRating());
        params.put("unique", good.getUnique());
        mPresenter.publishComment(params);
    }

    // 填充页面
    private void fillPage() {
        // When attribute info exists, its getSuk text and its price are shown; otherwise the
        // attribute label keeps only its prefix and the product's own price is used.
        ShoppingCarGoodInfo goodInfo = good.getProductInfo();
        Glide.with(this)
                .load(goodInfo.getImage())
                .placeholder(R.drawable.image_placeholder)
                .into(mGoodImageIv);
        mGoodNameTv.setText(goodInfo.getStore_name());
        mGoodAttrTv.setText("属性：" + (goodInfo.getAttrInfo() != null ? goodInfo.getAttrInfo().getSuk() : ""));
        if (goodInfo.getAttrInfo() != null) {
            mGoodPriceTv.setText("￥" + goodInfo.getAttrInfo().getPrice());
        } else {
            mGoodPriceTv.setText("￥" + goodInfo.getPrice());
        }
        // Quantity appears as a multiplication sign followed by the cart count, for example ×2.
        mSaleNumberTv.setText("×" + good.getCart_num());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets it call the @AfterPermissionGranted method
        // after the user grants access.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(RC_CAMERA_AND_EXTERNAL)
    private void chooseImage() {
        // All three permissions must be held; otherwise they are requested, and once granted
        // EasyPermissions calls this method again.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The selection cap is the room left under MAX_CHOOSE, so with 3 photos already chosen
            // at most 5 more can be picked.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())       // 外部传入图片加载引擎
                    .isUseCustomCamera(true)
                    .isWithVideoImage(true)                             // 图片和视频是否可以同选,只在ofAll模式下有效
                    .isMaxSelectEnabledMask(false)                      // 选择数到了时，是否开启蒙层
                    .maxSelectNum(MAX_CHOOSE - mImageList.size())       // 最大图片选择数量 int
                    .imageSpanCount(4)                                  // 每行显示个数 int
                    .isReturnEmpty(true)                                // 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)                        // Android Q版本下WH值对调的问题
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())   // Android Q版本下Video选择前获取WH值、时长的问题
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)  // 横屏或竖屏
                    .selectionMode(PictureConfig.MULTIPLE)           // 单选或多选:PictureConfig.SINGLE PictureConfig.MULTIPLE
                    .isPreviewImage(true)                               // 是否可预览图片
                    .isCamera(true)                                     // 是否显示拍照按钮
                    .isZoomAnim(true)                                   // 图片列表点击 缩放效果
                    .imageFormat(".png")                                // 拍照保存图片格式后缀
                    .isCompress(true)                                   // 是否压缩
                    .compressQuality(60)                                // 图片压缩后输出质量 0~ 100
                    .synOrAsy(false)                                    //同步true或异步false 压缩
                    .cutOutQuality(100)                                 // 裁剪输出质量
                    .minimumCompressSize(100)                           // 小于多少kb的图片不压缩
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // A null or empty result, which isReturnEmpty allows, leaves the list
                            // untouched.
                            if (result != null && result.size() > 0) {
                                for (int i = 0; i < result.size(); i++) {
                                    LocalMedia media = result.get(i);
                                    // 1.media.getPath(); 为原图path
                                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                                    // 如果裁剪并压缩了，以压缩后为准，需判断media.isCompressed();
                                    String path;
                                    // Picks one path per item: the crop path if cropped but not
                                    // compressed, the compressed path whenever compressed, else
                                    // the original path.
                                    if (media.isCut() && !media.isCompressed()) {   // 裁剪过
                                        path = media.getCutPath();
                                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                        path = media.getCompressPath();
                                    } else {    // 原图
                                        path = media.getPath();
                                    }
                                    // New paths go after the existing photos; because of
                                    // maxSelectNum, the total stays within MAX_CHOOSE.
                                    mImageList.add(path);
                                }
                                mImageAdapter.notifyDataSetChanged();
                            }
                        }

                        // Cancelling leaves the current photos as they were.
                        @Override
                        public void onCancel() {

                        }
                    });

        } else {
            // 请求相机和存储权限
            EasyPermissions.requestPermissions(this, "选择图片需要获取相机和储存权限", RC_CAMERA_AND_EXTERNAL, perms);
        }
    }

    /**
     * Entry point for other screens; the item has to be Serializable, because getIntentData reads
     * it with getSerializableExtra.
     */
    public static void goIntent(Context context, OrderGoodInfo good) {
        Intent intent = new Intent(context, GoodCommentPublishActivity.class);
        intent.putExtra(EXTRA_ORDER_GOOD, good);
        context.startActivity(intent);
    }
}
