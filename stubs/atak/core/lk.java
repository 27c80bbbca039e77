// Stand-in of the map host: the base of an import sorter. A sorter claims files by extension and
// is told where the host copied a claimed file (under the host's root folder, in its directory).
package atak.core;

import android.graphics.drawable.Drawable;

import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public abstract class lk {

    /** Options of a sort. */
    public enum a {
    }

    private final String ext;
    private final String dir;

    /** ext: the extension claimed; dir: its folder under the host's root; name and icon describe the sorter in the host's import list. */
    protected lk(String ext, String dir, String name, Drawable icon) {
        this.ext = ext;
        this.dir = dir;
    }

    /** The host's part of a sort: copies the file into the sorter's folder and tells the sorter. */
    public void sort(File file) throws IOException {
        File dst = new File(FileSystemUtils.getItem(dir), file.getName());
        dst.getParentFile().mkdirs();
        Files.copy(file.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
        onFileSorted(file, dst, Collections.emptySet());
    }

    /** Whether this sorter claims the file: its name ends with the extension. */
    public boolean match(File file) {
        return file != null && file.getName().toLowerCase(Locale.ROOT).endsWith(ext.toLowerCase(Locale.ROOT));
    }

    /** Called after the host copied src to dst. */
    protected void onFileSorted(File src, File dst, Set<a> options) {
    }
}
