/*
 * Tests of the download service, started with the extras that the personal centre's avatar
 * download uses. download installs a main-looper handler in PersonalActivity.downloadHandler that
 * copies each message it gets, starts the service, and runs the started services. It then waits
 * for the first message, checks its what is 256 and returns it. The tests read arg1 as 1 when the
 * file was saved and 2 when it could not be.
 */
package com.bradedex.ddstudy.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradedex.ddstudy.PersonalActivity;
import com.bradedex.ddstudy.TestHost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownServiceTest {
	/** Starts DownService with what PersonalActivity puts on its download intent; returns its report. */
	private static Message download() throws Exception {
		TestHost.start();
		final List<Message> got = new ArrayList<Message>();
		PersonalActivity.downloadHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copies the message because the looper may recycle the original once
				// handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
		// url is the source, path the subfolder under FileSaver.storageRoot, and fileName the name
		// to save under.
		Intent intent = new Intent("com.bradedex.ddstudy.wx.action.DownService");
		intent.putExtra("url", "http://img.example/avatar/201300001.png");
		intent.putExtra("path", "userpic");
		intent.putExtra("fileName", "userpic.jpg");
		RuntimeEnvironment.getApplication().startService(intent);
		TestHost.runStartedServices();
		TestHost.waitFor(() -> !got.isEmpty());
		assertEquals(256, got.get(0).what);
		return got.get(0);
	}

	@Test
	public void downloadsTheAvatarForThePersonalCentre() throws Exception {
		assertEquals(1, download().arg1);
		// The saved file must match the served avatar byte for byte, at
		// storageRoot/userpic/userpic.jpg.
		assertArrayEquals(Files.readAllBytes(new File("stubs/media/avatar.png").toPath()),
				Files.readAllBytes(new File(FileSaver.storageRoot, "userpic/userpic.jpg").toPath()));
	}

	@Test
	public void anAvatarThatCannotBeSavedIsReportedAsFailed() throws Exception {
		File folder = new File(FileSaver.storageRoot, "userpic");
		new File(folder, "userpic.jpg").delete();
		folder.delete();
		// A plain file at the folder's path makes the folder, and so the file, impossible to
		// create.
		assertTrue(folder.createNewFile()); // a file where the folder goes: nothing can be saved
		try {
			assertEquals(2, download().arg1);
		} finally {
			// Removed in finally so that later saves are not blocked by it.
			folder.delete();
		}
	}
}
