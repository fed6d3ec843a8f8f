/*
 * Draws the volume level as a white fill rising from the bottom of a dark-grey box and turns
 * touches into levels. It reads the starting level from the music stream but never sets the volume
 * itself; the listener does that.
 */
package com.bradedex.ddstudy.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical volume slider shown in the player's volume popup. A touch at height y picks the level
 * 0..max of the music stream (top is max) and reports it to the listener.
 */
public class SoundView extends View {
   private OnVolumeChangeListener listener;
   private final int maxLevel;
   private int level;
   private final Paint paint = new Paint();

   public SoundView(Context context) {
      super(context);
      AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
      maxLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      level = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
   }

   public void setOnVolumeChangeListener(OnVolumeChangeListener callback) {
      listener = callback;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      int height = getHeight();
      if (height > 0) {
         // This is float maths with rounding. With maxLevel 15 and height 300, a touch at y 100
         // gives 15*200/300+0.5 = 10.5, which truncates to 10. Drags outside the view are clamped
         // on the next line.
         int picked = (int) (maxLevel * (height - event.getY()) / height + 0.5f);
         level = Math.max(0, Math.min(maxLevel, picked));
         if (listener != null) {
            listener.onVolumeChanged(level);
         }
         invalidate();
      }
      // Returning true keeps the gesture's move and up events coming, so dragging goes on changing
      // the level.
      return true;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      paint.setColor(Color.DKGRAY);
      canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
      paint.setColor(Color.WHITE);
      // Uses the same scale as onTouchEvent: level 10 of 15 at height 300 puts top at 100. A
      // maxLevel of 0 leaves the fill empty instead of dividing by zero.
      int top = maxLevel == 0 ? getHeight() : getHeight() - getHeight() * level / maxLevel;
      canvas.drawRect(0, top, getWidth(), getHeight(), paint);
   }
}
