package app.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.catalog.Badge
import app.text.getStringByName
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.squareup.picasso.Picasso
import androidx.core.graphics.drawable.DrawableCompat as a_2

/**
 * Base fragment providing the badge-detail pop-up dialog; it renders the selected [Badge]
 * with its name, description and, for leveled badges, the reached levels.
 */
abstract class BadgeDetailDialogFragment : BaseFragment() {

    /**
     * Shows the badge-detail pop-up for the given [badge], loading its image when a level
     * is reached and highlighting the reached level descriptions.
     *
     * @param badge the badge whose details should be displayed
     */
    protected fun showBadgeDetail(badge: Badge) {
        val badgeDetailView = View.inflate(requireContext(), R.layout.badge_detail_dialog, null)
        // The dialog is shown before its views are filled; later changes still appear because the
        // dialog holds this same inflated view.
        val dialog = AlertDialog.Builder(requireContext())
                .setView(badgeDetailView)
                .show()

        // Fill UI with data from badge
        val textViewAwardName = badgeDetailView.findViewById<TextView>(R.id.textPopupAwardName)
        val textViewAwardDescription = badgeDetailView.findViewById<TextView>(R.id.textPopupAwardDescription)

        // The badge name and description are passed to getStringByName with the context instead of
        // being shown directly.
        textViewAwardName.text = requireContext().getStringByName(badge.name)
        textViewAwardDescription.text = requireContext().getStringByName(badge.description)

        // Only a level above 0 gets the colour filter and loaded icon; otherwise the layout's
        // default images stay.
        if (badge.level > 0) {
            // User have an achievement

            val imageViewAwardUnlockColor = badgeDetailView.findViewById<ImageView>(R.id.imagePopupAwardUnlockColor)
            val imageViewAward = badgeDetailView.findViewById<ImageView>(R.id.imagePopupAward)

            // parseColor throws IllegalArgumentException when bgColor is not a valid colour
            // string, which stops the rest of the dialog setup.
            imageViewAwardUnlockColor.setColorFilter(
                    Color.parseColor(badge.bgColor),
                    PorterDuff.Mode.MULTIPLY
            )

            // The lock drawable is only a placeholder while Picasso loads the icon; if getDrawable
            // returns null, no placeholder is set.
            val requestCreator = Picasso.get().load(badge.icon)
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock)?.let { requestCreator.placeholder(it) }
            requestCreator.into(imageViewAward)
        }

        // Set close button listener
        badgeDetailView.findViewById<View>(R.id.imageClosePopup).setOnClickListener { dismissDialog(dialog, it) }

        // Fill levels info
        if (badge.isOneShot || badge.level <= 0) {
            // Hide levels
            badgeDetailView.findViewById<View>(R.id.viewLevelsInfos).visibility = View.GONE
        }
        else {
            // Highlight each reached level
            setLevelInfoStyle(badgeDetailView.findViewById(R.id.textViewLevelInfo1), badgeDetailView.findViewById(R.id.textViewLevelInfoValue1))

            // Levels are highlighted cumulatively: level 3 styles rows 1 to 3, and any level above
            // 5 still stops at row 5.
            if (badge.level > 1) {
                setLevelInfoStyle(badgeDetailView.findViewById(R.id.textViewLevelInfo2), badgeDetailView.findViewById(R.id.textViewLevelInfoValue2))

                if (badge.level > 2) {
                    setLevelInfoStyle(badgeDetailView.findViewById(R.id.textViewLevelInfo3), badgeDetailView.findViewById(R.id.textViewLevelInfoValue3))

                    if (badge.level > 3) {
                        setLevelInfoStyle(badgeDetailView.findViewById(R.id.textViewLevelInfo4), badgeDetailView.findViewById(R.id.textViewLevelInfoValue4))

                        if (badge.level > 4) {
                            setLevelInfoStyle(badgeDetailView.findViewById(R.id.textViewLevelInfo5), badgeDetailView.findViewById(R.id.textViewLevelInfoValue5))
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses the badge-detail [dialog] when the user taps the close button [v].
     */
    private fun dismissDialog(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Applies the active (reached) text styling to a level-info [name]/[value] row pair.
     */
    private fun setLevelInfoStyle(name: TextView, value: TextView) {
        // Reached rows get white name text, black value text and full opacity; rows not styled
        // here keep the values from the layout.
        name.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        a_2.setTint(name.background, ContextCompat.getColor(requireContext(), R.color.black))
        name.alpha = 1.0f

        value.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        value.alpha = 1.0f
    }
}
