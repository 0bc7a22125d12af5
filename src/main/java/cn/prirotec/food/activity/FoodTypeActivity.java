/*
 * Lists the sub-types of one food category and opens FoodListActivity for the tapped sub-type. The
 * category arrives as a FoodTypeMainBean in the foodType extra from MainActivity. initData splits
 * its value with JsonUtil into one FoodTypeBean per key, each holding that key's list of entries,
 * and FoodTypeAdapter shows them as groups with children.
 */
package cn.prirotec.food.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.prirotec.food.R;
import cn.prirotec.food.adapter.FoodTypeAdapter;
import cn.prirotec.food.base.BaseAcivity;
import cn.prirotec.food.bean.FoodTypeBean;
import cn.prirotec.food.bean.FoodTypeMainBean;
import cn.prirotec.food.http.JsonUtil;

import java.util.ArrayList;

/**
 * Describe: 餐饮类型列表界面
 */
public class FoodTypeActivity extends BaseAcivity {

    private RecyclerView recyclerView;
    private FoodTypeAdapter adapter;

    /**
     * Key names in the order JsonUtil.getKeys returns them; foodTypeList holds one bean per key at
     * the same index.
     */
    private ArrayList<String> arrayList;
    private ArrayList<FoodTypeBean> foodTypeList;

    private FoodTypeMainBean foodTypeMainBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_type);
        foodTypeMainBean = (FoodTypeMainBean) getIntent().getSerializableExtra("foodType");
        initView();
        initData();
    }

    private void initView() {
        setTitle(foodTypeMainBean.getKey());
        initToolbar();
        recyclerView = findViewById(R.id.recyclerview);
        arrayList = new ArrayList<>();
        foodTypeList = new ArrayList<>();
        adapter = new FoodTypeAdapter(this, foodTypeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        adapter.setOnItemClickListener(new FoodTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int parentPosition, int childPosition) {
                Intent intent = new Intent(FoodTypeActivity.this, FoodListActivity.class);
                // parentPosition selects the group and childPosition the entry in its value list;
                // that entry is sent as the type extra that FoodListActivity reads.
                intent.putExtra("type", foodTypeList.get(parentPosition).getValue().get(childPosition));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Both lists are cleared first so that a second call rebuilds them rather than appending.
        // No network call is made here, and all data comes from the extra.
        arrayList.clear();
        foodTypeList.clear();
        arrayList.addAll(JsonUtil.getKeys(foodTypeMainBean.getValue()));
        for (int i=0 ; i < arrayList.size() ; i++) {
            FoodTypeBean food = new FoodTypeBean();
            food.setKey(arrayList.get(i));
            food.setValue(JsonUtil.getValueList(JsonUtil.getValue(foodTypeMainBean.getValue(), arrayList.get(i))));
            foodTypeList.add(food);
        }
        adapter.notifyDataSetChanged();
    }

}
