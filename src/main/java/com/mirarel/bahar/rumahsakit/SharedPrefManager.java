/*
 * Wraps one private SharedPreferences file named by SP_MAHASISWA_APP. The generic saveSP methods
 * write under any key, while the typed getters read fixed keys. Those getters return an empty
 * string, or false for the login flag, when nothing has been saved.
 */
package com.mirarel.bahar.rumahsakit;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    /**
     * The getters read SP_NAMA, SP_NOHP, SP_NAME, SP_EMAIL, SP_LOKET and SP_SUDAH_LOGIN, so values
     * saved under any other key can only be read through sp directly.
     */
    public static final String SP_MAHASISWA_APP ="spMahasiswaApp";
    public static final String SP_NAMA ="spNama";
    public static final String SP_NOHP ="spNOHP";
    public static final String SP_NAME ="spName";
    public static final String SP_EMAIL ="spEmail";
    public static final String SP_LOKET = "spLoket";
    public static final String SP_SUDAH_LOGIN ="spSudahLogin";

    SharedPreferences sp;
    SharedPreferences.Editor spEditor;

    public SharedPrefManager(Context context) {
        sp= context.getSharedPreferences(SP_MAHASISWA_APP,Context.MODE_PRIVATE);
        // One editor is kept for the life of the instance. Each save puts a single value and then
        // commits, so the write reaches disk before the save returns, blocking the calling thread
        // meanwhile.
        spEditor = sp.edit();
    }

    public void saveSPString(String keySP, String value){
        spEditor.putString(keySP,value);
        spEditor.commit();
    }

    public void saveSPInt(String keySP, int value){
        spEditor.putInt(keySP,value);
        spEditor.commit();
    }

    public void saveSPBoolean(String keySP, boolean value){
        spEditor.putBoolean(keySP,value);
        spEditor.commit();
    }

    public String getSPNama(){
        return sp.getString(SP_NAMA,"");
    }

    public String getSPnohp(){
        return sp.getString(SP_NOHP,"");
    }

    public String getSPName(){
        return sp.getString(SP_NAME,"");
    }

    public String getSPEmail(){
        return sp.getString(SP_EMAIL,"");
    }

    /**
     * Returns a boxed Boolean, which is false until saveSPBoolean stores SP_SUDAH_LOGIN.
     */
    public Boolean getSPSudahLogin(){
        return sp.getBoolean(SP_SUDAH_LOGIN, false);
    }

    public String getSPLoket(){
        return sp.getString(SP_LOKET,"");
    }
}
