package injection

/** DateChangeReceiver's injector (the app's component). */
interface ReceiverInjector
