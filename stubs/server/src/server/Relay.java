// Stand-in for the app's backend server: its socket. Frames are {id, type, data}; personal frames
// (data.recipient set) and group frames (data.groupId) are stored per recipient with a sequence
// number, pushed to whoever is connected, replayed on CLIENT_SUBSCRIBE and acknowledged to the
// sender with SERVER_ACK. data.encryptedData is passed on as it came.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.eclipse.jetty.websocket.api.WriteCallback;

import io.javalin.websocket.WsConfig;
import io.javalin.websocket.WsContext;

import server.State.Entry;
import server.State.Group;
import server.State.User;

final class Relay {

    /** Types that only the server makes, or that the app declares and never handles: acked, not passed on. */
    private static final Set<String> NOT_RELAYED = Set.of("SERVER_ACK", "SERVER_RES_ICE", "RES_EXIT_MEMBER",
            "CLIENT_REQ_ICE", "REQ_EXIT_MEMBER", "REQ_GROUP_CALL", "REQ_PERSONAL_CALL", "NOT_IN_GROUP_ERROR");

    private final State state;
    /** The user of each open connection, by session id. */
    private final Map<String, User> connections = new HashMap<>();

    Relay(State state) {
        this.state = state;
    }

    void configure(WsConfig ws) {
        ws.onConnect(ctx -> {
            synchronized (state) {
                connections.put(ctx.sessionId(), state.authenticate(ctx.header("Authorization")));
            }
        });
        ws.onMessage(ctx -> {
            synchronized (state) {
                receive(ctx, connections.get(ctx.sessionId()), ctx.message());
            }
        });
        ws.onClose(ctx -> {
            synchronized (state) {
                User user = connections.remove(ctx.sessionId());
                if (user != null && user.live != null && user.live.sessionId().equals(ctx.sessionId())) user.live = null;
            }
        });
    }

