package com.example.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class CameraPreviewCallback implements Camera.PreviewCallback {

  private final CameraConfigManager configManager;
// 接收预览帧的 Handler
  private Handler previewHandler;
// 发送消息时使用的标识符
  private int previewMessage;
  private static final String TAG = CameraPreviewCallback.class.getSimpleName();

  CameraPreviewCallback(CameraConfigManager configManager) {
	  // 保存相机配置管理器
    this.configManager = configManager;
  }

  /**
   * 设置消息发送对象和消息的标识符
   * @param handler
   * @param message
   */
  final void requestPreviewFrame(Handler handler, int message) {
	// 保存接收预览帧的 Handler
    previewHandler = handler;
    // 设置消息的标识符
    previewMessage = message;
  }

    /**
     * 当相机预览图片时触发
     * @param data 预览数据
     * @param camera 相机
     */
  @Override
  public final void onPreviewFrame(byte[] data, Camera camera) {
	  // 获取预览的分辨率.
    Point cameraResolution = configManager.getCameraResolution();
    // 获取接收预览帧的 Handler
    Handler thePreviewHandler = previewHandler;
    if (cameraResolution != null && thePreviewHandler != null) {
        // 创建携带分辨率和预览数据的消息
      Message message = thePreviewHandler.obtainMessage(previewMessage, cameraResolution.x,
          					cameraResolution.y, data);
      // 发送一条消息，以便触发 Handler 的 handleMessage 回调方法
      message.sendToTarget();
      // 只发送一次，清空 Handler
      previewHandler = null;
    } else {
      Log.d(TAG, "Got preview callback, but no handler or resolution available");
    }
  }

}
