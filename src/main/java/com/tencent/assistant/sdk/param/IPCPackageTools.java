/*
 * Packs and unpacks the JCE messages passed between processes. Incoming bytes go through
 * decodeRequest, which reads an IPCRequest and decrypts its body when the head asks for it. They
 * then go through parseRequestBody, which builds the request struct named after the head's command
 * by reflection and fills it from the body. Outgoing data goes the other way: buildResponse
 * serializes a body struct into an IPCResponse, then encodeResponse encrypts that body and
 * serializes the whole response.
 */
package com.tencent.assistant.sdk.param;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.sdk.param.jce.IPCCmd;
import com.tencent.assistant.sdk.param.jce.IPCHead;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.param.jce.IPCResponse;
import com.tencent.tmassistantsdk.protocol.ProtocolPackage;

/**
 * 进程间数据包封包解包工具类
 */
public class IPCPackageTools {
    private static int sequenceNumber = 0;
    private static String cachedKey = "";
    private static String cachedName = "";
    
    /**
     * Returns null when body is null. Otherwise the head is attached as given and the body is
     * stored as its UTF-8 JCE bytes.
     */
    public static IPCResponse buildResponse(IPCHead head, JceStruct body){
    	IPCResponse pkg = null;
    	if(body!=null){
        	pkg = new IPCResponse();
        	pkg.head = head;
            pkg.body = IPCPackageTools.encodeStruct(body);
    	}
    	return pkg;
    }
    
    /**
     * Encrypts the body in place with fixed key bytes before serializing, so aPkg itself is
     * changed by this call. A null package gives null.
     */
    public static byte[] encodeResponse(IPCResponse aPkg) {
        byte[] data = null;
        if (aPkg != null) {
        	aPkg.body = ProtocolPackage.encrypt(aPkg.body, "IPC_KEY_PLACEHOLDER".getBytes());
            data = IPCPackageTools.encodeStruct(aPkg);
        }
        return data;
    }

    public static IPCRequest decodeRequest(byte[] pInputStream) {
        IPCRequest aPkg = null;
        // Input shorter than 4 bytes is rejected and gives null without any parsing.
        if (pInputStream != null && pInputStream.length >= 4) {
        	aPkg = new IPCRequest();
            try {
                JceInputStream jceInput = new JceInputStream(pInputStream);
                jceInput.setServerEncoding("utf-8");
                aPkg.readFrom(jceInput);
				// the body is only encrypted when the head carries this field
				if(!TextUtils.isEmpty(aPkg.head.encryptFlag)){
					aPkg.body = ProtocolPackage.decrypt(aPkg.body, "IPC_KEY_PLACEHOLDER".getBytes());
				}
            } catch (Exception e) {
                e.printStackTrace();
                aPkg = null;
            }
        }
        return aPkg;
    }
    
    /**
     * Returns null when no struct class exists for the command, when the body is empty, or when
     * reading the body throws.
     */
    public static JceStruct parseRequestBody(IPCRequest pkg) {
    	JceStruct aRequest =createJceStruct(IPCCmd.convert(pkg.head.cmdId).toString());
        if (aRequest != null && pkg.body.length>0) {
            try {
                JceInputStream jceInput = new JceInputStream(pkg.body);
                jceInput.setServerEncoding("utf-8");
                aRequest.readFrom(jceInput);
            } catch (Exception e) {
            	aRequest = null;
                e.printStackTrace();
            }
        } else {
            aRequest = null;
        }
        return aRequest;
    }
    
    /**
     * A command string such as "BatchDownloadAction" resolves to
     * com.tencent.assistant.sdk.param.jce.BatchDownloadActionRequest, which needs a public
     * no-argument constructor for newInstance. An empty name, or a class that cannot be found or
     * built, gives null.
     */
    private static JceStruct createJceStruct(String aCmdName) {
        JceStruct jceStruct = null;
        if (!TextUtils.isEmpty(aCmdName)) {
            // request structs live in the ".jce" subpackage and are named "<command>Request"
            String className = IPCPackageTools.class.getPackage().getName() + ".jce." + aCmdName;
            className += "Request";

            try {
                Class packageClass = Class.forName(className);
                Object object = packageClass.newInstance();

                jceStruct = (JceStruct) object;
            } catch (ClassNotFoundException e) {
                jceStruct = null;
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                jceStruct = null;
                e.printStackTrace();
            } catch (InstantiationException e) {
                jceStruct = null;
                e.printStackTrace();
            }
        }
        return jceStruct;
    }
    
    public static byte[] encodeStruct(JceStruct pPackage) {
        return ProtocolPackage.jceStructToUTF8Byte(pPackage);
    }
}
