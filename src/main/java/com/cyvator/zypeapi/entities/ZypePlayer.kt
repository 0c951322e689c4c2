package com.cyvator.zypeapi.entities

/** A video's player: its stream outputs (an HLS playlist URL first). */
data class ZypePlayer(val outputs: List<Output>) {
    data class Output(val url: String)
}
