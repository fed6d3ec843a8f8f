/*
 * Reads the camera's current preview size once, at construction, and holds it as a width/height
 * point.
 */
package com.example.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;

/**
 * 相机参数：预览分辨率
 */
final class CameraConfigManager {

  private final Point cameraResolution;

  CameraConfigManager(Camera camera) {
    Camera.Size size = camera.getParameters().getPreviewSize();
    cameraResolution = new Point(size.width, size.height);
  }

  final Point getCameraResolution() {
    return cameraResolution;
  }
}
