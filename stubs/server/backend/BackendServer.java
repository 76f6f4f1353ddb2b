// Stand-in for the app's server (not served): a small HTTP server on a loopback port that answers
// every call of networkModule/ApiCallInterface.kt under /api/, with its state in memory (see Api).
// It also serves /media/... (uploaded profile pictures, and a small generated PNG for any other name).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Api api;
    private volatile CountDownLatch held = new CountDownLatch(0);

    static {
        // Sends each reply at once rather than waiting on the client's delayed acknowledgement (about 40 ms a call).
        System.setProperty("sun.net.httpserver.nodelay", "true");
    }

    /** Starts on 127.0.0.1:port; port 0 picks a free port. */
    public BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api = new Api("http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The base URL the app's Retrofit should use, e.g. "http://127.0.0.1:8080/api/". */
    public String url() {
        return api.base + "/api/";
    }

    public void stop() {
        release();
        http.stop(0);
    }

    /** The wallet of the user with this e-mail, as "details" serves it (coins, cash_balance, coin_balance, ...), or null. */
    public Map<String, Object> walletOf(String email) {
        return api.walletOf(email);
    }

    /** Adds coins, cash (in dollars) and converted-coin cash (whole dollars) to the user with this e-mail. */
    public void credit(String email, long coins, double cash, long coinCash) {
        api.credit(email, coins, Math.round(cash * 100), coinCash);
    }

    /** Makes the next free card drawn win exactly these coins and cash (in dollars). */
    public void nextWin(int coins, double cash) {
        api.nextWin(coins, Math.round(cash * 100));
    }

    /** Makes the next free card drawn (for any user) find the cards expired: the server asks the app to restart. */
    public void expireNextCard() {
        api.expireNextCard();
    }

    /** Holds back every reply until release(), as a slow network would. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    /** Switches the ad placement with this name on or off; the ad lists leave out one that is off. */
    public void setPlacementActive(String placement, boolean active) {
        api.setPlacementActive(placement, active);
    }

    /** Takes every VIP set off sale, so the VIP card list is empty. */
    public void closeVipSets() {
        api.closeVipSets();
    }

    /** Lists a placement of this network (e.g. "Vungle") first, ahead of any listed first before: in the banner list for type "banner", else in the ad list. */
    public void firstPlacement(String network, String placement, String type) {
        api.firstPlacement(network, placement, type);
    }

    /** The ad requests the user with this e-mail has logged, in order, each as "placement filled served". */
    public List<String> adLogsOf(String email) {
        return api.adLogsOf(email);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving " + s.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            held.await();
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/media/") && ex.getRequestMethod().equals("GET")) {
                String name = path.substring(7);
                Api.Media stored = api.media(name);
                if (stored != null) send(ex, 200, stored.type(), stored.data());
                else send(ex, 200, "image/png", png(name));
                return;
            }
            Api.Reply reply;
            if (!path.startsWith("/api/")) {
                reply = Api.notFound();
            } else {
                List<String> seg = new ArrayList<>();
                for (String s : path.substring(5).split("/")) if (!s.isEmpty()) seg.add(decode(s));
                reply = api.handle(ex.getRequestMethod(), seg, query(ex.getRequestURI().getRawQuery()),
                        ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("Content-Type"), body);
            }
            send(ex, reply.status, "application/json; charset=UTF-8", GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", "{\"success\":false,\"error\":\"Server error\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(decode(p.substring(0, i)), decode(p.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A 64x64 PNG in one colour taken from the name, for card, symbol and intro images. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
