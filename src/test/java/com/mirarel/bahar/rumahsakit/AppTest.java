/*
 * Drives the app's screens under Robolectric against a local QueueServer that is started and
 * stopped around every test, covering login, activation, password reset and the queue screen end
 * to end. The helpers fill fields and click a button, then idle the main looper in a polling loop,
 * because Volley delivers replies on the main thread. The tests build each screen fresh instead of
 * following the started intents, and check navigation by the short class name of the activity each
 * screen started.
 */
package com.mirarel.bahar.rumahsakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import server.QueueServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The first number logs in from the start; the second logs in only after activation, as the
     * tests below expect.
     */
    static final String BUDI = "081234567890", SARI = "089876543210";
    private final QueueServer server = new QueueServer();
    private final SharedPrefManager session = new SharedPrefManager(RuntimeEnvironment.getApplication());

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The loop stops after 400 rounds of 25 ms, about 10 s, and returns without failing, so
        // the assertions that follow report a timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, as after a refused login; otherwise a name such
        // as ".Antrian".
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** Clicks, waits until the screen finishes or shows a Toast, returns the activity it started. */
    static String submit(Activity activity, int button) throws InterruptedException {
        // The count is taken before the click, so a Toast from an earlier step cannot end the wait
        // at once.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(button).performClick();
        await(() -> activity.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return started(activity);
    }

    /**
     * This only works while no session is saved. With a session, MainActivity finishes in onCreate
     * without its layout, and typing into the fields would fail.
     */
    static String login(String phone, String password) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.no_hp, phone);
        type(main, R.id.pass, password);
        return submit(main, R.id.login);
    }

    static <T extends Activity> T open(Class<T> screen, int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // The intent is checked first; the screen is then built on its own rather than from that
        // intent.
        assertEquals("." + screen.getSimpleName(), started(main));
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String rows(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row must be laid out and hold only TextViews; each text is followed by '|'.
            ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(i).itemView;
            for (int j = 0; j < row.getChildCount(); j++) {
                text.append(((TextView) row.getChildAt(j)).getText()).append('|');
            }
        }
        return text.toString();
    }

    /** The README's start: Splash, launched as a device launches it, opens the login screen after 4 s. */
    @Test
    public void launcherShowsSplashThenLoginScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mirarel.bahar.rumahsakit");
        assertEquals(".Splash", launch.getComponent().getShortClassName());
        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        await(splash::isFinishing);
        assertEquals(".MainActivity", started(splash));
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.login).isShown());
    }

    @Test
    public void goodLoginKeepsSessionThatSkipsForm() throws Exception {
        assertEquals(".Antrian", login(BUDI, "rahasia"));
        assertTrue(session.getSPSudahLogin());
        // The saved flag makes this new MainActivity finish at once and forward to Antrian.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(".Antrian", started(main));
    }

    @Test
    public void refusedLoginsShowServerMessageAndKeepNoSession() throws Exception {
        assertNull(login(BUDI, "salah"));
        assertEquals("Nomor handphone atau password salah", ShadowToast.getTextOfLatestToast());
        // The second account has the right password but is not yet activated, so it is refused
        // with a different message.
        assertNull(login(SARI, "sari123"));
        assertEquals("Akun belum diaktivasi", ShadowToast.getTextOfLatestToast());
        assertFalse(session.getSPSudahLogin());
    }

    @Test
    public void activationCodeActivatesAccount() throws Exception {
        konfirmasi screen = open(konfirmasi.class, R.id.aktivasi);
        type(screen, R.id.kode, "SALAH");
        assertNull(submit(screen, R.id.login));
        assertEquals("Kode aktivasi salah", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.kode, "AKT-7731");
        assertEquals(".MainActivity", submit(screen, R.id.login));
        assertEquals("Aktivasi akun berhasil", ShadowToast.getTextOfLatestToast());
        // The same login that was refused before now succeeds, which shows the code changed the
        // account.
        assertEquals(".Antrian", login(SARI, "sari123"));
    }

    @Test
    public void passwordResetLetsNewPasswordLogIn() throws Exception {
        lupa_password screen = open(lupa_password.class, R.id.lupa);
        type(screen, R.id.no_hp, "080000000000");
        type(screen, R.id.pass, "baru123");
        assertNull(submit(screen, R.id.ubah));
        assertEquals("Nomor handphone tidak terdaftar", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.no_hp, BUDI);
        // The new password typed before the failed attempt is still in its field for this second
        // submit.
        assertEquals(".MainActivity", submit(screen, R.id.ubah));
        assertEquals("Ubah Password Berhasil", ShadowToast.getTextOfLatestToast());
        assertEquals(".Antrian", login(BUDI, "baru123"));
    }

    @Test
    public void queueScreenListsSavesTicketAndLogsOut() throws Exception {
        assertEquals(".Antrian", login(BUDI, "rahasia"));
        Antrian antrian = Robolectric.buildActivity(Antrian.class).setup().get();
        // The first history row appears only after the whole reply is parsed, because the adapters
        // are set at the end.
        await(() -> antrian.recyclerRiwayat.findViewHolderForAdapterPosition(0) != null);
        // The server counts entries per counter. Counter 1 has two entries, one called, which
        // gives 2|1|1. Counter 2 has one waiting entry, which gives 1|0|1. History lists only the
        // logged-in number's two entries.
        assertEquals("Loket 1|2|1|1|Loket 2|1|0|1|", rows(antrian.recyclerLoket));
        assertEquals("dr. Andi Wijaya|Poli Umum|dr. Rina Sari|Poli Anak|", rows(antrian.recyclerDokter));
        assertEquals("2026-12-16|Sudah dipanggil|3|2026-12-17|Menunggu|5|", rows(antrian.recyclerRiwayat));

        antrian.recyclerRiwayat.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second history row has queue number 5, so the ticket is named 5.png.
        File ticket = new File(antrian.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "5.png");
        assertTrue(ticket.length() > 0);
        assertEquals(Collections.singleton(ticket.getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(ticket.getAbsolutePath()));

        antrian.findViewById(R.id.logout).performClick();
        assertFalse(session.getSPSudahLogin());
        assertEquals(".MainActivity", started(antrian));
    }
}
