package talvator.icetak;

/**
 * Handles the TypeUseAnnotation qualifier; it declares no members.
 */
public interface TypeUseHandler {
}
