/*
 * Fakes the app's back-end endpoints over an in-memory JSON store. start reads the seed, rebases
 * its relative dates and binds one handler for every path. handle runs each request under a lock
 * on the store, and route dispatches first on "METHOD /path", then on the AEM document, passenger
 * and page patterns. Each route returns an Object[] of status and body, which handle writes out.
 * Every change lives only in the store object, so it lasts until the process ends, and each start
 * begins again from the seed.
 */
package com.mivazo.frequentflyer.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's back end, not the real service: one HTTP server on 127.0.0.1 that answers
 * the calls of LoyaltyApi, ReservationsService, AemApi, AddressApi, DigitalAccrualApi and EStoreApi
 * from a data store loaded from seed.json, and changes that store as each call does its work.
 * Start it with {@link #start(int)} (0 picks a free port) or from the command line with a port.
 */
public final class BackendStandIn {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern AEM_DOC = Pattern.compile("/api/v1/([a-z0-9-]+)/_jcr_content(.*)\\.appmodel\\.json");
    private static final Pattern PASSENGERS = Pattern.compile("/trip/v1/reservations/([^/]+)/passengers");
    /** The calls answered as the caller's member; the others (content, addresses, airports, flights) name none. */
    private static final Pattern MEMBER_CALL = Pattern.compile("\\S+ /(loyalty/v2/(members|promotions/registrations|digital-cards|experience|digital-accrual|estore/api/users)|trip/v1/reservations/me)\\b.*");

    private final HttpServer server;
    private final JsonObject store;

    private BackendStandIn(HttpServer server, JsonObject store) {
        this.server = server;
        this.store = store;
    }

    /** Starts a stand-in with a fresh copy of the seed data on 127.0.0.1:port (0 for a free port). */
    public static BackendStandIn start(int port) throws IOException {
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // The dates are rebased once, before the server starts, so every request sees the same day
        // offsets.
        datesFromToday(seed);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendStandIn standIn = new BackendStandIn(server, seed);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    // A seed date written "today-10" or "today+355" is that many days from the day the stand-in starts,
    // so a record that must be recent (a tier reached days ago) stays so; a time after it ("today+23T07:00:00+11:00") stays.
    private static void datesFromToday(JsonElement item) {
        if (item.isJsonArray()) {
            item.getAsJsonArray().forEach(BackendStandIn::datesFromToday);
        } else if (item.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet()) {
                String text = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : "";
                Matcher day = Pattern.compile("today([+-]\\d+)(T.*)?").matcher(text);
                if (day.matches()) {
                    entry.setValue(new JsonPrimitive(LocalDate.now().plusDays(Long.parseLong(day.group(1))) + (day.group(2) == null ? "" : day.group(2))));
                } else {
                    datesFromToday(entry.getValue());
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Back-end stand-in listening on " + standIn.baseUrl());
    }

    /** The base URL that every endpoint setting points at, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object[] reply;
        try {
            // handle is the only way in, and this one lock on the store makes each request's reads
            // and changes atomic. The route helpers therefore take no locks of their own.
            synchronized (store) {
                reply = route(exchange);
            }
        } catch (RuntimeException e) {
            // Any runtime failure inside a route answers 400 with the exception's message, or
            // "null" when it has none. That covers a missing body field, an unparsable number or
            // an unknown airport code. An IOException from reading the body is not caught here.
            reply = error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        int status = (Integer) reply[0];
        // A page (its title) is served as HTML, every other answer as JSON.
        boolean page = reply[1] instanceof JsonPrimitive;
        String text = page ? "<html><head><title>" + ((JsonPrimitive) reply[1]).getAsString() + "</title></head><body><h1>"
                + ((JsonPrimitive) reply[1]).getAsString() + "</h1></body></html>" : reply[1] == null ? "" : GSON.toJson((JsonElement) reply[1]);
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/json");
        // A reply of zero bytes, such as the 204 answers and their null bodies, is sent with
        // length -1, which HttpServer takes as no response body.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object[] route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body = readBody(exchange);
        JsonObject member = member(exchange);
        String call = method + " " + path;
        // A member call that finds no member stops here, so the member cases below use member
        // without a null check. Calls outside MEMBER_CALL may run with a null member.
        if (member == null && MEMBER_CALL.matcher(call).matches()) {
            return error(401, "UNAUTHORIZED", "No session for this bearer token");
        }
        switch (call) {
            case "GET /loyalty/v2/members/profile":
                return ok(data(member.get("profile")));
            case "PATCH /loyalty/v2/members":
                // An address with no lines, city or postcode (the app's empty address of a type it lacks) is no address.
                JsonObject contact = body.getAsJsonObject("data").getAsJsonObject("individual").getAsJsonObject("contact");
                contact.add("addresses", filter(contact.getAsJsonArray("addresses"), a -> filled(a, "lines") || filled(a, "cityName") || filled(a, "postalCode")));
                for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("data").entrySet()) {
                    member.getAsJsonObject("profile").add(entry.getKey(), entry.getValue());
                }
                return ok(data(member.get("profile")));
            case "GET /loyalty/v2/members/offer-preferences":
                return ok(data(member.get("offerPreferences")));
            case "POST /loyalty/v2/members/offer-preferences":
            case "DELETE /loyalty/v2/members/offer-preferences":
                changePreferences(member, body, method.equals("POST"));
                return new Object[] {204, null};
            case "GET /loyalty/v2/refd-airports":
                return ok(data(filter(store.getAsJsonArray("airports"),
                        a -> !"true".equals(query.get("velocityOriginsOnly")) || a.get("velocityOrigin").getAsBoolean())));
            case "GET /v1/config/image":
                return ok(store.get("imageConfig"));
            case "POST /loyalty/v2/pointsbooster/offers":
            case "POST /loyalty/v2/pointsbooster/mvdelegate":
                return pointsBooster(exchange, body, path.endsWith("mvdelegate"));
            case "GET /loyalty/v2/members/pinned-trips":
                return ok(data(member.get("pinnedTrips")));
            case "POST /loyalty/v2/members/pinned-trips":
                return ok(data(array(pinTrip(member, body.getAsJsonObject("data")))));
            case "DELETE /loyalty/v2/members/pinned-trips":
                return remove(member.getAsJsonArray("pinnedTrips"), "id", query.get("tripId"))
                        ? new Object[] {204, null} : error(404, "NOT_FOUND", "No pinned trip " + query.get("tripId"));
            case "GET /loyalty/v2/promotions/registrations":
                return ok(data(promotions(member, query)));
            case "POST /loyalty/v2/promotions/registrations":
                return activate(member, body.getAsJsonObject("data"));
            case "GET /loyalty/v2/reward-flights":
                return ok(data(rewardFlights(query)));
            case "GET /loyalty/v2/digital-cards":
                return ok(data(member.get("digitalCard")));
            case "GET /loyalty/v2/experience/members/me":
                return ok(member.get("summary"));
            case "GET /loyalty/v2/experience/activities/me":
                return ok(activities(member, query));
            case "GET /trip/v1/reservations/me":
                return ok(reservations(r -> passengerOf(r, "membershipId", member.get("membershipId").getAsString())));
            case "GET /trip/v1/reservations":
                JsonObject found = reservations(r -> r.get("recordLocator").getAsString().equalsIgnoreCase(query.get("pnr"))
                        && passengerOf(r, "surname", query.get("surname")));
                return found.get("count").getAsInt() == 0 ? error(404, "NOT_FOUND", "No reservation matches") : ok(found);
            case "GET /search":
                return ok(searchAddress(query));
            case "GET /format":
                return ok(formatAddress(query.get("id")));
            case "POST /sync/queryresult/EmailValidate/1.0/":
                return ok(validateEmail(body.get("Email").getAsString()));
            case "GET /loyalty/v2/digital-accrual":
                return ok(tasks(member, query.get("accCode")));
            case "POST /loyalty/v2/digital-accrual":
                return completeTask(member, body.getAsJsonObject("task").get("accCode").getAsString());
            case "GET /loyalty/v2/estore/api/merchants":
                return ok(estore(merchants(query), 200));
            case "POST /loyalty/v2/estore/api/users/clicks":
                return click(member, body.getAsJsonObject("data"));
            default:
                break;
        }
        Matcher doc = AEM_DOC.matcher(path);
        if (method.equals("GET") && doc.matches()) {
            return aemDocument(doc.group(1), doc.group(2));
        }
        Matcher passengers = PASSENGERS.matcher(path);
        if (method.equals("POST") && passengers.matches()) {
            return addPassengers(passengers.group(1), body);
        }
        // The web pages that the settings and the content name (deletion, card opt-in, booking, stores).
        if (method.equals("GET") && store.getAsJsonObject("pages").has(path)) {
            return ok(store.getAsJsonObject("pages").get(path));
        }
        return error(404, "NOT_FOUND", call);
    }

    // The caller is found by its bearer token, one of the seed's tokens (those that the sign-in stand-in
    // issues); any other token, or none, finds no member.
    private JsonObject member(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        JsonObject tokens = store.getAsJsonObject("tokens");
        return tokens.has(token) ? store.getAsJsonObject("members").getAsJsonObject(tokens.get(token).getAsString()) : null;
    }

    private void changePreferences(JsonObject member, JsonObject body, boolean add) {
        JsonObject preferences = member.getAsJsonObject("offerPreferences");
        for (JsonElement item : body.getAsJsonObject("data").getAsJsonArray("offerPreferences")) {
            JsonObject preference = item.getAsJsonObject();
            String type = preference.has("type") ? preference.get("type").getAsString() : "liked";
            String system = preference.get("sourceSystem").getAsString().toLowerCase();
            JsonArray codes = preferences.getAsJsonObject(type).getAsJsonArray(system);
            JsonElement code = preference.get("code");
            // The code is removed before it is added, so each code is held at most once. Posting a
            // code that is already held moves it to the end, and deleting a code that is absent
            // changes nothing.
            codes.remove(code);
            if (add) {
                codes.add(code);
            }
        }
    }

    private Object[] pointsBooster(HttpExchange exchange, JsonObject body, boolean delegate) {
        String hash = exchange.getRequestHeaders().getFirst("X-Secure-Hash");
        if (hash == null || !validJwt(hash)) {
            return error(401, "INVALID_HASH", "X-Secure-Hash is not a valid signed token");
        }
        String promoCode = body.get("promoCode").getAsString();
        // An empty promo code asks for the standard offers, as the pricing of a trip's points does.
        JsonArray offers = filter(store.getAsJsonArray("pointsBoosterOffers"), o -> promoCode.isEmpty() || o.get("promoCode").getAsString().equals(promoCode));
        if (offers.isEmpty()) {
            return error(404, "NOT_FOUND", "No points booster offer " + promoCode);
        }
        if (!delegate) {
            JsonObject set = new JsonObject();
            set.add("offers", offers);
            return ok(set);
        }
        String now = Instant.now().toString();
        JsonObject self = new JsonObject();
        self.addProperty("href", store.get("pointsBoosterPurchaseUrl").getAsString()
                + "?member=" + body.get("memberId").getAsString() + "&promoCode=" + promoCode);
        JsonObject links = new JsonObject();
        links.add("self", self);
        JsonObject delegation = new JsonObject();
        delegation.addProperty("application", "pointsbooster");
        delegation.addProperty("createdAt", now);
        delegation.add("links", links);
        delegation.addProperty("memberValidation", "VALIDATED");
        delegation.addProperty("type", "mvdelegate");
        delegation.addProperty("updatedAt", now);
        return ok(delegation);
    }

    // An HMAC-signed JWT, checked against the key that the app signs with, and not expired.
    private boolean validJwt(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return false;
        }
        try {
            Base64.Decoder decoder = Base64.getUrlDecoder();
            JsonObject header = JsonParser.parseString(new String(decoder.decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject claims = JsonParser.parseString(new String(decoder.decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            // The header's "HS256" becomes "HmacSHA256". An alg that does not map to a known Mac
            // algorithm throws, and the catch turns that into false.
            String algorithm = "Hmac" + header.get("alg").getAsString().replace("HS", "SHA");
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(new byte[store.get("jwtKeyLength").getAsInt()], algorithm));
            byte[] signature = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            // A token with no exp claim never expires here.
            boolean fresh = !claims.has("exp") || claims.get("exp").getAsLong() >= Instant.now().getEpochSecond();
            return fresh && java.security.MessageDigest.isEqual(signature, decoder.decode(parts[2]));
        } catch (Exception e) {
            return false;
        }
    }

    private JsonObject pinTrip(JsonObject member, JsonObject request) {
        JsonObject pin = new JsonObject();
        pin.addProperty("id", UUID.randomUUID().toString());
        pin.add("passengers", request.get("passengers"));
        pin.add("returnFlight", request.get("returnFlight"));
        String flightClass = request.get("flightClass").getAsString();
        // The request names the class in capitals ("ECONOMY"); a pin names it as its flights do ("Economy").
        pin.addProperty("flightClass", flightClass.charAt(0) + flightClass.substring(1).toLowerCase(java.util.Locale.ROOT));
        pin.add("origin", location(request.get("origin").getAsString()));
        pin.add("destination", location(request.get("destination").getAsString()));
        pin.addProperty("lastUpdated", Instant.now().toString());
        // The pin's flights carry the points and charges for its passengers, as rewardFlights serves them.
        JsonArray flights = new JsonArray();
        for (JsonElement item : filter(store.getAsJsonArray("rewardFlights"),
                f -> code(f, "origin").equals(request.get("origin").getAsString())
                        && code(f, "destination").equals(request.get("destination").getAsString())
                        && f.get("flightClass").getAsString().equalsIgnoreCase(flightClass))) {
            flights.add(forPassengers(item, request.get("passengers").getAsInt()));
        }
        pin.add("flights", flights);
        pin.addProperty("status", "ACTIVE");
        member.getAsJsonArray("pinnedTrips").add(pin);
        return pin;
    }

    private JsonObject location(String code) {
        JsonArray airports = filter(store.getAsJsonArray("airports"), a -> a.get("code").getAsString().equals(code));
        if (airports.isEmpty()) {
            throw new IllegalArgumentException("Unknown airport " + code);
        }
        JsonObject airport = airports.get(0).getAsJsonObject().deepCopy();
        airport.remove("velocityOrigin");
        return airport;
    }

    private static String code(JsonObject flight, String end) {
        return flight.getAsJsonObject(end).get("code").getAsString();
    }

    private JsonArray rewardFlights(Map<String, String> query) {
        int pax = Integer.parseInt(query.get("pax"));
        String flightType = Boolean.parseBoolean(query.get("oneway")) ? "oneway" : "return";
        JsonArray result = new JsonArray();
        for (JsonElement item : filter(store.getAsJsonArray("rewardFlights"),
                f -> code(f, "origin").equalsIgnoreCase(query.get("origCode"))
                        && f.get("flightClass").getAsString().equalsIgnoreCase(query.get("class"))
                        && f.get("flightType").getAsString().equals(flightType))) {
            result.add(forPassengers(item, pax));
        }
        return result;
    }

    private static JsonObject forPassengers(JsonElement item, int pax) {
        JsonObject flight = item.getAsJsonObject().deepCopy();
        // Seed points and charges are for one passenger. For example, 12000 points and 85.5
        // charges with pax 3 give 36000 and 256.5.
        flight.addProperty("points", flight.get("points").getAsInt() * pax);
        flight.addProperty("charges", flight.get("charges").getAsFloat() * pax);
        flight.addProperty("pax", pax);
        return flight;
    }

    // Each promotion is answered with this member's registration state; BAU offers are left out of
    // the list unless one is asked for by code.
    private JsonArray promotions(JsonObject member, Map<String, String> query) {
        JsonArray registered = member.getAsJsonArray("registrations");
        JsonArray result = new JsonArray();
        for (JsonElement item : store.getAsJsonArray("promotions")) {
            JsonObject promotion = item.getAsJsonObject().deepCopy();
            String code = promotion.get("promotionCode").getAsString();
            // The bau flag is removed from every copy, so it never reaches the app. It is only
            // used to decide whether this promotion is skipped.
            boolean bau = promotion.remove("bau").getAsBoolean();
            // With promotionCode given, only the promotion whose code and provider both match is
            // kept. Otherwise every promotion is kept, except BAU ones when excludeBauOffers is
            // "true".
            if (query.containsKey("promotionCode")
                    ? !(code.equals(query.get("promotionCode")) && promotion.get("promotionProvider").getAsString().equals(query.get("promotionProvider")))
                    : bau && "true".equals(query.get("excludeBauOffers"))) {
                continue;
            }
            for (JsonElement r : registered) {
                if (r.getAsJsonObject().get("promotionCode").getAsString().equals(code)) {
                    promotion.addProperty("registrationStatus", "REGISTERED");
                    promotion.add("registeredAt", r.getAsJsonObject().get("registrationDate"));
                }
            }
            result.add(promotion);
        }
        return result;
    }

    private Object[] activate(JsonObject member, JsonObject request) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("promotionCode", request.get("promotionCode").getAsString());
        query.put("promotionProvider", request.get("promotionProvider").getAsString());
        JsonArray matches = promotions(member, query);
        if (matches.isEmpty()) {
            return fault(404, "Not Found", "Promotion not found");
        }
        // REGISTERED comes from promotions() when the member has a registration for the code. Any
        // other status is the seed's own value, and only REGISTRABLE may be activated.
        String status = matches.get(0).getAsJsonObject().get("registrationStatus").getAsString();
        if (status.equals("REGISTERED")) {
            return fault(409, "Already Activated", "Already Activated");
        }
        if (!status.equals("REGISTRABLE")) {
            return fault(422, "Not Registrable", "Not Registrable");
        }
        JsonObject registration = new JsonObject();
        registration.addProperty("type", "registration");
        registration.addProperty("id", UUID.randomUUID().toString());
        registration.add("promotionCode", request.get("promotionCode"));
        registration.add("promotionProvider", request.get("promotionProvider"));
        registration.addProperty("registrationDate", Instant.now().toString());
        registration.addProperty("channel", "MOBILE");
        member.getAsJsonArray("registrations").add(registration);
        return ok(data(registration));
    }

    private JsonObject activities(JsonObject member, Map<String, String> query) {
        LocalDate start = date(query.get("startDate"), LocalDate.MIN);
        LocalDate end = date(query.get("endDate"), LocalDate.MAX);
        int limit = Integer.parseInt(query.getOrDefault("pageLimit", "50"));
        JsonArray history = new JsonArray();
        for (JsonElement item : member.getAsJsonArray("transactions")) {
            LocalDate day = date(item.getAsJsonObject().get("activityDate").getAsString(), null);
            // The limit counts only transactions inside the date range, taken in seed order.
            // offset is always 0, so later pages are never served.
            if (history.size() < limit && !day.isBefore(start) && !day.isAfter(end)) {
                history.add(item);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("offset", 0);
        page.addProperty("count", history.size());
        page.addProperty("limit", limit);
        JsonObject meta = new JsonObject();
        meta.addProperty("count", history.size());
        meta.add("page", page);
        JsonObject transactions = new JsonObject();
        transactions.add("history", history);
        JsonObject response = data(transactions);
        response.add("metaData", meta);
        return response;
    }

    private static LocalDate date(String text, LocalDate fallback) {
        // Only the first ten characters are parsed, so a full timestamp is read by its date part.
        // A null or shorter text gives the fallback: open ends for the range, or null for an
        // activity date, which then fails at isBefore.
        return text == null || text.length() < 10 ? fallback : LocalDate.parse(text.substring(0, 10));
    }

    private JsonObject reservations(java.util.function.Predicate<JsonObject> test) {
        JsonArray found = filter(store.getAsJsonArray("reservations"), test);
        JsonObject response = new JsonObject();
        response.addProperty("count", found.size());
        response.add("reservations", found);
        return response;
    }

    private static boolean passengerOf(JsonObject reservation, String field, String value) {
        for (JsonElement item : reservation.getAsJsonArray("passengers")) {
            JsonObject passenger = item.getAsJsonObject();
            JsonObject holder = field.equals("membershipId") ? passenger.getAsJsonObject("loyaltyMembership") : passenger;
            if (holder != null && holder.has(field) && holder.get(field).getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    // The passengers of the request replace those with the same id, so a linked membership is kept;
    // a membership number that no member holds is refused.
    private Object[] addPassengers(String pnr, JsonObject request) {
        JsonArray found = filter(store.getAsJsonArray("reservations"), r -> r.get("recordLocator").getAsString().equals(pnr));
        if (found.isEmpty()) {
            return error(404, "NOT_FOUND", "No reservation " + pnr);
        }
        for (JsonElement item : request.getAsJsonArray("passengers")) {
            JsonObject membership = item.getAsJsonObject().getAsJsonObject("loyaltyMembership");
            if (membership != null && !store.getAsJsonObject("members").has(membership.get("membershipId").getAsString())) {
                return error(400, "UNKNOWN_MEMBER", "No member " + membership.get("membershipId").getAsString());
            }
        }
        JsonArray passengers = found.get(0).getAsJsonObject().getAsJsonArray("passengers");
        for (JsonElement item : request.getAsJsonArray("passengers")) {
            remove(passengers, "id", item.getAsJsonObject().get("id").getAsString());
            passengers.add(item);
        }
        return new Object[] {204, null};
    }

    private Object[] aemDocument(String name, String selector) {
        JsonObject documents = store.getAsJsonObject("aem");
        if (selector.equals(".lastmodified")) {
            return ok(documents.get("lastmodified"));
        }
        if (!documents.has(name)) {
            return error(404, "NOT_FOUND", name);
        }
        JsonObject document = documents.getAsJsonObject(name).deepCopy();
        if (selector.startsWith(".promoCode-") && !selector.equals(".promoCode-ALL")) {
            java.util.List<String> codes = java.util.Arrays.asList(selector.substring(".promoCode-".length()).split("_"));
            for (Map.Entry<String, JsonElement> entry : document.entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    entry.setValue(filter(entry.getValue().getAsJsonArray(),
                            o -> o.has("promoCode") && codes.contains(o.get("promoCode").getAsString())));
                }
            }
        }
        return ok(document);
    }

    // Every word of the query must occur in the address; the format link leads back here.
    private JsonObject searchAddress(Map<String, String> query) {
        String[] words = query.getOrDefault("query", "").toLowerCase().trim().split("\\s+");
        JsonArray results = new JsonArray();
        JsonArray addresses = store.getAsJsonArray("addresses");
        for (int i = 0; i < addresses.size(); i++) {
            JsonObject address = addresses.get(i).getAsJsonObject();
            String text = address.get("suggestion").getAsString().toLowerCase();
            boolean matches = address.get("country").getAsString().equalsIgnoreCase(query.get("country"));
            for (String word : words) {
                matches &= text.contains(word);
            }
            if (matches) {
                JsonObject result = new JsonObject();
                result.add("suggestion", address.get("suggestion"));
                // The id is the address's index in the seed array. formatAddress reads it back by
                // position, so an index out of range is answered as 400.
                result.addProperty("format", baseUrl() + "format?id=" + i);
                results.add(result);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("count", results.size());
        response.add("results", results);
        return response;
    }

    private JsonObject formatAddress(String id) {
        JsonObject address = store.getAsJsonArray("addresses").get(Integer.parseInt(id)).getAsJsonObject();
        JsonObject response = new JsonObject();
        response.add("address", address.get("components"));
        return response;
    }

    private JsonObject validateEmail(String email) {
        String certainty;
        if (!EMAIL.matcher(email).matches()) {
            certainty = "syntaxFailure";
        } else if (store.getAsJsonArray("disposableEmailDomains").contains(GSON.toJsonTree(email.substring(email.indexOf('@') + 1).toLowerCase()))) {
            certainty = "disposable";
        } else {
            certainty = "verified";
        }
        JsonObject response = new JsonObject();
        response.addProperty("Certainty", certainty);
        response.addProperty("VerboseOutput", certainty);
        return response;
    }

    private JsonObject tasks(JsonObject member, String accCode) {
        JsonObject response = new JsonObject();
        response.add("tasks", filter(member.getAsJsonArray("tasks"), t -> accCode == null || t.get("accCode").getAsString().equals(accCode)));
        return response;
    }

    // Completing a task awards its points once; the errors carry the codes that the app maps. A task is
    // eligible while its points are still to be earned; one the member has no record of yet starts from
    // the service's tasks (accrualTasks: code → points), and is listed from then on as done.
    private Object[] completeTask(JsonObject member, String accCode) {
        JsonArray tasks = filter(member.getAsJsonArray("tasks"), t -> t.get("accCode").getAsString().equals(accCode));
        JsonElement points = store.getAsJsonObject("accrualTasks").get(accCode);
        if (tasks.isEmpty() && points == null) {
            return taskError(404, store.getAsJsonObject("taskErrorCodes").get("incorrectCode").getAsString());
        }
        if (tasks.isEmpty()) {
            JsonObject started = new JsonObject();
            started.addProperty("accCode", accCode);
            started.add("points", new JsonObject());
            started.getAsJsonObject("points").add("awarded", points);
            started.addProperty("isEligibleFor100BonusPoints", true);
            started.add("bonusPoints", points);
            member.getAsJsonArray("tasks").add(started);
            tasks.add(started);
        }
        JsonObject task = tasks.get(0).getAsJsonObject();
        // The task's eligibility flag is what keeps the points to one award. It is cleared below
        // before the balance is raised.
        if (!task.get("isEligibleFor100BonusPoints").getAsBoolean()) {
            return taskError(409, store.getAsJsonObject("taskErrorCodes").get("alreadyEarned").getAsString());
        }
        task.addProperty("isEligibleFor100BonusPoints", false);
        JsonObject account = member.getAsJsonObject("summary").getAsJsonObject("data").getAsJsonObject("account");
        // For example, a balance of 5000 and a task's bonusPoints of 100 leave 5100.
        account.addProperty("currentPointsBalance", account.get("currentPointsBalance").getAsInt() + task.get("bonusPoints").getAsInt());
        return ok(tasks(member, accCode));
    }

    private static Object[] taskError(int status, String code) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("title", "Accrual refused");
        body.addProperty("detail", code);
        body.addProperty("status", String.valueOf(status));
        return new Object[] {status, body};
    }

    private JsonObject merchants(Map<String, String> query) {
        int limit = Integer.parseInt(query.getOrDefault("limit", "500"));
        JsonArray result = new JsonArray();
        for (JsonElement item : filter(store.getAsJsonArray("merchants"),
                m -> m.get("countryId").getAsString().equals(query.get("countryId")))) {
            // The limit counts only the merchants of the asked country, in seed order. The default
            // is 500.
            if (result.size() < limit) {
                JsonObject merchant = item.getAsJsonObject().deepCopy();
                merchant.remove("countryId");
                // countryId and trackingUrl are kept out of the list. The tracking link is only
                // handed out through a click, which adds the member and click ids to it.
                merchant.remove("trackingUrl");
                result.add(merchant);
            }
        }
        JsonObject response = new JsonObject();
        response.add("merchants", result);
        return response;
    }

    private Object[] click(JsonObject member, JsonObject request) {
        String merchantId = request.get("merchantId").getAsString();
        JsonArray merchants = filter(store.getAsJsonArray("merchants"), m -> m.get("id").getAsString().equals(merchantId));
        if (merchants.isEmpty()) {
            return error(404, "NOT_FOUND", "No merchant " + merchantId);
        }
        JsonObject click = request.deepCopy();
        click.addProperty("id", UUID.randomUUID().toString());
        click.addProperty("trackingUrl", merchants.get(0).getAsJsonObject().get("trackingUrl").getAsString()
                + "?member=" + member.get("membershipId").getAsString() + "&click=" + click.get("id").getAsString());
        member.getAsJsonArray("clicks").add(click);
        JsonObject details = new JsonObject();
        details.add("id", click.get("id"));
        details.add("trackingUrl", click.get("trackingUrl"));
        JsonObject response = new JsonObject();
        response.add("clicksDetails", details);
        return new Object[] {201, estore(response, 201)};
    }

    private static JsonObject estore(JsonObject data, int code) {
        JsonObject response = data(data);
        response.addProperty("code", code);
        response.addProperty("status", "success");
        return response;
    }

    private static JsonArray filter(JsonArray items, java.util.function.Predicate<JsonObject> test) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (test.test(item.getAsJsonObject())) {
                result.add(item);
            }
        }
        return result;
    }

    private static boolean filled(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value != null && !value.isJsonNull() && !(value.isJsonArray() ? value.getAsJsonArray().isEmpty() : value.getAsString().isBlank());
    }

    private static boolean remove(JsonArray items, String field, String value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().get(field).getAsString().equals(value)) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    private static JsonArray array(JsonElement item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static JsonObject data(JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", payload);
        return envelope;
    }

    private static Object[] ok(JsonElement body) {
        return new Object[] {200, body};
    }

    private static Object[] error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("type", status == 404 ? "client:NotFoundError" : status == 401 ? "client:UnauthorizedError" : "client:BadRequestError");
        body.addProperty("code", code);
        body.addProperty("message", message);
        return new Object[] {status, body};
    }

    private static Object[] fault(int status, String errorCode, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("errorcode", errorCode);
        JsonObject fault = new JsonObject();
        fault.addProperty("faultstring", message);
        fault.add("detail", detail);
        JsonObject body = new JsonObject();
        body.add("fault", fault);
        return new Object[] {status, body};
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                // A pair with no "=" is stored with an empty value. A repeated key keeps its last
                // value.
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }
}
