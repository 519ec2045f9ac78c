/*
 * Shows a pull-to-refresh list of Elder entries from the no-platform linked-elder endpoint and
 * returns the one the user marks. The layout, adapter and result handling match the elder picker,
 * and the result is again sent under "elder". Both the first load and each pull-down call
 * requestElderList. A successful reply clears and refills mElderList in place and resets
 * selectedItem. The confirm menu item returns mElderList.get(selectedItem) only after a row has
 * been tapped.
 */
package com.ay.ftresthome.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.adapters.ElderItemAdapter;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.listener.OnElderSelectClick;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.utils.HttpUtil;
import com.ay.ftresthome.views.RecyclerViewDivider;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectEveryoneListActivity extends BaseActivity {
    private static final String TAG = "SelectElderListActivity";
    private SwipeRefreshLayout mRefresh;
    private RecyclerView mSelectElderList;
    private ElderItemAdapter mElderAdapter;
    /**
     * -1 means nothing is selected; the adapter's click callback sets it and every successful
     * reload clears it, keeping the index valid for the rows on screen.
     */
    private int selectedItem = -1;
    private Button lastButton = null;

    /**
     * Shared by reference with the adapter, so it has to be changed with clear and addAll and
     * never replaced.
     */
    private List<Elder> mElderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_elder_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initUI();
    }

    private void initUI() {
        mSelectElderList = findViewById(R.id.list_select_elder);
        mRefresh = findViewById(R.id.refresh_select_elder);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Adds a divider in the background colour between list rows.
        mSelectElderList.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, 16,
                getResources().getColor(R.color.colorBackGround)
        ));
        mElderAdapter = new ElderItemAdapter(mElderList, true, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mSelectElderList.setLayoutManager(manager);
        mSelectElderList.setAdapter(mElderAdapter);
        mElderAdapter.setOnElderSelectClick(new OnElderSelectClick() {
            @Override
            public void onClick(int position) {
                selectedItem = position;
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestElderList();
            }
        });


        // First load when the screen opens; the spinner is only shown by a pull gesture.
        requestElderList();
    }

    private void requestElderList() {
        // POST with HttpUtil's headers and the userId, sent to the NoPlatform variant of the
        // linked-elder endpoint; JsonCallBack hands back a JsonResponse.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8088/api/serviceObject/linkElder/getLinkElderListNoPlatform")
                .headers(HttpUtil.getHeaders())
                .addParams("userId", HttpUtil.USER_ID)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a transport error, the spinner stops and the exception's
                                // message is shown, with the list left unchanged.
                                mRefresh.setRefreshing(false);
                                Toast.makeText(SelectEveryoneListActivity.this,
                                        e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JsonResponse response, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.setRefreshing(false);
                                // An unsuccessful response shows its message and keeps the old
                                // rows and selection.
                                if (!response.isSuccess()) {
                                    Toast.makeText(SelectEveryoneListActivity.this,
                                            response.getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!mElderList.isEmpty()) {
                                                mElderList.clear();
                                            }
                                            selectedItem = -1;
                                            // The data string is parsed as a JSON array of Elder
                                            // objects; each element becomes one row once
                                            // notifyDataSetChanged runs.
                                            mElderList.addAll(JSONArray.parseArray(
                                                    response.getData(), Elder.class
                                            ));
                                            mElderAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sure) {
            // With nothing chosen, a toast asks the user to select a user, and returning false
            // keeps the screen open.
            if (selectedItem == -1) {
                Toast.makeText(this, "您还没有选择用户!", Toast.LENGTH_SHORT).show();
                return false;
            }
            Intent intent = new Intent();
            // The selected entry goes back under the same "elder" key the elder picker uses, so
            // callers read either screen's result the same way.
            intent.putExtra("elder", mElderList.get(selectedItem));
            setResult(RESULT_OK, intent);
            finish();
        }
        // Items other than confirm, such as home-up, go to BaseActivity.
        return super.onOptionsItemSelected(item);
    }
}
