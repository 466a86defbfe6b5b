/*
 * Backs the navigation drawer's expandable list: group headers are the strings in parents, and
 * each header's rows are the Pillar list stored under that string. A header tap does not expand
 * the list itself; it tells the hosting context, through LeftGroupClicked, which group to close
 * and which to open, and currentOpenGroup remembers the last group opened. Child rows pick an icon
 * from the account flag, the image path and the title. A child tap either logs out, runs the
 * deposit script or passes the row's url to HandleActiveLinks, and then closes the drawer.
 */
package com.evlevel.za.ui.adapters

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.BaseExpandableListAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.evlevel.za.R
import com.evlevel.za.classes.Data
import com.evlevel.za.classes.GetContext
import com.evlevel.za.classes.HandleActiveLinks
import com.evlevel.za.classes.HandleActiveLinks.NavigationEvent
import com.evlevel.za.classes.NetworkMonitorUtil
import com.evlevel.za.classes.SportsBookFun
import com.evlevel.za.classes.SportsBookFun.ScriptToFire
import com.evlevel.za.models.Pillar
import com.evlevel.za.objects.Preferences
import com.evlevel.za.ui.views.home.HomeFragment
import com.squareup.picasso.Picasso

/**
 * The context passed in must implement LeftGroupClicked, because the header tap handler casts it.
 * The activity must be a LifecycleOwner, because the logout row observes a colour with it.
 */
