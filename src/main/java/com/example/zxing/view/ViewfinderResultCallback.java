/*
 * Passes each possible barcode point reported by the ZXing decoder on to a ViewfinderView, which
 * collects the points and draws them as dots over the scan frame.
 */
package com.example.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultCallback implements ResultPointCallback {

  /**
   * 定义一个 ViewfinderView 类，用于管理扫描动画
   */
  private final ViewfinderView viewfinder;

  public ViewfinderResultCallback(ViewfinderView viewfinder) {
      // 保存 ViewfinderView
    this.viewfinder = viewfinder;
  }

    /**
     * 获取可能的二维码解析点
     * @param point
     */
  @Override
  public final void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }
}
