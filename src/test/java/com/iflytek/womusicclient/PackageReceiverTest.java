package com.iflytek.womusicclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reinstall marker, and the resource wiring that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class PackageReceiverTest {

    private boolean marker(Application app) {
        return app.getSharedPreferences("iscoverinstall", 0).getBoolean("iscoverinstall", false);
    }

    @Test
    public void removalOfThisPackageSetsTheMarkerAndOthersDoNot() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("沃音乐", app.getString(R.string.app_name));
        app.sendBroadcast(new Intent("android.intent.action.PACKAGE_REMOVED",
                Uri.parse("package:com.other.app")).setClass(app, PackageReceiver.class));
        app.sendBroadcast(new Intent("android.intent.action.PACKAGE_ADDED",
                Uri.parse("package:com.iflytek.womusicclient")).setClass(app, PackageReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(marker(app));
        app.sendBroadcast(new Intent("android.intent.action.PACKAGE_REMOVED",
                Uri.parse("package:com.iflytek.womusicclient")).setClass(app, PackageReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(marker(app));
    }
}
