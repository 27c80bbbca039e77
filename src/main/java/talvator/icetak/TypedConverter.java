package talvator.icetak;

/**
 * A converter that takes only objects of some type; isApplicable tells whether it takes one.
 */
public interface TypedConverter {

    boolean isApplicable(Object o);
}
