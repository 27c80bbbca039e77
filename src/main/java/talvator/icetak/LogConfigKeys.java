/*
 * Collects the string constants read from logging XML configuration, mostly camel-case attribute
 * names plus three uppercase tokens, and a one-String parameter-type array. Being abstract with
 * only static members, it serves purely as a constant holder.
 */
package talvator.icetak;

/**
 * This class defines constants which are used when configuring the logging system from within
 * XML config files.
 */
public abstract class LogConfigKeys
{

    public static final String  APPENDER                  = "appender";
    public static final String  REF                       = "ref";
    public static final String  ADDITIVITY                = "additivity";
    public static final String  LEVEL                     = "level";
    public static final String  CONVERTER_CLASS           = "converterClass";
    public static final String  CONVERSION_WORD           = "conversionWord";
    public static final String  PATTERN                   = "pattern";
    public static final String  VALUE                     = "value";
    public static final String  ACTION_CLASS              = "actionClass";
    public static final String  INHERITED                 = "INHERITED";
    public static final String  NULL_VALUE                = "NULL";
    public static final String  APPENDER_BAG              = "APPENDER_BAG";

    /**
     * A parameter-type list of exactly one String, in the form reflective lookups such as
     * Class.getMethod accept; only this package can see it.
     */
    @SuppressWarnings("javadoc")
    final static Class<?>[]    STRING_ARG_TYPES           = new Class[]{ String.class };

}
