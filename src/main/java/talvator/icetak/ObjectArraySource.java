package talvator.icetak;

/**
 * A source of values held in an object array, which a subclass supplies.
 */
public abstract class ObjectArraySource {

    protected abstract Object[] getArray();
}
