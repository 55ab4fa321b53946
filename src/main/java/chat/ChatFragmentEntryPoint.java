package chat;

/** The injector HiltFragmentBase casts the skill chat's component to; it injects nothing. */
public interface ChatFragmentEntryPoint {
}
