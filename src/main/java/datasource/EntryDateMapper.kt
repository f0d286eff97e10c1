package datasource

/** The view models' local data source: the app's settings file (HomeBackPressHandler reads "setTime" from it). */
typealias EntryDateMapper = repository.PrefsStorage
