/*
 * Gson maps a stories response onto these nested classes: an ok flag and optional data whose item
 * holds lists of stories and promos. Each story holds screens and each screen holds buttons. Every
 * value stays as Gson read it, and no code here parses or checks it.
 */
package com.quatedor.mt.client.data.model.response.promotions

import com.google.gson.annotations.SerializedName

/**
 * The outer type is a plain class, so unlike its nested data classes it gets no generated equals,
 * hashCode or copy.
 */
class StoriesResponseDTO(
    @SerializedName("ok") val isOk: Boolean,
    @SerializedName("data") val data: Data?,
) {
    /**
     * The JSON key item fills the property items, so callers read data.items.
     */
    data class Data(
        @SerializedName("item") val items: Items?,
    )

    data class Items(
        @SerializedName("stories") val stories: ArrayList<Stories>,
        @SerializedName("promos") val promos: ArrayList<Promos>,
    )

    data class Promos(@SerializedName("title") val title: String)

    /**
     * Version and platform values are kept as raw strings, and nothing here compares them.
     */
    data class Stories(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("screen_countdown") val screenCountdown: Int?,
        @SerializedName("app_version_ios") val appVersionIos: String?,
        @SerializedName("app_version_android") val appVersionAndroid: String?,
        @SerializedName("app_platforms") val appPlatforms: ArrayList<String>,
        @SerializedName("type") val type: String?,
        @SerializedName("is_active") val isActive: Boolean?,
        @SerializedName("preview_picture_link") val previewPictureLink: String?,
        @SerializedName("screens") val screens: ArrayList<Screens>,
    )

    /**
     * background_color is read as a list of strings, not a single colour value.
     */
    data class Screens(
        @SerializedName("id") val id: String?,
        @SerializedName("background_color") val backgroundColor: ArrayList<String>,
        @SerializedName("background_picture_link") val backgroundPictureLink: String?,
        @SerializedName("header") val header: String?,
        @SerializedName("content") val content: String?,
        @SerializedName("buttons") val buttons: ArrayList<Buttons>,
    )

    /**
     * Any of the three keys missing from the JSON leaves that property null.
     */
    data class Buttons(
        @SerializedName("id") val id: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("link") val link: String?,
    )
}
