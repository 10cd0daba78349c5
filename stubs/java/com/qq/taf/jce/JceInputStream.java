// Stand-in for the outside JCE codec library (com.qq.taf.jce): reads struct fields back by tag.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads what JceOutputStream writes. A read looks for its tag from the current position to the end
 * of the enclosing struct (or of the bytes), passing over fields of other tags; when the tag is
 * not there the position stays where it was, a required read throws JceDecodeException and an
 * optional one hands back the number or string it was given, an empty map for a map, or null for
 * a byte array, list, struct or array. The value passed to read() also tells which kind to decode:
 * a list or map with one sample element (and value), a struct instance, an array.
 */
public class JceInputStream {

    private final byte[] buf;
    private int pos;
    /**
     * Strings are read as UTF-8 unless setServerEncoding is called. In this stub that is the
     * default, while the JCE library's input stream starts with GBK.
     */
    private String encoding = "UTF-8";

    // the head of the field last found by findTag
    private int headType;
    private int headLength;

    public JceInputStream(byte[] bytes) {
        this(bytes, 0);
    }

    public JceInputStream(byte[] bytes, int pos) {
        this.buf = bytes;
        this.pos = pos;
    }

    /** The charset strings are read in. */
    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    // ---- heads and skipping ----

    private int peekHead(int at) {
        if (at >= buf.length) {
            return -1;
        }
        int b = buf[at] & 0xFF;
        int type = b & 0x0F;
        int tag = b >> 4;
        headLength = 1;
        if (tag == 15) {
            if (at + 1 >= buf.length) {
                throw new JceDecodeException("truncated head");
            }
            tag = buf[at + 1] & 0xFF;
            headLength = 2;
        }
        headType = type;
        return tag;
    }

    private void need(int n) {
        if (n < 0 || pos + n > buf.length) {
            throw new JceDecodeException("truncated data at " + pos);
        }
    }

    private long readBytesAsLong(int n) {
        need(n);
        long v = 0;
        for (int i = 0; i < n; i++) {
            v = (v << 8) | (buf[pos++] & 0xFF);
        }
        return v;
    }

    private void skipValue(int type) {
        switch (type) {
        case JceOutputStream.ZERO:
            break;
        case JceOutputStream.INT8:
            skip(1);
            break;
        case JceOutputStream.INT16:
            skip(2);
            break;
        case JceOutputStream.INT32:
        case JceOutputStream.FLOAT32:
            skip(4);
            break;
        case JceOutputStream.INT64:
        case JceOutputStream.FLOAT64:
            skip(8);
            break;
        case JceOutputStream.STRING_SHORT:
            skip((int) readBytesAsLong(1));
            break;
        case JceOutputStream.STRING_LONG:
        case JceOutputStream.BYTES:
            skip((int) readBytesAsLong(4));
            break;
        case JceOutputStream.LIST: {
            int n = read(0, 0, true);
            for (int i = 0; i < n; i++) {
                skipField();
            }
            break;
        }
        case JceOutputStream.MAP: {
            int n = read(0, 0, true);
            for (int i = 0; i < n * 2; i++) {
                skipField();
            }
            break;
        }
        case JceOutputStream.STRUCT_BEGIN:
            skipToStructEnd();
            break;
        default:
            throw new JceDecodeException("unknown value kind " + type + " at " + pos);
        }
    }

    private void skip(int n) {
        need(n);
        pos += n;
    }

    private void skipField() {
        if (peekHead(pos) < 0) {
            throw new JceDecodeException("truncated data at " + pos);
        }
        int type = headType;
        pos += headLength;
        skipValue(type);
    }

    /** Passes over the rest of a nested struct, its STRUCT_END included. */
    private void skipToStructEnd() {
        while (true) {
            if (peekHead(pos) < 0) {
                throw new JceDecodeException("struct without end");
            }
            if (headType == JceOutputStream.STRUCT_END) {
                pos += headLength;
                return;
            }
            skipField();
        }
    }

    /**
     * Moves to the value of the field with this tag and returns its kind, or -1 (position unchanged)
     * when the enclosing struct has no such field; a required tag that is absent throws.
     */
    private int findTag(int tag, boolean isRequire) {
        int start = pos;
        while (true) {
            int t = peekHead(pos);
            if (t < 0 || headType == JceOutputStream.STRUCT_END) {
                break;
            }
            if (t == tag) {
                pos += headLength;
                return headType;
            }
            skipField();
        }
        pos = start;
        if (isRequire) {
            throw new JceDecodeException("require field not exist, tag: " + tag);
        }
        return -1;
    }

