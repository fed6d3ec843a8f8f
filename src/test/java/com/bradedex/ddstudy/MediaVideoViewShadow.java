package com.bradedex.ddstudy;

import android.widget.VideoView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host setting: Robolectric's own VideoView shadow plays nothing (no player, no time passing). On a
 * phone a VideoView opens a MediaPlayer on its surface; with this shadow the real VideoView runs, on
 * Robolectric's MediaPlayer and the surfaces the host creates.
 */
@Implements(VideoView.class)
public class MediaVideoViewShadow extends ShadowSurfaceView {
}
