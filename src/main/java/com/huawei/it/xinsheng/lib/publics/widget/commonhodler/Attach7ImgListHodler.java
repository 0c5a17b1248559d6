package com.huawei.it.xinsheng.lib.publics.widget.commonhodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.bbs.bean.AttachResult;
import com.huawei.it.xinsheng.lib.publics.publics.config.SettingInfo;

import java.util.List;

import z.td.component.holder.base.BaseHolder;
import z.td.component.manager.image.engine.ImageEngine;

/**
 * 附件图片holder: up to seven attached pictures, three to a row. A tap on a picture reports its
 * position and the data to the {@link Attach7ImgListener}. Hidden when there is no picture or
 * pictures are switched off.
 */
public class Attach7ImgListHodler extends BaseHolder<IAttachListable> {

    private static final int[] IMG_IDS = {R.id.attach_img_0, R.id.attach_img_1, R.id.attach_img_2,
            R.id.attach_img_3, R.id.attach_img_4, R.id.attach_img_5, R.id.attach_img_6};

    private static final int[] ROW_IDS = {R.id.attach_row_0, R.id.attach_row_1, R.id.attach_row_2};

    private static final int COLUMNS = 3;

    private final ImageView[] mImages = new ImageView[IMG_IDS.length];

    private final View[] mRows = new View[ROW_IDS.length];

    private View mView;

    private Attach7ImgListener mListener;

    public Attach7ImgListHodler(Context context) {
        super(context);
    }

    public void setAttach7ImgListener(Attach7ImgListener listener) {
        mListener = listener;
    }

    @Override
    protected View initView() {
        mView = inflate(R.layout.widget_attach_7img);
        for (int i = 0; i < ROW_IDS.length; i++) {
            mRows[i] = mView.findViewById(ROW_IDS[i]);
        }
        for (int i = 0; i < IMG_IDS.length; i++) {
            mImages[i] = (ImageView) mView.findViewById(IMG_IDS[i]);
            final int position = i;
            mImages[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAttach7ImgItemClick(v, position, getData());
                    }
                }
            });
        }
        return mView;
    }

    @Override
    protected void refreshView() {
        List<AttachResult> attach = getData().getAttach();
        int count = attach == null || !SettingInfo.isShowPicture() ? 0 : Math.min(attach.size(), IMG_IDS.length);
        mView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < mRows.length; i++) {
            mRows[i].setVisibility(i * COLUMNS < count ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < mImages.length; i++) {
            if (i < count) {
                mImages[i].setVisibility(View.VISIBLE);
                ImageEngine.get().displayImage(mContext, mImages[i], attach.get(i).getUrl());
            } else {
                // INVISIBLE keeps the cell's width, so a short row keeps the grid's columns.
                mImages[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Told of a tap on a picture.
     */
    public interface Attach7ImgListener {

        /** position is the picture's index in data's attachments. */
        void onAttach7ImgItemClick(View view, int position, IAttachListable data);
    }
}
