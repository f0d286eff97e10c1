package app.model

/** The screens of the profile setup, logged like the other screens. */
typealias SetupScreen = analytics.AnalyticsScreen
