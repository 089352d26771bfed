/*
 * Lets a logged-in user change their avatar and nickname. Tapping the avatar runs chooseImage,
 * which opens the single-image picker once camera and storage permissions are held, and otherwise
 * asks for them. The picked file comes back in onActivityResult, and the presenter uploads it. The
 * upload reports the URL to onAvatarUploadCallback, which shows it and saves it with a second
 * presenter request. Both the avatar save and the nickname save end in onUpdateUserinfoCallback,
 * which posts the refresh string on EventBus.
 */
package com.velravan.rebate.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velravan.base.utils.StatusBarUtils;
import com.velravan.rebate.R;
import com.velravan.rebate.presenter.IUserinfoPresenter;
import com.velravan.rebate.presenter.impl.UserinfoPresenterImpl;
import com.velravan.rebate.utils.GlideEngine;
import com.velravan.rebate.utils.UserUtil;
import com.velravan.rebate.view.activity.iview.IUserinfoView;
import com.velravan.rebate.view.base.BaseActivity;
import com.velravan.rebate.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Profile editing: a picked photo is uploaded and saved as the avatar at once; the nickname is
 * saved with the save button. Each save asks the other screens to reload the user info.
 */
public class UserinfoActivity extends BaseActivity implements IUserinfoView {

    private static final int RC_CAMERA_AND_EXTERNAL = 0x22;

    private ImageView mAvatarIv;
    private EditText mNicknameEt;

    private IUserinfoPresenter mPresenter;

    // 请求的权限--拍照和读写文件
    private String[] perms = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected boolean getIntentData() {
        // A logged-out user is sent to the login screen and this screen finishes, with false
        // returned to the base class.
        if (!UserUtil.getInstance().isLogin()) {
            showToast("请登录");
            startActivity(LoginActivity.class);
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mAvatarIv = findViewById(R.id.avatar);
        mNicknameEt = findViewById(R.id.nickname);

        // The starting values come from the user stored locally through UserUtil, not from a fresh
        // server request.
        loadAvatar(UserUtil.getInstance().getAvatar());
        mNicknameEt.setText(UserUtil.getInstance().getNickname());

        findViewById(R.id.avatar_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNickname();
            }
        });
    }

    @Override
    protected void initTitle() {
        StatusBarUtils.setStatusBarDarkIcon(this, true);
        new NavigationBar.Builder(this)
                .setTitle("个人资料")
                .setTitleTextColor(Color.BLACK)
                .setNavigationIcon(R.mipmap.ic_arrow_back_black)
                .setToolbarBack(R.color.white)
                .showBottomShadow(0)
                .builder();
    }

    @Override
    protected void loadData() {
        // The presenter is created here, and the click listeners and onActivityResult both call
        // it.
        mPresenter = new UserinfoPresenterImpl(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker counts; a cancelled pick comes back without
        // RESULT_OK and changes nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // The picker runs in single mode, so only the first item is used, and an empty list is
            // ignored.
            if (result != null && result.size() > 0) {
                mPresenter.uploadImages(getMediaPath(result.get(0)));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions so it can call the @AfterPermissionGranted method
        // when all permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onAvatarUploadCallback(String url) {
        // The upload leaves the loading dialog open; the save below closes it.
        loadAvatar(url);
        Map<String, String> map = new HashMap<>();
        // Only the avatar key is sent, so the nickname is left as it was.
        map.put("avatar", url);
        mPresenter.updateUserinfo(map);
    }

    @Override
    public void onUpdateUserinfoCallback() {
        showToast("保存成功");
        // Subscribers match this exact literal; WalletActivity.onEvent compares against the same
        // string to reload the balance.
        EventBus.getDefault().post("event_name_refresh_userinfo");
    }

    private void saveNickname() {
        // Whitespace counts as empty here: "   " trims to "" and only shows the toast. An entry of
        // "  abc " is saved as "abc".
        if (TextUtils.isEmpty(mNicknameEt.getText().toString().trim())) {
            showToast("请输入昵称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("nickname", mNicknameEt.getText().toString().trim());
        mPresenter.updateUserinfo(map);
    }

    private void loadAvatar(String url) {
        // The placeholder and the error image are both the default avatar, so a failed load still
        // shows a round default image.
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(mAvatarIv);
    }

    /**
     * The compressed file when there is one, else the cropped one, else the original.
     */
    private String getMediaPath(LocalMedia media) {
        if (media.isCompressed()) {
            return media.getCompressPath();
        } else if (media.isCut()) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    @AfterPermissionGranted(RC_CAMERA_AND_EXTERNAL)
    private void chooseImage() {
        // All three permissions must be held. Otherwise a request goes out with the rationale text
        // and request code RC_CAMERA_AND_EXTERNAL.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The result returns through onActivityResult under CHOOSE_REQUEST. Compression is on,
            // so getMediaPath normally picks the compressed file.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())       // 外部传入图片加载引擎
                    .selectionMode(PictureConfig.SINGLE)                // 单选
                    .isCamera(true)                                     // 是否显示拍照按钮
                    .imageFormat(".png")                                // 拍照保存图片格式后缀
                    .isCompress(true)                                   // 是否压缩
                    .compressQuality(60)                                // 图片压缩后输出质量 0~ 100
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // 请求相机和存储权限
            EasyPermissions.requestPermissions(this, "选择图片需要获取相机和储存权限", RC_CAMERA_AND_EXTERNAL, perms);
        }
    }
}
