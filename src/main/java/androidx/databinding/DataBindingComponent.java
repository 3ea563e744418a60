package androidx.databinding;

// Generated in a normal build; no binding adapters here.
public interface DataBindingComponent {
}
