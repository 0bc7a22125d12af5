/*
 * Shows one food's details and keeps two stored lists in step with it: the favourites and the
 * browsing history, both held by MySpUtils. onCreate takes the FoodBean from the food extra.
 * initView then fills FoodDetailAdapter, sets the collect button from whether the food's id is
 * already among the favourites, and moves the food to the end of the history. onCollect later
 * flips that state and saves the favourites list loaded in initView, so initView must run first.
 */
package cn.prirotec.food.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.food.R;
import cn.prirotec.food.adapter.FoodDetailAdapter;
import cn.prirotec.food.base.BaseAcivity;
import cn.prirotec.food.bean.FoodBean;
import cn.prirotec.food.util.MySpUtils;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Describe: 美食详情页面
 */
public class FoodDetailActivity extends BaseAcivity {

    private RecyclerView recyclerView;
    private FoodDetailAdapter adapter;
    private FoodBean foodBean;

    /**
     * Loaded once in initView; it is the list onCollect edits before saving it back under the
     * collect key.
     */
    private ArrayList<FoodBean> collectList;

    private LinearLayout collectView;
    private ImageView topImg, collectImg;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView collectTv;

    /**
     * Mirrors whether an entry with this food's id is in collectList; onCollect relies on it to
     * choose between adding and removing.
     */
    private boolean collect = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        foodBean = (FoodBean) getIntent().getSerializableExtra("food");
        initView();
    }

    private void initView() {
        setTitle(foodBean.getCpName());
        initToolbar();
        recyclerView = findViewById(R.id.recyclerview);
        collectView = findViewById(R.id.view_collect);
        collectImg = findViewById(R.id.img_collect);
        collectTv = findViewById(R.id.tv_collect);
        topImg = findViewById(R.id.img_top);
        adapter = new FoodDetailAdapter(this, foodBean);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        collectList = (ArrayList<FoodBean>) MySpUtils.getInstance().getBean("sp_key_food_collect");
        if (collectList == null) {
            collectList = new ArrayList<>();
            collect = false;
        } else {
            // Matching compares ids, so any stored entry with the same id marks the food as
            // collected; the loop does not stop at the first match, which does not change the
            // result.
            for (int i = 0 ; i < collectList.size() ; i++) {
                if (collectList.get(i).getId().equals(foodBean.getId()))
                    collect = true;
            }
        }
        if (collect) {
            Glide.with(this).load(R.mipmap.img_collect_yes).into(collectImg);
            collectTv.setText("取消收藏");
        } else {
            Glide.with(this).load(R.mipmap.img_collect_no).into(collectImg);
            collectTv.setText("加入收藏");
        }
        ArrayList<FoodBean> historyList = (ArrayList<FoodBean>) MySpUtils.getInstance().getBean("sp_key_food_history");
        if (historyList == null) {
            historyList = new ArrayList<>();
            historyList.add(foodBean);
        } else {
            // Every earlier entry with this id is removed before appending, so each food appears
            // once with the newest view last; e.g. [A, B, C] opening B gives [A, C, B]. The i--
            // re-checks the index after a removal shifts the next entry into it, so adjacent
            // duplicates are not skipped.
            for (int i = 0 ; i < historyList.size() ; i++) {
                if (historyList.get(i).getId().equals(foodBean.getId())) {
                    historyList.remove(i);
                    i--;
                }
            }
            historyList.add(foodBean);
        }
        // Written back right away, so HistoryActivity, which reverses the list, shows this food
        // first.
        MySpUtils.getInstance().set("sp_key_food_history", historyList);
    }

    public void onTop(View view) {
        recyclerView.scrollToPosition(0);
    }

    public void onCollect(View view) {
        collect = !collect;
        if (collect) {
            Glide.with(this).load(R.mipmap.img_collect_yes).into(collectImg);
            collectTv.setText("取消收藏");
            // No duplicate check: this branch runs only when collect was false, meaning no
            // matching id was found at load time or the last toggle removed it.
            collectList.add(foodBean);
        } else {
            Glide.with(this).load(R.mipmap.img_collect_no).into(collectImg);
            collectTv.setText("加入收藏");
            // Removes every entry with this id, using the same i-- step as the history loop.
            for (int i = 0 ; i < collectList.size() ; i++) {
                if (collectList.get(i).getId().equals(foodBean.getId())) {
                    collectList.remove(i);
                    i--;
                }
            }
        }
        MySpUtils.getInstance().set("sp_key_food_collect", collectList);
    }
}
