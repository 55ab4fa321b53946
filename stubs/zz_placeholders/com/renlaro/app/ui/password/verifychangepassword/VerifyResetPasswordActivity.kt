// TEMPORARY placeholder: the integrator removes this when the real class comes in.
package com.renlaro.app.ui.password.verifychangepassword

import androidx.appcompat.app.AppCompatActivity

class VerifyResetPasswordActivity : AppCompatActivity()
