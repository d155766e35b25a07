// Stand-in for Banner 1.4.x (com.youth.banner), written for this project.
package com.youth.banner.listener;

/** Called with the index (0-based, in the list given to the banner) of the tapped page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
