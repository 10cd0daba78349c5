package unnamed;

/**
 * Marker type of the extra constructor parameter that lets an outer class reach a private
 * constructor; no instance is ever needed, callers pass null.
 */
public final class ViewHolderAccessor {

    private ViewHolderAccessor() {
    }
}
