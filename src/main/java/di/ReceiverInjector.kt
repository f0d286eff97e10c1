package di

/** DateChangeReceiver's injector (the app's component). */
interface ReceiverInjector
