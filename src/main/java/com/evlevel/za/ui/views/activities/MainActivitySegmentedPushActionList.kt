/*
 * Type token so Gson can deserialize JSON into a list of Action.
 */
package com.evlevel.za.ui.views.activities

import com.evlevel.za.models.Action
import com.google.gson.reflect.TypeToken

class MainActivitySegmentedPushActionList : TypeToken<List<Action>>()
