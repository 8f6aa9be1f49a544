// Stand-in for the app's backend, translation, OCR and image-store servers. This file: the Baidu-, Google- and
// QQ-style translation services. Each checks its signature as the app computes it and answers in its own shape;
// the translating is done by Debian's Apertium (`apertium -u <src>-<dst>`), a pair it lacks gets the service's error.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Turns each request into one call to translateLines. A handler checks the request (appid and MD5
 * sign for Baidu, qqCheck for QQ), maps the service's codes to Apertium's and resolves "auto" with
 * detect, then wraps the returned lines in that service's reply shape. App ids and keys are read
 * under the server's lock, and the list of installed pairs is fetched once and cached.
 */
class Translator {
    /** Each service's language codes mapped to Apertium's (ISO 639-3). */
    private static final Map<String, String> BAIDU = codes("zh=zho en=eng jp=jpn kor=kor fra=fra spa=spa ru=rus de=deu"
            + " pt=por it=ita cht=zho vie=vie th=tha ara=ara nl=nld el=ell pl=pol bul=bul est=est dan=dan fin=fin"
            + " cs=ces rom=ron slo=slv swe=swe hu=hun");
    private static final Map<String, String> GOOGLE = codes("zh=zho zh-CN=zho zh-TW=zho en=eng ja=jpn ko=kor fr=fra"
            + " es=spa ru=rus de=deu pt=por it=ita vi=vie th=tha ar=ara nl=nld el=ell pl=pol bg=bul et=est da=dan"
            + " fi=fin cs=ces ro=ron sl=slv sv=swe hu=hun");
    private static final Map<String, String> QQ = codes("zh=zho en=eng jp=jpn kr=kor fr=fra es=spa it=ita de=deu"
            + " tr=tur ru=rus pt=por vi=vie id=ind ms=msa th=tha");
    /** The code "auto" detection gives, per service: {zh, jp, kor, ru, spa, en}. */
    private static final String[] BAIDU_AUTO = {"zh", "jp", "kor", "ru", "spa", "en"};
    private static final String[] GOOGLE_AUTO = {"zh-CN", "ja", "ko", "ru", "es", "en"};
    private static final String[] QQ_AUTO = {"zh", "jp", "kr", "ru", "es", "en"};
    private static final Set<String> SPANISH_WORDS = new HashSet<>(Arrays.asList(("el la los las es son y que de"
            + " del un una por para con hola gracias buenos buenas muy no").split(" ")));

    private final StandInServer server;
    private Set<String> pairs;

    Translator(StandInServer server) {
        this.server = server;
    }

    // ---------------------------------------------------------------- Baidu: GET api/trans/vip/translate

