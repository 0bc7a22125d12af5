/*
 * Fetches the recipe categories from a remote service, shows their names in a two-column grid and
 * opens FoodTypeActivity with the tapped category. onSuccess fills two parallel lists from the
 * response body: the key names shown by MainAdapter, and one FoodTypeMainBean per key holding that
 * key's raw value. A grid position therefore indexes both lists. A toolbar menu button toggles a
 * left drawer whose entries are handled by onLeftMenuClick, and the right image button repeats the
 * fetch.
 */
package cn.prirotec.food.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.prirotec.food.Log.L;
import cn.prirotec.food.R;
import cn.prirotec.food.adapter.MainAdapter;
import cn.prirotec.food.base.BaseAcivity;
import cn.prirotec.food.bean.FoodTypeMainBean;
import cn.prirotec.food.http.Http;
import cn.prirotec.food.http.JsonUtil;
import cn.prirotec.food.util.AndroidUtils;
import cn.prirotec.food.util.TimeUtils;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

/**
 * Describe: 主界面, 菜谱分类
 */
public class MainActivity extends BaseAcivity {

    private RecyclerView recyclerView;
    private MainAdapter adapter;
    private ImageView rightImg;
    private ScrollView leftView;
    private DrawerLayout drawerLayout;

    /**
     * Category names; this is the list MainAdapter displays.
     */
    private ArrayList<String> arrayList;
    /**
     * Same order as arrayList; each bean is what FoodTypeActivity receives and parses further.
     */
    private ArrayList<FoodTypeMainBean> foodTypeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
    }

    private void initView() {
        setTitle("食谱专题");
        rightImg = findViewById(R.id.img_right);
        rightImg.setVisibility(View.VISIBLE);
        drawerLayout = findViewById(R.id.drawer_layout);
        leftView = findViewById(R.id.view_left);
        recyclerView = findViewById(R.id.recyclerview);
        // A transparent scrim keeps the content under an open drawer undimmed.
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        setSupportActionBar(findViewById(R.id.toolbar));
        // The toolbar must become the support action bar before its built-in title display can be
        // switched off here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        arrayList = new ArrayList<>();
        foodTypeList = new ArrayList<>();
        adapter = new MainAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);

        // The menu icon toggles leftView, the drawer's side panel, closing it when it is open and
        // opening it otherwise.
        initToolbar(R.mipmap.img_menu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(leftView)) {
                    drawerLayout.closeDrawer(leftView);
                } else {
                    drawerLayout.openDrawer(leftView);
                }
            }
        });
        adapter.setOnItemClickListener(new MainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MainActivity.this, FoodTypeActivity.class);
                // foodTypeList is filled in the same order as the adapter's names, so position
                // selects the matching category; before the first success both lists are empty and
                // there is nothing to tap.
                intent.putExtra("foodType", foodTypeList.get(position));
                startActivity(intent);
            }
        });
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSuccess replaces both lists, so refetching does not double them.
                initData();
            }
        });
    }

    private void initData() {
        showProgressDialog();
        RequestParams requestParams = new RequestParams("http://route.showapi.com/1164-2");
        requestParams.addParameter("showapi_appid", "YOUR_SHOWAPI_APPID");
        // Only the app id, timestamp and sign parameters are sent with this request.
        requestParams.addParameter("showapi_timestamp", TimeUtils.getTimestamp(System.currentTimeMillis()));
        requestParams.addParameter("showapi_sign", "YOUR_SHOWAPI_SIGN");
        Http.get(requestParams, new Http.HttpResult() {
            @Override
            public void onFailed(String msg) {
                // On failure only the dialog is dismissed. The lists keep whatever they held.
                L.e(msg);
                cancleProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                arrayList.clear();
                // Each top-level key of the body becomes a category name, in the order
                // JsonUtil.getKeys returns them; e.g. a body with two keys shows two grid cells.
                arrayList.addAll(JsonUtil.getKeys(JsonUtil.getBody(result)));
                adapter.notifyDataSetChanged();
                foodTypeList.clear();
                for (int i=0 ; i < arrayList.size() ; i++) {
                    FoodTypeMainBean foodTypeMainBean = new FoodTypeMainBean();
                    foodTypeMainBean.setKey(arrayList.get(i));
                    // The value under each key is stored unparsed; FoodTypeActivity later splits
                    // it into sub-types.
                    foodTypeMainBean.setValue(JsonUtil.getValue(JsonUtil.getBody(result), arrayList.get(i)));
                    foodTypeList.add(foodTypeMainBean);
                }
                cancleProgressDialog();
            }
        });
    }

    public void onLeftMenuClick(View view) {
        // Dispatches on the id of the clicked drawer entry; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.view_collect:
                startActivity(new Intent(this, CollectActivity.class));
                break;
            case R.id.view_setting:
                // The settings entry only shows a toast that reads view_setting.
                AndroidUtils.Toast("view_setting");
                break;
            case R.id.view_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.view_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
        }
    }
}
