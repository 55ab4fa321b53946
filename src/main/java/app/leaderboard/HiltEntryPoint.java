package app.leaderboard;

/**
 * Entry point implemented by the generated component.
 */
public interface HiltEntryPoint {
}
