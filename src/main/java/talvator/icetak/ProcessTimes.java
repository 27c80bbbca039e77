package talvator.icetak;

/**
 * The times a process has used (struct tms), as the library fills them in.
 */
public interface ProcessTimes {
}
