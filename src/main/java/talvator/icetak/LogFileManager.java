package talvator.icetak;

import android.content.Context;
import android.widget.Toast;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The plug-in's log files in the logs folder of its data folder: counts them, exports them to the
 * map host's export folder and deletes them.
 */
public class LogFileManager {

    private static final String TAG = "LogFileManager";

    private static File[] logFiles() {
        File[] files = new File(IceTakUtil.dataDir, "logs").listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    public static int countLogFiles() {
        return logFiles().length;
    }

    /**
     * Copies every log file into the export folder and says where they went.
     */
    public static void exportLogs(Context context) {
        File export = FileSystemUtils.getItem("export");
        int copied = 0;
        for (File f : logFiles()) {
            try {
                Files.copy(f.toPath(), new File(export, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                copied++;
            } catch (IOException e) {
                Log.w(TAG, "exportLogs " + f.getName(), e);
            }
        }
        Toast.makeText(context, copied + " log file(s) exported to: " + export.getAbsolutePath(), Toast.LENGTH_LONG).show();
    }

    /**
     * Returns how many files were deleted.
     */
    public static int deleteAllLogs() {
        int deleted = 0;
        for (File f : logFiles()) {
            if (f.delete()) {
                deleted++;
            }
        }
        return deleted;
    }
}
