/*
 * Accepts only events whose level integer is at least 40000.
 */
package talvator.icetak;

public class HighLevelFilter extends EvaluatorBase<LogEvent> {

    @Override
    public boolean evaluate(LogEvent event) throws NullPointerException, EvaluationException {
        // A null event or null level throws NullPointerException here.
        return event.getLevel().levelInt >= 40000;
    }

}
