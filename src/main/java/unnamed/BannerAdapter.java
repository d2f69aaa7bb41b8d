/*
 * Feeds banner images to an android.widget.Gallery as an endless strip: every position maps back
 * onto the banner list by modulo, so scrolling either way keeps cycling. setBanners replaces the
 * list and setGalleryWidth sizes every item to the gallery's width, and both refresh the gallery.
 * With no banners loaded, items cycle over DEFAULT_COUNT slots and each view shows the bundled
 * placeholder image.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.com.wo.http.result.SubjectBanner;

import com.iflytek.womusicclient.R;

import java.util.ArrayList;
import java.util.List;

public final class BannerAdapter extends BaseAdapter {
    /**
     * Number of slots getItem and getItemId cycle through while the banner list is empty.
     */
    public static int DEFAULT_COUNT = 7;
    private List<SubjectBanner> banners;
    private Context context;
    private ImageLoader imageLoader;
    private int selectedIndex;
    // Width of the gallery; each banner is as wide as it once it is known.
    private int galleryWidth;

    public BannerAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.banners = new ArrayList();
    }

    /**
     * Only stores the index; unlike the other setters it does not refresh the gallery.
     */
    public final void setSelectedIndex(int position) {
        if (this.selectedIndex != position) {
            this.selectedIndex = position;
        }
    }

    /**
     * An equal width does nothing, which avoids a needless redraw.
     */
    public final void setGalleryWidth(int width) {
        if (this.galleryWidth != width) {
            this.galleryWidth = width;
            notifyDataSetChanged();
        }
    }

    /**
     * The list is kept by reference and must not be null, since every lookup calls size() on it.
     */
    public final void setBanners(List<SubjectBanner> list) {
        this.banners = list;
        notifyDataSetChanged();
    }

    // Practically endless so the gallery can scroll around in a loop
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Example: with 3 banners, position 10 gives 10 % 3 = 1; with none, it gives 10 % 7 = 3.
     */
    public final Object getItem(int position) {
        if (this.banners.size() != 0) {
            return Integer.valueOf(position % this.banners.size());
        }
        return Integer.valueOf(position % DEFAULT_COUNT);
    }

    public final long getItemId(int position) {
        if (this.banners.size() != 0) {
            return (long) (position % this.banners.size());
        }
        return (long) (position % DEFAULT_COUNT);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        BannerViewHolder holder;
        // -1 marks the empty-list case and selects the placeholder below.
        int index = -1;
        if (this.banners.size() != 0) {
            index = position % this.banners.size();
        }
        if (convertView == null) {
            holder = new BannerViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout
                    .imagescrollgallery, null);
            holder.image = (ImageView) convertView.findViewById(R.id.topicimggallery);
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }
        // Applied on every bind, so recycled views also pick up a width that changed after they
        // were inflated.
        if (this.galleryWidth > 0) {
            convertView.setLayoutParams(new Gallery.LayoutParams(this.galleryWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (index == -1) {
            holder.image.setImageResource(R.drawable.banner);
        } else {
            SubjectBanner item = this.banners.get(index);
            CommonUtils.loadImage(this.imageLoader, item.getImg(), holder.image, 2);
        }
        return convertView;
    }
}
