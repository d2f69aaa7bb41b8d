// Stands in for the remote music service's media files (part of the server replacement under
// stubs/server): song audio (a real PCM WAV melody for listening, the same melody as a tagged MP3
// for downloads), lyrics (LRC text), pictures (PNG), MV files
// and the update package, all made from the catalogue entry they belong to.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

final class Media {
    static final int RATE = 8000;
    private static final double[] SCALE = {261.63, 293.66, 329.63, 392.00, 440.00, 523.25, 587.33, 659.25};

    private Media() {
    }

    /** Size in bytes of the WAV that wav(seconds, seed) makes. */
    static int wavSize(int seconds) {
        return 44 + seconds * RATE * 2;
    }

    /** A 16-bit mono PCM WAV: half-second notes picked from a scale by the seed. */
    static byte[] wav(int seconds, int seed) {
        int samples = seconds * RATE;
        byte[] out = new byte[44 + samples * 2];
        header(out, samples * 2);
        int noteLen = RATE / 2;
        for (int i = 0; i < samples; i++) {
            int note = i / noteLen;
            double f = SCALE[Math.abs(seed * 7 + note * 5 + (note * note) % 3) % SCALE.length];
            double t = (double) i / RATE;
            double env = Math.min(1.0, (noteLen - i % noteLen) / (double) (RATE / 10));
            short v = (short) (Math.sin(2 * Math.PI * f * t) * 8000 * env);
            out[44 + i * 2] = (byte) v;
            out[45 + i * 2] = (byte) (v >> 8);
        }
        return out;
    }

    private static void header(byte[] b, int dataLen) {
        put(b, 0, "RIFF");
        le(b, 4, 36 + dataLen, 4);
        put(b, 8, "WAVE");
        put(b, 12, "fmt ");
        le(b, 16, 16, 4);
        le(b, 20, 1, 2);
        le(b, 22, 1, 2);
        le(b, 24, RATE, 4);
        le(b, 28, RATE * 2, 4);
        le(b, 32, 2, 2);
        le(b, 34, 16, 2);
        put(b, 36, "data");
        le(b, 40, dataLen, 4);
    }

    private static void put(byte[] b, int off, String s) {
        byte[] a = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(a, 0, b, off, a.length);
    }

    private static void le(byte[] b, int off, int v, int n) {
        for (int i = 0; i < n; i++) b[off + i] = (byte) (v >> (8 * i));
    }

    /** LRC lyrics: a title block and one line every five seconds of the song. */
    static String lrc(Catalogue.Song s) {
        StringBuilder sb = new StringBuilder();
        sb.append("[ti:").append(s.name).append("]\n[ar:").append(s.singer.name).append("]\n[al:")
                .append(s.album.name).append("]\n");
        String[] lines = {s.name, "作词：" + s.singer.name, "作曲：" + s.singer.name, "走过" + s.name.substring(0, 2) + "的路",
            "想起你的笑容", "风吹过" + s.album.name, "我们一起唱", "直到天亮"};
        for (int sec = 0, i = 0; sec < s.seconds; sec += 5, i++) {
            sb.append(String.format("[%02d:%02d.00]", sec / 60, sec % 60)).append(lines[i % lines.length]).append('\n');
        }
        return sb.toString();
    }

    /** A size-by-size PNG in a colour taken from the key, with a lighter diagonal band. */
    static byte[] png(String key, int size) {
        int h = key.hashCode();
        int r = 64 + (h & 0x7f), g = 64 + ((h >> 8) & 0x7f), bl = 64 + ((h >> 16) & 0x7f);
        byte[] raw = new byte[size * (1 + size * 3)];
        int p = 0;
        for (int y = 0; y < size; y++) {
            raw[p++] = 0;
            for (int x = 0; x < size; x++) {
                boolean band = Math.abs(x - y) < size / 8;
                raw[p++] = (byte) (band ? 255 - r / 2 : r);
                raw[p++] = (byte) (band ? 255 - g / 2 : g);
                raw[p++] = (byte) (band ? 255 - bl / 2 : bl);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        byte[] ihdr = new byte[13];
        be(ihdr, 0, size);
        be(ihdr, 4, size);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void be(byte[] b, int off, int v) {
        for (int i = 0; i < 4; i++) b[off + i] = (byte) (v >> (24 - 8 * i));
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        be(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        byte[] c = new byte[4];
        be(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static final Map<String, byte[]> MP3S = new HashMap<String, byte[]>();

    /**
     * The song's melody as an MP3 (32 kbit/s mono, encoded by jump3r) behind an ID3v2.3 tag that
     * names title, singer and album, as the service's download files carry; made once per song.
     */
    static synchronized byte[] mp3(Catalogue.Song s) {
        byte[] done = MP3S.get(s.id);
        if (done != null) return done;
        byte[] wav = wav(s.seconds, s.id.hashCode());
        LameEncoder enc = new LameEncoder(new AudioFormat(RATE, 16, 1, true, false), 32, LameEncoder.CHANNEL_MODE_MONO, 7, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frame(frames, "TIT2", s.name);
        frame(frames, "TPE1", s.singer.name);
        frame(frames, "TALB", s.album.name);
        byte[] head = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0};
        int n = frames.size();
        for (int i = 0; i < 4; i++) head[9 - i] = (byte) ((n >> (7 * i)) & 0x7f);
        out.write(head, 0, head.length);
        out.write(frames.toByteArray(), 0, n);
        byte[] buf = new byte[enc.getPCMBufferSize() * 2 + 7200];
        for (int off = 44; off < wav.length; off += enc.getPCMBufferSize()) {
            out.write(buf, 0, enc.encodeBuffer(wav, off, Math.min(enc.getPCMBufferSize(), wav.length - off), buf));
        }
        out.write(buf, 0, enc.encodeFinish(buf));
        enc.close();
        MP3S.put(s.id, out.toByteArray());
        return MP3S.get(s.id);
    }

    /** An ID3v2.3 text frame in UTF-16 with a byte order mark. */
    private static void frame(ByteArrayOutputStream out, String id, String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_16);
        byte[] h = new byte[11];
        put(h, 0, id);
        be(h, 4, t.length + 1);
        h[10] = 1;
        out.write(h, 0, h.length);
        out.write(t, 0, t.length);
    }

    /** An MV file: an ISO media "ftyp" box followed by the MV's audio track as free data. */
    static byte[] mv(Catalogue.Mv mv) {
        byte[] audio = wav(mv.song.seconds, mv.song.id.hashCode());
        byte[] out = new byte[24 + 8 + audio.length];
        be(out, 0, 24);
        put(out, 4, "ftypisom");
        be(out, 12, 512);
        put(out, 16, "isommp41");
        be(out, 24, 8 + audio.length);
        put(out, 28, "free");
        System.arraycopy(audio, 0, out, 32, audio.length);
        return out;
    }

    /** The update package: a zip naming the version it carries. */
    static byte[] apk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion-Code: " + Catalogue.VERSION_CODE + "\nVersion-Name: "
                    + Catalogue.VERSION_NAME + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
