package preference

/** The service's name for the app's settings store. */
typealias PreferenceUseCase = prefs.PrefsStore
