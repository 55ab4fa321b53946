package app.landing

/**
 * One page of the landing carousel: its title text and the drawable shown above it (0 when the
 * image was not found by name).
 */
data class LandingPageItem(
    val title: String,
    val imageRes: Int
)
