// Stand-in for the outside JCE codec library (com.qq.taf.jce): writes struct fields under their tags.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Each field is a head followed by its value. The head is one byte, the value kind in the low four
 * bits and the tag in the high four; a tag of 15 or more puts 15 there and the tag in a second byte.
 * Whole numbers take the smallest width that holds them (ZERO carries no value bytes); strings
 * are the length (one byte, or four for long strings) and the bytes in the stream's encoding; a
 * list is its size under tag 0 and each element under tag 0; a map is its size under tag 0 and
 * each key under tag 0 and value under tag 1; a nested struct is STRUCT_BEGIN, its fields and
 * STRUCT_END. Multi-byte values are big-endian.
 */
public class JceOutputStream {

    static final int ZERO = 0;
    static final int INT8 = 1;
    static final int INT16 = 2;
    static final int INT32 = 3;
    static final int INT64 = 4;
    static final int FLOAT32 = 5;
    static final int FLOAT64 = 6;
    static final int STRING_SHORT = 7;
    static final int STRING_LONG = 8;
    static final int BYTES = 9;
    static final int LIST = 10;
    static final int MAP = 11;
    static final int STRUCT_BEGIN = 12;
    static final int STRUCT_END = 13;

    static final int MAX_TAG = 255;

    private byte[] buf;
    private int count;
    private String encoding = "UTF-8";

    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int capacity) {
        buf = new byte[Math.max(capacity, 16)];
    }

    /** The charset strings are written in. */
    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    public byte[] toByteArray() {
        byte[] out = new byte[count];
        System.arraycopy(buf, 0, out, 0, count);
        return out;
    }

    private void ensure(int more) {
        if (count + more > buf.length) {
            byte[] bigger = new byte[Math.max(buf.length * 2, count + more)];
            System.arraycopy(buf, 0, bigger, 0, count);
            buf = bigger;
        }
    }

    private void put(int b) {
        ensure(1);
        buf[count++] = (byte) b;
    }

    private void putBytes(long v, int n) {
        ensure(n);
        for (int i = n - 1; i >= 0; i--) {
            buf[count++] = (byte) (v >> (i * 8));
        }
    }

    void writeHead(int type, int tag) {
        if (tag < 0 || tag > MAX_TAG) {
            throw new JceEncodeException("tag out of range: " + tag);
        }
        if (tag < 15) {
            put((tag << 4) | type);
        } else {
            put(0xF0 | type);
            put(tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        write((long) b, tag);
    }

    public void write(char c, int tag) {
        write((long) c, tag);
    }

    public void write(short s, int tag) {
        write((long) s, tag);
    }

    public void write(int i, int tag) {
        write((long) i, tag);
    }

    public void write(long v, int tag) {
        if (v == 0) {
            writeHead(ZERO, tag);
        } else if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
            writeHead(INT8, tag);
            putBytes(v, 1);
        } else if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
            writeHead(INT16, tag);
            putBytes(v, 2);
        } else if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            writeHead(INT32, tag);
            putBytes(v, 4);
        } else {
            writeHead(INT64, tag);
            putBytes(v, 8);
        }
    }

    public void write(float f, int tag) {
        int bits = Float.floatToIntBits(f);
        if (bits == 0) {
            writeHead(ZERO, tag);
        } else {
            writeHead(FLOAT32, tag);
            putBytes(bits, 4);
        }
    }

    public void write(double d, int tag) {
        long bits = Double.doubleToLongBits(d);
        if (bits == 0) {
            writeHead(ZERO, tag);
        } else {
            writeHead(FLOAT64, tag);
            putBytes(bits, 8);
        }
    }

    /** A null string is left out, so it reads back as absent. */
    public void write(String s, int tag) {
        if (s == null) {
            return;
        }
        byte[] bytes;
        try {
            bytes = s.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            throw new JceEncodeException("unsupported encoding: " + encoding);
        }
        if (bytes.length <= 0xFF) {
            writeHead(STRING_SHORT, tag);
            putBytes(bytes.length, 1);
        } else {
            writeHead(STRING_LONG, tag);
            putBytes(bytes.length, 4);
        }
        ensure(bytes.length);
        System.arraycopy(bytes, 0, buf, count, bytes.length);
        count += bytes.length;
    }

    /** A null array is left out. */
    public void write(byte[] bytes, int tag) {
        if (bytes == null) {
            return;
        }
        writeHead(BYTES, tag);
        putBytes(bytes.length, 4);
        ensure(bytes.length);
        System.arraycopy(bytes, 0, buf, count, bytes.length);
        count += bytes.length;
    }

    /** A null list is left out; a null element cannot be written. */
    public void write(Collection list, int tag) {
        if (list == null) {
            return;
        }
        writeHead(LIST, tag);
        write(list.size(), 0);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            writeElement(it.next(), 0);
        }
    }

    /** A null map is left out; a null key or value cannot be written. */
    public void write(Map map, int tag) {
        if (map == null) {
            return;
        }
        writeHead(MAP, tag);
        write(map.size(), 0);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            writeElement(entry.getKey(), 0);
            writeElement(entry.getValue(), 1);
        }
    }

    /** A null struct is left out. */
    public void write(JceStruct struct, int tag) {
        if (struct == null) {
            return;
        }
        writeHead(STRUCT_BEGIN, tag);
        struct.writeTo(this);
        writeHead(STRUCT_END, 0);
    }

    /** Writes a boxed number, string, byte array, list, map, struct or array by its kind. */
    public void write(Object o, int tag) {
        if (o == null) {
            return;
        }
        if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof Character) {
            write(((Character) o).charValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof Collection) {
            write((Collection) o, tag);
        } else if (o instanceof Map) {
            write((Map) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o.getClass().isArray()) {
            int n = Array.getLength(o);
            writeHead(LIST, tag);
            write(n, 0);
            for (int i = 0; i < n; i++) {
                writeElement(Array.get(o, i), 0);
            }
        } else {
            throw new JceEncodeException("cannot write " + o.getClass().getName());
        }
    }

    private void writeElement(Object o, int tag) {
        if (o == null) {
            throw new JceEncodeException("null element");
        }
        write(o, tag);
    }
}
