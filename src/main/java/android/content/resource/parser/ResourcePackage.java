/*
 * Plain data holder for one resource package: its id, name, type flags, key and type string
 * blocks, and config.
 */
package android.content.resource.parser;

public class ResourcePackage {
	public int packageId = 0;
	public String packageName = null;
	public boolean[] typeFlags = null;
	/**
	 * Both string blocks start out as new empty instances rather than null.
	 */
	public StringBlock keyStrings = new StringBlock();
	public StringBlock typeStrings = new StringBlock();
	public ResourceConfig config = null;
}
