/*
 * Supplies images to a Gallery as a looping strip. The count is Integer.MAX_VALUE and each
 * position wraps onto the URL list by remainder, so scrolling seems endless. getView reuses
 * recycled views and shows a default drawable when there is no URL.
 */
package com.tencent.assistant.activity;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.utils.ViewUtils;

import java.util.ArrayList;

public class AppDetailBanner extends BaseAdapter {
    private ArrayList imageUrls = new ArrayList();
    private Context context;
    private TXImageView.ITXImageViewListener imageListener;

    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    @Override
    public int getCount() {
        // Reporting the largest int makes the gallery treat the strip as unbounded; the real list
        // size enters only through the modulo below.
        return Integer.MAX_VALUE;
    }

    public String getImageUrl(int position) {
        String url;
        if (this.imageUrls.size() != 0) {
            // With three URLs, position 7 maps to index 7 % 3 = 1; an empty list gives null
            // instead of dividing by zero.
            int index = position % this.imageUrls.size();
            url = (String) this.imageUrls.get(index);
        } else {
            url = null;
        }
        return url;
    }

    @Override
    public long getItemId(int position) {
        if (this.imageUrls.size() != 0) {
            return position % this.imageUrls.size();
        }
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TXImageView imageView = (TXImageView) convertView;
        String url = getImageUrl(position);
        if (imageView == null) {
            // The context is taken from the parent on first use and kept for later views.
            if (this.context == null) this.context = parent.getContext();
            imageView = new TXImageView(this.context);
            // The width wraps its content (-2) and the height is fixed at 330 dp.
            imageView.setLayoutParams(new Gallery.LayoutParams(-2, ViewUtils.dipToPx(this.context, 330.0f)));
            imageView.setListener(this.imageListener);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (url != null) {
            imageView.updateImageView(url, R.drawable.app_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        } else {
            imageView.setImageResource(R.drawable.app_default);
        }
        return imageView;
    }
}
