/*
 * Lets the user enter or edit an email and a name and hands them to a view model for saving.
 * Arguments from newInstance supply the starting values and the mode. onViewCreated fills the
 * fields, attaches text watchers that post each edit and recompute the save button, wires the save
 * and back or close buttons, and then observes view state. A save click validates only the fields
 * that differ from their starting values. The rendered state drives the spinner, field errors and
 * the hand-off of the saved profile to MainActivity before the screen is popped.
 */
package com.quatedor.mt.client.ui.set_first_email_and_name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.internal.TextWatcherAdapter
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentEmailAndNameScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern

private const val USER_EMAIL_BUNDLE_KEY = "user_mail"
private const val IS_EDIT_PROFILE_BUNDLE_KEY = "USER_EMAIL_BUNDLE_KEY"
private const val USER_NAME_BUNDLE_KEY = "USER_NAME_BUNDLE_KEY"

@AndroidEntryPoint
class EmailAndNameScreenFragment :
    Hilt_EmailAndNameScreenFragment(R.layout.fragment_email_and_name_screen) {

    /**
     * Assigned in onCreateView, so any use before that throws an uninitialized-property exception.
     */
    private lateinit var binding: FragmentEmailAndNameScreenBinding
    /**
     * Chooses between a back button that only pops the screen and a close button that skips ahead.
     */
    private var isEditProfile: Boolean = false
    /**
     * Starting values from the arguments; the save button and the save click compare trimmed field
     * text against these to decide what changed.
     */
    private var oldUserName: String? = null
    private var oldUserEmail: String? = null
    private val emailAndNameScreenViewModel: EmailAndNameScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            oldUserName = it.getString(USER_NAME_BUNDLE_KEY)
            oldUserEmail = it.getString(USER_EMAIL_BUNDLE_KEY)
            // The edit flag is read under IS_EDIT_PROFILE_BUNDLE_KEY and the email under
            // USER_EMAIL_BUNDLE_KEY. Both must stay paired with the keys written in newInstance.
            isEditProfile = it.getBoolean(IS_EDIT_PROFILE_BUNDLE_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailAndNameScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The fields are filled before the watchers are attached, so the preset values post no
     * actions; state is observed only after the whole view is wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextInUserName()
        setListenerForInputText()
        setListenerForSaveButton()
        setBtnBack()
        subscribeViewState()
    }

    override fun onResume() {
        super.onResume()
        binding.saveBtn.isEnabled = binding.userEmail.text.toString().isNotEmpty() &&
                binding.userName.text.toString().isNotEmpty()

        checkIsEnableSaveButton()
    }

    private fun checkIsEnableSaveButton() {
        // Enabled when either trimmed field differs from its start. A null start becomes the
        // string "null", so with oldUserName null and the field "Ann" the two differ and the
        // button is enabled.
        binding.saveBtn.isEnabled =
            (oldUserName.toString() != binding.userName.text.toString().trim() || oldUserEmail.toString() != binding.userEmail.text.toString().trim())
    }

    private fun subscribeViewState() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // renderState never touches a dead binding.
        emailAndNameScreenViewModel.uiState.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    private fun setListenerForInputText() {
        binding.userEmail.setText(oldUserEmail ?: "")
        binding.userName.setText(oldUserName ?: "")

        binding.userEmail.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                // Posts the untrimmed text on every change. postValue delivers on the main thread,
                // and if several values are posted before delivery only the latest arrives.
                emailAndNameScreenViewModel.uiAction.postValue(
                    EmailAndNameScreenAction.SaveUserEmail(
                        s.toString()
                    )
                )

                // Typing clears any error the save click set on this layout.
                binding.emailInputLayout.isErrorEnabled = false

                checkIsEnableSaveButton()
            }
        })

        binding.userName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                emailAndNameScreenViewModel.uiAction.postValue(
                    EmailAndNameScreenAction.SaveUserName(
                        s.toString()
                    )
                )

                binding.nameInputLayout.isErrorEnabled = false

                checkIsEnableSaveButton()
            }
        })
    }

    private fun renderState(state: EmailAndNameScreenState) {
        // None, Error and any other state leave the screen unchanged.
        when (state) {
            is EmailAndNameScreenState.None -> {

            }
            is EmailAndNameScreenState.Loading -> {
                setStateScreenLoading(state)
            }
            is EmailAndNameScreenState.LoadingEnd -> {
                setStateScreenLoadingEnd(state)
            }
            is EmailAndNameScreenState.SaveUserProfile -> {
                saveUserProfile(state)
            }
            else -> {}
        }
    }

    private fun saveUserProfile(state: EmailAndNameScreenState.SaveUserProfile) {
        (requireActivity() as MainActivity).saveProfile(state.profile)

        requireActivity().supportFragmentManager.popBackStack()
        setStateSaveButton(EmailAndNameScreenState.LoadingEnd(null))
        setVisibilityProgressBar(EmailAndNameScreenState.LoadingEnd(null))
    }

    private fun setStateScreenLoading(state: EmailAndNameScreenState) {
        setStateSaveButton(state)
        setVisibilityProgressBar(state)
    }

    private fun setStateScreenLoadingEnd(state: EmailAndNameScreenState.LoadingEnd) {
        setStateSaveButton(state)
        setVisibilityProgressBar(state)
        // Field errors from the view model go on the EditText itself, while save-click errors go
        // on the input layouts. Any other failure shows nothing.
        when (val error = state.error) {
            is Failure.EmailNotValidate -> binding.userEmail.error = "Невалидный email"

            is Failure.NameLengthLessTwoCharacters -> binding.userName.error =
                requireContext().resources.getString(R.string.name_length_less_two_characters)
            else -> {

            }
        }
    }

    private fun setStateSaveButton(state: EmailAndNameScreenState) {
        // Loading is an object, so this is an identity check. Any other state, including
        // LoadingEnd, re-enables the button whether or not a field has changed.
        binding.saveBtn.isEnabled = state != EmailAndNameScreenState.Loading

        if (state == EmailAndNameScreenState.Loading)
            // The label is blanked while the progress bar is shown.
            binding.saveBtn.text = ""
        else binding.saveBtn.text = requireContext().resources.getString(R.string.save_text)
    }

    private fun setVisibilityProgressBar(state: EmailAndNameScreenState) {
        binding.progressBar.isVisible = state == EmailAndNameScreenState.Loading
    }

    private fun setListenerForSaveButton() {
        binding.saveBtn.setOnClickListener {
            // There are three branches. If both fields changed, both are validated and sent. If
            // only the name changed, email is sent as null; if only the email changed, name is
            // sent as null. If neither changed, the click does nothing. For example, with old name
            // "Ann" and field "Anna" but the email unchanged, only the name branch runs and posts
            // SaveUserData(null, "Anna").
            if (checkEditProfileName() && checkEditProfileEmail()) {
                val nameFailure = checkUserNameIsValid()
                val emailFailure = checkValidationEmail()

                // Nothing is posted unless both checks pass; otherwise every failing field shows
                // its error at once.
                if (emailFailure == null && nameFailure == null) {
                    emailAndNameScreenViewModel.uiAction.postValue(
                        EmailAndNameScreenAction.SaveUserData(
                            binding.userEmail.text.toString().trim(),
                            binding.userName.text.toString().trim()
                        )
                    )
                } else {
                    if (emailFailure != null) binding.emailInputLayout.error =
                        requireContext().resources.getString(R.string.email_not_validation)

                    if (nameFailure != null) binding.nameInputLayout.error =
                        requireContext().resources.getString(R.string.name_length_less_two_characters)
                }

            } else if (checkEditProfileName()) {
                val nameFailure = checkUserNameIsValid()

                if (nameFailure == null) {
                    emailAndNameScreenViewModel.uiAction.postValue(
                        EmailAndNameScreenAction.SaveUserData(
                            null,
                            binding.userName.text.toString().trim()
                        )
                    )
                } else {
                    binding.nameInputLayout.error =
                        requireContext().resources.getString(R.string.name_length_less_two_characters)
                }

            } else if (checkEditProfileEmail()) {
                val emailFailure = checkValidationEmail()

                if (emailFailure == null) {
                    emailAndNameScreenViewModel.uiAction.postValue(
                        EmailAndNameScreenAction.SaveUserData(
                            binding.userEmail.text.toString().trim(),
                            null,
                        )
                    )
                } else {
                    binding.emailInputLayout.error =
                        requireContext().resources.getString(R.string.email_not_validation)
                }
            }
        }
    }

    private fun checkUserNameIsValid(): Failure? {
        // The check is on the trimmed text: " a " becomes "a" with length 1 and fails, while "Al"
        // passes.
        if (binding.userName.text.toString().trim().length < 2) return Failure.NameLengthLessTwoCharacters
        return null
    }

    private fun checkEditProfileName(): Boolean {
        // A null old value never equals a String, so a missing starting name always counts as
        // changed, even when the field is empty.
        return oldUserName != binding.userName.text.toString().trim()
    }

    private fun checkEditProfileEmail(): Boolean {
        return oldUserEmail != binding.userEmail.text.toString().trim()
    }

    private fun setTextInUserName() {
        binding.userName.setText(oldUserName)
    }

    private fun setBtnBack() {
        // In edit mode, back only pops this screen; otherwise close posts GoToNextStep without
        // saving anything.
        if (isEditProfile) {
            binding.btnClose.isVisible = false
            binding.btnBack.isVisible = true

            binding.btnBack.setOnClickListener {
                requireActivity().supportFragmentManager.popBackStack()
            }

        } else {
            binding.btnBack.isVisible = false
            binding.btnClose.isVisible = true

            binding.btnClose.setOnClickListener {
                emailAndNameScreenViewModel.uiAction.postValue(EmailAndNameScreenAction.GoToNextStep)
            }
        }
    }

    private val validEmailAddressRegex = Pattern.compile(
        "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
        Pattern.CASE_INSENSITIVE
    )

    private fun checkValidationEmail(): Failure? {
        // Because of ^ and $, find succeeds only if the whole trimmed text matches.
        if (!validEmailAddressRegex.matcher(binding.userEmail.text.toString()
                .trim()).find()
        ) return Failure.EmailNotValidate
        return null
    }

    companion object {
        private const val USER_NAME_BUNDLE_KEY = "USER_NAME_BUNDLE_KEY"

        /**
         * Either string may be null. Both name-key declarations hold the same string, so the
         * values written here are the ones onCreate reads back.
         */
        fun newInstance(userName: String?, userEmail: String?, isEditProfile: Boolean) =
            EmailAndNameScreenFragment().apply {
                arguments = Bundle().apply {
                    putString(USER_NAME_BUNDLE_KEY, userName)
                    putString(USER_EMAIL_BUNDLE_KEY, userEmail)
                    putBoolean(IS_EDIT_PROFILE_BUNDLE_KEY, isEditProfile)
                }
            }
    }
}
