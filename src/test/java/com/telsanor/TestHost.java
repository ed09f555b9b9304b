/*
 * Helpers shared by the Robolectric tests to act as the host app. start resets the three launch
 * services and CoreMain's flags, builds an activity and gives CoreMain a mutable copy of the
 * placements, while ad and show build the records the services take. The other helpers reach into
 * the test environment: metaData writes the manifest bundle that app ids are read from, idle and
 * idleFor run the main looper, nextScreen takes started activities, and get and set read or write
 * private fields by reflection. Calls records each message so tests can compare their what codes
 * in order.
 */
package com.telsanor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.adunymuln.proto.UnyLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.ShowInfos;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Plays the host app: starts the library with its placements and records what it is told. */
public final class TestHost {
    /** A host activity, with fresh services, the flags at their defaults and these placements. */
    public static Activity start(AdInfos... placements) {
        // Each service keeps its instance in the static m_this field, so clearing it stops a
        // service built in an earlier test from carrying over; set fails the test if a class has
        // no such field.
        for (Class<?> service : new Class<?>[] {FbLaunchService.class, AmLaunchService.class, UnyLaunchService.class}) {
            set(service, null, "m_this", null);
        }
        // Both flags are static in CoreMain and would otherwise keep whatever an earlier test set,
        // such as turning ads off or setting FbTest.
        CoreMain.setAdEnable(true);
        CoreMain.setFbTest(false);
        // setup drives the activity through create, start and resume, so the library gets a fully
        // running activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Arrays.asList alone would give a fixed-size list, so the placements are copied into an
        // ArrayList; with no arguments the list is empty and every CoreMain lookup returns null.
        CoreMain.init(activity, new ArrayList<>(Arrays.asList(placements)));
        return activity;
    }

    /**
     * The arguments follow AdInfos' field order: position id, network ("1" or "2"), unit type and
     * the network's placement id; sizeTp stays 0.
     */
    public static AdInfos ad(String posId, String network, String unit, String placementId) {
        AdInfos info = new AdInfos();
        info.m_PosId = posId;
        info.m_AdPTp = network;
        info.m_AdUTp = unit;
        info.m_AdPara = placementId;
        return info;
    }

    /**
     * Builds the request object that getAdObj and CacheRewardAdByInfo take; m_ed stays 0.
     */
    public static ShowInfos show(AdInfos info) {
        ShowInfos showInfo = new ShowInfos();
        showInfo.m_adInfo = info;
        return showInfo;
    }

    /** The host app's manifest meta-data. */
    public static void metaData(Bundle metaData) {
        // Robolectric's package manager hands back its own mutable PackageInfo, so replacing
        // metaData here changes what later reads of the manifest see; it must be set before the
        // code that reads it runs.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.applicationInfo.metaData = metaData;
    }

    /** Runs what is due on the main looper, the ad networks' answers among it. */
    public static void idle() {
        // Runs only tasks that are already due; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the looper clock forward by millis and runs whatever becomes due, so a test can
        // stop one millisecond short of a delayed task and then step over it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The class name of the next screen started from the application, or null. */
    public static String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so each started screen is seen by
        // one call only.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * getDeclaredField searches only the given class and not its superclasses, so type must be the
     * declaring class; target is null for static fields.
     */
    public static Object get(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field becomes a test failure rather than a checked exception
            // every test would have to declare.
            throw new AssertionError(e);
        }
    }

    public static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A callback that keeps every message it is given. */
    public static class Calls implements Handler.Callback {
        public final List<Message> messages = new ArrayList<>();

        @Override
        public boolean handleMessage(Message message) {
            messages.add(message);
            // Returning false tells the Handler that the message was not consumed, so a Handler
            // built with this callback still runs its own handleMessage.
            return false;
        }

        /**
         * Keeps arrival order, so tests can assert a sequence such as 1, 2, 3.
         */
        public List<Integer> whats() {
            List<Integer> whats = new ArrayList<>();
            for (Message message : messages) {
                whats.add(message.what);
            }
            return whats;
        }

        public Message last() {
            // Throws if no message has been recorded yet.
            return messages.get(messages.size() - 1);
        }
    }
}
