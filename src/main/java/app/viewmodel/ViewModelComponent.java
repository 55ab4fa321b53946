package app.viewmodel;

/** The view-model component as this package's factory resolves it. */
public interface ViewModelComponent {
}
