/*
 * Converts between JCE structs and bytes for the protocol layer. For outgoing traffic, a body
 * struct is serialised as UTF-8 and wrapped either in a Request or in an MAccessRequest. A Request
 * head carries the command, request id, network info, and app, login and tracking fields. For
 * incoming traffic, parseResponse reads the Response envelope, and the parseStruct methods build
 * an empty response struct by reflection from the request's class name, then fill it from the body
 * bytes. Two naming rules are used: Req to Rsp, and Request to Response.
 */
package com.tencent.assistant.protocol;

import android.util.Log;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.protocol.jce.JceCmd;
import com.tencent.assistant.protocol.jce.Net;
import com.tencent.assistant.protocol.jce.ReqHead;
import com.tencent.assistant.protocol.jce.Request;
import com.tencent.assistant.protocol.jce.Response;
import com.tencent.assistant.st.STGlobal;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.jce.MAccessReqHead;
import com.tencent.qqappmarket.hd.jce.MAccessRequest;
import com.tencent.qqappmarket.hd.jce.TicketForQQ;

public class ProtocolPackage {
    public static MAccessRequest createMAccessRequest(String command, String service, JceStruct struct) {
        // Returns null when struct is null. The terminal is filled only when a login ticket
        // exists.
        Object accessRequest = null;
        if(struct != null) {
            byte[] body = serializeStruct(struct);
            MAccessReqHead head = new MAccessReqHead();
            head.businessId = service;
            head.cmd = command;
            head.ticket = getTicket();
            if(head.ticket != null) {
                head.terminal = Global.getTerminal();
            }

            MAccessRequest request = new MAccessRequest();
            request.body = body;
            request.head = head;
            accessRequest = request;
        }

        return (MAccessRequest)accessRequest;
    }

    public static Request createRequest(int cmdId, int requestId, Net net, JceStruct struct) {
        Request request = null;
        if(struct != null) {
            request = new Request();
            request.head = createReqHead(cmdId, requestId, net);
            request.body = serializeStruct(struct);
        }

        return request;
    }

    public static byte[] serializeRequest(Request request) {
        return request == null?null:serializeStruct(request);
    }

    public static Response parseResponse(byte[] data) {
        Response response = null;
        // Fewer than 4 bytes, or a read failure, gives null instead of a partly filled Response.
        if(data != null && data.length >= 4) {
            response = new Response();

            try {
                JceInputStream stream = new JceInputStream(data);
                stream.setServerEncoding("utf-8");
                response.readFrom(stream);
            } catch (Exception e) {
                e.printStackTrace();
                response = null;
            }
        }

        return response;
    }

    /**
     * Example: GetAppListReq gives getAppList, the text before the first "Req" with its first
     * letter lowercased. A simple name without "Req" makes indexOf return -1, and substring then
     * throws StringIndexOutOfBoundsException.
     */
    public static String getRequestName(JceStruct struct) {
        String name = struct.getClass().getSimpleName();
        name = name.substring(0, name.indexOf("Req"));
        char first = Character.toLowerCase(name.charAt(0));
        return first + name.substring(1);
    }

    /**
     * Example: GetAppListRequest loses its last seven characters, the length of "Request", giving
     * GetAppList, which JceCmd.fromName maps to its command value.
     */
    public static int getCmdId(JceStruct struct) {
        String name = struct.getClass().getSimpleName();
        name = name.substring(0, name.length() - "Request".length());
        return JceCmd.fromName(name).value();
    }

    /**
     * Returns null if either argument is null, the Rsp class cannot be made, or reading fails;
     * this method uses the Req-to-Rsp naming rule.
     */
    public static JceStruct parseStruct(JceStruct request, byte[] data) {
        if(request != null && data != null) {
            JceStruct response = createResponseStruct(request);
            if(response != null) {
                try {
                    JceInputStream stream = new JceInputStream(data);
                    stream.setServerEncoding("utf-8");
                    response.readFrom(stream);
                    return response;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("jordan", "unpackageJceResp exception: " + e.getMessage());
                }
            }
        }

        return null;
    }

