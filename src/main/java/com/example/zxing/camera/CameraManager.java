/*
 * Owns the camera for the scan screen. openDriver must run before startPreview or
 * requestPreviewFrame, because it creates the camera, the config and the frame callback those
 * calls use. Each requestPreviewFrame arms one one-shot callback, so the caller must ask again for
 * every frame it wants. After closeDriver, frame requests are ignored because camera is null. Both
 * framing rectangles are computed on first use and cached, and they stay null until openDriver has
 * built the config.
 */
package com.example.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机驱动：打开相机、预览，并把预览帧交给扫描界面的 Handler
 */
public final class CameraManager {

  private final Context context;
  private Camera camera;
  private CameraConfigManager configManager;
  private CameraPreviewCallback previewCallback;
  private Rect framingRect;
  private Rect framingRectInPreview;

  public CameraManager(Context context) {
    this.context = context;
  }

  public final void openDriver(SurfaceHolder holder) throws IOException {
    camera = Camera.open();
    camera.setPreviewDisplay(holder);
    configManager = new CameraConfigManager(camera);
    previewCallback = new CameraPreviewCallback(configManager);
  }

  public final void startPreview() {
    camera.startPreview();
  }

  public final void closeDriver() {
    if (camera != null) {
      camera.stopPreview();
      camera.release();
      camera = null;
    }
  }

  /**
   * 下一帧预览数据以 message 发给 handler（obj 为数据，arg1/arg2 为宽高）
   */
  public final void requestPreviewFrame(Handler handler, int message) {
    if (camera != null) {
      previewCallback.requestPreviewFrame(handler, message);
      camera.setOneShotPreviewCallback(previewCallback);
    }
  }

  /**
   * 屏幕中间的正方形取景框，边长为屏幕短边的 3/4
   */
  public final Rect getFramingRect() {
    if (framingRect == null && configManager != null) {
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      // Example: a 1080x1920 screen gives size = 1080*3/4 = 810, left = (1080-810)/2 = 135, top =
      // (1920-810)/2 = 555. The rect is 135,555 to 945,1365.
      int size = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 4;
      int left = (dm.widthPixels - size) / 2;
      int top = (dm.heightPixels - size) / 2;
      framingRect = new Rect(left, top, left + size, top + size);
    }
    return framingRect;
  }

  /**
   * 取景框换算到预览帧的坐标
   */
  public final Rect getFramingRectInPreview() {
    if (framingRectInPreview == null && getFramingRect() != null) {
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      Point resolution = configManager.getCameraResolution();
      Rect rect = new Rect(framingRect);
      // Each edge is scaled by preview size over screen size along its own axis. With a 1920x1080
      // preview on that 1080-wide screen, left becomes 135*1920/1080 = 240.
      rect.left = rect.left * resolution.x / dm.widthPixels;
      rect.right = rect.right * resolution.x / dm.widthPixels;
      rect.top = rect.top * resolution.y / dm.heightPixels;
      rect.bottom = rect.bottom * resolution.y / dm.heightPixels;
      framingRectInPreview = rect;
    }
    return framingRectInPreview;
  }
}