    private void receive(WsContext ctx, User user, String message) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String id = text(frame, "id");
        String type = text(frame, "type");
        JsonObject data = frame.get("data") != null && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        if ("CLIENT_SUBSCRIBE".equals(type)) {
            subscribe(ctx, user, data);
            return;
        }
        // The app keeps every other frame it sends until it is acked, and sends it again with the
        // same id after a reconnect; REPLAY_ACK is the one it doesn't keep.
        if (type == null || "REPLAY_ACK".equals(type)) return;
        Long ts = id == null ? null : user.seen.get(id);
        if (ts == null) {
            // The app sends the payload's age in ts and reads ts back as the time it was made.
            ts = System.currentTimeMillis() - Math.max(0, data.has("ts") ? data.get("ts").getAsLong() : 0);
            if (!NOT_RELAYED.contains(type)) relay(user, id, type, data, ts);
            if (id != null) user.seen.put(id, ts);
        }
        if ("CLIENT_REQ_ICE".equals(type)) answerIce(ctx, user, data);
        if (id == null) return;
        JsonObject ack = new JsonObject();
        ack.addProperty("ackId", id);
        ack.addProperty("ts", ts);
        send(ctx, frame(UUID.randomUUID().toString(), "SERVER_ACK", ack));
    }

    // data.personalSeq and data.groupToSeq name the first seq the app still wants of each stream;
    // what lies below them it has, and is dropped here.
    private void subscribe(WsContext ctx, User user, JsonObject data) {
        long personalFrom = data.has("personalSeq") && !data.get("personalSeq").isJsonNull() ? data.get("personalSeq").getAsLong() : 0;
        Map<String, Long> groupFrom = new HashMap<>();
        if (data.get("groupToSeq") != null && data.get("groupToSeq").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("groupToSeq").entrySet()) {
                groupFrom.put(State.key(e.getKey()), e.getValue().getAsLong());
            }
        }
        // Numbering never goes back below what the app has seen, say after this server restarted.
        user.personalSeq = Math.max(user.personalSeq, personalFrom - 1);
        for (Map.Entry<String, Long> e : groupFrom.entrySet()) {
            Group group = state.groups.get(e.getKey());
            if (group != null) group.seq = Math.max(group.seq, e.getValue() - 1);
        }
        for (Iterator<Entry> it = user.mailbox.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            Long from = entry.groupKey == null ? personalFrom : groupFrom.get(entry.groupKey);
            // A group the app doesn't list gets its frames once.
            if (from == null || entry.seq >= from) send(ctx, entry.frame);
            if (from == null || entry.seq < from) it.remove();
        }
        user.live = ctx;
    }

    private void relay(User sender, String id, String type, JsonObject data, long ts) {
        data.addProperty("sender", sender.login);
        data.addProperty("ts", ts);
        String recipient = text(data, "recipient");
        if (recipient != null && !recipient.isEmpty()) {
            User to = state.users.get(recipient);
            if (to == null) return;
            data.addProperty("seq", ++to.personalSeq);
            data.addProperty("senderDeviceId", 1);
            data.addProperty("recipientDeviceId", 1);
            deliver(to, null, to.personalSeq, frame(id, type, data));
            return;
        }
        Group group = state.groups.get(State.key(text(data, "groupId")));
        if (group == null || !group.members.contains(sender.login)) return;
        data.addProperty("seq", ++group.seq);
        String frame = frame(id, type, data);
        for (String login : group.members) {
            if (!login.equals(sender.login)) deliver(state.users.get(login), State.key(group.id), group.seq, frame);
        }
    }

    /** RES_EXIT_MEMBER, made by the server after group/exit, to one member of the group. */
    void exitMember(User to, Group group, String exitMember) {
        JsonObject data = new JsonObject();
        data.addProperty("recipient", to.login);
        data.addProperty("exitGroup", group.id);
        data.addProperty("exitMember", exitMember);
        data.addProperty("admin", group.admin);
        data.addProperty("ts", System.currentTimeMillis());
        data.addProperty("seq", ++to.personalSeq);
        deliver(to, null, to.personalSeq, frame(UUID.randomUUID().toString(), "RES_EXIT_MEMBER", data));
    }

    private void deliver(User to, String groupKey, long seq, String frame) {
        to.mailbox.add(new Entry(groupKey, seq, frame));
        if (to.live != null) send(to.live, frame);
    }

    // CLIENT_REQ_ICE carries IceReqMsg {reqId, ts} as plain JSON bytes; SERVER_RES_ICE answers
    // with IceResMsg {iceServers, reqId, ts} the same way.
    private void answerIce(WsContext ctx, User user, JsonObject data) {
        JsonObject res = new JsonObject();
        res.add("iceServers", state.iceServers(user.login));
        try {
            String req = new String(Base64.getDecoder().decode(text(data, "encryptedData")), StandardCharsets.UTF_8);
            res.add("reqId", JsonParser.parseString(req).getAsJsonObject().get("reqId"));
        } catch (RuntimeException e) {
            // no readable request id: answered without one
        }
        long now = System.currentTimeMillis();
        res.addProperty("ts", now);
        JsonObject out = new JsonObject();
        out.addProperty("recipient", user.login);
        out.addProperty("ts", now);
        out.addProperty("encryptedData", Base64.getEncoder().encodeToString(state.gson.toJson(res).getBytes(StandardCharsets.UTF_8)));
        send(ctx, frame(UUID.randomUUID().toString(), "SERVER_RES_ICE", out));
    }

    private String frame(String id, String type, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("id", id);
        frame.addProperty("type", type);
        frame.add("data", data);
        return state.gson.toJson(frame);
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Queued without blocking, in order; a connection that went away just misses it (it stays stored). */
    private static void send(WsContext ctx, String text) {
        if (ctx.session.isOpen()) ctx.session.getRemote().sendString(text, WriteCallback.NOOP);
    }
}
