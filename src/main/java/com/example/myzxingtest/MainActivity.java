/*
 * Runs a barcode scan screen. Once the preview surface exists, it opens the camera and asks for a
 * single preview frame. Each frame arrives as a DECODE message on this activity's main-thread
 * handler, and ZXing tries to decode it there. A hit returns the text to the caller and closes the
 * screen. A miss requests the next frame, so only one frame is asked for at a time. The camera is
 * released when the surface is destroyed.
 */
package com.example.myzxingtest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bradedex.ddstudy.R;
import com.example.zxing.camera.CameraManager;
import com.example.zxing.view.ViewfinderResultCallback;
import com.example.zxing.view.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码界面：解码相机预览帧，识别成功后以 "Code" 返回识别出的文字
 */
public class MainActivity extends Activity implements SurfaceHolder.Callback, Handler.Callback {

  private static final int DECODE = 1;
  private final Handler handler = new Handler(this);
  CameraManager cameraManager;
  private ViewfinderView viewfinderView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scanner);
    viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
    cameraManager = new CameraManager(this);
    ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    try {
      cameraManager.openDriver(holder);
    } catch (IOException e) {
      // If the camera cannot be opened or bound to the surface, the screen closes without calling
      // setResult, so the caller gets the default cancelled result.
      finish();
      return;
    }
    viewfinderView.setCameraManager(cameraManager);
    cameraManager.startPreview();
    cameraManager.requestPreviewFrame(handler, DECODE);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    cameraManager.closeDriver();
  }

  @Override
  public boolean handleMessage(Message msg) {
    // obj carries the raw frame bytes and arg1/arg2 its width and height, as CameraManager's frame
    // request documents. The crop starts at 0,0 and spans the full size, so the whole frame is
    // decoded, not just the framing square.
    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2, 0, 0,
        msg.arg1, msg.arg2, false);
    Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultCallback(viewfinderView));
    try {
      Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
      setResult(RESULT_OK, new Intent().putExtra("Code", result.getText()));
      finish();
    } catch (ReaderException e) {
      // 本帧没有识别出码，继续取下一帧
      cameraManager.requestPreviewFrame(handler, DECODE);
    }
    return true;
  }
}
