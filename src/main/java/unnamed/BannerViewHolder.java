/*
 * Caches the banner ImageView on each inflated view so recycling skips findViewById.
 */
package unnamed;

import android.widget.ImageView;

final class BannerViewHolder {
    ImageView image;

    BannerViewHolder(BannerAdapter bannerAdapter) {
    }
}
