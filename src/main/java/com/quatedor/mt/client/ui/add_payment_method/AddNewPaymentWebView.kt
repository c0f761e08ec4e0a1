/*
 * Shows a web page for adding a payment method and passes its outcome to the screen's view model.
 * newInstance stores the URL in the arguments, onCreate reads it back, and onCreateView inflates
 * the layout, starts the WebView and observes uiState. When the page navigates to the path
 * /payment/success, the reference query parameter is posted as an AddNewCard action. The observed
 * states then drive the screen: SaveProfile hands the profile to MainActivity and closes this
 * screen, and a network Error shows the activity's retry panel, which re-posts the failed action.
 */
package com.quatedor.mt.client.ui.add_payment_method

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentAddNewPaymentWebViewBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * newInstance writes and onCreate reads this key, so the two must stay in step for the URL to
 * arrive.
 */
private const val ARGUMENT_URL_KEY = "ARGUMENT_URL_KEY"

@AndroidEntryPoint
class AddNewPaymentWebView : Hilt_AddNewPaymentWebView(R.layout.fragment_add_new_payment_web_view) {

    private val addPaymentMethodScreenViewModel: AddPaymentMethodScreenViewModel by viewModels()

    /**
     * Stays null until onCreate reads the arguments; initWebView runs afterwards from
     * onCreateView, so it sees the value.
     */
    private var url: String? = null

    private lateinit var binding: FragmentAddNewPaymentWebViewBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString(ARGUMENT_URL_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddNewPaymentWebViewBinding.inflate(inflater, container, false)
        initWebView()
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed, so
        // renderState never reaches a binding that is gone.
        addPaymentMethodScreenViewModel.uiState.observe(viewLifecycleOwner) { renderState(it) }
        return binding.root
    }

    private fun renderState(state: AddPaymentMethodScreenState) {
        when (state) {
            AddPaymentMethodScreenState.None -> {
                // не обрабатываем
            }
            is AddPaymentMethodScreenState.SaveProfile -> {
                (requireActivity() as MainActivity).saveProfile(state.profile)
                // Pops the activity's back stack once the profile has been handed over, which
                // closes this screen.
                requireActivity().supportFragmentManager.popBackStack()
            }

            is AddPaymentMethodScreenState.Error -> {
                renderStateError(state)
            }
        }
    }

    private fun renderStateError(errorState: AddPaymentMethodScreenState.Error) {
        when (errorState.error) {
            is Failure.NetworkConnection -> {
                (requireActivity() as MainActivity).showInternetErrorPanel {
                    // Retry re-posts the action that failed, for example AddNewCard with the same
                    // reference, so the view model repeats it.
                    addPaymentMethodScreenViewModel.uiAction.postValue(errorState.lastAction)
                }
            }

            else -> {
                // не обрабатываем
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(url ?: "")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (request != null) {
                    if (Uri.parse(request.url.toString()).path.equals("/payment/success")) {
                        addPaymentMethodScreenViewModel.uiAction.postValue(
                            AddPaymentMethodScreenAction.AddNewCard(
                                Uri.parse(request.url.toString()).getQueryParameter("reference")
                                    ?: ""
                            )
                        )
                    }
                }

                // Returning the default result lets the WebView keep loading the page; posting the
                // action is only a side effect.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    companion object {
        /**
         * Lets Java callers reach newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(url: String) =
            AddNewPaymentWebView().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_URL_KEY, url)
                }
            }
    }
}
