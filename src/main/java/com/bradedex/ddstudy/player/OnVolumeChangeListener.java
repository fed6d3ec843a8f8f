/*
 * Callback interface that reports a changed volume as an int.
 */
package com.bradedex.ddstudy.player;

public interface OnVolumeChangeListener {
   public abstract void onVolumeChanged(int volume);
}
