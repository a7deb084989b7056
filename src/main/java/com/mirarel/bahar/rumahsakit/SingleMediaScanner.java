/*
 * Its constructor does all the work: it hands one file's absolute path to the system media
 * scanner, with no MIME type and no callback.
 */
package com.mirarel.bahar.rumahsakit;

import android.media.MediaScannerConnection;

import java.io.File;

class SingleMediaScanner {

    public SingleMediaScanner(Antrian context, File antrian) {
        MediaScannerConnection.scanFile(context, new String[]{antrian.getAbsolutePath()}, null, null);
    }

}
