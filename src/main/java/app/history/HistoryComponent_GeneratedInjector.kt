package app.history

/** What Hilt would generate to inject HistoryFragment; it has nothing to inject (its view model comes from its activity). */
interface HistoryComponent_GeneratedInjector
