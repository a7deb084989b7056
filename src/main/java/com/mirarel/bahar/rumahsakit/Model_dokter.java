/*
 * Holds one doctor from the queue reply's dokter array: the doctor's name and clinic, fixed at
 * construction.
 */
package com.mirarel.bahar.rumahsakit;

public class Model_dokter {
    private String nama_dokter;
    private String poliklinik;

    public Model_dokter(String nama_dokter, String poliklinik) {
        this.nama_dokter = nama_dokter;
        this.poliklinik = poliklinik;
    }

    public String getNama_dokter() {
        return nama_dokter;
    }

    public String getPoliklinik() {
        return poliklinik;
    }
}
