package unnamed;

/**
 * One entry of a ReturnValue's results; the parser reads no member of it.
 */
public class ResultItem {
}
