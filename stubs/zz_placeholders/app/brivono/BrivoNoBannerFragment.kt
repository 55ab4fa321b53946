// TEMPORARY placeholder: the integrator removes this when the real class comes in.
package app.brivono

import androidx.fragment.app.DialogFragment

class BrivoNoBannerFragment : DialogFragment()
