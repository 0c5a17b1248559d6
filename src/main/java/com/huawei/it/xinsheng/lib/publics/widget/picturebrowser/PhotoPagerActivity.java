/*
 * Full-screen pager over photos passed in the intent. onCreate reads the list and the start index,
 * gives the pager a PhotoAdapter that reads mPhotos, then jumps to the start page and draws the
 * index label. A page-change listener keeps the label in step while swiping. mPhotos starts as an
 * empty list, so a missing or wrongly typed extra gives an empty pager with a blank label instead
 * of a null list.
 */
package com.huawei.it.xinsheng.lib.publics.widget.picturebrowser;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.widget.picturebrowser.bean.PhotoResult;

import java.util.ArrayList;
import java.util.List;

import z.td.component.manager.image.engine.ImageEngine;

/**
 * 图片浏览: shows the photos of extra "photoResult" (an ArrayList of PhotoResult) one a page,
 * starting at extra "position", with "n/total" below. A photo whose status is not "1" stays
 * blank. A tap on a photo closes the viewer.
 */
public class PhotoPagerActivity extends Activity {

    private List<PhotoResult> mPhotos = new ArrayList<>();

    private TextView mIndex;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_photo_pager);
        Object photos = getIntent().getSerializableExtra("photoResult");
        if (photos instanceof List) {
            mPhotos = (List<PhotoResult>) photos;
        }
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range start falls back to the first page. For example, 5 with three photos
        // becomes 0, and with no photos any value becomes 0.
        if (position < 0 || position >= mPhotos.size()) {
            position = 0;
        }
        mIndex = (TextView) findViewById(R.id.photo_pager_index);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false skips the scroll animation. showIndex is called directly because selecting page 0,
        // which is already current, does not report a change to the listener.
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // position is zero-based, so page 0 of four reads "1/4".
        mIndex.setText(mPhotos.isEmpty() ? "" : (position + 1) + "/" + mPhotos.size());
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is the ImageView returned by instantiateItem, so comparing identity
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(PhotoPagerActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The page has to be added to the container here, and destroyItem removes this same
            // view when the pager drops the page.
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            PhotoResult photo = mPhotos.get(position);
            // Status "1" marks a photo whose address can be shown.
            if ("1".equals(photo.getStatus())) {
                ImageEngine.get().displayImage(PhotoPagerActivity.this, image, photo.getHdPhotoUrl());
            }
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
