/*
 * A drop-down list response, as a mutable ArrayList of DropDownElement entries.
 */
package com.evlevel.za.models

typealias DropDownResponse = ArrayList<DropDownElement>
