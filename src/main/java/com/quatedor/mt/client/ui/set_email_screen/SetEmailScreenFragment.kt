/*
 * Lets the user enter an email, checks it against a regex, and posts it to the view model as a
 * SaveEmail action. The view model's Data state then drives the button, the progress bar and
 * whether the input is enabled. A text watcher keeps the save button's label and enabled flag in
 * step with whether the field is empty, and hides any error as the user types. A Data state with a
 * profile stores it on MainActivity and posts OpenPaymentMethod; a network failure offers a retry,
 * and any other failure shows a toast. A keyboard-padding insets listener is set in onResume and
 * removed in onDestroyView.
 */
package com.quatedor.mt.client.ui.set_email_screen

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.internal.TextWatcherAdapter
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentSetEmailBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class SetEmailScreenFragment: Hilt_SetEmailScreenFragment(R.layout.fragment_set_email) {

    private lateinit var binding: FragmentSetEmailBinding

    private val setEmailViewModel: SetEmailScreenViewModel by viewModels({this})

    companion object {
        @JvmStatic
        fun newInstance() = SetEmailScreenFragment()
    }

    private val validEmailAddressRegex =
        Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated before setClickListeners so the listeners attach to these views.
        binding = FragmentSetEmailBinding.inflate(inflater, container, false)
        setClickListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEditTextWatcher()
        // Runs once with the current text, so the button label and enabled state are right before
        // any typing.
        checkEmailTextIsEmpty(binding.userEmail.text.toString())
        subscribeState()

        YandexMetricaProfilesAndEvents().sendSetEmail()
    }

    override fun onResume() {
        super.onResume()
        setResizeScreen()
    }

    override fun onDestroyView() {
        requireActivity().window.decorView.setOnApplyWindowInsetsListener(null)
        super.onDestroyView()
    }

    // Pads the root by the keyboard height so the content stays above the IME
    @Suppress("DEPRECATION")
    private fun setResizeScreen() {
        // Replaces any listener on the decor view. Below API R no padding is applied, and in every
        // case the incoming insets are returned unchanged.
        requireActivity().window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val imeHeight = insets.getInsets(WindowInsets.Type.ime()).bottom
                binding.root.setPadding(0, 0, 0, imeHeight)
                insets.getInsets(
                    WindowInsets.Type.ime() or WindowInsets.Type.systemGestures()
                )
            }
            insets
        }
    }

    private fun subscribeState() {
        setEmailViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when(state) {
                is SetEmailScreenState.None -> return@observe
                is SetEmailScreenState.Data -> renderStateData(state)
                else -> {}
            }
        }
    }

    private fun renderStateData(state: SetEmailScreenState.Data) {
        binding.saveBtn.isEnabled = !state.isLoading
        binding.saveBtn.isClickable = !state.isLoading
        binding.loadingBar.isVisible = state.isLoading
        binding.emailInputLayout.isEnabled = !state.isLoading
        // setText fires the text watcher, which resets the button label and isEnabled from whether
        // state.email is empty. That happens after the assignments above, and it also hides any
        // field error.
        binding.userEmail.setText(state.email)
        if (state.error != null) fetchError(state.error, state.email)
        // Runs on every Data emission that carries a profile: the profile is saved, then
        // navigation is requested with the same email.
        if (state.profile != null) {
            (requireActivity() as MainActivity).saveProfile(state.profile)
            setEmailViewModel.uiAction.postValue(SetEmailScreenAction.OpenPaymentMethod(state.email))
        }
    }

    private fun fetchError(failure: Failure, email: String) {
        when(failure) {
            is Failure.NetworkConnection ->
                (requireActivity() as MainActivity).showInternetErrorPanel {
                    // The retry posts SaveEmail again with the email held in the state.
                    setEmailViewModel.uiAction.postValue(SetEmailScreenAction.SaveEmail(email))
                }
            else ->
                Toast.makeText(requireContext(), requireContext().resources.getText(R.string.server_error), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setClickListeners() {
        binding.saveBtn.setOnClickListener {
            // Validates the untrimmed text, but only the trimmed text is posted. The error set
            // here stays until the next edit, when onTextChanged disables it.
            if (!checkValidationEmail(binding.userEmail.text.toString())) {
                binding.emailInputLayout.error =
                    requireContext().resources.getString(R.string.email_not_validation)
            } else {
                setEmailViewModel.uiAction.postValue(
                    SetEmailScreenAction.SaveEmail(binding.userEmail.text.toString().trim())
                )
            }
        }

        binding.buttonBack.setOnClickListener {
            // Pops the activity's fragment back stack, not a child stack.
            requireActivity().supportFragmentManager.popBackStack()
        }

    }

    private fun setEditTextWatcher() {
        binding.userEmail.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                checkEmailTextIsEmpty(s.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                binding.emailInputLayout.isErrorEnabled = false
            }
        })
    }

    /**
     * Empty text gives continue_text and a disabled button; any text gives go_to_route and an
     * enabled one.
     */
    private fun checkEmailTextIsEmpty(email: String) {
        binding.saveBtn.text =
            if (email.isEmpty()) requireContext().resources.getText(R.string.continue_text) else requireContext().resources.getText(R.string.go_to_route)
        binding.saveBtn.isEnabled = email.isNotEmpty()
    }

    private fun checkValidationEmail(email: String) = validEmailAddressRegex.matcher(email).find()

}
