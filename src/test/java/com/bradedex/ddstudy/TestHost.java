package com.bradedex.ddstudy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.bradedex.ddstudy.util.UserSession;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.StubServer;

/**
 * The host's part of a run (what Android does and Robolectric does not): the stand-in server as
 * the network, time passing for the app's threads, the services the app starts, media info for
 * the players, and a trapped System.exit.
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
		trapExit();
		// no media decoding here: every source the app plays is a minute long and prepares at once
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		return server;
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

	/** Runs every service that the app has started since the last call, as Android would. */
	public static List<Service> runStartedServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadow = shadowOf(app);
		List<Service> started = new ArrayList<Service>();
		Intent intent;
		while ((intent = shadow.getNextStartedService()) != null) {
			ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
			Class<? extends Service> cls = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
			Service service = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
			started.add(service);
		}
		return started;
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
