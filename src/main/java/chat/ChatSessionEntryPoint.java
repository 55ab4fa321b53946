package chat;

/** The injector HiltFragmentBase casts Ela's home component to; the base sets its analytics itself. */
public interface ChatSessionEntryPoint {
}
