/*
 * The position indexes the list that was given to the adapter reporting it.
 */
package unnamed;

/**
 * Told the position of the tapped row.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