class LeftNavAdapter
(
    var activity: Activity,
    private var drawerLayout: DrawerLayout,
    internal var context: Context,
     children: HashMap<String, ArrayList<Pillar>>,
    private val parents: Array<String>
    ) : BaseExpandableListAdapter(), HomeFragment.SportsBookListener {
        // These values live in the companion, so every instance shares them. Each new adapter
        // replaces childLists with its own map, and currentOpenGroup carries over between
        // instances.
        companion object{
            lateinit var childLists: HashMap<String, ArrayList<Pillar>>
            private var currentOpenGroup:Int = 0
        }

    // Either argument may be null, which means there is nothing to close or nothing to open.
    interface LeftGroupClicked{
        fun leftGroupClicked(close:Int?, open:Int?)
    }

    init{
        childLists = children
    }
    override fun getGroupCount(): Int {
        return childLists.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Every string in parents must be a key in childLists, or the !! throws.
        return childLists[parents[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return parents[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childLists[parents[groupPosition]]!![childPosition]
    }

    // Ids are just positions, which matches hasStableIds returning false.
    override fun getGroupId(groupPosition: Int): Long  = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
     parent: ViewGroup
    ): View {
        // A recycled header still has the last group's title, arrow and click listener, so all
        // three are set again below.
        var groupView = convertView
        if (groupView == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            groupView = layoutInflater.inflate(R.layout.left_nav_group_items, parent, false)
        }

        val groupTitle = groupView!!.findViewById<AppCompatTextView>(R.id.groupTitle)
        groupTitle.text = parents[groupPosition]

        if(isExpanded){
            groupTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_up,
                0
            )
        }else{
            groupTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_down,
                0
            )
        }

        groupTitle.setOnClickListener {
            val leftGroupClicked = context as LeftGroupClicked
            // With three groups, currentOpenGroup 0 and a tap on collapsed group 2, the call is
            // (0, 2), and currentOpenGroup becomes 2. A later tap on expanded group 2 calls (2,
            // 2).
            val hasMultipleGroups = groupCount > 1
        if(hasMultipleGroups){
            //open has more than 1 group! CLOSE ALL so you open one!
            if(isExpanded){
                //close the current all open
                leftGroupClicked.leftGroupClicked(currentOpenGroup, currentOpenGroup)
            }else{
                //Open
                val isLastOpenedGroup = currentOpenGroup == groupPosition
            if(isLastOpenedGroup){
                //Same group. Open it again
                leftGroupClicked.leftGroupClicked(null, groupPosition)
            }else{
                //Different Group. Close old open new
                leftGroupClicked.leftGroupClicked(currentOpenGroup, groupPosition)
            }
            }
            // Set after every tap in the multi-group case, including a close, so the next tap
            // compares against the group tapped last.
            currentOpenGroup = groupPosition
        }else{
            //1 group only
            if(isExpanded){
                //Close
                leftGroupClicked.leftGroupClicked(groupPosition, null)
            }else{
                //Open
                leftGroupClicked.leftGroupClicked(null, groupPosition)
            }
        }
        }

       return groupView
    }

    // Refreshed on every child bind, so the logout tap uses whatever the most recent bind read.
    private var loggedInPrefs: SharedPreferences? = null
    // One observer at a time is held, so only the latest logout row keeps receiving colour
    // updates.
    private var logoutTint: Observer<String>? = null

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val children = childLists[parents[groupPosition]]
        val childData:Pillar? = children?.get(childPosition)

        var childView = convertView
        if(childView == null){
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            childView = layoutInflater.inflate(R.layout.left_nav_child_items, parent, false)
        }
        // Uses the global GetContext.context rather than the adapter's context. That context must
        // be set before any row is bound.
        loggedInPrefs = Preferences.customPreference(GetContext.context!!,Preferences.IS_LOGGED_IN)

        val childTitle = childView!!.findViewById<AppCompatTextView>(R.id.childTitle)
        val childImage = childView.findViewById<AppCompatImageView>(R.id.childIcon)

        childTitle.text = childData?.codeName

        if(childData?.isAccount == true){
            val hasNoImageUrl = childData.imageUrl.isNullOrEmpty()
            if(hasNoImageUrl){
                //Show Logout icon
                if(childData.codeName == context.getString(R.string.logout)){
                    childImage.visibility = View.VISIBLE
                    childImage.setImageResource(R.drawable.vuvuzela_logout)
                    // The observer of the previous bind is removed, so only this row's one stays.
                    logoutTint?.let { Data.activeColor.removeObserver(it) }
                    logoutTint = Observer<String> {
                        // The observer colours whatever drawable the view holds when it fires,
                        // which may differ from the one set above if the view is rebound.
                        if((childImage.drawable != null)){
                            //Tint the left nav icon with the active colour
                            val wrapped: Drawable = DrawableCompat.wrap(childImage.drawable).mutate()
                            val color = Data.activeColor.value!!
                            DrawableCompat.setTint(wrapped, Color.parseColor(color))
                        }
                    }
                    Data.activeColor.observe(activity as LifecycleOwner, logoutTint!!)
                }else{
                    // A recycled row may still show another row's icon
                    childImage.visibility = View.GONE
                }
            }else{
                // Rows under this exact header text hide their icon even when an image path is
                // present.
                if(getGroup(groupPosition) == "Customer Hub"){
                    childImage.visibility = View.GONE
                }else{
                    childImage.visibility = View.VISIBLE
                    // The image path is appended to a fixed base address, and Picasso loads it
                    // into the reused view.
                    Picasso.get().load("https://cms1.example/"+childData.imageUrl).into(childImage)
                }
            }
        }else{
            // Non-account rows never show an icon, and this also clears an icon left on a recycled
            // view.
            childImage.visibility = View.GONE
        }

        childTitle.setOnClickListener {
            if(NetworkMonitorUtil(GetContext.context!!).hasNetwork()){
                // The logout row is recognised by its displayed title, not by a flag on childData.
                if(childTitle.text == context.getString(R.string.logout)){
                    // Steps run in this order: clear the cookie, fire the logout script, store the
                    // logged-out flag, and then publish false on Data.isLoggedIn so observers
                    // update.
                    clearCookies()
                    SportsBookFun().handleScript(ScriptToFire.LOGOUT)
                    if (loggedInPrefs != null) {
                        Preferences.setLoggedIn(loggedInPrefs!!, false)
                    }
                    //THis will update Sportsbook
                    Data.isLoggedIn.value = false
                    drawerLayout.closeDrawer(GravityCompat.START)

                }else{
                    // The match ignores case. A null childData or title never matches, so such
                    // rows fall through to navigation.
                    if(childData?.menuTitleResourceString.equals("vuvuzela.DepositFunds", true)){
                        //Run Script DepositFunds
                        SportsBookFun().handleScript(ScriptToFire.BANKING)
                        drawerLayout.closeDrawer(GravityCompat.START)

                    }else{
                        HandleActiveLinks().handleNavigation(NavigationEvent.LEFT,
                            childData?.url.toString())
                        drawerLayout.closeDrawer(GravityCompat.START)
                    }
                }
            }else{
                // Without a network the drawer is only closed, and nothing else happens.
                drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
        return childView
    }

    // Rows are never selectable through the list; all child actions go through the title's own
    // click listener.
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean =  false

    private fun clearCookies() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        // The empty value and an expiry in the past make the cookie store drop this cookie for the
        // base URL.
        val cookieString = "Lemony=;expires=Mon, 17 Oct 2011 10:47:11 UTC;"
        // Accepting cookies is switched on first so that setCookie can store the expired entry.
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(Data.baseUrl(), cookieString)
    }
}
