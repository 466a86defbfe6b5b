/*
 * Runs a drop-down list in a navigation drawer that picks either an odds format or a language,
 * depending on which selector view it serves. Each bound row's click goes to setOdds or
 * setLanguage by the selector's id. Both compare the tapped row with the value saved in
 * SharedPrefs. A new choice is sent to the sportsbook listener, shown on the selector, saved, and
 * then the drawer closes and the list hides. A language change also re-subscribes push topics,
 * updates the shared Data values, fetches translations that rename navigation pillars and sets the
 * app locale.
 */
package com.evlevel.za.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evlevel.za.R
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.databinding.RecyclerDropDownBinding
import com.evlevel.za.models.DropDownElement
import com.evlevel.za.models.LayoutName
import com.evlevel.za.models.Pillar
import com.evlevel.za.network.ApiRepo
import com.evlevel.za.network.ApiRoute
import com.evlevel.za.pushService.PushMessagingTopics
import com.evlevel.za.ui.views.home.HomeFragment
import com.evlevel.za.ui.views.home.UrlType
import com.evlevel.za.utils.LocaleManager
import com.evlevel.za.utils.SharedPrefs
import java.util.Locale

/**
 * Holds the drawer to close, the inner and outer containers that are shown and hidden together,
 * and the selector text view whose id picks the mode for every row.
 */
