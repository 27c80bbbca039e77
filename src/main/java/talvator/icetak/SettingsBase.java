package talvator.icetak;

/**
 * A setting that holds one string value; subclasses return themselves from withValue so that
 * calls chain.
 */
public class SettingsBase {
    protected String value;

    public SettingsBase withValue(String v) {
        this.value = v;
        return this;
    }
}
