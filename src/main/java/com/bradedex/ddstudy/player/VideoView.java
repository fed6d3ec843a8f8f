/*
 * Video surface that wraps a MediaPlayer and serves as the control target for a MediaController.
 * setVideoURI stores the source and calls openVideo, which builds a new player only when both uri
 * and surfaceHolder are non-null. The player prepares asynchronously, and its prepared,
 * completion, error, buffering and size events go to helper listeners built with this view, which
 * read its package-visible fields. Until prepared is true, start and seekTo only record
 * startRequested and seekPosition, and the getters return defaults.
 */
package com.bradedex.ddstudy.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.IOException;

public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {

	String TAG = "VideoView";
	SurfaceHolder surfaceHolder = null;
	private Uri uri;
	MediaPlayer mediaPlayer = null;
	int videoWidth;
	int videoHeight;
	int currentBufferPercentage;
	int surfaceHeight;
	/**
	 * Each internal listener is built with this view so it can reach the fields here.
	 */
	MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeChangedListener(this);
	MediaPlayer.OnPreparedListener preparedListener;
	MediaPlayer.OnPreparedListener internalPreparedListener = new VideoPreparedListener(this);
	/**
	 * openVideo sets this to false for every new player; each accessor checks it before calling
	 * into mediaPlayer.
	 */
	boolean prepared;
	/**
	 * Caller's listener; VideoCompletionListener hides the controller and then forwards completion
	 * here.
	 */
	MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnCompletionListener internalCompletionListener = new VideoCompletionListener(this);
	MediaPlayer.OnErrorListener errorListener;
	private MediaPlayer.OnErrorListener internalErrorListener = new VideoErrorListener(this);
	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new VideoBufferingListener(this);
	int bufferPercentage;
	/**
	 * Set by start when the player is not ready; cleared by pause, by a start that succeeds and by
	 * setVideoURI.
	 */
	boolean startRequested;
	/**
	 * Position in ms saved by seekTo while unprepared; reset to 0 for each new URI.
	 */
	int seekPosition;
	MediaController mediaController;
	public VideoView(Context context) {
		super(context);
		this.context = context;
		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initVideoView();
	}

	private void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		// Push buffers were needed for video surfaces on early Android; later versions ignore this
		// setting.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}
	
	final void openVideo() {
		
		if(uri == null || surfaceHolder == null) {
			return;
		}

		// ask the music service to pause so the video has audio focus
		Intent i = new Intent(
				"com.android.music.musicservicecommand");
		i.putExtra("command",
				"pause");
		context
				.sendBroadcast(i);

		// The previous player is reset and released before a new one replaces it.
		if(mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(internalPreparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			prepared = false;
			Log.v(TAG, "reset duration to -1 in openVideo");
			// -1 makes getDuration fetch the real value again once the new player is prepared.
			duration = -1;
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
			mediaPlayer.setOnErrorListener(internalErrorListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			bufferPercentage = 0;
			mediaPlayer.setDataSource(context, uri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// prepareAsync returns at once, and completion is reported to
			// internalPreparedListener.
			mediaPlayer.prepareAsync();
			if (mediaPlayer != null && mediaController != null) {
				mediaController.setMediaPlayer(this);
				View anchorView = this.getParent() instanceof View ?
						(View)this.getParent() : this;
				// Anchors the controller to the parent when it is a View, otherwise to this view;
				// it stays disabled because prepared is still false.
				mediaController.setAnchorView(anchorView);
				mediaController.setEnabled(prepared);
			}
		} catch (IOException ex) {
			// Failures are only logged; prepared stays false, so the controls return their
			// defaults.
			Log.w(TAG, "Unable to open content: " + uri, ex);
		} catch (IllegalArgumentException ex) {
			Log.w(TAG, "Unable to open content: " + uri, ex);
		}
	}
	private void toggleController() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}
	/**
	 * After stop and release the field is null, so the getters return 0 or -1 until openVideo runs
	 * again.
	 */
	public final void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	/**
	 * Assumes the view already has layout params, which it gets once added to a parent.
	 */
	public final void setLayoutSize(int width, int height)
	{
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = height;
		params.width  = width;
		setLayoutParams(params); 
	}
	public final void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public final void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public final void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}
	
	public final void setVideoURI(Uri uri)
	{
		this.uri = uri;
		startRequested = false;
		seekPosition = 0;
		openVideo();
		requestLayout();
		invalidate();
	}
	ResizeCallback playerCallback;
	public final void setPlayerCallback(ResizeCallback c)
	{
		playerCallback = c;
	}
	public final void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}
	Context context;
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		// videoWidth and videoHeight start at 0; getDefaultSize then uses the spec size, unless
		// the spec is UNSPECIFIED.
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	/**
	 * Unlike pause, this neither checks prepared nor clears startRequested.
	 */
	public final void pausePlayback()
	{
		if(mediaPlayer != null)
			mediaPlayer.pause();
	}
	public final void releasePlayer()
	{
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
			
	SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);
	/**
	 * MediaController reads these flags to decide whether its pause and seek controls are usable.
	 */
	public boolean canPause() {
		return false;
	}
	
	public boolean canSeekBackward() {
		return false;
	}
	
	public boolean canSeekForward() {
		return false;
	}
				
	public int getAudioSessionId() {
		return 0;
	}

	private int duration;
	public int getBufferPercentage() {
		if (mediaPlayer != null) {
			return bufferPercentage;
		}
		return 0;
	}

	public int getCurrentPosition() {
		if(mediaPlayer != null) {
			if(prepared) {
				return mediaPlayer.getCurrentPosition();
			}
		}
		return 0;
	}

	/**
	 * Caches the duration: the first call after preparation fetches it, for example 120000, and
	 * later calls return that; a null or unprepared player resets the cache to -1.
	 */
	public int getDuration() {
		if(mediaPlayer != null) {
			if(prepared) {
				if(duration > 0) {
					return duration;
				} else {
					duration = mediaPlayer.getDuration();
					return duration;
				}
			} else {
				duration = -1;
				return duration;
			}
		} else {
			duration = -1;
			return duration;
		}
	}

	public boolean isPlaying() { 
		if(mediaPlayer != null) {
			if(prepared) {
				return mediaPlayer.isPlaying();
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
			
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, volume, menu and call keys skip this handling and go straight to super.
		if(prepared && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_MENU
		   && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL) {
			if(mediaPlayer != null) {
				if(mediaController != null) {
					// Headset hook or key code 85 toggles play and pause, returning true so super
					// never sees the key.
					if(keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == 85) {
						if(mediaPlayer.isPlaying()) {
							pause();
							mediaController.show();
						} else {
							start();
							mediaController.hide();
						}
						return true;
					} else {
						// Media stop while playing pauses; any other key toggles the controller
						// and still reaches super.
						if(keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mediaPlayer.isPlaying()) {
							pause();
							mediaController.show();
						} else {
							toggleController();
						}
					}
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if(prepared) {
			if(mediaPlayer != null) {
				if(mediaController != null) {
					toggleController();
				}
			}
		}
		// Returning false on the down event means the rest of that gesture is not delivered here,
		// so one touch toggles once.
		return false;
	}

	public boolean onTrackballEvent(MotionEvent event) {
		if(prepared) {
			if(mediaPlayer != null) {
				if(mediaController != null) {
					toggleController();
				}
			}
		}
		return false;
	}			


	public void pause() {
		if (mediaPlayer != null) {
			if (prepared) {
				if(mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
			}
		}
		startRequested = false;
	}
		
	/**
	 * Seeks at once when prepared, otherwise only remembers the position.
	 */
	public void seekTo(int position) {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.seekTo(position);
		} else {
			seekPosition = position;
		}
	}

	public void start() {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.start();
			startRequested = false;
		} else {
			startRequested = true;
		}
	}
}
