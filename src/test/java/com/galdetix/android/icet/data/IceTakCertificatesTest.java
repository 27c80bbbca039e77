package com.galdetix.android.icet.data;

import com.galdetix.android.icet.StartedPlugin;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.view.ContextThemeWrapper;
import android.widget.ListView;

import com.galdetix.android.icet.IceTakLifecycle;
import com.galdetix.android.icet.IceTakMapComponent;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.view.IceTakSecurityPreferenceFragment;
import com.galdetix.android.importexport.ImportExportMapComponent;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.galdetix.net.AtakAuthenticationDatabase;
import com.obbelix.ice.core.data.ActiveConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class IceTakCertificatesTest {

    @Test
    public void identityP12WithItsPasswordAndCaPemInTheDataFolderLoadAtStart() throws Exception {
        File dataDir = new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "tools/" + RuntimeEnvironment.getApplication().getString(R.string.dir_name));
        dataDir.mkdirs();
        for (String name : new String[]{"identity.txt", "ca.pem"})
            try (InputStream in = getClass().getResourceAsStream("/certs/" + name)) {
                Files.copy(in, new File(dataDir, name).toPath());
            }
        // Kept as Base64 text because the build filters test resources.
        try (InputStream in = getClass().getResourceAsStream("/certs/identity.p12.base64")) {
            Files.write(new File(dataDir, "identity.p12").toPath(), Base64.getMimeDecoder().decode(in.readAllBytes()));
        }

        startPlugin();

        IceTakMapComponent component = IceTakUtil.mapComponent;
        assertTrue(component.isReady());
        assertTrue(component.getEngineCertificate().getCertificate().startsWith("-----BEGIN CERTIFICATE-----"));
        assertTrue(component.getEngineCertificate().getKey().startsWith("-----BEGIN PRIVATE KEY-----"));
        assertEquals(new String(Files.readAllBytes(new File(dataDir, "ca.pem").toPath()), StandardCharsets.UTF_8),
                component.getCaCertificate());
    }

    @Test
    public void droppedCertStoreIsImportedNamedInTheSettingsAndTheMissionReloaded() throws Exception {
        ATAKActivity host = startPlugin();
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration(MISSION));
        idle();
        ActiveConfiguration before = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        byte[] content = "engage certstore, team A".getBytes(StandardCharsets.UTF_8);
        File dropped = new File(IceTakUtil.dataDir, "team.certstore");
        Files.write(dropped.toPath(), content);
        assertTrue(ImportExportMapComponent.a().importFile(dropped));
        idle();

        assertArrayEquals(content, IceTakUtil.loadCertStoreBytes());
        assertEquals("team.certstore", IceTakUtil.preferences.getString("icet_rp_certstore_filename", null));
        assertNotSame(before, IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2());
        PreferenceFragment security = new IceTakSecurityPreferenceFragment(IceTakUtil.context);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, security).commitNow();
        assertTrue(security.findPreference("rpCertStore").getSummary().toString().endsWith("(team.certstore)"));
    }

    @Test
    public void passwordEnteredInTheSettingsIsKeptAndOpensTheSealedCertStore() throws Exception {
        ATAKActivity host = startPlugin();
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration(MISSION));
        StartedPlugin.await(IceTakUtil.mapComponent.getEngineController()::isEngineRunning);
        ByteArrayOutputStream sealed = new ByteArrayOutputStream();
        sealed.write("engage certstore sealed\n".getBytes(StandardCharsets.UTF_8));
        sealed.write(IceTakUtil.getEngineConfig().encryptSimple("team A".getBytes(StandardCharsets.UTF_8), "store secret"));
        File dropped = new File(IceTakUtil.dataDir, "sealed.certstore");
        Files.write(dropped.toPath(), sealed.toByteArray());
        assertTrue(ImportExportMapComponent.a().importFile(dropped));
        StartedPlugin.await(() -> !IceTakUtil.mapComponent.getEngineController().isEngineInitialized());
        idle();
        assertFalse(IceTakUtil.mapComponent.getEngineController().isEngineInitialized());

        PreferenceFragment security = new IceTakSecurityPreferenceFragment(IceTakUtil.context);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, security).commitNow();
        EditTextPreference password = (EditTextPreference) security.findPreference("rpCertPassword");
        ListView list = security.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) == password)
                list.performItemClick(null, i, i);
        password.getEditText().setText("store secret");
        ((AlertDialog) password.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartedPlugin.await(IceTakUtil.mapComponent.getEngineController()::isEngineInitialized);

        // Kept in the credential store, the mission reloaded with the store opened, and the open screen says so.
        assertEquals("store secret", AtakAuthenticationDatabase.getCredentials("rpCertPassword").password);
        assertTrue(password.getSummary().toString().endsWith("(set)"));
    }

    private static final String MISSION = "{\"id\":\"{m-1}\",\"name\":\"Test mission\",\"groups\":[{\"id\":\"{g-1}\","
            + "\"name\":\"One\",\"type\":1,\"rx\":{\"address\":\"239.1.1.1\",\"port\":49000},"
            + "\"tx\":{\"address\":\"239.1.1.1\",\"port\":49000}}]}";

    private static ATAKActivity startPlugin() {
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        idle();
        return host;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
