/*
 * Marker interface with no members; implementing it only tags a type.
 */
package app.network.content;

public interface ContentMarker {
}
