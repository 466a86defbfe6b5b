/*
 * Contract for delivering a typed message with an optional, untyped payload.
 */
package com.evlevel.za.classes

public interface PostMessage {
    fun postMessage(postMessageType: PostMessageTypes, postMessageData: Any?)
}
