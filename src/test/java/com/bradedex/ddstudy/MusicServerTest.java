/*
 * Checks that the music service, started by its action, plays its one-second track once and then
 * stops itself. TestHost creates and stops the started services, and Robolectric's looper clock
 * stands in for the passing time.
 */
package com.bradedex.ddstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicServerTest {
	@Test
	public void playsTheBackgroundMusicOnceThenStops() throws Exception {
		TestHost.start(); // the host's media engine: the music (res/raw/background.wav) lasts its 1 s
		RuntimeEnvironment.getApplication().startService(new Intent("com.bradedex.ddstudy.MusicServer"));
		Service music = TestHost.runStartedServices().get(0);
		assertTrue(music instanceof MusicServer);
		// At 500 ms the track is still playing, so the service has not stopped itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(shadowOf(music).isStoppedBySelf());
		RuntimeEnvironment.getApplication().startService(new Intent("com.bradedex.ddstudy.MusicServer"));
		assertSame(music, TestHost.runStartedServices().get(0)); // a start reaches the running instance
		// After 1000 ms more, 1.5 s from the first start and 1 s from the second, the service has
		// stopped itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(shadowOf(music).isStoppedBySelf());
		assertEquals(Collections.singletonList(music), TestHost.stopServices()); // destroyed: onDestroy stops the player
	}
}
