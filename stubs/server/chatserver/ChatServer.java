// Stand-in for the app's backend, which can't be had here: a small JDK-only HTTP server keeping
// chat rooms, users, direct messages, blocks, reports, likes, posts and uploaded files in memory.
// Run from the project root: java stubs/server/chatserver/ChatServer.java [port]  (default 8080).
// Tests call ChatServer.start(0), which returns the bound port. Seed rooms are read from
// stubs/server/chatserver/rooms.txt (one room a line: id|name|image|comma,separated,bad,words).
package chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ChatServer {
    static final String ROOMS_FILE = "stubs/server/chatserver/rooms.txt";
    static final String JSON = "application/json; charset=utf-8";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Room { int id; String name, image, createdAt, badWords; final List<RoomMessage> messages = new ArrayList<>(); }
    static class User { int id; String name, email, gender = "", token = "", image = ""; }
    record RoomMessage(int id, String text, String createdAt, User user) {}
    record DirectMessage(int id, int chatId, User from, User to, String text, String createdAt) {}
    record Post(int id, int userId, String path, int type, String caption, String createdAt) {}
    record Report(int userId, int otherUserId, String reason, String createdAt) {}
    record FilePart(String filename, String contentType, byte[] bytes) {}
    record Request(Map<String, String> fields, Map<String, FilePart> files) {}

    /** Thrown by handlers to answer {"error":true,"message":...}. */
    static class Fail extends RuntimeException {
        Fail(String message) { super(message, null, false, false); }
    }

    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<DirectMessage> directMessages = new ArrayList<>();
    final Map<String, Integer> chatIds = new HashMap<>();        // "low-high" user ids -> chat id
    final Map<Integer, Set<Integer>> blocked = new HashMap<>();   // user -> users they blocked
    final Map<Integer, Set<Integer>> likedBy = new HashMap<>();   // user -> users who like them
    final List<Report> reports = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    int nextUserId = 1, nextRoomMessageId = 1, nextDirectMessageId = 1, nextPostId = 1, nextUploadId = 1;

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** Starts a fresh server on 127.0.0.1 without blocking and returns the bound port. */
    public static int start(int port) throws IOException {
        ChatServer app = new ChatServer();
        app.loadRooms(Path.of(ROOMS_FILE));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", app::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "chatserver");
            t.setDaemon(true);
            return t;
        }));
        // The socket is already listening; the dispatcher thread, made daemon by being started from a daemon thread,
        // picks up connections as soon as it runs.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        return server.getAddress().getPort();
    }

    void loadRooms(Path file) throws IOException {
        for (String line : Files.readAllLines(file, UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            Room r = new Room();
            r.id = Integer.parseInt(f[0].trim());
            r.name = f[1].trim();
            r.image = f.length > 2 ? f[2].trim() : "";
            r.badWords = f.length > 3 ? String.join(",", f[3].trim().split("\\s*,\\s*")) : "";
            r.createdAt = now();
            rooms.put(r.id, r);
        }
    }

    // ---- HTTP plumbing ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/uploads/")) {
                String name = path.substring("/uploads/".length());
                byte[] data;
                synchronized (this) { data = uploads.get(name); }
                if (data != null) {
                    send(ex, 200, mediaType(name), data);
                    return;
                }
            } else {
                Map<String, Object> answer;
                try {
                    Request rq = readRequest(ex);
                    synchronized (this) { answer = route(method, path.replaceAll("^/+|/+$", "").split("/+"), rq); }
                } catch (Fail f) {
                    answer = error(f.getMessage());
                } catch (RuntimeException e) {
                    answer = error("Bad request");
                }
                if (answer != null) {
                    send(ex, 200, JSON, json(answer).getBytes(UTF_8));
                    return;
                }
            }
            send(ex, 404, JSON, json(error("Not found")).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    Map<String, Object> route(String method, String[] p, Request rq) {
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (p[0].equals("chat_rooms")) {
            if (get && p.length == 1) return chatRooms();
            if (get && p.length == 2) return chatRoom(p[1]);
            if (post && p.length == 3 && p[2].equals("message")) return roomMessage(p[1], rq);
        } else if (post && p.length == 2 && p[0].equals("user")) {
            return switch (p[1]) {
                case "register" -> register(rq);
                case "chats" -> chats(rq);
                case "chat_messages" -> chatMessages(rq);
                case "send_message" -> sendMessage(rq);
                case "block" -> block(rq);
                case "report" -> report(rq);
                case "profile" -> profile(rq);
                case "other_profile" -> otherProfile(rq);
                case "like" -> like(rq, true);
                case "unlike" -> like(rq, false);
                case "upload_post" -> uploadPost(rq);
                case "upload_profile_image" -> uploadProfileImage(rq);
                default -> null;
            };
        }
        return null;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // ---- chat rooms ----

    Map<String, Object> chatRooms() {
        List<Object> list = new ArrayList<>();
        for (Room r : rooms.values()) list.add(json(r));
        return ok("chat_rooms", list);
    }

    Map<String, Object> chatRoom(String id) {
        Room r = room(id);
        List<Object> list = new ArrayList<>();
        for (RoomMessage m : r.messages)
            list.add(obj("message_id", m.id(), "message", m.text(), "created_at", m.createdAt(), "user", json(m.user())));
        return ok("chat_room", json(r), "messages", list);
    }

    Map<String, Object> roomMessage(String id, Request rq) {
        Room r = room(id);
        User u = user(rq, "user_id");
        RoomMessage m = new RoomMessage(nextRoomMessageId++, message(rq), now(), u);
        r.messages.add(m);
        return ok("message", obj("message_id", m.id(), "message", m.text(), "created_at", m.createdAt(), "chat_room_id", r.id),
                "user", json(u));
    }

    // ---- users ----

    Map<String, Object> register(Request rq) {
        String name = text(rq, "name").trim(), email = text(rq, "email").trim();
        if (name.isEmpty() || email.isEmpty()) throw new Fail("Name and email are required");
        User u = null;
        for (User x : users.values()) if (x.email.equalsIgnoreCase(email)) u = x;
        boolean created = u == null;
        if (created) {
            u = new User();
            u.id = nextUserId++;
            u.email = email;
            users.put(u.id, u);
        }
        u.name = name;
        if (rq.fields().containsKey("gender")) u.gender = text(rq, "gender");
        if (rq.fields().containsKey("gcm_registration_id")) u.token = text(rq, "gcm_registration_id");
        FilePart f = file(rq, "profile_image");
        if (f != null) u.image = store(f, u.id);
        return ok("message", created ? "User registered" : "User updated", "user", json(u));
    }

    Map<String, Object> profile(Request rq) {
        User u = user(rq, "user_id");
        return ok("user", json(u), "posts", postsOf(u));
    }

    Map<String, Object> otherProfile(Request rq) {
        User u = user(rq, "user_id"), other = user(rq, "other_user_id");
        Map<String, Object> j = json(other);
        j.put("is_liked", setOf(likedBy, other.id).contains(u.id));
        j.put("likes", setOf(likedBy, other.id).size());
        return ok("user", j, "posts", postsOf(other));
    }

    Map<String, Object> like(Request rq, boolean like) {
        User u = user(rq, "user_id"), other = user(rq, "other_user_id");
        Set<Integer> likers = setOf(likedBy, other.id);
        if (like && !likers.add(u.id)) throw new Fail("Already liked");
        if (!like && !likers.remove(u.id)) throw new Fail("Not liked");
        return ok("message", like ? "Liked" : "Unliked");
    }

    Map<String, Object> block(Request rq) {
        User u = user(rq, "user_id"), other = user(rq, "other_user_id");
        setOf(blocked, u.id).add(other.id);
        return ok("message", "User blocked");
    }

    Map<String, Object> report(Request rq) {
        User u = user(rq, "user_id"), other = user(rq, "other_user_id");
        reports.add(new Report(u.id, other.id, text(rq, "reason"), now()));
        return ok("message", "User reported");
    }

    // ---- direct messages ----

    Map<String, Object> chats(Request rq) {
        User u = user(rq, "user_id");
        Set<User> others = new LinkedHashSet<>();
        for (int i = directMessages.size() - 1; i >= 0; i--) {
            DirectMessage m = directMessages.get(i);
            if (m.from() == u) others.add(m.to());
            else if (m.to() == u) others.add(m.from());
        }
        List<Object> list = new ArrayList<>();
        for (User o : others) list.add(obj("user_id", o.id, "name", o.name));
        return ok("chats", list);
    }

    Map<String, Object> chatMessages(Request rq) {
        User u = user(rq, "user_id"), other = user(rq, "other_user_id");
        List<Object> list = new ArrayList<>();
        for (DirectMessage m : directMessages)
            if (m.from() == u && m.to() == other || m.from() == other && m.to() == u) list.add(json(m));
        return ok("user_messages", list, "you_blocked", isBlocked(other, u), "blocked_by_you", isBlocked(u, other));
    }

    Map<String, Object> sendMessage(Request rq) {
        User from = user(rq, "from_user_id"), to = user(rq, "to_user_id");
        String text = message(rq);
        if (isBlocked(from, to)) throw new Fail("You have blocked this user");
        if (isBlocked(to, from)) throw new Fail("You have been blocked by this user");
        String pair = Math.min(from.id, to.id) + "-" + Math.max(from.id, to.id);
        int chatId = chatIds.computeIfAbsent(pair, k -> chatIds.size() + 1);
        DirectMessage m = new DirectMessage(nextDirectMessageId++, chatId, from, to, text, now());
        directMessages.add(m);
        return ok("user_message", json(m));
    }

    boolean isBlocked(User who, User whom) {
        return setOf(blocked, who.id).contains(whom.id);
    }

    // ---- posts and uploads ----

    Map<String, Object> uploadPost(Request rq) {
        User u = user(rq, "user_id");
        FilePart f = file(rq, "image");
        if (f == null) throw new Fail("No file uploaded");
        String path = store(f, u.id);
        String fileType = text(rq, "file_type").trim();   // 0 image, 1 video; guessed from the file if missing
        int type = fileType.matches("[01]") ? Integer.parseInt(fileType) : mediaType(path).startsWith("video/") ? 1 : 0;
        posts.add(new Post(nextPostId++, u.id, path, type, text(rq, "caption"), now()));
        return ok("message", "Post uploaded");
    }

    Map<String, Object> uploadProfileImage(Request rq) {
        User u = user(rq, "user_id");
        FilePart f = file(rq, "profile_image");
        if (f == null) throw new Fail("No file uploaded");
        u.image = store(f, u.id);
        return ok("message", "Profile image updated", "user", json(u));
    }

    List<Object> postsOf(User u) {
        List<Object> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (p.userId() == u.id)
                list.add(obj("post_id", p.id(), "user_id", p.userId(), "file_path", p.path(), "file_type", p.type(),
                        "caption", p.caption(), "created_at", p.createdAt()));
        }
        return list;
    }

    /** Keeps the file's bytes and returns its stored path, "uploads/<userId>_<n>.<ext>". */
    String store(FilePart f, int userId) {
        String ext = f.filename().contains(".") ? f.filename().substring(f.filename().lastIndexOf('.') + 1).toLowerCase() : "";
        if (!ext.matches("[a-z0-9]{1,5}")) {
            String ct = f.contentType().toLowerCase();
            ext = ct.equals("image/png") ? "png" : ct.startsWith("image/") ? "jpeg" : ct.startsWith("video/") ? "mp4" : "bin";
        }
        String name = userId + "_" + nextUploadId++ + "." + ext;
        uploads.put(name, f.bytes());
        return "uploads/" + name;
    }

    static String mediaType(String name) {
        return switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase()) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "mp4" -> "video/mp4";
            default -> "application/octet-stream";
        };
    }

    // ---- request fields ----

    Room room(String id) {
        Room r = id.matches("\\d{1,9}") ? rooms.get(Integer.parseInt(id)) : null;
        if (r == null) throw new Fail("Chat room not found");
        return r;
    }

    User user(Request rq, String field) {
        String id = text(rq, field).trim();
        if (!id.matches("\\d{1,9}")) throw new Fail("Invalid " + field);
        User u = users.get(Integer.parseInt(id));
        if (u == null) throw new Fail("User not found");
        return u;
    }

    /** The non-blank "message" field. */
    static String message(Request rq) {
        String text = text(rq, "message");
        if (text.isBlank()) throw new Fail("Message is empty");
        return text;
    }

    static String text(Request rq, String field) {
        return rq.fields().getOrDefault(field, "");
    }

    /** The named file part, or null when none (or an empty one) was sent. */
    static FilePart file(Request rq, String field) {
        FilePart f = rq.files().get(field);
        return f == null || f.bytes().length == 0 ? null : f;
    }

    static Request readRequest(HttpExchange ex) throws IOException {
        Request rq = new Request(new HashMap<>(), new HashMap<>());
        parseForm(ex.getRequestURI().getRawQuery(), rq.fields());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher b = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && b.find())
            parseMultipart(body, b.group(1) != null ? b.group(1) : b.group(2), rq);
        else
            parseForm(new String(body, UTF_8), rq.fields());
        return rq;
    }

    static void parseForm(String s, Map<String, String> fields) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    /** Splits a multipart body on its boundary, working on bytes so file contents stay exact. */
    static void parseMultipart(byte[] body, String boundary, Request rq) {
        byte[] data = new byte[body.length + 2];          // a leading CRLF makes every delimiter look alike
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(ISO_8859_1);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= data.length || data[start] == '-' && data[start + 1] == '-') break;
            int end = indexOf(data, headerEnd, start);
            if (end < 0) break;
            int next = indexOf(data, delimiter, end + 4);
            if (next < 0) break;
            String headers = new String(data, start, end - start, UTF_8);
            byte[] content = Arrays.copyOfRange(data, end + 4, next);
            String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
            if (name != null && filename != null) {
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n;]+)").matcher(headers);
                rq.files().put(name, new FilePart(filename, ct.find() ? ct.group(1).trim() : "", content));
            } else if (name != null) {
                rq.fields().put(name, new String(content, UTF_8));
            }
            pos = next;
        }
    }

    static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(headers);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- JSON ----

    static Map<String, Object> json(User u) {
        return obj("user_id", u.id, "name", u.name, "email", u.email, "profile_image", u.image,
                "profile_image_status", u.image.isEmpty() ? 0 : 1, "gender", u.gender, "gcm_registration_id", u.token);
    }

    static Map<String, Object> json(Room r) {
        return obj("chat_room_id", r.id, "name", r.name, "image", r.image, "created_at", r.createdAt, "bad_words", r.badWords);
    }

    static Map<String, Object> json(DirectMessage m) {
        return obj("chat_message_id", m.id(), "chat_id", m.chatId(), "from_user_id", m.from().id, "to_user_id", m.to().id,
                "message", m.text(), "created_at", m.createdAt(), "user", json(m.from()));
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> m = obj("error", false);
        m.putAll(obj(keysAndValues));
        return m;
    }

    static Map<String, Object> error(String message) {
        return obj("error", true, "message", message);
    }

    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    static void write(StringBuilder sb, Object v) {
        if (v instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof Collection<?> c) {
            sb.append('[');
            String sep = "";
            for (Object o : c) {
                sb.append(sep);
                write(sb, o);
                sep = ",";
            }
            sb.append(']');
        } else if (v instanceof String s) {
            sb.append('"');
            for (char ch : s.toCharArray()) {
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20 || ch == '\u2028' || ch == '\u2029') sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            }
            sb.append('"');
        } else {
            sb.append(v);   // numbers, booleans, null
        }
    }

    static Set<Integer> setOf(Map<Integer, Set<Integer>> map, int key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
