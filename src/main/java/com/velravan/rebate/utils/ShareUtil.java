package com.velravan.rebate.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velravan.rebate.App;

import java.io.ByteArrayOutputStream;

/**
 * Shares to a WeChat chat through the SDK instance of WechatUtils.
 */
public class ShareUtil {

    /**
     * Original id (gh_...) of the shop's mini program, the one whose pages the share paths name.
     */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * H5 site serving the same pages: the fallback page of a mini program card on WeChat versions
     * without mini programs, and the target of the web page share.
     */
    private static final String H5_BASE_URL = "https://www.shop.example/";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends a mini program card with the title, opening path (e.g.
     * "pages/goods_details/index?id=1&spid=2") in the mini program. The cover is downloaded from
     * imageUrl on a background thread first; WeChat's SDK refuses a card without a cover.
     */
    public static void shareApplets(final String title, final String path, final String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] thumb = loadThumb(imageUrl, 500, 400, WXMediaMessage.MINI_PROGRAM__THUMB_LENGHT);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                        miniProgram.webpageUrl = H5_BASE_URL + path;
                        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                        miniProgram.userName = MINI_PROGRAM_ID;
                        miniProgram.path = path;

                        WXMediaMessage message = new WXMediaMessage(miniProgram);
                        message.title = title;
                        message.description = title;
                        message.thumbData = thumb;
                        send(message, "miniProgram");
                    }
                });
            }
        }).start();
    }

    /**
     * Sends a web page link to the H5 page of path, with the title and the bitmap as thumbnail.
     */
    public static void shareWechat(String title, String path, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = H5_BASE_URL + path;

        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = title;
        if (bitmap != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            message.thumbData = compress(thumb, WXMediaMessage.THUMB_LENGTH_LIMIT);
        }
        send(message, "webpage");
    }

    private static void send(WXMediaMessage message, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        // Mini program cards can only go to a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WechatUtils.getWechatApi().sendReq(req);
    }

    /**
     * Blocking load through Glide, cropped; it must run off the main thread. Returns null when
     * there is no URL or the load fails.
     */
    private static byte[] loadThumb(String imageUrl, int width, int height, int maxLength) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        try {
            Bitmap bitmap = Glide.with(App.getApp()).asBitmap().load(imageUrl).centerCrop().submit(width, height).get();
            return compress(bitmap, maxLength);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality in steps until they fit in maxLength, which
     * WeChat enforces on thumbnails.
     */
    private static byte[] compress(Bitmap bitmap, int maxLength) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxLength && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
