/*
 * Lazily creates one WeChat API handle for the whole process, registers it with the app id, and
 * hands the same handle to every caller.
 */
package com.velravan.rebate.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velravan.rebate.App;

public class WechatUtils {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI iwxapi;

    /**
     * Only the first call creates and registers the handle. Later calls return the cached one.
     */
    public static IWXAPI initWechat() {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(App.getApp(), APP_ID, true);
            iwxapi.registerApp(APP_ID);
        }
        return iwxapi;
    }

    /**
     * Initialises the handle if needed, then asks the SDK whether the WeChat app is installed.
     */
    public static boolean isWeiXinAppInstall() {
        if (iwxapi == null) {
            initWechat();
        }
        if (iwxapi.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }

    public static IWXAPI getWechatApi() {
        return iwxapi == null ? initWechat() : iwxapi;
    }

}
