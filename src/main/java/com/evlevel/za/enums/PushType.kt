/*
 * Two values naming a push messaging service, Firebase or HMS.
 */
package com.evlevel.za.enums

enum class PushType {
    FIREBASE_MESSAGING_SERVICE,
    HMS_MESSAGING_SERVICE
}
