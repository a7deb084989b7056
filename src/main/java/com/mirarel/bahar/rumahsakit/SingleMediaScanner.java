package com.mirarel.bahar.rumahsakit;

import java.io.File;

class SingleMediaScanner {

    public SingleMediaScanner(Antrian context, File antrian) {
    }

}
