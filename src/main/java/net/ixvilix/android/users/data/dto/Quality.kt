/*
 * A named quality tied to a problem category, identified by its id alone.
 */
package net.ixvilix.android.users.data.dto

import com.google.gson.annotations.SerializedName

class Quality(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("categoryProblem") val categoryProblem: String,
) {
    override fun hashCode(): Int {
        return id
    }

    /**
     * Names are ignored here, so two Qualities with id 3 and different names are equal and a Set
     * keeps only one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Quality && id == other.id
    }
}
