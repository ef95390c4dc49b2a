/*
 * Receives device and app broadcasts and turns each into a typed event posted on the shared
 * EventBus. register sets up one shared receiver instance, then onReceive matches the action and
 * calls one handle method. Each handle method drops repeats that arrive within
 * THROTTLE_INTERVAL_MS of the last dispatch of the same kind. register also attaches a process
 * lifecycle observer and starts ScreenReceiverRegistrar and ScreenStateMonitor, so it must run
 * before any events are expected.
 */
package app.splash;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import androidx.lifecycle.ApplicationLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Objects;

import analytics.events.EventTracker;
import app.ads.launch.RestrictionChecker;
import eventbus.EventBus;
import eventbus.EventBusProvider;
import app.callback.AppState;
import app.manager.AdPreloader;
import app.notify.Constants;
import app.notify.NetworkState;
import app.notify.DataPayload;
import app.notify.Placeholder;
import app.notify.TextPayload;
import app.notify.TitlePayload;
import app.notify.ToggleState;
import app.notify.PresenceState;
import logging.AppLogger;
import app.util2.StringDecoder;

public class ScreenEventReceiver extends BroadcastReceiver {
    public static final String ACTION_APP_EVENT;
    public static final String ACTION_APP_EVENT_ALT;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; every
     * registration and unregistration uses this one instance.
     */
    public static volatile ScreenEventReceiver INSTANCE = null;
    /**
     * Static and unsynchronized, so register and unregister are expected to be called from one
     * thread.
     */
    public static boolean registered = false;
    // Minimum time between two dispatches of the same event.
    public static final long THROTTLE_INTERVAL_MS = 350L;
    /**
     * Per-event elapsedRealtime stamps of the last dispatch. They are written only by the handle
     * methods, which run from onReceive; receivers registered without a Handler get onReceive on
     * the main thread.
     */
    public long lastUserPresentAt = 0;
    public long lastUserAbsentAt = 0;
    public long lastScreenOnAt = 0;
    public long lastScreenOffAt = 0;
    public long lastPowerConnectedAt = 0;
    public long lastPowerDisconnectedAt = 0;
    public long lastPackageAddedAt = 0;
    public long lastPackageRemovedAt = 0;
    public long lastPackageChangedAt = 0;
    public long lastCustomActionAt = 0;
    public long lastBackgroundShowAt = 0;

    static {
        // Both values are fixed once at class load, so the custom filter in register and the
        // comparisons in onReceive use the same strings.
        String encodedAction = StringDecoder.decode("", "");
        ACTION_APP_EVENT = encodedAction;
        String encodedActionAlt = StringDecoder.decode("", "");
        ACTION_APP_EVENT_ALT = encodedActionAlt;
    }

