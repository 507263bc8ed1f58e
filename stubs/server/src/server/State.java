// Stand-in for the app's backend server (the real one can't be had): the in-memory state it keeps.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.javalin.websocket.WsContext;

/** Users, groups, invites and files, all behind the one lock of this object. */
final class State {

    /** Raised by a handler; answered as {status, error} with the same HTTP code. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One stored socket frame for a user: personal (groupKey null) or of a group. */
    static final class Entry {
        final String groupKey;
        final long seq;
        final String frame;

        Entry(String groupKey, long seq, String frame) {
            this.groupKey = groupKey;
            this.seq = seq;
            this.frame = frame;
        }
    }

    static final class User {
        final int id;
        final String login;
        final String password;
        String system;
        String language;
        String fcmId;
        /** The uploaded bundle minus its one-time prekeys, byte fields kept as uploaded. */
        JsonObject keys;
        final Deque<JsonObject> preKeys = new ArrayDeque<>();
        long personalSeq;
        final List<Entry> mailbox = new ArrayList<>();
        /** Frame ids this user sent, with the time given in their ack, for re-acking resends. */
        final Map<String, Long> seen = new LinkedHashMap<>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
                return size() > 10000;
            }
        };
        /** The connection that subscribed last; frames are pushed to it as they come. */
        WsContext live;

        User(int id, String login, String password) {
            this.id = id;
            this.login = login;
            this.password = password;
        }
    }

    static final class Group {
        final String id;
        String admin;
        final Set<String> members = new LinkedHashSet<>();
        long seq;

        Group(String id, String admin) {
            this.id = id;
            this.admin = admin;
            members.add(admin);
        }
    }

    static final class Invite {
        final String code;
        final String groupKey;
        final String author;
        final boolean child;
        final long date;

        Invite(String code, String groupKey, String author, boolean child, long date) {
            this.code = code;
            this.groupKey = groupKey;
            this.author = author;
            this.child = child;
            this.date = date;
        }
    }

    static final class StoredFile {
        final String owner;
        final byte[] bytes;

        StoredFile(String owner, byte[] bytes) {
            this.owner = owner;
            this.bytes = bytes;
        }
    }

    /** Invite codes last one hour, as long as the app's invite screen keeps showing one. */
    static final long INVITE_LIFETIME = 3_600_000L;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new HashMap<>();
    /** Keyed by the lower-cased group id: the app upper-cases ids in one place and not another. */
    final Map<String, Group> groups = new HashMap<>();
    final Map<String, Invite> invites = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    long preKeyRecords;
    private final byte[] tokenKey = new byte[32];

    State() {
        random.nextBytes(tokenKey);
    }

    static String key(String groupId) {
        return groupId == null ? null : groupId.toLowerCase(Locale.ROOT);
    }

    // A JWT (HS256) whose subject is the login; the app stores it and sends "Bearer_" + token.
    String issueToken(String login) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", login);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        String signed = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + base64Url(gson.toJson(claims));
        return signed + "." + sign(signed);
    }

    /** The login an Authorization header stands for; 403 (the app logs in again on it) otherwise. */
    User authenticate(String header) {
        String[] parts = header != null && header.startsWith("Bearer_") ? header.substring(7).split("\\.") : new String[0];
        if (parts.length == 3 && MessageDigest.isEqual(sign(parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII),
                parts[2].getBytes(StandardCharsets.US_ASCII))) {
            String claims = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            User user = users.get(JsonParser.parseString(claims).getAsJsonObject().get("sub").getAsString());
            if (user != null) return user;
        }
        throw new ApiError(403, "Invalid token");
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    Group group(String groupId) {
        Group group = groups.get(key(groupId));
        if (group == null) throw new ApiError(404, "Group not found");
        return group;
    }

    String newInviteCode() {
        StringBuilder code = new StringBuilder();
        while (code.length() < 6) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        return invites.containsKey(code.toString()) ? newInviteCode() : code.toString();
    }

    /** ICE credentials for one user. No TURN relay runs here, so the list of URLs is empty. */
    JsonObject iceServers(String login) {
        JsonObject ice = new JsonObject();
        ice.addProperty("username", (System.currentTimeMillis() / 1000 + 86400) + ":" + login);
        byte[] credential = new byte[16];
        random.nextBytes(credential);
        ice.addProperty("credential", Base64.getEncoder().encodeToString(credential));
        ice.add("urls", new JsonArray());
        return ice;
    }

    /** The app's response wrapper. */
    String wrap(int status, String error, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        if (error != null) body.addProperty("error", error);
        body.addProperty("timestamp", Instant.now().toString());
        if (data != null) body.add("data", data);
        return gson.toJson(body);
    }
}
