/*
 * Keeps one shared Android Camera for the app in static state and sets it up for portrait preview
 * and capture. openCameraForPhoto and switchCamera release any camera held in scamera, open a new
 * one by id, apply preview format, sizes, rotation and focus, and store it back in scamera.
 * releaseCamera frees that camera and clears the field. The exposure and flash helpers act on
 * scamera, so one of those opening calls must come first, while the zoom helpers act on whatever
 * camera they are given.
 */
package com.pelratro.CrazyCamera.utils;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.util.Log;

import java.util.List;

public class CameraUtil {

	/**
	 * The single open camera, replaced by each open or switch; every helper except the zoom pair
	 * reads it.
	 */
	private static Camera scamera;
	/**
	 * In the open and switch paths this tracks the id actually opened.
	 */
	private static int cameraId;
	/**
	 * Passed to setDisplayOrientation after every open, separately from the fixed 90 given to
	 * setRotation for saved pictures.
	 */
	private static int orientation = 90;//设置横竖屏的不同角度
	/**
	 * Shared by zoomIn and zoomOut but re-read from the camera at the start of each call, so it
	 * only holds the last step set.
	 */
	private static int zoomLevel;

	/**
	 * 当前摄像头的id 0是后置摄像头 1是前置摄像头
	 * @return
	 */
	public static int getCurrentCameraId(){
		Log.v("eox", "CameraUtil/cameraId:"+ cameraId);
		return cameraId;
	}
	
	/**
	 * Only stores and logs the id and always returns true; nothing is reopened, so scamera keeps
	 * its current device until an open or switch runs.
	 */
	public synchronized static boolean setCameraId(int id){
		cameraId = id;
		Log.v("eox", "CameraUtil/cameraId:"+ cameraId);
		return true;
	}
	
	/**
	 * 用于得到当前摄像头的数量, 一般是1或2
	 * @return
	 */
	public static int getCameraCount(){
		return Camera.getNumberOfCameras();
	}
	
	/**
	 * 默认摄像头id
	 * 如果只有一个摄像头，则返回0
	 * 反之，返回1
	 * @return
	 */
	public static int getDefCameraId(){
		
		Log.v("eox", "camera count: "+ Camera.getNumberOfCameras());
		// Two or more cameras give 1, and one or zero cameras give 0.
		return Camera.getNumberOfCameras() > 1 ? 1 : 0;
	}
	
	
	/**
	 * 用于前后摄像头间的切换, 未开启摄像头时返回null
	 * @param cameraId 现在的Id值
	 * @return
	 */
	public synchronized static Camera switchCamera(int cameraId){
		
		// With no open camera nothing is switched and null comes back, so the first open has to go
		// through openCameraForPhoto.
		if (scamera != null) {     //查看是否开启了摄像头，如果开启，先释放
			releaseCamera();
			//释放旧的，打开新的
			int open_id;
			// The parameter is the current id, not the target: 1 opens 0, and any other value,
			// such as 0 or 2, opens 1.
			if (cameraId == 1) {
				open_id = 0;
				cameraId = open_id;
				setCameraId(cameraId);
				Log.v("eox", "CameraUtil/cameraId: "+ cameraId);
			} else {
				open_id = 1;
				cameraId = open_id;
				setCameraId(cameraId);
				Log.v("eox", "CameraUtil/cameraId: "+ cameraId);
			}
			
			Camera camera = Camera.open(open_id);  //打开摄像头
			List<Size> sizes = camera.getParameters().getSupportedPreviewSizes();
			// Takes the middle entry of the supported preview sizes, e.g. index 3 of 7 or index 0
			// of 1; an empty list makes get(0) throw.
			int x = sizes.get(sizes.size() / 2).width;
			int y = sizes.get(sizes.size() / 2).height;
			// Both branches apply the same settings, except that the id-0 branch also requests
			// continuous-picture focus.
			if (open_id == 1) {
				// The preview size is read before any change, so the picture size becomes the
				// camera's default preview size, not x by y.
				Size previewSize = camera.getParameters().getPreviewSize();
				Parameters param = camera.getParameters();
				param.setPreviewFormat(ImageFormat.NV21);//设置图片格式
				param.setPreviewSize(x, y);	//设置显示尺寸
				param.setPictureSize(previewSize.width, previewSize.height);//设置照片尺寸
				param.set("orientation", "portrait");
				param.setRotation(90);
				camera.setParameters(param);
				camera.setDisplayOrientation(orientation);
			} else {
				Size previewSize = camera.getParameters().getPreviewSize();
				Parameters param = camera.getParameters();
				param.setPreviewFormat(ImageFormat.NV21);//设置图片格式
				param.setPreviewSize(x, y);	//设置显示尺寸
				param.setPictureSize(previewSize.width, previewSize.height);//设置照片尺寸
				param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				param.set("orientation", "portrait");
				param.setRotation(90);
				camera.setParameters(param);
				camera.setDisplayOrientation(orientation);
			}
			
			scamera = camera;
			return scamera;
		}else{
			return null;
		}
	}
	
