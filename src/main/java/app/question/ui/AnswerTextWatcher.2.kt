// AnswerTextWatcher's kind 1, moved here unchanged with its import: it reads the private fields of
// hbb20's CountryCodePicker (its own number watcher), which no public member offers. Not built.
import app.text.digitsOnly

      1 -> {
        run {
          val ccp = owner as CountryCodePicker

          val c = CountryCodePicker.a(ccp) ?: return@run

          // Text equal to the last recorded text ends here, and nothing is recorded.
          val last = target as String?
          if (last != null && last == s.toString()) {
            return@run
          }

          if (!ccp.X0) {
            return@run
          }

          // Detect the country from the leading digits of the entered number
          if (ccp.k1 != null) {
            val phone = ccp.editText_registeredCarrierNumber.text.toString()

            // Raw length is checked first, then the digits-only length, because formatting
            // characters count toward the raw length.
            if (phone.length >= ccp.k1.prefixLength) {
              val phone2 = phone.digitsOnly()
              val prefixLength = ccp.k1.prefixLength

              if (phone2.length >= prefixLength) {
                // Example: a raw "(555) 123" with prefix length 4 has digits "555123" and prefix
                // "5551".
                val possibleCountryIso = phone2.substring(0, prefixLength)

                // Detection runs only when the leading digits differ from the last prefix checked.
                if (possibleCountryIso != ccp.Y0) {
                  val newCountry =
                    ccp.k1.detectCountry(ccp.e, ccp.languageToApply, possibleCountryIso)

                  // A detected country that is already selected is not set again, but its prefix
                  // is still recorded below.
                  if (newCountry != c) {
                    ccp.a1 = true
                    // The cursor position is saved before the country changes the field.
                    ccp.Z0 = Selection.getSelectionEnd(s)
                    ccp.setSelectedCountry(newCountry)
                  }

                  // Recorded whether or not the country changed, so the same leading digits are
                  // not looked up twice.
                  ccp.Y0 = possibleCountryIso
                }
              }
            }
          }

          // The last text is recorded even when detection was skipped.
          target = s.toString()
        }
      }

