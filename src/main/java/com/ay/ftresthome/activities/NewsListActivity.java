/*
 * Shows a paged news list: onCreate binds views, attaches a vertical RecyclerView backed by
 * NewsAdapter, wires pull-to-refresh and load-more, then fetches page 1. The page field is shared
 * state between these steps. Load-more increments it, refresh resets it to 1, and requestNews
 * sends its current value and hands the parsed NewDetailBean list to the adapter together with
 * that page number. A failed request steps the page back, so the next load-more asks for the same
 * page again.
 */
package com.ay.ftresthome.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.NewsAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.model.NewDetailBean;
import com.ay.ftresthome.utils.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsListActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private NewsAdapter newsAdapter;
    /**
     * Page number for the next request, starting at 1. The callback reads it when the reply
     * arrives, so setData gets the value current at that moment.
     */
    private int page = 1;
    /**
     * Passed to NewsAdapter when the adapter is built; later results reach the adapter through
     * setData, not through this list.
     */
    private List<NewDetailBean> detailBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);

        initRecyView();

        initRefresh();

        requestNews();
    }

    private void initRecyView(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        newsAdapter=new NewsAdapter(this,detailBeans);
        recyclerView.setAdapter(newsAdapter);
    }

    private void initRefresh() {
        // Both listeners end their spinner after a fixed 1000 ms, whether or not requestNews has
        // answered yet.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: while showing page 2, load-more asks for page 3; if that request fails,
                // onError sets page back to 2.
                page++;
                requestNews();
                refreshLayout.finishLoadMore(1000);
            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 means setData receives page 1 together with the refreshed reply.
                page = 1;
                requestNews();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    private void requestNews() {
        // The page number travels as a string query parameter, alongside the headers from
        // HttpUtil.getHeaders.
        GetBuilder getBuilder = OkHttpUtils.get().url("http://203.0.113.10:8088/api/gold/getMes")
                .headers(HttpUtil.getHeaders())
                .addParams("page", page + "")
                .addHeader("Content-Type", "multipart/form-data");

        getBuilder.build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                String message=e.getMessage();
                // Page 1 is never decremented, so the counter stays at 1 or above.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(NewsListActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                Log.d("message",response.getData());
                // Only code 0 updates the list, parsing the data field as a fastjson array of
                // NewDetailBean; any other code is dropped without a message.
                if(response.getCode()==0){
                    List<NewDetailBean> lists=JSONArray.parseArray(response.getData(),NewDetailBean.class);
                    newsAdapter.setData(page,lists);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, and clicking it just closes the screen.
        if(view.getId()==R.id.iv_back){
            finish();
        }
    }
}
