/*
 * Feeds a gallery up to three banner images that repeat without end. getCount reports
 * Integer.MAX_VALUE, and every position wraps onto the stored banners by modulo. setBanners
 * replaces the stored list, getBanner and getItemId map positions, and getView builds or reuses a
 * TXImageView and loads the banner picture into it.
 */
package com.tencent.assistant.activity.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.jce.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private TXImageView.ITXImageViewListener listener;
  private int[] placeholderIds = { R.drawable.home_banner_placeholder, R.drawable.home_banner_placeholder, R.drawable.home_banner_placeholder };
  private ArrayList<Banner> banners = new ArrayList();

  public HomeBannerAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  public void setListener(TXImageView.ITXImageViewListener listener)
  {
    this.listener = listener;
  }

  public void setBanners(List<Banner> banners)
  {
    // Null or empty input keeps the current banners; more than three are cut to the first three.
    if ((banners == null) || (banners.size() <= 0))
      return;
    if (banners.size() > 3)
      banners = banners.subList(0, 3);
    this.banners.clear();
    this.banners.addAll(banners);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return Integer.MAX_VALUE;
  }

  @Override
  public Object getItem(int position)
  {
    return getBanner(position);
  }

  public Banner getBanner(int position)
  {
    if (this.banners.size() == 0)
    {
      return null;
    }
    // Example: with 3 banners, position 7 gives 7 % 3 = 1, the second banner.
    Banner banner = this.banners.get(position % this.banners.size());
    return banner;
  }

  @Override
  public long getItemId(int position)
  {
    if (this.banners.size() == 0)
      return 0L;
    // Uses the same modulo as getBanner, so ids repeat every banners.size() positions; with no
    // banners the id is 0.
    return position % this.banners.size();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TXImageView imageView;
    if (convertView == null)
    {
      imageView = new TXImageView(this.context);
      // Each new image is 700 dp wide and as tall as its parent, since -1 is MATCH_PARENT. The
      // listener is attached only here, on creation.
      imageView.setLayoutParams(new Gallery.LayoutParams(ViewUtils.dipToPx(this.context, 700.0F), -1));
      imageView.setListener(this.listener);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    else
    {
      imageView = (TXImageView)convertView;
    }
    Banner banner = getBanner(position);
    if (banner != null)
    {
      imageView.updateImageView(banner.picUrl, R.drawable.app_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
    }
    else
    {
      // With no banner stored yet, the image shows the default drawable.
      imageView.setImageResource(R.drawable.app_default);
    }
    return imageView;
  }
}
