/*
 * Loads a paged list of foods of one type from a remote service through Http.get and shows them,
 * opening FoodDetailActivity for a tapped row. The type comes from the type extra sent by
 * FoodTypeActivity and serves as both the title and a request parameter. SmartRefreshLayout drives
 * paging: pull to refresh resets page and load-more advances it, and each then calls initData. The
 * callbacks of initData replace or extend the shared arrayList and close the refresh, load-more
 * and progress indicators.
 */
package cn.prirotec.food.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.prirotec.food.Log.L;
import cn.prirotec.food.R;
import cn.prirotec.food.adapter.FoodListAdapter;
import cn.prirotec.food.base.BaseAcivity;
import cn.prirotec.food.bean.FoodBean;
import cn.prirotec.food.http.Http;
import cn.prirotec.food.http.JsonUtil;
import cn.prirotec.food.util.TimeUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

/**
 * Describe: 显示餐饮列表
 */
public class FoodListActivity extends BaseAcivity {

    private RecyclerView recyclerView;
    private FoodListAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;

    private ArrayList<FoodBean> arrayList;

    /**
     * Page number sent with each request, starting at 1; onSuccess treats page 1 as a full
     * replace.
     */
    private int page = 1;
    /**
     * Sent as maxResults, and also used by onFailed to turn the list size back into a page number.
     */
    private int pageSize = 50;

    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_list);
        type = getIntent().getStringExtra("type");
        initView();
        initData();
    }

    private void initView() {
        setTitle(type);
        initToolbar();
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recyclerview);
        arrayList = new ArrayList<>();
        adapter = new FoodListAdapter(this, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; if the request fails, onFailed
                // moves it back.
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. The list is replaced when the response arrives.
                page = 1;
                initData();
            }
        });
        adapter.setOnItemClickListener(new FoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FoodListActivity.this, FoodDetailActivity.class);
                // arrayList is the list given to the adapter and updated before each
                // notifyDataSetChanged, so position indexes the bean shown in that row.
                intent.putExtra("food", arrayList.get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Every request shows the progress dialog, and both callbacks dismiss it.
        showProgressDialog();
        RequestParams requestParams = new RequestParams("http://route.showapi.com/1164-1");
        requestParams.addParameter("showapi_appid", "YOUR_SHOWAPI_APPID");
        // The timestamp is taken fresh on each call, so every refresh or load-more sends a new
        // one.
        requestParams.addParameter("showapi_timestamp", TimeUtils.getTimestamp(System.currentTimeMillis()));
        requestParams.addParameter("showapi_sign", "YOUR_SHOWAPI_SIGN");
        requestParams.addParameter("cpName", "");
        requestParams.addParameter("id", "");
        requestParams.addParameter("maxResults", pageSize);
        // page and type are read at call time, so the values that onRefresh or onLoadMore set just
        // before are the ones sent.
        requestParams.addParameter("page", page);
        requestParams.addParameter("type", type);
        Http.get(requestParams, new Http.HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                // Nothing was loaded: page goes back to the last page that the list holds.
                page = (arrayList.size() + pageSize - 1) / pageSize;
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                cancleProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // The food list is taken from the body's datas part. Page 1 replaces the list, later
                // pages are appended after the earlier ones.
                String datas = JsonUtil.getDatas(JsonUtil.getBody(result));
                if (page == 1)
                    arrayList.clear();
                arrayList.addAll(JsonUtil.getFoodList(datas));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                cancleProgressDialog();
            }
        });
    }
}
