// Stand-in of the map host: the import manager. It holds the import sorters of the plug-ins and
// hands an imported file to the first that claims it.
package com.galdetix.android.importexport;

import atak.core.lk;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImportExportMapComponent {

    private static final ImportExportMapComponent instance = new ImportExportMapComponent();
    private final List<lk> sorters = new CopyOnWriteArrayList<>();

    public static ImportExportMapComponent a() {
        return instance;
    }

    /** Adds a sorter. */
    public void a(lk sorter) {
        sorters.add(sorter);
    }

    /** Removes a sorter. */
    public void b(lk sorter) {
        sorters.remove(sorter);
    }

    /** The host's import of a file: the first sorter that claims it sorts it; false if none does. */
    public boolean importFile(File file) throws IOException {
        for (lk sorter : sorters)
            if (sorter.match(file)) {
                sorter.sort(file);
                return true;
            }
        return false;
    }
}
