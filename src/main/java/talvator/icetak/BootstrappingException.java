package talvator.icetak;

public class BootstrappingException extends RequestException {

    /**
     * Creates an exception with the given request and an automatic message for the given request.
     */
    public BootstrappingException(@NonNull2 Request2 request) {
        // The message is built from the request, there is no cause, and no stack trace is written.
        this(request, String.format("%s is bootstrapping", request), null, false);
    }

    private BootstrappingException(@NonNull2 Request2 request, @NonNull2 String message, @Nullable2 ExecutionDetails cause, boolean writableStackTrace) {
        super(request, message, cause, writableStackTrace);
    }

    @NonNull2
    @Override
    public CopyableException copy() {
        // The copy keeps the request, message and details but records a stack trace.
        return new BootstrappingException(getRequest(), this.getMessage(), this.getExecutionDetails(), true);
    }
}
