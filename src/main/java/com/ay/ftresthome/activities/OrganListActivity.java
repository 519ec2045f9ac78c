/*
 * Lists service institutions and lets the user narrow the list by type or by name without another
 * request. onCreate sets up the RecyclerView with an empty OrganListAdapter. requestOrganList("")
 * then fetches the list, keeps it in orgs and shows it along with the filter bar. orgs stays the
 * unfiltered source: showAllOrganByType and searchOrganByWords each build a new list from it for
 * the adapter, so filters don't stack and an empty search restores everything. Type choices come
 * from a bottom sheet opened by tv_organ_type; searches run from the keyboard's search action or
 * from tv_search.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.OrganListAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.OrganListBean;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrganListActivity extends BaseActivity {
    /**
     * Filled by OrganListActivity_ViewBinding during ButterKnife.bind and set to null by its
     * unbind.
     */
    RecyclerView mRecyclerView;
    RelativeLayout layoutFilter;
    EditText mSearchET;

    private OrganListAdapter mAdapter;
    /**
     * Holds the full result of the last successful request and is never replaced by a filtered
     * list. It is null until that request succeeds, which both filter methods check.
     */
    private List<OrganListBean> orgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_list);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initRecyclerView();
        // This is the only server call; all later filtering works locally on orgs.
        requestOrganList("");
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchOrganByWords(mSearchET.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organ_type:
                showDialog();
                break;
            case R.id.tv_search:
                searchOrganByWords(mSearchET.getText().toString());
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with null data; the list fills only when requestOrganList succeeds.
        mAdapter = new OrganListAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestOrganList(String serviceOrgName) {
        // The dialog is not cancelable, so both callbacks must dismiss it.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        OkHttpUtils.get().url("http://203.0.113.10:9017/admin/api/serviceOrg/locationList?flag=1").headers(HttpUtil.getHeaders()).addParams("serviceOrgName", serviceOrgName).build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                Toast.makeText(OrganListActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                dialog.dismiss();
                if (response.isSuccess()) {
                    orgs = JSONArray.parseArray(response.getData(), OrganListBean.class);
                    mAdapter.setData(1,orgs);
                    // The filter bar appears only once there is data to filter. On failure it
                    // keeps whatever visibility the layout gives it.
                    layoutFilter.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(OrganListActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each call builds a new bottom sheet. Each of its five rows closes the sheet and filters orgs
     * by that row's type code, passed as a string.
     */
    private void showDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(OrganListActivity.this, 0);
        final View view = LayoutInflater.from(OrganListActivity.this).inflate(R.layout.dialog_organ_type, null, false);
        dialog.setContentView(view);
        dialog.show();
        // Gives the sheet's container the white background. If the parent is not a ViewGroup, the
        // exception is only printed and the sheet keeps its default look.
        try{
            ((ViewGroup) view.getParent()).setBackgroundResource(R.drawable.item_device_list_white_bg);
        }catch (Exception e){
            e.printStackTrace();
        }

        view.findViewById(R.id.yanglao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                showAllOrganByType("1");
            }
        });
        view.findViewById(R.id.xinfu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                showAllOrganByType("2");
            }
        });
        view.findViewById(R.id.shequ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                showAllOrganByType("3");
            }
        });
        view.findViewById(R.id.jiedao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                showAllOrganByType("4");
            }
        });
        view.findViewById(R.id.jinlao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                showAllOrganByType("5");
            }
        });
    }

    /**
     * Keeps the orgs entries whose getInstitutionTypeDictId equals the code. equals is called on
     * the argument, so a bean with a null id simply doesn't match. For example, with orgs of types
     * "1", "2" and "1", code "1" shows two entries. A code that matches nothing shows a toast and
     * leaves the adapter's current list in place.
     */
    private void showAllOrganByType(String institutionTypeDictId){
        // There is nothing to filter before a successful load or after an empty one.
        if (orgs==null || orgs.size()<=0 ){
            ToastUtils.getInstanc(this).showToast("数据为空");
            return;
        }

        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        dialog.show();
        List<OrganListBean> list = new ArrayList<>();
        for (OrganListBean bean : orgs){
            if (institutionTypeDictId.equals(bean.getInstitutionTypeDictId())){
                list.add(bean);
            }
        }
        dialog.dismiss();
        if (list.size() == 0){
            ToastUtils.getInstanc(this).showToast("未找到符合条件的机构");
        }else {
            mAdapter.setData(1,list);
        }
    }
    
    /**
     * Keeps the orgs entries whose getServiceOrgName contains the keyword anywhere, with
     * case-sensitive matching. For example, "ab" matches "xabc" but not "XABC". An empty keyword
     * skips all checks and hands orgs itself back to the adapter, showing the full list again.
     */
    private void searchOrganByWords(String keyword){
        if (TextUtils.isEmpty(keyword)){
            mAdapter.setData(1,orgs);
            return;
        }
        if (orgs==null || orgs.size()<=0){
            ToastUtils.getInstanc(this).showToast("未找到符合条件的机构");
            return;
        }

        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        dialog.show();
        List<OrganListBean> list = new ArrayList<>();
        for (OrganListBean bean : orgs){
            if (bean.getServiceOrgName().contains(keyword)){
                list.add(bean);
            }
        }
        dialog.dismiss();
        // When nothing matches, the previous list stays on screen and only the toast appears.
        if (list.size() == 0){
            ToastUtils.getInstanc(this).showToast("未找到符合条件的机构");
        }else {
            mAdapter.setData(1,list);
        }
    }
}
