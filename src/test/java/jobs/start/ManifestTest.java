package jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import cn.com.wo.activity.SettingVersionInfoActivity;
import cn.com.wo.activity.VersionUpdateActivity;
import com.iflytek.upgrade.DownloadService;
import com.iflytek.womusicclient.R;
import java.io.File;
import java.util.jar.JarFile;
import jobs.playback.PlayerTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Every component the manifest names is a class of its kind; the two that no job test opens (the
 * update screen and the upgrade download service) open and fetch the server's update package.
 */
public class ManifestTest extends PlayerTest {

    @Before
    public void cardMounted() {
        new File("/sdcard").mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void everyComponentIsAClassOfItsKind() throws Exception {
        PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        Object[][] kinds = {{info.activities, Activity.class}, {info.services, Service.class}, {info.receivers, BroadcastReceiver.class}};
        for (Object[] kind : kinds) {
            for (ComponentInfo c : (ComponentInfo[]) kind[0]) {
                assertTrue(c.name, ((Class<?>) kind[1]).isAssignableFrom(Class.forName(c.name)));
            }
        }
    }

    /** The package at the path, as the installer would be handed it: the version it carries. */
    private static String packageVersion(Intent install, String path) throws Exception {
        assertEquals(Intent.ACTION_VIEW + " file://" + path, install.getAction() + " " + install.getDataString());
        try (JarFile apk = new JarFile(path)) {
            return apk.getManifest().getMainAttributes().getValue("Version-Name");
        }
    }

    @Test
    public void updateScreenAndUpgradeServiceDownloadTheOfferedPackage() throws Exception {
        new File("/sdcard/womusic.apk").delete();
        SettingVersionInfoActivity about = Robolectric.buildActivity(SettingVersionInfoActivity.class).setup().get();
        about.findViewById(R.id.setting_versioninfo_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Thread.sleep(650); // the dialog drops a tap within 600 ms of another
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Activity update = Robolectric.buildActivity(VersionUpdateActivity.class, nextStarted(about)).setup().get();
        waitFor(update::isFinishing);
        assertEquals("1.1", packageVersion(nextStarted(update), "/sdcard/womusic.apk"));
        // the service resumes after what the file holds, so it starts from an empty one
        new File("/sdcard/woting.apk").delete();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, new Intent()
                .putExtra("downloadurl", "http://127.0.0.1:" + port + "/media/apk/womusic.apk")).create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1.1", packageVersion(install, "/sdcard/woting.apk"));
    }
}
