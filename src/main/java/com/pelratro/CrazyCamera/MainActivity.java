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
        // The screens hold a camera, a GL renderer or a picture and take them as constructor
        // arguments, so none is restored: a recreated activity starts again at the start screen.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        adBanner = findViewById(R.id.ad_banner);
        adInterstitial = new AdInterstitial(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new StartFragment()).commit();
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
