package unnamed;

/**
 * Another name for ViewFinder, used by some bindings.
 */
public class ViewUtils extends ViewFinder {
}
