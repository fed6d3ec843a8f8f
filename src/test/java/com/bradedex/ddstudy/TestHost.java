package com.bradedex.ddstudy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.android.internal.telephony.ISms;
import com.bradedex.ddstudy.util.UserSession;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubs.StubServer;

/**
 * The host's part of a run (what Android does and Robolectric does not): the stand-in server as
 * the network, time passing for the app's threads, the services the app starts, media info for
 * the players, the phone's SMS service, the window system (surfaces, Back, the screen's
 * orientation), the camera, and a trapped System.exit.
 */
public final class TestHost {
	public static StubServer server;

	private TestHost() {
	}

	/**
	 * A fresh stand-in server (fresh data) as the JVM's HTTP proxy; System.exit is trapped. The
	 * session singleton, which outlives a test in Robolectric's sandbox, starts anew as on a new run.
	 */
	public static StubServer start() throws Exception {
		// Robolectric raises the app's targetSdkVersion to its own minimum; the manifest's 19 keeps
		// the implicit service intents of the app's time valid, as on a device.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 19;
		// a spinner pick notifies its listener once, as on a device (Robolectric's own extra call is off)
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		Field session = UserSession.class.getDeclaredField("instance");
		session.setAccessible(true);
		session.set(null, null);
		if (server != null) {
			server.stop();
		}
		server = StubServer.startAsProxy();
		lastSms = null;
		heldLandscape = false;
		services.clear();
		trapExit();
		// no media decoding here: the app's own raw files last as long as they really do, served media
		// (a placeholder clip) five minutes, past every point and trial in stubs/data.txt; a local file
		// that is missing, empty or not an MP4 fails as on a phone (media)
		Application app = RuntimeEnvironment.getApplication();
		Map<DataSource, Integer> raw = new HashMap<DataSource, Integer>();
		for (Field f : R.raw.class.getFields()) {
			int id = f.getInt(null);
			try (InputStream in = app.getResources().openRawResource(id)) {
				raw.put(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + id)), length(in.readAllBytes()));
			}
		}
		ShadowMediaPlayer.setCreateListener((player, shadow) -> newest = shadow);
		ShadowMediaPlayer.setMediaInfoProvider(source -> media(source, raw.getOrDefault(source, 300000)));
		// a phone has the system SMS service; Robolectric registers none (its SmsManager records the sends)
		Binder binder = new Binder();
		ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
				new Class<?>[] { ISms.class }, (proxy, method, args) -> method.getName().equals("asBinder") ? binder
						: method.getReturnType().isPrimitive() ? Array.get(Array.newInstance(method.getReturnType(), 1), 0) : null));
		return server;
	}

	/** The player made last: a VideoView makes a new one for each source, and gives it the source at once. */
	private static ShadowMediaPlayer newest;

	/**
	 * What a phone's player makes of a source. A local file (a path or a file: URI) that is missing
	 * or empty can't be set (IOException); one without an MP4's ftyp box at its start is set, and
	 * fails to prepare with an error to the player's OnErrorListener.
	 */
	private static ShadowMediaPlayer.MediaInfo media(DataSource source, int length) {
		String key = ReflectionHelpers.getField(source, "dataSource");
		if (!key.startsWith("/") && !key.startsWith("file:")) {
			return new ShadowMediaPlayer.MediaInfo(length, 0);
		}
		try (InputStream in = new FileInputStream(Uri.parse(key).getPath())) {
			byte[] head = in.readNBytes(8);
			if (head.length == 0) {
				throw new IOException("setDataSource failed: empty file " + key);
			}
			if (head.length < 8 || !new String(head, 4, 4, "US-ASCII").equals("ftyp")) {
				newest.postEvent((player, shadow) -> shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED));
				return new ShadowMediaPlayer.MediaInfo(0, -1); // never prepared
			}
		} catch (IOException e) {
			throw TestHost.<RuntimeException>sneaky(e);
		}
		return new ShadowMediaPlayer.MediaInfo(length, 0);
	}

	/** Throws e past a signature that declares no checked exception (setDataSource declares IOException). */
	@SuppressWarnings("unchecked")
	private static <T extends Exception> RuntimeException sneaky(Exception e) throws T {
		throw (T) e;
	}

	/** The length in ms of a WAV file (its frames) or of an MP4 file (its movie header, mvhd). */
	private static int length(byte[] media) throws Exception {
		if (new String(media, 0, 4, "US-ASCII").equals("RIFF")) {
			AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(media));
			return (int) (in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
		}
		int at = new String(media, "ISO-8859-1").indexOf("mvhd"); // version 0: time scale, then duration
		ByteBuffer mvhd = ByteBuffer.wrap(media);
		return (int) (mvhd.getInt(at + 20) * 1000L / mvhd.getInt(at + 16));
	}

	/** Lets time pass on the main looper until cond holds (the app's threads post to it), 20 s at most. */
	public static void waitFor(BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** The services running, one instance of each class, as Android keeps them. */
	private static final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<Class<?>, ServiceController<? extends Service>>();
	private static int startId;

	/**
	 * Runs every start of a service that the app has made since the last call, as Android would: a
	 * service not running is created, then each start reaches the running instance's onStartCommand.
	 */
	public static List<Service> runStartedServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadow = shadowOf(app);
		List<Service> started = new ArrayList<Service>();
		Intent intent;
		while ((intent = shadow.getNextStartedService()) != null) {
			ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
			Class<? extends Service> cls = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
			ServiceController<? extends Service> service = services.get(cls);
			if (service == null) {
				service = Robolectric.buildService(cls, intent).create();
				services.put(cls, service);
			}
			started.add(service.withIntent(intent).startCommand(0, ++startId).get());
		}
		return started;
	}

	/**
	 * Destroys every running service that the app has stopped (stopService) or that stopped itself
	 * (stopSelf) since the last call, as Android would; returns them.
	 */
	public static List<Service> stopServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Set<String> stop = new HashSet<String>();
		Intent intent;
		while ((intent = shadowOf(app).getNextStoppedService()) != null) {
			ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
			if (info != null) {
				stop.add(info.serviceInfo.name);
			}
		}
		List<Service> stopped = new ArrayList<Service>();
		for (ServiceController<? extends Service> service : new ArrayList<ServiceController<? extends Service>>(services.values())) {
			if (stop.contains(service.get().getClass().getName()) || shadowOf(service.get()).isStoppedBySelf()) {
				services.remove(service.get().getClass());
				stopped.add(service.destroy().get());
			}
		}
		return stopped;
	}

	/** The shown windows of an activity (its own, its dialogs', its popups'), the front one last. */
	public static List<View> windows(Activity activity) {
		List<View> out = new ArrayList<View>();
		for (ViewRootImpl root : WindowManagerGlobal.getInstance().getRootViews(activity.getWindow().getAttributes().token)) {
			if (root.getView() != null && root.getView().isShown()) {
				out.add(root.getView());
			}
		}
		// the activity's own window is at the back, whenever the others were added
		out.sort(Comparator.comparing(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
		return out;
	}

	/**
	 * A frame of the display: each window of the front screen that has changed since it was last
	 * drawn is drawn again, as the phone does on its next frame (scrolls move on in their draw).
	 */
	public static void frame(Activity activity) {
		for (View window : windows(activity)) {
			if (window.isDirty() && window.getWidth() > 0 && window.getHeight() > 0) {
				window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
			}
		}
	}

	/** The window that has the focus: the front one of the activity's that takes it (popups do not). */
	public static View focused(Activity activity) {
		List<View> windows = windows(activity);
		for (int i = windows.size() - 1; i >= 0; i--) {
			if ((((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
				return windows.get(i);
			}
		}
		return activity.getWindow().getDecorView();
	}

	/**
	 * Back as a phone delivers it: both key events to the focused window (a dialog in front, else the
	 * activity); when another window takes the focus while the key is down, the key-up reaches the
	 * first one cancelled.
	 */
	public static void back(Activity activity) {
		View window = focused(activity);
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		window.dispatchKeyEvent(focused(activity) == window ? up : KeyEvent.changeFlags(up, KeyEvent.FLAG_CANCELED));
	}

	private static final Set<SurfaceView> surfaced = Collections.newSetFromMap(new WeakHashMap<SurfaceView, Boolean>());

	/**
	 * The window system's part for the surfaces of an activity's windows: a SurfaceView that is
	 * shown gets its surface (created, then changed to its size), one no longer shown or of a screen
	 * that is no longer visible loses it. Returns whether any surface came or went.
	 */
	public static boolean surfaces(Activity activity, boolean visible) {
		boolean changed = false;
		List<View> views = new ArrayList<View>(windows(activity));
		views.add(activity.getWindow().getDecorView());
		while (!views.isEmpty()) {
			View v = views.remove(views.size() - 1);
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					views.add(((ViewGroup) v).getChildAt(i));
				}
			}
			if (!(v instanceof SurfaceView) || (visible && v.isShown()) == surfaced.contains(v)) {
				continue;
			}
			boolean create = !surfaced.remove(v);
			if (create) {
				surfaced.add((SurfaceView) v);
			}
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
				if (create) {
					cb.surfaceCreated(holder);
				} else {
					cb.surfaceDestroyed(holder);
				}
			}
			if (create) {
				holder.emitSurfaceChanged(PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
			}
			changed = true;
		}
		return changed;
	}

	/** How the user holds the phone: upright, unless turned (RunApp's step turn). */
	public static boolean heldLandscape;
	private static Activity front;

	/**
	 * The screen turns as a phone's does: to what an activity asks for (a fixed orientation), else to
	 * how the phone is held. Returns whether it turned.
	 */
	public static boolean turn(int asked) {
		boolean land = ActivityInfo.isFixedOrientationLandscape(asked) || !ActivityInfo.isFixedOrientationPortrait(asked) && heldLandscape;
		boolean turned = land != (RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (turned) {
			RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
		}
		return turned;
	}

	/**
	 * The screen turns for the activity in front: to what it asks for, in its code or in its manifest
	 * entry. Its windows are laid out at the display's size, and it gets a configuration it has not
	 * had yet: onConfigurationChanged where its manifest declares those changes, else it is
	 * relaunched. Returns whether the screen turned.
	 */
	public static boolean orient(ActivityController<? extends Activity> screen) throws Exception {
		Activity activity = screen.get();
		int asked = activity.getRequestedOrientation();
		boolean turned = turn(asked != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ? asked
				: activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
		Configuration last = ReflectionHelpers.getField(activity, "mCurrentConfig");
		if (last.diff(RuntimeEnvironment.getApplication().getResources().getConfiguration()) != 0) {
			screen.configurationChange();
		}
		if (turned || front != screen.get()) {
			front = screen.get();
			for (ViewRootImpl root : WindowManagerGlobal.getInstance().getRootViews(front.getWindow().getAttributes().token)) {
				((ShadowViewRootImpl) Shadow.extract(root)).callDispatchResized();
			}
		}
		return turned;
	}

	/** The camera sees a QR code of text: the scanner's open camera delivers a preview frame (NV21) showing it. */
	public static void scan(Activity scanner, String text) throws Exception {
		Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "cameraManager"), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height / 2, size.height / 2);
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				frame[y * size.width + x] = (byte) (x < qr.getWidth() && y < qr.getHeight() && qr.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
	}

	private static ShadowSmsManager.TextSmsParams lastSms;

	/**
	 * The phone's SMS service and network: the latest SMS the app handed it goes out (the stand-in
	 * backend takes those to its service number), then its sent report (RESULT_OK) and its delivery
	 * report go back to the app. Returns it, or null when there was none new.
	 */
	public static ShadowSmsManager.TextSmsParams sendSms() {
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		if (sms == null || sms == lastSms) {
			return null;
		}
		lastSms = sms;
		Application app = RuntimeEnvironment.getApplication();
		server.sms(sms.getDestinationAddress(), sms.getText());
		if (sms.getSentIntent() != null) {
			app.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
		}
		if (sms.getDeliveryIntent() != null) {
			app.sendBroadcast(shadowOf(sms.getDeliveryIntent()).getSavedIntent());
		}
		return sms;
	}

	/** MainActivity.onDestroy calls System.exit(0): the host traps it (SecurityException) instead of dying. */
	@SuppressWarnings("removal")
	static void trapExit() {
		if (System.getSecurityManager() instanceof ExitTrap) {
			return;
		}
		System.setSecurityManager(new ExitTrap());
	}

	@SuppressWarnings("removal")
	static final class ExitTrap extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			for (StackTraceElement e : new Throwable().getStackTrace()) {
				if (e.getClassName().startsWith("com.bradedex.ddstudy.") && !e.getClassName().startsWith(TestHost.class.getName())) {
					throw new SecurityException("System.exit(" + status + ") trapped by the host");
				}
			}
		}
	}
}
