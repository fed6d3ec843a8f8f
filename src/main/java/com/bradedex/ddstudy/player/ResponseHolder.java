package com.bradedex.ddstudy.player;

/**
 * An entry of VideoPlayerActivity.playList: value is the path of a video.
 */
final class ResponseHolder {
   String value;
}
