package ru.alneria.sdk.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.alneria.sdk.Logger
import ru.alneria.sdk.R

/**
 * Вью для отображения информации о поставщике картографических данных.
 */
class DGisCopyrightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(
    context, attrs, defStyle
) {
    /** Вью с текущей версией SDK. */
    private var apiVersion: TextView

    /** Вью с логотипом. */
    private var logo: ImageView

    /**
     * Флаг, отвечающий за необходимость отображения версии API рядом с логотипом.
     * Не имеет приоритета над [hideDgisLogo].
     * - true - отображать версию
     * - false - не отображать версию (по умолчанию).
     */
    var showApiVersionInCopyrightView: Boolean = false
        set(value) {
            field = value
            updateApiVersionView()
        }

    /**
     * Если `hideDgisLogo` установлено в true, то логотип и текст скрываются. Иначе, они показываются.
     * По умолчанию логотип отображается.
     */
    var hideDgisLogo: Boolean = false
        set(value) {
            field = value
            // Version visibility also depends on hideDgisLogo, so both views are refreshed.
            updateApiVersionView()
            updateDgisLogo()
        }

    /** Функция открытия ссылки по нажатию на логотип или версию. */
    var uriOpener: (String) -> Unit

    /**
     * Флаг интерактивности view.
     * - true - интерактивно (по умолчанию).
     * - false - неинтерактивно.
     */
    var interactive: Boolean = true

    init {
        // The default opener starts a view activity. FLAG_ACTIVITY_NEW_TASK is required when
        // context is not an Activity.
        uriOpener = { uri ->
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // Initial visibility comes from the layout, because the update functions run only from the
        // setters.
        inflate(context, R.layout.dgis_copyright_layout, this)
        apiVersion = findViewById<TextView>(R.id.tvApi)
        logo = findViewById<ImageView>(R.id.ivLogo)
        apiVersion.setOnClickListener { onLogoClicked() }
        logo.setOnClickListener { onLogoClicked() }
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun updateApiVersionView() {
        // A hidden logo wins over showApiVersionInCopyrightView.
        if (hideDgisLogo) apiVersion.visibility = View.GONE
        else if (showApiVersionInCopyrightView) {
            apiVersion.visibility = View.VISIBLE
            apiVersion.text = "API v5.2.1"
        }
        else apiVersion.visibility = View.GONE
    }

    private fun updateDgisLogo() {
        if (hideDgisLogo) logo.visibility = View.GONE
        else logo.visibility = View.VISIBLE
    }

    private fun onLogoClicked() {
        // A non-interactive view ignores clicks on both the logo and the version.
        if (!interactive) return
        // Failures such as having no activity to handle the URI are logged instead of thrown.
        try {
            uriOpener(getApiUri())
        } catch (e: Exception) {
            Logger.i("Failed to open URI: $e")
        }
    }

    /**
     * Адрес, открываемый по нажатию на логотип или версию.
     */
    private fun getApiUri(): String {
        return "https://dev.mapsdk.example"
    }
}
