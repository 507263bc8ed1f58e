// Stand-in for the app's backend server, which can't be had: REST under /gateway/ and the socket at
// /gateway/websocket, plain HTTP on 127.0.0.1 at the port given as the only argument, state in memory.
// It stores and relays what the clients send, encrypted payloads, keys and files unchanged, and never
// decrypts them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;
import java.util.Iterator;
import java.util.UUID;

import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.http.UploadedFile;

import server.State.ApiError;
import server.State.Group;
import server.State.Invite;
import server.State.StoredFile;
import server.State.User;

public final class Main {

    private final State state = new State();
    private final Relay relay = new Relay(state);

    public static void main(String[] args) {
        new Main().start(Integer.parseInt(args[0]));
    }

    private void start(int port) {
        Javalin app = Javalin.create(config -> {
            config.showJavalinBanner = false;
            config.http.maxRequestSize = 64L << 20;
            // Location history and call SDP come in frames far above Jetty's 64 KB default.
            config.jetty.modifyWebSocketServletFactory(factory -> {
                factory.setMaxTextMessageSize(16L << 20);
                factory.setIdleTimeout(Duration.ofHours(1));
            });
        });
        app.exception(ApiError.class, (e, ctx) -> ctx.status(e.code).contentType("application/json")
                .result(state.wrap(e.code, e.getMessage(), null)));
        app.before("/gateway/*", ctx -> {
            if (!ctx.path().equals("/gateway/user/signup") && !ctx.path().equals("/gateway/user/login")) {
                synchronized (state) {
                    ctx.attribute("user", state.authenticate(ctx.header("Authorization")));
                }
            }
        });

        post(app, "user/signup", this::signup);
        post(app, "user/login", this::login);
        app.put("/gateway/user", ctx -> answer(ctx, this::updateUser));
        app.put("/gateway/user/keys", ctx -> answer(ctx, this::uploadKeys));
        app.get("/gateway/user/keys/{login}", ctx -> answer(ctx, this::preKeyBundle));
        app.get("/gateway/user/keys/{login}/{deviceId}", ctx -> answer(ctx, this::preKeyBundle));
        post(app, "ice/servers", ctx -> state.iceServers(user(ctx).login));
        post(app, "group/invite/create", this::createInvite);
        post(app, "group/invite/accept/{code}", this::acceptInvite);
        post(app, "group/exit", this::exitGroup);
        post(app, "group/admin", this::setAdmin);
        post(app, "file/public/upload", this::upload);
        app.get("/gateway/file/public/download", this::download);
        app.delete("/gateway/file/public/delete", ctx -> answer(ctx, this::deleteFile));

        app.wsBeforeUpgrade("/gateway/websocket", ctx -> {
            synchronized (state) {
                state.authenticate(ctx.header("Authorization"));
            }
        });
        app.ws("/gateway/websocket", relay::configure);
        app.start("127.0.0.1", port);
    }

    private interface Handler {
        JsonElement handle(Context ctx);
    }

    private void post(Javalin app, String path, Handler handler) {
        app.post("/gateway/" + path, ctx -> answer(ctx, handler));
    }

    /** Runs a handler under the state's lock and answers 200 with its data in the wrapper. */
    private void answer(Context ctx, Handler handler) {
        JsonElement data;
        synchronized (state) {
            data = handler.handle(ctx);
        }
        ctx.contentType("application/json").result(state.wrap(200, null, data));
    }

    private static User user(Context ctx) {
        return ctx.attribute("user");
    }

