/*
 * Shows a temporary banner inside a given container for newly unlocked badges: one badge gets its
 * name, points, tinted background and icon, while several get a count with one star each. Both
 * paths inflate a layout, slide its inner panel to translationY 0, hold it for SHOW_TIME_DURATION
 * ms, slide it back to its starting offset and remove the inflated view. Tapping the panel opens
 * the challenges tab.
 */
package app.feedback

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Badge
import app.nav.TabScreen
import app.text.getStringByName
import app.text.startActivitySafely
import app.ui.StarListAdapter
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.squareup.picasso.Picasso

class BadgeSnackView(private val context: Context) {
    companion object {
        private const val SHOW_TIME_DURATION = 3000L
    }

    /**
     * The layout's own translationY is saved so the dismissal returns the panel to that offset;
     * the dismissal timer starts only after the 300 ms slide-in ends.
     */
    private fun animateSnackIn(layoutAwardSnack: View, thisAnimateToaster: View, mainContent: ViewGroup) {
        val positionY = layoutAwardSnack.translationY
        layoutAwardSnack.animate().translationY(0f).setDuration(300)
            .withEndAction { scheduleSnackDismiss(layoutAwardSnack, positionY, mainContent, thisAnimateToaster) }
            .start()
        layoutAwardSnack.setOnClickListener {
            openChallenges(layoutAwardSnack, it)
        }
    }

    /**
     * Callers pass the inner panel as thisAnimateToaster and the inflated root as parent, so the
     * root is removed only after the panel finishes sliding out.
     */
    private fun animateSnackOut(thisAnimateToaster: View, f: Float, mainContent: ViewGroup, parent: View) {
        thisAnimateToaster.animate().translationY(f).setDuration(300)
            .withEndAction { removeSnackView(mainContent, parent) }
            .start()
    }

    private fun openChallenges(layoutAwardSnack: View, it: View?) {
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HomeActivity in the
        // task rather than stacking another one on top.
        layoutAwardSnack.context.startActivitySafely(
            HomeActivity.createIntent(layoutAwardSnack.context, TabScreen.CHALLENGES)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    private fun addAwardSnack(mainContent: ViewGroup, badge: Badge) {
        val thisAnimateToaster: View = LayoutInflater.from(context).inflate(R.layout.badge_snack_layout, mainContent, false)
        mainContent.addView(thisAnimateToaster)
        val layoutAwardSnack = thisAnimateToaster.findViewById<View>(R.id.layoutAwardSnack)
        val textSnackAwardName = layoutAwardSnack.findViewById<TextView>(R.id.textSnackAwardName)
        val textSnackAwardNbPoints = layoutAwardSnack.findViewById<TextView>(R.id.textSnackAwardNbPoints)
        val imagePopupAwardUnlockColor = layoutAwardSnack.findViewById<ImageView>(R.id.imagePopupAwardUnlockColor)
        val imagePopupAward = layoutAwardSnack.findViewById<ImageView>(R.id.imagePopupAward)

        textSnackAwardName.text = context.getStringByName(badge.name)
        // The !! holds because showSnack calls this only when acquiredScore is not null.
        textSnackAwardNbPoints.text = "+" + context.getString(R.string.award_nb_pts, badge.acquiredScore!!)
        // Color.parseColor needs a string such as "#RRGGBB"; MULTIPLY tints the image with that
        // color.
        imagePopupAwardUnlockColor.setColorFilter(Color.parseColor(badge.bgColor), PorterDuff.Mode.MULTIPLY)
        Picasso.get().load(badge.icon).also {
            ContextCompat.getDrawable(context, R.drawable.ic_lock)?.let { img ->
                it.placeholder(img)
            }
        }.into(imagePopupAward)
        animateSnackIn(layoutAwardSnack, thisAnimateToaster, mainContent)
    }

    private fun showMultipleAwardsSnack(mainContent: ViewGroup, nbBadges: Int) {
        val thisAnimateToaster: View = LayoutInflater.from(context).inflate(R.layout.badges_snack_layout, mainContent, false)
        mainContent.addView(thisAnimateToaster)
        val layoutAwardSnack = thisAnimateToaster.findViewById<View>(R.id.layoutAwardSnack)
        val textAwardNbUnlock = layoutAwardSnack.findViewById<TextView>(R.id.textAwardNbUnlock)
        textAwardNbUnlock.text = context.getString(R.string.award_got_multi_achivements, nbBadges)
        val starsAdapter = StarListAdapter()
        layoutAwardSnack.findViewById<RecyclerView>(R.id.recyclerViewAwardStar).adapter = starsAdapter
        // One Unit item per badge, so 3 badges give the adapter 3 entries.
        starsAdapter.setItems(List(nbBadges) {})
        animateSnackIn(layoutAwardSnack, thisAnimateToaster, mainContent)
    }

    /**
     * A null or empty list shows nothing; a single badge shows its banner only if acquiredScore is
     * set; two or more show just the count, so 4 badges give the multi-achievement text with 4.
     */
    fun showSnack(it: List<Badge>?, parent: ViewGroup) {
        if (it != null) {
            if (it.size == 1) {
                val badges = it[0]
                if (badges.acquiredScore != null) {
                    addAwardSnack(parent, badges)
                }
            } else if (it.size > 1) {
                showMultipleAwardsSnack(parent, it.size)
            }
        }
    }

    // Keeps the snack visible for a while, then slides it back and removes it
    private fun scheduleSnackDismiss(layoutAwardSnack: View, positionY: Float, mainContent: ViewGroup, thisAnimateToaster: View) {
        // The no-argument Handler uses the current thread's looper, here the UI thread that runs
        // the animation end action.
        Handler().postDelayed({ animateSnackOut(layoutAwardSnack, positionY, mainContent, thisAnimateToaster) }, SHOW_TIME_DURATION)
    }

    private fun removeSnackView(mainContent: ViewGroup, thisAnimateToaster: View) {
        mainContent.removeView(thisAnimateToaster)
    }
}
