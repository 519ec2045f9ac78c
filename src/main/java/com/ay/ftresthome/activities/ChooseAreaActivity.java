/*
 * Shows a single-select tree of areas loaded from a server and returns the chosen area names to
 * the caller. onCreate binds the list view and starts getArea. getArea posts a request, converts
 * the flat area records into parent-linked beans and hands them to a ListViewAdapter. When the
 * selection changes, the activity puts the selected names into a result intent under "data" and
 * finishes.
 */
package com.ay.ftresthome.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.ay.ftresthome.R;
import com.ay.ftresthome.common.JsonCallBack;
import com.ay.ftresthome.common.JsonResponse;
import com.ay.ftresthome.listcheckbox.adapter.ListViewAdapter;
import com.ay.ftresthome.listcheckbox.bean.Node;
import com.ay.ftresthome.listcheckbox.listener.OnTreeNodeCheckedChangeListener;
import com.ay.ftresthome.model.AreaBean;
import com.ay.ftresthome.model.AreaBeans;
import com.ay.ftresthome.utils.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseAreaActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind fills this through the generated binding class; it stays null until
     * onCreate binds it.
     */
    ListView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);

        // Must follow setContentView, because the binding searches the window's views for the list
        // id.
        ButterKnife.bind(this);
        getArea();
    }

    private void getArea() {
        // The dialog cannot be cancelled by the user; each callback dismisses it before doing
        // anything else.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍候...", false, false);
        OkHttpUtils.post().url("http://203.0.113.10:8088/api/getTree")
                .headers(HttpUtil.getHeaders()).build().execute(new JsonCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                Toast.makeText(ChooseAreaActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonResponse response, int id) {
                progressDialog.dismiss();
                if (response.isSuccess()) {

                    List<AreaBean>areas=new ArrayList<>();
                    areas.addAll(JSONArray.parseArray(response.getData(),AreaBean.class));
                    List<AreaBeans>areaBeans=new ArrayList<>();
                    // Turns records into AreaBeans with numeric ids. A parent of "#" marks a root
                    // and becomes -1, and any other parent is parsed as an int. For example, id
                    // "7" with parent "#" gives (7, -1), and id "9" with parent "7" gives (9, 7).
                    // A non-numeric id or parent throws NumberFormatException.
                    for (int i=0;i<areas.size();i++){
                        if("#".equals(areas.get(i).getParent())){
                            areaBeans.add(new AreaBeans(Integer.valueOf(areas.get(i).getId()),-1,areas.get(i).getText()));
                        }else{
                            areaBeans.add(new AreaBeans(Integer.valueOf(areas.get(i).getId()), Integer.valueOf(areas.get(i).getParent()),areas.get(i).getText()));
                        }
                    }
                    final ListViewAdapter mAdapter = new ListViewAdapter<>(recyclerView, ChooseAreaActivity.this, areaBeans, 0);
                    recyclerView.setAdapter(mAdapter);
                    mAdapter.setSingleCheck(true);
                    mAdapter.setCheckedChangeListener(new OnTreeNodeCheckedChangeListener() {
                        @Override
                        public void onCheckChange(String id, String code, int state, boolean isKeyNode) {
                            List<Node> selectedNode = mAdapter.getSelectedNode();
                            String data="";
                            for (Node node : selectedNode) {
                                Log.d("-------", "selectedNode: " + node.getId() + node.getName());
                                data+=node.getName()+",";
                            }
                            Intent intent=new Intent();
                            // drop the trailing comma
                            intent.putExtra("data",data.isEmpty()?data:data.substring(0,data.length()-1));
                            // RESULT_OK is returned even when the string is empty, so the caller
                            // receives an empty "data" in that case.
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    });
                } else {
                    // A failed response shows the server's message and leaves the list without an
                    // adapter, with the activity still open.
                    Toast.makeText(ChooseAreaActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
