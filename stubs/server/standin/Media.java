// Stand-in for the app's backend, translation, OCR and image-store servers. This file: the image store (Qiniu-style
// form upload), the OCR endpoints (Debian's tesseract) and the speech recognizer (Debian's pocketsphinx with sox).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

class Media {
    /** The OCR endpoint's path; api/ocr/url names it with this server's own address. */
    static final String OCR_PATH = "ocr/general";

    private final StandInServer server;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    Media(StandInServer server) {
        this.server = server;
    }

    byte[] image(String key) {
        return images.get(key);
    }

    // ---------------------------------------------------------------- image store: POST /upload (token, key, file)

    StandInServer.Reply upload(StandInServer.Req r) {
        Map<String, byte[]> parts = multipart(r.body, r.header("Content-Type"));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        boolean known;
        synchronized (server) {
            known = server.uploadTokens.contains(token);
        }
        if (!known) return storeError(401, token.isEmpty() ? "token not specified" : "bad token");
        byte[] file = parts.get("file");
        if (file == null) return storeError(400, "file not specified");
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        // When the form has no key, this stub names the file by the MD5 of its Base64 text,
        // whereas Qiniu's form upload then uses the file's own hash as the key.
        if (key.isEmpty()) key = StandInServer.md5(Base64.getEncoder().encodeToString(file));
        images.put(key, file);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        // Qiniu's form upload answers with both hash and key by default, but this stub returns
        // only key.
        return StandInServer.Reply.json(o);
    }

    private static StandInServer.Reply storeError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        return new StandInServer.Reply(code, "application/json", o.toString());
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, blank, start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int n = head.indexOf("name=\"");
                if (n >= 0) {
                    String name = head.substring(n + 6, head.indexOf('"', n + 6));
                    parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- OCR

    /** POST url=<uploaded image URL>: the stored image's lines as [[box, [text, confidence]], ...] (zt 0), with ?zt=N
     *  (N != 0) nested in one more array, the page's. */
    StandInServer.Reply ocr(StandInServer.Req r) {
        String url = r.get("url");
        String key = url.substring(url.lastIndexOf('/') + 1);
        byte[] img = key.isEmpty() ? null : images.get(key);
        if (img == null) return ocrReply(40400, "图片不存在: " + url, null);
        List<Line> lines = tesseract(img);
        if (lines == null) return ocrReply(50000, "图片无法识别", null);
        JsonArray data = new JsonArray();
        for (Line l : lines) {
            JsonArray box = new JsonArray();
            int[][] corners = {{l.left, l.top}, {l.right, l.top}, {l.right, l.bottom}, {l.left, l.bottom}};
            for (int[] c : corners) {
                JsonArray p = new JsonArray();
                p.add(c[0]);
                p.add(c[1]);
                box.add(p);
            }
            JsonArray text = new JsonArray();
            text.add(l.text);
            text.add(Math.round(l.conf) / 100.0);
            JsonArray entry = new JsonArray();
            entry.add(box);
            entry.add(text);
            data.add(entry);
        }
        if (!r.get("zt").isEmpty() && !r.get("zt").equals("0")) {
            JsonArray page = data;
            data = new JsonArray();
            data.add(page);
        }
        return ocrReply(20000, "ok", data);
    }

    private static StandInServer.Reply ocrReply(int code, String message, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonArray() : data);
        return StandInServer.Reply.json(o);
    }

    /** Baidu-style OCR: access_token (from api/key/token) and a Base64 image; words_result per line. */
    StandInServer.Reply baiduOcr(StandInServer.Req r) {
        boolean known;
        synchronized (server) {
            known = server.accessTokens.contains(r.get("access_token"));
        }
        if (!known) return baiduOcrError(110, "Access token invalid or no longer valid");
        if (r.get("image").isEmpty()) return baiduOcrError(216101, "param image not exist");
        byte[] img = base64(r.get("image"));
        // Recognition here uses tesseract's English model only, so Chinese text is not read.
        // Baidu's general_basic reads mixed Chinese and English by default.
        List<Line> lines = img == null ? null : tesseract(img);
        if (lines == null) return baiduOcrError(216201, "image format error");
        JsonArray words = new JsonArray();
        for (Line l : lines) {
            JsonObject w = new JsonObject();
            w.addProperty("words", l.text);
            words.add(w);
        }
        JsonObject o = new JsonObject();
        o.addProperty("log_id", System.nanoTime());
        o.addProperty("words_result_num", lines.size());
        o.add("words_result", words);
        return StandInServer.Reply.json(o);
    }

