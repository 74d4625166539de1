package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own server (not the real one rebuilt; an in-memory replacement). An HTTP
 * server on 127.0.0.1: the API of {@link Api} as JSON, the captcha PNG, a small PNG for every
 * image address, a plain HTML page for every web page address. SMS codes it "sends" are printed.
 */
public final class Backend {
    static final String SESSION_COOKIE = "JSESSIONID";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The captcha font: 5x7 pixels per digit, rows top to bottom. */
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11110000010000101110000010000111110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    private static HttpServer server;
    private static int port;

    /** versionOrder of /Views/fix/versions; above the app's version code the app offers an update. */
    public static volatile int versionOrder = 1;
    /** isMust of /Views/fix/versions; 1 makes the update dialog one that can't be closed. */
    public static volatile int versionIsMust = 0;

    private Backend() {
    }

    /** Starts the server once (port 0 = a free port) and returns its port; later calls return it too. */
    public static synchronized int start(int wantedPort) {
        if (server != null) {
            return port;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort), 0);
            s.createContext("/", Backend::handle);
            s.start();
            server = s;
            port = s.getAddress().getPort();
            return port;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + p);
    }

    /** Stops the server, if started. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** What /web/appstatus/open.do answers: "success", or "err" with a message for the maintenance notice. */
    public static void setAppStatus(String code, String msg) {
        synchronized (Api.class) {
            Api.appStatusCode = code;
            Api.appStatusMsg = msg;
        }
    }

    /** The last SMS code sent to a phone for a type ("1", "2", "3", "bind", "charge"), or null. */
    public static String smsCode(String phone, String type) {
        return Api.lastSms(phone, type);
    }

    /** The captcha code of a session cookie ("JSESSIONID=…"), or of the last captcha drawn when null. */
    public static String captchaCode(String cookie) {
        return Api.captchaFor(cookie);
    }

    /** Moves the server's clock on, so investments come to their end and are paid back. */
    public static void passDays(int days) {
        Api.passDays(days);
    }

    /** Forgets all users and restores the seeded catalogue, notices and clock. */
    public static void reset() {
        Api.reset();
        versionOrder = 1;
        versionIsMust = 0;
        setAppStatus("success", "");
    }

    /** An address as the app expects it: host:port/path, without a scheme. */
    static String address(String path) {
        return "127.0.0.1:" + port + path;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), form);
            if ("POST".equals(exchange.getRequestMethod())) {
                parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
            }
            if ("/common/authCode.do".equals(path)) {
                String[] captcha = Api.newCaptcha();
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + captcha[0] + "; Path=/; HttpOnly");
                send(exchange, 200, "image/png", png(captchaImage(captcha[1])));
                return;
            }
            Object reply = Api.handle(path, form, exchange.getRequestHeaders().getFirst("cookie"));
            if (reply != null) {
                send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (Api.upload(path) != null) {
                send(exchange, 200, "image/jpeg", Api.upload(path));
            } else if (path.startsWith("/images/") || path.endsWith(".png") || path.endsWith(".jpg")) {
                send(exchange, 200, "image/png", png(solidImage(path)));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>" + path + "</h3></body></html>";
                send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "application/json;charset=UTF-8", "{\"code\":\"err\",\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** The code drawn pixel by pixel, with noise dots; no fonts needed. */
    private static BufferedImage captchaImage(String code) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Random random = new Random();
        fill(image, 0xF2F4F8);
        int scale = 3;
        for (int d = 0; d < code.length(); d++) {
            String glyph = DIGITS[code.charAt(d) - '0'];
            int left = 10 + d * 22 + random.nextInt(3);
            int top = 7 + random.nextInt(5);
            int color = 0x202060 + random.nextInt(0x60) * 0x10000;
            for (int i = 0; i < glyph.length(); i++) {
                if (glyph.charAt(i) == '1') {
                    for (int y = 0; y < scale; y++) {
                        for (int x = 0; x < scale; x++) {
                            image.setRGB(left + (i % 5) * scale + x, top + (i / 5) * scale + y, color);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < 120; i++) {
            image.setRGB(random.nextInt(100), random.nextInt(40), random.nextInt(0xFFFFFF));
        }
        return image;
    }

    /** A small image of one colour, picked from the path. */
    private static BufferedImage solidImage(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        fill(image, 0x808080 | (path.hashCode() & 0x7F7F7F));
        return image;
    }

    private static void fill(BufferedImage image, int rgb) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
