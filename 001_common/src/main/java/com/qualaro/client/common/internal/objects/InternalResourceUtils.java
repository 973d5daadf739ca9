package com.qualaro.client.common.internal.objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the resources (configuration files) read by the environment.
 */
public class InternalResourceUtils {

    private InternalResourceUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Opens path from the file system, or else from the class path. Never returns null: a
     * resource found in neither place throws FileNotFoundException.
     */
    public static InputStream getStream(String path) throws IOException {
        File f = new File(path);
        if (f.isFile()) {
            return new FileInputStream(f);
        }
        InputStream is = InternalResourceUtils.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
        if (is == null) {
            throw new FileNotFoundException(path);
        }
        return is;
    }
}
