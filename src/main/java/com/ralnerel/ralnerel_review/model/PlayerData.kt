/*
 * Carries a player's app version, region, account, contact, colour and language between Android
 * components by writing each field to a Parcel and reading them back in the same order.
 */
package com.ralnerel.ralnerel_review.model

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

data class PlayerData(
    val applicationVersion: String,
    val regionCode: String,
    val accountId: String,
    val emailAddress: String,
    val phoneNumber: String,
    val colorChange: MutableLiveData<String>?,
    val languageCode: String
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string for any field
     * except the colour throws at the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()?.let { MutableLiveData(it) },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationVersion)
        parcel.writeString(regionCode)
        parcel.writeString(accountId)
        parcel.writeString(emailAddress)
        parcel.writeString(phoneNumber)
        // A LiveData can't be parcelled, so only the colour it holds is written; a holder with no
        // colour comes back as null.
        parcel.writeString(colorChange?.value)
        parcel.writeString(languageCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild PlayerData from a Parcel, and this
     * companion object supplies it.
     */
    companion object CREATOR : Parcelable.Creator<PlayerData> {
        override fun createFromParcel(parcel: Parcel): PlayerData {
            return PlayerData(parcel)
        }

        override fun newArray(size: Int): Array<PlayerData?> {
            return arrayOfNulls(size)
        }
    }

}
