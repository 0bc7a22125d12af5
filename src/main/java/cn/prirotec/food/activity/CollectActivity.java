/*
 * Shows the saved favourite foods as a list, newest first, and opens FoodDetailActivity for a
 * tapped item. The list is read once from MySpUtils under the collect key during onCreate,
 * reversed in memory and handed to FoodListAdapter. The click listener indexes that same list, so
 * positions match what is shown.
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
 * Describe: 收藏界面
 */
public class CollectActivity extends BaseAcivity {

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
        setTitle("我的收藏");
        initToolbar();
        // FoodDetailActivity appends to this stored list when a food is collected; a null result
        // is treated as an empty collection.
        arrayList = (ArrayList<FoodBean>) MySpUtils.getInstance().getBean("sp_key_food_collect");
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        // Entries are appended on collect, so reversing puts the latest first; e.g. stored [A, B,
        // C] displays C, B, A. The reversed order is only held in memory and is not written back.
        Collections.reverse(arrayList);
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new FoodListAdapter(this, arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CollectActivity.this, FoodDetailActivity.class);
                intent.putExtra("food", arrayList.get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {

    }
}