    private static StandInServer.Reply baiduOcrError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return StandInServer.Reply.json(o);
    }

    /** The text lines tesseract (eng) finds, top to bottom; null when it cannot read the image. */
    List<Line> tesseract(byte[] img) {
        File f = null;
        try {
            f = File.createTempFile("standin-ocr", ".img");
            Files.write(f.toPath(), img);
            Run run = run(Arrays.asList("tesseract", f.getPath(), "stdout", "-l", "eng", "tsv"), new byte[0], 120);
            if (run.code != 0) return null;
            // level page block par line word left top width height conf text; words grouped by block/par/line.
            Map<String, Line> byLine = new TreeMap<>();
            List<Line> lines = new ArrayList<>();
            for (String row : run.out.split("\n")) {
                String[] c = row.split("\t", -1);
                if (c.length < 12 || !c[0].equals("5") || c[11].trim().isEmpty()) continue;
                String id = String.format("%05d.%05d.%05d", Integer.parseInt(c[2]), Integer.parseInt(c[3]),
                        Integer.parseInt(c[4]));
                int left = Integer.parseInt(c[6]), top = Integer.parseInt(c[7]);
                Line l = byLine.get(id);
                if (l == null) {
                    l = new Line();
                    l.left = left;
                    l.top = top;
                    byLine.put(id, l);
                    lines.add(l);
                }
                l.text = l.text.isEmpty() ? c[11].trim() : l.text + " " + c[11].trim();
                l.left = Math.min(l.left, left);
                l.top = Math.min(l.top, top);
                l.right = Math.max(l.right, left + Integer.parseInt(c[8]));
                l.bottom = Math.max(l.bottom, top + Integer.parseInt(c[9]));
                l.confSum += Double.parseDouble(c[10]);
                l.words++;
            }
            for (Line l : lines) l.conf = l.confSum / l.words;
            return lines;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            if (f != null) f.delete();
        }
    }

    static class Line {
        String text = "";
        int left, top, right, bottom, words;
        double confSum, conf;
    }

    // ---------------------------------------------------------------- speech: POST speech/asr?lan=en, body WAV

    StandInServer.Reply speech(StandInServer.Req r) {
        // Only lan=en is accepted, and it is recognized with pocketsphinx's default English model.
        // Baidu's speech REST service also takes Chinese (lan=zh), which this stub refuses with
        // 3300.
        if (!r.get("lan").equals("en")) return asrError(3300, "unsupported language: " + r.get("lan"));
        File in = null, wav = null;
        try {
            in = File.createTempFile("standin-asr", ".wav");
            wav = File.createTempFile("standin-asr16", ".wav");
            Files.write(in.toPath(), r.body);
            Run sox = run(Arrays.asList("sox", in.getPath(), "-r", "16000", "-c", "1", "-b", "16", wav.getPath()),
                    new byte[0], 60);
            if (sox.code != 0) return asrError(3300, "audio format error");
            Run asr = new File("/usr/bin/pocketsphinx_continuous").exists()
                    ? run(Arrays.asList("pocketsphinx_continuous", "-infile", wav.getPath()), new byte[0], 120)
                    : run(Arrays.asList("pocketsphinx", "single", wav.getPath()), new byte[0], 120);
            if (asr.code != 0) throw new IllegalStateException("pocketsphinx failed: " + asr.err);
            String text = asr.out.trim().replaceAll("\\s+", " ");
            if (text.startsWith("{")) text = text.replaceAll("^.*\"t\":\\s*\"([^\"]*)\".*$", "$1");
            if (text.isEmpty()) return asrError(3301, "speech quality error");
            JsonObject o = new JsonObject();
            o.addProperty("err_no", 0);
            o.addProperty("err_msg", "success.");
            o.addProperty("result", text);
            return StandInServer.Reply.json(o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            if (in != null) in.delete();
            if (wav != null) wav.delete();
        }
    }

    private static StandInServer.Reply asrError(int no, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", no);
        o.addProperty("err_msg", msg);
        return StandInServer.Reply.json(o);
    }

    // ---------------------------------------------------------------- tools

    /** Base64 (line breaks allowed); null when empty or not Base64. */
    static byte[] base64(String s) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(s);
            return b.length == 0 ? null : b;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static class Run {
        int code;
        String out, err;
    }

    /** Runs a command with stdin, returning its exit code, stdout and stderr (UTF-8). */
    static Run run(List<String> cmd, byte[] stdin, int timeoutSeconds) {
        try {
            Process p = new ProcessBuilder(cmd).start();
            Thread feed = new Thread(() -> {
                try (OutputStream os = p.getOutputStream()) {
                    os.write(stdin);
                } catch (IOException ignored) {
                    // the tool ended before reading all of stdin
                }
            });
            feed.start();
            byte[][] err = new byte[1][];
            Thread drain = new Thread(() -> {
                try (InputStream es = p.getErrorStream()) {
                    err[0] = es.readAllBytes();
                } catch (IOException e) {
                    err[0] = new byte[0];
                }
            });
            drain.start();
            Run run = new Run();
            try (InputStream is = p.getInputStream()) {
                run.out = new String(is.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (!p.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new IllegalStateException(cmd.get(0) + " timed out");
            }
            drain.join();
            run.code = p.exitValue();
            run.err = new String(err[0], StandardCharsets.UTF_8);
            return run;
        } catch (IOException e) {
            throw new IllegalStateException("cannot run " + cmd.get(0) + " (is its Debian package installed?)", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
