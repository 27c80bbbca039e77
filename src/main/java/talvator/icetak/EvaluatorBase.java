package talvator.icetak;

/**
 * Decides for each event whether it passes (HighLevelFilter, MarkerFilter).
 */
public abstract class EvaluatorBase<E> {

    public abstract boolean evaluate(E event) throws NullPointerException, EvaluationException;
}
