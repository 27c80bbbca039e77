/*
 * Sets up a FileAppender in append mode, passing both constructor arguments through unchanged.
 */
package talvator.icetak;

@Tagged
public class AppendingSink extends FileAppender {
   public AppendingSink(@NonNull2 final FileHandle file, @NonNull2 final Path2 charset) {
      super(file, Mode.APPEND, charset);
   }
}
