/*
 * Lets the user request a return for one order: it loads the order, shows the item count, amount
 * paid and goods, lets the user pick a reason from a server list, add up to three photos and a
 * remark, then submits. Loading is chained: loadData asks the presenter for the order detail, and
 * only a successful detail callback triggers the reason request. Submitting either calls
 * applyRefund directly or first uploads the photos and passes the upload callback's URL on to
 * applyRefund. On success it posts refresh events, opens the refund list and closes. The photo
 * list is shared by the grid adapter, the picker result and the preview result.
 */
package com.velravan.rebate.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.velravan.base.dialog.ApplicationDialog;
import com.velravan.base.recyclerview.RecyclerViewDecoration;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.imagepreview.ImagePreviewAndEditActivity;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.OrderDetail;
import com.velravan.rebate.bean.OrderGoodInfo;
import com.velravan.rebate.presenter.IOrderRefundPresenter;
import com.velravan.rebate.presenter.impl.OrderRefundPresenterImpl;
import com.velravan.rebate.utils.GlideEngine;
import com.velravan.rebate.view.activity.iview.IOrderRefundView;
import com.velravan.rebate.view.adapter.OrderGoodAdapter;
import com.velravan.rebate.view.adapter.RefundImageAdapter;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;
import com.velravan.wheel.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OrderRefundActivity extends BaseActivity
    implements
      IOrderRefundView {

  private static final int RC_CAMERA_AND_EXTERNAL = 34;

  private static final String EXTRA_ORDER_ID = "extra_order_id";
  private static final int REQUEST_CODE_IMAGE_PREVIEW = 17;
  /**
   * Photo cap, passed to the adapter and used to work out how many more photos the picker may
   * select.
   */
  private static final int MAX_CHOOSE = 3;

  @BindView(R.id.good_recycler_view)
  RecyclerView mOrderGoodRv;

  @BindView(R.id.refund_number)
  TextView mRefundNumberTv;

  @BindView(R.id.refund_amount)
  TextView mRefundAmountTv;

  @BindView(R.id.refund_reason)
  TextView mRefundReasonTv;

  @BindView(R.id.remark)
  EditText mRemarkEt;

  @BindView(R.id.image_recycler_view)
  RecyclerView mImageRv;

  private OrderGoodAdapter mGoodAdapter;
  private List<OrderGoodInfo> mGoodList;

  /**
   * Local paths of the chosen photos; the adapter reads this same list, so every change is
   * followed by notifyDataSetChanged.
   */
  private ArrayList<String> mImageList;
  private RefundImageAdapter mImageAdapter;

  private IOrderRefundPresenter mPresenter;
  private String orderId;

  private ApplicationDialog mChooseReasonDialog;
  /**
   * Stays null until the reason callback runs; buildChooseReasonDialog treats null as still
   * loading.
   */
  private List<String> mRefundReasonList;

  @Override
  protected void setContentView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_order_refund);
  }

  @Override
  protected boolean getIntentData() {
    // Read under the same key that goIntent writes.
    orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

    return true;
  }

  @Override
  protected void initView() {
    mOrderGoodRv.setLayoutManager(new LinearLayoutManager(this));
    mOrderGoodRv.setNestedScrollingEnabled(false);
    mGoodList = new ArrayList<>();
    mGoodAdapter = new OrderGoodAdapter(mGoodList, false);
    mOrderGoodRv.setAdapter(mGoodAdapter);
    // 分割线
    mOrderGoodRv.addItemDecoration(
        new RecyclerViewDecoration.Builder(this)
            .mode(0)
            .color(ContextCompat.getColor(this, R.color.color_dddddd))
            .thickness(2)
            .firstLineVisible(false)
            .lastLineVisible(false)
            .create());

    mImageRv.setLayoutManager(new GridLayoutManager(this, 3));
    mImageRv.setNestedScrollingEnabled(false);
    mImageList = new ArrayList<>();
    mImageAdapter = new RefundImageAdapter(this, mImageList, MAX_CHOOSE);
    mImageAdapter.setOnItemClickListener(new RefundImageAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, View view) {
        // An existing photo opens the preview screen at its index under
        // REQUEST_CODE_IMAGE_PREVIEW, whose result replaces the list in onActivityResult; the add
        // tile starts the picker instead.
        if (mImageAdapter.getItemViewType(position) == RefundImageAdapter.TYPE_NORMAL) {
          // 预览图片
          ImagePreviewAndEditActivity.goIntent(
              OrderRefundActivity.this,
              ImagePreviewAndEditActivity.INDICATOR_NUMBER,
              mImageList, position, true, REQUEST_CODE_IMAGE_PREVIEW);

        } else if (mImageAdapter.getItemViewType(position) == RefundImageAdapter.TYPE_ADD) {
          // 选择图片
          chooseImage();
        }

      }
    });
    mImageRv.setAdapter(mImageAdapter);

  }

  @Override
  protected void initTitle() {
    StatusBarUtils.setStatusBarDarkIcon(this, true);
    new NavigationBar.Builder(this)
        .setTitle("申请退货")
        .setTitleTextColor(Color.BLACK)
        .setNavigationIcon(R.mipmap.ic_arrow_back_black)
        .setToolbarBack(R.color.white)
        .showBottomShadow(0)
        .builder();
  }

  @Override
  protected void loadData() {
    // mPresenter is assigned only here, so every later presenter call in this class depends on
    // loadData having run.
    mPresenter = new OrderRefundPresenterImpl(this);
    selectOrderDetail();

  }

  @Override
  protected void onDestroy() {
    // 清理缓存文件
    PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
    // Picture selector cache files are removed before the superclass teardown.
    PictureFileUtils.deleteAllCacheDirFile(this);
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a confirmed return from the preview screen changes the list; a back press or any other
    // request code leaves it as it is.
    if (requestCode == REQUEST_CODE_IMAGE_PREVIEW && resultCode == RESULT_OK) {
      // 请求预览图片返回 更新剩余的图片
      if (data != null) {
        // Replaced wholesale with the paths the preview screen kept: deleting the second of three
        // photos there leaves two entries here.
        mImageList.clear();
        mImageList.addAll(data.getStringArrayListExtra(
            "extra_surplus_photo_index"));
        mImageAdapter.notifyDataSetChanged();

      }
    }
  }

  @OnClick({
      R.id.refund_reason_view,
      R.id.apply_refund,
  })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.refund_reason_view:
        buildChooseReasonDialog();
        break;

      case R.id.apply_refund: {
        // The reason text is set only by the dialog's confirm button, so an empty view means no
        // reason has been picked yet.
        if (TextUtils.isEmpty(mRefundReasonTv.getText())) {
          showToast("请选择退款原因");
          return;
        }
        // With photos, submission waits for onImageUploadCallback to supply the URL; without
        // photos it posts right away with no image URL.
        if (mImageList.size() > 0) {
          // 上传图片
          uploadImages();
        } else {
          applyRefund(null);
        }
      }
      break;

      default:
        break;
    }
  }

  @Override
  public void onGetOrderDetailCallback(OrderDetail orderDetail) {
    // A null detail hides progress, shows a failure toast and closes the screen, leaving nothing
    // else filled in.
    if (orderDetail == null) {
      dismiss();
      showToast("查询订单信息失败");
      finish();

      return;
    }
    // 待退货商品数量
    mRefundNumberTv.setText(String.valueOf(orderDetail.getTotal_num()));
    // 待退款金额
    mRefundAmountTv.setText("￥" + orderDetail.getPay_price());

    // 待退款商品
    mGoodList.clear();
    // Null cart info leaves the goods list empty instead of failing; for example, total_num 2 and
    // pay_price 39.90 show as "2" and "￥39.90" above.
    if (orderDetail.getCartInfo() != null) mGoodList.addAll(orderDetail.getCartInfo());
    // Reasons are requested only after a successful detail load, so a failed load never fetches
    // them.
    mGoodAdapter.notifyDataSetChanged();

    // 获取退货原因
    selectRefundReason();

  }

  @Override
  public void onGetRefundReasonCallback(List<String> reason) {
    // The existing list is reused and cleared, so a repeated callback replaces the reasons instead
    // of appending to them.
    if (mRefundReasonList == null) {
      mRefundReasonList = new ArrayList<>();
    } else {
      mRefundReasonList.clear();
    }
    if (reason != null) {
      mRefundReasonList.addAll(reason);
    }

    // A null or empty answer falls back to one fixed reason, so the wheel always has an entry for
    // confirm's index lookup to read.
    if (mRefundReasonList.size() < 1) {
      mRefundReasonList.add("其他原因");
    }
  }

  @Override
  public void onImageUploadCallback(String imageUrl) {
    // Reached only through the photo branch of onClick; the presenter passes back the uploaded
    // image address, which goes into the refund request.
    applyRefund(imageUrl);
  }

  @Override
  public void onApplyRefundCallback() {
    // 刷新订单列表 刷新用户信息
    EventBus.getDefault().post("event_name_refresh_order");
    // Both events are plain strings, so any receiver has to match these exact values.
    EventBus.getDefault().post("event_name_refresh_userinfo");
    // 跳转售后列表页面
    startActivity(OrderRefundListActivity.class);
    // Finishing after starting the list screen puts the refund list in place of this form.
    finish();
  }

  /**
   * 查询订单详情
   */
  private void selectOrderDetail() {
    String url = "https://www.shop.example/api/order/detail/" + orderId;
    mPresenter.selectOrderDetail(url);
  }

  /**
   * 查询退货原因
   */
  private void selectRefundReason() {
    mPresenter.selectRefundReason();
  }

  private void uploadImages() {
    mPresenter.uploadImages(mImageList);
  }

  /**
   * 调用订单申请退款接口
   */
  private void applyRefund(String imageUrl) {
    // The remark and image fields are sent as empty strings rather than left out, so the request
    // always carries all four keys; with no photos, refund_reason_wap_img is "".
    Map<String, String> params = new HashMap<>();
    params.put("uni", orderId); // 订单编号
    params.put("text", mRefundReasonTv.getText().toString()); // 退款原因
    params.put("refund_reason_wap_explain", // 退款说明
        TextUtils.isEmpty(mRemarkEt.getText()) ? "" : mRemarkEt.getText().toString());
    // 退款说明图片
    params.put("refund_reason_wap_img", TextUtils.isEmpty(imageUrl) ? "" : imageUrl);

    mPresenter.applyRefund(params);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
    int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the result so EasyPermissions can call the annotated chooseImage when every
    // requested permission was granted.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  //可以将String 数组设置成常量，方便调用
  private String[] perms = {
      Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE
  };

  /**
   * Runs from the add tile and again from EasyPermissions after a full grant; the picker's limit
   * is worked out on each call, so with one photo already chosen it allows 3 - 1 = 2 more.
   */
  @AfterPermissionGranted(RC_CAMERA_AND_EXTERNAL)
  private void chooseImage() {
    // All three permissions must be held. A partial grant falls through to the request branch
    // again.
    if (EasyPermissions.hasPermissions(this, perms)) {
      //已经打开权限
      PictureSelector
          .create(this)
          .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
          .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
          .isUseCustomCamera(true) // 是否开启自定义相机
          .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
          .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
          .maxSelectNum(MAX_CHOOSE - mImageList.size())// 最大图片选择数量
          .imageSpanCount(4)// 每行显示个数
          .isReturnEmpty(true)// 未选择数据时按钮是否可以点击
          .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
          .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高,默认为false
          .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
          .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
          .isPreviewImage(true)// 是否可预览图片
          .isCamera(true)// 是否显示拍照按钮
          .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
          .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
          .isCompress(true)// 是否压缩
          .compressQuality(60)// 图片压缩后输出质量 0~ 100
          .synOrAsy(false)//同步true或异步false 压缩 默认同步
          .cutOutQuality(100)// 裁剪输出质量 默认100
          .minimumCompressSize(100)// 小于100kb的图片不压缩
          .forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
              // A null or empty result leaves the photo list untouched.
              if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                  LocalMedia localMedia = result.get(i);
                  String imagePath;
                  // Compression takes priority: a compressed item uses its compressed path even if
                  // it was also cropped, and only an uncompressed item falls back to the crop path
                  // or the original.
                  if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    imagePath = localMedia.getCutPath();
                  } else if (!localMedia.isCompressed()) {
                    // 未压缩的地址
                    imagePath = localMedia.getPath();
                  } else {
                    // 压缩过的地址
                    imagePath = localMedia.getCompressPath();
                  }

                  // Added after the existing photos; the adapter is refreshed once, after the
                  // loop.
                  mImageList.add(imagePath);
                }
                mImageAdapter.notifyDataSetChanged();
              }

            }

            @Override
            public void onCancel() {

            }
          });
    } else {
      // Shows the rationale and asks for all three permissions; after a full grant the annotation
      // brings control back to chooseImage.
      EasyPermissions.requestPermissions(this,
          "选择图片需要获取相机和储存权限",
          RC_CAMERA_AND_EXTERNAL, perms);
    }
  }

  /**
   * 创建选择退货原因的框
   */
  public void buildChooseReasonDialog() {
    // Null means the reason request has not come back yet, or the detail load never reached it.
    if (mRefundReasonList == null) {
      showToast("正在获取退货原因，请稍候");
      return;
    }
    // ==== 创建对话框等信息
    View contentView = LayoutInflater.from(this)
        .inflate(R.layout.dialog_view_choose_refund_reason, null);
    WheelPicker wheelPicker = contentView.findViewById(R.id.wheel_picker);
    // The wheel gets this same list, so its positions index mRefundReasonList directly.
    wheelPicker.setData(mRefundReasonList);

    contentView.findViewById(R.id.cancel)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mChooseReasonDialog != null && mChooseReasonDialog.isShowing()) {
              mChooseReasonDialog.dismiss();
            }
          }
        });
    contentView.findViewById(R.id.confirm)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Copies the wheel's current entry into the reason view, which the submit check and
            // applyRefund both read.
            mRefundReasonTv.setText(mRefundReasonList.get(wheelPicker.getCurrentItemPosition()));
            if (mChooseReasonDialog != null && mChooseReasonDialog.isShowing()) {
              mChooseReasonDialog.dismiss();
            }
          }
        });

    // Each call builds a new dialog and overwrites the field, and the buttons dismiss whichever
    // dialog was built last.
    mChooseReasonDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
        .setContentView(contentView)
        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .fromBottom(true)
        .show();
  }

  /**
   * Entry point: stores the order id under EXTRA_ORDER_ID for getIntentData to read.
   */
  public static void goIntent(Context context, String orderId) {
    Intent intent = new Intent(context, OrderRefundActivity.class);
    intent.putExtra(EXTRA_ORDER_ID, orderId);
    context.startActivity(intent);
  }

}
