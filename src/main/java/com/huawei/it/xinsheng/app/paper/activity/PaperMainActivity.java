package com.huawei.it.xinsheng.app.paper.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.huawei.it.xinsheng.app.paper.fragment.PaperMainFragment;

/**
 * The launcher: the paper home, as the host app shows it in its newspaper tab.
 */
public class PaperMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PaperMainFragment.newInstance()).commit();
        }
    }
}
