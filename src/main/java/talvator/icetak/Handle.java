package talvator.icetak;

/**
 * What a binding made: a kind of call, known by its name.
 */
public interface Handle {
    String name();
}
