/*
 * Shows the browsing history kept by FoodDetailActivity, newest first, and reopens a tapped food
 * in FoodDetailActivity. The stored list is read once from MySpUtils in initView, so it does not
 * change while this screen stays open.
 */
package cn.prirotec.food.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.prirotec.food.R;
import cn.prirotec.food.adapter.FoodListAdapter;
import cn.prirotec.food.base.BaseAcivity;
import cn.prirotec.food.bean.FoodBean;
import cn.prirotec.food.util.MySpUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Describe: 浏览记录
 */
public class HistoryActivity extends BaseAcivity {

    private RecyclerView recyclerView;
    private FoodListAdapter adapter;

    private ArrayList<FoodBean> arrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initView();
        initData();
    }

    private void initView() {
        setTitle("浏览记录");
        initToolbar();
        // FoodDetailActivity keeps one entry per food id and appends each viewed food last; a
        // missing value is treated as an empty history.
        arrayList = (ArrayList<FoodBean>) MySpUtils.getInstance().getBean("sp_key_food_history");
        if (arrayList == null) arrayList = new ArrayList<>();
        // Reversal puts the latest view on top, e.g. stored [A, C, B] shows B, C, A; the reversed
        // order is not saved back.
        Collections.reverse(arrayList);
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new FoodListAdapter(this, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HistoryActivity.this, FoodDetailActivity.class);
                // Indexes the reversed list, which matches the displayed order.
                intent.putExtra("food", arrayList.get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {

    }
}
