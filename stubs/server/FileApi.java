/* Stand-in for the app's backend, which can't be had: the file server (upload, download) and the images it makes (seed pictures, captchas). */
package server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class FileApi extends Api {
    /** 5x7 digit glyphs, one row per 5-bit group, top row first. */
    private static final int[][] DIGITS = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14}, {2, 6, 10, 18, 31, 2, 2},
            {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8}, {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}};

    FileApi(State st) { super(st); }

    @Override
    void routes(Map<String, Fn> m) {
        post(m, "/yancheng_file-srv/upload.do", this::upload);
        for (String p : new String[]{"/yancheng_file-srv/", "/file-srv/", "/city_file-srv/"}) get(m, p + "download.do", r -> {
            byte[] b = st.files.get(r.p("file"));
            if (b == null) return new Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            String n = r.p("file").toLowerCase();
            return new Reply(200, n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg" : n.endsWith(".apk")
                    ? "application/vnd.android.package-archive" : "application/octet-stream", b);
        });
    }

    /** Stores the multipart part "file" under its file name; answers {code:"00", data:name}. */
    private Object upload(Api.Req r) {
        int bi = r.contentType.indexOf("boundary=");
        need(bi >= 0, "上传失败");
        String boundary = "--" + r.contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = part.substring(0, head);
            java.util.regex.Matcher fm = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
            if (!h.contains("name=\"file\"") || !fm.find()) continue;
            String name = new String(fm.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            need(!name.isEmpty() && !data.isEmpty(), "上传失败");
            st.files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            System.out.println("[server] stored file " + name + " (" + data.length() + " bytes)");
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("code", "00");
            o.addProperty("msg", "上传成功");
            o.addProperty("data", name);
            return o;
        }
        throw new Fail("上传失败");
    }

    /** A picture of one colour, picked from the name, with a lighter band. */
    static byte[] png(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.8f);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillRect(0, h / 3, w, h / 3);
        g.dispose();
        return encode(img);
    }

    /** The captcha text drawn as digits on a noisy background. */
    static byte[] captchaPng(String text) {
        int s = 4, w = text.length() * 7 * s + 2 * s, h = 11 * s;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random rnd = new Random(text.hashCode());
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 60; i++) {
            g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
            g.fillRect(rnd.nextInt(w), rnd.nextInt(h), 2, 2);
        }
        for (int i = 0; i < text.length(); i++) {
            int[] rows = DIGITS[text.charAt(i) - '0'];
            int x0 = s + i * 7 * s, y0 = 2 * s + rnd.nextInt(2 * s);
            g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), 80 + rnd.nextInt(120)));
            for (int y = 0; y < 7; y++) for (int x = 0; x < 5; x++) if ((rows[y] >> (4 - x) & 1) != 0) g.fillRect(x0 + x * s, y0 + y * s, s, s);
        }
        g.dispose();
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A zip holding one text entry (the package the version check offers). */
    static byte[] zip(String entry, String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry(entry));
                z.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
