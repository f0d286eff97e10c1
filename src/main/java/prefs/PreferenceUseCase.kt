package prefs

/** The service's name for the app's settings store. */
typealias PreferenceUseCase = PrefsStore
