/*
 * Plain holder for an integer Kode and a String Message, each read and written through its own
 * getter and setter with no checks.
 */
package com.mirarel.bahar.rumahsakit;

public class ServerRespon {
    private int Kode;
    private String Message;

    public int getKode() {
        return Kode;
    }

    public void setKode(int kode) {
        Kode = kode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
