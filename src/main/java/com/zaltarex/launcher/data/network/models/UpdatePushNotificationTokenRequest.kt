/*
 * Gson request body sending a user id and push token, the token keyed "device".
 */
package com.zaltarex.launcher.data.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatePushNotificationTokenRequest(
    val userId: String,
    @SerializedName("device")
    val pushToken: String
)
