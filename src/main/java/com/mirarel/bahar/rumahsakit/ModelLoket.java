/*
 * Holds one service counter's row from the queue reply: its name and its total, called and
 * still-waiting counts, all kept as strings.
 */
package com.mirarel.bahar.rumahsakit;

public class ModelLoket {
    private String loket;
    private String total;
    private String dipanggil;
    private String belum;

    public ModelLoket(String loket, String total, String dipanggil, String belum) {
        this.loket = loket;
        this.total = total;
        this.dipanggil = dipanggil;
        this.belum = belum;
    }

    public String getLoket() {
        return loket;
    }

    public String getTotal() {
        return total;
    }

    public String getDipanggil() {
        return dipanggil;
    }

    public String getBelum() {
        return belum;
    }
}