    // derives the response class name from the request's "Req" prefix
    private static JceStruct createResponseStruct(JceStruct request) {
        Object response = null;
        if(request != null) {
            String className = request.getClass().getName();
            // The cut is at the first "Req" anywhere in the fully qualified name, package
            // included, so com.x.GetAppListReq becomes com.x.GetAppListRsp. Any failure, including
            // a missing class or one that is not a JceStruct, gives null.
            className = className.substring(0, className.indexOf("Req")) + "Rsp";

            try {
                response = (JceStruct)Class.forName(className).newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
                response = null;
            }
        }

        return (JceStruct)response;
    }

    /**
     * Works like parseStruct but uses the Request-to-Response naming rule and can resolve the
     * class through a given loader. A null loader falls back to Class.forName with this class's
     * own loader.
     */
    public static JceStruct parseStructWithLoader(JceStruct request, byte[] data, ClassLoader loader) {
        if(request != null && data != null) {
            JceStruct response = instantiateResponse(request, loader);
            if(response != null) {
                try {
                    JceInputStream stream = new JceInputStream(data);
                    stream.setServerEncoding("utf-8");
                    response.readFrom(stream);
                    return response;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static byte[] serializeStruct(JceStruct struct) {
        byte[] bytes;
        if(struct == null) {
            bytes = null;
        } else {
            JceOutputStream stream = new JceOutputStream();
            // The encoding matches the utf-8 set on every JceInputStream here, so strings
            // round-trip.
            stream.setServerEncoding("utf-8");
            struct.writeTo(stream);
            bytes = stream.toByteArray();
        }

        return bytes;
    }

    private static ReqHead createReqHead(int cmdId, int requestId, Net net) {
        ReqHead head = new ReqHead();
        head.requestId = requestId;
        head.cmdId = cmdId;
        head.net = net;
        // 1 when the app is in the foreground, 2 otherwise.
        head.foregroundState = (byte)(AstApp.getInstanceBlocking().getForeground()?1:2);
        head.pid = Global.getPidForUse();
        head.flags = Global.getFlags();
        head.validPid = Global.getValidPid();
        head.qua = Global.getQua();
        head.terminal = Global.getTerminalField();
        head.ticket = LoginProxy.getInstance().getTicket();
        head.caller = STGlobal.getSdkType();
        head.via = STGlobal.getVia();
        head.sourceOrg = STGlobal.getSceneId();
        head.terminalExtra = Global.getTerminalExtra();
        XLog.debug("reqHead", "**********  caller=" + (int) head.caller + " via=" + head.via + " souceOrg=" + head.sourceOrg);
        return head;
    }

    // derives the response class name by replacing the "Request" suffix
    private static JceStruct instantiateResponse(JceStruct request, ClassLoader loader) {
        Object response = null;
        if(request != null) {
            String className = request.getClass().getName();
            // Example: com.x.GetAppListRequest becomes com.x.GetAppListResponse. The last seven
            // characters are replaced whatever they are.
            className = className.substring(0, className.length() - "Request".length()) + "Response";

            try {
                Class responseClass;
                if(loader == null) {
                    responseClass = Class.forName(className);
                } else {
                    responseClass = Class.forName(className, true, loader);
                }

                response = (JceStruct)responseClass.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                response = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                return null;
            }
        }

        return (JceStruct)response;
    }

    private static TicketForQQ getTicket() {
        Object ticket = null;
        // Null when logged out, which tells createMAccessRequest to skip the terminal. When logged
        // in, appId is fixed at 0 and uin and A2 come from LoginProxy.
        if(!LoginProxy.getInstance().isLoggedIn()) {
            ticket = null;
        } else {
            ticket = new TicketForQQ();
            ((TicketForQQ)ticket).uin = LoginProxy.getInstance().getMobileQUin();
            ((TicketForQQ)ticket).appId = 0L;
            ((TicketForQQ)ticket).A2 = LoginProxy.getInstance().getA2TicketBytes();
        }

        return (TicketForQQ)ticket;
    }
}
