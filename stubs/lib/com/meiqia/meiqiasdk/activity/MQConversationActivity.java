// Stand-in for the Meiqia customer-service SDK (chat screen), written for this project to replace
// the unserved SDK. No chat service is connected: the screen only shows the client info it was
// handed and says that it is a stand-in.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the SDK's conversation screen, which sends the client info to its chat service and opens
 * a chat, this screen sends nothing anywhere: it merges the two extras into one map, skipping any
 * extra that is not a Map and any null key, turning keys and values into strings, and lists the
 * result.
 */
public class MQConversationActivity extends Activity {
    public static final String EXTRA_CLIENT_INFO = "com.meiqia.meiqiasdk.CLIENT_INFO";
    public static final String EXTRA_UPDATE_CLIENT_INFO = "com.meiqia.meiqiasdk.UPDATE_CLIENT_INFO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Info to update wins over the first-time info, key by key.
        Map<String, String> info = new HashMap<>();
        putAll(info, getIntent().getSerializableExtra(EXTRA_CLIENT_INFO));
        putAll(info, getIntent().getSerializableExtra(EXTRA_UPDATE_CLIENT_INFO));

        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        column.setBackgroundColor(Color.WHITE);

        TextView title = text("在线客服 / Customer service", 20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        column.addView(title);
        TextView notice = text("这是替代界面，未连接客服聊天服务。\n"
                + "This is a stand-in screen: no chat service is connected.", 14);
        notice.setTextColor(0xFFCC3300);
        notice.setPadding(0, pad / 2, 0, pad);
        column.addView(notice);

        column.addView(text("昵称 / Name: " + show(info.get("name")), 16));
        if (MQConfig.isShowClientAvatar) {
            column.addView(text("头像 / Avatar: " + show(info.get("avatar")), 16));
        }
        column.addView(text("电话 / Tel: " + show(info.get("tel")), 16));
        for (Map.Entry<String, String> entry : info.entrySet()) {
            String key = entry.getKey();
            if (!"name".equals(key) && !"avatar".equals(key) && !"tel".equals(key)) {
                column.addView(text(key + ": " + show(entry.getValue()), 16));
            }
        }

        Button close = new Button(this);
        close.setText("关闭 / Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        column.addView(close, lp);

        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(column);
        setContentView(scroll);
    }

    private TextView text(String value, int sp) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(0xFF333333);
        view.setPadding(0, 4, 0, 4);
        return view;
    }

    private static String show(String value) {
        return value == null || value.isEmpty() ? "(无 / none)" : value;
    }

    private static void putAll(Map<String, String> into, Serializable extra) {
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) extra).entrySet()) {
                if (entry.getKey() != null) {
                    into.put(String.valueOf(entry.getKey()),
                            entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
        }
    }
}
