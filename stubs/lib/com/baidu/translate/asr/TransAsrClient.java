// Stand-in for the Baidu speech translation SDK's TransAsrClient (com.baidu.translate.asr),
// written from its caller MainActivity. The microphone is the WAV file named by the system
// property fanyi.mic, read at real-time pace from startRecognize until stopRecognize. The cloud is
// the server at the system property fanyi.server: POST speech/asr?lan=<from> (WAV body) answers
// {"err_no":0,"result":"text"} or {"err_no":N,"err_msg":"..."}, and the text is translated
// through its Baidu translation api/trans/vip/translate, signed with the configured id and key.
// Results come to the listener on the main thread: type 1 partial text while recording (when
// enabled), type 0 the final text and translation, or an error code and message.
package com.baidu.translate.asr;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.baidu.translate.asr.data.TransAsrResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TransAsrClient {

    public interface OnRecognizeListener {
        /** resultType 0: final result (or error); 1: partial text while recording. */
        void onRecognized(int resultType, TransAsrResult result);
    }

    private static final int TYPE_FINAL = 0;
    private static final int TYPE_PARTIAL = 1;
    private static final int ERROR_NETWORK = 2;
    private static final int ERROR_NO_MIC = 3;
    private static final int ERROR_NO_SPEECH = 4;

    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS).build();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TransAsrConfig config;
    private OnRecognizeListener listener;
    private Recording recording;

    public TransAsrClient(Context context, TransAsrConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public void setRecognizeListener(OnRecognizeListener listener) {
        this.listener = listener;
    }

    public void setConfig(TransAsrConfig config) {
        this.config = config;
    }

    /** Starts recording; a recording still running is dropped without a result. */
    public void startRecognize(String from, String to) {
        if (recording != null) {
            recording.stopped = true;
            recording.dropped = true;
        }
        playStartSound(config.recognizeStartAudioRes);
        recording = new Recording(from, to, config);
        recording.start();
    }

    /** Stops recording; the final result follows once the audio is recognized and translated. */
    public void stopRecognize() {
        if (recording != null) {
            recording.stopped = true;
            recording.finish();
            recording = null;
        }
    }

    private void playStartSound(int resId) {
        if (resId == 0) {
            return;
        }
        try {
            MediaPlayer player = MediaPlayer.create(context, resId);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (RuntimeException e) {
            // No sound output: recording goes on without the cue.
        }
    }

    /** One press of the talk button: the audio read so far and the threads working on it. */
    private class Recording {
        final String from;
        final String to;
        final String appId;
        final String appKey;
        final boolean partial;
        final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        volatile boolean stopped;
        volatile boolean dropped;
        volatile String micError;
        int formatTag = 1;
        int channels = 1;
        int sampleRate = 16000;
        int bits = 16;
        Thread reader;

        Recording(String from, String to, TransAsrConfig config) {
            this.from = from;
            this.to = to;
            this.appId = config.appId;
            this.appKey = config.appKey;
            this.partial = config.partialCallbackEnabled;
        }

        void start() {
            reader = new Thread(this::record, "asr-mic");
            reader.start();
            if (partial) {
                new Thread(this::sendPartials, "asr-partial").start();
            }
        }

        /** The microphone: PCM from the WAV file, at the pace it would be spoken. */
        private void record() {
            // The recording comes from the file named by fanyi.mic, whereas the SDK records from
            // the device microphone. If the property is unset or does not name a file, every
            // recording ends with error 3.
            String path = System.getProperty("fanyi.mic");
            if (path == null || !new File(path).isFile()) {
                micError = "录音设备不可用";
                return;
            }
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
                long remaining = readHeader(in);
                int blockAlign = Math.max(1, channels * bits / 8);
                int byteRate = sampleRate * blockAlign;
                byte[] buffer = new byte[Math.max(blockAlign, byteRate / 10 / blockAlign * blockAlign)];
                long startNanos = System.nanoTime();
                long total = 0;
                while (!stopped && remaining > 0) {
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                    if (n <= 0) {
                        break;
                    }
                    synchronized (pcm) {
                        pcm.write(buffer, 0, n);
                    }
                    remaining -= n;
                    total += n;
                    long due = total * 1000 / byteRate - (System.nanoTime() - startNanos) / 1000000;
                    if (due > 0) {
                        Thread.sleep(due);
                    }
                }
            } catch (IOException e) {
                micError = "录音数据无法读取: " + e.getMessage();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        /** Reads the RIFF/WAVE header up to the data chunk and returns the data length. */
        private long readHeader(DataInputStream in) throws IOException {
            byte[] id = new byte[4];
            in.readFully(id);
            String riff = new String(id, StandardCharsets.US_ASCII);
            in.readInt();
            in.readFully(id);
            if (!"RIFF".equals(riff) || !"WAVE".equals(new String(id, StandardCharsets.US_ASCII))) {
                throw new IOException("not a WAV file");
            }
            while (true) {
                in.readFully(id);
                long size = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                String chunk = new String(id, StandardCharsets.US_ASCII);
                if ("data".equals(chunk)) {
                    return size;
                }
                byte[] body = new byte[(int) size + (int) (size & 1)];
                in.readFully(body);
                if ("fmt ".equals(chunk)) {
                    ByteBuffer fmt = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                    formatTag = fmt.getShort(0) & 0xffff;
                    channels = fmt.getShort(2) & 0xffff;
                    sampleRate = fmt.getInt(4);
                    bits = fmt.getShort(14) & 0xffff;
                }
            }
        }

        /** The audio recorded so far as a WAV file. */
        private byte[] wav() {
            byte[] data;
            synchronized (pcm) {
                data = pcm.toByteArray();
            }
            int blockAlign = channels * bits / 8;
            ByteBuffer out = ByteBuffer.allocate(44 + data.length).order(ByteOrder.LITTLE_ENDIAN);
            out.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length)
                    .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                    .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                    .putShort((short) formatTag).putShort((short) channels).putInt(sampleRate)
                    .putInt(sampleRate * blockAlign).putShort((short) blockAlign).putShort((short) bits)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length).put(data);
            return out.array();
        }

        private int recordedBytes() {
            synchronized (pcm) {
                return pcm.size();
            }
        }

        /** While recording: the audio so far goes to the recognizer about once a second. */
        private void sendPartials() {
            int sent = 0;
            while (!stopped) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                // Nothing new since the last partial (or nothing yet): no request.
                if (stopped || recordedBytes() == sent) {
                    continue;
                }
                sent = recordedBytes();
                TransAsrResult result = recognize(wav());
                if (result.getError() == 0 && !result.getAsrResult().isEmpty()) {
                    mainHandler.post(() -> {
                        // A partial that arrives after the release is stale.
                        if (!stopped && listener != null) {
                            listener.onRecognized(TYPE_PARTIAL, result);
                        }
                    });
                }
            }
        }

        /** After the release: recognize all the audio, translate it, report type 0. */
        void finish() {
            new Thread(() -> {
                try {
                    reader.join();
                } catch (InterruptedException e) {
                    return;
                }
                TransAsrResult result;
                if (micError != null) {
                    result = new TransAsrResult("", "", ERROR_NO_MIC, micError);
                } else if (recordedBytes() == 0) {
                    result = new TransAsrResult("", "", ERROR_NO_SPEECH, "未检测到有效语音");
                } else {
                    result = recognize(wav());
                    if (result.getError() == 0) {
                        result = translate(result.getAsrResult());
                    }
                }
                final TransAsrResult last = result;
                mainHandler.post(() -> {
                    if (!dropped && listener != null) {
                        listener.onRecognized(TYPE_FINAL, last);
                    }
                });
            }, "asr-final").start();
        }

        private TransAsrResult recognize(byte[] wav) {
            // Recognition goes to the address in fanyi.server rather than to Baidu's service. If
            // the property is unset, each request ends with error 2.
            String server = server();
            if (server == null) {
                return new TransAsrResult("", "", ERROR_NETWORK, "网络连接失败: fanyi.server 未设置");
            }
            Request request = new Request.Builder()
                    .url(HttpUrl.parse(server + "speech/asr").newBuilder().addQueryParameter("lan", from).build())
                    .post(RequestBody.create(MediaType.parse("audio/wav"), wav))
                    .build();
            try {
                JSONObject json = new JSONObject(call(request));
                int errNo = json.optInt("err_no", -1);
                if (errNo != 0) {
                    return new TransAsrResult("", "", errNo, json.optString("err_msg"));
                }
                String text = json.optString("result").trim();
                if (text.isEmpty()) {
                    return new TransAsrResult("", "", ERROR_NO_SPEECH, "未检测到有效语音");
                }
                return new TransAsrResult(text, "", 0, "");
            } catch (IOException | JSONException e) {
                return new TransAsrResult("", "", ERROR_NETWORK, "网络连接失败: " + e.getMessage());
            }
        }

        private TransAsrResult translate(String text) {
            String salt = String.valueOf(new Random().nextInt(1000000000));
            HttpUrl url = HttpUrl.parse(server() + "api/trans/vip/translate").newBuilder()
                    .addQueryParameter("q", text)
                    .addQueryParameter("from", from)
                    .addQueryParameter("to", to)
                    .addQueryParameter("appid", appId)
                    .addQueryParameter("salt", salt)
                    .addQueryParameter("sign", md5(appId + text + salt + appKey))
                    .build();
            try {
                JSONObject json = new JSONObject(call(new Request.Builder().url(url).build()));
                String errorCode = json.optString("error_code", "");
                if (!errorCode.isEmpty() && !"52000".equals(errorCode)) {
                    int code;
                    try {
                        code = Integer.parseInt(errorCode);
                    } catch (NumberFormatException e) {
                        code = -1;
                    }
                    return new TransAsrResult(text, "", code, json.optString("error_msg"));
                }
                JSONArray lines = json.getJSONArray("trans_result");
                StringBuilder dst = new StringBuilder();
                for (int i = 0; i < lines.length(); i++) {
                    if (i > 0) {
                        dst.append('\n');
                    }
                    dst.append(lines.getJSONObject(i).optString("dst"));
                }
                return new TransAsrResult(text, dst.toString(), 0, "");
            } catch (IOException | JSONException e) {
                return new TransAsrResult(text, "", ERROR_NETWORK, "网络连接失败: " + e.getMessage());
            }
        }
    }

    private static String server() {
        String server = System.getProperty("fanyi.server");
        if (server == null || server.isEmpty()) {
            return null;
        }
        return server.endsWith("/") ? server : server + "/";
    }

    /** The reply body of any status: error replies carry their JSON too. */
    private static String call(Request request) throws IOException {
        try (Response response = HTTP.newCall(request).execute()) {
            return response.body() != null ? response.body().string() : "";
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
