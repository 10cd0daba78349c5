/*
 * Stand-in for the market server: one HTTP/1.1 request and its reply, read from and written to a
 * socket by MarketServer. Header names go out as written ("Content-Range", "Content-Length"), as
 * real servers send them. One request per connection (the reply says "Connection: close").
 */
package marketserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpExchange {

    private final Socket socket;
    private String method;
    private URI uri;
    /** Request headers by lower-case name. */
    private final Map<String, String> requestHeaders = new LinkedHashMap<String, String>();
    private byte[] body;
    /** Reply headers by name as written. */
    private final Map<String, String> responseHeaders = new LinkedHashMap<String, String>();

    HttpExchange(Socket socket) throws IOException {
        this.socket = socket;
        InputStream in = socket.getInputStream();
        String[] requestLine = line(in).split(" ");
        if (requestLine.length < 2) {
            throw new IOException("no request");
        }
        method = requestLine[0];
        uri = URI.create(requestLine[1]);
        for (String header = line(in); header.length() > 0; header = line(in)) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                requestHeaders.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(getRequestHeader("Transfer-Encoding"))) {
            for (int size = Integer.parseInt(line(in).split(";")[0].trim(), 16); size > 0;
                    size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
                copy(in, out, size);
                line(in);
            }
            while (line(in).length() > 0) {
                // trailers
            }
        } else if (getRequestHeader("Content-Length") != null) {
            copy(in, out, Integer.parseInt(getRequestHeader("Content-Length")));
        }
        body = out.toByteArray();
    }

    public String getRequestMethod() {
        return method;
    }

    public URI getRequestURI() {
        return uri;
    }

    public String getRequestHeader(String name) {
        return requestHeaders.get(name.toLowerCase());
    }

    public byte[] getRequestBody() {
        return body;
    }

    public void setResponseHeader(String name, String value) {
        responseHeaders.put(name, value);
    }

    /** Writes the status, the headers, Content-Length and the body, then closes the connection. */
    public void reply(int status, byte[] content) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
        for (Map.Entry<String, String> header : responseHeaders.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(content.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        OutputStream out = socket.getOutputStream();
        out.write(head.toString().getBytes("ISO-8859-1"));
        if (!"HEAD".equals(method)) {
            out.write(content);
        }
        out.flush();
        socket.close();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 404: return "Not Found";
            case 416: return "Range Not Satisfiable";
            default: return "Error";
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, length));
            if (n < 0) {
                throw new IOException("body cut short");
            }
            out.write(buffer, 0, n);
            length -= n;
        }
    }
}
