// Stand-in for the SDK's ad server (it can't be had here): answers the SDK's requests from
// ad_server.json beside this file and from the request itself, and records what came.
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK keeps its hard-coded hosts; starting this server points the JVM's http and https proxy
 * properties (and the trust store) at it, and close() restores them. http:// comes as
 * absolute-URI requests, https:// as CONNECT and then TLS with one static self-signed certificate.
 */
public final class AdServer implements AutoCloseable {
    private static final HeldCertificate CERT = certificate();
    private static final java.util.logging.Logger QUIET = quiet();
    private static final String[] PROPS = {"http.proxyHost", "http.proxyPort", "https.proxyHost",
            "https.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType"};

    /** A request as the SDK sent it. */
    public static final class Hit {
        public final HttpUrl url;
        public final String body;
        public final RecordedRequest request;

        Hit(HttpUrl url, String body, RecordedRequest request) {
            this.url = url;
            this.body = body;
            this.request = request;
        }

        public JSONObject json() {
            try {
                return new JSONObject(body);
            } catch (Exception e) {
                return new JSONObject();
            }
        }
    }

    public final List<Hit> hits = new CopyOnWriteArrayList<>();
    private final Set<String> rewards = ConcurrentHashMap.newKeySet();
    private final JSONObject data;
    private final MockWebServer plain = new MockWebServer();
    private final MockWebServer tls = new MockWebServer();
    private final String[] saved = new String[PROPS.length];
    private final File trustStore;

    public AdServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/ad_server.json").toPath()),
                StandardCharsets.UTF_8));
        tls.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERT).build().sslSocketFactory(), true);
        tls.setProtocolNegotiationEnabled(false);
        plain.setDispatcher(dispatcher(false));
        tls.setDispatcher(dispatcher(true));
        plain.start(InetAddress.getByName("127.0.0.1"), 0);
        tls.start(InetAddress.getByName("127.0.0.1"), 0);
        trustStore = File.createTempFile("adserver", ".p12");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ad-server", CERT.certificate());
        try (OutputStream out = new FileOutputStream(trustStore)) {
            keyStore.store(out, "standin".toCharArray());
        }
        String[] values = {"127.0.0.1", "" + plain.getPort(), "127.0.0.1", "" + tls.getPort(),
                trustStore.getPath(), "standin", "PKCS12"};
        for (int i = 0; i < PROPS.length; i++) {
            saved[i] = System.getProperty(PROPS[i]);
            System.setProperty(PROPS[i], values[i]);
        }
    }

    private static java.util.logging.Logger quiet() {
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
        logger.setLevel(java.util.logging.Level.WARNING);
        return logger;
    }

    private static HeldCertificate certificate() {
        HeldCertificate.Builder builder = new HeldCertificate.Builder();
        for (String name : new String[]{"*.example", "*.adsdk.example", "*.adnetwork.example", "*.adserver.example",
                "*.adservice.example", "*.adtrack.example", "*.sdkvendor.example", "*.tracker.example",
                "*.vendor.example", "*.shenshiads.com"}) {
            builder.addSubjectAlternativeName(name);
        }
        return builder.build();
    }

    /** The requests whose path ends with the given text, in the order they came. */
    public List<Hit> hits(String pathEnd) {
        List<Hit> found = new ArrayList<>();
        for (Hit hit : hits) {
            if (hit.url.encodedPath().endsWith(pathEnd)) {
                found.add(hit);
            }
        }
        return found;
    }

    /** The requests whose path ends with the given text and whose body names the position. */
    public List<Hit> hits(String pathEnd, String advertId) {
        List<Hit> found = new ArrayList<>();
        for (Hit hit : hits(pathEnd)) {
            if (advertId.equals(hit.json().optString("advertId"))) {
                found.add(hit);
            }
        }
        return found;
    }

    /** The requests whose path ends with the given text and whose body names the position and the network. */
    public List<Hit> hits(String pathEnd, String advertId, String agency) {
        List<Hit> found = new ArrayList<>();
        for (Hit hit : hits(pathEnd, advertId)) {
            if (agency.equals(hit.json().optString("advertisingAgency"))) {
                found.add(hit);
            }
        }
        return found;
    }

    /** The networks named by those requests, sorted: tracks sent one after another may come in either order. */
    public List<String> agencies(String pathEnd, String advertId) {
        List<String> found = new ArrayList<>();
        for (Hit hit : hits(pathEnd, advertId)) {
            found.add(hit.json().optString("advertisingAgency"));
        }
        Collections.sort(found);
        return found;
    }

    private Dispatcher dispatcher(final boolean https) {
        return new Dispatcher() {
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(https ? SocketPolicy.UPGRADE_TO_SSL_AT_END : SocketPolicy.KEEP_OPEN);
            }

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) {
                    return peek();
                }
                HttpUrl url = https ? HttpUrl.get("https://" + request.getHeader("Host") + request.getPath())
                        : HttpUrl.get(request.getRequestLine().split(" ")[1]);
                Hit hit = new Hit(url, request.getBody().readUtf8(), request);
                hits.add(hit);
                try {
                    return answer(hit);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        };
    }

    private MockResponse answer(Hit hit) throws Exception {
        String path = hit.url.encodedPath();
        JSONObject body = hit.json();
        JSONObject reply = new JSONObject();
        if (path.endsWith("/app/init/v3/")) {
            JSONObject app = data.getJSONObject("apps").optJSONObject(body.optString("appKey"));
            if (app == null) {
                return json(reply.put("code", 40001).put("message", "unknown app key"));
            }
            return json(new JSONObject(app.toString()).put("code", 1));
        }
        if (path.endsWith("/ad/sdk/sequence/v3/")) {
            JSONObject position = data.getJSONObject("positions").optJSONObject(body.optString("advertId"));
            if (position == null) {
                return json(reply.put("code", 70003).put("message", "unknown position"));
            }
            return json(new JSONObject(position.toString()).put("code", 1).put("message", "ok")
                    .put("requestId", position.optString("requestId", UUID.randomUUID().toString())));
        }
        if (path.endsWith("/weather")) {
            JSONObject weather = data.getJSONObject("weather").optJSONObject(body.optString("city"));
            return json(weather == null ? reply.put("code", 0).put("message", "没有找到该城市的天气")
                    : reply.put("code", 1).put("data", weather));
        }
        if (path.endsWith("/rta/jy")) {
            JSONObject position = data.getJSONObject("positions").optJSONObject(body.optString("advertId"));
            JSONObject rta = position == null ? null : position.optJSONObject("rta");
            return json(rta == null ? reply.put("code", 0).put("message", "no rta ad") : reply.put("code", 1).put("data", rta));
        }
        if (path.endsWith("/reward/ad/callback")) {
            rewards.add(body.optString("key"));
        }
        if (path.endsWith("/reward/ad/verify")) {
            return json(reply.put("code", 1).put("data", new JSONObject().put("verify", rewards.contains(body.optString("key")))));
        }
        if (path.contains("/track/") || path.endsWith("/error/log") || path.contains("/reward/ad/")) {
            return json(reply.put("code", 1));
        }
        return new MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><body><p>" + hit.url.host() + "</p></body></html>");
    }

    private static MockResponse json(JSONObject reply) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
    }

    @Override
    public void close() throws Exception {
        for (int i = 0; i < PROPS.length; i++) {
            if (saved[i] == null) {
                System.clearProperty(PROPS[i]);
            } else {
                System.setProperty(PROPS[i], saved[i]);
            }
        }
        plain.shutdown();
        tls.shutdown();
        trustStore.delete();
    }
}
