package com.bradedex.ddstudy;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.player.VideoListFetchThread;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** What the starters of the lesson screens hand them, got the way the app gets it. */
final class LessonHost {
	private LessonHost() {
	}

	/** The VideoBean the gate (gn=1) gives for a code, read by the app's own fetch thread. */
	static VideoBean gate(String mvrn) throws Exception {
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(Message.obtain(msg));
			}
		};
		new VideoListFetchThread(handler, mvrn, null, RuntimeEnvironment.getApplication()).start();
		TestHost.waitFor(() -> !got.isEmpty());
		assertEquals(101, got.get(0).what);
		return (VideoBean) got.get(0).obj;
	}

	/** Signs a user in as LoginHandler leaves it: name and session id in the "userinfo" preferences. */
	static void login(String uid) {
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("name", uid).putString("sessionid", TestHost.server.login(uid)).commit();
	}

	/** The file an URL serves (through the stand-in server), saved under external storage. */
	static File fetch(String url, String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try (InputStream in = new URL(url).openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return file;
	}

	/** The intent MainMessageHandler (136) opens a downloaded micro-lesson with. */
	static Intent microLesson(VideoBean video, String code, String enkey, String enPos) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("videoURL", video);
		intent.putExtras(bundle);
		intent.putExtra("enkey", enkey);
		intent.putExtra("enPos", enPos);
		intent.putExtra("time", video.getTryLookTime());
		intent.putExtra("vid", video.getVid());
		intent.putExtra("videoCode", code);
		return intent;
	}

	/** The intent MainMessageHandler (101) opens a picture lesson with. */
	static Intent pictureLesson(VideoBean video, String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("videoURL", video);
		intent.putExtras(bundle);
		intent.putExtra("videoCode", code);
		intent.putExtra("vid", video.getVid());
		intent.putExtra("hasfront", video.getHasFront());
		return intent;
	}
}