    // ---- numbers ----

    private long readInteger(int type, long min, long max, int tag) {
        long v;
        switch (type) {
        case JceOutputStream.ZERO:
            return 0;
        case JceOutputStream.INT8:
            v = (byte) readBytesAsLong(1);
            break;
        case JceOutputStream.INT16:
            v = (short) readBytesAsLong(2);
            break;
        case JceOutputStream.INT32:
            v = (int) readBytesAsLong(4);
            break;
        case JceOutputStream.INT64:
            v = readBytesAsLong(8);
            break;
        default:
            throw new JceDecodeException("type mismatch at tag " + tag + ": not a whole number");
        }
        if (v < min || v > max) {
            throw new JceDecodeException("value " + v + " out of range at tag " + tag);
        }
        return v;
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        return type < 0 ? b : readInteger(type, Byte.MIN_VALUE, Byte.MAX_VALUE, tag) != 0;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        return type < 0 ? b : (byte) readInteger(type, Byte.MIN_VALUE, Byte.MAX_VALUE, tag);
    }

    public char read(char c, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        return type < 0 ? c : (char) readInteger(type, Character.MIN_VALUE, Character.MAX_VALUE, tag);
    }

    public short read(short s, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        return type < 0 ? s : (short) readInteger(type, Short.MIN_VALUE, Short.MAX_VALUE, tag);
    }

    public int read(int i, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        return type < 0 ? i : (int) readInteger(type, Integer.MIN_VALUE, Integer.MAX_VALUE, tag);
    }

    public long read(long l, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        return type < 0 ? l : readInteger(type, Long.MIN_VALUE, Long.MAX_VALUE, tag);
    }

    public float read(float f, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        if (type < 0) {
            return f;
        }
        if (type == JceOutputStream.ZERO) {
            return 0f;
        }
        if (type != JceOutputStream.FLOAT32) {
            throw new JceDecodeException("type mismatch at tag " + tag + ": not a float");
        }
        return Float.intBitsToFloat((int) readBytesAsLong(4));
    }

    public double read(double d, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        if (type < 0) {
            return d;
        }
        if (type == JceOutputStream.ZERO) {
            return 0d;
        }
        if (type == JceOutputStream.FLOAT32) {
            return Float.intBitsToFloat((int) readBytesAsLong(4));
        }
        if (type != JceOutputStream.FLOAT64) {
            throw new JceDecodeException("type mismatch at tag " + tag + ": not a double");
        }
        return Double.longBitsToDouble(readBytesAsLong(8));
    }

    // ---- strings and bytes ----

    /** The string under this tag, or null when an optional tag is absent. */
    public String readString(int tag, boolean isRequire) {
        return read((String) null, tag, isRequire);
    }

    public String read(String s, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        if (type < 0) {
            return s;
        }
        int len;
        if (type == JceOutputStream.STRING_SHORT) {
            len = (int) readBytesAsLong(1);
        } else if (type == JceOutputStream.STRING_LONG) {
            len = (int) readBytesAsLong(4);
        } else {
            throw new JceDecodeException("type mismatch at tag " + tag + ": not a string");
        }
        need(len);
        try {
            String value = new String(buf, pos, len, encoding);
            pos += len;
            return value;
        } catch (UnsupportedEncodingException e) {
            throw new JceDecodeException("unsupported encoding: " + encoding);
        }
    }

    private byte[] readBytes(int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        if (type < 0) {
            return null;
        }
        if (type != JceOutputStream.BYTES) {
            throw new JceDecodeException("type mismatch at tag " + tag + ": not bytes");
        }
        int len = (int) readBytesAsLong(4);
        need(len);
        byte[] out = new byte[len];
        System.arraycopy(buf, pos, out, 0, len);
        pos += len;
        return out;
    }

    // ---- structs, lists, maps, arrays ----

    private JceStruct readStruct(JceStruct template, int tag, boolean isRequire) {
        int type = findTag(tag, isRequire);
        if (type < 0) {
            return null;
        }
        if (type != JceOutputStream.STRUCT_BEGIN) {
            throw new JceDecodeException("type mismatch at tag " + tag + ": not a struct");
        }
        JceStruct struct = newInstance(template);
        struct.readFrom(this);
        skipToStructEnd();
        return struct;
    }

