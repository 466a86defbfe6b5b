/*
 * Wraps the list of whitelisted domain strings returned by the server.
 */
package com.evlevel.za.models

data class WhitelistDomainsResponse(
	val whitelist: List<String>
)
