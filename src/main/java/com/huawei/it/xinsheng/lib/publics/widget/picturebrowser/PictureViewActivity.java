package com.huawei.it.xinsheng.lib.publics.widget.picturebrowser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.publics.config.UrlManager;

import z.td.component.manager.image.engine.ImageEngine;

/**
 * 附件图片查看: shows one attachment image of a post with its name above. Extras: "type" the
 * module ("forum"), "tid" the post, "imageId" the attachment, "title" its name and "dis_mode"
 * "1" for night colours (otherwise day). A tap on the image closes the viewer.
 */
public class PictureViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_picture_view);
        boolean night = "1".equals(getIntent().getStringExtra("dis_mode"));
        findViewById(R.id.picture_view_root).setBackgroundColor(getResources().getColor(
                night ? R.color.widget_panel_bg_night : R.color.widget_panel_bg_day));

        TextView title = (TextView) findViewById(R.id.picture_view_title);
        String name = getIntent().getStringExtra("title");
        title.setText(name == null ? "" : name);
        title.setTextColor(getResources().getColor(
                night ? R.color.widget_panel_text_night : R.color.widget_panel_text_day));

        ImageView image = (ImageView) findViewById(R.id.picture_view_image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageEngine.get().displayImage(this, image, imageUrl());
    }

    /**
     * The attachment's image address: the module's attachment method with the post and the
     * attachment id.
     */
    private String imageUrl() {
        String type = getIntent().getStringExtra("type");
        String url = UrlManager.phpUrlMobile(type == null ? "forum" : type, "attachment");
        return url + "&tid=" + getIntent().getStringExtra("tid")
                + "&attachId=" + getIntent().getStringExtra("imageId");
    }
}
