package com.bradedex.ddstudy.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.bradedex.ddstudy.TestHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app the way a launcher would, with Robolectric as the host. Starts the stand-in
 * server as the network, launches the manifest's MAIN/LAUNCHER activity and prints its screen; then
 * does what a user does, step by step, printing the screen after each: -Dsteps="a; b; ..." with
 *   click ID | longclick ID | touch ID X Y (a tap at X %, Y % of the view) | type ID TEXT |
 *   page ID N (swipe a pager) | item ID N (tap a list row, scrolled into view) | longitem ID N |
 *   select ID N (pick a spinner entry) | scan TEXT (the camera sees a QR code of TEXT) |
 *   turn (the user turns the phone) | back | wait SECONDS
 * An ID is a view's id name in the app (a dialog's buttons: android:id/button1, 2, 3), or the class
 * name of a view without one (e.g. SoundView). A tap on a disabled view does nothing.
 * Default: the first-run guide to its last page, then its go button. Not a test (its name keeps it
 * out of surefire's default includes): mvn -q test -Dtest=RunApp. -Dscreenshot=FILE.png renders the
 * display at the end: the front screen's windows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
	/** The open screens, the front one last, with the request code each was started for (-1: none). */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final List<Integer> requests = new ArrayList<Integer>();
	private Toast toast;

	@Test
	public void launch() throws Exception {
		TestHost.start();
		Context app = RuntimeEnvironment.getApplication();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
		settle();
		for (String step : System.getProperty("steps", "page guidePages 2; click wel_go_imgbtn").split(";")) {
			if (step.trim().isEmpty() || stack.isEmpty()) continue;
			System.out.println("\n> " + step.trim());
			act(step.trim().split("\\s+", 3));
			settle();
		}
		String shot = System.getProperty("screenshot");
		if (shot != null && !shot.isEmpty() && !stack.isEmpty()) {
			// the display: the screen's windows back to front, each at its place, a dialog's dim behind it
			DisplayMetrics display = top().getResources().getDisplayMetrics();
			Bitmap bmp = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			for (View window : TestHost.windows(top())) {
				WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
				if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
				Rect at = new Rect(); // where the window manager puts it
				Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), lp.x, lp.y, at);
				canvas.save();
				canvas.translate(at.left, at.top);
				window.draw(canvas);
				canvas.restore();
			}
			File f = new File(shot).getAbsoluteFile();
			try (OutputStream out = new FileOutputStream(f)) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot:  " + f);
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	private void act(String[] s) throws Exception {
		switch (s[0]) {
		case "back":
			TestHost.back(top());
			return;
		case "wait":
			pass(Long.parseLong(s[1]) * 1000);
			return;
		case "scan":
			TestHost.scan(top(), s[1]);
			return;
		case "turn":
			TestHost.heldLandscape = !TestHost.heldLandscape;
			System.out.println("the phone is held " + (TestHost.heldLandscape ? "sideways" : "upright"));
			return;
		default:
		}
		View v = find(s[1]);
		int n = s.length > 2 && s[2].matches("\\d{1,9}") ? Integer.parseInt(s[2]) : 0;
		if (s[0].matches("click|longclick|touch") && !v.isEnabled()) {
			System.out.println("#" + s[1] + " is disabled: the tap does nothing");
			return;
		}
		switch (s[0]) {
		case "click":
			v.performClick();
			break;
		case "longclick":
			v.performLongClick();
			break;
		case "touch":
			// a tap at X %, Y % of the view: down and up at that point, through its window
			String[] xy = s[2].split("\\s+");
			int[] at = new int[2];
			v.getLocationInWindow(at);
			float x = at[0] + v.getWidth() * Float.parseFloat(xy[0]) / 100, y = at[1] + v.getHeight() * Float.parseFloat(xy[1]) / 100;
			long down = SystemClock.uptimeMillis();
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
				MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
				event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
				v.getRootView().dispatchTouchEvent(event);
				event.recycle();
				if (action == MotionEvent.ACTION_DOWN) pass(100);
			}
			break;
		case "type":
			((TextView) v).setText(s.length > 2 ? s[2] : "");
			break;
		case "page":
			((ViewPager) v).setCurrentItem(n);
			break;
		case "item":
		case "longitem":
			AdapterView<?> list = (AdapterView<?>) v;
			if (n < list.getFirstVisiblePosition() || n > list.getLastVisiblePosition()) {
				list.setSelection(n); // the finger scrolls the row into view first
				pass(300);
			}
			View row = list.getChildAt(n - list.getFirstVisiblePosition());
			if (s[0].equals("item")) {
				list.performItemClick(row, n, list.getItemIdAtPosition(n));
			} else {
				list.getOnItemLongClickListener().onItemLongClick(list, row, n, list.getItemIdAtPosition(n));
			}
			break;
		case "select":
			((AdapterView<?>) v).setSelection(n);
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + s[0]);
		}
	}

	/**
	 * The view of that id name (or, for a view without an id, of that class name) that a finger can
	 * reach: on the popups in front and the dialog or screen below them, the front one first; shown,
	 * with a size, in a window with a size.
	 */
	private View find(String name) {
		Activity top = top();
		int id = name.contains(":") ? top.getResources().getIdentifier(name, null, null)
				: top.getResources().getIdentifier(name, "id", top.getPackageName());
		List<View> windows = TestHost.windows(top);
		for (int i = windows.size() - 1; i >= 0; i--) {
			View v = id != 0 ? windows.get(i).findViewById(id) : byClass(windows.get(i), name);
			if (v != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && windows.get(i).getWidth() > 0 && windows.get(i).getHeight() > 0) return v;
			if (((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).type != WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) break;
		}
		throw new IllegalArgumentException("no view #" + name + " shown on this screen");
	}

	private static View byClass(View v, String name) {
		if (v.getClass().getSimpleName().equals(name)) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = byClass(((ViewGroup) v).getChildAt(i), name);
			if (found != null) return found;
		}
		return null;
	}

	private void open(Intent intent, int request) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null) below.pause();
		if (TestHost.turn(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation)) turned();
		stack.add(Robolectric.buildActivity(cls, intent).setup());
		requests.add(request);
		if (below != null) stop(below);
		System.out.println("opened: " + cls.getName());
	}

	private static void stop(ActivityController<? extends Activity> screen) {
		TestHost.surfaces(screen.get(), false);
		screen.stop();
	}

	/**
	 * A finished screen is destroyed. When it was in front, the one below comes back: it gets the
	 * result when it asked for one, and is restarted and resumed.
	 */
	private void close(int i) {
		ActivityController<? extends Activity> screen = stack.remove(i);
		int request = requests.remove(i);
		if (i == stack.size()) {
			screen.pause();
			if (!stack.isEmpty()) {
				ActivityController<? extends Activity> back = stack.get(i - 1).restart();
				if (request >= 0) {
					shadowOf(back.get()).callOnActivityResult(request, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
				}
				back.resume();
				System.out.println("back to: " + back.get().getClass().getName());
			}
			stop(screen);
		}
		try {
			screen.destroy();
		} catch (SecurityException exit) { // the host's trap of System.exit
			System.out.println(exit.getMessage());
		}
		if (stack.isEmpty()) System.out.println("the app has closed");
	}

	/**
	 * Lets the app's threads and the looper run, and does what Android does meanwhile: runs started
	 * services and ends stopped ones, sends SMS, opens started screens and closes finished ones, turns
	 * the screen, creates surfaces. Then prints the front screen's windows, and a new toast.
	 */
	private void settle() throws Exception {
		pass(1500);
		boolean moved = true;
		while (moved && !stack.isEmpty()) {
			List<Service> started = TestHost.runStartedServices();
			for (Service service : started) System.out.println("service started: " + service.getClass().getName());
			for (Service service : TestHost.stopServices()) System.out.println("service stopped: " + service.getClass().getName());
			moved = !started.isEmpty() | TestHost.sendSms() != null;
			ShadowActivity shadow = shadowOf(top());
			Intent next = shadow.getNextStartedActivity();
			ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
			moved |= next != null;
			if (next != null && next.getComponent() != null) {
				open(next, forResult.requestCode);
			} else if (next != null) {
				System.out.println("Android is asked for: " + next);
			}
			for (int i = stack.size() - 1; i >= 0 && next == null; i--) {
				if (stack.get(i).get().isFinishing()) {
					close(i);
					moved = true;
				}
			}
			if (!stack.isEmpty()) {
				Activity front = top();
				if (TestHost.orient(stack.get(stack.size() - 1))) {
					turned();
					moved = true;
				}
				if (top() != front) {
					System.out.println("relaunched: " + top().getClass().getName());
				}
				moved |= TestHost.surfaces(top(), true);
			}
			if (moved) pass(1500);
		}
		if (stack.isEmpty()) return;
		System.out.println("screen of " + top().getClass().getName() + ":");
		for (View window : TestHost.windows(top())) {
			dump(window, "  ");
		}
		if (ShadowToast.getLatestToast() != toast) {
			toast = ShadowToast.getLatestToast();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void turned() {
		System.out.println("the screen turns: " + (RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait"));
	}

	/** Lets that much of the app's time pass, never faster than real time (the app's threads run meanwhile). */
	private void pass(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (!stack.isEmpty()) TestHost.frame(top());
			Thread.sleep(20);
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
		if (v instanceof WebView) {
			line.append(" page=").append(((WebView) v).getUrl());
		}
		if (v instanceof MediaController.MediaPlayerControl) {
			MediaController.MediaPlayerControl video = (MediaController.MediaPlayerControl) v;
			line.append(video.isPlaying() ? " playing " : " stopped ").append(video.getCurrentPosition() / 1000).append(" s of ").append(Math.max(0, video.getDuration() / 1000));
		}
		System.out.println(line);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
		}
	}
}
