package talvator.icetak;

/**
 * An evaluator could not decide on an event.
 */
public class EvaluationException extends Exception {

    public EvaluationException(String message) {
        super(message);
    }
}
