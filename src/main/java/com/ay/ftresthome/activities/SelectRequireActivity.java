/*
 * Lets the user choose a service type and then one of its service contents, add a remark, and
 * return all three to the caller. requestServiceTypes fills mTypes from the server. Tapping a type
 * marks its button, replaces mContents with that type's contents and drops any content choice, and
 * tapping a content records it. submit checks that both a type and a content are chosen before
 * returning them as extras with RESULT_OK.
 */
package com.ay.ftresthome.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.ServiceContentAdapter;
import com.ay.ftresthome.adapters.ServiceTypeAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.listener.OnServiceTypeClick;
import com.ay.ftresthome.model.ServiceContent;
import com.ay.ftresthome.model.ServiceType;
import com.ay.ftresthome.utils.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择服务项目、服务内容并填写备注
 */
public class SelectRequireActivity extends BaseActivity {
    private final List<ServiceType> mTypes = new ArrayList<>();
    private final List<ServiceContent> mContents = new ArrayList<>();
    private ServiceTypeAdapter mTypeAdapter;
    private ServiceContentAdapter mContentAdapter;
    /**
     * Set by the type click together with a reset of mSelectedContent; submit needs both to be
     * non-null.
     */
    private ServiceType mSelectedType;
    private ServiceContent mSelectedContent;
    /**
     * The button last marked as selected, so only one type button shows as selected at a time.
     */
    private Button mLastTypeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_require);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView typeList = findViewById(R.id.list_service_type);
        typeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new ServiceTypeAdapter(mTypes);
        mTypeAdapter.setOnServiceTypeClick(new OnServiceTypeClick() {
            @Override
            public void onClick(int position, ServiceType serviceType, Button button) {
                if (mLastTypeButton != null) {
                    mLastTypeButton.setSelected(false);
                }
                button.setSelected(true);
                mLastTypeButton = button;
                mSelectedType = serviceType;
                // A content chosen under the previous type is dropped, so submit cannot return a
                // content that does not belong to the selected type.
                mSelectedContent = null;
                mContents.clear();
                mContents.addAll(serviceType.getContents());
                // The selected flags live on the content objects themselves and persist across
                // type switches, so they are cleared to show the new list with nothing picked.
                for (ServiceContent content : mContents) {
                    content.setSelected(false);
                }
                mContentAdapter.notifyDataSetChanged();
            }
        });
        typeList.setAdapter(mTypeAdapter);

        ListView contentList = findViewById(R.id.list_service_content);
        mContentAdapter = new ServiceContentAdapter(this, mContents);
        mContentAdapter.setOnServiceContentClick(new ServiceContentAdapter.OnServiceContentClick() {
            @Override
            public void onClick(int pos, ServiceContent serviceContent) {
                // Only the last tapped content is kept.
                mSelectedContent = serviceContent;
            }
        });
        contentList.setAdapter(mContentAdapter);

        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        requestServiceTypes();
    }

    private void requestServiceTypes() {
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/serviceProject/list")
                .headers(HttpUtil.getHeaders())
                .build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(SelectRequireActivity.this, "连接服务器失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                // A failure message containing the token-failure text logs the user out; other
                // messages are toasted, and the type list keeps its previous entries.
                if (!response.isSuccess()) {
                    if (response.getMessage().contains("token 验证失败")) {
                        Logout(SelectRequireActivity.this);
                    } else {
                        Toast.makeText(SelectRequireActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                mTypes.clear();
                mTypes.addAll(JSON.parseArray(response.getData(), ServiceType.class));
                mTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void submit() {
        // Type is checked before content, so if neither is chosen the user is asked to pick a type
        // first.
        if (mSelectedType == null) {
            Toast.makeText(this, "请选择服务项目", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mSelectedContent == null) {
            Toast.makeText(this, "请选择服务内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // Both model objects go straight into the intent, so they must be Serializable or
        // Parcelable for these putExtra overloads.
        intent.putExtra("serviceType", mSelectedType);
        intent.putExtra("serviceContent", mSelectedContent);
        // The remark is the edit text as typed, and may be empty.
        intent.putExtra("remark", ((EditText) findViewById(R.id.edit_remark)).getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
