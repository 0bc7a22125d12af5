/*
 * Shows the about layout with its toolbar; setContentView and setTitle must run before
 * initToolbar, which looks up the toolbar views in the layout and copies the title.
 */
package cn.prirotec.food.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.prirotec.food.R;
import cn.prirotec.food.base.BaseAcivity;

/**
 * Describe: 关于
 */
public class AboutActivity extends BaseAcivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于");
        initToolbar();
    }
}