    private static JsonObject body(Context ctx) {
        try {
            return JsonParser.parseString(ctx.body()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Malformed body");
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String required(JsonObject json, String name) {
        String value = text(json, name);
        if (value == null || value.isEmpty()) throw new ApiError(400, "Missing " + name);
        return value;
    }

    /** A field kept as sent: a byte field may come as a Base64 string or as an array of numbers. */
    private static JsonElement field(JsonObject json, String name) {
        JsonElement value = json.get(name);
        if (value == null || value.isJsonNull()) throw new ApiError(400, "Missing " + name);
        return value;
    }

    private static boolean flag(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    // user/signup: the app counts 200 and 409 alike, so signing up a known login again is answered 200.
    private JsonElement signup(Context ctx) {
        JsonObject req = body(ctx);
        String login = required(req, "login");
        if (!state.users.containsKey(login)) {
            User user = new User(state.users.size() + 1, login, required(req, "password"));
            user.system = text(req, "system");
            user.language = text(req, "language");
            user.fcmId = text(req, "fcmId");
            state.users.put(login, user);
        }
        return null;
    }

    // user/login: never 403 here, the app would answer it by logging in again.
    private JsonElement login(Context ctx) {
        JsonObject req = body(ctx);
        User user = state.users.get(required(req, "login"));
        if (user == null || !user.password.equals(text(req, "password"))) throw new ApiError(400, "Bad credentials");
        JsonObject res = new JsonObject();
        res.addProperty("userId", user.id);
        res.addProperty("token", state.issueToken(user.login));
        return res;
    }

    private JsonElement updateUser(Context ctx) {
        JsonObject req = body(ctx);
        User user = user(ctx);
        user.fcmId = text(req, "fcmId");
        if (text(req, "system") != null) user.system = text(req, "system");
        return null;
    }

    // user/keys: the signed prekey goes up as signedPreKeyPublic and comes down as signedPreKey.
    private JsonElement uploadKeys(Context ctx) {
        JsonObject req = body(ctx);
        JsonObject keys = new JsonObject();
        for (String name : new String[] {"regId", "identityKey", "signedPreKeyId", "signedPreKeySignature"}) {
            keys.add(name, field(req, name));
        }
        keys.add("signedPreKey", field(req, "signedPreKeyPublic"));
        User user = user(ctx);
        user.keys = keys;
        user.preKeys.clear();
        JsonArray preKeys = req.has("preKeys") ? req.getAsJsonArray("preKeys") : new JsonArray();
        for (JsonElement element : preKeys) {
            JsonObject preKey = new JsonObject();
            preKey.addProperty("id", ++state.preKeyRecords);
            preKey.add("keyId", element.getAsJsonObject().get("keyId"));
            preKey.add("publicKey", element.getAsJsonObject().get("publicKey"));
            user.preKeys.add(preKey);
        }
        return null;
    }

    // One bundle with one one-time prekey, which is used up; the last one is kept and handed out
    // again, since the app never uploads more and fails on a bundle without one.
    private JsonElement preKeyBundle(Context ctx) {
        User owner = state.users.get(ctx.pathParam("login"));
        if (owner == null || owner.keys == null || owner.preKeys.isEmpty()) throw new ApiError(404, "No keys for this user");
        JsonObject bundle = owner.keys.deepCopy();
        bundle.addProperty("id", owner.id);
        bundle.addProperty("login", owner.login);
        bundle.addProperty("deviceId", 1);
        if (owner.preKeys.size() == 1) System.out.println("server: last one-time prekey of " + owner.id + " handed out again");
        bundle.add("preKey", owner.preKeys.size() > 1 ? owner.preKeys.poll() : owner.preKeys.peek());
        return bundle;
    }

    // group/invite/create also registers a group the server doesn't know yet, with the caller as admin.
    private JsonElement createInvite(Context ctx) {
        JsonObject req = body(ctx);
        User user = user(ctx);
        String groupId = required(req, "groupId");
        Group group = state.groups.computeIfAbsent(State.key(groupId), key -> new Group(groupId, user.login));
        if (!group.members.contains(user.login)) throw new ApiError(400, "Not a member of the group");
        boolean child = flag(req, "isChild");
        long now = System.currentTimeMillis();
        Invite invite = null;
        for (Iterator<Invite> it = state.invites.values().iterator(); it.hasNext(); ) {
            Invite old = it.next();
            if (old.groupKey.equals(State.key(groupId)) && old.author.equals(user.login) && old.child == child) {
                if (flag(req, "updateCode") || now - old.date >= State.INVITE_LIFETIME) it.remove();
                else invite = old;
            }
        }
        if (invite == null) {
            invite = new Invite(state.newInviteCode(), State.key(groupId), user.login, child, now);
            state.invites.put(invite.code, invite);
        }
        JsonObject res = new JsonObject();
        res.addProperty("groupId", group.id);
        res.addProperty("author", invite.author);
        res.addProperty("code", invite.code);
        res.addProperty("date", invite.date);
        return res;
    }

    // The join screen matches the two error texts exactly.
    private JsonElement acceptInvite(Context ctx) {
        Invite invite = state.invites.get(ctx.pathParam("code").toUpperCase());
        Group group = invite == null ? null : state.groups.get(invite.groupKey);
        if (group == null) throw new ApiError(400, "Incorrect code");
        if (System.currentTimeMillis() - invite.date >= State.INVITE_LIFETIME) {
            state.invites.remove(invite.code);
            throw new ApiError(400, "Invite has expired");
        }
        group.members.add(user(ctx).login);
        JsonArray members = new JsonArray();
        for (String login : group.members) {
            JsonObject member = new JsonObject();
            member.addProperty("login", login);
            member.addProperty("deviceId", 1);
            member.addProperty("isAdmin", login.equals(group.admin));
            members.add(member);
        }
        JsonObject res = new JsonObject();
        res.addProperty("groupId", group.id);
        res.addProperty("author", invite.author);
        res.addProperty("isChild", invite.child);
        res.add("members", members);
        res.addProperty("date", invite.date);
        return res;
    }

    // group/exit: a member leaves, or the admin removes one. 404 when the group or member is unknown
    // (the app then cleans up by itself); otherwise every member and the one who left get
    // RES_EXIT_MEMBER.
    private JsonElement exitGroup(Context ctx) {
        JsonObject req = body(ctx);
        User user = user(ctx);
        Group group = state.group(required(req, "groupId"));
        String exitMember = required(req, "exitMember");
        if (!group.members.contains(exitMember)) throw new ApiError(404, "Not a member of the group");
        if (!exitMember.equals(user.login) && !user.login.equals(group.admin)) throw new ApiError(400, "Only the admin can remove a member");
        group.members.remove(exitMember);
        if (group.members.isEmpty()) state.groups.remove(State.key(group.id));
        else if (exitMember.equals(group.admin)) group.admin = group.members.iterator().next();
        for (String login : group.members) relay.exitMember(state.users.get(login), group, exitMember);
        relay.exitMember(state.users.get(exitMember), group, exitMember);
        return null;
    }

    private JsonElement setAdmin(Context ctx) {
        JsonObject req = body(ctx);
        Group group = state.group(required(req, "groupId"));
        String admin = required(req, "admin");
        if (!group.members.contains(user(ctx).login)) throw new ApiError(400, "Not a member of the group");
        if (!group.members.contains(admin)) throw new ApiError(400, "Not a member of the group");
        group.admin = admin;
        return null;
    }

    // The file comes encrypted by the app, in the multipart part "file", and is kept as given.
    private JsonElement upload(Context ctx) {
        UploadedFile file = ctx.uploadedFile("file");
        if (file == null) throw new ApiError(400, "Missing file");
        String fileId = UUID.randomUUID().toString();
        try {
            state.files.put(fileId, new StoredFile(user(ctx).login, file.content().readAllBytes()));
        } catch (IOException e) {
            throw new ApiError(400, "Unreadable file");
        }
        JsonObject res = new JsonObject();
        res.addProperty("fileId", fileId);
        return res;
    }

    private void download(Context ctx) {
        StoredFile file;
        synchronized (state) {
            file = state.files.get(ctx.queryParam("fileId"));
        }
        if (file == null) throw new ApiError(404, "File not found");
        ctx.contentType("application/octet-stream").result(file.bytes);
    }

    private JsonElement deleteFile(Context ctx) {
        StoredFile file = state.files.get(ctx.queryParam("fileId"));
        if (file == null) throw new ApiError(404, "File not found");
        if (!file.owner.equals(user(ctx).login)) throw new ApiError(400, "Not the owner of the file");
        state.files.remove(ctx.queryParam("fileId"));
        return null;
    }
}
