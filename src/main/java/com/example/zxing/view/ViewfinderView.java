/*
 * Draws the scanner overlay: a shaded mask around the camera framing rectangle, and inside it
 * either a decoded result bitmap or a pulsing laser line with dots for candidate points. The
 * decoder adds points through addPossibleResultPoint. onDraw swaps the pending list out, draws it,
 * keeps it for one more frame as faint dots, and schedules its own redraw.
 */
package com.example.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.zxing.camera.CameraManager;
import com.google.zxing.ResultPoint;
import com.bradedex.ddstudy.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 自定义View，用于将相机获取到的内容，显示到屏幕上，并且在后面显示阴影和扫描框。、
public final class ViewfinderView extends View {
    // 激光线的透明度变化
    private static final int[] laserAlphas = { 0, 64, 128, 192, 255, 192, 128, 64 };
    private CameraManager cameraManager;
    // 画笔
    private final Paint paint;
    // 遮罩层的颜色（扫描框以外的阴影的颜色）
    private final int maskColor;
    // 解码成功之后的 Bitmap 对象
    private Bitmap resultBitmap;
    /**
     * This color replaces maskColor outside the frame while a result bitmap is shown.
     */
    private final int resultColor;
    // 激光线颜色
    private final int laserColor;
    private final int resultPointColor;
    /**
     * Index into laserAlphas that advances on each laser draw and wraps after 8, so the brightness
     * repeats every eight frames.
     */
    private int scannerAlphaIndex;
    /**
     * Points added since the last draw; the list object itself is the lock that adders and onDraw
     * share.
     */
    private List possibleResultPoints;
    /**
     * Points drawn in the previous frame, drawn once more smaller and fainter; null when that
     * frame had none.
     */
    private List lastPossibleResultPoints;

    /**
     * 构造方法
     * @param context
     * @param attrs
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化画笔对象
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 获取资源值
        Resources resources = getResources();
        // 遮罩层的颜色
        this.maskColor = resources.getColor(R.color.viewfinder_mask);
        this.resultColor = resources.getColor(R.color.result_view);
        // 激光线颜色
        this.laserColor = resources.getColor(R.color.viewfinder_laser);
        this.resultPointColor = resources.getColor(R.color.possible_result_points);
        this.scannerAlphaIndex = 0;// 激光线透明度数组的角标
        // 初始化两个集合
        this.possibleResultPoints = new ArrayList(5);
        this.lastPossibleResultPoints = null;
    }
    /**
     * 清除解码结果图片并重绘
     */
    public final void clearResultBitmap() {
        // The field is cleared before recycle(), so onDraw no longer refers to the bitmap, and
        // invalidate() brings back the mask color and laser.
        Bitmap localBitmap = this.resultBitmap;
        this.resultBitmap = null;
        if (localBitmap != null)
            localBitmap.recycle();
        invalidate();
    }

    /**
     * 设置相机管理器，onDraw() 中用它获取取景框
     * @param manager
     */
    public final void setCameraManager(CameraManager manager) {
        this.cameraManager = manager;
    }

    public final void addPossibleResultPoint(ResultPoint point) {
        List points = this.possibleResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // The list is cut to its newest ten once it exceeds twenty: adding the 21st point
            // clears indices 0 to 10, which leaves 10.
            if (size > 20)
                points.subList(0, size - 10).clear();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.cameraManager == null)
            return;
        Rect framingRect = this.cameraManager.getFramingRect();// 获取图片的取景框  返回的是左上角和右下角的坐标
        if (framingRect == null)
            return;
        // 获取画布的宽和高
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 根据取景框边框将视图分为四个区域，并设置阴影
        this.paint.setColor(this.resultBitmap != null ? this.resultColor : this.maskColor);
        // 上
        canvas.drawRect(0.0F, 0.0F, width, framingRect.top, this.paint);
        // 左
        canvas.drawRect(0.0F, framingRect.top, framingRect.left, framingRect.bottom + 1, this.paint);
        // 右
        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1,   this.paint);
        // 下
        canvas.drawRect(0.0F, framingRect.bottom + 1, width, height, this.paint);

        // 有结果图片时绘制结果图片，否则绘制激光线和可能的结果点
        if (this.resultBitmap != null)
        {
            this.paint.setAlpha(160);
            canvas.drawBitmap(this.resultBitmap, null, framingRect, this.paint);
        }
        else
        {
            this.paint.setColor(this.laserColor);
            // Alpha comes from the table before the index moves on, so index 7 draws at 64 and
            // then wraps to 0.
            this.paint.setAlpha(laserAlphas[this.scannerAlphaIndex]);
            this.scannerAlphaIndex = ((1 + this.scannerAlphaIndex) % laserAlphas.length);
            // For a frame with top 100 and height 200, middle is 200 and the laser covers rows 199
            // to 201.
            int middle = framingRect.height() / 2 + framingRect.top;
            canvas.drawRect(framingRect.left + 2, middle - 1, framingRect.right - 1, middle + 2, this.paint);
            Rect previewFramingRect = this.cameraManager.getFramingRectInPreview();
            // Maps preview-frame coordinates to screen coordinates: a 600-pixel-wide frame over a
            // 300-pixel-wide preview frame gives 2, so a point at x=50 lands 100 pixels right of
            // frame.left.
            float scaleX = (float) framingRect.width() / previewFramingRect.width();
            float scaleY = (float) framingRect.height() / previewFramingRect.height();
            List currentPossible = this.possibleResultPoints;
            List currentLast = this.lastPossibleResultPoints;
            int frameLeft = framingRect.left;
            int frameTop = framingRect.top;
            if (!currentPossible.isEmpty())
            {
                // A fresh list replaces the pending one before drawing, so points added after the
                // swap go to the next frame instead of the list being iterated.
                this.possibleResultPoints = new ArrayList(5);
                this.lastPossibleResultPoints = currentPossible;
                this.paint.setAlpha(160);
                this.paint.setColor(this.resultPointColor);
                synchronized (currentPossible)
                {
                    Iterator loopPoint = currentPossible.iterator();
                    while (loopPoint.hasNext())
                    {
                        ResultPoint point = (ResultPoint)loopPoint.next();
                        canvas.drawCircle((int) (scaleX * point.getX()) + frameLeft, (int) (scaleY * point.getY()) + frameTop, 6.0F, this.paint);
                    }
                }
            }
            else
            {
                // With no new points the previous set is dropped, so old dots vanish after one
                // extra frame.
                this.lastPossibleResultPoints = null;
            }
            if (currentLast != null)
            {
                // Older points are drawn at radius 3 and alpha 80, half the size of the new ones.
                this.paint.setAlpha(80);
                this.paint.setColor(this.resultPointColor);
                synchronized (currentLast)
                {
                    Iterator loopLastPoint = currentLast.iterator();
                    while (loopLastPoint.hasNext())
                    {
                        ResultPoint point = (ResultPoint)loopLastPoint.next();
                        canvas.drawCircle((int) (scaleX * point.getX()) + frameLeft, (int) (scaleY * point.getY()) + frameTop, 3.0F, this.paint);
                    }
                }
            }
            // Only the frame plus a 6-pixel border, the radius of the larger dots, is redrawn
            // after 80 ms, which keeps the laser and dots animating while no result bitmap is
            // shown.
            postInvalidateDelayed(80L, framingRect.left - 6, framingRect.top - 6, framingRect.right + 6,
            framingRect.bottom + 6);
        }
    }
}
