package com.velravan.rebate.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velravan.rebate.event.EventWechatPayResult;
import com.velravan.rebate.utils.WechatUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers payment answers here by class name. The result is posted (not sticky) as an
 * EventWechatPayResult (success when errCode is 0) to the screens open now, the paying one among
 * them; no screen opened later gets it. The screen then closes.
 * It has no layout.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        EventBus.getDefault().post(new EventWechatPayResult(baseResp.errCode == 0));
        finish();
    }
}
