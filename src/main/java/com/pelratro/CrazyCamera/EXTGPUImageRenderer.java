package com.pelratro.CrazyCamera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

/**
 * GPUImageRenderer that hands over the frame it draws through its filter, and frees what it holds
 * for GL once the photo screen is left.
 */
public class EXTGPUImageRenderer extends GPUImageRenderer {

    public interface PictureCallback {
        void onPictureTaken(Bitmap picture);
    }

    GPUImageFilter filter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EXTGPUImageRenderer(GPUImageFilter filter) {
        super(filter);
        this.filter = filter;
    }

    @Override
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        super.setFilter(filter);
    }

    /**
     * Reads the frame back after the next draw, turns it upright (GL rows run bottom up) and hands
     * it to the callback on the main thread.
     */
    public void takePicture(final PictureCallback callback) {
        runOnDrawEnd(new Runnable() {
            @Override
            public void run() {
                int width = getFrameWidth();
                int height = getFrameHeight();
                ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
                Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawn.copyPixelsFromBuffer(pixels);
                Matrix upright = new Matrix();
                upright.preScale(1f, -1f);
                final Bitmap picture = Bitmap.createBitmap(drawn, 0, 0, width, height, upright, false);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPictureTaken(picture);
                    }
                });
            }
        });
    }

    /**
     * Frees the filter's programs and the image texture on the GL thread's next draw.
     */
    public void destroyRender() {
        final GPUImageFilter drawnFilter = filter;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                drawnFilter.destroy();
            }
        });
        deleteImage();
    }
}
