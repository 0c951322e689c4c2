package com.cyvator.core.home

interface HomeContract {
    /** The kind of stat a chart data set shows; [Overall] keeps every point. */
    enum class StatType {
        Overall,
        Classes,
        Minutes
    }
}