class DropDownAdapter( private val context: Context,
                        private val drawer: DrawerLayout,
                        private val innerContainer: ConstraintLayout,
                        private val outerContainer: View,
                        private val selectorView: AppCompatTextView
) :
    ListAdapter<DropDownElement, DropDownAdapter.DropDownViewHolder>(Companion), HomeFragment.SportsBookListener {

    companion object : DiffUtil.ItemCallback<DropDownElement>() {
        override fun areItemsTheSame(oldItem: DropDownElement, newItem: DropDownElement): Boolean {
            // This checks identity, not equality, so a resubmitted list of new but equal elements
            // counts as items removed and inserted, not as unchanged items.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: DropDownElement,
            newItem: DropDownElement
        ): Boolean {
            return oldItem == newItem
        }
    }

    class DropDownViewHolder(val binding: RecyclerDropDownBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropDownViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RecyclerDropDownBinding.inflate(layoutInflater, parent, false)
        return DropDownViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DropDownViewHolder, position: Int) {
        holder.binding.values = getItem(position)
        // Binds right away so the row shows its values before it is next drawn.
        holder.binding.executePendingBindings()
        // The listener reads the holder's current position, which stays right when the list moves
        // items without rebinding them.
        holder.binding.dropDownItem.setOnClickListener {

            // Any selector other than oddsSelector is handled as the language selector.
            when (selectorView.id) {
                R.id.oddsSelector -> {
                    setOdds(holder.bindingAdapterPosition)
                }
                else -> {
                    setLanguage(holder.bindingAdapterPosition)
                }
            }
        }
    }

    private fun setOdds(position: Int){

        val selectedOdds = SharedPrefs(context, SharedPrefs.ODDS_SELECTOR).oddsSelectedType
        // Tapping the value already saved only closes the drawer and hides the list, and nothing
        // is sent to the listener; a null or empty saved value always takes the change path.
        if (!selectedOdds.isNullOrEmpty() &&
                SharedPrefs(context, SharedPrefs.ODDS_SELECTOR).oddsSelectedType.toString()
             == getItem(position).dropDownValue
        ) {
            drawer.closeDrawer(GravityCompat.START)
            showAndHideDropDown(R.anim.bottom_down, View.GONE)

        } else {
            // The listener gets the element's key, but the selector text and the saved preference
            // get its display value, so later comparisons are made on display values.
            sportsBookListener(
                UrlType.ChangeOdds,
                getItem(position).dropDownKey.toString()
            )
            selectorView.text = getItem(position).dropDownValue
            SharedPrefs(context, SharedPrefs.ODDS_SELECTOR).oddsSelectedType =
                getItem(position).dropDownValue
            drawer.closeDrawer(GravityCompat.START)
            showAndHideDropDown(R.anim.bottom_down, View.GONE)

        }
    }

    private fun setLanguage(position: Int){
        val selectedLang = SharedPrefs(
            context,
            SharedPrefs.LANGUAGE_SELECTOR
        ).languageSelectedType
        if (!selectedLang.isNullOrEmpty() &&
                SharedPrefs(
                    context,
                    SharedPrefs.LANGUAGE_SELECTOR
                ).languageSelectedType.toString()
             == getItem(position).dropDownValue
        ) {
            drawer.closeDrawer(GravityCompat.START)
            showAndHideDropDown(R.anim.bottom_down, View.GONE)

        } else {
            PushMessagingTopics().unsubscribeFromPushTopic()
            // These shared values are changed between the unsubscribe and subscribe calls, so each
            // call runs while its own language state is in place.
            Data.languageId = getItem(position).dropDownKey.toString()
            Data.cultureCode = getItem(position).dropDownCulture.toString()
            PushMessagingTopics().subscribeToPushTopic()

            sportsBookListener(
                UrlType.ChangeLang,
                getItem(position).dropDownKey!!.lowercase(Locale.getDefault())
            )
            selectorView.text = getItem(position).dropDownValue
            SharedPrefs(context, SharedPrefs.LANGUAGE_SELECTOR).languageSelectedType =
                getItem(position).dropDownValue
            drawer.closeDrawer(GravityCompat.START)
            showAndHideDropDown(R.anim.bottom_down, View.GONE)
            // Translations are requested only after the drawer has closed and the list has been
            // hidden, so the call does not hold up the UI update.
            getTranslations(getItem(position).dropDownKey.toString().lowercase(Locale.getDefault()))

            LocaleManager().setLocale(
                context,
                getItem(position).dropDownKey?.lowercase(Locale.getDefault())
            )
        }
    }

     /**
      * Runs the given animation on the inner container and gives both containers the same
      * visibility. The outer container fades in when the visibility is VISIBLE and fades out for
      * any other value. Each fade is posted to the UI thread through GetContext.context and is
      * skipped when that is null.
      */
     fun showAndHideDropDown(animation: Int, visibility: Int) {
        val dropDownAnimation = AnimationUtils.loadAnimation(context, animation)
        innerContainer.startAnimation(dropDownAnimation)
        innerContainer.visibility = visibility
        outerContainer.visibility = visibility
        if (visibility == View.VISIBLE){
            GetContext.context?.runOnUiThread{
                outerContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
            }
        }else{
            GetContext.context?.runOnUiThread{
                outerContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
            }
        }
    }

    private fun getTranslations(lang: String) {

        val apiRoute = ApiRoute.Translate(
            lang.substringBefore("-")
        )

        ApiRepo(apiRoute.baseUrl).apiCall(
            ApiRepo(apiRoute.baseUrl).apiService.getTranslations(
                apiRoute.headers,
                apiRoute.queryString
            )
        ) { data, _, _ ->
            // Apply translated menu titles to the pillars, then refresh the top and side navigation
            data?.let {
                // Every resource key is matched case-sensitively against every pillar's menu title
                // key, so all pillars that share a key get the same name. A null or empty text
                // leaves codeName as it was.
                for (translateResource in data.resourceStringInfo) {
                    for (pillarIndex in Data.allNavData?.pillars!!.indices) {
                        if (Data.allNavData!!.pillars[pillarIndex].menuTitleResourceString
                                .equals(
                                    translateResource.key,
                                    ignoreCase = false
                                )
                        ) {
                            if (!translateResource.text.isNullOrEmpty()) {
                                Data.allNavData!!.pillars[pillarIndex].codeName =
                                    translateResource.text.toString()
                            }
                        }
                    }
                }
                // Rebuilds the top and left navigation lists from the renamed pillars, so anything
                // reading these values sees the translated names.
                Data.topNavData.value = Data.allNavData?.pillars?.filter {
                    it.layoutName == LayoutName.Top
                } as ArrayList<Pillar>
                Data.verticalNavData.value = Data.allNavData?.pillars?.filter {
                    it.layoutName == LayoutName.Left
                } as ArrayList<Pillar>
            }
        }
    }
}
