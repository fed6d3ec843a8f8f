/*
 * Checks the welcome guide: on a first run it shows a three-page pager whose go button appears
 * only on the last page and leads to MainActivity, and on a later start it opens MainActivity at
 * once and finishes.
 */
package com.bradedex.ddstudy.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradedex.ddstudy.MainActivity;
import com.bradedex.ddstudy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void firstRunShowsThreePagesThenGoesToTheMainScreen() {
		WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		View go = guide.findViewById(R.id.wel_go_imgbtn);
		assertEquals(3, guide.guidePager.getAdapter().getCount());
		assertEquals(View.GONE, go.getVisibility());
		guide.guidePager.setCurrentItem(2);
		// Page changes are delivered through the main looper, so it is idled before the go button
		// is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, go.getVisibility());
		go.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void laterStartsGoStraightToTheMainScreen() {
		// The first build uses up the first run, so the second instance is expected to skip the
		// guide.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(again.isFinishing());
	}
}
