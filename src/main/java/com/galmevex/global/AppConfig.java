package com.galmevex.global;

/** Server settings: base URL (system property "app.server") and image URL building. */
public class AppConfig {
    public static String BASE_URL = System.getProperty("app.server", "http://127.0.0.1:8080");

    /** Server-relative path → full URL on BASE_URL; full URLs, null and "" are returned as they are. */
    public static String getImageUrl(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return BASE_URL + (path.startsWith("/") ? "" : "/") + path;
    }
}
