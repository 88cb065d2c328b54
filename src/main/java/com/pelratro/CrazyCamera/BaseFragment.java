/*
 * Base for the app's screens. On creation it takes three callbacks from its host. On each start it
 * registers itself with the host, so back presses reach the fragment shown now. Subclasses supply
 * setupUI and onBackPressed.
 */
package com.pelratro.CrazyCamera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * base fragment for front screen
 * registers itself with the hosting activity so back presses can be forwarded to it
 */

public abstract class BaseFragment extends Fragment {

    protected OnBackPressedInterface onBackPressedInterface;
    public ButtonClickCallBack callback;
    public AdsHideCallBack adsHideCallBack;

    public abstract void setupUI(View view);

    public abstract boolean onBackPressed();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are plain casts, so a host that does not implement ButtonClickCallBack or
        // AdsHideCallBack makes onCreate throw ClassCastException here.
        callback = (ButtonClickCallBack) getContext();
        adsHideCallBack = (AdsHideCallBack) getContext();
        if (getActivity() instanceof OnBackPressedInterface) {
            onBackPressedInterface = (OnBackPressedInterface) getActivity();
        } else {
            throw new ClassCastException("Hosting activity must implement OnBackPressedInterface");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the host holds whichever fragment started last; it relies on
        // onCreate having set the field first.
        onBackPressedInterface.setSelectedFragment(this);
    }

    interface OnBackPressedInterface {
        void setSelectedFragment(BaseFragment selectedFragment);
    }
}
