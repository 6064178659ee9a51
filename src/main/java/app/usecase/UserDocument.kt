/*
 * Pairs a user string with an AssetDocument; toString prints them under the label "Param".
 */
package app.usecase

import com.fenbenor.domain.model.productdescription.AssetDocument

data class UserDocument(
        val user: String,
        val doc: AssetDocument
) {
    override fun toString(): String = "Param(user=$user, doc=$doc)"
}
