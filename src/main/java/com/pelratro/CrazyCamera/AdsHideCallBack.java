/*
 * Lets a fragment ask its host to hide or show ads.
 */
package com.pelratro.CrazyCamera;

public interface AdsHideCallBack {
    void hideAds(Boolean hide);
}
