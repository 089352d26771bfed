/*
 * Feeds two sources into one decoder. The surface callbacks own the camera: surfaceCreated opens
 * it and arms a one-shot preview callback, and surfaceDestroyed releases it. onPreviewFrame
 * decodes each frame on a new thread, then on the main thread either re-arms the callback or
 * passes the text to handleResult. The gallery path needs permissions through EasyPermissions; the
 * picked picture comes back in onActivityResult, and decodeImage turns it into luminance for the
 * same decode method. mCamera set to null is the shared sign that the preview has ended, and every
 * re-arm checks it first.
 */
package com.velravan.rebate.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velravan.rebate.R;
import com.velravan.rebate.bean.AgentInviteCode;
import com.velravan.rebate.utils.GlideEngine;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.zxing.ViewfinderView;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * QR scanner: decodes the camera preview, or a picture chosen from the gallery. An agent invite
 * code (the JSON {"level","uid"} of BrandPartnerActivity's poster) opens ExtensionActivity, a web
 * address opens WebViewActivity. Without a usable camera the preview just stays empty.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int RC_CAMERA_AND_EXTERNAL = 0x22;
    /** Pause before scanning again after a code that is neither an invite nor a web address. */
    private static final long RESCAN_DELAY = 2000;

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.ivTorch)
    View ivTorch;

    /**
     * Non-null only between a successful openCamera and releaseCamera; background results test it
     * to see whether the preview is still live.
     */
    private Camera mCamera;
    /**
     * Set by switchTorch and reset in releaseCamera, so a reopened camera starts from off.
     */
    private boolean isTorchOn = false;

    // 请求的权限--拍照和读写文件
    private String[] perms = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initView() {
        // The camera follows the surface's life, not onResume/onPause: it opens in surfaceCreated
        // and is released in surfaceDestroyed.
        surfaceView.getHolder().addCallback(this);
        ivTorch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTorch();
            }
        });
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.title_bar)).init();
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back, R.id.choose_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.choose_image:
                chooseImage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from this gallery request is decoded; a cancelled pick does
        // nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                // The gallery is opened in single-selection mode, so only the first entry matters.
                decodeImage(result.get(0).getPath());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the result to EasyPermissions makes it call the annotated chooseImage again when
        // the permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // ------------------------------------------------------------ camera preview

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // releaseCamera also sets mCamera to null, which stops pending decode results and delayed
        // rescans from using a released camera.
        releaseCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // null when the device has no back camera.
            mCamera = Camera.open();
            if (mCamera == null) {
                return;
            }
            mCamera.setPreviewDisplay(holder);
            // Rotates only what is shown, for a portrait screen; the frame bytes passed to
            // onPreviewFrame stay unrotated.
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                // Continuous focus is set only when the device lists it; otherwise the default
                // parameters stay.
                mCamera.setParameters(parameters);
            }
            mCamera.startPreview();
            // A one-shot callback delivers a single frame, and each later frame must be asked for
            // again, so only one frame is decoded at a time.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // No usable camera: the preview stays empty, a picture can still be chosen.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping so no frame is delivered for a camera being
            // released.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            isTorchOn = false;
        }
    }

    /**
     * Each preview frame is decoded off the main thread; while nothing is found the next frame is
     * requested.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The YUV source needs the frame size to read the luminance plane out of data.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole frame is the crop area (left 0, top 0, full width and height) and is
                // not mirrored; only the leading width*height luminance bytes are read.
                final String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The camera is gone when the screen was left meanwhile.
                        if (mCamera == null) {
                            return;
                        }
                        if (text == null) {
                            // Nothing found: the next frame is requested at once.
                            mCamera.setOneShotPreviewCallback(CaptureActivity.this);
                        } else if (!handleResult(text)) {
                            // For an unrecognised code, wait RESCAN_DELAY (2 s) before re-arming;
                            // otherwise the same code would be decoded and toasted again on the
                            // next frame. After a success, handleResult has already finished the
                            // screen, so nothing is re-armed.
                            surfaceView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCamera != null) {
                                        mCamera.setOneShotPreviewCallback(CaptureActivity.this);
                                    }
                                }
                            }, RESCAN_DELAY);
                        }
                    }
                });
            }
        }).start();
    }

    private void switchTorch() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // The click does nothing when the device does not list a torch mode.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        isTorchOn = !isTorchOn;
        parameters.setFlashMode(isTorchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        // The selected state lets the icon show whether the torch is on.
        ivTorch.setSelected(isTorchOn);
    }

    // ------------------------------------------------------------ picture

    @AfterPermissionGranted(RC_CAMERA_AND_EXTERNAL)
    private void chooseImage() {
        // With all three permissions the gallery opens; otherwise they are requested, and on grant
        // EasyPermissions calls this method again.
        if (EasyPermissions.hasPermissions(this, perms)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())       // 外部传入图片加载引擎
                    .selectionMode(PictureConfig.SINGLE)                // 单选
                    .isCamera(false)                                    // 不显示拍照按钮
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // 请求相机和存储权限
            EasyPermissions.requestPermissions(this, "选择图片需要获取相机和储存权限", RC_CAMERA_AND_EXTERNAL, perms);
        }
    }

    /**
     * Decodes a QR code from the picture at path (a file path or a content:// address).
     */
    private void decodeImage(String path) {
        Bitmap bitmap = loadBitmap(path);
        String text = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel; a 1080x1920 picture needs 2 073 600 ints, about 8 MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Converts the ARGB pixels to luminance so the same decode as the camera frames can
            // run.
            text = decode(new RGBLuminanceSource(width, height, pixels));
        }
        if (text == null) {
            showToast("未识别到二维码");
        } else {
            // The boolean result is not needed here: handleResult shows its own toast and there is
            // no preview to re-arm.
            handleResult(text);
        }
    }

    private Bitmap loadBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("content://")) {
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(path))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A null bitmap makes decodeImage show the no-QR toast.
                return null;
            }
        }
        // decodeFile returns null for a missing or undecodable file, which leads to the same
        // toast.
        return BitmapFactory.decodeFile(path);
    }

    // ------------------------------------------------------------ decoding, shared by both paths

    /**
     * @return the text of the QR code found in source, or null when there is none
     */
    private String decode(LuminanceSource source) {
        // Hints: read the text as UTF-8, search more thoroughly with TRY_HARDER, and look only for
        // QR codes.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        try {
            // A new reader for each call, since decode runs both on background threads and on the
            // main thread.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * Opens the screen the decoded text leads to and closes the scanner.
     *
     * @return false when the text is neither a web address nor an agent invite code
     */
    private boolean handleResult(String text) {
        // Web addresses are matched first, by scheme prefix alone; WebViewActivity gets an empty
        // title.
        if (text.startsWith("http://") || text.startsWith("https://")) {
            WebViewActivity.goIntent(this, "", text);
            finish();
            return true;
        }
        AgentInviteCode inviteCode = null;
        try {
            // Malformed JSON raises a JsonParseException subclass, which is caught below and
            // leaves inviteCode null.
            inviteCode = new Gson().fromJson(text, AgentInviteCode.class);
        } catch (JsonParseException e) {
            // Not an invite code.
        }
        // Only a parsed object with a non-empty level counts as an invite; JSON without level
        // falls through to the toast.
        if (inviteCode != null && !TextUtils.isEmpty(inviteCode.getLevel())) {
            ExtensionActivity.goIntent(this, inviteCode);
            finish();
            return true;
        }
        // False makes the camera path wait and rescan; the gallery path only shows this toast.
        showToast("无法识别的二维码");
        return false;
    }
}
