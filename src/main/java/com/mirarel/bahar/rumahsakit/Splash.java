/*
 * Shows activity_splash for about four seconds, then opens MainActivity and closes itself.
 */
package com.mirarel.bahar.rumahsakit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The wait runs on a separate thread so the UI thread stays free to draw the splash. The
        // finally block opens MainActivity even if the sleep is interrupted, and finish() keeps
        // the splash out of the back stack.
        Thread splashScreen = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
                }
            }
        };
            splashScreen.start();
    }
}
