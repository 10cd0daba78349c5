/*
 * Stand-in for the market server: the files it serves beside its answers. Icons, banners and
 * screenshots are plain one-colour PNGs drawn here (a category's picture carries its name, in a
 * small block font drawn here too); an app's download is a small APK built here: a zip whose
 * AndroidManifest.xml is the compiled (binary) XML the platform parses, naming the app's
 * package, version code and version name.
 */
package marketserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Placeholders {

    /** A width x height PNG in one colour taken from the name, so each picture looks different. */
    public static byte[] png(String name, int width, int height) {
        return png(name, width, height, null);
    }

    /** The colour of the name's pictures, as "#rrggbb". */
    public static String colour(String name) {
        return String.format("#%06x", (name.hashCode() & 0xbfbfbf) | 0x404040);
    }

    /**
     * 5x7 glyphs of A-Z then 0-9, one row a byte (bit 4 the left column), as 14 hex digits each.
     */
    private static final String[] GLYPHS = {
        "0e11111f111111", "1e11111e11111e", "0e11101010110e", "1c12111111121c", "1f10101e10101f",
        "1f10101e101010", "0e11101711110f", "1111111f111111", "0e04040404040e", "0702020202120c",
        "11121418141211", "1010101010101f", "111b1515111111", "11111915131111", "0e11111111110e",
        "1e11111e101010", "0e11111115120d", "1e11111e141211", "0f10100e01011e", "1f040404040404",
        "1111111111110e", "11111111110a04", "1111111515150a",
        "11110a040a1111", "11110a04040404", "1f01020408101f",
        "0e11131519110e", "040c040404040e", "0e11010204081f", "1f02040201110e",
        "02060a121f0202", "1f101e0101110e", "0608101e11110e", "1f010204080808", "0e11110e11110e",
        "0e11110f01020c",
    };

    /**
     * A PNG in the name's colour with a text drawn across its middle (upper case; letters, digits
     * and spaces), in black or white, whichever reads better on the colour.
     */
    public static byte[] png(String name, int width, int height, String text) {
        int hash = name.hashCode();
        byte r = (byte) (0x40 | ((hash >> 16) & 0xbf));
        byte g = (byte) (0x40 | ((hash >> 8) & 0xbf));
        byte b = (byte) (0x40 | (hash & 0xbf));
        boolean[][] ink = new boolean[height][width];
        if (text != null && text.length() > 0) {
            String upper = text.toUpperCase();
            int scale = Math.max(1, Math.min(4, (width - 8) / (upper.length() * 6)));
            int left = (width - (upper.length() * 6 - 1) * scale) / 2;
            int top = (height - 7 * scale) / 2;
            for (int i = 0; i < upper.length(); i++) {
                char c = upper.charAt(i);
                int glyph = c >= 'A' && c <= 'Z' ? c - 'A' : (c >= '0' && c <= '9' ? 26 + c - '0' : -1);
                for (int row = 0; glyph >= 0 && row < 7; row++) {
                    int bits = Integer.parseInt(GLYPHS[glyph].substring(row * 2, row * 2 + 2), 16);
                    for (int col = 0; col < 5; col++) {
                        if ((bits & (0x10 >> col)) == 0) {
                            continue;
                        }
                        for (int dy = 0; dy < scale; dy++) {
                            for (int dx = 0; dx < scale; dx++) {
                                int x = left + (i * 6 + col) * scale + dx;
                                int y = top + row * scale + dy;
                                if (x >= 0 && x < width && y >= 0 && y < height) {
                                    ink[y][x] = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        int luminance = (299 * (r & 0xff) + 587 * (g & 0xff) + 114 * (b & 0xff)) / 1000;
        byte inkColour = (byte) (luminance > 140 ? 0x00 : 0xff);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    raw.write(ink[y][x] ? inkColour : r);
                    raw.write(ink[y][x] ? inkColour : g);
                    raw.write(ink[y][x] ? inkColour : b);
                }
            }
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(zipped, new Deflater(9));
            deflater.write(raw.toByteArray());
            deflater.close();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8); // bit depth
            h.writeByte(2); // colour type: RGB
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** The APK of an app: the same bytes every time, so its MD5 can be sent with its detail. */
    public static byte[] apk(MarketData.App app) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            entry(zip, "AndroidManifest.xml", manifest(app));
            entry(zip, "res/drawable/icon.png", png(app.packageName, 72, 72));
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the compiled manifest: Android's binary XML (chunks of type, header size, size) ----

    private static final int RES_STRING_POOL_TYPE = 0x0001;
    private static final int RES_XML_TYPE = 0x0003;
    private static final int RES_XML_START_NAMESPACE_TYPE = 0x0100;
    private static final int RES_XML_END_NAMESPACE_TYPE = 0x0101;
    private static final int RES_XML_START_ELEMENT_TYPE = 0x0102;
    private static final int RES_XML_END_ELEMENT_TYPE = 0x0103;
    private static final int RES_XML_RESOURCE_MAP_TYPE = 0x0180;
    private static final int TYPE_STRING = 0x03;
    private static final int TYPE_INT_DEC = 0x10;

    /**
     * The binary AndroidManifest.xml of an app:
     * <manifest package= android:versionCode= android:versionName=>
     * <uses-sdk android:minSdkVersion="14" android:targetSdkVersion="34"/>
     * <application android:label=/></manifest>.
     * The android: attributes' names come first in the string pool, in the order of their ids
     * (the resource map), as aapt writes them.
     */
    static byte[] manifest(MarketData.App app) throws IOException {
        String[] strings = {"label", "minSdkVersion", "versionCode", "versionName", "targetSdkVersion",
            "android", "http://schemas.android.com/apk/res/android", "package", "manifest", "uses-sdk",
            "application", app.packageName, app.versionName, app.name};
        int[] attrIds = {0x01010001, 0x0101020c, 0x0101021b, 0x0101021c, 0x01010270};
        int label = 0, minSdk = 1, versionCode = 2, versionName = 3, targetSdk = 4, prefix = 5, ns = 6,
                pkg = 7, manifest = 8, usesSdk = 9, application = 10, pkgValue = 11, versionValue = 12, labelValue = 13;

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(stringPool(strings));
        ByteArrayOutputStream map = new ByteArrayOutputStream();
        for (int id : attrIds) {
            writeInt(map, id);
        }
        body.write(chunk(RES_XML_RESOURCE_MAP_TYPE, 8, new byte[0], map.toByteArray()));
        body.write(node(RES_XML_START_NAMESPACE_TYPE, new int[] {prefix, ns}));
        body.write(startElement(manifest, new int[][] {
            {ns, versionCode, -1, TYPE_INT_DEC, app.versionCode},
            {ns, versionName, versionValue, TYPE_STRING, versionValue},
            {-1, pkg, pkgValue, TYPE_STRING, pkgValue}}));
        body.write(startElement(usesSdk, new int[][] {
            {ns, minSdk, -1, TYPE_INT_DEC, 14},
            {ns, targetSdk, -1, TYPE_INT_DEC, 34}}));
        body.write(node(RES_XML_END_ELEMENT_TYPE, new int[] {-1, usesSdk}));
        body.write(startElement(application, new int[][] {{ns, label, labelValue, TYPE_STRING, labelValue}}));
        body.write(node(RES_XML_END_ELEMENT_TYPE, new int[] {-1, application}));
        body.write(node(RES_XML_END_ELEMENT_TYPE, new int[] {-1, manifest}));
        body.write(node(RES_XML_END_NAMESPACE_TYPE, new int[] {prefix, ns}));
        return chunk(RES_XML_TYPE, 8, new byte[0], body.toByteArray());
    }

    /** A UTF-16 string pool: offsets, then each string as its length, its chars and a 0. */
    private static byte[] stringPool(String[] strings) throws IOException {
        ByteArrayOutputStream offsets = new ByteArrayOutputStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (String string : strings) {
            writeInt(offsets, data.size());
            writeShort(data, string.length());
            for (int i = 0; i < string.length(); i++) {
                writeShort(data, string.charAt(i));
            }
            writeShort(data, 0);
        }
        while (data.size() % 4 != 0) {
            data.write(0);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, strings.length);
        writeInt(header, 0); // styles
        writeInt(header, 0); // flags: UTF-16, unsorted
        writeInt(header, 28 + offsets.size()); // strings start
        writeInt(header, 0); // styles start
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        rest.write(offsets.toByteArray());
        rest.write(data.toByteArray());
        return chunk(RES_STRING_POOL_TYPE, 28, header.toByteArray(), rest.toByteArray());
    }

    /** A namespace or end-element node: line number, comment (none), then its two string refs. */
    private static byte[] node(int type, int[] refs) throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, 1);
        writeInt(header, -1);
        ByteArrayOutputStream ext = new ByteArrayOutputStream();
        writeInt(ext, refs[0]);
        writeInt(ext, refs[1]);
        return chunk(type, 16, header.toByteArray(), ext.toByteArray());
    }

    /** A start element; each attribute is {namespace, name, raw value, value type, value data}. */
    private static byte[] startElement(int name, int[][] attributes) throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, 1);
        writeInt(header, -1);
        ByteArrayOutputStream ext = new ByteArrayOutputStream();
        writeInt(ext, -1); // namespace
        writeInt(ext, name);
        writeShort(ext, 20); // attributes start
        writeShort(ext, 20); // attribute size
        writeShort(ext, attributes.length);
        writeShort(ext, 0); // id, class and style attribute indexes: none
        writeShort(ext, 0);
        writeShort(ext, 0);
        for (int[] attribute : attributes) {
            writeInt(ext, attribute[0]);
            writeInt(ext, attribute[1]);
            writeInt(ext, attribute[2]);
            writeShort(ext, 8); // Res_value size
            ext.write(0);
            ext.write(attribute[3]);
            writeInt(ext, attribute[4]);
        }
        return chunk(RES_XML_START_ELEMENT_TYPE, 16, header.toByteArray(), ext.toByteArray());
    }

    /** A chunk: type, header size, total size (little-endian), the rest of its header, its data. */
    private static byte[] chunk(int type, int headerSize, byte[] header, byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeShort(out, type);
        writeShort(out, headerSize);
        writeInt(out, 8 + header.length + data.length);
        out.write(header);
        out.write(data);
        return out.toByteArray();
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value & 0xffff);
        writeShort(out, (value >> 16) & 0xffff);
    }

    private static void entry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0L);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", Integer.valueOf(b & 0xff)));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
