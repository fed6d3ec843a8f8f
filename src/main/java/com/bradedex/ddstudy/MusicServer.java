/*
 * Started service that plays the raw background track without looping each time it is started.
 * Binding is not offered, since onBind returns null. onDestroy stops and releases the player.
 */
package com.bradedex.ddstudy;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

public class MusicServer extends Service {

	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("music", "destory");
		player.stop();
		player.release();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.e("music", "music !!!!!!!!!!!!!!!!!!!!!!");
		// The player is created only on the first start. Later starts call start again on the same
		// player and set a fresh completion listener.
		if (player == null) {
			player=MediaPlayer.create(this, R.raw.background);
			player.setLooping(false);
		}
		player.start();
		player.setOnCompletionListener(new PlaybackCompletionListener(this));

	}
}
