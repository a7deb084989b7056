/*
 * Holds one entry of the user's queue history: its date, remark and queue number, as strings.
 * Antrian uses the queue number as a saved ticket's file name.
 */
package com.mirarel.bahar.rumahsakit;

public class Model_riwayat {
    private String tgl_antrian;
    private String keterangan;
    private String no_urut;

    public Model_riwayat(String tgl_antrian, String keterangan, String no_urut) {
        this.tgl_antrian = tgl_antrian;
        this.keterangan = keterangan;
        this.no_urut = no_urut;
    }

    public String getTgl_antrian() {
        return tgl_antrian;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getNo_urut() {
        return no_urut;
    }
}
