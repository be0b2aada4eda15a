/*
 * Closed set of playback states: three fixed singletons, one carrying the current
 * NeutralRadioList, one carrying an error message.
 */
package com.dorrelix.android_my_ghana_radios.otherClass

import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList

sealed class PlayingState {
    object success: PlayingState()
    object loadingPlayer: PlayingState()
    object empty: PlayingState()
    data class playingNow(val neutralRadioList: NeutralRadioList): PlayingState()
    data class error(val error: String): PlayingState()
}
