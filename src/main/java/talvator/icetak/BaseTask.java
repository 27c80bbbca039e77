package talvator.icetak;

/**
 * Base of the schedulable tasks (TaskScheduler).
 */
public interface BaseTask {
}
