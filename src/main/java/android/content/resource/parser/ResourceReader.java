/*
 * Empty class with no fields or methods.
 */
package android.content.resource.parser;

public class ResourceReader {
}
