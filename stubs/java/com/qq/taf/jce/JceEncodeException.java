// Stand-in for the outside JCE codec library (com.qq.taf.jce): thrown when a value cannot be written.
package com.qq.taf.jce;

public class JceEncodeException extends RuntimeException {

    public JceEncodeException(String message) {
        super(message);
    }
}
