/*
 * Plain holder for a list item's coordinates, selection flag, position and data object.
 */
package unnamed;

public class ListItemHolder {
	public float x;
	public float y;
	public boolean selected;
	public int position;
	public Object item;
}
