package com.velravan.rebate.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velravan.rebate.utils.WechatUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers login (SendAuth) and share answers here by class name. A login answer is posted
 * sticky on EventBus for LoginActivity; the screen then closes. It has no layout.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatUtils.getWechatApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WechatUtils.getWechatApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only login answers are of interest; share answers just close the screen.
        if (baseResp instanceof SendAuth.Resp) {
            EventBus.getDefault().postSticky(baseResp);
        }
        finish();
    }
}
