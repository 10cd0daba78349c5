package android.content.resource.parser;

/**
 * Holder that ResourcePackage keeps for the parsed resource table; the parser reads no member of
 * it.
 */
public class StringBlock {
}
