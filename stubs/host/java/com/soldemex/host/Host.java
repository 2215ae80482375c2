package com.soldemex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewRootImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;
import org.strongswan.android.logic.VpnStateService;

import de.blinkt.openvpn.core.VpnStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Does the part of Android that Robolectric leaves out, and only that: it binds the strongSwan
 * service, starts each activity the app starts, moves the ones below through their lifecycle,
 * delivers results to the activity that asked, shows and hides their windows, answers the VPN
 * consent dialog as a user who allows it, and lets the main looper and the network run.
 * Intents for other apps (store page, e-mail, browser) are kept in {@link #outside}.
 */
public class Host {

    private static final long STEP_MS = 50;
    private static Application deviceApp;
    /** What VpnService.prepare returns until the user has granted VPN consent, as on a device. */
    public static final ComponentName VPN_CONSENT =
            new ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog");

    private final List<Running> stack = new ArrayList<>();
    private Canvas display = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    public final List<Intent> outside = new ArrayList<>();
    public final List<Activity> reached = new ArrayList<>();

    private static class Running {
        final ActivityController<? extends Activity> controller;
        final Running parent;
        final int requestCode;

        Running(ActivityController<? extends Activity> controller, Running parent, int requestCode) {
            this.controller = controller;
            this.parent = parent;
            this.requestCode = requestCode;
        }
    }

    /**
     * The device with its app: gives it an ANDROID_ID (Robolectric has none) before the app is
     * created, since robolectric.properties makes the app lazy, and creates the content providers
     * its manifest declares (Picasso's), as Android does when the app starts and Robolectric doesn't.
     * A new device runs a new process: the OpenVPN status the last one left behind is cleared. VPN
     * consent is not yet given. Frames come as the clock runs, as on a device (Robolectric's default
     * moves the clock on each frame, so an endless animation would never let it idle). The new
     * process starts with an empty AsyncTask queue: what the last one left on it (the 5 s
     * connection check) runs out first.
     */
    public static Application device() {
        if (Settings.Secure.getString(null, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        }
        Application app = RuntimeEnvironment.getApplication();
        if (app != deviceApp) {
            deviceApp = app;
            CountDownLatch drained = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
            try {
                drained.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            VpnStatus.reset();
            ShadowVpnService.setPrepareResult(new Intent().setComponent(VPN_CONSENT));
            ShadowChoreographer.setPaused(true);
            try {
                ProviderInfo[] providers = app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
                for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                    Robolectric.setupContentProvider(
                            Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return app;
    }

    /** Binds VpnStateService for StrongSwanUtils and starts the given activity as a launcher does. */
    public static Host launch(Class<? extends Activity> activity) {
        Application app = device();
        VpnStateService service = Robolectric.setupService(VpnStateService.class);
        // For its own intent only: other services (Play billing) stay unbound, as on a device
        // without them.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, VpnStateService.class),
                new ComponentName(app, VpnStateService.class), service.onBind(new Intent()));
        Host host = new Host();
        host.start(new Intent(app, activity), null, -1);
        return host;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the app for about ms milliseconds of its clock. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            step();
        }
    }

    /** Runs the app until the condition holds; fails after timeoutMs of its clock. */
    public void runUntil(BooleanSupplier condition, long timeoutMs) {
        for (long t = 0; !condition.getAsBoolean(); t += STEP_MS) {
            if (t > timeoutMs) throw new AssertionError("timed out; top activity: " + top());
            step();
        }
    }

    /** Runs the app until an activity of the class is running, and returns the newest one. */
    public <T extends Activity> T await(Class<T> activity, long timeoutMs) {
        runUntil(() -> running(activity) != null, timeoutMs);
        return running(activity);
    }

    /** The newest running activity of the class, or null. */
    public <T extends Activity> T running(Class<T> activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity candidate = stack.get(i).controller.get();
            if (activity.isInstance(candidate)) return activity.cast(candidate);
        }
        return null;
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        // Draws the top screen as the display does, whole and at the frame's time: views that move
        // while drawn (the drawer opening or closing, view animations) advance.
        if (top() != null) draw(top().getWindow().getDecorView());
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        follow();
    }

    private void draw(View window) {
        if (display.getWidth() != window.getWidth() || display.getHeight() != window.getHeight()) {
            display = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        }
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(display);
    }

    private void follow() {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            // Robolectric keeps what every activity started in one list and hands out the newest
            // first: they are started in the order the app asked for them.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                started.add(0, next);
            }
            Running caller = caller();
            for (ShadowActivity.IntentForResult next : started) {
                start(next.intent, caller, next.requestCode);
                changed = true;
            }
            for (Running running : new ArrayList<>(stack)) {
                if (running.controller.get().isFinishing()) {
                    finish(running);
                    changed = true;
                }
            }
        }
    }

    /** The activity that asked: taken to be the topmost one that is not finishing. */
    private Running caller() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).controller.get().isFinishing()) return stack.get(i);
        }
        return null;
    }

    private void start(Intent intent, Running parent, int requestCode) {
        Class<? extends Activity> activity = appActivity(intent);
        if (activity == null) {
            outside.add(intent);
            if (VPN_CONSENT.equals(intent.getComponent()) && parent != null && requestCode >= 0) {
                grantVpnConsent(parent, requestCode);
            }
            return;
        }
        Running below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.controller.pause();
        Running running = new Running(Robolectric.buildActivity(activity, intent), parent, requestCode);
        stack.add(running);
        running.controller.setup();
        showWindow(running, true);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay()); // its first frame
        reached.add(running.controller.get());
        if (below != null) {
            below.controller.stop();
            showWindow(below, false);
        }
    }

    /** The user leaves the app for another one (the store page, Home) and comes back to it. */
    public void leaveAndReturn() {
        Running top = stack.get(stack.size() - 1);
        top.controller.pause().stop();
        showWindow(top, false);
        top.controller.restart().resume();
        showWindow(top, true);
    }

    /** The window manager shows the window of an activity that comes up and hides one that goes under. */
    private static void showWindow(Running running, boolean visible) {
        ViewRootImpl root = running.controller.get().getWindow().getDecorView().getViewRootImpl();
        if (root != null) root.dispatchAppVisibility(visible);
    }

    /** The system's consent dialog: the user allows the VPN, and prepare returns null from now on. */
    private void grantVpnConsent(Running parent, int requestCode) {
        ShadowVpnService.setPrepareResult(null);
        parent.controller.pause();
        shadowOf(parent.controller.get()).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        parent.controller.resume();
    }

    private void finish(Running running) {
        boolean wasTop = running == stack.get(stack.size() - 1);
        stack.remove(running);
        if (wasTop) running.controller.pause();
        Activity finished = running.controller.get();
        if (running.parent != null && running.requestCode >= 0 && stack.contains(running.parent)) {
            ShadowActivity shadow = shadowOf(finished);
            shadowOf(running.parent.controller.get()).callOnActivityResult(
                    running.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            Running below = stack.get(stack.size() - 1);
            below.controller.restart().resume();
            showWindow(below, true);
        }
        if (wasTop) running.controller.stop();
        running.controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> appActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) return null;
        try {
            Class<?> type = Class.forName(component.getClassName());
            return Activity.class.isAssignableFrom(type) ? (Class<? extends Activity>) type : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
