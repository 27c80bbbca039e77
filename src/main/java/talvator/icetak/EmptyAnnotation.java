/*
 * Annotation with no members, kept in class files by default retention.
 */
package talvator.icetak;

public @interface EmptyAnnotation {
}
