package talvator.icetak;

/**
 * How an entity class maps to a table: its name, its columns and keys.
 */
public interface EntityDefinition {
}
