package talvator.icetak;

/**
 * A resource limit (struct rlimit): the soft and hard limit of one resource.
 */
public interface ResourceLimit {
}
