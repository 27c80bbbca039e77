// Stand-in of the map host: its certificate screen, here a file picker. The picked .p12 or .pem
// file is saved in the host's certificate store under the type.
package com.galdetix.app.preferences;

import android.app.Activity;

import com.galdetix.android.gui.f;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;

import java.io.File;
import java.io.IOException;

public class NetworkConnectionPreferenceFragment {

    /** option: a choice of the host's screen that the stand-in does not show; done runs after a save. */
    public static void a(Activity activity, String title, String certType, boolean option, Runnable done) {
        f.a(title, new String[]{"p12", "pem"}, new f.a() {
            @Override
            public void a(File file) {
                try {
                    com.galdetix.net.f.a(certType, FileSystemUtils.read(file));
                    if (done != null)
                        done.run();
                } catch (IOException e) {
                    Log.e("NetworkConnectionPreferenceFragment", "cannot read " + file, e);
                }
            }

            @Override
            public void a() {
            }
        }, activity);
    }
}
