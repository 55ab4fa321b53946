/*
 * Shows the user profile stored as JSON under AppPreferences.USER. Name, email, phone, country
 * code and avatar are reloaded on every resume, so changes made on the personal-info screen appear
 * on return. A country picker feeds the dial-code label. The name row, avatar and edit button all
 * open MyPersonalInfoActivity.
 */
package com.renlaro.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import api.ApiClient
import com.google.gson.JsonSyntaxException
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.ActivityEditProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import app.localization.ImageLoaderUtils
import country.CountryDataRepository
import preferences.AppPreferences

@AndroidEntryPoint
class EditProfileActivity : BaseToolbarActivity(), View.OnClickListener {

    private val binding by viewBinding(ActivityEditProfileBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setClickListener(this)

        changeStatusBar(R.color.bluePrimaryColor, false)

        setupHeader(getString(R.string.personal_info))
        // The label starts from the picker's default code and is overwritten with the stored
        // user's countryCode in onResume when a user is present.
        binding.tvCcp.text =
            String.format("+".plus(binding.ccp.selectedCountryCode))


        binding.ccp.setCustomDialogTextProvider(CountryDataRepository)

        binding.ccp.setOnCountryChangeListener {
            binding.tvCcp.text =
                String.format("+".plus(binding.ccp.selectedCountryCode))
        }

        // The email stays enabled and selectable for copying, but it never takes focus, shows a
        // cursor or raises the keyboard, so it cannot be typed into.
        binding.editEmail.apply {
            setShowSoftInputOnFocus(false)
            isEnabled = true
            setTextIsSelectable(true)
            isFocusable = false
            isFocusableInTouchMode = false
            isCursorVisible = false
        }

    }

    override fun onResume() {
        super.onResume()

        try {
            // A missing preference gives null, which Gson turns into a null user, so the fields
            // keep whatever they already show.
            val user =
                ApiClient.gson.fromJson(
                    AppPreferences.preferences.getString(
                        AppPreferences.USER,
                        null
                    ), User::class.java
                )
            if (user != null) {
                binding.editFName.setText(user.getFullName())
                binding.editEmail.setText(user.email)
                binding.editPhone.setText(user.mobileNumber)
                binding.tvCcp.setText(user.countryCode)
                Glide.with(this).load(user.profileImage)
                    .placeholder(ImageLoaderUtils.placeholderDrawable(this, user.getFullName()))
                    .into(binding.profileImage)

                // The dial-code label is hidden when there is no phone number; for example, null
                // and "" both give GONE.
                binding.tvCcp.visibility = if (user.mobileNumber.isNullOrEmpty()) {
                    View.GONE
                } else View.VISIBLE

            }

        } catch (_: JsonSyntaxException) {
            // Malformed stored JSON is deleted, so later resumes take the null-user path instead
            // of failing again.
            AppPreferences.preferences.edit().remove(AppPreferences.USER).apply()
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.personaInfo -> {
                startActivity(
                    Intent(this, MyPersonalInfoActivity::class.java)
                )
            }
            binding.profileImage -> {
                startActivity(
                    Intent(this, MyPersonalInfoActivity::class.java)
                )
            }
            binding.editProfile -> {
                startActivity(
                    Intent(this, MyPersonalInfoActivity::class.java)
                )
            }
        }
    }

}
