// TEMPORARY placeholder: the integrator removes this when the real class comes in.
package app.payment.setup

import androidx.fragment.app.Fragment

class ProfileFragment : Fragment()
