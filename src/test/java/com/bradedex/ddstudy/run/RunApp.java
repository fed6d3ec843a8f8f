package com.bradedex.ddstudy.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ddstudy.TestHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app the way a launcher would, with Robolectric as the host. Starts the stand-in
 * server as the network, launches the manifest's MAIN/LAUNCHER activity and prints its screen; then
 * does what a user does, step by step, printing the screen after each: -Dsteps="a; b; ..." with
 *   click ID | type ID TEXT | page ID N (swipe a pager) | item ID N (tap a list row) |
 *   select ID N (pick a spinner entry) | back | wait SECONDS
 * Default: the first-run guide to its last page, then its go button. Not a test (its name keeps it
 * out of surefire's default includes): mvn -q test -Dtest=RunApp. -Dscreenshot=FILE.png renders the
 * last screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
	private final List<Activity> stack = new ArrayList<Activity>();

	@Test
	public void launch() throws Exception {
		TestHost.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(launch);
		settle();
		for (String step : System.getProperty("steps", "page guidePages 2; click wel_go_imgbtn").split(";")) {
			if (step.trim().isEmpty()) continue;
			System.out.println("\n> " + step.trim());
			act(step.trim().split("\\s+", 3));
			settle();
		}
		String shot = System.getProperty("screenshot");
		if (shot != null && !shot.isEmpty()) {
			View root = window();
			Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp));
			File f = new File(shot).getAbsoluteFile();
			try (OutputStream out = new FileOutputStream(f)) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot:  " + f);
		}
	}

	private void act(String[] s) throws Exception {
		Activity top = stack.get(stack.size() - 1);
		switch (s[0]) {
		case "back":
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		case "wait":
			pass(Long.parseLong(s[1]) * 1000);
			return;
		default:
		}
		View v = find(s[1]);
		switch (s[0]) {
		case "click":
			v.performClick();
			break;
		case "type":
			((TextView) v).setText(s.length > 2 ? s[2] : "");
			break;
		case "page":
			((ViewPager) v).setCurrentItem(Integer.parseInt(s[2]));
			break;
		case "item":
			AdapterView<?> list = (AdapterView<?>) v;
			int n = Integer.parseInt(s[2]);
			list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
			break;
		case "select":
			((AdapterView<?>) v).setSelection(Integer.parseInt(s[2]));
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + s[0]);
		}
	}

	/** The view of that id name on the dialog in front, else on the top activity. */
	private View find(String name) {
		Activity top = stack.get(stack.size() - 1);
		int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
		View v = window().findViewById(id);
		if (v == null) throw new IllegalArgumentException("no view #" + name + " on this screen");
		return v;
	}

	private View window() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) return d.getWindow().getDecorView();
		return stack.get(stack.size() - 1).getWindow().getDecorView();
	}

	private void open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(cls, intent).setup().get();
		stack.add(a);
		System.out.println("opened: " + cls.getName());
	}

	/** Lets the app's threads and the looper run, runs started services, follows started and finished activities. */
	private void settle() throws Exception {
		pass(1500);
		boolean moved = true;
		while (moved) {
			moved = false;
			TestHost.runStartedServices();
			Activity top = stack.get(stack.size() - 1);
			ShadowActivity shadow = shadowOf(top);
			Intent next = shadow.getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				open(next);
				moved = true;
			} else if (top.isFinishing() && stack.size() > 1) {
				stack.remove(stack.size() - 1);
				Activity back = stack.get(stack.size() - 1);
				if (shadow.getResultIntent() != null || shadow.getResultCode() != Activity.RESULT_CANCELED) {
					ShadowActivity.IntentForResult req = shadowOf(back).getNextStartedActivityForResult();
					if (req != null) {
						shadowOf(back).receiveResult(req.intent, shadow.getResultCode(), shadow.getResultIntent());
					}
				}
				System.out.println("back to: " + back.getClass().getName());
				moved = true;
			} else if (top.isFinishing()) {
				System.out.println("the app has closed");
				return;
			}
			if (moved) pass(1500);
		}
		System.out.println("screen of " + stack.get(stack.size() - 1).getClass().getName() + ":");
		dump(window(), "  ");
	}

	private static void pass(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		try {
			TestHost.waitFor(() -> System.currentTimeMillis() > end);
		} catch (AssertionError ignored) {
		}
	}

	private static void dump(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) return;
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			try {
				line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (RuntimeException ignored) {
				line.append(" #0x").append(Integer.toHexString(v.getId()));
			}
		}
		if (v instanceof TextView) {
			line.append(" text=\"").append(((TextView) v).getText()).append('"');
		}
		if (v instanceof ImageView) {
			Drawable d = ((ImageView) v).getDrawable();
			line.append(d == null ? "" : " drawable=" + d.getClass().getSimpleName());
		}
		System.out.println(line);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
		}
	}
}