	//释放摄像头
	public synchronized static boolean releaseCamera(){
		if(scamera!=null){
			// 如果camera不为null ,释放摄像头
			scamera.setPreviewCallback(null);
			scamera.stopPreview();
            scamera.release();
            // Null marks that no camera is open; switchCamera, openCameraForPhoto and
            // getMaxExposeValues test it.
            scamera = null;
		}
		// Returns true whether or not a camera was open.
		return true;
	}


	/**
	 * 设置摄像头为竖屏
	 * @param sCameraId
	 * @return
	 */
	public static Camera openCameraForPhoto(int sCameraId) {
		// Unlike switchCamera, this opens the requested id even when nothing is open, releasing
		// any held camera first so the device is free to open again.
		if (scamera!=null)
			releaseCamera();
		
		cameraId = sCameraId;
		setCameraId(cameraId);
		Camera camera = Camera.open(sCameraId);
		List<Size> sizes = camera.getParameters().getSupportedPreviewSizes();
		int x = sizes.get(sizes.size() / 2).width;
		int y = sizes.get(sizes.size() / 2).height;
		if (sCameraId == 1) {
			Size previewSize = camera.getParameters().getPreviewSize();
			Parameters param = camera.getParameters();
			param.setPreviewFormat(ImageFormat.NV21);//设置图片格式
			param.setPreviewSize(x, y);	//设置显示尺寸
			param.setPictureSize(previewSize.width, previewSize.height);//设置照片尺寸
			param.set("orientation", "portrait");
			param.setRotation(90);
			camera.setParameters(param);
			camera.setDisplayOrientation(orientation);
		} else {
			Size previewSize = camera.getParameters().getPreviewSize();
			Parameters param = camera.getParameters();
			param.setPreviewFormat(ImageFormat.NV21);//设置图片格式
			param.setPreviewSize(x, y);	//设置显示尺寸
			param.setPictureSize(previewSize.width, previewSize.height);//设置照片尺寸
			param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			param.set("orientation", "portrait");
			param.setRotation(90);
			camera.setParameters(param);
			camera.setDisplayOrientation(orientation);
		}
		
		scamera = camera;
		return scamera;
	}
	
	//放大照片
	public static boolean zoomIn(Camera scamera){
		// 获取Camera.Parameters对象
		Camera.Parameters params = scamera.getParameters();
		if (params.isZoomSupported()) {
			// 获取最大的变焦值
			int maxZoom = params.getMaxZoom();
			// zoomLevel is read back from the camera passed in, so a reopened camera starts at its
			// own zoom step.
			zoomLevel = params.getZoom();
			// At the limit nothing changes and false comes back; for example, a maximum of 30 with
			// a current step of 30.
			if (zoomLevel < maxZoom) {
				zoomLevel++;
				params.setZoom(zoomLevel);
				scamera.setParameters(params);
				return true;
			}
		}
		return false;
	}
	
	//缩小照片
	public static boolean zoomOut(Camera scamera){
		Camera.Parameters params = scamera.getParameters();
		if (params.isZoomSupported()) {
			zoomLevel = params.getZoom();
			// Step 0 is the widest view, so at 0 the call returns false.
			if (zoomLevel > 0) {
				zoomLevel--;
				params.setZoom(zoomLevel);
				scamera.setParameters(params);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 得到曝光值范围
	 * @return
	 */
	public static int[] getMaxExposeValues(){
		int[] sMaxValues = new int[2];
		// With no open camera both entries stay 0, giving {0, 0}; otherwise index 0 holds the
		// minimum and index 1 the maximum compensation step.
		if (scamera != null) {
			int minExpose = scamera.getParameters().getMinExposureCompensation();
			int maxExpose = scamera.getParameters().getMaxExposureCompensation();
			sMaxValues[0] = minExpose;
			sMaxValues[1] = maxExpose;
			
		}
		return sMaxValues;
	}
	
	/**
	 * The value is applied without clamping; the usable range is the one getMaxExposeValues
	 * reports.
	 */
	public static boolean setExpose(int expose){
		Camera.Parameters params = scamera.getParameters();
		params.setExposureCompensation(expose);
		scamera.setParameters(params);
		return true;
	}
	
	/**
	 * 得到当前曝光值
	 * @return
	 */
	public static int getCurrentExposeValue(){
		return scamera.getParameters().getExposureCompensation();
	}
	
	/**
    * 打开闪光灯
    */
    public static boolean turnOnFlashlight(){
    	
    	Parameters parameters = scamera.getParameters();
        parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
        scamera.setParameters(parameters);
        return true;
    }
    
    /**
     * 关闭闪光灯
     */
    public static boolean turnOffFlashlight(){
    	
    	Parameters parameters = scamera.getParameters();
        parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
        scamera.setParameters(parameters);
        // After the flash mode is switched off, the preview on the same camera is stopped and
        // started again.
        scamera.stopPreview();
        scamera.startPreview();
        return true;
    }

}
