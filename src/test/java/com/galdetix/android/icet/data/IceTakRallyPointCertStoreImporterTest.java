package com.galdetix.android.icet.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.view.ContextThemeWrapper;

import com.galdetix.android.icet.IceTakLifecycle;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.service.HardwareService;
import com.galdetix.android.icet.service.IceService;
import com.galdetix.android.icet.service.VolumeService;
import com.galdetix.android.icet.view.IceTakSecurityPreferenceFragment;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IceTakRallyPointCertStoreImporterTest {

    @Test
    public void droppedCertStoreIsImportedAndNamedInTheSettings() throws Exception {
        ATAKActivity host = startPlugin();
        byte[] content = "engage certstore, team A".getBytes(StandardCharsets.UTF_8);
        File dropped = new File(IceTakUtil.dataDir, "team.certstore");
        Files.write(dropped.toPath(), content);
        IceTakRallyPointCertStoreImporter importer = new IceTakRallyPointCertStoreImporter(IceTakUtil.context);
        assertTrue(importer.match(dropped));

        // The host's import manager calls the sorter once it has placed the file.
        importer.onFileSorted(dropped, dropped, Collections.emptySet());
        idle();

        assertArrayEquals(content, IceTakUtil.loadCertStoreBytes());
        assertEquals("team.certstore", IceTakUtil.preferences.getString("icet_rp_certstore_filename", null));
        PreferenceFragment security = new IceTakSecurityPreferenceFragment(IceTakUtil.context);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, security).commitNow();
        assertTrue(security.findPreference("rpCertStore").getSummary().toString().endsWith("(team.certstore)"));
    }

    private static ATAKActivity startPlugin() {
        bind(IceService.class);
        bind(HardwareService.class);
        bind(VolumeService.class);
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        idle();
        return host;
    }

    private static void bind(Class<? extends Service> service) {
        ComponentName name = new ComponentName("com.galdetix.android.icet.plugin", service.getName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, Robolectric.buildService(service).create().get().onBind(new Intent()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
