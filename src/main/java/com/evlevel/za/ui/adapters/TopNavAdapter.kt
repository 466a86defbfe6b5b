/*
 * Shows nav items (Pillar) in a RecyclerView, sorted by position, each with a title, a
 * Picasso-loaded icon and a background that is highlighted when active. The companion flags are
 * shared by every adapter instance and read on each bind, so code elsewhere sets them and then
 * rebinds. A click clears stretchView, sends the item's url to HandleActiveLinks, calls
 * openNavigation with moreText and mainView, and posts ShowBetSlip when the activity is a
 * MainActivity.
 */
package com.evlevel.za.ui.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evlevel.za.R
import com.evlevel.za.classes.ChangeColour
import com.evlevel.za.classes.HandleActiveLinks
import com.evlevel.za.classes.PostMessage
import com.evlevel.za.classes.PostMessageTypes
import com.evlevel.za.databinding.TopNavItemsBinding
import com.evlevel.za.models.Pillar
import com.evlevel.za.ui.views.activities.MainActivity
import com.squareup.picasso.Picasso

class TopNavAdapter(
    var activity: Activity,
    var context: Context,
    topNavItems: ArrayList<Pillar>,
    var mainView: RecyclerView,
    var moreText: AppCompatTextView
) : RecyclerView.Adapter<TopNavAdapter.TopNavViewHolder>() {

    private var initializedPicasso = false
    private var sortedItems: List<Pillar>
    init {
        // Items are ordered by the integer value of position. Subtracting one shifts every key
        // equally, so positions 3, 1, 2 still come out as 1, 2, 3.
        sortedItems = topNavItems.sortedBy { it.position.toInt() -1 }

        // A Picasso singleton is only registered on Android N and above. If one is already set,
        // the try block catches the failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!initializedPicasso) {
                // Register a default Picasso singleton instance.
                try {
                    Picasso.setSingletonInstance(Picasso.Builder(context).build())
                } catch (e: Exception) {
                    // This will fail if it is called multiple times.
                    Log.e("TAG", "Error:$e")
                }
                initializedPicasso = true
            }
        }
    }
    private lateinit var dataBind: TopNavItemsBinding
    /**
     * The holder reads dataBind while it is being constructed, so onCreateViewHolder must assign
     * the new binding just before creating the holder.
     */
    inner class TopNavViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //linking with item view
        val topNavContainer= dataBind.topNavContainer
        val topNavTitle =  dataBind.topNavMenuItems
        val topNavIcon =  dataBind.topNavIcon
    }

    override fun getItemCount(): Int {
       return if (sortedItems.isNotEmpty()) sortedItems.size else 0
    }

    override fun onBindViewHolder(holder: TopNavViewHolder, position: Int) {

        //display name
        holder.topNavTitle.text = sortedItems[position].codeName

        //set active nav link
        holder.topNavContainer.isSelected = activePosition === position

        //set click listener for item items
        holder.topNavContainer.setOnClickListener {
            // Clearing stretchView makes later binds use WRAP_CONTENT widths.
            stretchView = false
            HandleActiveLinks().handleNavigation(HandleActiveLinks.NavigationEvent.TOP, sortedItems[position].url.toString() )
            MainActivity().openNavigation(moreText, mainView)
            // The bet slip flag is true unless isBetSlip is exactly false, so a null value also
            // shows it.
            if(activity is MainActivity){
                (activity as PostMessage).postMessage(
                    PostMessageTypes.ShowBetSlip,
                    sortedItems[position].isBetSlip != false
                )
            }
        }

        //top nav menu icon
        if(sortedItems[position].imageUrl.isNullOrEmpty()){
           //Default icon
            Picasso.get()
                .load("https://cms.app.example/medialibraries/nav-items/Sport.svg")
                .into(holder.topNavIcon)
        }else{
            // imageUrl is a path appended to the base host. Empty or null paths fall back to the
            // default Sport icon above.
            Picasso.get()
                .load("https://cms.app.example/" +sortedItems[position].imageUrl)
                .into(holder.topNavIcon)
        }

        //Change drawable "active nav" color
        if(holder.topNavContainer.isSelected && bindWithColor){
          // The background was mutated in onCreateViewHolder, so recolouring it here changes only
          // this item.
          val drawable =  holder.topNavContainer.background as LayerDrawable

            setActiveLinkColor(drawable, colour = sortedItems[position].colour!! )
        }else{
            // Items that are not selected, and every item when bindWithColor is false, get the
            // default styling from ChangeColour.
            ChangeColour().setTopNavActiveColor(holder.topNavContainer)
        }


        if(stretchView){
            stretchColumns(holder.topNavContainer , ConstraintLayout.LayoutParams.MATCH_PARENT)
        }else{
            stretchColumns(holder.topNavContainer , ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopNavViewHolder {

        // DataBindingUtil class to setup
        // the layout of type databinding
        dataBind = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.top_nav_items,
            parent, false
        )
        // Each item recolours its own background, so it must not share the drawable state.
        dataBind.topNavContainer.background.mutate()

        // Return a new holder instance
        return TopNavViewHolder(dataBind.root)
    }
    /**
     * These flags hold the active index, the colour mode and the width mode for all adapter
     * instances at once.
     */
    companion object{
        var activePosition = 0
        var bindWithColor = true
        var stretchView = false
    }

    private fun stretchColumns(itemView: View, width: Int){
        val params: ViewGroup.LayoutParams? = itemView?.getLayoutParams()

        params?.width = width
        itemView.layoutParams = params
    }

    private fun setActiveLinkColor(drawable: LayerDrawable, colour: String){

        // The alpha is prefixed to the hex digits. For example, "#1A2B3C" becomes "#991A2B3C": the
        // stroke stays opaque and the fill is partly transparent.
        val colourDigits = colour.substringAfter("#")
        val transparentColour = "#99$colourDigits"

        // The stroke width is the drawable_padding dimension, cut down to whole pixels.
        val shapeGradient = drawable.findDrawableByLayerId(R.id.active_link_background) as GradientDrawable
        shapeGradient.setStroke(context.resources.getDimension(R.dimen.drawable_padding).toInt(), Color.parseColor(colour))
        shapeGradient.setColor(Color.parseColor(transparentColour))
    }



}
