// Stand-in of the map host: the import manager. It holds the import sorters of the plug-ins.
package com.galdetix.android.importexport;

import atak.core.lk;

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
}
