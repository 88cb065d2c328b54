/*
 * Single no-argument callback a fragment invokes on its hosting context.
 */
package com.pelratro.CrazyCamera;

public interface ButtonClickCallBack {
    void callBack();
}
