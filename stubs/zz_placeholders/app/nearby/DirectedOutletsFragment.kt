// TEMPORARY placeholder: the integrator removes this when the real class comes in.
package app.nearby

import androidx.fragment.app.Fragment

class DirectedOutletsFragment : Fragment()
