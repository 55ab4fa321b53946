package presentation

/**
 * The web page screen's presenter slot: WebActivity keeps a nullable reference and nothing in the
 * app sets one, so it carries no members.
 */
class WebPresenter
