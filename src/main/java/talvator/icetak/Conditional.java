package talvator.icetak;

/**
 * Interface that adds ifExists, which returns a non-null Conditional, to HistogramBase.
 */
public interface Conditional extends HistogramBase {

    @NonNull2
    Conditional ifExists();

}
