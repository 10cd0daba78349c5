package com.qq.st;

/**
 * Test proxy read from the dev build's proxyFile.ini: either "host=..." and "port=..." lines, or a
 * single "host:port" line.
 */
public class STTestProxyEntity {

	public String host;

	public String port;

	public STTestProxyEntity(String config) {
		if (config == null) {
			return;
		}
		String[] lines = config.split("\r?\n");
		for (String line : lines) {
			String text = line.trim();
			int eq = text.indexOf('=');
			if (eq > 0) {
				String key = text.substring(0, eq).trim();
				String value = text.substring(eq + 1).trim();
				if ("host".equalsIgnoreCase(key)) {
					host = value;
				} else if ("port".equalsIgnoreCase(key)) {
					port = value;
				}
			} else if (host == null && text.indexOf(':') > 0) {
				int colon = text.lastIndexOf(':');
				host = text.substring(0, colon).trim();
				port = text.substring(colon + 1).trim();
			}
		}
	}
}
