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
 * the member (seed.json's tokens, the only ones the back end takes). Start it with {@link #start(int)} (0 for a free port) or from
 * the command line with a port (default 8090). The form posts to login-actions/authenticate, the
 * path on which the app reads a refused sign-in's message.
 *
 * <p>It also serves the new flow that auth/flow/AuthFlowManager walks through its client
 * (storage/StorageRepository): {@code GET /as/authorize} opens a flow that asks for the membership
 * number and password; each step is a POST to {@code /flows/{id}} whose media type names it
 * (checkUsernamePassword, selectDevice, checkOtp). A member with more than one device (the seeded
 * e-mail addresses and mobile numbers) chooses one, and is sent a one-time passcode, a fresh random
 * code kept in its outbox, the message the member would read ({@code GET /outbox?member=NUMBER} or
 * {@link #lastCodeSentTo}); the third wrong code in a row locks the step for five minutes
 * (OTP_ATTEMPTS_LIMIT with the time it opens again); the right code completes
 * the flow with an authorization code for {@code POST /as/token}. A refused step answers 400 with
 * the error code and message the app shows.
 */
public final class SignInStandIn {
    private final HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> memberTokens = new HashMap<>();
    /** Issued authorization codes: code to {member, redirect_uri, code_challenge}. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** Issued refresh tokens to their member. */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Each member's passcode devices, from the seeded e-mail addresses and mobile numbers. */
    private final Map<String, java.util.List<JsonObject>> devices = new HashMap<>();
    /** The new flow's open flows by id. */
    private final Map<String, Flow> flows = new HashMap<>();
    /** Authorization codes that a completed flow issued, to their member. */
    private final Map<String, String> flowCodes = new HashMap<>();
    /** The last passcode sent to each member. */
    private final Map<String, String> sentCodes = new HashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    /** One sign-in of the new flow: the member once the password is right, the device, the code. */
    private static final class Flow {
        final String id = UUID.randomUUID().toString();
        String member;
        String deviceId;
        String code;
        int wrongCodes;
        long lockedUntil;
    }

    /** Wrong passcodes that lock a flow's passcode step, and for how long. */
    private static final int OTP_ATTEMPTS = 3;
    private static final long OTP_COOLDOWN_MILLIS = 5 * 60_000L;

    private SignInStandIn(HttpServer server) throws IOException {
        this.server = server;
        JsonObject seed = read("/seed.json");
        JsonObject signIn = read("/signin.json").getAsJsonObject("passwords");
        for (String member : seed.getAsJsonObject("members").keySet()) {
            if (signIn.has(member)) passwords.put(member, signIn.get(member).getAsString());
        }
        for (Map.Entry<String, com.google.gson.JsonElement> entry : seed.getAsJsonObject("members").entrySet()) {
            devices.put(entry.getKey(), devicesOf(entry.getValue().getAsJsonObject()));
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
        String raw = post ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";
        Map<String, String> body = post ? form(raw) : new HashMap<>();
        synchronized (this) {
            if (path.startsWith("/auth") && !post) {
                send(exchange, 200, "text/html", loginPage(exchange.getRequestURI().getRawQuery(), false));
            } else if (path.startsWith("/login-actions/authenticate") && post) {
                authenticate(exchange, query, body);
            } else if (path.equals("/as/authorize") && !post) {
                Flow flow = new Flow();
                flows.put(flow.id, flow);
                sendStep(exchange, flow, "USERNAME_PASSWORD_REQUIRED");
            } else if (path.startsWith("/flows/") && post) {
                flowStep(exchange, flows.get(path.substring("/flows/".length())), raw);
            } else if (path.equals("/as/token") && post) {
                flowToken(exchange, body);
            } else if (path.equals("/outbox") && !post) {
                String code = sentCodes.get(query.getOrDefault("member", ""));
                send(exchange, code == null ? 404 : 200, "text/plain", code == null ? "" : code);
            } else if (path.equals("/as/revoke") && post) {
                refreshTokens.remove(body.getOrDefault("token", ""));
                send(exchange, 200, "application/json", "{}");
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
        issueTokens(exchange, member);
    }

    private void issueTokens(HttpExchange exchange, String member) throws IOException {
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, member);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("access_token", memberTokens.getOrDefault(member, "signin-" + member));
        reply.put("token_type", "Bearer");
        reply.put("expires_in", 3600);
        reply.put("refresh_token", refresh);
        send(exchange, 200, "application/json", new com.google.gson.Gson().toJson(reply));
    }

    /** The passcode last sent to a member, or null. */
    public synchronized String lastCodeSentTo(String member) {
        return sentCodes.get(member);
    }

    /** A step of the new flow, named by the request's media type (application/vnd.teltatec.NAME+json). */
    private void flowStep(HttpExchange exchange, Flow flow, String raw) throws IOException {
        if (flow == null) {
            sendError(exchange, 404, "RESOURCE_NOT_FOUND", "The sign-in has expired. Please start again.");
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String step = type.replaceAll("^application/vnd\\.teltatec\\.([A-Za-z]+)\\+json.*$", "$1");
        JsonObject request = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
        if (step.equals("checkUsernamePassword")) {
            String member = text(request, "username").trim();
            if (!text(request, "password").equals(passwords.get(member))) {
                sendError(exchange, 400, "CREDENTIAL_VALIDATION_FAILED",
                        "Your membership number or password is incorrect.");
                return;
            }
            flow.member = member;
            java.util.List<JsonObject> own = devices.getOrDefault(member, java.util.List.of());
            if (own.isEmpty()) {
                complete(exchange, flow);
            } else if (own.size() == 1) {
                sendCode(exchange, flow, own.get(0).get("id").getAsString());
            } else {
                sendStep(exchange, flow, "DEVICE_SELECTION_REQUIRED");
            }
        } else if (flow.member == null) {
            sendError(exchange, 400, "FIELD_REQUIRED", "Sign in with your membership number and password first.");
        } else if (step.equals("selectDevice")) {
            JsonObject ref = request.has("deviceRef") ? request.getAsJsonObject("deviceRef") : new JsonObject();
            String id = text(ref, "id");
            if (devices.get(flow.member).stream().noneMatch(d -> d.get("id").getAsString().equals(id))) {
                sendError(exchange, 400, "INVALID_DEVICE", "That device can't receive a code.");
                return;
            }
            sendCode(exchange, flow, id);
        } else if (step.equals("checkOtp") && flow.code != null) {
            if (System.currentTimeMillis() < flow.lockedUntil) {
                sendLocked(exchange, flow.lockedUntil);
                return;
            }
            if (!text(request, "otp").equals(flow.code)) {
                if (++flow.wrongCodes < OTP_ATTEMPTS) {
                    sendError(exchange, 400, "INVALID_OTP", "The code you entered is incorrect.");
                } else {
                    flow.wrongCodes = 0;
                    flow.lockedUntil = System.currentTimeMillis() + OTP_COOLDOWN_MILLIS;
                    sendLocked(exchange, flow.lockedUntil);
                }
                return;
            }
            complete(exchange, flow);
        } else {
            sendError(exchange, 400, "UNKNOWN", "This step is not expected now.");
        }
    }

    /** Sends a fresh passcode to the chosen device and asks for it. */
    private void sendCode(HttpExchange exchange, Flow flow, String deviceId) throws IOException {
        flow.deviceId = deviceId;
        flow.code = String.format("%06d", random.nextInt(1_000_000));
        sentCodes.put(flow.member, flow.code);
        sendStep(exchange, flow, "OTP_REQUIRED");
    }

    private void complete(HttpExchange exchange, Flow flow) throws IOException {
        flows.remove(flow.id);
        String code = UUID.randomUUID().toString();
        flowCodes.put(code, flow.member);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", flow.id);
        reply.addProperty("status", "COMPLETED");
        JsonObject authorize = new JsonObject();
        authorize.addProperty("code", code);
        reply.add("authorizeResponse", authorize);
        send(exchange, 200, "application/json", reply.toString());
    }

    private void sendStep(HttpExchange exchange, Flow flow, String status) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", flow.id);
        reply.addProperty("status", status);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        if (flow.member != null) devices.get(flow.member).forEach(list::add);
        reply.add("devices", list);
        if (flow.deviceId != null) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", flow.deviceId);
            reply.add("selectedDeviceRef", ref);
        }
        send(exchange, 200, "application/json", reply.toString());
    }

    private static void sendError(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("userMessage", message);
        send(exchange, status, "application/json", error.toString());
    }

    /** Too many wrong passcodes: the step opens again at {@code until} (epoch milliseconds). */
    private static void sendLocked(HttpExchange exchange, long until) throws IOException {
        JsonObject detail = new JsonObject();
        detail.addProperty("code", "OTP_ATTEMPTS_LIMIT");
        detail.addProperty("message", "Too many incorrect codes. Try again later.");
        detail.addProperty("coolDownExpiresAt", until);
        JsonObject error = new JsonObject();
        error.addProperty("code", "OTP_ATTEMPTS_LIMIT");
        error.addProperty("message", "Too many incorrect codes. Try again later.");
        com.google.gson.JsonArray details = new com.google.gson.JsonArray();
        details.add(detail);
        error.add("details", details);
        send(exchange, 400, "application/json", error.toString());
    }

    /** The code grant of a completed flow, or the refresh grant. */
    private void flowToken(HttpExchange exchange, Map<String, String> body) throws IOException {
        String member = "authorization_code".equals(body.get("grant_type"))
                ? flowCodes.remove(body.getOrDefault("code", ""))
                : "refresh_token".equals(body.get("grant_type")) ? refreshTokens.get(body.getOrDefault("refresh_token", "")) : null;
        if (member == null) {
            sendError(exchange, 400, "ACCESS_DENIED", "The sign-in was not accepted.");
            return;
        }
        issueTokens(exchange, member);
    }

    /** A member's e-mail addresses and mobile numbers as passcode devices, masked as the app shows them. */
    private static java.util.List<JsonObject> devicesOf(JsonObject member) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        JsonObject contact;
        try {
            contact = member.getAsJsonObject("profile").getAsJsonObject("individual").getAsJsonObject("contact");
        } catch (RuntimeException e) {
            return list;
        }
        if (contact == null) return list;
        if (contact.has("emails")) {
            for (com.google.gson.JsonElement email : contact.getAsJsonArray("emails")) {
                String address = text(email.getAsJsonObject(), "address");
                int at = address.indexOf('@');
                list.add(device("email-" + list.size(), "EMAIL", at > 0 ? address.charAt(0) + "***" + address.substring(at) : address, list.isEmpty()));
            }
        }
        if (contact.has("phones")) {
            for (com.google.gson.JsonElement phone : contact.getAsJsonArray("phones")) {
                String number = text(phone.getAsJsonObject(), "number");
                String tail = number.length() > 3 ? number.substring(number.length() - 3) : number;
                list.add(device("sms-" + list.size(), "SMS", "+" + text(phone.getAsJsonObject(), "countryCallingCode") + " *** *** " + tail, list.isEmpty()));
            }
        }
        return list;
    }

    private static JsonObject device(String id, String type, String subject, boolean isDefault) {
        JsonObject mfaDevice = new JsonObject();
        mfaDevice.addProperty("id", id);
        mfaDevice.addProperty("type", type);
        mfaDevice.addProperty("name", subject);
        mfaDevice.addProperty("mfaSubject", subject);
        mfaDevice.addProperty("active", true);
        mfaDevice.addProperty("isEnabled", true);
        mfaDevice.addProperty("isDefault", isDefault);
        return mfaDevice;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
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