    private static JceStruct newInstance(JceStruct template) {
        try {
            Constructor c = template.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            return (JceStruct) c.newInstance();
        } catch (Exception e) {
            throw new JceDecodeException("cannot create " + template.getClass().getName());
        }
    }

    private int readCount(int type, int kind, int tag) {
        if (type != kind) {
            throw new JceDecodeException("type mismatch at tag " + tag);
        }
        int n = read(0, 0, true);
        if (n < 0) {
            throw new JceDecodeException("negative size at tag " + tag);
        }
        return n;
    }

    /**
     * Reads the value under this tag as the kind of o: a boxed number, String, byte[], JceStruct,
     * a List with one sample element (read back as an ArrayList), a Map with one sample entry (a
     * HashMap) or an array. When an optional tag is absent: o for a number or string, else null.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T o, int tag, boolean isRequire) {
        if (o == null) {
            throw new JceDecodeException("no type given for tag " + tag);
        }
        if (o instanceof Boolean) {
            return (T) Boolean.valueOf(read(((Boolean) o).booleanValue(), tag, isRequire));
        } else if (o instanceof Byte) {
            return (T) Byte.valueOf(read(((Byte) o).byteValue(), tag, isRequire));
        } else if (o instanceof Character) {
            return (T) Character.valueOf(read(((Character) o).charValue(), tag, isRequire));
        } else if (o instanceof Short) {
            return (T) Short.valueOf(read(((Short) o).shortValue(), tag, isRequire));
        } else if (o instanceof Integer) {
            return (T) Integer.valueOf(read(((Integer) o).intValue(), tag, isRequire));
        } else if (o instanceof Long) {
            return (T) Long.valueOf(read(((Long) o).longValue(), tag, isRequire));
        } else if (o instanceof Float) {
            return (T) Float.valueOf(read(((Float) o).floatValue(), tag, isRequire));
        } else if (o instanceof Double) {
            return (T) Double.valueOf(read(((Double) o).doubleValue(), tag, isRequire));
        } else if (o instanceof String) {
            return (T) read((String) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return (T) readBytes(tag, isRequire);
        } else if (o instanceof JceStruct) {
            return (T) readStruct((JceStruct) o, tag, isRequire);
        } else if (o instanceof List) {
            return (T) readList((List) o, tag, isRequire);
        } else if (o instanceof Map) {
            return (T) readMap((Map) o, tag, isRequire);
        } else if (o.getClass().isArray()) {
            return (T) readArray(o, tag, isRequire);
        }
        throw new JceDecodeException("cannot read " + o.getClass().getName());
    }

    private Object readList(List template, int tag, boolean isRequire) {
        if (template.isEmpty()) {
            throw new JceDecodeException("list template without sample at tag " + tag);
        }
        int type = findTag(tag, isRequire);
        if (type < 0) {
            return null;
        }
        int n = readCount(type, JceOutputStream.LIST, tag);
        Object sample = template.get(0);
        ArrayList list = new ArrayList(n);
        for (int i = 0; i < n; i++) {
            list.add(read(sample, 0, true));
        }
        return list;
    }

    private Object readMap(Map template, int tag, boolean isRequire) {
        if (template.isEmpty()) {
            throw new JceDecodeException("map template without sample at tag " + tag);
        }
        int type = findTag(tag, isRequire);
        if (type < 0) {
            return new HashMap();
        }
        int n = readCount(type, JceOutputStream.MAP, tag);
        Iterator it = template.entrySet().iterator();
        Map.Entry sample = (Map.Entry) it.next();
        HashMap map = new HashMap();
        for (int i = 0; i < n; i++) {
            Object key = read(sample.getKey(), 0, true);
            Object value = read(sample.getValue(), 1, true);
            map.put(key, value);
        }
        return map;
    }

    private Object readArray(Object template, int tag, boolean isRequire) {
        Class component = template.getClass().getComponentType();
        Object sample;
        if (component.isPrimitive()) {
            sample = Array.get(Array.newInstance(component, 1), 0);
        } else if (Array.getLength(template) > 0 && Array.get(template, 0) != null) {
            sample = Array.get(template, 0);
        } else {
            throw new JceDecodeException("array template without sample at tag " + tag);
        }
        int type = findTag(tag, isRequire);
        if (type < 0) {
            return null;
        }
        int n = readCount(type, JceOutputStream.LIST, tag);
        Object array = Array.newInstance(component, n);
        for (int i = 0; i < n; i++) {
            Array.set(array, i, read(sample, 0, true));
        }
        return array;
    }
}
