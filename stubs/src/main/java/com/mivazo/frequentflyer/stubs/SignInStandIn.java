package com.mivazo.frequentflyer.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sign-in service, not the real one: an HTTP server on 127.0.0.1 with the
 * authorize, form-login and token endpoints that the app's legacy sign-in (a hidden WebView filling
 * a login form, then AppAuth's code exchange) calls. It knows the members of the back-end
 * stand-in's seed.json, with the passwords of signin.json, accepts those and refuses every other
 * membership number or password. The access tokens it issues are the back end's own tokens for
 * the member where seed.json has one. Start it with {@link #start(int)} (0 for a free port) or from
 * the command line with a port (default 8090). The form posts to login-actions/authenticate, the
 * path on which the app reads a refused sign-in's message.
 */
public final class SignInStandIn {
    private final HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> memberTokens = new HashMap<>();
    /** Issued authorization codes: code to {member, redirect_uri, code_challenge}. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** Issued refresh tokens to their member. */
    private final Map<String, String> refreshTokens = new HashMap<>();

    private SignInStandIn(HttpServer server) throws IOException {
        this.server = server;
        JsonObject seed = read("/seed.json");
        JsonObject signIn = read("/signin.json").getAsJsonObject("passwords");
        for (String member : seed.getAsJsonObject("members").keySet()) {
            if (signIn.has(member)) passwords.put(member, signIn.get(member).getAsString());
        }
        seed.getAsJsonObject("tokens").entrySet()
                .forEach(e -> memberTokens.put(e.getValue().getAsString(), e.getKey()));
    }

    public static SignInStandIn start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        SignInStandIn standIn = new SignInStandIn(server);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        SignInStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Sign-in stand-in listening on " + standIn.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> body = post
                ? form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                : new HashMap<>();
        synchronized (this) {
            if (path.startsWith("/auth") && !post) {
                send(exchange, 200, "text/html", loginPage(exchange.getRequestURI().getRawQuery(), false));
            } else if (path.startsWith("/login-actions/authenticate") && post) {
                authenticate(exchange, query, body);
            } else if (path.startsWith("/token") && post) {
                token(exchange, body);
            } else if (path.startsWith("/session")) {
                send(exchange, 204, "text/plain", "");
            } else {
                send(exchange, 404, "application/json", "{\"error\":\"not_found\"}");
            }
        }
    }

    /** The login form: the fields and button that the app's WebView fills and clicks by id. */
    private static String loginPage(String rawQuery, boolean failed) {
        String error = failed
                ? "<div class=\"alert-title\">Sign-in failed</div>"
                + "<div class=\"kc-feedback-text\">Invalid membership number or password.</div>"
                + "<div class=\"primary-cta active\">Try again</div>"
                : "";
        return "<html><body>" + error
                + "<form method=\"post\" action=\"/login-actions/authenticate?" + (rawQuery == null ? "" : rawQuery) + "\">"
                + "<input id=\"username\" name=\"username\"/>"
                + "<input id=\"password\" name=\"password\" type=\"password\"/>"
                + "<button id=\"kc-login\" type=\"submit\">Log in</button></form></body></html>";
    }

    private void authenticate(HttpExchange exchange, Map<String, String> query, Map<String, String> body)
            throws IOException {
        String member = body.getOrDefault("username", "").trim();
        String password = body.getOrDefault("password", "");
        String redirect = query.get("redirect_uri");
        if (redirect == null || !password.equals(passwords.get(member))) {
            send(exchange, 200, "text/html", loginPage(exchange.getRequestURI().getRawQuery(), true));
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[] {member, redirect, query.get("code_challenge")});
        String state = query.get("state");
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, "text/plain", "");
    }

    private void token(HttpExchange exchange, Map<String, String> body) throws IOException {
        String member;
        if ("authorization_code".equals(body.get("grant_type"))) {
            String[] issued = codes.remove(body.getOrDefault("code", ""));
            if (issued == null || !issued[1].equals(body.get("redirect_uri"))
                    || (issued[2] != null && !issued[2].equals(challenge(body.get("code_verifier"))))) {
                send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
                return;
            }
            member = issued[0];
        } else if ("refresh_token".equals(body.get("grant_type"))) {
            member = refreshTokens.get(body.getOrDefault("refresh_token", ""));
            if (member == null) {
                send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
                return;
            }
        } else {
            send(exchange, 400, "application/json", "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, member);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("access_token", memberTokens.getOrDefault(member, "signin-" + member));
        reply.put("token_type", "Bearer");
        reply.put("expires_in", 3600);
        reply.put("refresh_token", refresh);
        send(exchange, 200, "application/json", new com.google.gson.Gson().toJson(reply));
    }

    /** The S256 code challenge of a PKCE verifier. */
    private static String challenge(String verifier) {
        if (verifier == null) return null;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static JsonObject read(String resource) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                SignInStandIn.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, status == 204 || status == 302 ? -1 : bytes.length);
        if (bytes.length > 0 && status != 204 && status != 302) exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
