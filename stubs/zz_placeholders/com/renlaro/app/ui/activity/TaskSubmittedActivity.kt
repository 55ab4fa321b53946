// TEMPORARY placeholder: the integrator removes this when the real class comes in.
package com.renlaro.app.ui.activity

import androidx.appcompat.app.AppCompatActivity

class TaskSubmittedActivity : AppCompatActivity()
