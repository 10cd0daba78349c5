// Stand-in for the outside JCE codec library (com.qq.taf.jce): the base of every tagged struct.
package com.qq.taf.jce;

import java.io.Serializable;

/**
 * A struct writes each of its fields under a tag number (writeTo) and reads them back by tag
 * (readFrom); see JceOutputStream and JceInputStream for the encoding.
 */
public abstract class JceStruct implements Serializable {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    /** Writes a readable dump of the fields, one per line, indented by level. */
    public void display(StringBuilder sb, int level) {
    }

    /** Writes the field values on one line, separated by '|'. */
    public void displaySimple(StringBuilder sb, int level) {
    }

    /** The struct's fields, encoded with UTF-8 strings. */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("UTF-8");
        writeTo(os);
        return os.toByteArray();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
