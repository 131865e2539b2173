package binding;

/**
 * Marks the consent SDK's view bindings: classes that hold the views of one inflated layout. It asks
 * for nothing; some of those bindings keep their root view, others deliberately drop it.
 */
public interface LayoutBinding {
}
