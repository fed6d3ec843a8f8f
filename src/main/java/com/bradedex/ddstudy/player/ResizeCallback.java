package com.bradedex.ddstudy.player;

/**
 * Told by VideoView once the size of the video is known.
 */
public interface ResizeCallback {
   public abstract void onResize();
}
