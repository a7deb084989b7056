// Stand-in for the hospital's queue server: accounts, doctors and queue entries kept in memory, answered over HTTPS on 127.0.0.1:443.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueueServer {
    private final Map<String, String[]> accounts = new HashMap<>(); // phone -> {name, password, token until active}
    private final String[][] doctors = {{"dr. Andi Wijaya", "Poli Umum"}, {"dr. Rina Sari", "Poli Anak"}};
    private final String[][] entries = { // {phone, loket, date, number, called, remark}
            {"081234567890", "Loket 1", "2026-12-16", "3", "true", "Sudah dipanggil"},
            {"089876543210", "Loket 1", "2026-12-17", "4", "false", "Menunggu"},
            {"081234567890", "Loket 2", "2026-12-17", "5", "false", "Menunggu"}};
    private HttpsServer server;

    public void start() throws Exception {
        accounts.put("081234567890", new String[]{"Budi", "rahasia", null});
        accounts.put("089876543210", new String[]{"Sari", "sari123", "AKT-7731"});
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String in = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = answer(exchange.getRequestURI().getPath(), new JSONObject(in)).toString();
        } catch (JSONException | IllegalArgumentException e) {
            status = 400;
            body = "{\"message\": " + JSONObject.quote(e.getMessage()) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized JSONObject answer(String path, JSONObject in) throws JSONException {
        String phone = in.optString("nmr_handphone"), password = in.optString("password");
        String[] account = accounts.get(phone);
        switch (path) {
            case "/api/proses_aktivasi":
                for (String[] a : accounts.values()) {
                    if (a[2] != null && a[2].equals(in.optString("activation_token"))) {
                        a[2] = null;
                        return new JSONObject().put("message", "Aktivasi akun berhasil");
                    }
                }
                throw new IllegalArgumentException("Kode aktivasi salah");
            case "/api/lupa_password":
                if (account == null) throw new IllegalArgumentException("Nomor handphone tidak terdaftar");
                if (password.isEmpty()) throw new IllegalArgumentException("Password tidak boleh kosong");
                account[1] = password;
                return new JSONObject().put("message", "Password berhasil diubah");
            case "/api/login":
                if (account == null || !account[1].equals(password)) {
                    throw new IllegalArgumentException("Nomor handphone atau password salah");
                }
                if (account[2] != null) throw new IllegalArgumentException("Akun belum diaktivasi");
                return new JSONObject().put("nama", account[0]).put("nmr_handphone", phone);
            case "/api/antrian":
                Map<String, int[]> counts = new LinkedHashMap<>(); // loket -> {called, waiting}
                JSONArray loket = new JSONArray(), dokter = new JSONArray(), riwayat = new JSONArray();
                for (String[] e : entries) {
                    counts.computeIfAbsent(e[1], k -> new int[2])[Boolean.parseBoolean(e[4]) ? 0 : 1]++;
                    if (e[0].equals(phone)) {
                        riwayat.put(new JSONObject().put("tgl_antrian", e[2]).put("keterangan", e[5]).put("no_urut", e[3]));
                    }
                }
                for (Map.Entry<String, int[]> c : counts.entrySet()) {
                    int[] n = c.getValue();
                    loket.put(new JSONObject().put("loket", c.getKey()).put("total", n[0] + n[1])
                            .put("dipanggil", n[0]).put("belum", n[1]));
                }
                for (String[] d : doctors) {
                    dokter.put(new JSONObject().put("nama_dokter", d[0]).put("poliklinik", d[1]));
                }
                return new JSONObject().put("loket", loket).put("dokter", dokter).put("riwayat", riwayat);
            default:
                throw new IllegalArgumentException("Alamat tidak ditemukan");
        }
    }
}
