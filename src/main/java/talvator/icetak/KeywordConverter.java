package talvator.icetak;

/**
 * A pattern converter, selected by its keyword, that turns an event into text padded as its
 * PaddingSpec says (none: unpadded).
 */
public abstract class KeywordConverter<E> {

    private PaddingSpec paddingSpec;

    public abstract String convert(E event);

    public PaddingSpec getPaddingSpec() {
        return paddingSpec;
    }

    public void setPaddingSpec(PaddingSpec paddingSpec) {
        this.paddingSpec = paddingSpec;
    }
}
