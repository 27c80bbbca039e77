package androidx.databinding;

/**
 * Stand-in for the data-binding runtime, which no registry serves: the component that the
 * data-binding compiler would generate. The plug-in's layouts use no binding adapters that need
 * one, so it has no members.
 */
public interface DataBindingComponent {
}
