package app.chat.bot;

/** The injector BaseInjectingActivity/BaseInjectingFragment cast the component to; the components set the fields themselves. */
public interface ChatComponent {
}
