/*
 * Shows the current user's messages in a list and, on a tap, marks an unread message as read and
 * opens the related order. onCreate hands the shared mMessages list to the adapter and then calls
 * requestMessages, which refills that list from the server. A tap updates the tapped Message in
 * place and calls markRead for unread ones. It then starts OrderDetailActivity with the message's
 * task.
 */
package com.ay.ftresthome.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ay.ftresthome.MainActivity;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.MessageAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.Message;
import com.ay.ftresthome.utils.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的消息：点击消息标为已读并查看其订单
 */
public class MessageListActivity extends BaseActivity {
    private static final String HOST = "http://203.0.113.10:8088/api/";
    /**
     * Final and given to the adapter once, so every refresh must change this list's contents
     * rather than replace the list.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView list = findViewById(R.id.list_message);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter(mMessages);
        mAdapter.setOnMessageItemClick(new MessageAdapter.OnMessageItemClick() {
            @Override
            public void onClick(int position, String id, String task) {
                Message message = mMessages.get(position);
                // Only a message whose read flag is 0 triggers the server update and the badge
                // change, so a later tap on the same message just reopens the order.
                if (message.getRead() == 0) {
                    // The flag is set on the in-memory object first, so a repeated tap before a
                    // reload does not send markRead or lower the badge a second time.
                    message.setRead(1);
                    markRead(id);
                    // The main screen's badge is lowered only for a message with a non-empty
                    // attach value, and only while MainActivity has a handler; otherwise the count
                    // is left as it is.
                    if (!TextUtils.isEmpty(message.getAttach()) && MainActivity.getHandler() != null) {
                        MainActivity.getHandler().sendEmptyMessage(MainActivity.BADGE_MINUS);
                    }
                }
                // The order screen opens on every tap, whether the message was read or not.
                startActivity(new Intent(MessageListActivity.this, OrderDetailActivity.class).putExtra("task", task));
            }
        });
        list.setAdapter(mAdapter);
        requestMessages();
    }

    private void requestMessages() {
        OkHttpUtils.post().url(HOST + "getMessageList")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MessageListActivity.this, "连接服务器失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                // A failure message containing the token-failure text logs the user out; any other
                // message is shown as a toast, and the list keeps its old contents.
                if (!response.isSuccess()) {
                    if (response.getMessage().contains("token 验证失败")) {
                        Logout(MessageListActivity.this);
                    } else {
                        Toast.makeText(MessageListActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The response data is a JSON array of Message objects; an empty array leaves the
                // list empty.
                mMessages.clear();
                mMessages.addAll(JSON.parseArray(response.getData(), Message.class));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends only the message id; a successful response needs no action because the read flag was
     * already set before this call.
     */
    private void markRead(String id) {
        OkHttpUtils.post().url(HOST + "readMessage")
                .headers(HttpUtil.getHeaders())
                .addParams("id", id)
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(MessageListActivity.this, "连接服务器失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int i) {
                if (!response.isSuccess()) {
                    Toast.makeText(MessageListActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
