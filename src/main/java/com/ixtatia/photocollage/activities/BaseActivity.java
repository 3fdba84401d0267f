/*
 * Template for the app's screens: subclasses give a layout id and two setup hooks, and onCreate
 * calls them in a fixed order.
 */
package com.ixtatia.photocollage.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds the views through the screen's generated ViewBinding, then runs
 * initData before initViews, so initViews can read what initData filled.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because it looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();
}
