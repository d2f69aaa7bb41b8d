// Stands in for the remote music service that the app's request classes call (the hosts under
// *.example, paths /interface/v3/...), plus the media it links to: a small working replacement
// on 127.0.0.1 that serves every request path from the catalogue (Catalogue) and in-memory user
// state, and makes audio, lyrics and pictures (Media). Sign-in is a plain stand-in; orders,
// memberships, ring purchases and lotteries answer unpaid unless a test sets `paid`.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MusicServer {
    /** When false (the default) every order, membership, ring purchase and lottery is unpaid. */
    public static volatile boolean paid = false;
    /** The number that number detection (login/getmsisdnget.do) reports for this device. */
    public static volatile String deviceMsisdn = "18612345678";
    /** The switch that statrd/conswitch.do hands out (the app takes it as its mode; 1 = singer mode). */
    public static volatile int conswitch = 1;
    /** When true the splash list also carries an ad (datatype 4): the catalogue's web banner, its picture linking to its page. */
    public static volatile boolean adSplash = false;
    /** The oldest version code the service still supports; an older client must update (needupdate "2"). */
    public static volatile int oldestVersion = 0;

    private static HttpServer http;
    private static ExecutorService pool;
    private static Service service;

    private MusicServer() {
    }

    /** Starts on 127.0.0.1 with fresh state; port 0 takes a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        service = new Service();
        // small answers go out at once (no wait for the client's delayed acknowledgement)
        if (System.getProperty("sun.net.httpserver.nodelay") == null) System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "music-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        final Service s = service;
        http.createContext("/", ex -> s.handle(ex));
        http.start();
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    /** The last SMS code sent to this number (login or order), or null. */
    public static String smsCode(String msisdn) {
        Service s = service;
        return s == null ? null : s.smsCodes.get(msisdn);
    }

    /** The feedback texts received so far, oldest first. */
    public static List<String> feedback() {
        Service s = service;
        return s == null ? new ArrayList<String>() : new ArrayList<String>(s.feedback);
    }

    /** The operator's audit (done by people, not by the service): every recording under audit passes. */
    public static void passAudits() {
        Service s = service;
        if (s == null) return;
        synchronized (s) {
            for (User u : s.users.values()) {
                for (Diy d : u.diys) {
                    if ("CHECKING".equals(d.checkstate)) d.checkstate = "CHECKED";
                }
            }
        }
    }

    /** The traffic amounts (bytes) that client/uploadtrafficinfo.do received so far, oldest first. */
    public static List<Long> uploadedTraffic() {
        Service s = service;
        if (s == null) return new ArrayList<Long>();
        synchronized (s) {
            return new ArrayList<Long>(s.traffic);
        }
    }

    /** The page views received so far (stat/view.do), as "funcid" or "funcid contentid", oldest first. */
    public static List<String> pageViews() {
        Service s = service;
        if (s == null) return new ArrayList<String>();
        synchronized (s) {
            return new ArrayList<String>(s.pageViews);
        }
    }

    /** Start command: java server.MusicServer [port]; serves until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("MusicServer listening on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** A request that cannot be served: answered with this code and message. */
    static final class Fault extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fault(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Api {
        Object call(Map<String, String> p, Call c);
    }

    /** One request: its upload (if any) and the base address for the links in the answer. */
    static final class Call {
        String base;
        byte[] upload;
    }

    static final class Group {
        String id, name;
        final List<String[]> members = new ArrayList<String[]>();
        final List<String> rings = new ArrayList<String>();
    }

    static final class Setting {
        String setid, ringid, callergroupid = "", stime = "", etime = "";
        int opttype, opetype;
    }

    static final class Vote {
        String id, objtype, objid, objname, singername, time;
    }

    static final class Diy {
        String audioid, name, songid, checkstate, createtime;
        byte[] data;
    }

    static final class User {
        String msisdn, userid, nickname, ringPassword, checkcode;
        byte[] headpic;
        boolean vip, ring;
        final List<Group> callerGroups = new ArrayList<Group>();
        final List<Group> ringerGroups = new ArrayList<Group>();
        final List<String[]> rings = new ArrayList<String[]>();
        final List<Setting> settings = new ArrayList<Setting>();
        final Map<String, Vote> votes = new LinkedHashMap<String, Vote>();
        final List<Catalogue.Box> boxes = new ArrayList<Catalogue.Box>();
        final List<Diy> diys = new ArrayList<Diy>();
        final List<String[]> views = new ArrayList<String[]>();
    }

    static final class Service {
        final Catalogue cat = new Catalogue();
        final Map<String, User> users = new HashMap<String, User>();
        final Map<String, String> smsCodes = new HashMap<String, String>();
        final Map<String, Integer> likes = new HashMap<String, Integer>();
        final List<String> feedback = new ArrayList<String>();
        final List<String> pageViews = new ArrayList<String>();
        final List<Long> traffic = new ArrayList<Long>();
        final Map<String, Api> apis = new HashMap<String, Api>();
        final Random random = new Random();
        String session;
        int nextId = 1;

        Service() {
            register();
        }

        // ---------------------------------------------------------------- HTTP

        void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                Call c = new Call();
                String host = ex.getRequestHeaders().getFirst("Host");
                c.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
                Map<String, String> p = new LinkedHashMap<String, String>();
                parseQuery(ex.getRequestURI().getRawQuery(), p);
                byte[] body = readAll(ex.getRequestBody());
                readBody(ex, path, body, p, c);
                if (path.startsWith("/interface/v3/")) {
                    Api api = apis.get(path.substring("/interface/v3/".length()));
                    if (api == null) {
                        send(ex, 404, "text/plain;charset=utf-8", "no such interface".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    Object answer;
                    try {
                        synchronized (this) {
                            answer = api.call(p, c);
                        }
                    } catch (Fault f) {
                        answer = Json.obj("resultcode", f.code, "resultmsg", f.getMessage());
                    }
                    send(ex, 200, "application/json;charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    media(ex, path, p, c);
                }
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        private static void parseQuery(String raw, Map<String, String> p) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                try {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    p.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }

        /** The body is the query string of a request, a multipart form, or the raw upload. */
        private static void readBody(HttpExchange ex, String path, byte[] body, Map<String, String> p, Call c) {
            if (body.length == 0) return;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
                String text = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                    int split = part.indexOf("\r\n\r\n");
                    if (split < 0) continue;
                    String head = part.substring(0, split);
                    String content = part.substring(split + 4);
                    if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                    if (head.contains("filename=") || !m.find()) {
                        c.upload = content.getBytes(StandardCharsets.ISO_8859_1);
                    } else {
                        p.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            } else if (path.endsWith("/uploadheadpic.do") || path.endsWith("/uploadaudio.do")) {
                c.upload = body;
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8).trim(), p);
            }
        }

        private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                ex.sendResponseHeaders(code, -1);
                return;
            }
            ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }

        /** Media files, with byte ranges for resumed downloads. */
        private void media(HttpExchange ex, String path, Map<String, String> p, Call c) throws IOException {
            byte[] data = null;
            String type = "application/octet-stream";
            String name = path.substring(path.lastIndexOf('/') + 1);
            String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
            synchronized (this) {
                if (path.startsWith("/media/song/")) {
                    Catalogue.Song s = cat.song(id);
                    if (s != null && name.endsWith(".mp3")) {
                        data = Media.mp3(s);
                        type = "audio/mpeg";
                    } else if (s != null) {
                        data = Media.wav(s.seconds, s.id.hashCode());
                        type = "audio/x-wav";
                    }
                } else if (path.startsWith("/media/lrc/")) {
                    Catalogue.Song s = cat.song(id);
                    if (s != null) {
                        data = Media.lrc(s).getBytes(StandardCharsets.UTF_8);
                        type = "text/plain;charset=utf-8";
                    }
                } else if (path.startsWith("/media/mv/")) {
                    Catalogue.Mv mv = cat.mv(id);
                    if (mv != null) {
                        data = Media.mv(mv);
                        type = "video/mp4";
                    }
                } else if (path.startsWith("/media/pic/")) {
                    data = Media.png(path, 96);
                    type = "image/png";
                } else if (path.startsWith("/media/head/")) {
                    for (User u : users.values()) {
                        if (u.userid.equals(id) && u.headpic != null) data = u.headpic;
                    }
                    type = data != null && data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "image/jpeg" : "image/png";
                } else if (path.startsWith("/media/diy/")) {
                    for (User u : users.values()) {
                        for (Diy d : u.diys) {
                            if (d.audioid.equals(id)) data = d.data;
                        }
                    }
                    type = data != null && data.length > 4 && data[0] == 'R' && data[1] == 'I' ? "audio/x-wav" : "audio/mpeg";
                } else if (path.equals("/media/apk/womusic.apk")) {
                    data = Media.apk();
                    type = "application/vnd.android.package-archive";
                } else if (path.equals("/ic.asp")) {
                    data = ("<html><body>您的IP是：[" + ex.getRemoteAddress().getAddress().getHostAddress()
                            + "]</body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=utf-8";
                } else if (path.startsWith("/web/") || path.startsWith("/Club/portal/")) {
                    data = page(path, p).getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=utf-8";
                }
            }
            if (data == null) {
                send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                String[] se = range.substring(6).split("-", -1);
                int start = se[0].isEmpty() ? 0 : Integer.parseInt(se[0].trim());
                int end = se.length > 1 && !se[1].trim().isEmpty() ? Math.min(Integer.parseInt(se[1].trim()), data.length - 1) : data.length - 1;
                if (start >= data.length || start > end) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                    send(ex, 416, type, new byte[0]);
                    return;
                }
                byte[] part = new byte[end - start + 1];
                System.arraycopy(data, start, part, 0, part.length);
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
                ex.getResponseHeaders().set("Accept-Ranges", "bytes");
                send(ex, 206, type, part);
                return;
            }
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            send(ex, 200, type, data);
        }

        /** The web pages that banners, pushes and song-list shares link to. */
        private String page(String path, Map<String, String> p) {
            StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>");
            if (path.contains("gedan")) {
                Catalogue.SongList l = cat.find(cat.songLists, p.get("id"));
                sb.append(l == null ? "歌单" : l.title).append("</title></head><body>");
                if (l != null) {
                    sb.append("<h1>").append(l.title).append("</h1><ol>");
                    for (Catalogue.Song s : l.songs) sb.append("<li>").append(s.name).append(" - ").append(s.singer.name).append("</li>");
                    sb.append("</ol>");
                }
            } else {
                sb.append("活动").append("</title></head><body><h1>新版本上线</h1><p>彩铃音乐盒限时推荐。</p>");
            }
            return sb.append("</body></html>").toString();
        }

        // ---------------------------------------------------------------- helpers

        static String str(Map<String, String> p, String key) {
            String v = p.get(key);
            if (v == null || v.trim().isEmpty()) throw new Fault("001", "缺少参数" + key);
            return v.trim();
        }

        static String opt(Map<String, String> p, String key, String def) {
            String v = p.get(key);
            return v == null || v.trim().isEmpty() ? def : v.trim();
        }

        /** A password parameter; with passwordmode 1 the app sends it Triple-DES encrypted (JsResultHandler). */
        static String password(Map<String, String> p, String key) {
            String v = str(p, key);
            if (!"1".equals(p.get("passwordmode"))) return v;
            try {
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/ECB/PKCS5Padding");
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                        "YOUR_DESEDE_KEY_24_BYTES".getBytes(StandardCharsets.UTF_8), "DESede"));
                return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(v)), StandardCharsets.UTF_8);
            } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
                throw new Fault("002", "参数" + key + "不正确");
            }
        }

        static int num(Map<String, String> p, String key, int def) {
            String v = p.get(key);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fault("002", "参数" + key + "不正确");
            }
        }

        /** The operator of a number, told by its first three digits (login answers it as optcode). */
        static String operator(String msisdn) {
            String head = msisdn.substring(0, 3);
            if ("134 135 136 137 138 139 147 150 151 152 157 158 159 178 182 183 184 187 188 198".contains(head)) return "CMCC";
            if ("133 149 153 173 177 180 181 189 199".contains(head)) return "CTCC";
            return "CUCC";
        }

        static String msisdnOf(String v) {
            if (v == null || !v.matches("1\\d{10}")) throw new Fault("002", "手机号码不正确");
            return v;
        }

        /** The page that pagenum (from 0) and pagecount (default 20) pick out of the list. */
        static <T> List<T> page(List<T> all, Map<String, String> p) {
            int size = num(p, "pagecount", 20);
            int index = num(p, "pagenum", 0);
            if (size <= 0 || size > 200 || index < 0) throw new Fault("002", "分页参数不正确");
            int from = Math.min(all.size(), index * size);
            return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
        }

        static Map<String, Object> ok(Object... kv) {
            Map<String, Object> m = Json.obj("resultcode", "000", "resultmsg", "成功");
            m.putAll(Json.obj(kv));
            return m;
        }

        static String now() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        }

        static String today(int plusDays) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(new Date().getTime() + plusDays * 86400000L));
        }

        String newId(String prefix) {
            return prefix + (nextId++);
        }

        User userFor(String msisdn) {
            User u = users.get(msisdn);
            if (u == null) {
                u = new User();
                u.msisdn = msisdn;
                u.userid = "u" + msisdn;
                u.nickname = "用户" + msisdn.substring(7);
                u.ringPassword = msisdn.substring(5);
                // the ring function (colour rings may be ordered and set): told by the first three digits, as the operator is
                u.ring = !"166 175 176".contains(msisdn.substring(0, 3));
                // the operator's own colour ring that every number starts with, set as default
                Catalogue.Song first = cat.songs.get(0);
                u.rings.add(new String[] {first.contentid, first.id, today(-30), today(335)});
                Setting def = new Setting();
                def.setid = newId("set");
                def.opttype = 1;
                def.opetype = 1;
                def.ringid = first.contentid;
                u.settings.add(def);
                users.put(msisdn, u);
            }
            return u;
        }

        /** The user named by msisdn, else the signed-in one; a fault when there is none. */
        User user(Map<String, String> p) {
            String m = opt(p, "msisdn", null);
            if (m != null) return userFor(msisdnOf(m));
            if (session == null) throw new Fault("101", "请先登录");
            return userFor(session);
        }

        User userById(Map<String, String> p) {
            String id = opt(p, "userid", null);
            if (id != null) {
                for (User u : users.values()) {
                    if (u.userid.equals(id) || u.msisdn.equals(id)) return u;
                }
            }
            return user(p);
        }

        int likes(String objtype, String objid, int base) {
            Integer n = likes.get(objtype + ":" + objid);
            return base + (n == null ? 0 : n);
        }

        int voted(User u, String objtype, String objid) {
            return u != null && u.votes.containsKey(objtype + ":" + objid) ? 1 : 0;
        }

        User current(Map<String, String> p) {
            String m = opt(p, "msisdn", null);
            if (m != null && m.matches("1\\d{10}")) return userFor(m);
            return session == null ? null : userFor(session);
        }

        String pic(Call c, String kind, String id) {
            return c.base + "/media/pic/" + kind + "/" + id + ".png";
        }

        /** The fields of a song that the song-shaped result classes share. */
        Map<String, Object> song(Catalogue.Song s, User u, Call c) {
            return Json.obj("songname", s.name, "singername", s.singer.name, "songid", s.id, "albumname", s.album.name,
                    "filesize", Media.wavSize(s.seconds), "duration", s.seconds, "lyricurl", c.base + "/media/lrc/" + s.id + ".lrc",
                    "votenum", likes("1", s.id, s.hot), "voteflag", voted(u, "1", s.id), "contentid", s.contentid,
                    "singerid", s.singer.id, "singerpicpath", pic(c, "singer", s.singer.id), "copyrightid", "9" + s.id,
                    "albumid", s.album.id, "songhot", s.hot, "resourceoptcode", "1", "listenurl", c.base + "/media/song/" + s.id + ".wav");
        }

        Map<String, Object> boardMusic(Object item, String seq, User u, Call c) {
            Catalogue.Song s = item instanceof Catalogue.Mv ? ((Catalogue.Mv) item).song : (Catalogue.Song) item;
            boolean mv = item instanceof Catalogue.Mv;
            String contentid = mv ? ((Catalogue.Mv) item).contentid : s.contentid;
            return Json.obj("seqno", seq, "mark", "第" + seq + "期", "contentid", contentid, "roteid", mv ? "4" : "1",
                    "contentname", mv ? ((Catalogue.Mv) item).name : s.name, "singerid", s.singer.id, "singername", s.singer.name,
                    "songid", mv ? ((Catalogue.Mv) item).id : s.id, "voteflag", voted(u, mv ? "2" : "1", mv ? ((Catalogue.Mv) item).id : s.id),
                    "duration", s.seconds, "votenum", mv ? likes("2", ((Catalogue.Mv) item).id, ((Catalogue.Mv) item).hot) : likes("1", s.id, s.hot),
                    "contpicpath", pic(c, mv ? "mv" : "song", mv ? ((Catalogue.Mv) item).id : s.id),
                    "singerpicpath", pic(c, "singer", s.singer.id), "lastseqno", String.valueOf(Integer.parseInt(seq) - 1),
                    "copyrightid", "9" + s.id, "resourceoptcode", "1");
        }

        Map<String, Object> box(Catalogue.Box b, boolean infoShape, User u, Call c) {
            List<Object> members = new ArrayList<Object>();
            int total = 0;
            for (Catalogue.Song s : b.songs) {
                total += s.seconds;
                if (infoShape) {
                    members.add(Json.obj("contentid", s.contentid, "singername", s.singer.name, "songname", s.name, "duration", s.seconds,
                            "singerid", s.singer.id, "singerpicpath", pic(c, "singer", s.singer.id), "songid", s.id,
                            "listenurl", c.base + "/media/song/" + s.id + ".wav", "copyrightid", Integer.parseInt("9" + s.id), "id", s.contentid));
                } else {
                    members.add(Json.obj("songname", s.name, "singername", s.singer.name, "singerid", s.singer.id,
                            "singerpicpath", pic(c, "singer", s.singer.id), "songid", s.id, "duration", String.valueOf(s.seconds)));
                }
            }
            int ordered = u != null && u.boxes.contains(b) ? 1 : 0;
            Map<String, Object> m = Json.obj("musicboxcode", b.code, "musicboxid", b.id, "musicboxname", b.name, "validdate", b.validdate,
                    "musicboxpicurl", pic(c, "box", b.id), "orderflag", ordered, "ringnum", String.valueOf(b.songs.size()));
            if (infoShape) {
                m.putAll(Json.obj("musicboxtype", b.type, "productid", "P" + b.id, "price", b.price, "duration", String.valueOf(total),
                        "memberLists", members, "ordernumber", cat.boxes.indexOf(b) + 1));
            } else {
                m.putAll(Json.obj("type", Integer.parseInt(b.type), "price", String.valueOf(b.price), "duration", total, "memberlists", members));
            }
            return m;
        }

        Map<String, Object> group(Group g) {
            return Json.obj("groupid", g.id, "groupname", g.name, "memcount", g.members.size() + g.rings.size());
        }

        Group findGroup(List<Group> groups, String id) {
            for (Group g : groups) {
                if (g.id.equals(id)) return g;
            }
            throw new Fault("003", "群组不存在");
        }

        String ringName(String ringid) {
            Catalogue.Song s = cat.song(ringid);
            if (s != null) return s.name;
            for (Catalogue.Box b : cat.boxes) {
                if (b.code.equals(ringid)) return b.name;
            }
            for (User u : users.values()) {
                for (Diy d : u.diys) {
                    if (d.audioid.equals(ringid)) return d.name;
                }
                for (Group g : u.ringerGroups) {
                    if (g.id.equals(ringid)) return g.name;
                }
            }
            return null;
        }

        boolean ownsRing(User u, String ringid) {
            for (String[] r : u.rings) {
                if (r[0].equals(ringid) || r[1].equals(ringid)) return true;
            }
            for (Diy d : u.diys) {
                if (d.audioid.equals(ringid) && "CHECKED".equals(d.checkstate)) return true;
            }
            for (Catalogue.Box b : u.boxes) {
                if (b.code.equals(ringid)) return true; // an ordered music box is set as a ring by its code
            }
            for (Group g : u.ringerGroups) {
                if (g.id.equals(ringid)) return true; // so is a ring group (opetype 3), by its id
            }
            return false;
        }

        /** The SMS code last sent to the user's number (order/getsmscode.do) confirms a request, once. */
        void confirmCode(User u, String code) {
            if (!code.equals(smsCodes.get(u.msisdn))) throw new Fault("103", "验证码错误");
            smsCodes.remove(u.msisdn);
        }

        Map<String, Object> subjectInfo(Catalogue.Subject s, User u, Call c) {
            List<Object> songs = new ArrayList<Object>();
            for (int i = 0; i < s.songs.size(); i++) {
                Map<String, Object> m = song(s.songs.get(i), u, c);
                m.put("ordernumber", i + 1);
                songs.add(m);
            }
            return Json.obj("subjectid", s.id, "subjectname", s.name, "summary", s.summary, "thumbnail", pic(c, "subject", s.id),
                    "bgurl", pic(c, "subjectbg", s.id), "listtype", "1", "showlevel", 1,
                    "weboutsideurl", "", "wapoutsideurl", "", "contentinfocount", String.valueOf(s.songs.size()),
                    "wapimgurl", pic(c, "subjectwap", s.id), "wapsmallimgurl", pic(c, "subjectsmall", s.id),
                    "ordernumber", cat.subjects.indexOf(s) + 1, "content", s.summary, "modelid", 1, "opentype", 0, "songlist", songs);
        }

        Map<String, Object> products(User u) {
            // ringstatus "0": without the ring function (the app takes any other value as having it)
            return Json.obj("vipstatus", u.vip ? "1" : "0", "productstatus2", u.vip ? "1" : "0", "ringstatus", u.ring ? "1" : "0",
                    "vipprovince", "北京", "viptype", u.vip ? "1" : "0", "productprice", "5",
                    "productname", "音乐会员", "productstatus", u.vip ? "1" : "2");
        }

        void requirePaid() {
            if (!paid) throw new Fault("402", "未支付，订购未生效");
        }

        // ---------------------------------------------------------------- the interfaces

        private void register() {
            // ---- start, config, statistics
            apis.put("home/config.do", (p, c) -> ok("adswitchs", "1", "lotterystatus", "0", "mutiloptuserswitchs", "1", "mvshowall", "1",
                    "mvshowmore", "1", "ringuploadswitchs", "1", "ringuploadswitchs46", "1",
                    "status", session == null ? "0" : "2", "subjecswitch", "1", "textinvitfriend", "一起来听歌吧", "wapflushswitchs", "1"));
            apis.put("home/checkmsisdnloginstatus.do", (p, c) -> {
                String m = msisdnOf(str(p, "msisdn"));
                // "1": this number is no longer the signed-in one, "2": still signed in, "0": nobody is
                return ok("status", session == null ? "0" : session.equals(m) ? "2" : "1");
            });
            apis.put("statrd/conswitch.do", (p, c) -> ok("swh", conswitch));
            apis.put("stat/view.do", (p, c) -> {
                String view = str(p, "funcid");
                String content = opt(p, "contentid", "");
                pageViews.add(content.isEmpty() ? view : view + " " + content);
                return ok();
            });
            apis.put("statrd/record34.do", (p, c) -> {
                str(p, "datas");
                return ok();
            });
            apis.put("client/uploadtrafficinfo.do", (p, c) -> {
                long bytes;
                try {
                    bytes = Long.parseLong(str(p, "traffic"));
                } catch (NumberFormatException e) {
                    throw new Fault("002", "参数traffic不正确");
                }
                traffic.add(bytes);
                return ok();
            });
            apis.put("client/uploaderrorlog.do", (p, c) -> {
                str(p, "errortime");
                return ok();
            });
            apis.put("viewhis/record.do", (p, c) -> {
                String obj = str(p, "objid");
                User u = current(p);
                if (u != null) u.views.add(0, new String[] {opt(p, "type", "1"), opt(p, "colid", ""), obj});
                return ok();
            });
            apis.put("client/version32.do", (p, c) -> {
                int current = num(p, "currentversion", -1);
                if (current < 0) throw new Fault("001", "缺少参数currentversion");
                boolean newer = current < Catalogue.VERSION_CODE;
                return ok("downloadurl", newer ? c.base + "/media/apk/womusic.apk" : "", "needupdate", !newer ? "0" : current < oldestVersion ? "2" : "1",
                        "updateinfo", newer ? Catalogue.VERSION_INFO : "", "updateversion", Catalogue.VERSION_NAME);
            });
            apis.put("client/flushscreen45.do", (p, c) -> {
                int w = num(p, "fswidth", 0), h = num(p, "fsheight", 0);
                if (w <= 0 || h <= 0) throw new Fault("002", "屏幕尺寸不正确");
                String begin = today(-1) + " 00:00:00", end = today(30) + " 23:59:59";
                Catalogue.Song s = Catalogue.byHot(cat.songs).get(0);
                Map<String, Object> music = Json.obj("contentid", s.contentid, "downtype", 1, "duration", s.seconds, "expiredate", today(365),
                        "fileformat", "wav", "fileml", "", "fileplaypath", c.base + "/media/song/" + s.id + ".wav",
                        "filesize", Media.wavSize(s.seconds), "fileurl", c.base + "/media/song/" + s.id + ".wav", "fileurl2", "",
                        "id", Integer.parseInt(s.id), "lyricurl", c.base + "/media/lrc/" + s.id + ".lrc", "name", s.name,
                        "needredirect", 0, "picurl", pic(c, "song", s.id), "pricedesc", "免费", "quatype", "1", "singer", s.singer.name,
                        "songid", Integer.parseInt(s.id), "spid", "", "subservicetype", "", "type", "2", "typedesc", "彩铃", "voteflag", 0);
                List<Object> list = new ArrayList<Object>();
                list.add(Json.obj("btime", begin, "ctime", now(), "datatype", "0", "etime", end, "fstype", opt(p, "fstype", "1"),
                        "fsvalue", w + "x" + h, "musicres", new ArrayList<Object>(), "objectid", "", "opentype", 0,
                        "picurl", c.base + "/media/pic/splash/" + w + "x" + h + ".png", "title", "", "weboutsideurl", ""));
                List<Object> res = new ArrayList<Object>();
                res.add(music);
                list.add(Json.obj("btime", begin, "ctime", now(), "datatype", "1", "etime", end, "fstype", opt(p, "fstype", "1"),
                        "fsvalue", w + "x" + h, "musicres", res, "objectid", s.id, "opentype", 0,
                        "picurl", c.base + "/media/pic/splashsong/" + s.id + ".png", "title", s.name, "weboutsideurl", ""));
                if (adSplash) {
                    Catalogue.Banner b = cat.banners.stream().filter(x -> x.link != null).findFirst().get();
                    // its own creation time: the app names the picture's file by it
                    list.add(Json.obj("btime", begin, "ctime", begin, "datatype", "4", "etime", end, "fstype", opt(p, "fstype", "1"),
                            "fsvalue", w + "x" + h, "musicres", new ArrayList<Object>(), "objectid", "", "opentype", b.opentype,
                            "picurl", pic(c, "splashad", String.valueOf(b.id)), "title", b.name, "weboutsideurl", c.base + b.link));
                }
                return ok("list", list);
            });
            apis.put("client/queryhelp.do", (p, c) -> {
                str(p, "helpno");
                return ok("helpcontent", Catalogue.HELP);
            });
            apis.put("client/feedback.do", (p, c) -> {
                String text = str(p, "adviceinfo");
                feedback.add(opt(p, "contact", "") + ": " + text);
                return ok();
            });
            apis.put("client/push.do", (p, c) -> {
                int after = num(p, "msgid", 0);
                List<Object> list = new ArrayList<Object>();
                for (Catalogue.Push m : cat.pushes) {
                    if (m.id <= after) continue;
                    String url = m.url != null ? c.base + m.url : "";
                    // a subject push (1003) carries the subject, a web push (1002, 1009) its page
                    String biz = Json.write(m.subject != null ? Json.obj("id", m.subject.id, "title", m.subject.name,
                            "picurl", pic(c, "push", String.valueOf(m.id))) : m.url != null ? Json.obj("wapurl", url) : Json.obj());
                    list.add(Json.obj("id", m.id, "releasetime", m.time, "tagid", String.valueOf(m.id), "typeid", m.typeid,
                            "displaytype", "1", "msgtype", "1", "title", m.title, "content", m.content, "actionid", m.typeid,
                            "bizdata", biz, "downloadurl", url));
                }
                return ok("list", list);
            });

            // ---- sign-in (plain stand-in)
            apis.put("login/getmsisdnget.do", (p, c) -> {
                str(p, "unikey");
                return ok("msisdn", deviceMsisdn);
            });
            Api sms = (p, c) -> {
                String m = msisdnOf(str(p, "msisdn"));
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(m, code);
                return ok();
            };
            apis.put("login/getsmscode.do", sms);
            apis.put("order/getsmscode.do", sms);
            apis.put("login/login.do", (p, c) -> {
                String m = msisdnOf(str(p, "msisdn"));
                int type = num(p, "logintype", 1);
                String pwd = opt(p, "loginpwd", "");
                // logintype 3: the number that number detection found signs in by itself
                if (type != 3 && !pwd.equals(smsCodes.get(m)) && !pwd.equals(users.containsKey(m) ? users.get(m).ringPassword : null)) {
                    throw new Fault("103", "验证码或密码错误");
                }
                if (type != 3) smsCodes.remove(m);
                session = m;
                User u = userFor(m);
                String def = "";
                for (Setting s : u.settings) {
                    if (s.opttype == 1 && ringName(s.ringid) != null) def = ringName(s.ringid);
                }
                return ok("defringname", def, "userbaseinfo", Json.obj("headpicurl", u.headpic == null ? "" : c.base + "/media/head/" + u.userid + ".png",
                        "msisdn", m, "nickname", u.nickname, "optcode", operator(m), "productstatus2", u.vip ? 1 : 0, "ringstatus", u.ring ? 1 : 0,
                        "userid", u.userid, "usernettype", 1, "vipstatus", u.vip ? 1 : 0));
            });
            apis.put("login/logout.do", (p, c) -> {
                String m = opt(p, "msisdn", session);
                if (m != null && m.equals(session)) session = null;
                return ok();
            });
            apis.put("login/getringpwd.do", (p, c) -> {
                user(p);
                return ok("resultmsg", "彩铃密码已通过短信发送");
            });
            apis.put("uc/editpwd.do", (p, c) -> {
                User u = user(p);
                if (!password(p, "password").equals(u.ringPassword)) throw new Fault("104", "原密码错误");
                String np = password(p, "newpassword");
                if (!np.matches("\\d{6}")) throw new Fault("002", "新密码须为6位数字");
                u.ringPassword = np;
                return ok();
            });

            // ---- profile
            apis.put("uc/editinfo.do", (p, c) -> {
                User u = user(p);
                String name = str(p, "nickname");
                if (name.length() > 20) throw new Fault("002", "昵称过长");
                u.nickname = name;
                return ok();
            });
            apis.put("uc/uploadheadpic.do", (p, c) -> {
                User u = user(p);
                if (c.upload == null || c.upload.length == 0) throw new Fault("001", "没有上传头像");
                u.headpic = c.upload;
                return ok("headpicurl", c.base + "/media/head/" + u.userid + ".png");
            });
            apis.put("mybusiness/count34.do", (p, c) -> {
                User u = user(p);
                int[] byType = new int[5];
                for (Setting s : u.settings) byType[s.opttype]++;
                int songVotes = 0, listVotes = 0;
                for (Vote v : u.votes.values()) {
                    if (v.objtype.equals("3")) listVotes++;
                    else songVotes++;
                }
                int checked = 0;
                for (Diy d : u.diys) {
                    if ("CHECKED".equals(d.checkstate)) checked++;
                }
                return ok("medayct", byType[4], "callct", byType[2], "defct", byType[1], "stowet", songVotes, "timect", byType[3],
                        "musicboxct", u.boxes.size(), "ringct", u.rings.size(), "votect", songVotes, "votesongboardct", listVotes,
                        "callgroupct", u.callerGroups.size(), "audiouploadedct", checked);
            });

            // ---- catalogue browsing
            apis.put("album/latestlist.do", (p, c) -> {
                String lang = opt(p, "languagelabel", null);
                List<Catalogue.Album> all = new ArrayList<Catalogue.Album>();
                for (Catalogue.Album a : cat.albums) {
                    if (lang == null || a.lang.equals(lang)) all.add(a);
                }
                Collections.sort(all, Comparator.comparing((Catalogue.Album a) -> a.publishtime).reversed());
                List<Object> list = new ArrayList<Object>();
                for (Catalogue.Album a : page(all, p)) {
                    list.add(Json.obj("albumid", a.id, "albumname", a.name, "singerid", a.singer.id, "singername", a.singer.name,
                            "songcount", a.songs.size(), "publishtime", a.publishtime, "albumdesc", a.singer.name + "的专辑《" + a.name + "》",
                            "stylelable", a.style, "picurl", pic(c, "album", a.id)));
                }
                return ok("resultcount", all.size(), "list", list);
            });
            apis.put("album/contentlist.do", (p, c) -> {
                Catalogue.Album a = cat.find(cat.albums, str(p, "albumid"));
                if (a == null) throw new Fault("003", "专辑不存在");
                User u = current(p);
                List<Object> list = new ArrayList<Object>();
                for (Catalogue.Song s : page(a.songs, p)) list.add(song(s, u, c));
                return ok("resultcount", a.songs.size(), "list", list);
            });
            apis.put("board/list40.do", (p, c) -> {
                List<Catalogue.Board> all = new ArrayList<Catalogue.Board>();
                for (Catalogue.Board b : cat.boards) {
                    if (b.bustype != 4) all.add(b);
                }
                List<Object> list = new ArrayList<Object>();
                for (Catalogue.Board b : page(all, p)) {
                    list.add(Json.obj("boardid", b.id, "boardname", b.name, "boardpicurl", pic(c, "board", b.id), "boarddesc", b.desc,
                            "boardtypecode", String.valueOf(b.bustype), "bustype", b.bustype, "odernumber", all.indexOf(b) + 1,
                            "contentinfocount", b.items.size(), "isrecommend", all.indexOf(b) < 2 ? 1 : 0, "newoffset", 25,
                            "resourceoptcode", "1"));
                }
                return ok("resultcount", all.size(), "list", list);
            });
            apis.put("board/contentlist.do", (p, c) -> {
                Catalogue.Board b = cat.find(cat.boards, str(p, "boardid"));
                if (b == null) throw new Fault("003", "榜单不存在");
                int bustype = num(p, "bustype", b.bustype);
                User u = current(p);
                List<Object> items = new ArrayList<Object>(b.items);
                if (num(p, "qryviewhis", 0) == 1 && u != null) {
                    // items this user has viewed come first, most recent first
                    List<Object> seen = new ArrayList<Object>();
                    for (String[] v : u.views) {
                        for (Object o : items) {
                            String id = o instanceof Catalogue.Mv ? ((Catalogue.Mv) o).contentid : o instanceof Catalogue.Song ? ((Catalogue.Song) o).contentid : null;
                            if (id != null && (id.equals(v[2])) && !seen.contains(o)) seen.add(o);
                        }
                    }
                    items.removeAll(seen);
                    items.addAll(0, seen);
                }
                List<Object> list = new ArrayList<Object>();
                if (bustype == 3) {
                    for (Object o : page(items, p)) {
                        if (o instanceof Catalogue.Box) list.add(box((Catalogue.Box) o, false, u, c));
                    }
                    return ok("list", list);
                }
                for (Object o : page(items, p)) {
                    if (!(o instanceof Catalogue.Box)) list.add(boardMusic(o, "25", u, c));
                }
                return ok("resultcount", items.size(), "list", list);
            });
            apis.put("singer/category.do", (p, c) -> {
                List<Object> list = new ArrayList<Object>();
                for (String[] cg : Catalogue.CATEGORIES) {
                    list.add(Json.obj("categoryid", cg[0], "name", cg[1], "picurl", pic(c, "category", cg[0])));
                }
                return ok("list", list);
            });
            apis.put("singer/singerlist32.do", (p, c) -> {
                String category = opt(p, "categoryid", null);
                String fl = opt(p, "flvalue", "hot");
                List<Catalogue.Singer> all = new ArrayList<Catalogue.Singer>();
                for (Catalogue.Singer s : cat.singers) {
                    if ((category == null || s.categoryid.equals(category)) && (fl.equals("hot") || fl.equalsIgnoreCase(s.letter))) all.add(s);
                }
                if (fl.equals("hot")) all.sort((a, b) -> b.hot - a.hot);
                List<Object> list = new ArrayList<Object>();
                for (Catalogue.Singer s : page(all, p)) {
                    list.add(Json.obj("picurl", pic(c, "singer", s.id), "singerid", s.id, "singername", s.name));
                }
                return ok("list", list, "resultcount", all.size());
            });
            apis.put("singer/songlist.do", (p, c) -> {
                Catalogue.Singer s = cat.find(cat.singers, str(p, "singerid"));
                if (s == null) throw new Fault("003", "歌手不存在");
                User u = current(p);
                List<Object> list = new ArrayList<Object>();
                for (Catalogue.Song song : page(s.songs, p)) list.add(song(song, u, c));
                return ok("albumcount", s.albums.size(), "songcount", s.songs.size(), "resultcount", s.songs.size(), "list", list);
            });
            apis.put("songboard/list.do", (p, c) -> {
                // ordertype 1: the hottest (most listened), 2: the newest, 3: the recommended (best scored)
                int order = num(p, "ordertype", 1);
                List<Catalogue.SongList> all = new ArrayList<Catalogue.SongList>(cat.songLists);
                if (order == 1) all.sort((a, b) -> b.listennum - a.listennum);
                else if (order == 2) all.sort((a, b) -> b.createtime.compareTo(a.createtime));
                else if (order == 3) all.sort((a, b) -> b.score - a.score);
                else throw new Fault("002", "参数ordertype不正确");
                User u = current(p);
                List<Object> list = new ArrayList<Object>();
                for (Catalogue.SongList l : page(all, p)) {
                    list.add(Json.obj("coverimg", pic(c, "songlist", l.id), "createname", l.author, "createtime", l.createtime,
                            "listennum", l.listennum, "songboarddesc", l.desc, "songboardid", l.id, "songnum", String.valueOf(l.songs.size()),
                            "tagname", l.tag, "title", l.title, "voteflag", voted(u, "3", l.id), "votenum", likes("3", l.id, 0), "score", l.score));
                }
                return ok("list", list, "resultcount", all.size());
            });
            apis.put("songboard/info.do", (p, c) -> {
                Catalogue.SongList l = cat.find(cat.songLists, str(p, "songboardid"));
                if (l == null) throw new Fault("003", "歌单不存在");
                User u = current(p);
                if (num(p, "recordviewhis", 0) == 1) {
                    l.listennum++;
                    if (u != null) u.views.add(0, new String[] {"3", "", l.id});
                }
                List<Object> songs = new ArrayList<Object>();
                List<Catalogue.Song> pageSongs = page(l.songs, p);
                for (int i = 0; i < pageSongs.size(); i++) {
                    Catalogue.Song s = pageSongs.get(i);
                    songs.add(Json.obj("contentid", s.contentid, "duration", (long) s.seconds, "id", Long.parseLong(s.contentid),
                            "listenurl", c.base + "/media/song/" + s.id + ".wav", "singerid", Long.parseLong(s.singer.id),
                            "singername", s.singer.name, "singerpicpath", pic(c, "singer", s.singer.id), "songid", Long.parseLong(s.id),
                            "songname", s.name, "songno", String.valueOf(num(p, "pagenum", 0) * num(p, "pagecount", 20) + i + 1),
                            "voteflag", voted(u, "1", s.id), "votenum", likes("1", s.id, s.hot)));
                }
                return ok("info", Json.obj("coverimg", pic(c, "songlist", l.id), "createname", l.author, "createtime", l.createtime,
                        "listennum", l.listennum, "songdate", songs, "songboarddesc", l.desc, "songboardid", l.id, "songnum", l.songs.size(),
                        "tagname", l.tag, "title", l.title, "voteflag", voted(u, "3", l.id), "votenum", likes("3", l.id, 0), "score", l.score));
            });
            apis.put("radio/list40.do", (p, c) -> {
                List<Catalogue.Radio> all = new ArrayList<Catalogue.Radio>(cat.radios);
                User u = current(p);
                if (num(p, "qryviewhis", 0) == 1 && u != null) {
                    for (String[] v : u.views) {
                        Catalogue.Radio r = "radio".equals(v[0]) ? cat.find(cat.radios, v[2]) : null;
                        if (r != null) {
                            all.remove(r);
                            all.add(0, r);
                        }
                    }
                }
                List<Object> list = new ArrayList<Object>();
                // the app shows the phone's own songs as the first channel, and keys channels by tag "radio"
                list.add(Json.obj("desc", "随机播放手机里的歌", "picurl", "", "radioid", "radio_local", "title", "本地电台", "tag", "radio"));
                for (Catalogue.Radio r : page(all, p)) {
                    list.add(Json.obj("desc", r.desc, "picurl", pic(c, "radio", r.id), "radioid", r.id, "title", r.title, "tag", "radio"));
                }
                return ok("list", list);
            });
            apis.put("radio/resource.do", (p, c) -> {
                Catalogue.Radio r = cat.find(cat.radios, str(p, "radioid"));
                if (r == null) throw new Fault("003", "电台不存在");
                User u = current(p);
                if (num(p, "recordviewhis", 0) == 1 && u != null) u.views.add(0, new String[] {"radio", "", r.id});
                List<Object> list = new ArrayList<Object>();
                for (int i = 0; i < r.songs.size(); i++) {
                    Catalogue.Song s = r.songs.get(i);
                    Map<String, Object> m = song(s, u, c);
                    m.put("id", s.contentid);
                    m.put("songno", String.valueOf(i + 1));
                    list.add(m);
                }
                return ok("list", list);
            });
            apis.put("subject/bannerlist45.do", (p, c) -> {
                List<Object> list = new ArrayList<Object>();
                for (Catalogue.Banner b : cat.banners) {
                    Catalogue.Subject s = b.subject;
                    list.add(Json.obj("bannerid", b.id, "bannername", b.name, "bannertype", b.type,
                            "contentinfocount", s == null ? 0 : s.songs.size(),
                            "img", pic(c, "banner", String.valueOf(b.id)), "isouturl", b.link != null ? "1" : "0",
                            "linkurl", b.link != null ? c.base + b.link : "", "listtype", 1,
                            "opentype", b.opentype, "remark", s != null ? s.summary : b.name, "subjectid", s != null ? Integer.parseInt(s.id) : 0,
                            "subjectname", s != null ? s.name : b.name, "thumbnail", pic(c, "bannersmall", String.valueOf(b.id)),
                            "wapimgurl", pic(c, "bannerwap", String.valueOf(b.id)), "wapoutsideurl", b.link != null ? c.base + b.link : ""));
                }
                return ok("list", list);
            });
            apis.put("subject/info.do", (p, c) -> {
                Catalogue.Subject s = cat.find(cat.subjects, str(p, "subjectid"));
                if (s == null) throw new Fault("003", "专题不存在");
                return ok("subjectinfo", subjectInfo(s, current(p), c));
            });
            apis.put("musicbox/info.do", (p, c) -> {
                Catalogue.Box b = cat.find(cat.boxes, str(p, "musicboxid"));
                if (b == null) throw new Fault("003", "音乐盒不存在");
                return ok("musicboxinfo", box(b, true, current(p), c));
            });

            // ---- search
            apis.put("search/look.do", (p, c) -> {
                List<Object> list = new ArrayList<Object>();
                for (String w : cat.hotWords) list.add(Json.obj("name", w));
                return ok("list", list);
            });
            apis.put("search/search40.do", (p, c) -> {
                String key = str(p, "keywords").toLowerCase(Locale.ROOT);
                String mode = opt(p, "searchmode", "0");
                List<Catalogue.Song> hits = new ArrayList<Catalogue.Song>();
                for (Catalogue.Song s : cat.songs) {
                    if (s.name.toLowerCase(Locale.ROOT).contains(key) || s.singer.name.toLowerCase(Locale.ROOT).contains(key)
                            || s.album.name.toLowerCase(Locale.ROOT).contains(key)) hits.add(s);
                }
                hits = Catalogue.byHot(hits);
                User u = current(p);
                if (!mode.equals("0")) {
                    List<String> words = new ArrayList<String>();
                    for (Catalogue.Song s : hits) {
                        if (!words.contains(s.name) && words.size() < 10) words.add(s.name);
                    }
                    List<String> ringWords = new ArrayList<String>();
                    for (Catalogue.Song s : hits) {
                        String w = s.name + " " + s.singer.name;
                        if (ringWords.size() < 10) ringWords.add(w);
                    }
                    return ok("song", words, "cbrt", ringWords, "songcount", String.valueOf(hits.size()),
                            "cbrtcount", String.valueOf(hits.size()), "searchmode", mode);
                }
                List<Object> songs = new ArrayList<Object>();
                List<Object> rings = new ArrayList<Object>();
                List<Catalogue.Song> pageHits = page(hits, p);
                for (int i = 0; i < pageHits.size(); i++) {
                    Catalogue.Song s = pageHits.get(i);
                    Map<String, Object> m = song(s, u, c);
                    m.put("ordernumber", i + 1);
                    m.put("albumcount", s.singer.albums.size());
                    m.put("songcount", s.singer.songs.size());
                    songs.add(m);
                    rings.add(new LinkedHashMap<String, Object>(m));
                }
                return ok("songlist", songs, "cnrtlist", rings, "songcount", String.valueOf(hits.size()),
                        "cbrtcount", String.valueOf(hits.size()), "searchmode", mode);
            });

            // ---- media links
            apis.put("song/downloadinfo.do", (p, c) -> {
                String id = opt(p, "contentid", opt(p, "songid", null));
                if (id == null) throw new Fault("001", "缺少参数songid");
                Catalogue.Mv mv = cat.mv(id);
                Catalogue.Song s = mv != null ? mv.song : cat.song(id);
                if (s == null) throw new Fault("003", "歌曲不存在");
                User u = current(p);
                List<Object> list = new ArrayList<Object>();
                String[] names = {"", "标准", "高品", "超高"};
                int rt = num(p, "resourcetype", 0);
                String[] types = mv != null ? new String[] {"5"} : rt > 0 ? new String[] {String.valueOf(rt)} : new String[] {"1", "2", "3", "4"};
                for (String t : types) for (String q : opt(p, "quatype", "1").split(",")) {
                    int qi = q.trim().matches("[123]") ? Integer.parseInt(q.trim()) : 1;
                    // listening streams the WAV; downloads (full song, rings) are tagged MP3 files
                    boolean mp3 = mv == null && !t.equals("1");
                    String file = mv != null ? c.base + "/media/mv/" + mv.id + ".mp4?q=" + qi : c.base + "/media/song/" + s.id + (mp3 ? ".mp3?q=" : ".wav?q=") + qi;
                    long size = mv != null ? Media.mv(mv).length : mp3 ? Media.mp3(s).length : Media.wavSize(s.seconds);
                    list.add(Json.obj("contentid", mv != null ? mv.contentid : s.contentid, "downtype", 1, "duration", s.seconds,
                            "expiredate", today(365), "fileformat", mv != null ? "mp4" : mp3 ? "mp3" : "wav", "id", mv != null ? mv.id : s.id,
                            "filesize", size, "fileurl", file, "name", mv != null ? mv.name : s.name, "needredirect", 0,
                            "picurl", pic(c, mv != null ? "mv" : "song", mv != null ? mv.id : s.id), "pricedesc", "免费",
                            "lyricurl", c.base + "/media/lrc/" + s.id + ".lrc", "singer", s.singer.name, "type", t, "quatype", String.valueOf(qi),
                            "typedesc", names[qi], "voteflag", voted(u, "1", s.id)));
                }
                return ok("list", list);
            });
            apis.put("song/lyric.do", (p, c) -> {
                Catalogue.Song s = cat.songByName(str(p, "songname"), opt(p, "singername", ""));
                if (s == null) throw new Fault("003", "没有找到歌词");
                return ok("content", Media.lrc(s));
            });
            apis.put("song/localmusicpic.do", (p, c) -> {
                Catalogue.Song s = cat.songByName(str(p, "songname"), opt(p, "singername", ""));
                if (s == null) throw new Fault("003", "没有找到图片");
                return ok("picurl", pic(c, "singer", s.singer.id));
            });
            apis.put("sh/gres.json", (p, c) -> {
                String id = str(p, "tagobj");
                Catalogue.Song s = cat.song(id);
                Catalogue.SongList l = cat.find(cat.songLists, id);
                if (s == null && l == null) throw new Fault("003", "分享内容不存在");
                if (s != null) {
                    return ok("fileurl", c.base + "/media/song/" + s.id + ".wav", "picurl", pic(c, "song", s.id),
                            "surl", c.base + "/web/song.html?id=" + s.id);
                }
                return ok("fileurl", "", "picurl", pic(c, "songlist", l.id), "surl", c.base + "/Club/portal/weixin/gedan.jsp?id=" + l.id);
            });

            // ---- votes (likes)
            apis.put("vote/opervote.do", (p, c) -> {
                User u = user(p);
                String oper = str(p, "opertype"), type = str(p, "objtype"), id = str(p, "objid");
                if (!type.matches("[123]")) throw new Fault("002", "参数objtype不正确");
                String key = type + ":" + id;
                if (oper.equals("1")) {
                    if (u.votes.containsKey(key)) throw new Fault("105", "已经投过票了");
                    Vote v = new Vote();
                    v.id = newId("v");
                    v.objtype = type;
                    v.objid = id;
                    v.objname = opt(p, "objname", "");
                    v.singername = opt(p, "singername", "");
                    v.time = now();
                    u.votes.put(key, v);
                    likes.merge(key, 1, Integer::sum);
                } else if (oper.equals("2")) {
                    if (u.votes.remove(key) == null) throw new Fault("106", "没有投过票");
                    likes.merge(key, -1, Integer::sum);
                } else {
                    throw new Fault("002", "参数opertype不正确");
                }
                return ok();
            });
            apis.put("vote/myvotes.do", (p, c) -> {
                User u = user(p);
                String types = opt(p, "objtype", "0");
                List<Vote> all = new ArrayList<Vote>();
                for (Vote v : u.votes.values()) {
                    if (types.equals("0") || ("," + types + ",").contains("," + v.objtype + ",")) all.add(0, v);
                }
                List<Object> list = new ArrayList<Object>();
                for (Vote v : page(all, p)) {
                    Catalogue.Song s = v.objtype.equals("3") ? null : cat.song(v.objid);
                    Catalogue.SongList l = v.objtype.equals("3") ? cat.find(cat.songLists, v.objid) : null;
                    list.add(Json.obj("contdesc", l != null ? l.desc : "", "duration", s != null ? s.seconds : 0, "inserttime", v.time,
                            "objid", v.objid, "objname", s != null ? s.name : l != null ? l.title : v.objname, "objtype", v.objtype,
                            "picurl", pic(c, l != null ? "songlist" : "song", v.objid),
                            "singername", s != null ? s.singer.name : l != null ? l.author : v.singername, "userid", u.userid,
                            "voteflag", 1, "voteid", v.id, "votenum", likes(v.objtype, v.objid, s != null ? s.hot : 0)));
                }
                return ok("songcount", all.size(), "songlist", list);
            });
            apis.put("friend/dynamic.do", (p, c) -> {
                List<Object> all = new ArrayList<Object>();
                for (String id : str(p, "frduserids").split(",")) {
                    for (User f : users.values()) {
                        if (!f.userid.equals(id.trim()) && !f.msisdn.equals(id.trim())) continue;
                        for (Vote v : f.votes.values()) {
                            Catalogue.Song s = cat.song(v.objid);
                            all.add(Json.obj("ctime", v.time, "duration", s != null ? s.seconds : 0, "headpic", c.base + "/media/head/" + f.userid + ".png",
                                    "nickname", f.nickname, "singername", s != null ? s.singer.name : v.singername, "tpid", v.objid,
                                    "tpname", s != null ? s.name : v.objname, "type", v.objtype, "typedesc", "喜欢", "userid", f.userid,
                                    "votenum", likes(v.objtype, v.objid, s != null ? s.hot : 0)));
                        }
                        for (Catalogue.Box b : f.boxes) {
                            all.add(Json.obj("ctime", now(), "duration", 0, "headpic", c.base + "/media/head/" + f.userid + ".png",
                                    "nickname", f.nickname, "singername", "", "tpid", b.id, "tpname", b.name, "type", "4",
                                    "typedesc", "使用了音乐盒", "userid", f.userid, "votenum", 0));
                        }
                    }
                }
                return ok("list", page(all, p));
            });

            // ---- colour rings
            apis.put("ring/myrings.do", (p, c) -> {
                User u = user(p);
                List<Object> list = new ArrayList<Object>();
                for (String[] r : u.rings) {
                    Catalogue.Song s = cat.song(r[1]);
                    list.add(Json.obj("diyringid", "", "duration", s.seconds, "playstatus", 1, "resourceoptcode", "1", "ringid", r[0],
                            "ringname", s.name, "ringprice", "200", "ringsinger", s.singer.name, "voteflag", voted(u, "2", s.id),
                            "votenum", likes("2", s.id, s.hot), "singerpicpath", pic(c, "singer", s.singer.id), "songid", s.id,
                            "validdate", r[3], "subcribedate", r[2], "ringtype", "2"));
                }
                for (Diy d : u.diys) {
                    if (!"CHECKED".equals(d.checkstate)) continue;
                    list.add(Json.obj("diyringid", d.audioid, "duration", d.data.length > 44 ? (d.data.length - 44) / (Media.RATE * 2) : 0,
                            "playstatus", 1, "resourceoptcode", "1", "ringid", d.audioid, "ringname", d.name, "ringprice", "0",
                            "ringsinger", u.nickname, "voteflag", 0, "votenum", 0, "singerpicpath", "", "songid", d.songid,
                            "validdate", today(365), "subcribedate", d.createtime, "ringtype", "3"));
                }
                return ok("list", list);
            });
            apis.put("ring/delring.do", (p, c) -> {
                User u = user(p);
                String id = str(p, "ringid");
                // deleting a ring is confirmed by the SMS code sent to the number (order/getsmscode.do)
                confirmCode(u, str(p, "authcode"));
                boolean removed = u.rings.removeIf(r -> r[0].equals(id) || r[1].equals(id)) | u.diys.removeIf(d -> d.audioid.equals(id));
                if (!removed) throw new Fault("003", "铃音不存在");
                u.settings.removeIf(s -> s.ringid.equals(id));
                for (Group g : u.ringerGroups) g.rings.remove(id);
                return ok();
            });
            apis.put("ring/opencount.do", (p, c) -> {
                User u = user(p);
                // other operators' numbers confirm it with the SMS code sent to the number
                if (!operator(u.msisdn).equals("CUCC")) confirmCode(u, opt(p, "authcode", ""));
                requirePaid();
                u.ring = true;
                return ok();
            });
            apis.put("order/ringorder46.do", (p, c) -> {
                User u = user(p);
                Catalogue.Song s = cat.song(opt(p, "ringid", opt(p, "songid", null)));
                if (s == null) s = cat.song(str(p, "songid"));
                if (s == null) throw new Fault("003", "铃音不存在");
                // other operators' numbers confirm the order with the SMS code sent to the number
                if (!operator(u.msisdn).equals("CUCC")) confirmCode(u, opt(p, "authcode", ""));
                requirePaid();
                if (!ownsRing(u, s.contentid)) u.rings.add(new String[] {s.contentid, s.id, today(0), today(365)});
                return ok("ringid", s.contentid);
            });
            apis.put("uc/naturalringqry.do", (p, c) -> {
                User u = user(p);
                int type = num(p, "opttype", 0);
                String[] names = {"", "默认铃音", "分组铃音", "分时段铃音", "按日期铃音"};
                String[] keys = {"", "defring", "callring", "timering", "medayring"};
                Map<String, Object> out = ok();
                for (int t = 1; t <= 4; t++) {
                    if (type != 0 && type != t) continue;
                    List<Object> list = new ArrayList<Object>();
                    for (Setting s : u.settings) {
                        if (s.opttype != t) continue;
                        // setobj is what the app shows beside the ring: the caller group, the period or the date
                        String group = t == 3 ? s.stime + "-" + s.etime : t == 4 ? s.stime : "";
                        for (Group g : u.callerGroups) {
                            if (g.id.equals(s.callergroupid)) group = g.name;
                        }
                        String name = ringName(s.ringid);
                        list.add(Json.obj("callergroupid", s.callergroupid, "etime", s.etime, "opetype", s.opetype, "opttype", s.opttype,
                                "ringid", s.ringid, "ringname", name == null ? "" : name, "setid", s.setid, "setobj", group,
                                "stime", s.stime, "sourceringname", name == null ? "" : name));
                    }
                    out.put(keys[t], Json.obj("list", page(list, p), "optname", names[t], "opttype", String.valueOf(t), "resultcount", list.size()));
                }
                return out;
            });
            apis.put("uc/naturalringset.do", (p, c) -> {
                User u = user(p);
                int type = num(p, "opttype", 0);
                if (type < 1 || type > 4) throw new Fault("002", "参数opttype不正确");
                String ring = str(p, "ringid");
                if (!ownsRing(u, ring)) throw new Fault("107", "请先订购该铃音");
                // a setting confirmed by SMS code (other operators' users) needs the code sent to the number
                String code = opt(p, "authcode", null);
                if (code != null) confirmCode(u, code);
                String group = opt(p, "callergroupid", "");
                if (type == 2) findGroup(u.callerGroups, group);
                String st = opt(p, "stime", ""), et = opt(p, "etime", "");
                // a time period needs both ends; a memorial day (type 4) is sent as its date in stime alone
                if (type == 3 && (st.isEmpty() || et.isEmpty()) || type == 4 && st.isEmpty()) throw new Fault("001", "缺少时间段");
                Setting s = null;
                String setid = opt(p, "setid", null);
                for (Setting x : u.settings) {
                    if (setid != null ? x.setid.equals(setid) : type == 1 && x.opttype == 1) s = x;
                }
                if (setid != null && s == null) throw new Fault("003", "设置不存在");
                if (s == null) {
                    s = new Setting();
                    s.setid = newId("set");
                    u.settings.add(s);
                }
                s.opttype = type;
                s.opetype = num(p, "opetype", 1);
                s.ringid = ring;
                s.callergroupid = group;
                s.stime = st;
                s.etime = et;
                return ok();
            });
            apis.put("uc/naturalringdel.do", (p, c) -> {
                User u = user(p);
                List<Object> failed = new ArrayList<Object>();
                for (String id : str(p, "setids").split(",")) {
                    if (!u.settings.removeIf(s -> s.setid.equals(id.trim()))) {
                        failed.add(Json.obj("resultcode", "003", "resultmsg", "设置不存在", "setid", id.trim()));
                    }
                }
                return ok("failedcount", failed.size(), "list", failed);
            });
            apis.put("audioTask/reqCheckAndSet.do", (p, c) -> {
                User u = userById(p);
                String id = str(p, "audioid");
                for (Diy d : u.diys) {
                    if (!d.audioid.equals(id)) continue;
                    d.checkstate = "CHECKED";
                    d.createtime = d.createtime == null ? now() : d.createtime;
                    Setting def = null;
                    for (Setting s : u.settings) {
                        if (s.opttype == 1) def = s;
                    }
                    if (def == null) {
                        def = new Setting();
                        def.setid = newId("set");
                        def.opttype = 1;
                        def.opetype = 1;
                        u.settings.add(def);
                    }
                    def.ringid = d.audioid;
                    return ok();
                }
                throw new Fault("003", "录音不存在");
            });

            // ---- caller groups and ring groups
            apis.put("uc/callergroupqry.do", (p, c) -> {
                User u = user(p);
                List<Object> list = new ArrayList<Object>();
                for (Group g : page(u.callerGroups, p)) list.add(group(g));
                return ok("resultcount", u.callerGroups.size(), "list", list);
            });
            apis.put("uc/callergroupedit.do", (p, c) -> groupEdit(p, user(p).callerGroups, user(p)));
            apis.put("uc/ringergroupedit.do", (p, c) -> {
                User u = user(p);
                groupEdit(p, u.ringerGroups, u);
                List<Object> list = new ArrayList<Object>();
                for (Group g : u.ringerGroups) list.add(group(g));
                return ok("resultcount", u.ringerGroups.size(), "list", list);
            });
            apis.put("uc/ringergroupqry.do", (p, c) -> {
                User u = user(p);
                List<Object> list = new ArrayList<Object>();
                for (Group g : page(u.ringerGroups, p)) list.add(group(g));
                return ok("list", list, "resultcount", u.ringerGroups.size());
            });
            apis.put("uc/callergroupmemqry.do", (p, c) -> {
                Group g = findGroup(user(p).callerGroups, str(p, "groupid"));
                List<Object> list = new ArrayList<Object>();
                for (String[] m : page(g.members, p)) list.add(Json.obj("memmsisdn", m[0], "memname", m[1]));
                return ok("resultcount", g.members.size(), "list", list);
            });
            apis.put("uc/callergroupmemedit.do", (p, c) -> {
                Group g = findGroup(user(p).callerGroups, str(p, "groupid"));
                int type = num(p, "opttype", 0);
                List<Map<String, String>> members = Json.readFlatList(str(p, "list"));
                if (members == null) throw new Fault("002", "参数list不正确");
                List<Object> failed = new ArrayList<Object>();
                for (Map<String, String> m : members) {
                    String num = m.getOrDefault("memmsisdn", ""), name = m.getOrDefault("memname", "");
                    String old = m.getOrDefault("oldmemmsisdn", "");
                    String[] found = null;
                    for (String[] x : g.members) {
                        if (x[0].equals(type == 2 && !old.isEmpty() ? old : num)) found = x;
                    }
                    if (!num.matches("\\d{5,20}") || type == 1 && found != null || type != 1 && found == null || type < 1 || type > 3) {
                        failed.add(Json.obj("memmsisdn", num, "memname", name));
                    } else if (type == 1) {
                        g.members.add(new String[] {num, name});
                    } else if (type == 2) {
                        found[0] = num;
                        found[1] = name;
                    } else {
                        g.members.remove(found);
                    }
                }
                return ok("failedcount", failed.size(), "list", failed);
            });
            apis.put("uc/ringergroupmemqry.do", (p, c) -> {
                Group g = findGroup(user(p).ringerGroups, str(p, "groupid"));
                List<Object> list = new ArrayList<Object>();
                for (String id : page(g.rings, p)) {
                    Catalogue.Song s = cat.song(id);
                    list.add(Json.obj("ringid", id, "ringname", s != null ? s.name : String.valueOf(ringName(id)), "ringsinger", s != null ? s.singer.name : ""));
                }
                return ok("resultcount", g.rings.size(), "list", list);
            });
            apis.put("uc/ringergroupmemedit.do", (p, c) -> {
                User u = user(p);
                Group g = findGroup(u.ringerGroups, str(p, "groupid"));
                int type = num(p, "opttype", 0);
                for (String id : str(p, "ringids").split(",")) {
                    String r = id.trim();
                    if (type == 1) {
                        if (!ownsRing(u, r)) throw new Fault("107", "请先订购该铃音");
                        if (!g.rings.contains(r)) g.rings.add(r);
                    } else if (type == 2) {
                        g.rings.remove(r);
                    } else {
                        throw new Fault("002", "参数opttype不正确");
                    }
                }
                return ok();
            });

            // ---- music boxes
            apis.put("ringbox/mymusicboxs40.do", (p, c) -> {
                User u = user(p);
                List<Object> list = new ArrayList<Object>();
                // a member's package gives the last catalogue box as a free box (its own type, 1 or 2); others have none
                Catalogue.Box free = u.vip ? cat.boxes.get(cat.boxes.size() - 1) : null;
                if (free != null) list.add(box(free, false, u, c));
                for (Catalogue.Box b : u.boxes) {
                    if (b == free) continue;
                    Map<String, Object> m = box(b, false, u, c);
                    m.put("type", 3); // type 3: a box the user ordered (1 and 2 are free boxes)
                    list.add(m);
                }
                return ok("list", list);
            });
            apis.put("ringbox/delmusicbox.do", (p, c) -> {
                User u = user(p);
                String id = str(p, "boxid");
                Catalogue.Box b = cat.find(u.boxes, id.startsWith("MB") ? id.substring(2) : id); // the app sends the box code
                if (b == null) throw new Fault("003", "没有订购该音乐盒");
                u.boxes.remove(b);
                return ok();
            });
            apis.put("musicbox/order.do", (p, c) -> {
                User u = user(p);
                Catalogue.Box b = cat.find(cat.boxes, str(p, "musicboxid"));
                if (b == null) throw new Fault("003", "音乐盒不存在");
                requirePaid();
                if (!u.boxes.contains(b)) u.boxes.add(b);
                return ok();
            });

            // ---- membership and lottery
            apis.put("order/myproducts.do", (p, c) -> {
                Map<String, Object> m = ok();
                m.putAll(products(user(p)));
                return m;
            });
            apis.put("order/openvip.do", (p, c) -> {
                User u = user(p);
                requirePaid();
                u.vip = true;
                Map<String, Object> m = ok();
                m.putAll(products(u));
                return m;
            });
            apis.put("order/closevip.do", (p, c) -> {
                User u = user(p);
                if (!u.vip) throw new Fault("108", "您还不是会员");
                u.vip = false;
                Map<String, Object> m = ok();
                m.putAll(products(u));
                return m;
            });
            // joinstatus "1": may not draw (the message says why); "0": a member, who draws with the check code issued to them
            apis.put("lottery/checkjoin.do", (p, c) -> {
                User u = user(p);
                if (u.vip && u.checkcode == null) u.checkcode = newId("C");
                return ok("checkcode", u.vip ? u.checkcode : "", "flowpackstatus", u.vip ? "1" : "0", "joinstatus", u.vip ? "0" : "1",
                        "servertime", now(), "resultmsg", u.vip ? "成功" : "您还没有抽奖资格，开通会员后再来吧");
            });
            apis.put("lottery/dolottery.do", (p, c) -> {
                User u = user(p);
                if (!str(p, "checkcode").equals(u.checkcode)) throw new Fault("110", "校验码错误，请重新进入抽奖");
                requirePaid();
                String prompt = "恭喜您获得100M流量包";
                return ok("iswin", "Y", "prizeinfo", Json.obj("prizename", "100M流量包", "winprompt", prompt), "resultmsg", prompt);
            });

            // ---- DIY rings
            apis.put("useraudio/uploadaudio.do", (p, c) -> {
                User u = user(p);
                String name = str(p, "audioname");
                if (c.upload == null || c.upload.length == 0) throw new Fault("001", "没有上传录音");
                Diy d = new Diy();
                d.audioid = newId("a");
                d.name = name;
                d.songid = opt(p, "songid", "");
                d.data = c.upload;
                d.checkstate = "CHECKING";
                d.createtime = now();
                u.diys.add(d);
                return ok("imgurl", pic(c, "diy", d.audioid), "fileurl", c.base + "/media/diy/" + d.audioid + ".wav", "audioid", d.audioid);
            });
            apis.put("useraudio/list.do", (p, c) -> {
                User u = userById(p);
                String type = str(p, "listtype");
                List<Diy> all = new ArrayList<Diy>();
                for (Diy d : u.diys) {
                    // 2: my DIY rings (audited), 3: recordings under audit
                    if (type.equals("2") ? "CHECKED".equals(d.checkstate) : !"CHECKED".equals(d.checkstate)) all.add(0, d);
                }
                List<Object> list = new ArrayList<Object>();
                for (Diy d : page(all, p)) {
                    list.add(Json.obj("audioid", d.audioid, "audioname", d.name, "checkstate", d.checkstate, "createtime", d.createtime,
                            "fileurl", c.base + "/media/diy/" + d.audioid + ".wav", "songid", d.songid, "uploadstatus", "2"));
                }
                return ok("list", list);
            });
        }

        private Map<String, Object> groupEdit(Map<String, String> p, List<Group> groups, User u) {
            int type = num(p, "opttype", 0);
            if (type == 1) {
                String name = str(p, "groupname");
                for (Group g : groups) {
                    if (g.name.equals(name)) throw new Fault("109", "群组已存在");
                }
                Group g = new Group();
                g.id = newId("g");
                g.name = name;
                groups.add(g);
            } else if (type == 2) {
                findGroup(groups, str(p, "groupid")).name = str(p, "groupname");
            } else if (type == 3) {
                Group g = findGroup(groups, str(p, "groupid"));
                groups.remove(g);
                u.settings.removeIf(s -> s.callergroupid.equals(g.id));
            } else {
                throw new Fault("002", "参数opttype不正确");
            }
            return ok();
        }
    }
}
