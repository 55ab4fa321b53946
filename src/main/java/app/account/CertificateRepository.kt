package app.account

import data.SharedStore

/**
 * Account use case the landing and OTP screens get; the OTP screen verifies mobile-money
 * accounts through [service].
 */
class CertificateRepository(val service: SharedStore)
