/*
 * Stands in for the app's server, which can't be had. It answers what the app asks of
 * <server><path>index.php?key=..&object=.. (listed in shared/protocol.md): employees (mitarbeiter),
 * hour types, article stores, articles, addresses, documents as fixed-width Windows-1252 records
 * (journalfile, belegfile; sent percent-encoded) and the same documents as JSON (journal, belegz),
 * inventories and time entries (zeit). JDK only, one file.
 *
 * Start: java stubs/server/stubserver/ServerStandIn.java <port> <data folder>
 * Tests: ServerStandIn s = ServerStandIn.start(0, dataFolder); s.port(); s.stop();
 *
 * The data folder is read once at start and never written; writes change the state in memory.
 * Its files are JSON arrays: mitarbeiter (with each one's access "key"), stundentype,
 * artikelstaemme, artikel, adressen, belege (documents; "zeilen" of typ A article, L labour,
 * T text, a "\n" in a text makes a follow block), inventuren, zeit ("tag" = days from today).
 * A "year" of "current" or "previous" is taken from the clock at start. The fixed-width records
 * are built here from those fields; a document's JSON journal row is read from its header, so
 * flags set either way show in both; its JSON lines are kept apart from its file blocks.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ServerStandIn {
    static final Charset CP1252 = Charset.forName("windows-1252");
    static final double[] MWST = {0, .10, .20, .13, .12}; // by steuercode '0'..'4', as the app counts
    static final Map<String, Character> VARIANTE = Map.of("RECHN", '0', "RECHNUNG", '0', "OFFERT", '1',
            "LIEFER", '2', "BELEG", '3', "AUFTRAG", '4', "BESTELL", '5', "WAREN", '6', "ELIEFER", '6', "KASSA", '7');
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd.MM.yy"),
            ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    static final List<String> FLAGS = List.of("jcheckabgeschlossen", "jcheckerledigt", "jcheckabrechenbar");
    static volatile boolean log;

    final LocalDate today = LocalDate.now();
    final int year = today.getYear();
    final List<Map<String, Object>> mitarbeiter, stundentype, staemme, artikel, adressen, zeit = new ArrayList<>();
    final List<Doc> docs = new ArrayList<>();
    final Map<String, String> inventur = new LinkedHashMap<>(); // "year/file" -> header + records
    int lastLine, lastZeit;
    HttpServer http;
    ExecutorService pool;

    /** A document: its header and blocks (journalfile, belegfile) and its JSON lines (belegz). */
    static final class Doc {
        int id, year, idkunde, soll;
        String var;
        boolean abgeschlossen;
        char[] head;
        List<String> blocks = new ArrayList<>();
        final List<Map<String, Object>> lines = new ArrayList<>();
        final Map<String, Object> extra = new LinkedHashMap<>(); // other keys set by PUT journal
    }

    record Raw(String text) {} // a fixed-width answer, sent percent-encoded in Windows-1252

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: java ServerStandIn.java <port> <data folder>");
            System.exit(2);
        }
        log = true;
        ServerStandIn s = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("server stand-in listening on port " + s.port());
    }

    public static ServerStandIn start(int port, Path dataFolder) {
        try {
            ServerStandIn s = new ServerStandIn(dataFolder);
            s.http = HttpServer.create(new InetSocketAddress(port), 0);
            s.http.createContext("/", s::handle);
            s.http.setExecutor(s.pool = Executors.newFixedThreadPool(4));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    ServerStandIn(Path dir) throws IOException {
        mitarbeiter = load(dir, "mitarbeiter");
        stundentype = load(dir, "stundentype");
        staemme = load(dir, "artikelstaemme");
        artikel = load(dir, "artikel");
        adressen = load(dir, "adressen");
        for (Map<String, Object> s : load(dir, "belege")) {
            build(num(s, "id"), str(s, "variante"), seedYear(s), str(s, "belegnr"), find(adressen, num(s, "adresse")),
                    LocalDate.parse(str(s, "datum") + "." + seedYear(s), DateTimeFormatter.ofPattern("dd.MM.yyyy")), s);
        }
        for (Map<String, Object> s : load(dir, "inventuren")) seedInventur(s);
        for (Map<String, Object> s : load(dir, "zeit")) {
            Map<String, Object> e = find(mitarbeiter, num(s, "mitarbeiter"));
            LocalDate d = today.plusDays(num(s, "tag"));
            LocalDateTime a = d.atTime(LocalTime.parse(str(s, "start"))), b = d.atTime(LocalTime.parse(str(s, "ende")));
            long min = Duration.between(a, b).toMinutes();
            zeit.add(obj("id", ++lastZeit, "satztype", 3, "mitarbeiter", e.get("benutzer"), "kategorie", e.get("kategorie"),
                    "datum", d.atStartOfDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                    "startzeit", a.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME), "endzeit", b.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME), "minuten", min, "stunden", round(min / 60.0),
                    "taetigkeit", str(s, "taetigkeit"), "type", str(s, "type"), "belegnr", str(s, "belegnr"),
                    "checkdurchlaeufer", false));
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> load(Path dir, String name) throws IOException {
        Path f = dir.resolve(name + ".json");
        return Files.exists(f) ? (List<Map<String, Object>>) new Json(Files.readString(f)).value() : new ArrayList<>();
    }

    int seedYear(Map<String, Object> s) {
        String y = str(s, "year");
        return y.equals("current") ? year : y.equals("previous") ? year - 1 : Integer.parseInt(y);
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "text/plain; charset=UTF-8", body;
        try {
            try {
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                Object a;
                synchronized (this) {
                    a = answer(ex.getRequestMethod(), q, f);
                }
                if (a instanceof Raw r) {
                    body = URLEncoder.encode(r.text(), CP1252);
                    type = "text/plain; charset=US-ASCII";
                } else body = json(a);
            } catch (Fail e) {
                code = e.code;
                body = json(obj("error", e.getMessage()));
            } catch (RuntimeException e) {
                code = 400;
                body = json(obj("error", e.toString()));
            }
            if (log) System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
            byte[] out = body.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            if (out.length > 0) ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /** Splits a query or form body on & and =, URL-decoding (UTF-8) each part. */
    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null) for (String p : s.split("&")) {
            int e = p.indexOf('=');
            if (!p.isEmpty()) m.put(dec(e < 0 ? p : p.substring(0, e)), e < 0 ? "" : dec(p.substring(e + 1)));
        }
        return m;
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    Object answer(String method, Map<String, String> q, Map<String, String> f) {
        Map<String, Object> me = mitarbeiter.stream().filter(e -> q.getOrDefault("key", "").equals(e.get("key"))).findFirst()
                .orElseThrow(() -> new Fail(403, "no employee has this key"));
        int y = q.getOrDefault("year", "").isBlank() ? year : Integer.parseInt(q.get("year").trim());
        String v = q.getOrDefault("variantej", "");
        switch (method + " " + q.getOrDefault("object", "")) {
            case "GET mitarbeiter":
                return list("mitarbeiter", mitarbeiter.stream().map(e -> {
                    Map<String, Object> r = new LinkedHashMap<>(e);
                    r.remove("key");
                    r.put("own", e == me);
                    return r;
                }));
            case "GET stundentype":
                return obj("stundentype", stundentype);
            case "GET artikelstaemme":
                return obj("artikelstaemme", staemme);
            case "GET artikel":
                return list("artikel", artikel.stream().filter(a -> artikelMatch(a, q)).map(this::artikelJson));
            case "GET adresse": {
                String s = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
                return list("adresse", adressen.stream().filter(a -> Stream.of("vorname", "name1", "name2", "strasse", "ort")
                        .anyMatch(k -> str(a, k).toLowerCase(Locale.ROOT).contains(s))).map(ServerStandIn::adresseJson));
            }
            case "GET journalfile": {
                StringBuilder b = new StringBuilder();
                List<Object> mine = new ArrayList<>();
                for (Doc d : docs) if (d.var.equals(v) && d.year == y) {
                    b.append(d.head);
                    if (d.soll == num(me, "id"))
                        mine.add(obj("id", d.id, "sollausführer", me.get("benutzer"), "belegnr", String.valueOf(d.head, 224, 8)));
                }
                if (q.containsKey("mitarbeiter_belegnr")) b.append(json(obj("belegnr", mine)));
                return new Raw(b.toString());
            }
            case "PUT journalfile":
                byNr(v, y, q).head = header(need(f, "block"));
                return ok();
            case "POST journalfile": { // a new document: its header, belegnr left blank
                char[] h = header(need(f, "block"));
                String nr = String.valueOf(h, 224, 8).trim();
                if (v.isEmpty()) throw new Fail(400, "missing variantej");
                if (nr.isEmpty()) nr = nextNr(v, y);
                else if (find(v, y, nr) != null) throw new Fail(409, "belegnr " + nr + " exists");
                Rec r = new Rec(h).put(224, 8, nr);
                if (!Character.isDigit(h[2016])) r.ch(2016, VARIANTE.getOrDefault(v, '0'));
                if (String.valueOf(h, 1614, 4).isBlank()) r.put(1614, 4, y);
                String kundennr = String.valueOf(h, 208, 8).trim();
                newDoc(0, v, y, h).idkunde = adressen.stream().filter(a -> str(a, "kundennr").equals(kundennr))
                        .mapToInt(a -> num(a, "id")).findFirst().orElse(0);
                return obj("belegnr", nr);
            }
            case "GET belegfile": {
                Doc d = byNr(v, y, q);
                return new Raw(new String(d.head) + String.join("", d.blocks));
            }
            case "POST belegfile": {
                Doc d = byNr(v, y, q);
                String s = need(f, "block");
                if (flag(q, "append")) d.blocks.addAll(blocks(s, 0));
                else {
                    List<String> l = blocks(s, Math.min(2048, s.length()));
                    d.head = header(s.substring(0, Math.min(2048, s.length())));
                    d.blocks = l;
                }
                return ok();
            }
            case "POST autoprozess":
                return ok();
            case "GET journal":
                return list("journal", docs.stream().filter(d -> d.year == y && (v.isEmpty() || d.var.equals(v)))
                        .map(this::row).filter(r -> FLAGS.stream().noneMatch(k -> "false".equals(q.get(k)) && r.get(k).equals(1))));
            case "PUT journal": {
                Doc d = byId(q);
                jsonField(f).forEach((k, x) -> {
                    switch (k) {
                        case "jcheckerledigt" -> d.head[2000] = bool(x) ? '1' : ' ';
                        case "jcheckabrechenbar" -> d.head[1659] = bool(x) ? '1' : ' ';
                        case "jcheckabgeschlossen" -> d.abgeschlossen = bool(x);
                        default -> d.extra.put(k, x);
                    }
                });
                return ok();
            }
            case "POST journal": { // a new document for an address
                Map<String, Object> j = jsonField(f);
                String var = v.isEmpty() ? "AUFTRAG" : v;
                Doc d = build(0, var, y, nextNr(var, y), find(adressen, num(j, "idkunde")), today, j);
                return obj("id", d.id, "belegnr", nr(d));
            }
            case "GET belegz":
                return obj("belegz", byId(q).lines);
            case "POST belegz": {
                Doc d = byId(q);
                Map<String, Object> j = jsonField(f);
                lohnText(j, j);
                j.put("id", ++lastLine);
                j.put("idbeleg", d.id);
                d.lines.add(j);
                return obj("id", lastLine);
            }
            case "PUT belegz": {
                Map<String, Object> line = line(byId(q), q), j = jsonField(f);
                j.remove("id");
                line.putAll(j);
                lohnText(line, j);
                return ok();
            }
            case "DELETE belegz": {
                Doc d = byId(q);
                d.lines.remove(line(d, q));
                return ok();
            }
            case "GET inventurliste":
                return list("inventurliste", inventur.entrySet().stream().filter(e -> e.getKey().startsWith(y + "/")).map(e -> {
                    String t = e.getValue().length() < 2048 ? " ".repeat(2048) : e.getValue();
                    return obj("name", t.substring(2, 22).trim(), "file", e.getKey().substring(e.getKey().indexOf('/') + 1),
                            "sachbearbeiter", t.substring(80, 96).trim());
                }));
            case "GET inventur":
                return new Raw(inventur.getOrDefault(y + "/" + need(q, "file"), ""));
            case "POST inventur": {
                String k = y + "/" + need(q, "file"), s = need(f, "block");
                if (flag(q, "append")) {
                    if (s.length() != 1024) throw new Fail(400, "an inventory record is 1024 chars");
                    if (inventur.getOrDefault(k, "").isEmpty()) throw new Fail(404, "no inventory " + k);
                    inventur.merge(k, s, String::concat);
                } else {
                    if (!s.isEmpty() && (s.length() < 2048 || (s.length() - 2048) % 1024 != 0))
                        throw new Fail(400, "an inventory is 2048 + n*1024 chars");
                    inventur.put(k, s);
                }
                return ok();
            }
            case "GET zeit": {
                String d = q.containsKey("date") ? LocalDate.parse(q.get("date").trim(), DateTimeFormatter.ofPattern("d.M.yyyy")).toString() : today.toString();
                return list("zeit", zeit.stream().filter(z -> str(z, "datum").startsWith(d) && me.get("benutzer").equals(z.get("mitarbeiter"))));
            }
            case "POST zeit": {
                Map<String, Object> j = jsonField(f);
                if (str(j, "mitarbeiter").isBlank()) j.put("mitarbeiter", me.get("benutzer"));
                j.put("id", ++lastZeit);
                zeit.add(j);
                return obj("id", lastZeit);
            }
            default:
                throw new Fail(404, "no " + method + " for object=" + q.get("object"));
        }
    }

    // ---- documents ----

    /** Makes a document from an address and seed-like fields (soll, notiz, flags, zeilen). */
    Doc build(int id, String v, int y, String nr, Map<String, Object> a, LocalDate date, Map<String, Object> s) {
        String datum = date.format(DMY);
        Rec h = new Rec(2048).ch(0, '\3').put(4, 28, str(a, "name2")).put(32, 32, str(a, "vorname")).put(64, 32, str(a, "name1"))
                .put(128, 32, str(a, "strasse")).put(160, 32, str(a, "ort")).put(192, 6, str(a, "plz")).put(198, 3, str(a, "staat"))
                .put(208, 8, str(a, "kundennr")).put(224, 8, nr).put(232, 8, datum).put(711, 18, str(a, "telefon1"))
                .put(729, 12, str(a, "telefon2")).put(867, 18, str(a, "mobil")).put(1606, 8, "01").put(1614, 4, y)
                .put(1800, 48, str(s, "notiz")).put(2020, 16, num(s, "soll") > 0 ? str(find(mitarbeiter, num(s, "soll")), "benutzer") : "Büro")
                .ch(1659, bool(s.get("abrechenbar")) ? '1' : ' ').ch(2000, bool(s.get("erledigt")) ? '1' : ' ')
                .ch(2005, bool(s.get("retoure")) ? '1' : ' ').ch(2016, VARIANTE.getOrDefault(v, '0'));
        Doc d = newDoc(id, v, y, h.c);
        d.idkunde = num(a, "id");
        d.soll = num(s, "soll");
        d.abgeschlossen = bool(s.get("abgeschlossen"));
        double[] net = new double[5];
        double ekMat = 0;
        for (Map<String, Object> z : maps(s.get("zeilen"))) {
            String t = str(z, "typ");
            double menge = dbl(z, "menge");
            Map<String, Object> line = obj("id", ++lastLine, "idbeleg", d.id, "position", d.lines.size(), "p90satzart", t,
                    "menge", menge, "datumneuanlagebeleg", iso(date));
            String text = str(z, "text");
            Rec b;
            if (t.equals("A")) { // article: 1024 chars
                Map<String, Object> art = find(artikel, num(z, "artikel"));
                if (text.isEmpty()) text = str(art, "kurztext");
                double vk = dbl(art, "netto"), lohn = dbl(art, "vklohn"), ges = vk + lohn, ek = dbl(art, "ekmat"), auf = ek == 0 ? 0 : vk / ek;
                char sc = art.containsKey("steuercode") ? str(art, "steuercode").charAt(0) : '2';
                b = new Rec(1024).ch(0, '\3').num(12, 12, menge).put(24, 8, str(art, "einheit")).put(32, 8, datum)
                        .put(40, 8, "08:00:00").num(66, 5, 0).num(71, 5, auf).num(76, 5, auf).ch(97, sc).num(98, 12, 0)
                        .num(110, 12, ek).num(122, 12, ek).num(134, 12, lohn).num(146, 12, vk).num(158, 12, ges)
                        .num(216, 12, ges * menge).num(228, 12, ges * menge).ch(256, '\t').ch(512, '\t').ch(768, '\t')
                        .put(494, 2, str(art, "filiale")).put(496, 4, str(art, "lagerort")).put(500, 8, str(art, "lager"))
                        .ch(518, bool(art.get("checkseriennummer")) ? '1' : ' ').put(570, 13, str(art, "ean"))
                        .put(592, 4, str(art, "kostenstelle")).num(624, 10, dbl(art, "lagermg")).put(716, 15, str(art, "artikelnr"))
                        .put(734, 8, str(art, "hersteller")).put(742, 8, str(art, "grosshaendler")).put(754, 8, str(art, "lagernr"))
                        .put(800, 32, text.split("\n")[0]).put(950, 15, str(art, "herstellernr"));
                net[sc - '0'] += ges * menge;
                ekMat += ek * menge;
                line.putAll(obj("einheit", str(art, "einheit"), "vkmateinzel", vk, "vklohneinzel", lohn, "vkgeseinzel", ges,
                        "vkgesmg", round(ges * menge), "ekmateinzel", ek, "artikelnr", str(art, "artikelnr"),
                        "lagernr", str(art, "lagernr"), "ean", str(art, "ean"), "hersteller", str(art, "hersteller"),
                        "herstellernr", str(art, "herstellernr"), "grosshaendler", str(art, "grosshaendler"),
                        "lagerstamm", str(art, "lager"), "steuercode", String.valueOf(sc), "idausfuehrer", d.soll));
            } else if (t.equals("L")) { // labour: 256 chars
                Map<String, Object> e = find(mitarbeiter, num(z, "mitarbeiter"));
                double vk = dbl(e, "vklohn");
                b = new Rec(256).ch(0, '\3').ch(2, 'L').num(12, 12, menge).put(24, 8, "h").put(32, 30, text.split("\n")[0])
                        .put(76, 18, str(e, "benutzer")).num(134, 12, vk).put(182, 8, datum);
                net[2] += vk * menge;
                line.putAll(obj("einheit", "h", "vklohneinzel", vk, "vkgeseinzel", vk, "vkgesmg", round(vk * menge),
                        "mitarbeiter", str(e, "benutzer"), "idausfuehrer", num(e, "id")));
            } else { // text: 256 chars, an empty one is marked 'L' at [3]
                b = new Rec(256).ch(0, '\3').ch(2, 'T').ch(3, text.isEmpty() ? 'L' : ' ').put(32, 132, text.split("\n")[0]);
            }
            d.blocks.add(b.s());
            String[] rows = text.split("\n");
            for (int k = 1; k < rows.length; k++) d.blocks.add(new Rec(256).ch(0, '\t').ch(2, b.c[2]).put(32, 132, rows[k]).s());
            line.put("text", text);
            line.put("bezeichnung", rows[0]);
            d.lines.add(line);
        }
        double sn = 0, sb = 0;
        for (int k = 0; k < 5; k++) {
            double br = round(net[k] * (1 + MWST[k]));
            h.num(312 + 36 * k, 12, net[k]).num(324 + 36 * k, 12, br - net[k]).num(336 + 36 * k, 12, br);
            sn += net[k];
            sb += br;
        }
        h.num(264, 12, 0).num(276, 12, ekMat).num(288, 12, ekMat).num(300, 12, sb).num(492, 12, sn);
        return d;
    }

    Doc newDoc(int id, String v, int y, char[] head) { // id 0: the next free one
        Doc d = new Doc();
        d.id = id > 0 ? id : docs.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        d.var = v;
        d.year = y;
        d.head = head;
        docs.add(d);
        return d;
    }

    /** The JSON journal row, read from the header (keys as JournalDataProvider(JSONObject) reads them). */
    Map<String, Object> row(Doc d) {
        char[] h = d.head;
        LocalDate date;
        try {
            date = LocalDate.parse(field(h, 232, 8), DMY);
        } catch (DateTimeException e) {
            date = today;
        }
        Map<String, Object> r = obj("id", d.id, "idkunde", d.idkunde, "idsollausfuehrer", d.soll,
                "sollausfuehrer", d.soll == 0 ? "" : str(find(mitarbeiter, d.soll), "benutzer"), "belegnr", nr(d),
                "variantej", d.var, "jahr", String.valueOf(d.year), "belegdatum", iso(date), "datumneubeleg", iso(date),
                "kundennr", field(h, 208, 8), "vorname", field(h, 32, 32), "name", field(h, 64, 32), "name1", field(h, 64, 32),
                "name2", field(h, 4, 28), "strasse", field(h, 128, 32), "plz", field(h, 192, 6), "ort", field(h, 160, 32),
                "staat", field(h, 198, 3), "telefon", field(h, 711, 18), "mobiltelefon", field(h, 867, 18),
                "notiz", field(h, 1800, 48), "sachbearbeiter", field(h, 2020, 16),
                "jcheckerledigt", h[2000] == '1' ? 1 : 0, "jcheckabrechenbar", h[1659] == '1' ? 1 : 0,
                "jcheckabgeschlossen", d.abgeschlossen ? 1 : 0, "vknettoges", german(field(h, 492, 12)),
                "vkbttoges", german(field(h, 300, 12).replace("!", "")));
        r.putAll(d.extra);
        return r;
    }

    /** Next belegnr of a variant and year: the highest one's trailing digits plus one, same width. */
    String nextNr(String v, int y) {
        String max = docs.stream().filter(d -> d.var.equals(v) && d.year == y).map(ServerStandIn::nr)
                .max(Comparator.naturalOrder()).orElse(v.charAt(0) + "0000000");
        int k = max.length();
        while (k > 0 && Character.isDigit(max.charAt(k - 1))) k--;
        String digits = k == max.length() ? "0" : max.substring(k);
        return max.substring(0, k) + String.format("%0" + digits.length() + "d", Long.parseLong(digits) + 1);
    }

    /** Splits line blocks: 0x03 with ' ' at [2] is an article (1024), any other 0x03 or 0x09 block is 256. */
    static List<String> blocks(String s, int p) {
        List<String> l = new ArrayList<>();
        while (p < s.length()) {
            char c = s.charAt(p);
            int n = c == 3 && p + 2 < s.length() && s.charAt(p + 2) == ' ' ? 1024 : 256;
            if (c != 3 && c != 9) throw new Fail(400, "block at " + p + " starts with neither 0x03 nor 0x09");
            if (p + n > s.length()) throw new Fail(400, "block at " + p + " is shorter than " + n);
            l.add(s.substring(p, p += n));
        }
        return l;
    }

    static char[] header(String s) {
        if (s.length() != 2048 || s.charAt(0) != 3) throw new Fail(400, "a header is 2048 chars starting with 0x03");
        return s.toCharArray();
    }

    Doc find(String v, int y, String nr) {
        return docs.stream().filter(d -> d.var.equals(v) && d.year == y && nr(d).equals(nr)).findFirst().orElse(null);
    }

    Doc byNr(String v, int y, Map<String, String> q) {
        Doc d = find(v, y, need(q, "belegnr").trim());
        if (d == null) throw new Fail(404, "no document " + v + " " + q.get("belegnr") + " of " + y);
        return d;
    }

    Doc byId(Map<String, String> q) {
        int id = Integer.parseInt(need(q, "idbeleg").trim());
        return docs.stream().filter(d -> d.id == id).findFirst().orElseThrow(() -> new Fail(404, "no document id " + id));
    }

    static Map<String, Object> line(Doc d, Map<String, String> q) {
        int id = Integer.parseInt(need(q, "belegzid").trim());
        return d.lines.stream().filter(l -> num(l, "id") == id).findFirst().orElseThrow(() -> new Fail(404, "no line " + id));
    }

    /** The app sends a labour line's text Base64-encoded (UTF-8); keep it readable. */
    static void lohnText(Map<String, Object> line, Map<String, Object> changed) {
        if (!"L".equals(line.get("p90satzart")) || !(changed.get("text") instanceof String t)) return;
        try {
            line.put("text", UTF_8.newDecoder().decode(ByteBuffer.wrap(Base64.getDecoder().decode(t))).toString());
        } catch (IllegalArgumentException | CharacterCodingException e) {
            // not Base64: keep as sent
        }
    }

    static String nr(Doc d) { return field(d.head, 224, 8); }

    static String field(char[] h, int off, int len) { return String.valueOf(h, off, len).trim(); }

    static double german(String s) {
        try {
            return Double.parseDouble(s.trim().replace(".", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String iso(LocalDate d) { return d.atTime(8, 0).atZone(ZoneId.systemDefault()).format(ISO); }

    // ---- inventories, articles, addresses ----

    void seedInventur(Map<String, Object> s) {
        String sb = str(s, "sachbearbeiter"), day = today.format(DMY);
        StringBuilder b = new StringBuilder(new Rec(2048).put(0, 2, "__").put(2, 20, str(s, "name")).put(80, 16, sb)
                .put(100, 200, str(s, "file")).s());
        for (Map<String, Object> r : maps(s.get("records"))) {
            Map<String, Object> a = find(artikel, num(r, "artikel"));
            b.append(new Rec(1024).put(16, 40, str(a, "kurztext")).put(96, 20, "ARTIKEL").num(132, 12, dbl(a, "netto"))
                    .num(148, 12, dbl(a, "ekmat")).num(164, 12, dbl(a, "netto")).num(186, 12, brutto(a))
                    .put(209, 15, str(a, "artikelnr")).put(248, 8, str(a, "hersteller")).put(257, 15, str(a, "herstellernr"))
                    .put(272, 8, str(a, "grosshaendler")).put(307, 13, str(a, "ean")).put(320, 8, day).put(328, 8, str(a, "lagernr"))
                    .num(374, 10, dbl(a, "lagermg")).put(384, 4, str(a, "einheit")).put(434, 2, str(a, "filiale"))
                    .put(448, 4, str(r, "stellage")).num(520, 12, dbl(r, "invmenge")).put(560, 16, day + "08:00:00")
                    .put(576, 16, sb).s());
        }
        inventur.put(seedYear(s) + "/" + str(s, "file"), b.toString());
    }

    /** q: a case-insensitive part of artikelnr, kurztext, ean, lagernr or herstellernr; with scan, one of the codes exactly. */
    static boolean artikelMatch(Map<String, Object> a, Map<String, String> q) {
        String lager = q.getOrDefault("lager", ""), s = q.getOrDefault("q", "").trim();
        if (!lager.isEmpty() && !lager.equals(a.get("lager"))) return false;
        if (q.containsKey("scan")) return Stream.of("artikelnr", "ean", "lagernr", "herstellernr").anyMatch(k -> str(a, k).equals(s));
        return Stream.of("artikelnr", "kurztext", "ean", "lagernr", "herstellernr")
                .anyMatch(k -> str(a, k).toLowerCase(Locale.ROOT).contains(s.toLowerCase(Locale.ROOT)));
    }

    Map<String, Object> artikelJson(Map<String, Object> a) {
        Map<String, Object> r = new LinkedHashMap<>(a);
        obj("steuercode", "2", "kostenstelle", "", "lagerort", "", "filiale", "", "eklohn", 0, "vklohn", 0,
                "checkseriennummer", 0, "checkalterartikel", 0).forEach(r::putIfAbsent);
        r.put("vkbttoges", brutto(a));
        return r;
    }

    static double brutto(Map<String, Object> a) {
        String sc = a.containsKey("steuercode") ? str(a, "steuercode") : "2";
        return round(dbl(a, "netto") * (1 + MWST[sc.charAt(0) - '0']));
    }

    static Map<String, Object> adresseJson(Map<String, Object> a) {
        Map<String, Object> r = obj("id", a.get("id"), "checklieferstop", false, "fahrtzeit", 0, "fahrtkm", 0, "fahrtpauschal", 0);
        for (String k : "kundennr email1 fahrtpauschcode fax geschlecht mobil name1 name2 staat notiz notizplain ort plz strasse telefon1 telefon2 telefon3 titel uid vorname".split(" "))
            r.put(k, "");
        r.putAll(a);
        return r;
    }

    // ---- small helpers ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static Map<String, Object> list(String name, Stream<?> s) { return obj(name, s.collect(Collectors.toList())); }

    static Map<String, Object> ok() { return obj("ok", true); }

    static Map<String, Object> find(List<Map<String, Object>> l, int id) {
        return l.stream().filter(m -> num(m, "id") == id).findFirst().orElseThrow(() -> new Fail(404, "no id " + id));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) { return o == null ? List.of() : (List<Map<String, Object>>) o; }

    static String need(Map<String, String> m, String k) {
        String v = m.get(k);
        if (v == null) throw new Fail(400, "missing " + k);
        return v;
    }

    static boolean flag(Map<String, String> q, String k) { return q.containsKey(k) && !"false".equals(q.get(k)); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> jsonField(Map<String, String> f) {
        if (!(new Json(need(f, "json")).value() instanceof Map<?, ?> m)) throw new Fail(400, "json is no object");
        return (Map<String, Object>) m;
    }

    static String str(Map<String, ?> m, String k) { return m.get(k) == null ? "" : m.get(k).toString(); }

    static double dbl(Map<String, ?> m, String k) {
        Object v = m.get(k);
        return v instanceof Number n ? n.doubleValue() : str(m, k).isBlank() ? 0 : Double.parseDouble(str(m, k).trim().replace(',', '.'));
    }

    static int num(Map<String, ?> m, String k) { return (int) dbl(m, k); }

    static boolean bool(Object v) {
        return v instanceof Boolean b ? b : v instanceof Number n ? n.doubleValue() != 0 : "1".equals(v) || "true".equalsIgnoreCase(String.valueOf(v));
    }

    static double round(double x) { return Math.round(x * 100) / 100.0; }

    /** A fixed-width record: fields are padded or cut to their width; numbers "%W.2f" in German. */
    static final class Rec {
        final char[] c;

        Rec(int n) { Arrays.fill(c = new char[n], ' '); }

        Rec(char[] c) { this.c = c; }

        Rec put(int off, int len, Object v) {
            String s = String.valueOf(v);
            for (int k = 0; k < len; k++) c[off + k] = k < s.length() ? s.charAt(k) : ' ';
            return this;
        }

        Rec num(int off, int len, double v) { return put(off, len, String.format(Locale.GERMAN, "%" + len + ".2f", v)); }

        Rec ch(int off, char x) {
            c[off] = x;
            return this;
        }

        String s() { return new String(c); }
    }

    // ---- minimal JSON ----

    /** JSON text with every char outside printable ASCII, and '+' and '%', written as \\uXXXX. */
    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    static void write(StringBuilder b, Object o) {
        if (o instanceof Map<?, ?> m) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (o instanceof Collection<?> c) {
            b.append('[');
            String sep = "";
            for (Object x : c) {
                b.append(sep);
                write(b, x);
                sep = ",";
            }
            b.append(']');
        } else if (o instanceof Double d) {
            b.append(d.isNaN() || d.isInfinite() ? "null" : java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString());
        } else if (o == null || o instanceof Number || o instanceof Boolean) {
            b.append(o);
        } else {
            b.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20 || c > 0x7e || c == '+' || c == '%') b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    /** Reads JSON: objects as LinkedHashMap, arrays as ArrayList, integers as Long, other numbers as Double. */
    static final class Json {
        final String s;
        int p;

        Json(String s) { this.s = s; }

        Object value() {
            Object v = read();
            ws();
            if (p < s.length()) throw new Fail(400, "JSON: text after the value at " + p);
            return v;
        }

        Object read() {
            ws();
            if (p >= s.length()) throw new Fail(400, "JSON: unexpected end");
            char c = s.charAt(p);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                p++;
                if (eat('}')) return m;
                do {
                    ws();
                    if (!(read() instanceof String k)) throw new Fail(400, "JSON: key expected at " + p);
                    if (!eat(':')) throw new Fail(400, "JSON: ':' expected at " + p);
                    m.put(k, read());
                } while (eat(','));
                if (!eat('}')) throw new Fail(400, "JSON: '}' expected at " + p);
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                p++;
                if (eat(']')) return l;
                do l.add(read()); while (eat(','));
                if (!eat(']')) throw new Fail(400, "JSON: ']' expected at " + p);
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (p++; s.charAt(p) != '"'; p++) {
                    char x = s.charAt(p);
                    if (x != '\\') b.append(x);
                    else switch (x = s.charAt(++p)) {
                        case 'u' -> { b.append((char) Integer.parseInt(s.substring(p + 1, p + 5), 16)); p += 4; }
                        case 'n' -> b.append('\n');
                        case 't' -> b.append('\t');
                        case 'r' -> b.append('\r');
                        case 'b' -> b.append('\b');
                        case 'f' -> b.append('\f');
                        default -> b.append(x);
                    }
                }
                p++;
                return b.toString();
            }
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, p)) {
                    p += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            int st = p;
            while (p < s.length() && "+-0123456789.eE".indexOf(s.charAt(p)) >= 0) p++;
            String n = s.substring(st, p);
            if (n.isEmpty()) throw new Fail(400, "JSON: unexpected '" + c + "' at " + p);
            return n.matches("-?\\d{1,18}") ? (Object) Long.parseLong(n) : Double.valueOf(n);
        }

        boolean eat(char c) {
            ws();
            if (p < s.length() && s.charAt(p) == c) {
                p++;
                return true;
            }
            return false;
        }

        void ws() { while (p < s.length() && Character.isWhitespace(s.charAt(p))) p++; }
    }
}
