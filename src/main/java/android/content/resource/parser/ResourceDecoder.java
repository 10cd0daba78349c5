/*
 * Holds two shared static charset decoders, one for UTF-8 and one for little-endian UTF-16, plus a
 * cached index that starts at -1.
 */
package android.content.resource.parser;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class ResourceDecoder {
	private static final CharsetDecoder utf8Decoder = Charset.forName("UTF-8").newDecoder();
	private static final CharsetDecoder utf16Decoder = Charset.forName("UTF-16LE").newDecoder();
	
	private static int cachedIndex = -1; 
}
