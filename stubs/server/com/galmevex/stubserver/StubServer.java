// Stand-in for the app's own API server (not served): JDK HttpServer on 127.0.0.1 answering the app's endpoints from in-memory data (written from the callers);
// serves the uploads and, for the seed's /static/ pictures, one placeholder image (placeholder.png); image paths are answered as full URLs on its own address.
package com.galmevex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stub API server: start(port) (0 = a free port), url(), stop(), and a few calls for tests to act as the payment/review side and read the state. */
public class StubServer {
    private final HttpServer http;
    private final StubData data = new StubData();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final byte[] placeholder;

    private StubServer(int port) throws IOException {
        placeholder = readAll(StubServer.class.getResourceAsStream("placeholder.png"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Marks a privilege-point recharge order paid and credits its points; false when unknown or already paid. */
    public boolean markPaid(String paySn) {
        synchronized (data) {
            return data.markPaid(paySn);
        }
    }

    /** Answers the shop application of the user with this mobile: 1 open, 0 refused (when pending) or disabled, -1 pending. */
    public void answerShop(String mobile, int status) {
        synchronized (data) {
            Map<String, Object> shop = data.shopOf(data.find("users", "mobile", mobile));
            shop.put("refused", status == 0 && StubData.I(shop, "status") == -1);
            shop.put("status", status);
        }
    }

    public int points(String mobile) {
        synchronized (data) {
            return StubData.I(data.find("users", "mobile", mobile), "points");
        }
    }

    public String balance(String mobile) {
        synchronized (data) {
            return StubData.S(data.find("users", "mobile", mobile), "balance");
        }
    }

    /** A copy of a table's rows: users, posts, comments, marks, goods, shops, payorders, pointlog, moneylog, redbags, redshares, friendreqs, unions, ... */
    public List<Map<String, Object>> rows(String table) {
        synchronized (data) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : data.t(table)) out.add(new LinkedHashMap<>(m));
            return out;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/") || path.startsWith("/static/")) {
                byte[] file;
                synchronized (data) {
                    file = path.startsWith("/static/") ? placeholder : data.files.get(path);
                }
                String ext = file == placeholder ? "png" : path.substring(path.lastIndexOf('.') + 1);
                send(ex, file == null ? 404 : 200, file == null ? "text/plain" : "image/" + (ext.equals("jpg") ? "jpeg" : ext),
                        file == null ? "not found".getBytes(StandardCharsets.UTF_8) : file);
                return;
            }
            StubData.Req r = new StubData.Req();
            r.parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) r.parseMultipart(type, body);
            else r.parseForm(new String(body, StandardCharsets.UTF_8));
            Object out;
            synchronized (data) {
                out = data.call(path, r);
            }
            String json = gson.toJson(out).replaceAll("\"/(static|uploads)/", "\"" + url() + "/$1/");
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
