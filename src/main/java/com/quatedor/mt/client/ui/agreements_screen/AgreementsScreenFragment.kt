/*
 * Shows four agreement links and a back button, and turns each link tap into a GoToUrl action for
 * the view model. newInstance stores the four URLs in the arguments bundle under private keys,
 * onCreate reads them back into fields, and onCreateView inflates the binding, observes the view
 * model's state and wires the click listeners. The observer only logs each state, but observing is
 * what keeps the view model's switchMap active so that posted actions get handled. The back button
 * pops the activity's fragment back stack.
 */
package com.quatedor.mt.client.ui.agreements_screen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentAgreementsScreenBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Bundle keys shared by newInstance and onCreate, so each URL is written and read under the same
 * constant.
 */
private const val TERMS_OF_USE = "TERMS_OF_USE"
private const val PERSONAL_DATA_URL = "PERSONAL_DATA_URL"
private const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
private const val RULES_OF_BEHAVIOR_URL = "RULES_OF_BEHAVIOR_URL"

@AndroidEntryPoint
class AgreementsScreenFragment : Hilt_AgreementsScreenFragment(R.layout.fragment_agreements_screen) {

    private val agreementsScreenViewModel: AgreementsScreenViewModel by viewModels()
    private lateinit var binding: FragmentAgreementsScreenBinding

    private var termsOfUseURL: String? = null
    private var personalDataURL: String? = null
    private var privacyPolicyURL: String? = null
    private var rulesOfBehavior: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, for example when built with the plain constructor rather than
        // newInstance, all four URL fields stay null.
        arguments?.let {
            termsOfUseURL = it.getString(TERMS_OF_USE)
            personalDataURL = it.getString(PERSONAL_DATA_URL)
            privacyPolicyURL = it.getString(PRIVACY_POLICY_URL)
            rulesOfBehavior = it.getString(RULES_OF_BEHAVIOR_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAgreementsScreenBinding.inflate(inflater, container, false)

        // Observing with viewLifecycleOwner drops the subscription in onDestroyView and adds a new
        // one on each onCreateView, so actions are only handled while the view exists.
        agreementsScreenViewModel.uiState.observe(viewLifecycleOwner){
            Log.d("AgreementsScreenFragment", "onCreateView: $it")
        }

        // The listeners read binding, so they must be set after the inflate above.
        setTermsOfUseURLListener()
        setPersonalDataURLListener()
        setPrivacyPolicyURLListener()
        setRulesOfBehaviorListener()
        setBackBtnListener()

        return binding.root
    }

    private fun setTermsOfUseURLListener(){
        binding.termsOfUse.setOnClickListener {
            // postValue delivers the action on the main thread later, and a missing URL becomes an
            // empty string so GoToUrl always gets a non-null value.
            agreementsScreenViewModel.uiAction.postValue(
                AgreementsScreenAction.GoToUrl(termsOfUseURL ?: "")
            )
        }
    }

    private fun setPersonalDataURLListener(){
        binding.personalDataUrl.setOnClickListener {
            agreementsScreenViewModel.uiAction.postValue(
                AgreementsScreenAction.GoToUrl(personalDataURL ?: "")
            )
        }
    }

    private fun setPrivacyPolicyURLListener(){
        binding.privacyPolicy.setOnClickListener {
            agreementsScreenViewModel.uiAction.postValue(
                AgreementsScreenAction.GoToUrl(privacyPolicyURL ?: "")
            )
        }
    }

    private fun setRulesOfBehaviorListener(){
        binding.rulesOfBehavior.setOnClickListener {
            agreementsScreenViewModel.uiAction.postValue(
                AgreementsScreenAction.GoToUrl(rulesOfBehavior ?: "")
            )

        }
    }

    private fun setBackBtnListener(){
        binding.btnBack.setOnClickListener {
            // This goes through the activity's fragment manager, so back undoes the latest
            // transaction on that manager's back stack.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(termsOfUseURL: String, personalDataURL: String, privacyPolicyURL: String, rulesOfBehavior: String) =
            AgreementsScreenFragment().apply {
                arguments = Bundle().apply {
                    putString(TERMS_OF_USE, termsOfUseURL)
                    putString(PERSONAL_DATA_URL, personalDataURL)
                    putString(PRIVACY_POLICY_URL, privacyPolicyURL)
                    putString(RULES_OF_BEHAVIOR_URL, rulesOfBehavior)
                }
            }
    }
}
