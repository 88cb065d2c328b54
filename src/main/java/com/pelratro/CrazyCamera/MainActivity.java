package com.pelratro.CrazyCamera;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import ads.AdBanner;
import ads.AdInterstitial;

/**
 * Launcher activity: hosts the screens in fragment_container and the ad banner below them, and
 * forwards Back to the most recently started BaseFragment.
 */
public class MainActivity extends FragmentActivity implements ButtonClickCallBack, AdsHideCallBack, BaseFragment.OnBackPressedInterface {

    private BaseFragment selectedFragment;
    private AdBanner adBanner;
    private AdInterstitial adInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adBanner = (AdBanner) findViewById(R.id.ad_banner);
        adInterstitial = new AdInterstitial(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new StartFragment()).commit();
        }
    }

    @Override
    public void callBack() {
        adInterstitial.show();
    }

    @Override
    public void hideAds(Boolean hide) {
        adBanner.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
