// Stand-in for the outside JCE codec library (com.qq.taf.jce): thrown when bytes do not decode.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {

    public JceDecodeException(String message) {
        super(message);
    }
}