    StandInServer.Reply baidu(StandInServer.Req r) {
        String q = r.get("q"), from = r.get("from"), to = r.get("to"), appid = r.get("appid"),
                salt = r.get("salt"), sign = r.get("sign");
        String id, key;
        synchronized (server) {
            id = server.transAppId;
            key = server.transKey;
        }
        if (q.isEmpty() || from.isEmpty() || to.isEmpty() || salt.isEmpty() || sign.isEmpty()) {
            return baiduError("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        if (!appid.equals(id)) return baiduError("52003", "UNAUTHORIZED USER");
        if (!sign.equalsIgnoreCase(StandInServer.md5(appid + q + salt + key))) {
            return baiduError("54001", "Invalid Sign");
        }
        if (from.equals("auto")) from = detect(q, BAIDU_AUTO);
        String[] lines = translateLines(BAIDU.get(from), BAIDU.get(to), q);
        if (lines == null) return baiduError("58001", "Unsupported language");
        JsonObject o = new JsonObject();
        o.addProperty("from", from);
        o.addProperty("to", to);
        JsonArray results = new JsonArray();
        String[] src = q.split("\n", -1);
        for (int i = 0; i < src.length; i++) {
            if (src[i].trim().isEmpty()) continue;
            JsonObject t = new JsonObject();
            t.addProperty("src", src[i]);
            t.addProperty("dst", lines[i]);
            results.add(t);
        }
        o.add("trans_result", results);
        return StandInServer.Reply.json(o);
    }

    private static StandInServer.Reply baiduError(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return StandInServer.Reply.json(o);
    }

    // ---------------------------------------------------------------- Google: GET translate_a/single

    /** [[[dst, src, null, null, 10], ...one per line], null, source]; a bad language is HTTP 400 as Google does. */
    StandInServer.Reply google(StandInServer.Req r) {
        String q = r.get("q"), sl = r.get("sl"), tl = r.get("tl");
        if (sl.isEmpty()) sl = "auto";
        if (sl.equals("auto")) sl = detect(q, GOOGLE_AUTO);
        String[] lines = tl.isEmpty() ? null : translateLines(GOOGLE.get(sl), GOOGLE.get(tl), q);
        if (lines == null) return new StandInServer.Reply(400, "text/html", "<html><title>Error 400 (Bad Request)</title></html>");
        JsonArray segments = new JsonArray();
        String[] src = q.split("\n", -1);
        for (int i = 0; i < src.length; i++) {
            String end = i < src.length - 1 ? "\n" : "";
            if (src[i].isEmpty() && end.isEmpty()) continue;
            JsonArray seg = new JsonArray();
            seg.add(lines[i] + end);
            seg.add(src[i] + end);
            seg.add(JsonNull.INSTANCE);
            seg.add(JsonNull.INSTANCE);
            seg.add(10);
            segments.add(seg);
        }
        JsonArray o = new JsonArray();
        o.add(segments);
        o.add(JsonNull.INSTANCE);
        o.add(sl);
        return StandInServer.Reply.json(o);
    }

    // ---------------------------------------------------------------- QQ: POST fcgi-bin/nlp/...

    StandInServer.Reply qqText(StandInServer.Req r) {
        StandInServer.Reply refused = qqCheck(r);
        if (refused != null) return refused;
        String text = r.get("text"), source = r.get("source"), target = r.get("target");
        if (text.isEmpty()) return qqError(16385, "text is empty");
        if (source.equals("auto")) source = detect(text, QQ_AUTO);
        String[] lines = translateLines(QQ.get(source), QQ.get(target), text);
        if (lines == null) return qqError(16394, "unsupported language");
        JsonObject data = new JsonObject();
        data.addProperty("source_text", text);
        data.addProperty("target_text", String.join("\n", lines));
        return qqOk(data);
    }

    /** OCR of the Base64 image (tesseract), then each line translated: data.image_records. */
    StandInServer.Reply qqImage(StandInServer.Req r) {
        StandInServer.Reply refused = qqCheck(r);
        if (refused != null) return refused;
        String source = r.get("source"), target = r.get("target");
        byte[] image = Media.base64(r.get("image"));
        if (image == null) return qqError(16385, "image is empty or not Base64");
        List<Media.Line> found = server.media.tesseract(image);
        if (found == null) return qqError(16396, "image format error");
        StringBuilder text = new StringBuilder();
        for (Media.Line l : found) text.append(l.text).append('\n');
        if (source.equals("auto")) source = detect(text.toString(), QQ_AUTO);
        String[] lines = translateLines(QQ.get(source), QQ.get(target), text.toString());
        if (lines == null) return qqError(16394, "unsupported language");
        JsonArray records = new JsonArray();
        for (int i = 0; i < found.size(); i++) {
            Media.Line l = found.get(i);
            JsonObject rec = new JsonObject();
            rec.addProperty("source_text", l.text);
            rec.addProperty("target_text", lines[i]);
            rec.addProperty("x", l.left);
            rec.addProperty("y", l.top);
            rec.addProperty("width", l.right - l.left);
            rec.addProperty("height", l.bottom - l.top);
            records.add(rec);
        }
        JsonObject data = new JsonObject();
        data.addProperty("session_id", r.get("session_id"));
        data.add("image_records", records);
        return qqOk(data);
    }

    /**
     * The QQ signature: every field but sign, keys ascending, non-empty values URL-encoded (UTF-8, upper-case hex),
     * joined k=v&..., then "&app_key=" + key; upper-case MD5.
     */
    private StandInServer.Reply qqCheck(StandInServer.Req r) {
        String appId, appKey;
        synchronized (server) {
            appId = server.qqAppId;
            appKey = server.qqAppKey;
        }
        if (!r.get("app_id").equals(appId)) return qqError(16389, "app_id invalid");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(r.params).entrySet()) {
            if (e.getKey().equals("sign") || e.getValue().isEmpty()) continue;
            sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        sb.append("app_key=").append(appKey);
        if (!StandInServer.md5(sb.toString()).toUpperCase(Locale.ROOT).equals(r.get("sign"))) {
            return qqError(16388, "sign invalid");
        }
        return null;
    }

    private static StandInServer.Reply qqOk(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", 0);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return StandInServer.Reply.json(o);
    }

    private static StandInServer.Reply qqError(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        o.add("data", new JsonObject());
        return StandInServer.Reply.json(o);
    }

    // ---------------------------------------------------------------- Apertium

    /**
     * Translates text line by line (one Apertium run; it keeps the lines). Null when a code is unknown or Apertium
     * has no such pair; the same language gives the text back.
     */
    String[] translateLines(String src, String dst, String text) {
        if (src == null || dst == null) return null;
        String[] in = text.split("\n", -1);
        if (src.equals(dst)) return in;
        if (!pairs().contains(src + "-" + dst)) return null;
        Media.Run run = Media.run(Arrays.asList("apertium", "-u", src + "-" + dst),
                String.join("\n", in).getBytes(StandardCharsets.UTF_8), 60);
        if (run.code != 0) throw new IllegalStateException("apertium failed: " + run.err);
        String[] out = run.out.split("\n", -1);
        String[] lines = new String[in.length];
        for (int i = 0; i < in.length; i++) lines[i] = i < out.length ? out[i].trim() : "";
        return lines;
    }

    /** The installed pairs, as `apertium -l` lists them (e.g. eng-spa, spa-eng). */
    private synchronized Set<String> pairs() {
        if (pairs == null) {
            pairs = new HashSet<>();
            for (String l : Media.run(Arrays.asList("apertium", "-l"), new byte[0], 30).out.split("\n")) {
                if (!l.trim().isEmpty()) pairs.add(l.trim());
            }
        }
        return pairs;
    }

    /** Simple source detection: CJK, kana, Hangul, Cyrillic by script; Latin is Spanish when it looks so, else English. */
    static String detect(String text, String[] codes) {
        // Unlike the real services, which detect many languages from the text, this detection can
        // only give one of the six codes passed in. Kana, Hangul, Han and Cyrillic are picked by
        // script, in that order. Latin text counts as Spanish when it has Spanish accents or
        // punctuation, or when at least a third of its words are on a short word list; anything
        // else is English.
        boolean kana = false, han = false, hangul = false, cyr = false;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            Character.UnicodeScript s = Character.UnicodeScript.of(c);
            kana |= s == Character.UnicodeScript.HIRAGANA || s == Character.UnicodeScript.KATAKANA;
            han |= s == Character.UnicodeScript.HAN;
            hangul |= s == Character.UnicodeScript.HANGUL;
            cyr |= s == Character.UnicodeScript.CYRILLIC;
            i += Character.charCount(c);
        }
        if (kana) return codes[1];
        if (hangul) return codes[2];
        if (han) return codes[0];
        if (cyr) return codes[3];
        String lower = text.toLowerCase(Locale.ROOT);
        if (lower.matches("(?s).*[ñ¿¡áéíóú].*")) return codes[4];
        int spanish = 0, words = 0;
        for (String w : lower.split("[^\\p{L}]+")) {
            if (w.isEmpty()) continue;
            words++;
            if (SPANISH_WORDS.contains(w)) spanish++;
        }
        return words > 0 && spanish * 3 >= words ? codes[4] : codes[5];
    }

    private static Map<String, String> codes(String pairs) {
        Map<String, String> m = new HashMap<>();
        for (String p : pairs.split(" ")) {
            String[] kv = p.split("=");
            m.put(kv[0], kv[1]);
        }
        return m;
    }
}
