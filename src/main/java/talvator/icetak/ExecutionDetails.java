package talvator.icetak;

/**
 * The execution info of a request, as the request exceptions name it.
 */
public interface ExecutionDetails extends ExecutionInfo {
}
