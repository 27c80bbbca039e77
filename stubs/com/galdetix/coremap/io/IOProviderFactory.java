// Stand-in of the map host: opens files (the host may route file access through a provider).
package com.galdetix.coremap.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class IOProviderFactory {

    public static FileInputStream getInputStream(File f) throws FileNotFoundException {
        return new FileInputStream(f);
    }
}
