package clicks;

/**
 * What a row's click and long-click listeners (app.ui.tree) hold for the item they belong to; they
 * call nothing on it.
 */
public interface ClickHandler {
}
