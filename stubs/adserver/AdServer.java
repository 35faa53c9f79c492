// Stand-in for the embedded ad SDK's ad server (config.adserver.example); not the real service.
// A plain local ad service on 127.0.0.1:80, and on :443 over TLS (the hosts file maps the name
// here): it serves the SDK config, ads from a small inventory (or no fill), impressions, clicks,
// images, the dialog list and dialog templates, and counts what it served (GET /ad/report?id=N or
// ?key=K). Its TLS certificate is made by keytool at start, and this JVM's HTTPS trusts it.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class AdServer {
    public static final String BASE = "http://config.adserver.example";
    /** Seconds the SDK keeps its config, and waits after a no fill. */
    public static final int CONFIG_INTERVAL = 600, NO_FILL_INTERVAL = 60;

    /** One ad of the inventory. prod: 1 banner, 2 interstitial, 3 300x250; drawtype 0 HTML, 1 image. */
    public static final class Ad {
        public final int id, prod, drawtype, width, height, color;
        public final boolean house;
        public final String title;
        public int served, impressions, clicks;

        Ad(int id, int prod, boolean house, int drawtype, int width, int height, int color, String title) {
            this.id = id; this.prod = prod; this.house = house; this.drawtype = drawtype;
            this.width = width; this.height = height; this.color = color; this.title = title;
        }
    }

    public static final List<Ad> ADS = List.of(
            new Ad(1, 1, false, 0, 320, 50, 0x1565C0, "Banner"),
            new Ad(2, 1, true, 1, 320, 50, 0x2E7D32, "House banner"),
            new Ad(3, 2, false, 1, 320, 480, 0x6A1B9A, "Interstitial"),
            new Ad(4, 3, false, 1, 300, 250, 0xEF6C00, "Rectangle"));
    /** Dialog campaigns: name -> dialog ids. */
    public static final Map<String, List<String>> CAMPAIGNS = Map.of("welcome", List.of("101"));
    /** Config requests per media key. */
    public static final Map<String, Integer> configRequests = new ConcurrentHashMap<>();

    static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        } catch (BindException e) {
            return; // already served in this process (a copy of this class in another Robolectric sandbox)
        }
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ad-server");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", AdServer::handle);
        server.setExecutor(executor);
        server.start();
        SSLContext tls = selfSigned();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", AdServer::handle);
        https.setExecutor(executor);
        https.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** A TLS context with a new self-signed certificate for the server's name, which it also trusts. */
    static SSLContext selfSigned() throws IOException {
        try {
            File store = File.createTempFile("adserver", ".p12");
            store.delete();
            store.deleteOnExit();
            char[] password = "adserver".toCharArray();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(password),
                    "-alias", "adserver", "-keyalg", "EC", "-validity", "2", "-dname", "CN=config.adserver.example",
                    "-ext", "SAN=dns:config.adserver.example").redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.equals("/ad/config/init")) json(ex, config(p.get("key")));
            else if (path.equals("/ad/request")) json(ex, adRequest(p, false));
            else if (path.equals("/ad/house")) json(ex, adRequest(p, true));
            else if (path.equals("/ad/dialog/list")) json(ex, "2".equals(p.get("type")) ? dialog(p.get("did")) : dialogList(p.get("dlg")));
            else if (path.equals("/ad/report") && p.containsKey("key")) json(ex, "{\"configRequests\":" + configRequests.getOrDefault(p.get("key"), 0) + "}");
            else if (path.startsWith("/ad/res/dialog/") && path.endsWith("/m.html") && dialogTemplate(path.split("/")[4]) != null) send(ex, 200, "text/html", dialogTemplate(path.split("/")[4]));
            else {
                Ad ad = find(p.get("id"));
                if (ad == null) send(ex, 404, "text/plain", "not found".getBytes());
                else if (path.equals("/ad/imp")) { synchronized (ad) { ad.impressions++; } send(ex, 200, "text/plain", "OK".getBytes()); }
                else if (path.equals("/ad/click")) {
                    synchronized (ad) { ad.clicks++; }
                    ex.getResponseHeaders().set("Location", BASE + "/landing?id=" + ad.id);
                    send(ex, 302, "text/plain", new byte[0]);
                } else if (path.equals("/ad/img")) send(ex, 200, "image/png", png(ad.width, ad.height, ad.color));
                else if (path.equals("/ad/report")) json(ex, "{\"served\":" + ad.served + ",\"impressions\":" + ad.impressions + ",\"clicks\":" + ad.clicks + "}");
                else if (path.equals("/landing")) send(ex, 200, "text/html", ("<html><body><h1>" + ad.title + "</h1></body></html>").getBytes());
                else send(ex, 404, "text/plain", "not found".getBytes());
            }
        } finally {
            ex.close();
        }
    }

    static String config(String key) {
        if (key == null || key.isEmpty()) return "{\"result\":\"1\",\"message\":\"no media key\"}";
        configRequests.merge(key, 1, Integer::sum);
        String schedule = "{\"setting\":[{\"id\":\"7\",\"sec\":30},{\"id\":\"711\",\"sec\":30}],\"isetting\":[\"7\"],"
                + "\"inters\":{\"positions\":[\"@start\",\"@exit\"],\"items\":{\"@exit\":[{\"adId\":\"101\",\"condition\":\"x\",\"limit\":3,\"percent\":100}]}},\"dlg\":\"welcome\",\"dlg_url\":\"" + BASE + "/ad/dialog/list\"}";
        return "{\"result\":\"0\",\"data\":{\"interval\":" + CONFIG_INTERVAL
                + ",\"defaultUrl\":\"" + BASE + "/ad/request\",\"houseUrl\":\"" + BASE + "/ad/house\",\"serverUrl\":\"" + BASE + "/ad/res\""
                + ",\"refreshSeconds\":60,\"interstitialDelay\":30,\"skipPercent\":100,\"displayOncePerDay\":true,\"showOnStart\":false"
                + ",\"xschedule\":" + quote(schedule) + "}}";
    }

    /** The first ad of the product (house ads for house requests) that fits the requested size. */
    static String adRequest(Map<String, String> p, boolean houseUrl) {
        if (p.get("key") == null || p.get("key").isEmpty()) return "{\"result\":\"1\",\"message\":\"no media key\"}";
        int prod = num(p.get("prod")), width = num(p.get("width")), height = num(p.get("height"));
        boolean house = houseUrl || "Y".equals(p.get("house"));
        for (Ad ad : ADS) {
            if (ad.prod != prod || ad.house != house) continue;
            if ((width > 0 || height > 0) && (ad.width > width || ad.height > height)) continue;
            synchronized (ad) { ad.served++; }
            String clk = BASE + "/ad/click?id=" + ad.id, img = BASE + "/ad/img?id=" + ad.id;
            String adm = ad.drawtype == 1
                    ? "<a href=\"" + clk + "\"><img src=\"" + img + "\" width=\"" + ad.width + "\" height=\"" + ad.height + "\"></a>"
                    : "<html><body style=\"margin:0\"><a href=\"" + clk + "\" style=\"display:block;width:" + ad.width + "px;height:" + ad.height
                      + "px;background:" + color(ad.color) + ";color:#FFFFFF\">" + ad.title + "</a></body></html>";
            return "{\"result\":\"0\",\"data\":{\"interval\":" + NO_FILL_INTERVAL + ",\"count\":1,\"ad\":{\"adm\":" + quote(adm)
                    + ",\"drawtype\":" + ad.drawtype + ",\"clk\":\"" + clk + "\",\"imp\":\"" + BASE + "/ad/imp?id=" + ad.id + "\",\"img\":\"" + img
                    + "\",\"bgcolor\":\"#FFFFFF\",\"width\":" + ad.width + ",\"height\":" + ad.height + ",\"title\":" + quote(ad.title) + "}}}";
        }
        return "{\"result\":\"0\",\"data\":{\"interval\":" + NO_FILL_INTERVAL + ",\"count\":0}}";
    }

    static String dialogList(String campaign) {
        StringBuilder ids = new StringBuilder();
        for (String id : CAMPAIGNS.getOrDefault(campaign == null ? "" : campaign, List.of())) ids.append(ids.length() > 0 ? "," : "").append(quote(id));
        return "{\"result\":\"0\",\"data\":{\"dlgs\":[" + ids + "]}}";
    }

    /** One dialog: its template URL and the images that the template names (#id#). */
    static String dialog(String id) {
        return "{\"result\":\"0\",\"data\":{\"url\":\"" + BASE + "/ad/res/dialog/" + id + "/m.html\","
                + "\"data\":[{\"id\":\"img1\",\"url\":\"" + BASE + "/ad/img?id=3\"}]}}";
    }

    /** The template of a dialog of a campaign; null for any other id. */
    static byte[] dialogTemplate(String id) {
        if (CAMPAIGNS.values().stream().noneMatch(ids -> ids.contains(id))) return null;
        return ("<html><body><div id=\"dlg\">Dialog " + id + "</div><img src=\"#img1#\">"
                + "<a href=\"" + BASE + "/landing?id=1&##smart_banner##\">#APPID#</a></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    public static Ad find(String id) {
        for (Ad ad : ADS) if (String.valueOf(ad.id).equals(id)) return ad;
        return null;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static String color(int rgb) {
        return String.format("#%06X", rgb);
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** A plain PNG of one colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
