// Stand-in for the outside JCE codec library (com.qq.taf.jce): readable dumps of struct fields.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * display() writes "name: value" lines indented by level (nested structs, lists and maps one level
 * deeper); displaySimple() writes the bare values, with a '|' after each when bSep is set.
 */
public class JceDisplayer {

    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public JceDisplayer(StringBuilder sb) {
        this(sb, 0);
    }

    private void prefix(String fieldName) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    private JceDisplayer line(Object value, String fieldName) {
        prefix(fieldName);
        sb.append(value).append('\n');
        return this;
    }

    private JceDisplayer simple(Object value, boolean bSep) {
        sb.append(value);
        if (bSep) {
            sb.append('|');
        }
        return this;
    }

    public JceDisplayer display(boolean b, String fieldName) {
        return line(b ? "T" : "F", fieldName);
    }

    public JceDisplayer display(byte b, String fieldName) {
        return line(Byte.valueOf(b), fieldName);
    }

    public JceDisplayer display(char c, String fieldName) {
        return line(Character.valueOf(c), fieldName);
    }

    public JceDisplayer display(short s, String fieldName) {
        return line(Short.valueOf(s), fieldName);
    }

    public JceDisplayer display(int i, String fieldName) {
        return line(Integer.valueOf(i), fieldName);
    }

    public JceDisplayer display(long l, String fieldName) {
        return line(Long.valueOf(l), fieldName);
    }

    public JceDisplayer display(float f, String fieldName) {
        return line(Float.valueOf(f), fieldName);
    }

    public JceDisplayer display(double d, String fieldName) {
        return line(Double.valueOf(d), fieldName);
    }

    public JceDisplayer display(String s, String fieldName) {
        return line(s == null ? "null" : s, fieldName);
    }

    public JceDisplayer display(byte[] bytes, String fieldName) {
        if (bytes == null) {
            return line("null", fieldName);
        }
        return line(bytes.length + ", " + HexUtil.bytes2HexStr(bytes), fieldName);
    }

    public JceDisplayer display(JceStruct struct, String fieldName) {
        if (struct == null) {
            return line("null", fieldName);
        }
        prefix(fieldName);
        sb.append("{\n");
        struct.display(sb, level + 1);
        prefix(null);
        sb.append("}\n");
        return this;
    }

    public JceDisplayer display(Collection list, String fieldName) {
        if (list == null) {
            return line("null", fieldName);
        }
        prefix(fieldName);
        sb.append(list.size()).append(", [\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            inner.display(it.next(), null);
        }
        prefix(null);
        sb.append("]\n");
        return this;
    }

    public JceDisplayer display(Map map, String fieldName) {
        if (map == null) {
            return line("null", fieldName);
        }
        prefix(fieldName);
        sb.append(map.size()).append(", {\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            inner.display(entry.getKey(), "key");
            inner.display(entry.getValue(), "value");
        }
        prefix(null);
        sb.append("}\n");
        return this;
    }

    /** Displays a boxed number, string, byte array, struct, list, map or array by its kind. */
    public JceDisplayer display(Object o, String fieldName) {
        if (o instanceof byte[]) {
            return display((byte[]) o, fieldName);
        } else if (o instanceof JceStruct) {
            return display((JceStruct) o, fieldName);
        } else if (o instanceof Collection) {
            return display((Collection) o, fieldName);
        } else if (o instanceof Map) {
            return display((Map) o, fieldName);
        } else if (o instanceof Boolean) {
            return display(((Boolean) o).booleanValue(), fieldName);
        } else if (o != null && o.getClass().isArray()) {
            prefix(fieldName);
            int n = Array.getLength(o);
            sb.append(n).append(", [\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (int i = 0; i < n; i++) {
                inner.display(Array.get(o, i), null);
            }
            prefix(null);
            sb.append("]\n");
            return this;
        }
        return line(o == null ? "null" : o, fieldName);
    }

    public JceDisplayer displaySimple(boolean b, boolean bSep) {
        return simple(b ? "T" : "F", bSep);
    }

    public JceDisplayer displaySimple(byte b, boolean bSep) {
        return simple(Byte.valueOf(b), bSep);
    }

    public JceDisplayer displaySimple(char c, boolean bSep) {
        return simple(Character.valueOf(c), bSep);
    }

    public JceDisplayer displaySimple(short s, boolean bSep) {
        return simple(Short.valueOf(s), bSep);
    }

    public JceDisplayer displaySimple(int i, boolean bSep) {
        return simple(Integer.valueOf(i), bSep);
    }

    public JceDisplayer displaySimple(long l, boolean bSep) {
        return simple(Long.valueOf(l), bSep);
    }

    public JceDisplayer displaySimple(float f, boolean bSep) {
        return simple(Float.valueOf(f), bSep);
    }

    public JceDisplayer displaySimple(double d, boolean bSep) {
        return simple(Double.valueOf(d), bSep);
    }

    public JceDisplayer displaySimple(String s, boolean bSep) {
        return simple(s == null ? "null" : s, bSep);
    }

    public JceDisplayer displaySimple(byte[] bytes, boolean bSep) {
        return simple(bytes == null ? "null" : HexUtil.bytes2HexStr(bytes), bSep);
    }

    public JceDisplayer displaySimple(JceStruct struct, boolean bSep) {
        if (struct == null) {
            return simple("null", bSep);
        }
        sb.append('{');
        struct.displaySimple(sb, level + 1);
        sb.append('}');
        return simple("", bSep);
    }

    public JceDisplayer displaySimple(Collection list, boolean bSep) {
        if (list == null) {
            return simple("null", bSep);
        }
        sb.append('[');
        Iterator it = list.iterator();
        while (it.hasNext()) {
            displaySimple(it.next(), it.hasNext());
        }
        sb.append(']');
        return simple("", bSep);
    }

    public JceDisplayer displaySimple(Map map, boolean bSep) {
        if (map == null) {
            return simple("null", bSep);
        }
        sb.append('{');
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            displaySimple(entry.getKey(), true);
            displaySimple(entry.getValue(), it.hasNext());
        }
        sb.append('}');
        return simple("", bSep);
    }

    /** displaySimple of a boxed number, string, byte array, struct, list, map or array by its kind. */
    public JceDisplayer displaySimple(Object o, boolean bSep) {
        if (o instanceof byte[]) {
            return displaySimple((byte[]) o, bSep);
        } else if (o instanceof JceStruct) {
            return displaySimple((JceStruct) o, bSep);
        } else if (o instanceof Collection) {
            return displaySimple((Collection) o, bSep);
        } else if (o instanceof Map) {
            return displaySimple((Map) o, bSep);
        } else if (o instanceof Boolean) {
            return displaySimple(((Boolean) o).booleanValue(), bSep);
        } else if (o != null && o.getClass().isArray()) {
            sb.append('[');
            int n = Array.getLength(o);
            for (int i = 0; i < n; i++) {
                displaySimple(Array.get(o, i), i < n - 1);
            }
            sb.append(']');
            return simple("", bSep);
        }
        return simple(o == null ? "null" : o, bSep);
    }
}
