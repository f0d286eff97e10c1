package app.reminder

/** CheckEvent's injector (the app's component). */
interface CheckEventInjector
