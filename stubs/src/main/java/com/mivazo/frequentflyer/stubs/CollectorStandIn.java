package com.mivazo.frequentflyer.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the session recorder's collector, not the real service: one HTTP server on
 * 127.0.0.1 with its own RSA key pair. GET /config gives the recorder's configuration with the
 * public key; POST /thickclient/report/... takes an encrypted report, unwraps the AES key from the
 * client key header with the private key, decrypts the body and keeps it.
 * Start it with {@link #start(int)} (0 picks a free port) or from the command line with a port
 * (default 8091, the port that the app's manifest names as the recorder's collector).
 */
public final class CollectorStandIn {
    private final HttpServer server;
    private final KeyPair keyPair;
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final List<byte[]> bodies = new CopyOnWriteArrayList<>();

    private CollectorStandIn(HttpServer server, KeyPair keyPair) {
        this.server = server;
        this.keyPair = keyPair;
    }

    public static CollectorStandIn start(int port) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        CollectorStandIn standIn = new CollectorStandIn(server, generator.generateKeyPair());
        server.createContext("/config", standIn::config);
        server.createContext("/thickclient/report/", standIn::report);
        server.start();
        return standIn;
    }

    public static void main(String[] args) throws Exception {
        CollectorStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Collector stand-in listening on " + standIn.url());
    }

    /** The collector's address, which the recorder's session metadata names as its host. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The configuration the recorder loads: both key groups encrypt to this collector's key. */
    public String configJson() {
        String publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
        return "{\"monitorSession\":true,\"encryptionPublicKey\":\"" + publicKey + "\",\"sensitiveData\":{\"groups\":["
                + "{\"name\":\"default-enc\",\"key\":\"" + publicKey + "\"}]}}";
    }

    /** The reports received so far, decrypted. */
    public List<String> reports() {
        return reports;
    }

    /** The report bodies received so far, as they came over the wire. */
    public List<byte[]> bodies() {
        return bodies;
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        reply(exchange, 200, configJson().getBytes(StandardCharsets.UTF_8));
    }

    private void report(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String clientKey = exchange.getRequestHeaders().getFirst("X-Glassbox-Client-Key");
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(clientKey));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            reports.add(new String(aes.doFinal(body), StandardCharsets.UTF_8));
            bodies.add(body);
            reply(exchange, 200, new byte[0]);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            reply(exchange, 400, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
