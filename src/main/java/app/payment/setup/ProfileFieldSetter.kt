package app.payment.setup

// Applies a picked dropdown value to a profile field; caseIndex selects the field:
// 0=etEducation (also stores the education level id), 1=etPolitics, 2=etDrinking, 3=etSmoking, else etExcise.
class ProfileFieldSetter(
    private val owner: EducationDetailFragment,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(text: Any?, pos: Any?) {
        val s = text as String
        // pos must be a Number, and text must be a String, or the cast throws.
        val idx = (pos as Number).toInt()
        when (caseIndex) {
            0 -> {
                // A null options list or missing level leaves educationalLevelId empty; an index
                // outside the list throws.
                val option = owner.profileOptions?.educationLevel?.get(idx)
                owner.educationalLevelId = option?.id?.toString() ?: ""
                owner.binding.etEducation.setText(s)
            }
            // Only the first character is title-cased, so "moderate" becomes "Moderate"; an empty
            // string is set as it is.
            1 -> owner.binding.etPolitics.setText(
                if (s.isNotEmpty()) s[0].titlecase() + s.substring(1) else s
            )
            2 -> owner.binding.etDrinking.setText(
                if (s.isNotEmpty()) s[0].titlecase() + s.substring(1) else s
            )
            3 -> owner.binding.etSmoking.setText(
                if (s.isNotEmpty()) s[0].titlecase() + s.substring(1) else s
            )
            else -> owner.binding.etExcise.setText(
                if (s.isNotEmpty()) s[0].titlecase() + s.substring(1) else s
            )
        }
    }
}
