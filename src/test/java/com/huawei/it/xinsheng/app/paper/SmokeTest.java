package com.huawei.it.xinsheng.app.paper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.PaperMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends PaperTestBase {
    @Test
    public void home() {
        PaperMainActivity a = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
        settle();
        dump(a.getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        if (v.getVisibility() == View.VISIBLE) System.out.println(ind + v.getClass().getSimpleName() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
