package unnamed;

/**
 * Another name for ViewFinder, used by the adapter bindings.
 */
public class ViewBindings extends ViewFinder {
}
