/*
 * Builds and caches Retrofit 1 service proxies for the app's form-posting endpoints. Every public
 * getter goes through create. create first checks that the shared RestAdapter still points at
 * AppConfig.BASE_URL and rebuilds it if not, then returns one cached proxy per interface. The
 * adapter, its URL and the proxy map are static state guarded by the synchronized create. toMap
 * turns literal key/value rows into the ordered field maps that the @FieldMap methods take.
 */
package com.galmevex.network;

import com.galmevex.global.AppConfig;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;

/** Factory of the Retrofit 1 services on AppConfig.BASE_URL (rebuilt when the URL changes); callbacks run on the main thread. */
public class ApiClient {
    private static RestAdapter sRestAdapter;
    private static String sBaseUrl;
    /**
     * Keyed by interface class; emptied whenever the adapter is rebuilt, so no proxy bound to the
     * old endpoint survives.
     */
    private static final Map<Class<?>, Object> sApis = new HashMap<>();

    private static synchronized <T> T create(Class<T> api) {
        // The first call finds sRestAdapter null and builds it; later calls rebuild only when
        // BASE_URL no longer equals the URL the adapter was built with.
        if (sRestAdapter == null || !AppConfig.BASE_URL.equals(sBaseUrl)) {
            sBaseUrl = AppConfig.BASE_URL;
            sRestAdapter = new RestAdapter.Builder()
                    .setEndpoint(sBaseUrl)
                    .setClient(new UrlConnectionClient())
                    // Void data is always null: a deserializer spares Gson reflecting on Void (closed to it on a desktop JVM host)
                    .setConverter(new GsonConverter(new GsonBuilder().registerTypeAdapter(Void.class, (JsonDeserializer<Void>) (json, type, context) -> null).create()))
                    .build();
            sApis.clear();
        }
        Object service = sApis.get(api);
        if (service == null) {
            service = sRestAdapter.create(api);
            sApis.put(api, service);
        }
        // The cast cannot fail because each entry is stored under the class it was created from.
        return api.cast(service);
    }

    public static TeYouApi getTeYouApi() {
        return create(TeYouApi.class);
    }

    public static FriendsApi getFriendsApi() {
        return create(FriendsApi.class);
    }

    public static UserApi getUserApi() {
        return create(UserApi.class);
    }

    public static GoodsApi getGoodsApi() {
        return create(GoodsApi.class);
    }

    public static ShopApi getShopApi() {
        return create(ShopApi.class);
    }

    public static EvaluateApi getEvaluateApi() {
        return create(EvaluateApi.class);
    }

    public static HomeApi getHomeApi() {
        return create(HomeApi.class);
    }

    public static PublicApi getPublicApi() {
        return create(PublicApi.class);
    }

    public static CartApi getCartApi() {
        return create(CartApi.class);
    }

    public static MessageApi getMessageApi() {
        return create(MessageApi.class);
    }

    public static OrderApi getOrderApi() {
        return create(OrderApi.class);
    }

    public static UnionApi getUnionApi() {
        return create(UnionApi.class);
    }

    /** Each {key, value} row becomes one form field, in order. */
    public static Map<String, String> toMap(String[][] pairs) {
        // A LinkedHashMap keeps row order, and a repeated key keeps its first position but takes
        // the later value. A row with fewer than two elements throws
        // ArrayIndexOutOfBoundsException; extra elements are ignored. Example:
        // {{"token","t"},{"page","1"}} gives token=t, then page=1.
        Map<String, String> map = new LinkedHashMap<>();
        for (String[] pair : pairs) {
            map.put(pair[0], pair[1]);
        }
        return map;
    }
}
