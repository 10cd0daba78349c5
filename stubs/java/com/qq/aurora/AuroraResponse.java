// Stand-in for the outside root daemon client (com.qq.aurora): the daemon's answer (command output).
package com.qq.aurora;

public class AuroraResponse {

    public byte[] data;
}
