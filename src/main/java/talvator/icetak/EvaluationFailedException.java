package talvator.icetak;

/**
 * An evaluation that failed on the event it was given (MarkerFilter).
 */
public class EvaluationFailedException extends EvaluationException {

    public EvaluationFailedException(String message) {
        super(message);
    }
}
