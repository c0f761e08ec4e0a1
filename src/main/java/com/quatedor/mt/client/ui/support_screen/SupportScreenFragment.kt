/*
 * Bottom sheet with two support contacts: one click opens the Telegram support link, the other
 * starts an ACTION_SEND email intent. Both read their target from the host MainActivity at click
 * time, so the host must be that activity and a changed value takes effect on the next click.
 */
package com.quatedor.mt.client.ui.support_screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatedor.mt.client.databinding.FragmentSupportScreenBinding
import com.quatedor.mt.client.ui.main.MainActivity

class SupportScreenFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentSupportScreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here, before the two listener setters below, because they reach
        // their views through it.
        binding = FragmentSupportScreenBinding.inflate(inflater, container, false)

        setSupportTelegramListener()
        setSupportEmailListener()

        return binding.root
    }

    private fun setSupportTelegramListener() {
        binding.supportInTelegram.setOnClickListener {
            val telegramUrl = (requireActivity() as MainActivity).telegramSupportUrl
            intentMessageTelegram(telegramUrl)
        }
    }

    private fun setSupportEmailListener() {
        binding.supportInMain.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "plain/text"
            // EXTRA_EMAIL takes a String array; here it holds one recipient address.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf((requireActivity() as MainActivity).supportEmailUrl))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    "Не установлены приложения для отправки писем",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun intentMessageTelegram(url: String?) {
        // A null URL makes the Telegram click do nothing.
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: Exception) {
                // No app handles the link directly, fall back to a Custom Tab
                activity?.let {
                    val browserIntent = CustomTabsIntent.Builder().build()
                    browserIntent.launchUrl(it, Uri.parse(url))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            SupportScreenFragment().apply {
                // The bundle is empty, and this fragment reads no arguments.
                arguments = Bundle().apply {}
            }
    }
}
