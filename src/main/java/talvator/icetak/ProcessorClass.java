package talvator.icetak;

/**
 * The processor whose qualifier TypeUseAnnotation2 is; it declares no members.
 */
public interface ProcessorClass {
}