    public static ScreenEventReceiver getInstance() {
        // The first check skips locking once the instance exists; the second check stops two
        // threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (ScreenEventReceiver.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ScreenEventReceiver();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Registers one receiver for several filters, so a single onReceive sees screen, power,
     * package and custom actions.
     */
    public static void register(Application application) {
        // registered becomes true only inside the innermost branch below, so this guard blocks
        // repeat calls only after the screen filters have been registered; otherwise a later call
        // runs the package registrations and the rest again.
        if (!registered) {
            AdPreloader.getInstance().preload();
            // Screen and custom filters are added only while the app is in the foreground,
            // RestrictionChecker is off and AppState is not locked; each failed condition is
            // logged instead.
            if (AppState.isForeground() && !RestrictionChecker.isEnabled()) {
                AdPreloader.getInstance().preload();
                if (!AppState.isLocked()) {
                    AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
                    registered = true;
                    IntentFilter screenFilter = new IntentFilter();
                    screenFilter.addAction(StringDecoder.decode("", ""));
                    screenFilter.addAction(StringDecoder.decode("", ""));
                    screenFilter.addAction(StringDecoder.decode("", ""));
                    // Both the plain actions above and their ScreenAction variants are added;
                    // onReceive uses Build.BRAND to decide which one of each pair to act on.
                    screenFilter.addAction(ScreenAction.ACTION_SCREEN_ON.getRealAction(application));
                    screenFilter.addAction(ScreenAction.ACTION_SCREEN_OFF.getRealAction(application));
                    screenFilter.addAction(ScreenAction.ACTION_USER_PRESENT.getRealAction(application));
                    screenFilter.addAction(ScreenAction.ACTION_USER_ABSENT.getRealAction(application));
                    screenFilter.addAction(ScreenAction.BACKGROUND_SHOW.getRealAction(application));
                    // Priority only changes delivery order for ordered broadcasts; normal
                    // broadcasts ignore it.
                    screenFilter.setPriority(1000);
                    application.registerReceiver(getInstance(), screenFilter);
                    AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + screenFilter + StringDecoder.decode("", "") + getInstance());
                    // The custom actions go in their own filter with the two constants from the
                    // static initializer.
                    IntentFilter customFilter = new IntentFilter();
                    customFilter.addAction(ACTION_APP_EVENT_ALT);
                    customFilter.addAction(ACTION_APP_EVENT);
                    customFilter.setPriority(1000);
                    application.registerReceiver(getInstance(), customFilter);
                } else {
                    AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
                }
            } else {
                AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
            }
            // This filter has no data scheme, so it matches only intents that carry no data.
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(StringDecoder.decode("", ""));
            packageFilter.addAction(StringDecoder.decode("", ""));
            packageFilter.setPriority(1000);
            application.registerReceiver(getInstance(), packageFilter);
            AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + packageFilter + StringDecoder.decode("", "") + getInstance());
            IntentFilter packageGlobal = new IntentFilter();
            packageGlobal.addAction(StringDecoder.decode("", ""));
            packageGlobal.addAction(StringDecoder.decode("", ""));
            packageGlobal.addAction(StringDecoder.decode("", ""));
            // With a data scheme set, this filter matches only intents whose data uses that
            // scheme, which is why it is kept apart from the filter above. The package handlers
            // read getDataString from such intents.
            packageGlobal.addDataScheme(StringDecoder.decode("", ""));
            packageGlobal.setPriority(1000);
            application.registerReceiver(getInstance(), packageGlobal);
            AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + packageGlobal + StringDecoder.decode("", "") + getInstance());
            // The observer, ScreenReceiverRegistrar and ScreenStateMonitor are started whenever
            // the guard passes, including when the screen filters were skipped.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(ApplicationLifecycleObserver.SINGLETON);
            ScreenReceiverRegistrar.INSTANCE.registerReceivers();
            ScreenStateMonitor.Companion.getInstanceLazy().start(application);
        }
    }

    /**
     * Only removes the receiver registrations; the lifecycle observer and ScreenStateMonitor
     * started in register are left running.
     */
    public static void unregister(Application application) {
        if (registered) {
            registered = false;
            // unregisterReceiver removes every filter this instance was registered with, not just
            // one.
            application.unregisterReceiver(getInstance());
        }
    }

    /**
     * Uses the same throttle as the other handlers: elapsedRealtime keeps counting through deep
     * sleep and never goes back. With the stamp at 1000 ms, a call at 1300 ms gives 300, which is
     * not above 350, so it is dropped and the stamp stays 1000; a call at 1351 ms dispatches and
     * moves the stamp to 1351.
     */
    public final void handleBackgroundShow(Context context) {
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
        long now = SystemClock.elapsedRealtime();
        // The comparison is strict, so a call exactly 350 ms after the last dispatch is dropped. A
        // stamp of 0 lets the first call through once uptime passes 350 ms.
        if (now - this.lastBackgroundShowAt > THROTTLE_INTERVAL_MS) {
            AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
            this.lastBackgroundShowAt = now;
            EventTracker.INSTANCE.logNotification(StringDecoder.decode("", ""), 0L, null, false);
            // Logs an analytics notification before posting Placeholder, and returns so the drop
            // log below runs only for throttled calls.
            EventBusProvider.get(EventBus.class).post(Placeholder.class.getName(), new Placeholder(), 0L);
            return;
        }
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
    }

    /**
     * Unlike handleBackgroundShow, a throttled call here is dropped silently; both custom actions
     * in onReceive end up here and share one stamp.
     */
    public final void handleCustomAction(Context context) {
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastCustomActionAt > THROTTLE_INTERVAL_MS) {
            this.lastCustomActionAt = now;
            EventTracker.INSTANCE.logAddToCart(StringDecoder.decode("", ""), 0L, null, true);
            EventBusProvider.get(EventBus.class).post(Constants.class.getName(), new Constants(), 0L);
        }
    }

    /**
     * The three package handlers each keep their own stamp, so an added, removed and changed
     * broadcast for one package in quick succession are all posted.
     */
    public final void handlePackageAdded(Intent intent) {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastPackageAddedAt > THROTTLE_INTERVAL_MS) {
            this.lastPackageAddedAt = now;
            // getDataString returns null when the intent has no data, and that null is passed into
            // the payload as is.
            EventBusProvider.get(EventBus.class).post(TextPayload.class.getName(), new TextPayload(intent.getDataString()), 0L);
        }
    }

    public final void handlePackageRemoved(Intent intent) {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastPackageRemovedAt > THROTTLE_INTERVAL_MS) {
            this.lastPackageRemovedAt = now;
            EventBusProvider.get(EventBus.class).post(DataPayload.class.getName(), new DataPayload(intent.getDataString()), 0L);
        }
    }

    public final void handlePackageChanged(Intent intent) {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastPackageChangedAt > THROTTLE_INTERVAL_MS) {
            this.lastPackageChangedAt = now;
            EventBusProvider.get(EventBus.class).post(TitlePayload.class.getName(), new TitlePayload(intent.getDataString()), 0L);
        }
    }

    /**
     * Connect and disconnect post the same NetworkState type with true or false, but keep separate
     * stamps, so a quick connect then disconnect both get through.
     */
    public final void handlePowerConnected(Context context) {
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastPowerConnectedAt > THROTTLE_INTERVAL_MS) {
            this.lastPowerConnectedAt = now;
            EventBusProvider.get(EventBus.class).post(NetworkState.class.getName(), new NetworkState(true), 0L);
        }
    }

    public final void handlePowerDisconnected(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastPowerDisconnectedAt > THROTTLE_INTERVAL_MS) {
            this.lastPowerDisconnectedAt = now;
            EventBusProvider.get(EventBus.class).post(NetworkState.class.getName(), new NetworkState(false), 0L);
        }
    }

    /**
     * Screen off and screen on share ToggleState with false and true, each with its own stamp.
     */
    public final void handleScreenOff(Context context) {
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastScreenOffAt > THROTTLE_INTERVAL_MS) {
            this.lastScreenOffAt = now;
            EventBusProvider.get(EventBus.class).post(ToggleState.class.getName(), new ToggleState(false), 0L);
        }
    }

    public final void handleScreenOn(Context context) {
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastScreenOnAt > THROTTLE_INTERVAL_MS) {
            this.lastScreenOnAt = now;
            EventBusProvider.get(EventBus.class).post(ToggleState.class.getName(), new ToggleState(true), 0L);
        }
    }

    /**
     * User absent and user present share PresenceState with false and true.
     */
    public final void handleUserAbsent(Context context) {
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastUserAbsentAt > THROTTLE_INTERVAL_MS) {
            this.lastUserAbsentAt = now;
            EventBusProvider.get(EventBus.class).post(PresenceState.class.getName(), new PresenceState(false), 0L);
        }
    }

    public final void handleUserPresent(Context context) {
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""));
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastUserPresentAt > THROTTLE_INTERVAL_MS) {
            this.lastUserPresentAt = now;
            EventBusProvider.get(EventBus.class).post(PresenceState.class.getName(), new PresenceState(true), 0L);
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Each branch decodes its action string again and compares it with Objects.equals, so a
        // null action falls through every branch; the first match wins.
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + intent.getAction());
        // For one device brand the ScreenAction variant is handled instead of the plain action.
        if (Objects.equals(intent.getAction(), StringDecoder.decode("", ""))) {
            if (!Build.BRAND.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                handleScreenOn(context);
            }
        } else if (Objects.equals(intent.getAction(), ScreenAction.ACTION_SCREEN_ON.getRealAction(context))) {
            if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                handleScreenOn(context);
            }
        } else if (Objects.equals(intent.getAction(), StringDecoder.decode("", ""))) {
            if (!Build.BRAND.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                handleScreenOff(context);
            }
        } else if (Objects.equals(intent.getAction(), ScreenAction.ACTION_SCREEN_OFF.getRealAction(context))) {
            if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                handleScreenOff(context);
            }
        } else if (Objects.equals(intent.getAction(), StringDecoder.decode("", ""))) {
            if (!Build.BRAND.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                handleUserPresent(context);
            }
        } else if (Objects.equals(intent.getAction(), ScreenAction.ACTION_USER_PRESENT.getRealAction(context))) {
            if (Build.BRAND.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                handleUserPresent(context);
            }
        } else if (Objects.equals(intent.getAction(), ScreenAction.ACTION_USER_ABSENT.getRealAction(context))) {
            // User absent and background show have only the ScreenAction form and no brand test.
            handleUserAbsent(context);
        } else if (Objects.equals(intent.getAction(), ScreenAction.BACKGROUND_SHOW.getRealAction(context))) {
            handleBackgroundShow(context);
        } else if (Objects.equals(intent.getAction(), StringDecoder.decode("", ""))) {
            handlePowerConnected(context);
        } else if (Objects.equals(intent.getAction(), StringDecoder.decode("", ""))) {
            handlePowerDisconnected(context);
        } else if (Objects.equals(intent.getAction(), StringDecoder.decode("", ""))) {
            handlePackageAdded(intent);
        } else if (Objects.equals(intent.getAction(), StringDecoder.decode("", ""))) {
            handlePackageRemoved(intent);
        } else if (Objects.equals(intent.getAction(), StringDecoder.decode("", ""))) {
            handlePackageChanged(intent);
        } else if (Objects.equals(intent.getAction(), ACTION_APP_EVENT)) {
            // getStringExtra returns null for a missing extra, and equalsIgnoreCase(null) is
            // false, so an intent missing either extra is ignored.
            String key = intent.getStringExtra(StringDecoder.decode("", ""));
            String value = intent.getStringExtra(StringDecoder.decode("", ""));
            // Both extras must match their expected values, ignoring case, before the custom
            // action is handled.
            if (StringDecoder.decode("", "").equalsIgnoreCase(key) && StringDecoder.decode("", "").equalsIgnoreCase(value)) {
                handleCustomAction(context);
            }
        } else if (Objects.equals(intent.getAction(), ACTION_APP_EVENT_ALT)) {
            // The alternate action needs only one extra, which may match any of three accepted
            // values.
            String key2 = intent.getStringExtra(StringDecoder.decode("", ""));
            // Returns without doing anything when the extra matches none of the three values,
            // including when it is absent.
            if (!StringDecoder.decode("", "").equalsIgnoreCase(key2) && !StringDecoder.decode("", "").equalsIgnoreCase(key2) && !StringDecoder.decode("", "").equalsIgnoreCase(key2)) {
                return;
            } else {
                handleCustomAction(context);
            }
        }
    }
}
